/*
 * Shows one staff member's profile: it fetches the record from the server, then builds name,
 * class-teacher, contact and subject tables in code. onCreate sets up the toolbar and views and,
 * only if a connection is reported, starts getEmployeeInfosAsynchTask. That task posts the "id"
 * intent extra, parses the JSON reply into a StaffProfileBean and two parallel subject arrays, and
 * stores them in fields. Its onPostExecute then calls addData, and addSubData or the no-subject
 * notice, on the UI thread. Tapping the phone, mobile or email rows opens the dialer or an email
 * chooser.
 */
package com.belbevo.tsmmanagement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.StaffProfileBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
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
 * Activity that also acts as the touch listener for the Back button, so the button can change its
 * color on touch.
 */
public class StaffProfile extends AppCompatActivity implements OnTouchListener{
	TextView  pagetitle,textViewName,textViewClassName,label,nosubject;
	Bundle extras;
	Button back;
	ImageView teacheImage,frontImage;
	/**
	 * tl receives the seven personal-information rows built by addData; tl_sub receives one row
	 * per subject from addSubData.
	 */
	TableLayout tl,tl_sub;
	TableRow tr_employee_code,tr_personalemailid,tr_phonono,tr_mobileno,tr_joiningdate,tr_dob,tr_address,tr_empsub;
	
	/**
	 * font is the regular face used for values and font1 the bold face used for labels; both are
	 * loaded from assets in onCreate before any row is built.
	 */
	Typeface font,font1;
	LinearLayout headerlayout;
	Bitmap bitmap = null;
	/**
	 * Cell widths and heights in pixels, assigned in addData and addSubData just before the rows
	 * that use them are created.
	 */
	int tableRowItemWidth,tableRowItemWidth1,tableRowItemWidth2,tableRowItemHeight,tableRowItemHeight1;
	/**
	 * Parallel arrays filled by the background task: index i of each holds the subject name and
	 * class section of the same subject entry. They stay null when the server sends no subjects.
	 */
	String[] subNameArr=null;
	String[] classSectionArr=null;
	private ImageLoader imgLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		   // The window title bar is turned off, and must be before setContentView; the layout's
		   // included toolbar becomes the action bar instead.
		   requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.admin_activity_staff_profile);
		 View v=(View)findViewById(R.id.toolbarinclude); 
		 Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar); 
		 setSupportActionBar(toolbar);
		 TextView toolbar_title=(TextView) v.findViewById(R.id.toolbar_title);
		 UtilityMethods.textFontsTitle(toolbar_title, StaffProfile.this);
		 Bundle extras = getIntent().getExtras();
		 // The caller can pass "titlevalue" to change the heading; with no extras, or without that
		 // key, the title falls back to "Staff Profile".
		 if(extras!=null){
			 toolbar_title.setText(extras.getString("titlevalue", "Staff Profile"));
		 }else{
			 toolbar_title.setText("Staff Profile");
		 }
		 // The action bar's own title is blanked so only the custom toolbar_title text shows, and
		 // the up arrow is enabled; it is handled in onOptionsItemSelected.
		 getSupportActionBar().setTitle("");
		 getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		teacheImage=(ImageView)findViewById(R.id.teacheImage);
		frontImage= (ImageView)findViewById(R.id.imageTeachFront);
		TextView psnlinfo=(TextView)findViewById(R.id.psnlinfo);
		UtilityMethods.textFontsBold(psnlinfo, StaffProfile.this);
		TextView tchsubject=(TextView)findViewById(R.id.tchsubject);
		UtilityMethods.textFontsBold(tchsubject, StaffProfile.this);
		
		textViewName =(TextView)findViewById(R.id.nameTextView);
		UtilityMethods.textFontsBold(textViewName, StaffProfile.this);
		textViewClassName=(TextView)findViewById(R.id.classTextView);
		UtilityMethods.textFontsTitle(textViewClassName, StaffProfile.this);
		nosubject=(TextView)findViewById(R.id.noSub);
		tl = (TableLayout) findViewById(R.id.maintable);
		tl_sub= (TableLayout)findViewById(R.id.subtable);
		back=(Button)findViewById(R.id.Back);
		pagetitle=(TextView)findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle,StaffProfile.this);
		headerlayout =(LinearLayout)findViewById(R.id.l2);
		imgLoader=new ImageLoader(this);
		// Both typefaces must be loaded here, before the task can finish, because addData and
		// addSubData apply them to every cell they create.
		font = Typeface.createFromAsset(getResources().getAssets(), "PT_Sans-Narrow-Web-Regular.ttf");
		font1= Typeface.createFromAsset(getResources().getAssets(), "PT_Sans-Narrow-Web-Bold.ttf");
		ManagementUtilityClass.setTeacherImage(teacheImage, StaffProfile.this);
		// Without a reported connection no request is made and the tables stay empty; only a toast
		// explains why.
		if(ManagementUtilityClass._f_chk_internet_conn(this)){
			new getEmployeeInfosAsynchTask().execute();
			} else {
				Toast.makeText(getApplicationContext(), "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
			}
		
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The enter animation is push_left_in and the exit animation is 0, meaning none.
				overridePendingTransition(R.anim.push_left_in, 0); 
				StaffProfile.this.finish();
				
			}
		});
		// Runs alongside the click listener; onTouch returns false, so the touch still reaches the
		// click handler after the color change.
		back.setOnTouchListener(this);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	@Override
	public void onBackPressed() {
		 // super.onBackPressed already finishes the activity; the custom transition is applied
		 // right after so the screen leaves with the same animation as the Back button.
		 super.onBackPressed();
		overridePendingTransition(R.anim.push_left_in, 0); 
		StaffProfile.this.finish();
	}
	/**
	 * Runs the network request off the UI thread. Results are handed to onPostExecute through the
	 * fields spb, jsonArraysub, subNameArr and classSectionArr rather than through the result
	 * string. That string is only "success" or "fail".
	 */
	public class getEmployeeInfosAsynchTask extends AsyncTask<Void,String,String>{
		/**
		 * Modal dialog shown for the whole request; it is dismissed on both the success and the
		 * fail path.
		 */
		ProgressDialog pd;
		StaffProfileBean spb = null;
		JSONObject jsonObject=null;
		JSONObject jsonobjectsub=null;
		JSONArray jsonArray = null,jsonArraysub=null;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			 // Shown before doInBackground starts, so the user cannot work with the half-built
			 // screen while the request runs.
			 pd = ProgressDialog.show(StaffProfile.this, "Please wait", "Getting employee detail ...");
		}

		@Override 
		protected String doInBackground(Void... params) {
			 String str = getEmployeeInfo();
			return str;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Rows are built first and the dialog is dismissed last, so the dialog stays up until
			// the tables are filled.
			if(result.equals("success")){
				 try {
				     
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								addData(spb);	
								
								// The length check comes before addSubData because subNameArr and
								// classSectionArr are only allocated when the subject array is
								// non-empty. An empty list shows the noSub text instead.
								if(jsonArraysub.length()>0)
									addSubData(subNameArr,classSectionArr);
								  else
									 nosubject.setVisibility(View.VISIBLE);	
								pd.dismiss();
							}
						});
						// Shown as soon as the runnable has been posted or run, not after checking
						// what was displayed.
						Toast.makeText(getBaseContext(), "Get employee info successfully." , Toast.LENGTH_LONG).show();
					} catch (Exception e) {
						System.out.println(e);
						Toast.makeText(getBaseContext(), "internal server error." , Toast.LENGTH_LONG).show();
					}
			   }
			  // "fail" comes from any exception in getEmployeeInfo, covering network, HTTP and
			  // JSON errors alike.
			  if(result.equals("fail")){
				    pd.dismiss();
					Toast.makeText(getBaseContext(), "Employee info couldn't be Search. Seems server is busy or internet not available.." , Toast.LENGTH_LONG).show();
				}
		 }
		
	      /**
	       * Posts the employee id as a URL-encoded form field named "id" to the employee service
	       * and parses the reply. The reply must be a JSON object whose "employee_array" holds the
	       * employee as its first element, with that element's "subject_array" listing subjects.
	       * Returns "success" after every field is stored, or "fail" after logging any exception.
	       */
	      public String getEmployeeInfo(){
		    	
		    	new DefaultHttpClient();
		    	String serverUrl=ServerData.serverUrl+"/mobapps/management/employeeservice";
		    	HttpClient Client = new DefaultHttpClient();
		    	HttpPost httpPost = new HttpPost(serverUrl);
		    	
		    	ResponseHandler<String> responseHandler = new BasicResponseHandler();
		    	try{
		    		// The id comes from the launching intent's extras; the request depends on the
		    		// caller having supplied it.
		    		extras = getIntent().getExtras();
		    		String id = extras.getString("id");
		    		List<NameValuePair> loginValuePairs = new ArrayList<NameValuePair>();
		    		loginValuePairs.add(new BasicNameValuePair("id", id));
		    		httpPost.setEntity(new UrlEncodedFormEntity(loginValuePairs));
		    		
			    	// Sends the form body once and reads the content stream and its
			    	// Content-Encoding header.
			    	HttpResponse response = Client.execute(httpPost);
			    	
					InputStream inputstream = response.getEntity().getContent();
					Header contentEncoding = response.getFirstHeader("Content-Encoding");
					if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
						new GZIPInputStream(inputstream);
					}
					// the body used below comes from a second request
			    	String SetServerString = Client.execute(httpPost, responseHandler);
			    	// BasicResponseHandler returns the body as a string, and only for a status
			    	// below 300; it throws otherwise, which routes to "fail".
			    	jsonObject = new JSONObject(SetServerString);
					jsonArray = jsonObject.optJSONArray("employee_array");
					 if(jsonArray.length()>0){
						 jsonobjectsub=jsonArray.optJSONObject(0);
					   }
					 jsonArraysub=jsonobjectsub.optJSONArray("subject_array");
					 // The bean is built from the whole employee array, while subject parsing
					 // below uses only its first element.
					 spb=ManagementUtilityClass.initializeStaffProfileData(jsonArray);
					 
					 // Each subject object fills the same index in both arrays. optString returns
					 // an empty string for a missing key, so a subject without "class_section"
					 // stores "" and is later shown as "N/A".
					 if(jsonArraysub.length()>0){
						 subNameArr=new String[jsonArraysub.length()];
						 classSectionArr=new String[jsonArraysub.length()];
						 for(int i=0;i<jsonArraysub.length();i++){
							 JSONObject jsonobjectsub=jsonArraysub.optJSONObject(i);
							 String subName=jsonobjectsub.optString("subject_name");
							 String classSec=jsonobjectsub.optString("class_section");
							 subNameArr[i]=subName;
							 classSectionArr[i]=classSec;
						}  
					   } 
			    	return "success";
		    	} catch (Exception e) {
			    		e.printStackTrace();
			    		Log.e("Fail", "Error search Employee Info" + e.getMessage());
			          return "fail";
		    	}
	        } 
     }
	 /**
	  * Appends one row per subject to tl_sub, with the subject name in bold on the left and its
	  * class section on the right. Both cells have a fixed width of 350 pixels and wrap their
	  * height. Callers must pass arrays of equal length, as produced by the background task. Rows
	  * are only added, never removed, so a second call would duplicate them.
	  */
	 public void addSubData(String[] subNameArr, String[] classSectionArr){
		
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = (int) (display.getWidth()/3);
		int screenHeight = (int) (display.getHeight()/15);
		tableRowItemWidth1=350;
		tableRowItemHeight1=LayoutParams.WRAP_CONTENT;
		
		if(subNameArr.length>0){
			for(int i=0; i<subNameArr.length; i++){
				// Each cell is wrapped in its own inner TableRow before going into the outer row,
				// so the margins apply to the cell inside its wrapper.
				tr_empsub = new TableRow(getApplicationContext());
				label = new TextView(getApplicationContext());
				label.setText(subNameArr[i]);
				label.setTypeface(font1);
				label.setTextSize(10);
				label.setTextColor(getResources().getColor(R.color.tableheader_black));
				label.setGravity(Gravity.LEFT);
				label.setPadding(0, 0, 0, 0);
				label.setBackgroundColor(Color.WHITE);
				TableRow.LayoutParams lp5= new TableRow.LayoutParams(tableRowItemWidth1, tableRowItemHeight1);
				TableRow Ll = new TableRow(getApplicationContext());
				lp5.setMargins(2,2,2,0);
				Ll.addView(label,lp5);
				tr_empsub.addView(Ll);
				
				TextView place = new TextView(getApplicationContext());
				// Empty sections show "N/A"; for example, a subject returned as
				// {"subject_name":"Math","class_section":""} produces the row Math | N/A.
				if(!classSectionArr[i].equalsIgnoreCase("") && !classSectionArr[i].equalsIgnoreCase(null))
					place.setText(classSectionArr[i]);
				else
					place.setText("N/A");
				place.setTypeface(font);
				place.setGravity(Gravity.LEFT);
				place.setTextSize(10);
				place.setTextColor(getResources().getColor(R.color.tableheader_black));
				place.setPadding(0, 0, 0, 0);
				place.setBackgroundColor(Color.WHITE);
				TableRow.LayoutParams lp6 =new TableRow.LayoutParams(tableRowItemWidth1, tableRowItemHeight1);
				TableRow Ll1 = new TableRow(getApplicationContext());
				lp6.setMargins(0, 2, 2, 0);
				Ll1.addView(place,lp6);
				tr_empsub.addView(Ll1);
				
				tl_sub.addView(tr_empsub, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}
	/**
	 * Fills the header (name, class-teacher line, photo) and appends seven label/value rows to tl
	 * in a fixed order: code, email, phone, mobile, joining date, DOB and address. It then makes
	 * the phone, mobile and email rows tappable. The bean is final so the click listeners can read
	 * it later.
	 */
	public void addData(final StaffProfileBean staffProfileBean) {
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = (int) (display.getWidth()/3);
		int screenHeight = (int) (display.getHeight()/20);
		// Column widths depend on the Android release string. On 5.x the label column is 300
		// pixels and the value column is the screen width minus 400; for example, 1080 wide gives
		// 680. On 6.x the columns are 350 and 400, and on any other release 150 and 300.
		if(Build.VERSION.RELEASE.startsWith("5.")){
			tableRowItemWidth=300;
			tableRowItemWidth2=display.getWidth()-400;
		}else if(Build.VERSION.RELEASE.startsWith("6.")){
			tableRowItemWidth=350;
			tableRowItemWidth2=400;
		}else{
			tableRowItemWidth=150;
			tableRowItemWidth2=300;
		}
		tableRowItemHeight=LayoutParams.WRAP_CONTENT;
		// Any field that compares equal to "" without regard to case is shown as "N/A"; the same
		// rule is repeated for every value below.
		if(!staffProfileBean.getEmpName().equalsIgnoreCase("") && !staffProfileBean.getEmpName().equalsIgnoreCase(null))
			textViewName.setText(staffProfileBean.getEmpName());
		else
			textViewName.setText("N/A");
		if(!staffProfileBean.getEmpClasssectionteacher().equalsIgnoreCase("") && !staffProfileBean.getEmpClasssectionteacher().equalsIgnoreCase(null))
			textViewClassName.setText("I am the class teacher of: "+staffProfileBean.getEmpClasssectionteacher());
		else
			textViewClassName.setText("N/A");
		// The front image is first set through ManagementUtilityClass, and then ImageLoader is
		// given the bean's image path for the same view.
		ManagementUtilityClass.setTeacherImage(frontImage, StaffProfile.this);
		imgLoader.DisplayImage(staffProfileBean.getEmpImgPath(), frontImage);
		tr_employee_code = new TableRow(getApplicationContext());
		label = new TextView(getApplicationContext());
		label.setText("Employee Code");
		label.setTypeface(font1);
		label.setTextSize(10);
		label.setTextColor(getResources().getColor(R.color.tableheader_black));
		label.setGravity(Gravity.LEFT);
		label.setPadding(0, 0, 0, 0);
		// Label cells use the label-column width and margins 2,2,2,0; value cells use the
		// value-column width and no left margin, so each pair sits side by side.
		TableRow.LayoutParams lp= new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
		TableRow Ll = new TableRow(getApplicationContext());
		lp.setMargins(2,2,2,0);
		Ll.addView(label,lp);
		tr_employee_code.addView(Ll);
		
		TextView place = new TextView(getApplicationContext());
		if(!staffProfileBean.getEmployee_code().equalsIgnoreCase("") && !staffProfileBean.getEmployee_code().equalsIgnoreCase(null))
			place.setText(staffProfileBean.getEmployee_code());
		else
			place.setText("N/A");
		place.setTypeface(font);
		place.setGravity(Gravity.LEFT);
		place.setTextSize(10);
		place.setTextColor(getResources().getColor(R.color.tableheader_black));
		place.setPadding(0, 0, 0, 0);
		TableRow.LayoutParams lp1 =new TableRow.LayoutParams(tableRowItemWidth2, tableRowItemHeight);
		TableRow Ll1 = new TableRow(getApplicationContext());
		lp1.setMargins(0, 2, 2, 0);
		Ll1.addView(place,lp1);
		tr_employee_code.addView(Ll1);
		
		tr_personalemailid = new TableRow(getApplicationContext());
		TextView emailid = new TextView(getApplicationContext());
		emailid.setText("Email Id");
		emailid.setTypeface(font1);
		emailid.setGravity(Gravity.LEFT);
		emailid.setTextSize(10);
		emailid.setTextColor(getResources().getColor(R.color.tableheader_black));
		emailid.setPadding(0, 0, 0, 0);
		TableRow.LayoutParams lp2 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
		TableRow Ll2 = new TableRow(getApplicationContext());
		lp2.setMargins(2,2,2,0);
		Ll2.addView(emailid,lp2);
		tr_personalemailid.addView(Ll2);
		
		TextView email = new TextView(getApplicationContext());
		if(!staffProfileBean.getEmpPersonalemailid().equalsIgnoreCase("") && !staffProfileBean.getEmpPersonalemailid().equalsIgnoreCase(null))
			email.setText(staffProfileBean.getEmpPersonalemailid());
		else
			email.setText("N/A");
		email.setTypeface(font);
		email.setGravity(Gravity.LEFT);
		email.setTextSize(10);
		email.setTextColor(getResources().getColor(R.color.tableheader_black));
		email.setPadding(0, 0, 0, 0);
		TableRow.LayoutParams lp3 =new TableRow.LayoutParams(tableRowItemWidth2, tableRowItemHeight);
		TableRow Ll3 = new TableRow(getApplicationContext());
		lp3.setMargins(0, 2, 2, 0);
		Ll3.addView(email,lp3);
		tr_personalemailid.addView(Ll3);
		
		tr_phonono = new TableRow(getApplicationContext());
		TextView phono = new TextView(getApplicationContext());
		phono.setText("Phone Number");
		phono.setTypeface(font1);
		phono.setGravity(Gravity.LEFT);
		phono.setTextSize(10);
		phono.setTextColor(getResources().getColor(R.color.tableheader_black));
		phono.setPadding(0, 0, 0, 0);
		TableRow.LayoutParams lp4 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
		TableRow Ll4 = new TableRow(getApplicationContext());
		lp4.setMargins(2,2,2,0);
		Ll4.addView(phono,lp4);
		tr_phonono.addView(Ll4);
		
		TextView pno = new TextView(getApplicationContext());
		if(!staffProfileBean.getEmpPhonono().equalsIgnoreCase("") && !staffProfileBean.getEmpPhonono().equalsIgnoreCase(null))
			pno.setText(staffProfileBean.getEmpPhonono());
		else
			pno.setText("N/A");
		pno.setTypeface(font);
		pno.setGravity(Gravity.LEFT);
		pno.setTextSize(10);
		pno.setTextColor(getResources().getColor(R.color.tableheader_black));
		pno.setPadding(0, 0, 0, 0);
		TableRow.LayoutParams lp5 =new TableRow.LayoutParams(tableRowItemWidth2, tableRowItemHeight);
		TableRow Ll5 = new TableRow(getApplicationContext());
		lp5.setMargins(0, 2, 2, 0);
		Ll5.addView(pno,lp5);
		tr_phonono.addView(Ll5);
		
		tr_mobileno = new TableRow(getApplicationContext());
		TextView mobileno = new TextView(getApplicationContext());
		mobileno.setText("Mobile Number");
		mobileno.setTypeface(font1);
		mobileno.setGravity(Gravity.LEFT);
		mobileno.setTextSize(10);
		mobileno.setTextColor(getResources().getColor(R.color.tableheader_black));
		mobileno.setPadding(0, 0, 0, 0);
		TableRow.LayoutParams lp6 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
		TableRow Ll6 = new TableRow(getApplicationContext());
		lp6.setMargins(2,2,2,0);
		Ll6.addView(mobileno,lp6);
		tr_mobileno.addView(Ll6);
		
		TextView mno = new TextView(getApplicationContext());
		if(!staffProfileBean.getEmpMobileno().equalsIgnoreCase("") && !staffProfileBean.getEmpMobileno().equalsIgnoreCase(null))
			mno.setText(staffProfileBean.getEmpMobileno());
		else
			mno.setText("N/A");
		mno.setTypeface(font);
		mno.setGravity(Gravity.LEFT);
		mno.setTextSize(10);
		mno.setTextColor(getResources().getColor(R.color.tableheader_black));
		mno.setPadding(0, 0, 0, 0);
		TableRow.LayoutParams lp7 =new TableRow.LayoutParams(tableRowItemWidth2, tableRowItemHeight);
		TableRow Ll7 = new TableRow(getApplicationContext());
		lp7.setMargins(0, 2, 2, 0);
		Ll7.addView(mno,lp7);
		tr_mobileno.addView(Ll7);
		
		tr_joiningdate = new TableRow(getApplicationContext());
		TextView joiningdate = new TextView(getApplicationContext());
		joiningdate.setText("Joining Date");
		joiningdate.setTypeface(font1);
		joiningdate.setGravity(Gravity.LEFT);
		joiningdate.setTextSize(10);
		joiningdate.setTextColor(getResources().getColor(R.color.tableheader_black));
		joiningdate.setPadding(0, 0, 0, 0);
		TableRow.LayoutParams lp8 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
		TableRow Ll8 = new TableRow(getApplicationContext());
		lp8.setMargins(2,2,2,0);
		Ll8.addView(joiningdate,lp8);
		tr_joiningdate.addView(Ll8);
		
		TextView jdate = new TextView(getApplicationContext());
		if(!staffProfileBean.getEmpJoiningdate().equalsIgnoreCase("") && !staffProfileBean.getEmpJoiningdate().equalsIgnoreCase(null))
			jdate.setText(staffProfileBean.getEmpJoiningdate());
		else
			jdate.setText("N/A");
		jdate.setTypeface(font);
		jdate.setGravity(Gravity.LEFT);
		jdate.setTextSize(10);
		jdate.setTextColor(getResources().getColor(R.color.tableheader_black));
		jdate.setPadding(0, 0, 0, 0);
		TableRow.LayoutParams lp9 =new TableRow.LayoutParams(tableRowItemWidth2, tableRowItemHeight);
		TableRow Ll9 = new TableRow(getApplicationContext());
		lp9.setMargins(0, 2, 2, 0);
		Ll9.addView(jdate,lp9);
		tr_joiningdate.addView(Ll9);
		
		tr_dob = new TableRow(getApplicationContext());
		TextView dob = new TextView(getApplicationContext());
		dob.setText("DOB");
		dob.setTypeface(font1);
		dob.setGravity(Gravity.LEFT);
		dob.setTextSize(10);
		dob.setTextColor(getResources().getColor(R.color.tableheader_black));
		dob.setPadding(0, 0, 0, 0);
		TableRow.LayoutParams lp10 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
		TableRow Ll10 = new TableRow(getApplicationContext());
		lp10.setMargins(2,2,2,0);
		Ll10.addView(dob,lp10);
		tr_dob.addView(Ll10);
		
		TextView dobtv = new TextView(getApplicationContext());
		if(!staffProfileBean.getEmpDob().equalsIgnoreCase("") && !staffProfileBean.getEmpDob().equalsIgnoreCase(null))
			dobtv.setText(staffProfileBean.getEmpDob());
		else
			dobtv.setText("N/A");
		dobtv.setTypeface(font);
		dobtv.setGravity(Gravity.LEFT);
		dobtv.setTextSize(10);
		dobtv.setTextColor(getResources().getColor(R.color.tableheader_black));
		dobtv.setPadding(0, 0, 0, 0);
		TableRow.LayoutParams lp11 =new TableRow.LayoutParams(tableRowItemWidth2, tableRowItemHeight);
		TableRow Ll11 = new TableRow(getApplicationContext());
		lp11.setMargins(0, 2, 2, 0);
		Ll11.addView(dobtv,lp11);
		tr_dob.addView(Ll11);
		
		tr_address = new TableRow(getApplicationContext());
		TextView address = new TextView(getApplicationContext());
		address.setText("Address");
		address.setTypeface(font1);
		address.setGravity(Gravity.LEFT);
		address.setTextSize(10);
		// The address label is given a height of ten lines and the value-column width, unlike the
		// other labels.
		address.setLines(10);
		address.setTextColor(getResources().getColor(R.color.tableheader_black));
		address.setPadding(0, 0, 0, 0);
		TableRow.LayoutParams lp12 = new TableRow.LayoutParams(tableRowItemWidth2, tableRowItemHeight1);
		TableRow Ll12 = new TableRow(getApplicationContext());
		lp12.setMargins(2,2,2,0);
		Ll12.addView(address,lp12);
		tr_address.addView(Ll12);
		
		TextView addr = new TextView(getApplicationContext());
		if(!staffProfileBean.getEmpAddress().equalsIgnoreCase("") && !staffProfileBean.getEmpAddress().equalsIgnoreCase(null))
			addr.setText(staffProfileBean.getEmpAddress());
		else
			addr.setText("N/A");
		addr.setTypeface(font);
		addr.setGravity(Gravity.LEFT);
		addr.setTextSize(10);
		addr.setTextColor(getResources().getColor(R.color.tableheader_black));
		addr.setPadding(0, 0, 0, 0);
		TableRow.LayoutParams lp13 =new TableRow.LayoutParams(tableRowItemWidth2, tableRowItemHeight);
		TableRow Ll13 = new TableRow(getApplicationContext());
		// Only the address value has a bottom margin, closing off the last row of the table.
		lp13.setMargins(0, 2, 2, 2);
		Ll13.addView(addr,lp13);
		tr_address.addView(Ll13);
		
		// The insertion order here is the visual order of the table; the click listeners attached
		// below depend on these row objects already being in tl.
		tl.addView(tr_employee_code, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tl.addView(tr_personalemailid, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tl.addView(tr_phonono, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tl.addView(tr_mobileno, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tl.addView(tr_joiningdate, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tl.addView(tr_dob, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tl.addView(tr_address, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		tr_phonono.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty phone number leaves the tap with no effect. Otherwise ACTION_DIAL opens
				// the dialer with the number filled in, for example "tel:12345", and does not
				// place the call itself.
				if(staffProfileBean.getEmpPhonono().equals("") || staffProfileBean.getEmpPhonono().equals(null)){
					
				}else{
					Intent callIntent = new Intent(Intent.ACTION_DIAL);    
	                callIntent.setData(Uri.parse("tel:"+ staffProfileBean.getEmpPhonono()));    
	                startActivity(callIntent); 
				}
			}
		});
		
		tr_mobileno.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(staffProfileBean.getEmpMobileno().equals("") || staffProfileBean.getEmpMobileno().equals(null)){
					
				}else{
					Intent callIntent = new Intent(Intent.ACTION_DIAL);    
	                callIntent.setData(Uri.parse("tel:"+ staffProfileBean.getEmpMobileno()));    
	                startActivity(callIntent); 
				}
			}
		});
		
		tr_personalemailid.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty address leaves the tap with no effect. Otherwise an ACTION_SENDTO
				// intent with a mailto: URI is sent through a chooser, so the user picks the mail
				// app.
				if(staffProfileBean.getEmpPersonalemailid().equals("") || staffProfileBean.getEmpPersonalemailid().equals(null)){
					
				}else{
					Intent email = new Intent(Intent.ACTION_SENDTO);
					String emailStr = "mailto:"+ staffProfileBean.getEmpPersonalemailid();
					Uri uri = Uri.parse(emailStr);
					email.setData(uri);
					startActivity(Intent.createChooser(email, "Send Email Via:"));
				}
			}
		});
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ManagementUtilityClass.setViewTouchedCOlor(event, v, StaffProfile.this);
		return false;
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Requests a garbage collection whenever the screen stops and again on destroy; System.gc
		// is only a hint to the runtime.
		System.gc();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
	@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			boolean rtnValue;
			// The toolbar's up arrow arrives as android.R.id.home and closes the screen like Back,
			// but without the custom transition; other items go to the default handling.
			if (item.getItemId() == android.R.id.home) { 
				finish();
				rtnValue = true;
			} else {
				rtnValue = super.onOptionsItemSelected(item);	
			}
			return (rtnValue);
		}
}
