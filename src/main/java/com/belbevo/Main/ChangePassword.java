/*
 * A screen where a signed-in user changes their password. The three fields are first checked on
 * the device: none may be blank, the current password must equal the stored credential, and the
 * new and confirm entries must match. A confirmation dialog then picks one of three background
 * tasks by login type: student or parent, teacher, or admin. That task posts the old and new
 * password with the user id to the server's change-password endpoint. On a 2xx reply, a matching
 * sign-out task deregisters the device, wipes that role's local database and restarts at Splash,
 * so the user must sign in again with the new password.
 */
package com.belbevo.Main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.FamilyListBean;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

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
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * The activity also serves as the shared touch listener for the Back button and the profile image,
 * so both get the same pressed-colour feedback from UtilityMethods.
 */
public class ChangePassword extends AppCompatActivity implements View.OnTouchListener{
	
	ImageView stuImag;
	EditText oldpass;
	EditText newpass;
	EditText conformpass;
	Button changepass;
	Button buttonBack;
	ImageView buttonCommunicate;
	TextView pagetitle;
	/**
	 * Login data read once in onCreate; its login type later decides which change-password task
	 * the confirmation dialog starts.
	 */
	CheckUserDBhandler checkUserTypeDB;
	LoginCredentials checkUsser1;
	LinearLayout headerlayout;
	CheckBox checkBoxPasswordShow;
	/**
	 * Reassigned in validationMethodForvalue and again inside
	 * ChangePasswordAsynchTask.sendMessage, which runs on a background thread.
	 */
	SchoolManagerDBhandler tsmdbManager;
	LoginCredentials loginInfoBean;
	/**
	 * Set by the sign-out tasks just before they launch Splash; onCreate does not touch it.
	 */
	Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, otherwise Android throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.change_password);
		 View headerInculde = findViewById(R.id.toolbarinclude);
		 Toolbar toolbar = (Toolbar) headerInculde.findViewById(R.id.toolbar);
		 // The toolbar becomes the action bar. Its built-in title is blanked so only the custom
		 // title view shows. The up arrow it enables is handled in onOptionsItemSelected.
		 setSupportActionBar(toolbar);
		 TextView toolbar_title=(TextView) headerInculde.findViewById(R.id.toolbar_title);
		 UtilityMethods.textFontsTitle(toolbar_title, ChangePassword.this);
		 toolbar_title.setText("Change Password");
		 getSupportActionBar().setTitle("");
		 getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		checkUserTypeDB = new CheckUserDBhandler(getApplicationContext());
		checkUsser1 = new LoginCredentials();
		// The blank LoginCredentials made on the previous line is replaced by whatever
		// fetchLoginCredential returns.
		checkUsser1 = checkUserTypeDB.fetchLoginCredential();
		stuImag = (ImageView) findViewById(R.id.stu_img);
		buttonBack=(Button)findViewById(R.id.Back);
		oldpass=(EditText)findViewById(R.id.oldpass);
		UtilityMethods.textFonts(oldpass, ChangePassword.this);
		newpass=(EditText)findViewById(R.id.newpass);
		UtilityMethods.textFonts(newpass, ChangePassword.this);
		conformpass=(EditText)findViewById(R.id.confpass);
		UtilityMethods.textFonts(conformpass, ChangePassword.this);
		changepass=(Button)findViewById(R.id.btnchangepass);
		UtilityMethods.textFonts(changepass, ChangePassword.this);
		checkBoxPasswordShow=(CheckBox)findViewById(R.id.cbShowPwd);
		UtilityMethods.textFonts(checkBoxPasswordShow, ChangePassword.this);
		pagetitle=(TextView)findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, ChangePassword.this);
		headerlayout=(LinearLayout)findViewById(R.id.l2);
		
		// The profile picture comes from a file UtilityMethods reads from device storage, not from
		// the network.
		Bitmap bitmap=UtilityMethods.readFileFromMemory(ChangePassword.this);
		stuImag.setImageBitmap(bitmap);
		
		// Unchecked masks all three fields with PasswordTransformationMethod. Checked switches
		// them to HideReturnsTransformationMethod, which shows the text plainly. The cursor stays
		// visible in both states.
		checkBoxPasswordShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				 if (!isChecked) {
		                // hide password
						oldpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
						oldpass.setCursorVisible(true);
						newpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
						newpass.setCursorVisible(true);
						conformpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
						conformpass.setCursorVisible(true);
			        } else {
		                // show password
		            	oldpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		    			oldpass.setCursorVisible(true);
		    			newpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		    			newpass.setCursorVisible(true);
		    			conformpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		    			conformpass.setCursorVisible(true);
		            }
			}
		});
		
		
		
		
		// Touch and click are both set. onTouch returns false, so the click still fires after the
		// colour feedback.
		buttonBack.setOnTouchListener(this);
	    buttonBack.setOnClickListener(new View.OnClickListener() {
	   	 public void onClick(View v) {
	   	    	  Intent intent = new Intent(ChangePassword.this, MainActivity.class);
	   	    	  startActivity(intent);
	   			 // Close The Class
	   		     finish();
	   		    }
	   	   });
	    // Checks run in a fixed order: connectivity, then blank fields, then stored password and
	    // confirmation. The confirmation dialog opens only if all pass; each failing step shows
	    // its own toast and stops there.
	    changepass.setOnClickListener(new View.OnClickListener() {
	   	 public void onClick(View v) {
	   		 
	   		 if(UtilityMethods._f_chk_internet_conn(getBaseContext()))
	   		 {
	   		    	  boolean validationStatus=validationMethodForBlank();
	   		    	  if(validationStatus)
	   		    	  {
	   		    		  boolean validationStatus1=validationMethodForvalue();
	        	    	  if(validationStatus1)
	        	    	  {
	        	    		 changePassDialog();
	        	    	  }
	   		    	  }
	   			 
	   		 }
	   		 else
	   		 {
	   			 Toast.makeText(getApplicationContext(), "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
	   		 }
	   	    	
	   			 
	   		    }
	   	   });
	    // Tapping the profile picture opens MyProfile with a left-push animation and keeps this
	    // screen on the back stack.
	    stuImag.setOnTouchListener(this);
	    stuImag.setOnClickListener(new View.OnClickListener() {
	   	 public void onClick(View v) {
	   	    	  Intent intent = new Intent(ChangePassword.this, MyProfile.class);
	   	    	  startActivity(intent);
	   			 overridePendingTransition( R.anim.push_left_in , R.anim.push_left_out );
	   		    }
	   	   });
	    
	}
	
	

	@Override
	public void onResume() {
		
		super.onResume();
	}



	@Override
	public void onBackPressed() {	 
		
		// super.onBackPressed already finishes the activity. The lines after it still run, so
		// MainActivity is started explicitly in place of simply returning to whatever screen was
		// below.
		super.onBackPressed();
		 Intent intent = new Intent(this, MainActivity.class);
         startActivity(intent);
		 // Close The Class
	     finish();
	}



	/**
	 * Applies the touched colour for the event and returns false so the event is not consumed and
	 * the click listener still runs.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		UtilityMethods.setViewTouchedCOlor(event, v, this);
		return false;
	}
	/**Method for Validation For Blank Values**/
	public boolean validationMethodForBlank() {
		boolean valid=false;
				String oldpasscheck=oldpass.getText().toString();
    	if(oldpasscheck.equals("")){
    		Toast.makeText(getBaseContext(), "Current Password Field Can Not Blank", Toast.LENGTH_LONG).show();
    	}
    	else if(newpass.getText().toString().equals("")){
    		Toast.makeText(getBaseContext(), "New Password Field Can Not Blank", Toast.LENGTH_LONG).show();
    	}
    	else if(conformpass.getText().toString().equals("")){
    		Toast.makeText(getBaseContext(), "Confirm Password Field Can Not Blank", Toast.LENGTH_LONG).show();
    	}
    	else
    	{
    		valid=true;
    	}
		return valid;
	}
/**Method For Check Conformation  Password And Current password is Match or not**/
	public boolean validationMethodForvalue() {
		boolean valid=false;
		tsmdbManager = new SchoolManagerDBhandler(ChangePassword.this);
		 loginInfoBean=new LoginCredentials();
     	 loginInfoBean = tsmdbManager.fetchLoginCredential();
     	String oldpassfromtable= loginInfoBean.getuPass();
    	String conpass=conformpass.getText().toString();
    	
    	if(!(oldpass.getText().toString().equals(oldpassfromtable)))
    	{
    		Toast.makeText(getBaseContext(), "Current password is incorrect " , Toast.LENGTH_LONG).show();
    		
    	}
		
    	
    	else if(!(newpass.getText().toString().equals(conpass)))
    	{
    		Toast.makeText(getBaseContext(), "Confirm Password does not match" , Toast.LENGTH_LONG).show();	
    	}
    	else
    	{
    		valid=true;	
    	}
		return valid;
	}
/**
 * Builds the yes/no confirmation from the custom_dialog_attachment layout. No network work happens
 * until the user taps yes.
 */
public void changePassDialog(){
		
    	LayoutInflater layoutInflater = LayoutInflater.from(ChangePassword.this);
		final View deleteDialogView = layoutInflater.inflate(R.layout.custom_dialog_attachment, null);
		final AlertDialog deleteDialog = new AlertDialog.Builder(ChangePassword.this, 3).create();
		deleteDialog.setView(deleteDialogView);
		TextView header=(TextView) deleteDialogView.findViewById(R.id.header);
		TextView btn_no=(TextView) deleteDialogView.findViewById(R.id.btn_no);
		TextView btn_yes=(TextView) deleteDialogView.findViewById(R.id.btn_yes);
		header.setText("Do you really want to Change Your Password ?");
		
		UtilityMethods.textFontsHeader(header, ChangePassword.this);
		UtilityMethods.textFonts(btn_no, ChangePassword.this);
		UtilityMethods.textFonts(btn_yes, ChangePassword.this);
		
		btn_no.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
				
			}
		});
		btn_yes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {//Here We Check Networak Connectivity.
				// Connectivity is checked again because time may have passed since the button
				// press.
				if(UtilityMethods._f_chk_internet_conn(getApplicationContext()))
		   		 {
					    // Student or parent runs ChangePasswordAsynchTask, teacher runs the
					    // teacher task, and admin runs the admin task. Any other login type starts
					    // no task. The dialog is dismissed in every case.
					    if(!(checkUsser1.getLoginType().equalsIgnoreCase("student")||checkUsser1.getLoginType().equalsIgnoreCase("parent")))
						{
					    	if(checkUsser1.getLoginType().equalsIgnoreCase("teacher"))
					    	{
					    		new TeacherChangePasswordAsynchTask().execute();
					    	}
					    	else
					    	{
					    		if(checkUsser1.getLoginType().equalsIgnoreCase("admin"))
					    		{
					    			new AdminChangePasswordAsynchTask().execute();
					    		}
					    	}
							
						}
					    else
					    {
					    	new ChangePasswordAsynchTask().execute();
					    }
		   		 }
		   		 else
		   		 {
		   			 Toast.makeText(getApplicationContext(), "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
		   		 }
				
				deleteDialog.dismiss();
				
			}
		});
		deleteDialog.show();
		
	
	
}
  /**
   * Change-password task for student and parent logins. A success result chains into
   * signOutAsynchTask.
   */
  public class ChangePasswordAsynchTask extends AsyncTask<Void, String, String> {

		ProgressDialog progressDialog;
		int pos;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// Shown on the UI thread before doInBackground starts, and dismissed in onPostExecute
			// whatever the result.
			progressDialog = ProgressDialog.show(ChangePassword.this, "Please wait....", "Changing password..");

		}

		@Override
		protected String doInBackground(Void... arg0) {
			String responce = sendMessage();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			progressDialog.dismiss();
			// sendMessage only ever returns "success" or "fail", so exactly one of the two
			// branches below runs.
			if (result.equals("success")) {

				Toast.makeText(ChangePassword.this.getBaseContext(), "Password Changed Successfully.",
						Toast.LENGTH_LONG).show();
				new signOutAsynchTask().execute();
			}
			if (result.equals("fail")) {

				Toast.makeText(ChangePassword.this.getBaseContext(), "Password couldn't be Change . Seems server is busy or internet not available..",
						Toast.LENGTH_LONG).show();
			}

		}

		/**
		 * Runs on the background thread. It sends a form-encoded POST with current_password,
		 * new_password and userid, and the outcome depends only on the status code. For example,
		 * 204 / 100 = 2 gives "success", while 401 / 100 = 4 gives "fail". Any exception,
		 * including a failed connection, also gives "fail".
		 */
		public String sendMessage() {

			HttpClient httpClient = new DefaultHttpClient();
			String URL = ServerData.serverUrl + "/mobapps/changepassword";
			HttpClient Client;
			Client = new DefaultHttpClient();

			HttpPost httpPost;

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String responseString;

			InputStream inputStream = null;
			httpPost = new HttpPost(URL);
			try {

				tsmdbManager = new SchoolManagerDBhandler(ChangePassword.this);
				StudentInfoBean teacherInfoBean = tsmdbManager.fetchStudentInfo();
				LoginCredentials loginData = new CheckUserDBhandler(ChangePassword.this).fetchLoginCredential();
				FamilyListBean[] familyListBean=tsmdbManager.fetchFromFamilyInfoTable();

				String oldpassword = oldpass.getText().toString();
				String newpassword = newpass.getText().toString();
				String userid = null;
				// Parents are identified by the first family row's user id, and userid stays null
				// when there are no family rows. Every other login type uses the student record's
				// user id.
				if(LoginCredentials.getLoginType().equalsIgnoreCase("parent"))
				{
					if(familyListBean!=null && familyListBean.length>0){
						userid = familyListBean[0].getFamily_userid();
					}
					
				}
				else
				{
					userid = teacherInfoBean.getUserId();
				}

				List<NameValuePair> pairs = new ArrayList<NameValuePair>();

				pairs.add(new BasicNameValuePair("current_password", oldpassword));
				pairs.add(new BasicNameValuePair("new_password", newpassword));
				pairs.add(new BasicNameValuePair("userid", userid));

				httpPost.setEntity(new UrlEncodedFormEntity(pairs));

				HttpResponse httpResponse = Client.execute(httpPost);
				inputStream = httpResponse.getEntity().getContent();

				Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
				// Wraps the body stream for gzip responses; the result is still decided by the
				// status line alone.
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					inputStream = new GZIPInputStream(inputStream);
				}

				responseString = (httpResponse.getStatusLine().getStatusCode() / 100 == 2) ? "success" : "fail";

			} catch (Exception e) {

				e.printStackTrace();
				Log.e("Fail", "Error send message " + e.getMessage());
				responseString = "fail";
			}
			return responseString;

		}

	}
	  
  /**
   * Sign-out after a student or parent password change. onPostExecute treats "success" and "fail"
   * alike: the local database is deleted and Splash starts either way, so a failed server
   * deregistration does not keep the user signed in.
   */
  public class signOutAsynchTask extends AsyncTask<Void, Void, String>{
				
				ProgressDialog progressDialog;
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					
					progressDialog = ProgressDialog.show(ChangePassword.this, "Please wait...", "Logging out");
				}

				@Override
				protected String doInBackground(Void... params) {
					String responce = signOutFromServer();
					return responce;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					progressDialog.dismiss();
					if(result.equals("success") || result.equals("fail")){

					// The local database is wiped before Splash is started and this activity
					// finished.
					UtilityMethods.deleteDataBase(ChangePassword.this);
						intent = new Intent(ChangePassword.this,Splash.class);
						startActivity(intent);
						overridePendingTransition( R.anim.push_left_in , 0 );
						finish();
					}
					
				}
				/**
				 * When regID is null or empty, no request is made and "success" is returned.
				 * Otherwise it sends a GET to the deregister endpoint with regID in the query
				 * string, after removing spaces from the URL. The reply body is read by
				 * BasicResponseHandler, which throws on a non-2xx status, and any exception
				 * returns "fail".
				 */
				public String signOutFromServer(){
					SchoolManagerDBhandler tsmdbManager = new SchoolManagerDBhandler(getApplicationContext());
					LoginCredentials loginInfoBean=new LoginCredentials();
			     	 tsmdbManager.fetchLoginCredential();
			     	String regID= loginInfoBean.getDevRegId();
			     
			     	if(!(UtilityMethods.isStringNullorEmpty(regID))){
			     	try{
			    		
			    		HttpClient Client;
			             Client = new DefaultHttpClient();
			             String URL = ServerData.serverUrl +"/mobapps/studentderegister?regid="+regID;
			             URL=UtilityMethods.removeSpaceFromString(URL);
			            // Create Request to server and get response
			            HttpGet httpget = new HttpGet(URL);
			            ResponseHandler<String> responseHandler = new BasicResponseHandler();
			            String response=(String)Client.execute(httpget, responseHandler);
			            
			           
			          
		    	}catch(Exception e){
				e.printStackTrace();
		 		return "fail";
		    		
		     }
			     	}
			     	return "success";
			     	
		  }
		  }    
	
	  /**
	   * Admin counterpart of signOutAsynchTask. It uses the management database helpers, and after
	   * deleting the database it also clears the saved-SMS table.
	   */
	  public class adminSignOutAsynchTask extends AsyncTask<Void, Void, String>{
			
			ProgressDialog progressDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
				progressDialog = ProgressDialog.show(ChangePassword.this, "Please wait...", "Logging out");
			}

			@Override
			protected String doInBackground(Void... params) {
				String responce = signOutFromServer();
				return responce;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				progressDialog.dismiss();
				if(result.equals("success") || result.equals("fail")){

				// ManagementUtilityClass deletes the database first; a fresh TSMDBManagerManagent
				// then clears the saved SMS entries.
				ManagementUtilityClass.deleteDataBase(ChangePassword.this);
				TSMDBManagerManagent tsmdbManager = new TSMDBManagerManagent(getApplicationContext());			
				tsmdbManager.deleteFromSaveSms();
					intent = new Intent(ChangePassword.this,Splash.class);
					startActivity(intent);
					overridePendingTransition( R.anim.push_left_in , 0 );
					finish();
				}
				
			}
			/**
			 * Same flow as the student sign-out: skip the request for an empty regID, otherwise
			 * call the deregister endpoint, and return "fail" only on an exception.
			 */
			public String signOutFromServer(){
				TSMDBManagerManagent tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
				com.belbevo.beanclassesmanagement.LoginCredentials loginInfoBean=new com.belbevo.beanclassesmanagement.LoginCredentials();
		     	 tsmdbManager.fetchLoginCredential();
		     	String regID= loginInfoBean.getDevRegId();
		     
		     	if(!(UtilityMethods.isStringNullorEmpty(regID))){
		     	try{
		    		
		    		HttpClient Client;
		             Client = new DefaultHttpClient();
		             String URL = ServerData.serverUrl +"/mobapps/studentderegister?regid="+regID;
		             URL=UtilityMethods.removeSpaceFromString(URL);
		            // Create Request to server and get response
		            HttpGet httpget = new HttpGet(URL);
		            ResponseHandler<String> responseHandler = new BasicResponseHandler();
		            String response=(String)Client.execute(httpget, responseHandler);
		            
		           
		          
	    	}catch(Exception e){
			e.printStackTrace();
	 		return "fail";
	    		
	     }
		     	}
		     	return "success";
		     	
	  }
	  }    
	  /**
	   * Teacher counterpart of signOutAsynchTask. It uses UtilityClass to delete the teacher
	   * database before returning to Splash.
	   */
	  public class teacherSignOutAsynchTask extends AsyncTask<Void, Void, String>{
			
			ProgressDialog progressDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
				progressDialog = ProgressDialog.show(ChangePassword.this, "Please wait...", "Logging out");
			}

			@Override
			protected String doInBackground(Void... params) {
				String responce = signOutFromServer();
				return responce;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				progressDialog.dismiss();
				if(result.equals("success") || result.equals("fail")){

				UtilityClass.deleteDataBase(ChangePassword.this);
					intent = new Intent(ChangePassword.this,Splash.class);
					startActivity(intent);
					overridePendingTransition( R.anim.push_left_in , 0 );
					finish();
				}
				
			}
			/**
			 * Same deregistration rules as the other sign-out tasks, using the teacher database
			 * helper and the teacher LoginCredentials bean.
			 */
			public String signOutFromServer(){
				TSMDBManager tsmdbManager = new TSMDBManager(getApplicationContext());
				com.belbevo.beanclassesteacher.LoginCredentials loginInfoBean=new com.belbevo.beanclassesteacher.LoginCredentials();
		     	 tsmdbManager.fetchLoginCredential();
		     	String regID= loginInfoBean.getDevRegId();
		     
		     	if(!(UtilityMethods.isStringNullorEmpty(regID))){
		     	try{
		    		
		    		HttpClient Client;
		             Client = new DefaultHttpClient();
		             String URL = ServerData.serverUrl +"/mobapps/studentderegister?regid="+regID;
		             URL=UtilityMethods.removeSpaceFromString(URL);
		            // Create Request to server and get response
		            HttpGet httpget = new HttpGet(URL);
		            ResponseHandler<String> responseHandler = new BasicResponseHandler();
		            String response=(String)Client.execute(httpget, responseHandler);
		            
		          
	    	}catch(Exception e){
			e.printStackTrace();
	 		return "fail";
	    		
	     }
		     	}
		     	return "success";
		     	
	  }
	  }    
	  /**
	   * Change-password task for teacher logins. It posts the same three fields, with the user id
	   * taken from the teacher record, and a success result chains into teacherSignOutAsynchTask.
	   */
	  public class TeacherChangePasswordAsynchTask extends AsyncTask<Void, String, String> {

			ProgressDialog progressDialog;
			int pos;

			@Override
			protected void onPreExecute() {

				super.onPreExecute();
				progressDialog = ProgressDialog.show(ChangePassword.this, "Please wait....", "Logging out..");

			}

			@Override
			protected String doInBackground(Void... arg0) {
				String responce = sendMessage();
				return responce;
			}

			@Override
			protected void onPostExecute(String result) {

				super.onPostExecute(result);
				progressDialog.dismiss();
				if (result.equals("success")) {

					Toast.makeText(ChangePassword.this.getBaseContext(), "Password Changed Successfully.",
							Toast.LENGTH_LONG).show();
					new teacherSignOutAsynchTask().execute();
				}
				if (result.equals("fail")) {

					Toast.makeText(ChangePassword.this.getBaseContext(), "Password couldn't be Change. Seems server is busy or internet not available..",
							Toast.LENGTH_LONG).show();
				}

			}

			public String sendMessage() {

				HttpClient httpClient = new DefaultHttpClient();
				String URL = ServerData.serverUrl + "/mobapps/changepassword";
				HttpClient Client;
				Client = new DefaultHttpClient();

				HttpPost httpPost;

				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String responseString;

				InputStream inputStream = null;
				httpPost = new HttpPost(URL);
				try {

					TSMDBManager tsmdbManager = new TSMDBManager(ChangePassword.this);
					TeacherInfoBean teacherInfoBean = tsmdbManager.fetchTeachersInfo();

					String oldpassword = oldpass.getText().toString();
					String newpassword = newpass.getText().toString();
					// If fetchTeachersInfo returns null, this line throws inside the try block,
					// and the catch turns it into "fail".
					String userid = teacherInfoBean.getUserID();

					List<NameValuePair> pairs = new ArrayList<NameValuePair>();

					pairs.add(new BasicNameValuePair("current_password", oldpassword));
					pairs.add(new BasicNameValuePair("new_password", newpassword));
					pairs.add(new BasicNameValuePair("userid", userid));

					httpPost.setEntity(new UrlEncodedFormEntity(pairs));

					HttpResponse httpResponse = Client.execute(httpPost);
					inputStream = httpResponse.getEntity().getContent();

					Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
					if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
						inputStream = new GZIPInputStream(inputStream);
					}

					responseString = (httpResponse.getStatusLine().getStatusCode() / 100 == 2) ? "success" : "fail";

				} catch (Exception e) {

					e.printStackTrace();
					Log.e("Fail", "Error send message " + e.getMessage());
					responseString = "fail";
				}
				return responseString;

			}

		}  
	  /**
	   * Change-password task for admin logins. The user id comes from the admin record in the
	   * management database, and a success result chains into adminSignOutAsynchTask.
	   */
	  public class AdminChangePasswordAsynchTask extends AsyncTask<Void, String, String> {

			ProgressDialog progressDialog;
			int pos;

			@Override
			protected void onPreExecute() {

				super.onPreExecute();
				progressDialog = ProgressDialog.show(ChangePassword.this, "Please wait....", "Logging out..");

			}

			@Override
			protected String doInBackground(Void... arg0) {
				String responce = sendMessage();
				return responce;
			}

			@Override
			protected void onPostExecute(String result) {

				super.onPostExecute(result);
				progressDialog.dismiss();
				if (result.equals("success")) {

					Toast.makeText(ChangePassword.this.getBaseContext(), "Password Changed Successfully.",
							Toast.LENGTH_LONG).show();
					 new adminSignOutAsynchTask().execute();
				}
				if (result.equals("fail")) {

					Toast.makeText(ChangePassword.this.getBaseContext(), "Password couldn't be Change. Seems server is busy or internet not available..",
							Toast.LENGTH_LONG).show();
				}

			}

			public String sendMessage() {

				HttpClient httpClient = new DefaultHttpClient();
				String URL = ServerData.serverUrl + "/mobapps/changepassword";
				HttpClient Client;
				Client = new DefaultHttpClient();

				HttpPost httpPost;

				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String responseString;

				InputStream inputStream = null;
				httpPost = new HttpPost(URL);
				try {

					TSMDBManagerManagent tsmdbManager = new TSMDBManagerManagent(ChangePassword.this);
					AdminInfoBean teacherInfoBean = tsmdbManager.fetchAdminInfo();

					String oldpassword = oldpass.getText().toString();
					String newpassword = newpass.getText().toString();
					String userid = teacherInfoBean.getUserID();

					List<NameValuePair> pairs = new ArrayList<NameValuePair>();

					pairs.add(new BasicNameValuePair("current_password", oldpassword));
					pairs.add(new BasicNameValuePair("new_password", newpassword));
					pairs.add(new BasicNameValuePair("userid", userid));

					httpPost.setEntity(new UrlEncodedFormEntity(pairs));

					HttpResponse httpResponse = Client.execute(httpPost);
					inputStream = httpResponse.getEntity().getContent();

					Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
					if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
						inputStream = new GZIPInputStream(inputStream);
					}

					// Only a 2xx status counts as success, the same rule as the other two
					// change-password tasks.
					responseString = (httpResponse.getStatusLine().getStatusCode() / 100 == 2) ? "success" : "fail";

				} catch (Exception e) {

					e.printStackTrace();
					Log.e("Fail", "Error send message " + e.getMessage());
					responseString = "fail";
				}
				return responseString;

			}

		}  
	/**
	 * The toolbar's up arrow only finishes this activity. Unlike the Back button and
	 * onBackPressed, it does not start MainActivity.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		boolean value;
		if(item.getItemId()==android.R.id.home)
    	{
			finish();
    		value=true;
    	}
		else
    	{
    		value=super.onOptionsItemSelected(item);
    	}
		return value;
	}
}
