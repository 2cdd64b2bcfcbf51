/*
 * Shows the leave requests of the teacher's students as a list kept in a local table and refreshed
 * from the server when online. If a connection is available, onCreate starts
 * fetchMyLeavesDataAsynchTask, which replaces the local table with the server's
 * "student_leave_array". After a refresh succeeds or fails, and straight away when offline,
 * fetchStudentLeavesData draws the list from that table, so the screen shows what is stored
 * locally. Tapping a row opens StudentLeavesDetail with the row's position, and the student image
 * opens MyProfile.
 */
package com.belbevo.tsmteacher;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.MyProfile;
import com.belbevo.Main.R;
import com.belbevo.adapterteacher.CustomMyLeavesListAdapter;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.StudentLeavesBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnTouchListener so the Back button and student image can share one touch-colouring
 * handler.
 */
public class StudentLeaves extends AppCompatActivity implements View.OnTouchListener{	
	
	ListView listViewMsg;
    CustomMyLeavesListAdapter myLeavesListAdapter;
	LinearLayout composeLinearLayout, headerlayout;
	TSMDBManager tsmdbManager;
	/**
	 * studentLeavesBeansArr holds the rows most recently read from the local table; list positions
	 * index into it.
	 */
	StudentLeavesBean studentleavesBean, studentLeavesBeansArr[];
	Button buttonBack;
	ImageView stuImag,nodataleaves;
	Intent intent;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.tch_student_leaves);

		View view = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar); //set this toolbar as default.

		TextView toolbar_title = (TextView) view.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title,this);
		Bundle bundle_title = getIntent().getExtras();
		if(bundle_title!=null){
			toolbar_title.setText(bundle_title.getString("titlevalue","Student Leave"));
		}else{
			toolbar_title.setText("Student Leave");
		}

		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true); //show back button

		listViewMsg=(ListView)findViewById(R.id.listViewMsg);
        stuImag=(ImageView)findViewById(R.id.stu_img);
        nodataleaves=(ImageView)findViewById(R.id.nodataleaves);
        buttonBack=(Button)findViewById(R.id.Back);
        
        // The student image comes from local storage, not from the server.
        Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
        stuImag.setImageBitmap(bitmap);
        
        TextView pagetitle=(TextView)findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle,this);
        headerlayout=(LinearLayout)findViewById(R.id.l2);
        
        if(bundle_title!=null){
            pagetitle.setText(bundle_title.getString("titlevalue", "Student Leave"));	
        }else{
            pagetitle.setText("Student Leave");	
        }
		
        // Offline, the list is drawn from stored data at once; online, drawing waits until the
        // background fetch finishes.
        if (UtilityMethods._f_chk_internet_conn(this)) {
        	new fetchMyLeavesDataAsynchTask().execute();
		} else {
			fetchStudentLeavesData();
			Toast.makeText(this, "Internet/wi-fi not available", Toast.LENGTH_LONG).show();			
		}
        
        listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				Bundle bundle=new Bundle();
				// The position passed as "id" is the row's index in studentLeavesBeansArr, because
				// the adapter's arrays are built in that same order.
				bundle.putInt("id", position);
				intent=new Intent(StudentLeaves.this,StudentLeavesDetail.class);
				intent.putExtras(bundle);				
				startActivity(intent);
				
			}
		});        
	   
        buttonBack.setOnTouchListener(this);
        buttonBack.setOnClickListener(new View.OnClickListener() {	
		
			@Override
			public void onClick(View arg0) {
				finish();	        
			}
		});
	    stuImag.setOnTouchListener(this);
        stuImag.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(StudentLeaves.this,MyProfile.class);
				startActivity(i);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				
			}
		});
	}
	
	@Override
	public void onResume(){
		super.onResume();
		 if (!UtilityMethods._f_chk_internet_conn(this)) {
				Toast.makeText(this, "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
			}
		
	}
	    /**
	     * Returning false leaves the event unconsumed, so after the colour change the view's click
	     * listener still runs.
	     */
	    @Override
	    public boolean onTouch(View v, MotionEvent event) {
	        
	        UtilityMethods.setViewTouchedCOlor(event, v, this);
	        return false;
	    }
	    
	    /**
	     * Reads every stored leave and spreads each bean's fields into seven parallel arrays, so
	     * index i of every array describes the same leave; on an empty table it shows the no-data
	     * image instead and leaves the list's adapter unchanged.
	     */
	    public void fetchStudentLeavesData(){
	        tsmdbManager = new TSMDBManager(this);
            studentLeavesBeansArr = tsmdbManager.fetchFromStudentLeaveInfoTable();
            if(studentLeavesBeansArr.length > 0){
                listViewMsg.setVisibility(ListView.VISIBLE);
                nodataleaves.setVisibility(ImageView.GONE);
                String statusname[]=new String[studentLeavesBeansArr.length];
                String classname[]=new String[studentLeavesBeansArr.length]; 
                String sectionname[]=new String[studentLeavesBeansArr.length]; 
                String studentname[]=new String[studentLeavesBeansArr.length];
                String fromdate[]=new String[studentLeavesBeansArr.length];
                String todate[]=new String[studentLeavesBeansArr.length];
                String reason[]=new String[studentLeavesBeansArr.length];
                
                for (int i = 0; i < studentLeavesBeansArr.length; i++) {
                    studentleavesBean = new StudentLeavesBean();
                    studentleavesBean = studentLeavesBeansArr[i];
                    statusname[i]=studentleavesBean.getStatusname();
                    classname[i]=studentleavesBean.getClassname();
                    sectionname[i]=studentleavesBean.getSectionname();
                    studentname[i]=studentleavesBean.getStudentname();
                    fromdate[i]=studentleavesBean.getFromdate();
                    todate[i]=studentleavesBean.getTodate();
                    reason[i]=studentleavesBean.getReason();
                    
                }
                myLeavesListAdapter=new CustomMyLeavesListAdapter(this, statusname,classname,sectionname,studentname,fromdate,todate,reason);
                listViewMsg.setAdapter(myLeavesListAdapter);
            }else{
                nodataleaves.setVisibility(ImageView.VISIBLE);
                listViewMsg.setVisibility(ListView.GONE);
            }
	    }
	    
	    @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			boolean b;
			int itemid = item.getItemId();
			if (itemid == android.R.id.home) {
				finish();
				b = true;
			} else {
				b = super.onOptionsItemSelected(item);
			}
			return b;
		}


	    /**
	     * The progress dialog is modal for the whole fetch; both result branches dismiss it before
	     * redrawing the list.
	     */
	    public class fetchMyLeavesDataAsynchTask extends AsyncTask<Void, Void, String> {
		    ProgressDialog progressDialog;		    
		    @Override
			protected void onPreExecute() {
				super.onPreExecute();			
				progressDialog = ProgressDialog.show(StudentLeaves.this, "Please wait", "Getting data.......");
			}
		    @Override
			protected String doInBackground(Void... params) {
				String responce = fetchMsgData();
				return responce;			
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// On success the list is rebuilt from the freshly written local table; on failure
				// it is drawn from the old local data, or the no-data image if there is none.
				if (result.equals("success")) {
				    progressDialog.dismiss();
				    fetchStudentLeavesData();
						
				}else{
				    progressDialog.dismiss();
					Toast.makeText(StudentLeaves.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
					fetchStudentLeavesData();
				}
				
			} 
			/**
			 * Runs on the background thread; the teacher's employee id from the local database
			 * selects whose class leaves the server returns, sent in the query string of a POST
			 * with no body.
			 */
			public String fetchMsgData() {
				TeacherInfoBean teacherInfoBean = new TeacherInfoBean();
				tsmdbManager = new TSMDBManager(getApplicationContext());
				teacherInfoBean = tsmdbManager.fetchTeachersInfo();
				 System.out.println("teacherInfoBean=="+ teacherInfoBean.getEmployeeid());				
				String URL = ServerData.serverUrl +"/mobapps/teacher/myclassleave?employeeid=" + teacherInfoBean.getEmployeeid();
				HttpClient Client = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String SetServerString;
				JSONObject jsonObjectBook,jsonObject;
				try {
					SetServerString = Client.execute(httpPost, responseHandler);
					jsonObjectBook = new JSONObject(SetServerString);
					JSONArray jsonArray=jsonObjectBook.optJSONArray("status_array");
					for(int i=0;i<jsonArray.length();i++){
						jsonObject=jsonArray.optJSONObject(i);
						StudentLeavesBean studentLeavesBean=new StudentLeavesBean();
						studentLeavesBean.setStatus_array_Id(jsonObject.optString("id"));
						studentLeavesBean.setStatus_array_Name(jsonObject.optString("name"));
					}
					// If "student_leave_array" is missing, optJSONArray returns null and length()
					// throws here, before the delete, so the stored leaves survive and the task
					// reports "fail".
					JSONArray JSONArraystudentleaves=jsonObjectBook.optJSONArray("student_leave_array");
					StudentLeavesBean studentLeavesBeans[]=new StudentLeavesBean[JSONArraystudentleaves.length()];
					studentLeavesBeans=UtilityClass.initializStudentLeavesData(JSONArraystudentleaves);
					tsmdbManager = new TSMDBManager(StudentLeaves.this);
					// The old rows are deleted before the new ones are added, so the table ends up
					// holding only the server's current list rather than a mix of old and new.
					tsmdbManager.deleteFromStudentLeaveTable();
					tsmdbManager.addStudentLeavesInfo(studentLeavesBeans);					
					return "success";
					
				} catch (Exception e) {
					e.printStackTrace();
					return "fail";
				}
				
			}
			
		}
}
