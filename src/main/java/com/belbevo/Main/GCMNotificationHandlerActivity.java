/*
 * Handles the tap on a push notification: it reads the notification kind stored under the
 * preference key "N", removes it, and uses that kind together with the locally stored login type
 * to choose an AsyncTask. Most tasks show a progress dialog, then fetch JSON from an endpoint
 * built from ServerData.serverUrl and ids read from a local database. They replace the matching
 * local table with the parsed beans, open the screen that lists that data on success, and finish
 * this activity. The event task reads "fromdate" from the launch intent's extras, which are kept
 * in the savedInstanceState field, and confirms through a dialog before it opens its screen. The
 * "UpdateStudentApp" kind shows a download dialog instead of fetching anything, and every launch
 * first clears the badge count.
 */
package com.belbevo.Main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BookTypeDataRemaining;
import com.belbevo.beanclasses.EventDataBean;
import com.belbevo.beanclasses.HomeWorkBean;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.beanclasses.RemarksBean;
import com.belbevo.beanclasses.StopLatLang;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclasses.ThemeDataBean;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesteacher.CircularBean;
import com.belbevo.beanclassesteacher.CommunicationDataBean;
import com.belbevo.beanclassesteacher.SchoolNewsBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;
import com.belbevo.tsmteacher.CircularMain;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GCMNotificationHandlerActivity extends Activity {
	
	TextView textViewNotification;
	String themeVal;
	/**
	 * Local login record; its login type (student, parent, teacher or admin, compared without
	 * case) chooses which task runs for a notification kind.
	 */
	LoginCredentials checkUsser1;
	CheckUserDBhandler checkUserTypeDB;
	ThemeDataBean themeDataBean;
	/**
	 * Shared by the nested tasks, which assign it right before starting their target screen.
	 * EventAsynchTask declares its own field of the same name and does not use this one.
	 */
	Intent intent; 
	/**
	 * Despite the name, this holds the launching intent's extras, not the framework's saved state.
	 * EventAsynchTask reads "fromdate" from it, so it has to be assigned in onCreate before any
	 * task starts.
	 */
	Bundle savedInstanceState;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before content is set, so this call must stay above
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.gcmnotification);
		
		// The parameter of the same name shadows the field, so "this." is what stores the intent
		// extras rather than the framework bundle.
		this.savedInstanceState= getIntent().getExtras();
		System.out.println("savedInstanceStateBundle= "+this.savedInstanceState);
		// Runs before the kind is checked, so the badge is reset even when no branch below
		// matches.
		clearBadge(getApplicationContext());
		checkUserTypeDB= new CheckUserDBhandler(getApplicationContext());
		new ServerData(GCMNotificationHandlerActivity.this);
		checkUsser1= new LoginCredentials();
		// The fetched record replaces the empty bean created just above; every branch below calls
		// getLoginType on it.
		checkUsser1 = checkUserTypeDB.fetchLoginCredential();
		
		themeDataBean= new ThemeDataBean();
		themeDataBean=checkUserTypeDB.fetchThemeValue();
		themeVal=themeDataBean.getThemeValue();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		Editor edit;
		// A missing key yields "", which reaches the last branch and shows the server-busy toast.
		String notificationHandlerType = pref.getString("N", "");
		edit=pref.edit();
		// The kind is removed and committed right after it is read, so a later launch without a
		// new notification does not repeat the same fetch.
		edit.remove("N").commit();
		
		System.out.println("notificationHandlerType=="+notificationHandlerType);
		
		// Without a connection none of the branches run, and the activity stays open showing its
		// layout.
		if(UtilityMethods._f_chk_internet_conn(getApplicationContext())){
			// Most kinds are matched case-sensitively. "Transport Alert" and "Student Attendance"
			// use equalsIgnoreCase, so "transport alert" also matches, while "remarks" would not
			// match "Remarks". A non-empty kind matching no branch leaves the activity open.
			if(notificationHandlerType.equals("UpdateStudentApp"))
			{
				updateapp();
			}
			else if(notificationHandlerType.equals("Remarks")){
				// Remarks exist only for student and parent logins; any other login type finishes
				// at once.
				if(checkUsser1.getLoginType().equalsIgnoreCase("student")
						|| checkUsser1.getLoginType().equalsIgnoreCase("parent")){
					new RemarkAsynchTask().execute();
				}
				else
					finish();
			}
			else if(notificationHandlerType.equals("Student Circular")){
				// Students and parents share CircularAsynchTask and the student database. Teachers
				// and admins have their own tasks with their own databases and screens. Any other
				// login type gets a toast, and the activity is not finished.
				if(checkUsser1.getLoginType().equalsIgnoreCase("student")){
					new CircularAsynchTask().execute();
				}
				else if(checkUsser1.getLoginType().equalsIgnoreCase("parent")){
					new CircularAsynchTask().execute();
				}
				else if(checkUsser1.getLoginType().equalsIgnoreCase("teacher")){
					new fetchTeacherCurcularAsynchTask().execute();
				}
				else if(checkUsser1.getLoginType().equalsIgnoreCase("admin")){
					new fetchAdminCurcularAsynchTask().execute();
				}
				else 
					Toast.makeText(this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
			else if(notificationHandlerType.equals("Student Event")){
				// Events are fetched only for student and parent logins; other login types close
				// the activity without a request.
				if(checkUsser1.getLoginType().equalsIgnoreCase("student")
						|| checkUsser1.getLoginType().equalsIgnoreCase("parent")){
					new EventAsynchTask().execute();
				}
				else
					finish();
			}
			else if(notificationHandlerType.equals("Student Homework")){
				// Homework is fetched only for student and parent logins; other login types close
				// the activity without a request.
				if(checkUsser1.getLoginType().equalsIgnoreCase("student")
						|| checkUsser1.getLoginType().equalsIgnoreCase("parent")){
					new HomeworkAsynchTask().execute();
				}
				else
					finish();
			}
			else if(notificationHandlerType.equals("Communication")){
				// Teachers read their inbox by employee id through the teacher database. Students
				// and parents read theirs by student id through the student database. Other login
				// types finish.
				if(checkUsser1.getLoginType().equalsIgnoreCase("teacher")){
					new CommunicationTeacherAsynchTask().execute();
				}
				else if(checkUsser1.getLoginType().equalsIgnoreCase("student")){
					new CommunicationAsynchTask().execute();
				}
				
				else if(checkUsser1.getLoginType().equalsIgnoreCase("parent")){
					new CommunicationAsynchTask().execute();
				}
				else 
					finish();
			}
			else if(notificationHandlerType.equals("Issue Book")){	
				// Library data is fetched only for student and parent logins; other login types
				// close the activity without a request.
				if(checkUsser1.getLoginType().equalsIgnoreCase("student")
						|| checkUsser1.getLoginType().equalsIgnoreCase("parent")){
					new fetchBookDataAsynchTask().execute();
				}
				else
					finish();
			}
			else if(notificationHandlerType.equals("News")){
				// The three news tasks differ in the newsfor list they request (1,3 for students
				// and parents, 2,3 for teachers, 1,2,3 for admins) and in the database that stores
				// the result.
				if(checkUsser1.getLoginType().equalsIgnoreCase("student")){
					new fetchSchoolNewsDataAsynchTask().execute();
				}
				else if(checkUsser1.getLoginType().equalsIgnoreCase("parent")){
					new fetchSchoolNewsDataAsynchTask().execute();
				}
				else if(checkUsser1.getLoginType().equalsIgnoreCase("teacher")){
					new fetchSchoolNewsTeacherDataAsynchTask().execute();
				}
				else if(checkUsser1.getLoginType().equalsIgnoreCase("admin")){
					new fetchAdminSchoolNewsDataAsynchTask().execute();
				}
				else 
				{
					Toast.makeText(this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
					finish();
				}
			}
			else if(notificationHandlerType.equalsIgnoreCase("Transport Alert")){
				// Vehicle tracking applies only to student and parent logins; other login types
				// finish without a request.
				if(checkUsser1.getLoginType().equalsIgnoreCase("student"))
					new fetchStopLatLangDataAsynchTask().execute();
				else if(checkUsser1.getLoginType().equalsIgnoreCase("parent"))
					new fetchStopLatLangDataAsynchTask().execute();
				else
					finish();
			}
			else if(notificationHandlerType.equalsIgnoreCase("Student Attendance")){
				// Attendance is fetched only for student and parent logins; other login types
				// finish without a request.
				if(checkUsser1.getLoginType().equalsIgnoreCase("student"))
					new AttendenceAsynchTask().execute();
				else if(checkUsser1.getLoginType().equalsIgnoreCase("parent"))
					new AttendenceAsynchTask().execute();
				else
					finish();
			}
			else if (notificationHandlerType.equals(""))   {
				Toast.makeText(getApplicationContext(), "Seems, server is busy", Toast.LENGTH_LONG).show();
				finish();
			}	
			}
	}
	/**
	 * Shows a three-button dialog. Ok opens the download page in a browser and finishes. Cancel
	 * finishes and shows the home screen. Setting opens the system application settings and only
	 * dismisses the dialog, so this activity stays open behind the settings screen.
	 */
	public void updateapp() {

		
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				GCMNotificationHandlerActivity.this);
		
		
		alertDialogBuilder.setTitle("Aplication Update: New Release");
		
		
		alertDialogBuilder
			.setMessage("To install new app click on OK. First unistall the existing app. Click on setting to go to app setting to uninstall the app."
					+ " Latest release of app can also be downloaded from "+ ServerData.SCHOOL_URL+"/app")
			.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					// open the download page in the browser and close this activity
					String updateURL=ServerData.SCHOOL_URL+"/app";
					Uri uri = Uri.parse(updateURL);
					Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intentLaunchBrowser);
					
					finish();
				}
			  })			
                .setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog,int id) {
					// close the dialog and go to the home screen
					dialog.dismiss();
					finish();
					// After finish, this explicit home intent puts the user on the launcher
					// instead of any screen below this activity. FLAG_ACTIVITY_NEW_TASK lets the
					// launcher start in its own task.
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			   })
			    .setNeutralButton("Setting", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int id) {
			    	startActivityForResult(new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS), 0);
			    	dialog.dismiss();
	            }
	        })
			.setIcon(R.drawable.desktop_icon);	
		
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		
		// show it
		alertDialog.show();
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.gcmnotification, menu);
		return true;
	}
	/**
	 * After the default back handling closes this activity, the user is sent to the home screen
	 * rather than back to a previous screen of the app.
	 */
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	/**
	 * Fetches the event calendar twice, once for the notified month and once with alldata=1. It
	 * stores the two results in separate tables and then asks the user before opening the calendar
	 * screen.
	 */
	public class EventAsynchTask extends AsyncTask<Void, Void, String> {

		private JSONArray eventJsonArray;
		private ProgressDialog progressDialog;
		/**
		 * Shadows the outer activity's intent field; only showDialog assigns it.
		 */
		private Intent intent;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(GCMNotificationHandlerActivity.this, "Please wait", "Getting data ...");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = updateEvents(); 
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			progressDialog.dismiss();
			// updateEvents returns only "success" or "fail", so a failure falls through to the
			// final else and its generic toast. On failure the activity is not finished and
			// remains open behind the toast.
			if(result.equals("server error"))
				Toast.makeText(getApplicationContext(), "Seems, server is busy", Toast.LENGTH_SHORT).show();
			else if(result.equals("ClientProtocolException Exception"))
				Toast.makeText(getApplicationContext(), "Seems, internet is too slow.", Toast.LENGTH_SHORT).show();
			else if(result.equals("UnsupportedEncodingException Exception"))
				Toast.makeText(getApplicationContext(), "Seems, server is busy", Toast.LENGTH_SHORT).show();
			else if(result.equals("IOException"))
				Toast.makeText(getApplicationContext(), "Seems, internet is too slow or not available.", Toast.LENGTH_SHORT).show();
			else if(result.equals("JSON Exception"))
				Toast.makeText(getApplicationContext(), "Seems, server is busy", Toast.LENGTH_SHORT).show();
			else if(result.equals("success")){
				showDialog();
			}
			else
				Toast.makeText(getApplicationContext(), "Seems internet is too slow or server is unavailable", Toast.LENGTH_SHORT).show();
		}
		/**
		 * The first request replaces the month event table in SchoolManagerDBhandler, and the
		 * second replaces the year-wise table in CheckUserDBhandler. If the first fails, "fail" is
		 * returned before the second request is sent. If the second fails, the month table has
		 * already been replaced.
		 */
		public String updateEvents() {

			String SetServerString = "";
			EventDataBean[] eventDataBeanArr = null;
			new SchoolManagerDBhandler(getApplicationContext());
			
			// The "fromdate" extra from the notification is passed unchanged as the date query
			// parameter.
			String dateOfEventMonth = savedInstanceState.getString("fromdate");
			SchoolManagerDBhandler schoolManagerDBhandler = new SchoolManagerDBhandler(GCMNotificationHandlerActivity.this);
			String classId = schoolManagerDBhandler.fetchStudentInfo().getClassid();
			HttpClient Client = new DefaultHttpClient();
			// Same query as URL plus alldata=1; it is used only by the second request, for the
			// year-wise table.
			String URL1 = ServerData.serverUrl+"/mobapps/studenteventdata?date="+dateOfEventMonth + "&classid="+ classId +"&alldata=1" ;
			String URL= ServerData.serverUrl+"/mobapps/studenteventdata?date="+dateOfEventMonth + "&classid="+ classId;
			try {
				HttpGet httpget = new HttpGet(URL);

				// Create a response handler
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler throws for HTTP status codes of 300 and above, so a server
				// error page ends in the catch and returns "fail" instead of being parsed.
				SetServerString = Client.execute(httpget, responseHandler);

				JSONObject eventDataJsonObject = new JSONObject(SetServerString);

				// optJSONArray returns null when the key is absent or not an array; length() on
				// that null throws, and the broad catch turns it into "fail".
				eventJsonArray = eventDataJsonObject.optJSONArray("studenteventcalender");
				EventDataBean[] eventDataBeanArray = new EventDataBean[eventJsonArray.length()];
				eventDataBeanArr = UtilityMethods.initializeEvent(eventJsonArray);

				// reformat each event date
				for (int i = 0; i < eventDataBeanArr.length; i++) {
					EventDataBean array = new EventDataBean();

					array = eventDataBeanArr[i];
					String str = array.getEventdate();

					str = schoolManagerDBhandler.SplitMyString(str);
					str = schoolManagerDBhandler.formateNumber(str);

					array.setEventdate(str);
					eventDataBeanArr[i] = array;
				}

				// Delete runs before insert, so the table ends up holding exactly this response's
				// events and no rows from earlier fetches.
				schoolManagerDBhandler.deleteFromEventInfo();
				schoolManagerDBhandler.addEventData(eventDataBeanArr);
				// This closes only the handler created on the line that declares
				// schoolManagerDBhandler; the instance made just before it is never kept.
				schoolManagerDBhandler.close();
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			
			}
			try {
				HttpGet httpget = new HttpGet(URL1);

				// Create a response handler
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				SetServerString = Client.execute(httpget, responseHandler);

				JSONObject eventDataJsonObject = new JSONObject(SetServerString);

				eventJsonArray = eventDataJsonObject.optJSONArray("studenteventcalender");
				EventDataBean[] eventDataBeanArray = new EventDataBean[eventJsonArray.length()];
				eventDataBeanArr = UtilityMethods.initializeEvent(eventJsonArray);

				CheckUserDBhandler checkUserDBhandler = new CheckUserDBhandler(GCMNotificationHandlerActivity.this);

				// The year-wise table is cleared and refilled from the alldata=1 response, without
				// the date reformatting applied to the month table.
				checkUserDBhandler.deleteFromEventInfoYearWise();
				checkUserDBhandler.addYarWiseEventData(eventDataBeanArr);
				checkUserDBhandler.close();
			}
			catch(Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
		/**
		 * OK opens EventCalenderMain titled "Calendar" and finishes this activity. The dialog is
		 * cancelable, and cancelling it by back or an outside tap leaves this activity open.
		 */
		public void showDialog()
		{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					GCMNotificationHandlerActivity.this);

			// set title
			alertDialogBuilder.setTitle("Event Calendar Update: ");

			// set dialog message
			alertDialogBuilder
			.setMessage("There is a new update in event calendar.")
			.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					intent= new Intent(GCMNotificationHandlerActivity.this, EventCalenderMain.class);
					intent.putExtra("titlevalue", "Calendar");
					startActivity(intent);
					dialog.dismiss();
					finish();
				}
			})
			.setIcon(R.drawable.desktop_icon)
			.setCancelable(true);
			// create alert dialog
			AlertDialog	alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}
	}
	/**
	 * Refreshes the stored route stops for the student's vehicle and then opens the tracking
	 * screen.
	 */
	public class fetchStopLatLangDataAsynchTask extends AsyncTask<Void, Void, String>{

		Intent intent;
		ProgressDialog progressDialog;
		TSMDBManagerManagent tsmdbManagerAdmin ;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(GCMNotificationHandlerActivity.this, "Please wait", "Getting data ...");
		
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchMsgData();

			return responce;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// Both branches dismiss the dialog, and the activity finishes afterwards whatever the
			// result.
			if(result.equals("success")){
				progressDialog.dismiss();
				intent= new Intent(GCMNotificationHandlerActivity.this, StudentTrakerActivity.class);
				intent.putExtra("titlevalue", "Vehicle Tracking");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
			else{
				progressDialog.dismiss();
				Toast.makeText(GCMNotificationHandlerActivity.this, "Seems internet is too slow or server not available" , Toast.LENGTH_LONG).show();
			}
			
			GCMNotificationHandlerActivity.this.finish();
		}
		/**
		 * The route request uses the student profile id. The whole response object, not a named
		 * array, goes to initializeStopLatLang, and the stop table is replaced with the stops it
		 * returns.
		 */
		public String fetchMsgData() {	
			
			SchoolManagerDBhandler schoolManagerDBhandler= new SchoolManagerDBhandler(GCMNotificationHandlerActivity.this);
			StudentInfoBean infoBean=schoolManagerDBhandler.fetchStudentInfo();
			String URL= ServerData.serverUrl + "/mobapps/transport/StudentRouteData?studentprofileid=" + infoBean.getStudentprofileid();
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			try {

				// Create a response handler
				String SetServerString = "";
				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonObject= new JSONObject(SetServerString);
				StopLatLang[] stopLatLang= UtilityMethods.initializeStopLatLang(jsonObject);
				
				schoolManagerDBhandler.deleteFromStopLatLang();
				schoolManagerDBhandler.addStopLatLang(stopLatLang);

			}  catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
	}
	/**
	 * Fetches up to ten news items for newsfor 2,3 and stores them through the teacher database.
	 * It then opens the teacher news screen, or shows a toast, and finishes in both cases.
	 */
	public class fetchSchoolNewsTeacherDataAsynchTask extends AsyncTask<Void, Void, String>{

		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(GCMNotificationHandlerActivity.this, "Please wait", "Getting school news ...");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchSchoolNewsData();

			return responce;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			if(result.equals("success")){
				progressDialog.dismiss();
				// Uses the outer activity's intent field, which this task shares with the other
				// nested tasks.
				intent= new Intent(GCMNotificationHandlerActivity.this, com.belbevo.tsmteacher.SchoolNews.class);
				intent.putExtra("titlevalue", "News");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
			else{
				progressDialog.dismiss();
				Toast.makeText(GCMNotificationHandlerActivity.this, "Seems internet is too slow or server not available" , Toast.LENGTH_LONG).show();
			}
			
			GCMNotificationHandlerActivity.this.finish();
		}

		public String fetchSchoolNewsData() {						
			
			// limit=10 caps the list the server returns; whatever arrives replaces the teacher
			// news table wholesale.
			String URL= ServerData.serverUrl+"/mobapps/schoolnews?newsfor=2,3&limit=10";
			SchoolNewsBean[] schoolNewsBeansArr;
			HttpClient Client = new DefaultHttpClient();

			HttpGet httpget = new HttpGet(URL);
			try {

				// Create a response handler
				String SetServerString = "";
				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject loginJsonObject = new JSONObject(SetServerString);

				JSONArray JSONArrayschoolnewsData= loginJsonObject.optJSONArray("news_data");
				SchoolNewsBean[] schoolNewsBeanArray = new SchoolNewsBean[JSONArrayschoolnewsData.length()];
				// The beans are built by UtilityClass for the teacher bean type; the admin and
				// student tasks use their own helper classes and bean types.
				schoolNewsBeansArr= UtilityClass.initializeSchoolNews(JSONArrayschoolnewsData);
				
				TSMDBManager tsmdbManager= new TSMDBManager(GCMNotificationHandlerActivity.this);

				// Clearing first means a successful but empty response leaves the teacher news
				// table empty.
				tsmdbManager.deleteFromSchoolNewsInfo();
				tsmdbManager.addSchoolNewsInfo(schoolNewsBeansArr);
				
			}  catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}

	}
	/**
	 * Fetches up to ten items for newsfor 1,2,3 into the management database, then opens the
	 * management news screen or shows a toast, and finishes either way.
	 */
	public class fetchAdminSchoolNewsDataAsynchTask extends AsyncTask<Void, Void, String>{

		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(GCMNotificationHandlerActivity.this, "Please wait", "Getting school news ...");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchSchoolNewsData();

			return responce;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			if(result.equals("success")){
				progressDialog.dismiss();
				intent= new Intent(GCMNotificationHandlerActivity.this, com.belbevo.tsmmanagement.SchoolNews.class);
				intent.putExtra("titlevalue", "News");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
			else{
				progressDialog.dismiss();
				Toast.makeText(GCMNotificationHandlerActivity.this, "Seems internet is too slow or server not available" , Toast.LENGTH_LONG).show();
			}
			
			GCMNotificationHandlerActivity.this.finish();
		}

		public String fetchSchoolNewsData() {						
			
			String URL= ServerData.serverUrl+"/mobapps/schoolnews?newsfor=1,2,3&limit=10";
			com.belbevo.beanclassesmanagement.SchoolNewsBean[] schoolNewsBeansArr;
			HttpClient Client = new DefaultHttpClient();

			HttpGet httpget = new HttpGet(URL);
			try {

				// Create a response handler
				String SetServerString = "";
				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject loginJsonObject = new JSONObject(SetServerString);

				JSONArray JSONArrayschoolnewsData= loginJsonObject.optJSONArray("news_data");
				com.belbevo.beanclassesmanagement.SchoolNewsBean[] schoolNewsBeanArray = new  com.belbevo.beanclassesmanagement.SchoolNewsBean[JSONArrayschoolnewsData.length()];
				// ManagementUtilityClass builds the management bean type that TSMDBManagerManagent
				// stores, which is a different class from the teacher and student SchoolNewsBean
				// types.
				schoolNewsBeansArr= ManagementUtilityClass.initializeSchoolNews(JSONArrayschoolnewsData);
				
				TSMDBManagerManagent dbManagerAdmin= new TSMDBManagerManagent(GCMNotificationHandlerActivity.this);

				dbManagerAdmin.deleteFromSchoolNewsInfo();
				dbManagerAdmin.addSchoolNewsInfo(schoolNewsBeansArr);
				
			}  catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}

	}
	
	/**
	 * Student and parent version of the news fetch, with newsfor 1,3. It stores through
	 * SchoolManagerDBhandler and opens the student SchoolNews screen.
	 */
	public class fetchSchoolNewsDataAsynchTask extends AsyncTask<Void, Void, String>{

		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(GCMNotificationHandlerActivity.this, "Please wait", "Getting school news ...");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchSchoolNewsData();

			return responce;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			if(result.equals("success")){
				progressDialog.dismiss();
				intent= new Intent(GCMNotificationHandlerActivity.this, SchoolNews.class);
				intent.putExtra("titlevalue", "News");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
			else{
				progressDialog.dismiss();
				Toast.makeText(GCMNotificationHandlerActivity.this, "Seems internet is too slow or server not available" , Toast.LENGTH_LONG).show();
			}
			
			GCMNotificationHandlerActivity.this.finish();
		}

		public String fetchSchoolNewsData() {						
			SchoolManagerDBhandler schoolManagerDBhandler = new SchoolManagerDBhandler(GCMNotificationHandlerActivity.this);
			// The profile id is read here but is not part of the news URL built below.
			String studentProfileId=schoolManagerDBhandler.fetchStudentInfo().getStudentprofileid();
			String URL= ServerData.serverUrl+"/mobapps/schoolnews?newsfor=1,3&limit=10";
			com.belbevo.beanclasses.SchoolNewsBean[] schoolNewsBeansArr;
			HttpClient Client = new DefaultHttpClient();

			HttpGet httpget = new HttpGet(URL);
			try {

				// Create a response handler
				String SetServerString = "";
				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject loginJsonObject = new JSONObject(SetServerString);

				JSONArray JSONArrayschoolnewsData= loginJsonObject.optJSONArray("news_data");
				com.belbevo.beanclasses.SchoolNewsBean[] schoolNewsBeanArray = new com.belbevo.beanclasses.SchoolNewsBean[JSONArrayschoolnewsData.length()];
				schoolNewsBeansArr= UtilityMethods.initializeSchoolNews(JSONArrayschoolnewsData);
				
				// A second handler instance performs the delete and insert; the first one was used
				// only to read the student record.
				SchoolManagerDBhandler schoolManagerDBhandler1= new SchoolManagerDBhandler(GCMNotificationHandlerActivity.this);

				schoolManagerDBhandler1.deleteFromSchoolNewsInfo();
				schoolManagerDBhandler1.addSchoolNewsInfo(schoolNewsBeansArr);
			}  catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}

	}
	
	/**
	 * Refreshes a teacher's inbox and opens the teacher communication screen on success. In both
	 * outcomes the dialog is dismissed and the activity finishes.
	 */
	class CommunicationTeacherAsynchTask extends AsyncTask<Void, Void, String>{

		ProgressDialog progressDialog=null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(GCMNotificationHandlerActivity.this, "Please wait", "loading ...");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchcommunication();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			progressDialog.dismiss();
			if(result.equals("success")){

				intent= new Intent(GCMNotificationHandlerActivity.this, com.belbevo.tsmteacher.CommunicationActivity.class);
				startActivity(intent);
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Seems, there is some problem in internet or server unavailable", Toast.LENGTH_LONG).show();
			}
			
			GCMNotificationHandlerActivity.this.finish();
		}

		public String fetchcommunication() {
			HttpClient Client = new DefaultHttpClient();
			
			TSMDBManager tsmDBhandler = new TSMDBManager(GCMNotificationHandlerActivity.this);
			TeacherInfoBean teacherInfoBean= tsmDBhandler.fetchTeachersInfo();
			
			// The teacher's employee id comes from the local teacher record and is sent as the
			// teacherid parameter.
			String URL = ServerData.serverUrl+"/mobapps/teacher/inboxservice?teacherid="+teacherInfoBean.getEmployeeid();

			HttpGet httpget = new HttpGet(URL);
			try {
				// Create a response handler
				String SetServerString = "";
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonObject= new JSONObject(SetServerString);
				// getJSONArray, unlike optJSONArray, throws JSONException when "comunicationdata"
				// is missing; the catch turns that into "fail" before the stored inbox is touched.
				JSONArray jsonArray= jsonObject.getJSONArray("comunicationdata");
				CommunicationDataBean[] communicationInfoBeans=new CommunicationDataBean[jsonArray.length()];
				CommunicationDataBean[] communicationInfoBeansArr= UtilityClass.initializeCommunicationData(jsonArray);

				// Clears the teacher inbox table before inserting the parsed messages, so it
				// mirrors only this response.
				tsmDBhandler.deleteFromCommunicationTable();				
				tsmDBhandler.addCommunicationDetail(communicationInfoBeansArr);
				tsmDBhandler.close();
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
	}
	
	/**
	 * Refreshes the student's remaining-book data and opens the library screen.
	 */
	class fetchBookDataAsynchTask extends AsyncTask<Void, Void, String>{

		ProgressDialog progressDialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(GCMNotificationHandlerActivity.this, "Please wait", "Getting book data ...");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = getBookData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// getBookData returns only "success" or "fail", so the final else is not reached by
			// it. Neither of the two reachable branches calls finish, so this activity stays
			// beneath LibraryMainActivity or behind the toast.
			if(result.equals("success")){
				progressDialog.dismiss();
				
				intent= new Intent(GCMNotificationHandlerActivity.this, LibraryMainActivity.class);
				intent.putExtra("titlevalue", "Library");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
			else if(result.equals("fail")){
				progressDialog.dismiss();
				Toast.makeText(GCMNotificationHandlerActivity.this, "Seems internet is too slow or server not available" , Toast.LENGTH_LONG).show();
			}
			else
				GCMNotificationHandlerActivity.this.finish();
		}

		public String getBookData()
		{		
			StudentInfoBean studentInfoBean = new StudentInfoBean();
			String SetServerString = "";
			HttpClient Client = new DefaultHttpClient();
			
			try
			{
				SchoolManagerDBhandler schoolManagerDBhandler= new SchoolManagerDBhandler(GCMNotificationHandlerActivity.this);
				studentInfoBean=schoolManagerDBhandler.fetchStudentInfo();

				// The library request is keyed by student_id, whereas remarks and transport use
				// the student profile id.
				String URL= ServerData.serverUrl+"/mobapps/studentlibrary?studentid="+studentInfoBean.getStudent_id();

				HttpGet httpget = new HttpGet(URL);

				// Create a response handler
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonObject= new JSONObject(SetServerString);
				JSONArray bookTypeJsonArray = jsonObject.optJSONArray("bookdata");
				// An empty "bookdata" array skips the delete and insert, so the stored book data
				// stays as it was and "success" is still returned. A missing array throws on
				// length() and yields "fail".
				if(bookTypeJsonArray.length()>0){
					BookTypeDataRemaining[] bookTypeDataRemainings= new BookTypeDataRemaining[bookTypeJsonArray.length()];
					BookTypeDataRemaining[] bookTypeDataRemainingsArr= UtilityMethods.initializeBookTypeRemaining(bookTypeJsonArray);

					schoolManagerDBhandler.deleteFromBookTypeRemaining();
					schoolManagerDBhandler.addBookTypeRemaining(bookTypeDataRemainingsArr);
					schoolManagerDBhandler.close();
				}
			}catch(Exception e)
			{
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
	}
	
	/**
	 * Student and parent inbox refresh. It is keyed by student_id, stored through
	 * SchoolManagerDBhandler using the beanclasses communication type, and then the student
	 * CommunicationActivity is opened.
	 */
	class CommunicationAsynchTask extends AsyncTask<Void, Void, String>{

		ProgressDialog progressDialog=null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(GCMNotificationHandlerActivity.this, "Please wait", "loading ...");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchcommunication();

			return responce;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			progressDialog.dismiss();
			if(result.equals("success")){

				intent= new Intent(GCMNotificationHandlerActivity.this, CommunicationActivity.class);
				intent.putExtra("titlevalue", "Communicate");
				startActivity(intent);
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Seems, there is some problem in internet or server unavailable", Toast.LENGTH_LONG).show();
			}
			
			GCMNotificationHandlerActivity.this.finish();
		}

		public String fetchcommunication() {
			HttpClient Client = new DefaultHttpClient();
			SchoolManagerDBhandler schoolManagerDBhandler= new SchoolManagerDBhandler(GCMNotificationHandlerActivity.this);
			StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();

			String URL =  ServerData.serverUrl+"/mobapps/studentinbox?studentid="+studentInfoBean.getStudent_id();
			HttpGet httpget = new HttpGet(URL);

			try {
				// Create a response handler
				String SetServerString = "";
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonObject= new JSONObject(SetServerString);
				// A missing "comunicationdata" key throws here, so the old inbox rows are kept and
				// "fail" is returned.
				JSONArray jsonArray= jsonObject.getJSONArray("comunicationdata");
				com.belbevo.beanclasses.CommunicationDataBean[] communicationInfoBeans=new com.belbevo.beanclasses.CommunicationDataBean[jsonArray.length()];
				com.belbevo.beanclasses.CommunicationDataBean[] communicationInfoBeansArr= UtilityMethods.initializeCommunicationData(jsonArray);

				schoolManagerDBhandler.deleteFromCommunicationTable();
				schoolManagerDBhandler.addCommunicationDetail(communicationInfoBeansArr);
				schoolManagerDBhandler.close();
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
	}
	
	/**
	 * Refreshes homework for the student's class, section and academic year, opens
	 * HomeWorkNewView, and finishes in all cases.
	 */
	class HomeworkAsynchTask extends AsyncTask<Void, Void, String>{

		ProgressDialog progressDialog=null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(GCMNotificationHandlerActivity.this, "Please wait", "loading ...");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchHomework();

			return responce;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			progressDialog.dismiss();
			if(result.equals("success")){

				// Any exception from starting the screen is swallowed, and execution still reaches
				// finish below.
				try {
					intent= new Intent(GCMNotificationHandlerActivity.this, HomeWorkNewView.class);
					intent.putExtra("titlevalue", "Homework");
					startActivity(intent);
				} catch (Exception e) {
				}
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Seems, there is some problem in internet or server unavailable", Toast.LENGTH_LONG).show();
			}
			
			GCMNotificationHandlerActivity.this.finish();
		}

		public String fetchHomework() {
			HttpClient Client = new DefaultHttpClient();
			SchoolManagerDBhandler schoolManagerDBhandler= new SchoolManagerDBhandler(GCMNotificationHandlerActivity.this);
			StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();

			// The query combines classid, academciyearid and sectionid from the stored student
			// record; alldata=1 is added as well.
			String URL= ServerData.serverUrl +"/mobapps/studenthomework?classid="+studentInfoBean.getClassid()+"&academciyearid="+studentInfoBean.getAcademciyearid()+"&sectionid="+studentInfoBean.getSectionid()+"&alldata=1";
			
			HttpGet httpget = new HttpGet(URL);

			try {
				// Create a response handler
				String SetServerString = "";
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonObject= new JSONObject(SetServerString);
				// Reads the "studentassignment" array; a missing key throws JSONException, which
				// becomes "fail" before the homework table is cleared.
				JSONArray jsonArray= jsonObject.getJSONArray("studentassignment");
				HomeWorkBean[] homeWorkBeans=new HomeWorkBean[jsonArray.length()];
				HomeWorkBean[] homeWorkBeansArr= UtilityMethods.initializeHomeWork(jsonArray);

				schoolManagerDBhandler.deleteFromHomeworkInfo();
				schoolManagerDBhandler.addHomeworkData(homeWorkBeansArr);
				schoolManagerDBhandler.close();
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
	}
	
	/**
	 * Fetches the circulars for the teacher's current academic year into the teacher database,
	 * opens CircularMain on success, and finishes in both cases.
	 */
	class fetchTeacherCurcularAsynchTask extends AsyncTask<Void, String, String>{		

		ProgressDialog progressDialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(GCMNotificationHandlerActivity.this, "Please wait !", "Getting circulars ...");
			
		}

		@Override
		protected String doInBackground(Void... params) {

			// All the work sits in doInBackground itself, including reading the teacher record,
			// rather than in a helper method as in the other tasks.
			String URI;
			String SetServerString;
			TSMDBManager tsmdbManager=new TSMDBManager(GCMNotificationHandlerActivity.this);
			TeacherInfoBean teacherInfoBean = tsmdbManager.fetchTeachersInfo();
			String acadmicYearID=teacherInfoBean.getCurrentacademicyearid();
			URI = ServerData.serverUrl +"/mobapps/teacher/circularservices?academicyearid="+acadmicYearID;
			CircularBean[] circularBeansArray;

			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(URI);

			SetServerString ="";
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				SetServerString = httpClient.execute(httpGet, responseHandler);
				JSONObject jsonObject = new JSONObject(SetServerString);
				// optJSONArray yields null for a missing "studentcircular" key; what happens then
				// depends on UtilityClass.initializeCirculars, and any exception it throws is
				// caught as "fail".
				JSONArray jsonArrayCircular = jsonObject.optJSONArray("studentcircular");
				circularBeansArray = UtilityClass.initializeCirculars(jsonArrayCircular);

				// Existing teacher circulars are deleted only after parsing succeeds, so a failed
				// request keeps the old rows.
				tsmdbManager.deleteFromCircularInfo();
				tsmdbManager.addCircularData(circularBeansArray);
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			progressDialog.dismiss();

			if(result.equals("success") ){
				intent = new Intent(GCMNotificationHandlerActivity.this, CircularMain.class);
				intent.putExtra("titlevalue", "Circular");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}

			else{

				Toast.makeText(GCMNotificationHandlerActivity.this, "Seems server is busy or internet is slow" , Toast.LENGTH_LONG).show();
			}
			
			GCMNotificationHandlerActivity.this.finish();
		}
	}
	/**
	 * Admin counterpart of the teacher circular task. It calls the same teacher circularservices
	 * endpoint with the admin's current academic year and stores through TSMDBManagerManagent. It
	 * opens the management Circular screen.
	 */
	class fetchAdminCurcularAsynchTask extends AsyncTask<Void, String, String>{		

		ProgressDialog progressDialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(GCMNotificationHandlerActivity.this, "Please wait !", "Getting circulars ...");
			
		}

		@Override
		protected String doInBackground(Void... params) {

			String URI;
			String SetServerString;
			TSMDBManagerManagent tsmdbManager=new TSMDBManagerManagent(GCMNotificationHandlerActivity.this);
			// Although named teacherInfoBean, this is the admin record from the management
			// database.
			AdminInfoBean teacherInfoBean = tsmdbManager.fetchAdminInfo();
			String acadmicYearID=teacherInfoBean.getCurrentacademicyearid();
			URI = ServerData.serverUrl +"/mobapps/teacher/circularservices?academicyearid="+acadmicYearID;
			com.belbevo.beanclassesmanagement.CircularBean[] circularBeansArray;

			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(URI);

			SetServerString ="";
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				SetServerString = httpClient.execute(httpGet, responseHandler);
				JSONObject jsonObject = new JSONObject(SetServerString);
				JSONArray jsonArrayCircular = jsonObject.optJSONArray("studentcircular");
				// ManagementUtilityClass builds the management CircularBean type that
				// TSMDBManagerManagent expects.
				circularBeansArray = ManagementUtilityClass.initializeCircluar(jsonArrayCircular);

				tsmdbManager.deleteFromCircularInfo();
				tsmdbManager.addCircularData(circularBeansArray);
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			progressDialog.dismiss();

			if(result.equals("success") ){
				intent = new Intent(GCMNotificationHandlerActivity.this, com.belbevo.tsmmanagement.Circular.class);
				intent.putExtra("titlevalue", "Circular");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}

			else{

				Toast.makeText(GCMNotificationHandlerActivity.this, "Seems server is busy or internet is slow" , Toast.LENGTH_LONG).show();
			}
			
			GCMNotificationHandlerActivity.this.finish();
		}
	}
	
	/**
	 * Student and parent circular refresh for the class, section and academic year. It opens the
	 * student Circular screen on success and finishes either way.
	 */
	class CircularAsynchTask extends AsyncTask<Void, Void, String>{

		ProgressDialog progressDialog=null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(GCMNotificationHandlerActivity.this, "Please wait", "loading ...");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchCircular();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			progressDialog.dismiss();
			if(result.equals("success")){

				intent= new Intent(GCMNotificationHandlerActivity.this, Circular.class);
				intent.putExtra("titlevalue", "Circular");
				startActivity(intent);
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Seems, there is some problem in internet or server unavailable", Toast.LENGTH_LONG).show();
			}
			
			GCMNotificationHandlerActivity.this.finish();
		}

		public String fetchCircular()
		{
			HttpClient Client = new DefaultHttpClient();
			SchoolManagerDBhandler schoolManagerDBhandler= new SchoolManagerDBhandler(GCMNotificationHandlerActivity.this);
			StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();

			String URL= ServerData.serverUrl +"/mobapps/studentcircular?classid="+studentInfoBean.getClassid()+"&academciyearid="+studentInfoBean.getAcademciyearid()+"&sectionid="+studentInfoBean.getSectionid();
			HttpGet httpget = new HttpGet(URL);

			try {
				// Create a response handler
				String SetServerString = "";
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonObject= new JSONObject(SetServerString);
				// getJSONArray throws when "studentcircular" is missing, which keeps the stored
				// circulars and returns "fail".
				JSONArray jsonArray= jsonObject.getJSONArray("studentcircular");
				com.belbevo.beanclasses.CircularBean[] circularBeans=new com.belbevo.beanclasses.CircularBean[jsonArray.length()];
				com.belbevo.beanclasses.CircularBean[] circularBeansArr= UtilityMethods.initializeCircluar(jsonArray);					

				schoolManagerDBhandler.deleteFromCircularInfo();
				schoolManagerDBhandler.addCircularData(circularBeansArr);
				schoolManagerDBhandler.close();

			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
	}
	/**
	 * Replaces the stored attendance with the server's data for the current date and opens the
	 * attendance screen. Unlike most tasks, it finishes only on success; on failure the activity
	 * stays behind the toast.
	 */
	class AttendenceAsynchTask extends AsyncTask<Void, Void, String>{

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(GCMNotificationHandlerActivity.this, "Please Wait!", "Getting data..");
			System.out.println();
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchNewAttendenceData();

			return responce;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			progressDialog.dismiss();

			if(result.equals("success")){
				intent = new Intent(GCMNotificationHandlerActivity.this, Attendence.class);
				intent.putExtra("titlevalue", "Attendence");

				startActivity(intent);
				finish();
			}
			else {
				Toast.makeText(getApplicationContext(), "Seems internet is too slow or server is unavailable", Toast.LENGTH_LONG).show();
			}
		}

		public String fetchNewAttendenceData() {

			SchoolManagerDBhandler dBhandler;

			StudentInfoBean studentInfoBean;

			// A TreeMap keeps its integer keys sorted, but the map is replaced by whatever
			// initializeAttendence returns a few lines below.
			Map<Integer,String> attendMap=new TreeMap<Integer,String>();

			HttpClient Client;
			try {
				Client = new DefaultHttpClient();

				HttpGet httpget;
				dBhandler = new SchoolManagerDBhandler(GCMNotificationHandlerActivity.this);

				studentInfoBean = new StudentInfoBean();

				String studentID = dBhandler.fetchStudentInfo().getStudent_id();
				String newDateStr = UtilityMethods.extractCurrentDate();
				// Every slash in the current-date string becomes a hyphen before the string is
				// used as the date parameter.
				newDateStr=newDateStr.replace('/', '-');

				String URL=ServerData.serverUrl+"/mobapps/studentattendancedata?date="+newDateStr +"&studentid="+studentID;
				httpget= new HttpGet(URL);				

				String SetServerString="";

				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				SetServerString = Client.execute(httpget, responseHandler);
				
				JSONObject loginJsonObject = new JSONObject(SetServerString);
				
				JSONArray attendenceJSONArray=loginJsonObject.optJSONArray("studentattendance");				
					attendMap.clear();
				attendMap= UtilityMethods.initializeAttendence(attendenceJSONArray);

				dBhandler.deleteFromAttendInfo();
				dBhandler.addAttendenceInfo(attendMap);
				dBhandler.close();
			}catch (ClientProtocolException e) {
				e.printStackTrace();
				return "fail";
			} catch (IOException e) {
				e.printStackTrace();
				return "fail";
			} catch (JSONException e) {
				e.printStackTrace();
				return "fail";
			}   catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
	}
	
	/**
	 * Refreshes the student's daily remarks by profile id, opens the Remarks screen on success,
	 * and finishes either way.
	 */
	class RemarkAsynchTask extends AsyncTask<Void, Void, String>{

		ProgressDialog progressDialog=null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(GCMNotificationHandlerActivity.this, "Please wait", "loading ...");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchRemarks();

			return responce;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			progressDialog.dismiss();
			if(result.equals("success")){

				intent= new Intent(GCMNotificationHandlerActivity.this, Remarks.class);
				intent.putExtra("titlevalue", "Remark");
				startActivity(intent);
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Seems, there is some problem in internet or server unavailable", Toast.LENGTH_LONG).show();
			}
			
			GCMNotificationHandlerActivity.this.finish();
		}

		public String fetchRemarks() {
			HttpClient Client = new DefaultHttpClient();
			SchoolManagerDBhandler schoolManagerDBhandler= new SchoolManagerDBhandler(GCMNotificationHandlerActivity.this);
			StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();

			String URL = ServerData.serverUrl+"/mobapps/studentremarksdata?studentprofileid="+studentInfoBean.getStudentprofileid();
			HttpGet httpget = new HttpGet(URL);

			try {
				// Create a response handler
				String SetServerString = "";
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonObject= new JSONObject(SetServerString);
				// getJSONArray throws when "studentdailyremarks" is absent, so the stored remarks
				// are kept and "fail" is returned.
				JSONArray jsonArray= jsonObject.getJSONArray("studentdailyremarks");
				RemarksBean[] remarksBeans=new RemarksBean[jsonArray.length()];
				RemarksBean[] remarksBeansArr= UtilityMethods.initializeRemarks(jsonArray);

				// Remarks are cleared right before the parsed ones are inserted, so the table
				// reflects only this response.
				schoolManagerDBhandler.deleteFromRemarksInfo();				
				schoolManagerDBhandler.addReamrksInfo(remarksBeansArr);
				schoolManagerDBhandler.close();
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
	}
	/**
	 * Resets the unread count in two places: the stored badge count rows are deleted, and
	 * Splash.addBadge is called with 0 for the launcher badge. The database uses the application
	 * context, while the badge call uses the context passed in.
	 */
	public void clearBadge(Context context) {
		
		SchoolManagerDBhandler schoolManagerDBhandler = new SchoolManagerDBhandler(
				getApplicationContext());
		
		schoolManagerDBhandler.deleteFromBadgeCount1();
		Splash splash = new Splash();
		splash.addBadge(context, 0);
	}
}
