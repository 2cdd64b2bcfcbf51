/*
 * Shows the leave records of one student, whose StudentDetailBean arrives in the intent extras
 * under "stddetail". When the device is online, fetchMyLeavesDataAsynchTask posts that student's
 * profile id and academic year id to the studentleaves endpoint, parses the "leavedata" JSON
 * array, replaces the local student leave table with it and then reloads the list from that table.
 * Offline, the list is read straight from whatever the table already holds. The ListView is filled
 * only through fetchStudentLeavesData, which reads from the database, never from the network
 * response itself. Tapping a row opens MyLeavesDetail with the row position, and tapping the
 * picture opens MyProfile.
 */
package com.belbevo.tsmmanagement;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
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

import com.belbevo.Main.MyLeavesDetail;
import com.belbevo.Main.MyProfile;
import com.belbevo.Main.R;
import com.belbevo.adapters.CustomMyLeavesListAdapter;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.StudentLeavesBean;
import com.belbevo.beanclassesmanagement.StudentDetailBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnTouchListener so the back button and the profile picture share onTouch, which
 * passes each touch event to UtilityMethods.setViewTouchedCOlor.
 */
public class StudentLeavesList extends Activity implements View.OnTouchListener {

	ListView listViewMsg;
	TextView textViewMsg;
	Button buttonBack;
	TextView pagetitle;
	LinearLayout composeLinearLayout;
	ImageView buttonCommunicate;
	Intent intent;
	/**
	 * Student whose leaves are listed; it is set only when the launching intent has extras, and
	 * fetchMsgData reads its profile and academic year ids, so the online path needs it set.
	 */
	StudentDetailBean bean;
	StudentLeavesBean studentleavesBean;

	SchoolManagerDBhandler schoolManagerDBhandler;

	/**
	 * Rows last read from the local leave table by fetchStudentLeavesData; list positions index
	 * into this array.
	 */
	StudentLeavesBean[] studentLeavesBeansArr;

	CustomMyLeavesListAdapter myLeavesListAdapter;

	LinearLayout layoutList;
	/**
	 * Parallel arrays with one entry per row of studentLeavesBeansArr, built in
	 * fetchStudentLeavesData and handed to the adapter in that order.
	 */
	String[] leaveAprovedByArr,leaveFromDateArr,leaveStatusArr,leaveToDateArr,leaveReasionArr,leaveRejectedReasionArr,leaveStatusIdArr, dateArr;
	ImageView stuImag;
	LinearLayout headerlayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.admin_student_leaves_list);
		composeLinearLayout = (LinearLayout) findViewById(R.id.composeLinearLayout);
		buttonCommunicate = (ImageView) findViewById(R.id.composeBtn);
		stuImag=(ImageView)findViewById(R.id.admin_img);

		listViewMsg = (ListView) findViewById(R.id.listViewMsg);
		layoutList = (LinearLayout) findViewById(R.id.linearLayoutList);

		textViewMsg = (TextView) findViewById(R.id.textmsg);
		UtilityMethods.textFontsTitle(textViewMsg, StudentLeavesList.this);
		buttonBack = (Button) findViewById(R.id.Back);
		pagetitle=(TextView)findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle,StudentLeavesList.this);
		headerlayout=(LinearLayout)findViewById(R.id.l2);

		// The picture from UtilityMethods.readFileFromMemory fills the header image, which also
		// acts as the link to MyProfile.
		Bitmap bitmap = UtilityMethods.readFileFromMemory(StudentLeavesList.this);	
		stuImag.setImageBitmap(bitmap);
		
		// Get the arguments passed into this activity
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			bean = (StudentDetailBean) extras.getSerializable("stddetail");
		}

		// Online, the task refreshes the cache and then shows it; offline, the cached rows are
		// shown, which may be none, leaving only the message text.
		if (UtilityMethods._f_chk_internet_conn(getApplicationContext())) {
			new fetchMyLeavesDataAsynchTask().execute();
		} else {

			fetchStudentLeavesData();
			Toast.makeText(getApplicationContext(),
					"Internet/wi-fi not available", Toast.LENGTH_LONG).show();
		}

	

		// Only the row position goes to MyLeavesDetail, under "id"; it matches the order in which
		// fetchFromStudentLeaveInfoTable returned the rows.
		listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				// Store Our Data
				
				Bundle bundle = new Bundle();
				bundle.putInt("id",position);
				
				intent = new Intent(getApplicationContext(),
						MyLeavesDetail.class);
				
				
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		buttonBack.setOnTouchListener(this);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Sets the slide animation used as this activity closes; it has to be called
				// around finish for the transition to apply.
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});
		// -----Intent on users Profile ----
		
		stuImag.setOnTouchListener(this);
		stuImag.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(StudentLeavesList.this, MyProfile.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			
			}
		});


		
	} 

	// -----method for fetching data--------

	@Override
	public void onResume() {
		// onResume also runs right after onCreate on each start and each time the user comes back
		// from the detail or profile screen, so the list is fetched again at those points.
		super.onResume();

		if (UtilityMethods._f_chk_internet_conn(getApplicationContext())) {
			new fetchMyLeavesDataAsynchTask().execute();
		} else {

			fetchStudentLeavesData();
			Toast.makeText(getApplicationContext(),
					"Internet/wi-fi not available", Toast.LENGTH_LONG).show();
		}

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.communication, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}



	@Override
	public boolean onTouch(View v, MotionEvent event) {

		UtilityMethods.setViewTouchedCOlor(event, v, StudentLeavesList.this);
		// Returning false leaves the event unconsumed, so the click listeners on the same views
		// still fire after setViewTouchedCOlor runs.
		return false;
}

	// ----------- Asynchronous Task for fetching data from server -----------

	public class fetchMyLeavesDataAsynchTask extends
			AsyncTask<Void, Void, String> {

		/**
		 * Created on the UI thread in onPreExecute and dismissed in both branches of
		 * onPostExecute.
		 */
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(StudentLeavesList.this,
					"Please wait", "Gettting data ...");
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs on a worker thread, so the network call and the database writes in fetchMsgData
			// stay off the UI thread.
			String responce = fetchMsgData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// fetchMsgData returns only "success" or "fail", so result is never null here.
			if (result.equals("success")) {
				progressDialog.dismiss();
				fetchStudentLeavesData();
			} else {
				progressDialog.dismiss();
				Toast.makeText(StudentLeavesList.this,
						"Seems internet is too slow or server not available",
						Toast.LENGTH_LONG).show();
			}
		}

		// ----method for fetching and parsing Leave info data from server----

		public String fetchMsgData(){

			schoolManagerDBhandler = new SchoolManagerDBhandler(StudentLeavesList.this);
			String URL = ServerData.serverUrl+"/mobapps/studentleaves";
			HttpClient Client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String SetServerString = "";

			try {
				/* Add data to List */
				System.out.println("studentprofileid=="+bean.getStudentprofileid());
				System.out.println("academicyearid=="+bean.getAcademicyearid());
				// The two ids go as URL-encoded form fields in the POST body.
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				pairs.add(new BasicNameValuePair("studentprofileid", bean
						.getStudentprofileid()));
				pairs.add(new BasicNameValuePair("academicyearid", bean
						.getAcademicyearid()));

				httpPost.setEntity(new UrlEncodedFormEntity(pairs));

				/* Execute URL and attach after execution response handler */
				SetServerString = Client.execute(httpPost, responseHandler);

				// BasicResponseHandler returns the body as a string and throws for status codes of
				// 300 and above; that lands in the catch and gives "fail".
				JSONObject jsonObjectBook = new JSONObject(SetServerString);
				// optJSONArray returns null when "leavedata" is missing or not an array; the
				// length call then throws, and the method returns "fail" before the table is
				// touched.
				JSONArray JSONArraystudentleaves = jsonObjectBook.optJSONArray("leavedata");
				StudentLeavesBean[] beans = new StudentLeavesBean[JSONArraystudentleaves.length()];


				// This local array shadows the field of the same name; it is only written to the
				// database, and the field is filled later from the table.
				StudentLeavesBean[] studentLeavesBeansArr =UtilityMethods.initializStudentLeavesData(JSONArraystudentleaves);

				schoolManagerDBhandler = new  SchoolManagerDBhandler(StudentLeavesList.this);
				// Old rows are deleted before the new ones are added, so the table holds only the
				// latest server response.
				schoolManagerDBhandler.deleteFromStudentLeaveInfo();

				schoolManagerDBhandler.addStudentLeavesInfo(studentLeavesBeansArr);

				return "success";

			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}
	}
	
	public void fetchStudentLeavesData(){
		schoolManagerDBhandler = new SchoolManagerDBhandler(StudentLeavesList.this);
		// Reads every row of the local leave table; an empty table shows textViewMsg instead of
		// the list.
		studentLeavesBeansArr = schoolManagerDBhandler.fetchFromStudentLeaveInfoTable();
		
if(studentLeavesBeansArr.length>0){
	listViewMsg.setVisibility(View.VISIBLE);
	textViewMsg.setVisibility(View.GONE);
	
	leaveAprovedByArr=new String[studentLeavesBeansArr.length];
	leaveFromDateArr=new String[studentLeavesBeansArr.length];
	leaveStatusArr=new String[studentLeavesBeansArr.length];
	leaveToDateArr=new String[studentLeavesBeansArr.length];
	leaveReasionArr=new String[studentLeavesBeansArr.length];
	leaveRejectedReasionArr=new String[studentLeavesBeansArr.length];
	leaveStatusIdArr=new String[studentLeavesBeansArr.length];
	
	// Copies each bean's fields into the arrays at the same index; for example, row 2's from date
	// goes to leaveFromDateArr[2] and its status to leaveStatusArr[2].
	for(int i=0;i<studentLeavesBeansArr.length;i++){
		
		studentleavesBean=new StudentLeavesBean();
		studentleavesBean=studentLeavesBeansArr[i];
		leaveAprovedByArr[i]=studentleavesBean.getLeaveAprovedBy();
		leaveFromDateArr[i]=studentleavesBean.getLeaveFromDate();
		leaveToDateArr[i]=studentleavesBean.getLeaveToDate();
		leaveStatusArr[i]=studentleavesBean.getLeaveStatus();
		leaveReasionArr[i]=studentleavesBean.getLeaveReasion();
		leaveStatusIdArr[i]=studentleavesBean.getLeaveStatusId();
		leaveRejectedReasionArr[i]=studentleavesBean.getLeaveRejectedReasion();
	}
	
	myLeavesListAdapter=new CustomMyLeavesListAdapter(StudentLeavesList.this, leaveAprovedByArr, leaveFromDateArr, leaveStatusArr, leaveToDateArr, leaveReasionArr, leaveRejectedReasionArr, leaveStatusIdArr);
	
	listViewMsg.setAdapter(myLeavesListAdapter);
	
}else{
	textViewMsg.setVisibility(View.VISIBLE);
	
	listViewMsg.setVisibility(View.GONE);
}

	}
	
}
