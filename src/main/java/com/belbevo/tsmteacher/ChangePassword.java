/*
 * Lets a logged-in teacher change their password, then signs them out. A tap on the change button
 * checks the connection and runs validationMethodForBlank, then validationMethodForvalue, which
 * compares the typed current password with the stored credential. Only then does it open
 * changePassDialog. Confirming starts ChangePasswordAsynchTask, which posts the change to the
 * server. If the server reports success, teacherSignOutAsynchTask deregisters the device, deletes
 * the local database and opens Splash. The fields tsmdbManager, loginInfoBean and intent are
 * shared state that several methods and both tasks overwrite.
 */
package com.belbevo.tsmteacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.MainActivity;
import com.belbevo.Main.R;
import com.belbevo.Main.Splash;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.LoginCredentials;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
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
 * The activity is also the touch listener for the back button and the header image, so both get
 * the pressed colour from UtilityClass.
 */
public class ChangePassword extends Activity implements View.OnTouchListener {

	ImageView stuImag;
	ImageView buttonCommunicate;
	Button buttonBack;
	EditText oldpass;
	EditText newpass;
	EditText conformpass;
	TSMDBManager tsmdbManager;
	LoginCredentials loginInfoBean;
	Intent intent;
	Button changepass;
	LinearLayout headerlayout;
	TextView pagetitle;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tch_change_password);
				
		stuImag = (ImageView) findViewById(R.id.stu_img);
		buttonBack = (Button) findViewById(R.id.Back);
		oldpass = (EditText) findViewById(R.id.oldpass);
		newpass = (EditText) findViewById(R.id.newpass);
		conformpass = (EditText) findViewById(R.id.confpass);
		changepass = (Button) findViewById(R.id.btnchangepass);
		pagetitle = (TextView) findViewById(R.id.pagetitle);
		headerlayout = (LinearLayout) findViewById(R.id.l2);
	
        // Shows the bitmap returned by UtilityClass.readFileFromMemory in the header image view.
        Bitmap bitmap = UtilityClass.readFileFromMemory(this);
        stuImag.setImageBitmap(bitmap);
		
        // onTouch returns false, so after the colour change the click listener below still fires.
        buttonBack.setOnTouchListener(this);
        buttonBack.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(ChangePassword.this,MainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();

			}
		});
        
        changepass.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Validation runs only with a connection. Both checks short-circuit, so the
				// database read in validationMethodForvalue happens only once all three fields are
				// filled.
				if (UtilityClass._f_chk_internet_conn(getBaseContext())) {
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
				else {
					Toast.makeText(getApplicationContext(), "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
				}
			}
		});

        stuImag.setOnTouchListener(this);
        
        // Tapping the header image opens the teacher profile without finishing this screen, so
        // back navigation can return here.
        stuImag.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChangePassword.this,ProfileTeacher.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			
			}
		});
        
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.communication, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// After the default handling it still starts MainActivity with the same slide animation
		// the Back button uses.
		super.onBackPressed();
		{
			Intent intent = new Intent(ChangePassword.this,
					MainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			finish();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the event unconsumed, so clicks still reach the views.
		UtilityClass.setViewTouchedCOlor(event, v, this);
		return false;
	}
	
	
	/**
	 * Checks the fields in screen order and toasts only the first empty one. For example, old
	 * "abc", new "" and confirm "" shows only the new-password message and returns false. Only a
	 * truly empty string counts as blank, so spaces pass.
	 */
	public boolean validationMethodForBlank()
	{ 
		boolean validationStatus=false;
		if(oldpass.getText().toString().equals("")){

			Toast.makeText(getBaseContext(), "Current Password Field Can Not Blank", Toast.LENGTH_LONG).show();

		}
		else if(newpass.getText().toString().equals(""))
		{
			Toast.makeText(getBaseContext(),"New Password Field Can Not Blank", Toast.LENGTH_LONG).show();
		}

		else if(conformpass.getText().toString().equals(""))
		{
			Toast.makeText(getBaseContext(), "Confirm Password Field Can Not Blank", Toast.LENGTH_LONG).show();

		}


		else
		{ validationStatus=true;
		}
		return validationStatus;	


	}
	
	
	/**
	 * Must run after validationMethodForBlank. The typed current password has to equal the stored
	 * one exactly, and the new password has to equal the confirmation. For example, stored "abc",
	 * typed "abc", new "x1" and confirm "x2" gives the mismatch toast and false. No other rule is
	 * applied, so the new password may equal the old one.
	 */
	public boolean validationMethodForvalue()
	{
		boolean validationStatus=false;
		// Each call replaces the shared tsmdbManager and loginInfoBean fields with a fresh read of
		// the stored credentials.
		tsmdbManager = new TSMDBManager(this);
		loginInfoBean = new LoginCredentials();
		loginInfoBean = tsmdbManager.fetchLoginCredential();
		String oldpassfromtable = loginInfoBean.getuPass();
		String conpass=conformpass.getText().toString();
		
		if(!oldpass.getText().toString().equals(oldpassfromtable)) 
         {		
          Toast.makeText(getBaseContext(), "Current password is incorrect ", Toast.LENGTH_LONG).show();
         }
			
		else if(!newpass.getText().toString().equals(conpass))
        {
			Toast.makeText(getBaseContext(), "Confirm Password does not match", Toast.LENGTH_LONG).show();
        }
		
		else
		{
		 validationStatus=true;
		}
		return validationStatus;

	}
	
	
	/**
	 * Yes checks the connection again, because it may have dropped while the dialog was open,
	 * before starting the network task. No only dismisses the dialog.
	 */
	public void changePassDialog(){
        new AlertDialog.Builder(this)
        .setTitle("Change Password")
        .setMessage("Do you really want to Change Your Password?")
        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	if (UtilityClass._f_chk_internet_conn(getApplicationContext())) {
            		new ChangePasswordAsynchTask().execute();	
            	} else {
					Toast.makeText(getApplicationContext(), "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
				}
                }

        })
        .setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { 
                dialog.dismiss();
               
            }
        })
        .show();
	}
	
	
	// Sends the password change request to the server
	public class ChangePasswordAsynchTask extends AsyncTask<Void, String, String>  {

		ProgressDialog progressDialog;
		int pos;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(ChangePassword.this,
					"Please wait....", "Please wait..");
		}

		@Override
		protected String doInBackground(Void... params) {

			String responce = null;
			
			// Runs off the UI thread. sendMessage only ever returns "success" or "fail".
			responce=sendMessage() ;
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			progressDialog.dismiss();

			// Only these two strings can arrive, so exactly one branch below runs.
			if(result.equals("success"))
			{	
				
				Toast.makeText(getBaseContext(), "Password Change Successfully.", Toast.LENGTH_LONG).show();
				
				// The sign-out task deletes the local database, which also removes the stored
				// credential that still holds the old password.
				new teacherSignOutAsynchTask().execute();
				
			}
			if(result.equals("fail"))
			{	
				Toast.makeText(getBaseContext(), "Password couldn't be Change. " +
						"Seems server is busy or internet not available..", Toast.LENGTH_LONG).show();


			}

		}

		public String  sendMessage() {
			
			DefaultHttpClient httpclient1 = new DefaultHttpClient();
			// The endpoint is built from ServerData.serverUrl on every call.
			String URL= ServerData.serverUrl+"/mobapps/changepassword";
			// Starts as "fail", so any exception thrown before the status check leaves the result
			// "fail".
			String status="fail";

			HttpClient Client2 = new DefaultHttpClient();
			HttpPost httpPost2 = new HttpPost(URL);

			// Create a response handler
			ResponseHandler<String> responseHandler2 = new BasicResponseHandler();
		

			try {
				
				tsmdbManager = new TSMDBManager(ChangePassword.this);
				TeacherInfoBean teacherInfoBean= new TeacherInfoBean();
				// The user id sent to the server comes from the locally stored teacher record, not
				// from the login credentials.
				teacherInfoBean = tsmdbManager.fetchTeachersInfo();
				String oldpassword=oldpass.getText().toString();
				String newpassword=newpass.getText().toString();
				String userid=teacherInfoBean.getUserID();
				List<NameValuePair> nameValuePairs1 = new ArrayList<NameValuePair>();
				nameValuePairs1.add(new BasicNameValuePair("current_password", oldpassword));
				nameValuePairs1.add(new BasicNameValuePair("new_password",newpassword));
				nameValuePairs1.add(new BasicNameValuePair("userid",userid));
				// The form body has three fields: current_password, new_password and userid.
				httpPost2.setEntity(new UrlEncodedFormEntity(nameValuePairs1));


				HttpResponse httpresponce = Client2.execute(httpPost2);
				InputStream inputStream = httpresponce.getEntity().getContent();
				Header contentEncoding = httpresponce.getFirstHeader("Content-Encoding");
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					inputStream = new GZIPInputStream(inputStream);
				}
				
				
				 // Only the status class is checked. For example, 200/100 is 2, giving "success",
				 // and 404/100 is 4, giving "fail". The response body is not examined.
				 status = (httpresponce.getStatusLine().getStatusCode() / 100 == 2) ? "success" : "fail";

			} catch (Exception e) {

				e.printStackTrace();
				Log.e("Fail", "Error send message "+e.getMessage());
			}		

			return status;
		}

	}
	
	/**
	 * Runs only after a successful change. It deregisters the device, clears local data and
	 * restarts the app at Splash.
	 */
	public class teacherSignOutAsynchTask extends AsyncTask<Void, Void, String>{

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog= ProgressDialog.show(ChangePassword.this, "Please wait...", "Logging out");	   
		}


		@Override
		protected String doInBackground(Void... params) {

			String responce=signOutFromServer();		
			return responce;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss(); 		
			// signOutFromServer returns only "success" or "fail", so this branch always runs. The
			// local database is deleted even when deregistration failed.
			if (result.equals("success") || result.equals("fail")) {
				UtilityClass.deleteDataBase(ChangePassword.this);			
				intent = new Intent(ChangePassword.this, Splash.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();				
			}
		}

		// Deregisters the device on the server if a registration id is stored
		public String signOutFromServer() {
			// Overwrites the outer tsmdbManager field, using the application context rather than
			// the activity.
			tsmdbManager = new TSMDBManager(getApplicationContext());
			LoginCredentials loginInfoBean=new LoginCredentials();
			loginInfoBean=tsmdbManager.fetchLoginCredential();
			String regID=loginInfoBean.getDevRegId();
			
			// With no stored registration id, no request is sent and the result is "success".
			if (!UtilityMethods.isStringNullorEmpty(regID)) {
				try {
					HttpClient Client = new DefaultHttpClient();
					String URL = ServerData.serverUrl
							+ "/mobapps/studentderegister?regid="+regID;
					// Spaces are stripped from the whole URL, including the registration id,
					// before the GET is built.
					URL = UtilityMethods.removeSpaceFromString(URL);
					HttpGet httpget = new HttpGet(URL);
					ResponseHandler<String> responseHandler = new BasicResponseHandler();

					// BasicResponseHandler throws on a non-2xx status, so a server error lands in
					// the catch and yields "fail". The response text itself is not used.
					String response = Client.execute(httpget, responseHandler);
				}

				catch (Exception e) {
					e.printStackTrace();
					return "fail";
				}

			}

			return "success";
		}
	}
}
