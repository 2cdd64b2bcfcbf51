package com.belbevo.Main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.AchievementBean;
import com.belbevo.beanclasses.BookTypeBean;
import com.belbevo.beanclasses.ColorBean;
import com.belbevo.beanclasses.CommunicationToMapBean;
import com.belbevo.beanclasses.DownloasDataBean;
import com.belbevo.beanclasses.HomeIconeBean;
import com.belbevo.beanclasses.HomeWorkBean;
import com.belbevo.beanclasses.RemarksBean;
import com.belbevo.beanclasses.SchoolInfoBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclasses.ThemeDataBean;
import com.belbevo.beanclasses.TransportDetailBean;
import com.belbevo.beanclasses.UsedSchoolInfoBean;
import com.belbevo.beanclasses.WeeklyDayStatusBean;
import com.belbevo.beanclassesmanagement.AcademicYearInfoBean;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesmanagement.DepartmentInfoBean;
import com.belbevo.beanclassesmanagement.LoginCredentials;
import com.belbevo.beanclassesteacher.AttendanceStatusBean;
import com.belbevo.beanclassesteacher.BDayBean;
import com.belbevo.beanclassesteacher.CircularBean;
import com.belbevo.beanclassesteacher.ClassNameBean;
import com.belbevo.beanclassesteacher.ClassNameSectionBean;
import com.belbevo.beanclassesteacher.CommunicationDataBean;
import com.belbevo.beanclassesteacher.CommunicationTypeBean;
import com.belbevo.beanclassesteacher.DailyRemarksBean;
import com.belbevo.beanclassesteacher.HomeWorkTypeBean;
import com.belbevo.beanclassesteacher.RemarksCategoryBean;
import com.belbevo.beanclassesteacher.SchoolNewsBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.beanclassesteacher.TeachersNameBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;
import com.belbevo.tsmteacherdatabase.TSMDBManager;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each task below is an inner class, so it reads and writes this activity's fields directly. That
 * is how the credentials found by checkDataBase reach the background login code without being
 * passed as parameters.
 */
public class Splash extends Activity {
	private static final String TAG = null;
	/**
	 * Delay in milliseconds before the startup decision runs. It is 1000 by default and is raised
	 * to 9000 only when the HTML splash page is shown. Because it is static, a raised value stays
	 * for later instances of this activity in the same process.
	 */
	private static int DISPLAY_DURATION = 1000;
			
	/**
	 * Row count of UsedSchoolInfo, set as a side effect of checkDataBaseOfSchoolInfo.
	 * fetchMultiSchoolInfoAsynchTsk later reads it: any value above zero sends the user to
	 * LoginInfo even when the server lists several schools.
	 */
	int usedSchoolInfoCount;

	SchoolManagerDBhandler dBhandler;
	Intent intent;
	/**
	 * Set to 1 by checkDataBase when any of the three login tables has a row, otherwise 0.
	 * onCreate branches on this value.
	 */
	int dataBaseExist;
	TSMDBManager tsmdbManager;
	TSMDBManagerManagent dbManagerAdmin;
	/**
	 * loginType and the two strings below stay null until checkDataBase finds a stored row. After
	 * that they hold that row's values, and the login tasks use them to build request URLs and to
	 * save the credentials again after the local database is wiped.
	 */
	String loginType;
	String loginNameString;
	String loginpassString;
	CheckUserDBhandler checkUserType;
	/**
	 * Created in onCreate on the main thread, so the delayed Runnable posted through it also runs
	 * on the main thread. That is why it may show toasts and start activities directly.
	 */
	Handler handler;

	/**
	 * Builds the splash UI, clears old notification badges, creates the four database helpers, and
	 * schedules the startup decision after DISPLAY_DURATION milliseconds. The helpers must exist
	 * before the Runnable fires, because checkDataBase and checkDataBaseOfSchoolInfo use them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar must be turned off before setContentView; Android rejects
		// requestWindowFeature once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.splash);

		// Clearing runs on every launch, so notifications and badge counts from the previous
		// session are gone before fresh counts are computed by a login task.
		clearBadge(getApplicationContext());
		WebView webView =(WebView) findViewById(R.id.webView1);
		// The HTML splash page and the 9000 ms delay apply only when this comparison of two fixed
		// strings matches, ignoring case. Otherwise the web view is hidden and the 1000 ms default
		// stays.
		if(("dpsbal").equalsIgnoreCase("stg"))
		{
			webView.setVisibility(View.VISIBLE) ;
			// This must be assigned before postDelayed below reads DISPLAY_DURATION, because the
			// delay value is taken when the Runnable is posted.
			DISPLAY_DURATION =9000;
			webView.getSettings().setJavaScriptEnabled(true);
			
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
	        webView.setScrollbarFadingEnabled(false);
			webView.getSettings().setBuiltInZoomControls(false);
			webView.getSettings().setSupportZoom(false);
			webView.setVerticalScrollBarEnabled(false);
			webView.setHorizontalScrollBarEnabled(false);
			// Loads a page bundled in the app's assets folder, so no network is needed to show it.
			// JavaScript is enabled just above so that page's scripts can run.
			webView.loadUrl("file:///android_asset/Mobile App Splash Screen.html");
			
		}
		else
		{
			webView.setVisibility(View.GONE) ; 
		}
		
	
		// These helpers are fields because the delayed Runnable, checkDataBase and several inner
		// tasks share them; creating them here guarantees they are non-null when the Runnable
		// runs.
		handler = new Handler();
		dBhandler = new SchoolManagerDBhandler(this);
		tsmdbManager = new TSMDBManager(this);
		dbManagerAdmin = new TSMDBManagerManagent(this);
		checkUserType = new CheckUserDBhandler(getApplicationContext());
		// Runs once after the delay. checkDataBase must come first because it fills loginType and
		// the credential fields that the role tasks below depend on.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				dataBaseExist = checkDataBase();
				int existDataBaseForSchoolInfo = checkDataBaseOfSchoolInfo();
				// No stored login of any role. The school list is fetched if the device is online.
				// Offline, only a toast appears and the splash screen stays open with nothing else
				// scheduled.
				if (dataBaseExist == 0) {
					if (existDataBaseForSchoolInfo == 0 || dataBaseExist == 0) {
				

						// _f_chk_internet_conn gates every network task here, so offline launches
						// never start an AsyncTask from this branch.
						if (UtilityMethods._f_chk_internet_conn(Splash.this)) {
							new fetchMultiSchoolInfoAsynchTsk().execute();
						} else {
							Toast.makeText(getApplicationContext(),
									"internet/wi-fi not available",
									Toast.LENGTH_LONG).show();

						}

					} else {
						// ServerData is built from this activity before LoginInfo starts; the
						// login tasks later build URLs from ServerData.serverUrl.
						new ServerData(Splash.this);
						intent = new Intent(Splash.this, LoginInfo.class);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in, 0);
						finish();
					}

				} else if (dataBaseExist == 1) {
					new ServerData(Splash.this);
					if (UtilityMethods._f_chk_internet_conn(Splash.this)) {
						if (UtilityMethods._f_chk_internet_conn(Splash.this)) {

							// This refresh only rewrites the school tables and rebuilds
							// ServerData. It does not navigate, so the role login task started
							// next decides which screen follows.
							new fetchMultiSchoolInfoAsynchTsk1().execute();

						}
					
					
						System.out.println("loginType**********%%%%=="+loginType);
						// loginType comes from the stored row and is matched ignoring case against
						// student, teacher, admin and parent. A null or any other value shows the
						// permission toast and leaves the user on the splash screen.
						if(loginType !=null){
						if (loginType.equalsIgnoreCase("student")) {
							new LoginAsynchTask().execute();
						} else if (loginType.equalsIgnoreCase("teacher")) {
							new LoginTeacherAsynchTask().execute();
						} 
						else if (loginType.equalsIgnoreCase("admin")) {
							new LoginAdminAsynchTask().execute();
						} else if (loginType.equalsIgnoreCase("parent")) {
							new FamilyLoginAsynchTask().execute();
						} else {
							Toast.makeText(getApplicationContext(),"you don't have permission to access App",Toast.LENGTH_LONG).show();
						}
						}
						else
						{
							Toast.makeText(getApplicationContext(),"you don't have permission to access App",Toast.LENGTH_LONG).show();
						}
					} else {
						// Offline with a stored login: no authentication is tried, and the home
						// screen opens on whatever data is already in the local databases.
						openHomeScreen();
					}
				}

			}

		}, DISPLAY_DURATION);
	}

	/**
	 * This methos would tell about is data base existance
	 */
	public int checkDataBase() {

		// Returns 1 when the Login, LoginTeacher or LoginAdmin table has at least one row, and
		// copies the name, password and type from the first row of the first non-empty table into
		// the activity fields. All three queries run before any row is read. If one of them throws
		// SQLiteException, for example because a table does not exist yet, the method returns 0
		// and the fields keep their old values.
		int hasdata = 0;
		try {
			// checking Student mobile app database
			SQLiteDatabase checkStudentDB = dBhandler.getWritableDatabase();
			String selectStudentQuery = "SELECT  * FROM Login";
			Cursor studentCursor = checkStudentDB.rawQuery(selectStudentQuery,
					null);
			int studentCount = studentCursor.getCount();
			// moveToFirst positions the cursor on row 0 so the getString calls below read the
			// first stored login. On an empty table it returns false, and the count checks keep
			// that cursor from being read.
			studentCursor.moveToFirst();
			// checking Teacher mobile app database
			SQLiteDatabase checkTeachertDB = tsmdbManager
					.getWritableDatabase();
			String selectTeacherQuery = "SELECT  * FROM LoginTeacher";
			Cursor teacherCursor = checkTeachertDB.rawQuery(selectTeacherQuery,
					null);
			int teacherCount = teacherCursor.getCount();
			teacherCursor.moveToFirst();
			
			// checking Admin mobile app database
			SQLiteDatabase checkAdmintDB = dbManagerAdmin
					.getWritableDatabase();
			String selectAdminQuery = "SELECT  * FROM LoginAdmin";
			Cursor adminCursor = checkAdmintDB.rawQuery(selectAdminQuery,
					null);
			int adminCount = adminCursor.getCount();
			adminCursor.moveToFirst();

			// The order of the checks sets the precedence: student, then teacher, then admin. For
			// example, with one student row and one teacher row, the student credentials are used
			// and only LoginAsynchTask is started.
			if (studentCount > 0) {
				loginNameString = studentCursor.getString(studentCursor.getColumnIndex("logingName"));
				loginpassString = studentCursor.getString(studentCursor.getColumnIndex("loginpass"));
				loginType = studentCursor.getString(studentCursor.getColumnIndex("loginType"));
				hasdata = 1;
			} else {
				hasdata = 0;
				
				if (teacherCount > 0) {
					loginNameString = teacherCursor.getString(teacherCursor.getColumnIndex("logingName"));
					loginpassString = teacherCursor.getString(teacherCursor.getColumnIndex("loginpass"));
					loginType = teacherCursor.getString(teacherCursor.getColumnIndex("loginType"));
					hasdata = 1;
				} else {
					hasdata = 0;
					if (adminCount > 0) {
						// The admin table uses the column names loginName and loginPass, while the
						// student and teacher tables use logingName and loginpass. The names
						// passed to getColumnIndex must match each table exactly.
						loginNameString = adminCursor.getString(adminCursor.getColumnIndex("loginName"));
						loginpassString = adminCursor.getString(adminCursor.getColumnIndex("loginPass"));
						loginType = adminCursor.getString(adminCursor.getColumnIndex("loginType"));
						hasdata = 1;
					} else {
						hasdata = 0;
						// The three database handles are closed only when all three tables are
						// empty. In the other cases they stay open for the login task that
						// follows.
						checkStudentDB.close();
						checkTeachertDB.close();
						checkAdmintDB.close();
					}
				}
			}
		} catch (SQLiteException e) {
			System.out.println();
		}

		return hasdata;
	}

	/**
	 * Returns 1 only when both UsedSchoolInfo and SchoolInfo have rows, and also stores the
	 * UsedSchoolInfo count in usedSchoolInfoCount. For example, one used school and zero school
	 * rows gives 0. A SQLiteException leaves the result at 0, and usedSchoolInfoCount keeps its
	 * earlier value if the first query failed.
	 */
	public int checkDataBaseOfSchoolInfo() {
		int hasdata = 0;
		try {
			SQLiteDatabase checkDB = checkUserType.getWritableDatabase();
			String selectQuery1 = "SELECT  * FROM UsedSchoolInfo";
			Cursor cursor = checkDB.rawQuery(selectQuery1, null);
			usedSchoolInfoCount = cursor.getCount();
			String selectQuery2 = "SELECT  * FROM SchoolInfo";
			Cursor cursor1 = checkDB.rawQuery(selectQuery2, null);
			int schoolInfoCount = cursor1.getCount();

			cursor.moveToFirst();
			if (usedSchoolInfoCount > 0) {
				if (schoolInfoCount > 0) {
					hasdata = 1;
				} else {
					hasdata = 0;
				}
			} else {

				hasdata = 0;
			}
			checkDB.close();
		} catch (SQLiteException e) {
			System.out.println();
		}
		return hasdata;
	}

	/**
	 * Inflates the splash menu resource into the options menu. Returning true lets the menu be
	 * shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splash, menu);
		return true;
	}

	protected void onResume() {
		super.onResume();

	}

	/**
	 * Asks Google Cloud Messaging for a registration id. If the returned id is empty, it falls
	 * back to the value saved under REGID in the default shared preferences. An IOException leaves
	 * the result as the empty string it started with. The register call blocks on the network, so
	 * this is called only from the doInBackground code of the tasks.
	 */
	public String registerDeviceInBackGround() {
		GoogleCloudMessaging gcm = null;
		String regid = "";
		
		int attempt = 0;
		String message;
		try {
			if (attempt == 0) {
				gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
			}
			regid = gcm.register("YOUR_GCM_SENDER_ID");
			   message = "Device registered, registration ID=" + regid;
			if(regid.isEmpty())
			{
				  regid=PreferenceManager.getDefaultSharedPreferences(this).getString("REGID", "");
				
			}

		} catch (IOException ex) {
			message = "Error :" + ex.getMessage();
		}
		
		return regid;
	}

	/**
	 * Opens the main screen for a logged-in user and finishes the splash so Back does not return
	 * to it. A stored theme value of "1", compared ignoring case, selects HomeScreen; any other
	 * value selects MainActivity. A new CheckUserDBhandler is created here because a task may run
	 * this after the field was replaced.
	 */
	public void openHomeScreen() {
		checkUserType = new CheckUserDBhandler(this);
		ThemeDataBean themeDataBean = new ThemeDataBean();
		if(checkUserType.fetchThemeValue().getThemeValue().equalsIgnoreCase("1"))
		{
			intent = new Intent(Splash.this, HomeScreen.class);
			
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, 0);
			finish();
		}
		else{
			intent = new Intent(Splash.this, MainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,
					0);
			finish();
		}
	}

	/**
	 * Shows a network alert whose only button dismisses it and ends the process with
	 * System.exit(1). It is called when the school list cannot be fetched, because in that case
	 * the splash has no screen to move to.
	 */
	public void changePassDialog() {

		new AlertDialog.Builder(Splash.this)
				.setTitle("Network Alert")
				.setMessage("internet/wi-fi not available")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						System.exit(1);

					}
				}).show();
	}
	/**
	 * Broadcasts the BADGE_COUNT_UPDATE action with the count, this package name and this class
	 * name. Launchers that handle this action update the app icon badge, and a count of 0 clears
	 * it.
	 */
	public void addBadge(Context context, int count)
	{
	Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
	intent.putExtra("badge_count", count);
	intent.putExtra("badge_count_package_name", context.getPackageName());
	intent.putExtra("badge_count_class_name", getClass().getName());
	context.sendBroadcast(intent);

	}



	/**
	 * Cancels every notification this app has posted, calls deleteFromBadgeCount1 on a fresh
	 * student database helper, and broadcasts a badge count of 0. The context argument is used
	 * only for that broadcast.
	 */
	public void clearBadge(Context context) {
		SchoolManagerDBhandler bhandler= new SchoolManagerDBhandler(getApplicationContext());
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
		
		notificationManager.cancelAll();
		bhandler.deleteFromBadgeCount1();
		addBadge(context, 0);
	}


	/**
	 * Re-authenticates a stored student login in the background. On success it replaces the
	 * student database with fresh server data, and onPostExecute then chooses between the home
	 * screen, sign-out, or a return to LoginInfo.
	 */
	class LoginAsynchTask extends AsyncTask<Void, Void, String> {
		HttpClient httpClient;
		HttpPost httpPost;
		HttpResponse httpResponse;
		List<NameValuePair> nameValuePairs;
		JSONObject loginJsonObject = null;
		JSONObject stuInfoJsonObject = null;
		JSONObject attendenceInfoJsonObject = null;
		JSONArray remarksJsonArray;
		JSONArray jsonArrayStuInfo = null;

		Map<Integer, String> attendenceMap;

		StudentInfoBean infoBean;
		RemarksBean[] remarksBeansArr;

		com.belbevo.beanclasses.LoginCredentials loginCredentials;
		SchoolManagerDBhandler schoolManagerDBhandler;
		CheckUserDBhandler checkUsetDB;
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		/**
		 * Runs on the AsyncTask worker thread. The blocking HTTP call and the database writes
		 * inside authenticate_get therefore stay off the main thread.
		 */
		@Override
		protected String doInBackground(Void... params) {
			String reponce = authenticate_get();
			return reponce;
		}

		/**
		 * Maps the status string from authenticate_get to a UI action. "nosuccess" starts
		 * signOutAsynchTask. The error strings and "success" keep or refresh the cached data and
		 * open the home screen. Any other value deletes the database and returns to LoginInfo. For
		 * example, a response without a "valid" key gives "", which takes that last branch.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("nosuccess")) {
				Toast.makeText(getApplicationContext(), "Authetication failed! Login again.", Toast.LENGTH_SHORT).show();
				new signOutAsynchTask().execute();
			} else if (result.equals("server error")) {
				Toast.makeText(getApplicationContext(),	"Seems, server is busy at the moment. Data not updated.",Toast.LENGTH_LONG).show();
				openHomeScreen();
			} else if (result.equals("ClientProtocolException Exception")) {
				Toast.makeText(getApplicationContext(),"Seems, internet is too slow. Data not updated.", Toast.LENGTH_LONG).show();
				openHomeScreen();
			} else if (result.equals("UnsupportedEncodingException Exception")) {
				Toast.makeText(getApplicationContext(),"Seems, server is busy. Data not updated.", Toast.LENGTH_SHORT).show();
				openHomeScreen();
			} else if (result.equals("IOException")) {
				Toast.makeText(getApplicationContext(),	"Seems, internet is too slow or unavailable. Data not updated.",Toast.LENGTH_LONG).show();
				openHomeScreen();
			} else if (result.equals("JSON Exception") || result.equals("Some Exception Occured")) {
				Toast.makeText(getApplicationContext(),	"Seems, server is busy. Data not updated.",
						Toast.LENGTH_SHORT).show();
				openHomeScreen();
			} else if (result.equals("success")) {
				Toast.makeText(getApplicationContext(),	"Application data updated.", Toast.LENGTH_SHORT).show();
				openHomeScreen();
			} else {
				Toast.makeText(getApplicationContext(),	"Authetication failed! Seems you've changed your password.", Toast.LENGTH_LONG).show();
				UtilityMethods.deleteDataBase(Splash.this);
				intent = new Intent(Splash.this, LoginInfo.class);
				startActivity(intent);
				finish();

			}
		}

		/**
		 * Sends the stored student name and password to the student data endpoint and returns the
		 * server's "valid" value, or an error label if an exception is thrown. Only when that
		 * value is "success" is the local database deleted and refilled from the response
		 * sections. The catch clauses turn each exception type into the fixed strings that
		 * onPostExecute compares against.
		 */
		public String authenticate_get() {
			String authentication_status;

			try {

				// Only the user name and password are URL-encoded. The other query values are
				// inserted as they are, and the whole URL passes through removeSpaceFromString
				// before the request is built.
				String loginValue =URLEncoder.encode(loginNameString, "UTF-8");
				String passValue=URLEncoder.encode(loginpassString, "UTF-8");
				// getDeviceId requires the READ_PHONE_STATE permission. A SecurityException here
				// lands in the catch-all and returns "Some Exception Occured".
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				final String UDID = telephonyManager.getDeviceId();
				schoolManagerDBhandler = new SchoolManagerDBhandler(
						getApplicationContext());
				checkUsetDB = new CheckUserDBhandler(getApplicationContext());
				// fetchLoginCredential is called before the class-level getDevRegId read just
				// below, so that read comes after the stored login row has been loaded.
				schoolManagerDBhandler.fetchLoginCredential();
				String stringDeviceRegID = com.belbevo.beanclasses.LoginCredentials
						.getDevRegId();

				// A registration id is requested only when none is stored, and it is written back
				// with updateLoginTable only when the request returned a non-empty id, so an empty
				// id is never saved.
				if (UtilityMethods.isStringNullorEmpty(stringDeviceRegID)) {

					stringDeviceRegID = registerDeviceInBackGround();
					if (!UtilityMethods.isStringNullorEmpty(stringDeviceRegID)) {
						schoolManagerDBhandler
								.updateLoginTable(stringDeviceRegID);
					}

				}

				HttpClient Client = new DefaultHttpClient();
				String modelName = UtilityMethods.removeSpaceFromString(UtilityMethods
						.extractDevicemodelName());

				String URL = ServerData.serverUrl
						+ "/mobapps/studentdata?username="
						+ loginValue
						+ "&password="
						+ passValue
						+ "&regid="
						+ stringDeviceRegID
						+ "&deviceid="
						+ UDID
						+ "&androidOSVersion="
						+ UtilityMethods.extractOSVersionNo()
						+ "&manufacturerName="
						+ UtilityMethods.extractDeviceManufacturerName()
						+ "&appversioncode="
						+ UtilityMethods.extractPackageName(Splash.this)
						+ "&deviceModelName=" + modelName;
				// HttpGet parses its argument as a URI and throws IllegalArgumentException on
				// characters such as spaces. The catch-all would then report "Some Exception
				// Occured".
				URL=UtilityMethods.removeSpaceFromString(URL);
				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body only for status codes below 300. For a
				// status such as 500 it throws HttpResponseException, a ClientProtocolException,
				// so the user sees the "internet is too slow" toast and the cached data opens.
				final String SetServerString = Client.execute(httpget,
						responseHandler);
				loginJsonObject = new JSONObject(SetServerString);

				// optString returns "" when "valid" is missing, so such a response is neither
				// "success" nor "nosuccess" and takes the changed-password branch in
				// onPostExecute.
				authentication_status = loginJsonObject.optString("valid");
				if (authentication_status.equals("success")) {
					// The old data is deleted before any section is parsed or added. This way rows
					// from the previous session never mix with the new ones.
					UtilityMethods.deleteDataBase(getApplicationContext());

					schoolManagerDBhandler = new SchoolManagerDBhandler(
							Splash.this);
					// The credentials are rebuilt from the fields filled by checkDataBase. Saving
					// them again below keeps the user logged in after the wipe.
					loginCredentials = new com.belbevo.beanclasses.LoginCredentials();
					loginCredentials.setuName(loginNameString);
					loginCredentials.setuPass(loginpassString);
					loginCredentials.setLoginType(loginType);

					infoBean = new StudentInfoBean();
					stuInfoJsonObject = loginJsonObject
							.optJSONObject("studentdatajson");

					infoBean = UtilityMethods
							.initializeStudentBeanClass(stuInfoJsonObject);

					JSONArray circularJsonArray = loginJsonObject
							.optJSONArray("studentcircular");
					com.belbevo.beanclasses.CircularBean[] circularBeanArr = UtilityMethods
							.initializeCircluar(circularJsonArray);

					remarksJsonArray = loginJsonObject
							.optJSONArray("studentdailyremarks");
					
					
					
					remarksBeansArr = UtilityMethods
							.initializeRemarks(remarksJsonArray);

					JSONArray homeWorkJsonArray = loginJsonObject
							.optJSONArray("studentallassignment");
					HomeWorkBean[] homeWorkBeansArr = UtilityMethods
							.initializeHomeWork(homeWorkJsonArray);

					BookTypeBean[] bookTypeBeansArr = UtilityMethods
							.initializeBookType(loginJsonObject
									.optJSONArray("booktypearray"));
					HomeIconeBean[] homeiconeBeanArr = UtilityMethods
							.initializeHomeIcone(loginJsonObject
									.optJSONArray("application_array"));
					
					TransportDetailBean transportdetailBean = UtilityMethods
							.initializeTransportDetail(loginJsonObject
									.optJSONObject("transport_data"));
					
					CommunicationToMapBean[] communicationToMapBean = UtilityMethods
							.initializeCommunicationToMap(loginJsonObject
									.optJSONArray("communicationtomap_array"));
					
					
				
					// weekly_json must be present. optJSONObject returns null when it is missing,
					// the toString call below then throws NullPointerException, and the catch-all
					// returns "Some Exception Occured", which opens the home screen.
					JSONObject weeklyDayStatusJsonObject = loginJsonObject.optJSONObject("weekly_json");
					
					WeeklyDayStatusBean weeklyDayStatusBean  =new WeeklyDayStatusBean();
					weeklyDayStatusBean.setWeeklyJson(weeklyDayStatusJsonObject.toString());
					
					JSONArray schoolNewsJsonBeanArr = loginJsonObject.optJSONArray("news_data");
					com.belbevo.beanclasses.SchoolNewsBean  schoolNewsBeanArr[]  =UtilityMethods .initializeSchoolNews(schoolNewsJsonBeanArr);
					
					JSONArray JSONArrayDownlodData = loginJsonObject.optJSONArray("downloads");
					DownloasDataBean[] downloadsBeansArr =  UtilityMethods.initializeDownloadsData(JSONArrayDownlodData);
					
					JSONArray JSONArrayAchivementData = loginJsonObject.optJSONArray("studentachievements");
					AchievementBean[] achievementBeansArr  = UtilityMethods.initializeAchievementData(JSONArrayAchivementData);
					
					JSONArray JSONArrayCommunicationData =loginJsonObject.optJSONArray("inbox_communication");
					com.belbevo.beanclasses.CommunicationDataBean[] communicationDataBeansArr  =UtilityMethods.initializeCommunicationData(JSONArrayCommunicationData);
					
					// The profile picture URL is taken as it is from the studentdatajson object.
					// Download saves it as ProfilePic.png, and its returned path is not used here.
					String imgURL=stuInfoJsonObject.optString("imagepath");
					
					Download(imgURL);
					
					// Each content section's JSON array is passed with its own id key and section
					// name, so the badge count for each list is computed separately.
					UtilityMethods.setBadgeCount(Splash.this, "Circularid",
							UtilityMethods.getBadgeIdFromJsonArr(circularJsonArray), "circulars");
					UtilityMethods.setBadgeCount(Splash.this, "Homeworkid",
							UtilityMethods.getBadgeIdFromJsonArr(homeWorkJsonArray), "homework");
					UtilityMethods.setBadgeCount(Splash.this, "Remarkid",
							UtilityMethods.getBadgeIdFromJsonArr(remarksJsonArray), "remarks");
					UtilityMethods.setBadgeCount(Splash.this, "Achieveid",
							UtilityMethods.getBadgeIdFromJsonArr(JSONArrayAchivementData), "achievements");
					UtilityMethods.setBadgeCount(Splash.this, "Newsid",
							UtilityMethods.getBadgeIdFromJsonArr(schoolNewsJsonBeanArr), "school_news");
					UtilityMethods.setBadgeCount(Splash.this, "Downloadid",
							UtilityMethods.getBadgeIdFromJsonArr(JSONArrayDownlodData), "downloads");

					UtilityMethods.setCommunicationBadgeCount(Splash.this, communicationDataBeansArr, "communication");

					
					// All writes happen only after every section has been parsed and the picture
					// downloaded. The credentials go to both the student database and the shared
					// user database, and the content goes only to the student database.
					schoolManagerDBhandler
							.addLoginCredential(loginCredentials);
					checkUsetDB.addLoginCredential(loginCredentials);
					checkUsetDB.addWeeklyJson(weeklyDayStatusBean);
					schoolManagerDBhandler.addStudInfo(infoBean);
					schoolManagerDBhandler.addCircularData(circularBeanArr);
					schoolManagerDBhandler.addReamrksInfo(remarksBeansArr);
					schoolManagerDBhandler.addHomeworkData(homeWorkBeansArr);
					schoolManagerDBhandler.addBookType(bookTypeBeansArr);
					schoolManagerDBhandler.addHomeIconeInfo(homeiconeBeanArr);
					schoolManagerDBhandler.addTransportDetail(transportdetailBean);
					schoolManagerDBhandler.addCommunicationToMapInfo(communicationToMapBean);
					schoolManagerDBhandler.addSchoolNewsInfo(schoolNewsBeanArr);
					schoolManagerDBhandler.addDownloadDataInfo(downloadsBeansArr);
					schoolManagerDBhandler.addAchievementsInfo(achievementBeansArr);
					schoolManagerDBhandler.addCommunicationDetail(communicationDataBeansArr);
					checkUsetDB.addAlertBannerInfo(loginJsonObject.optString("banner"));
					schoolManagerDBhandler.close();

				}
				System.out.println();

			} catch (ClientProtocolException e) {
				System.out.println("Alex" + e);
				e.printStackTrace();
				authentication_status = "ClientProtocolException Exception";

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				authentication_status = "UnsupportedEncodingException Exception";
			} catch (IOException e) {
				e.printStackTrace();
				authentication_status = "IOException";
			} catch (JSONException e) {
				e.printStackTrace();
				authentication_status = "JSON Exception";
			} catch (Exception e) {
				e.printStackTrace();
				authentication_status = "Some Exception Occured";
			}

			return authentication_status;

		}

		/**
		 * Downloads the URL into ProfilePic.png, using external storage when
		 * checkExternalMeomorySpace reports more than 500 and the app's private directory when
		 * only checkinternalMeomorySpace does. The file path is returned only when the number of
		 * bytes read equals Content-Length. For example, 3000 bytes read as 1024, 1024 and 952
		 * matches a length of 3000. When the server sends no length, getContentLength returns -1,
		 * so the result is null even though the file was written.
		 */
		public String Download(String Url)
		{
			File file = null;
			String fileName="ProfilePic.png";
			URL url;
			String filepath = null;
			try {
				if(UtilityMethods.checkExternalMeomorySpace()>500)
				{
					// If SD card is present
					// make it the folder/storage/sdcard1/<foldername>
					File SDCardRoot = Environment.getExternalStorageDirectory();
					File dir = new File(SDCardRoot.getAbsolutePath(), ServerData.SchoolNameDir);
					// mkdir creates only the last directory level and does nothing if it already
					// exists. The school directory is placed directly under the external storage
					// root.
					dir.mkdir();
					// then make it the file under the sdcard1/<foldername>/
					file = new File(dir, fileName);
					// createNewFile does nothing when the file already exists. The
					// FileOutputStream opened later truncates the file in either case, so an older
					// picture is overwritten.
					file.createNewFile();

				}
				else if (UtilityMethods.checkinternalMeomorySpace()>500) {
					// if No SD card, make it the folder/data/data/<foldername>
					File mydir = getApplicationContext().getDir(ServerData.SchoolNameDir, 0);
					file = new File(mydir, fileName);
				}
				else
				{
					// Toasts must be shown on the UI thread, and this method runs on the AsyncTask
					// worker thread, so the message is posted through runOnUiThread before
					// returning null.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "Seems, you don't have suffiecient storage to run he application properly.", Toast.LENGTH_LONG).show();
						}
					});
					return null;
				}
				url = new URL(Url);
				HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);
				urlConnection.connect();
				File SDCardRoot = Environment.getExternalStorageDirectory();
				// create a new file, to save the downloaded file
				Log.i("Local filename:","" + fileName);
				FileOutputStream fileOutput = new FileOutputStream(file);

				// Stream used for reading the data from the internet
				InputStream inputStream = urlConnection.getInputStream();

				// this is the total size of the file which we are downloading
				int totalSize = urlConnection.getContentLength();
				int downloadedSize = 0;

				// create a buffer...
				byte[] buffer = new byte[1024];
				int bufferLength = 0;

				// read returns -1 at the end of the stream, which ends the loop. downloadedSize
				// adds up the actual bytes written so it can be compared with Content-Length
				// below.
				while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;
					Log.i("Progress:","downloadedSize:" + downloadedSize + "totalSize:" + totalSize);

				}
				fileOutput.close();
				if(downloadedSize==totalSize)filepath=file.getPath();
			}
			catch (MalformedURLException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				filepath=null;
				e.printStackTrace();
			}
			Log.i("filepath:"," "+filepath) ;
			return filepath;
		}
	}

	/**
	 * Teacher version of the stored-login refresh. It reads its credentials from the teacher
	 * database, stores the server data through tsmdbManager, and writes the login values into the
	 * class-level fields of both credential classes.
	 */
	@SuppressLint("NewApi")
	class LoginTeacherAsynchTask extends AsyncTask<Void, Void, String> {

		HttpClient httpClient;
		HttpPost httpPost;
		HttpResponse httpResponse;

		ProgressDialog progressDialog;

		JSONObject loginJsonObject = null;
		JSONObject teacherInfoJsonObject = null;
		TeacherInfoBean teacherInfoBean = null;
		TeacherInfoBean[] teacherInfoBeansArr;
		JSONArray jsonArrayStuInfo = null;

		com.belbevo.beanclasses.LoginCredentials loginCredentials;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs teacherAuthenticate_get on the worker thread; its status string is passed unchanged
		 * to onPostExecute.
		 */
		@Override
		protected String doInBackground(Void... params) {
			String reponce = teacherAuthenticate_get();
			return reponce;
		}

		/**
		 * Follows the same status mapping as the student task, but signs out through
		 * teacherSignOutAsynchTask, deletes data with UtilityClass.deleteDataBase, and uses a
		 * slide-out animation when returning to LoginInfo.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("nosuccess")) {
				Toast.makeText(getApplicationContext(),
						"Authetication failed! Login again.", Toast.LENGTH_SHORT)
						.show();
				 new teacherSignOutAsynchTask().execute();
			} else if (result.equals("server error")) {
				Toast.makeText(getApplicationContext(),
						"Seems, server is busy at the moment. Data not updated.",
						Toast.LENGTH_LONG).show();
				openHomeScreen();
			} else if (result.equals("ClientProtocolException Exception")) {
				Toast.makeText(getApplicationContext(),
						"Seems, internet is too slow. Data not updated.",
						Toast.LENGTH_LONG).show();
				openHomeScreen();
			} else if (result.equals("UnsupportedEncodingException Exception")) {
				Toast.makeText(getApplicationContext(),
						"Seems, server is busy. Data not updated.", Toast.LENGTH_SHORT)
						.show();
				openHomeScreen();
			} else if (result.equals("IOException")) {
				Toast.makeText(
						getApplicationContext(),
						"Seems, internet is too slow or unavailable. Data not updated.",
						Toast.LENGTH_LONG).show();
				openHomeScreen();
			} else if (result.equals("JSON Exception") || result.equals("Some Exception Occured")) {
				Toast.makeText(getApplicationContext(),
						"Seems, server is busy. Data not updated.",
						Toast.LENGTH_SHORT).show();
				openHomeScreen();
			} else if (result.equals("success")) {
				Toast.makeText(getApplicationContext(),
						"Application data updated.", Toast.LENGTH_SHORT).show();
				openHomeScreen();
			} else {

				Toast.makeText(getApplicationContext(),
						"Authetication failed! Seems you've changed your password.",
						Toast.LENGTH_LONG).show();
				UtilityClass.deleteDataBase(Splash.this);
				intent = new Intent(Splash.this, LoginInfo.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();

			}
		}

		/**
		 * Sends the teacher credentials to the teacher login service. On "success" it wipes the
		 * local databases and refills the teacher tables from about fifteen response sections.
		 * Unlike the student task, the name and password come from the class-level getters after
		 * fetchLoginCredential, and only the model name, not the whole URL, is stripped of spaces.
		 */
		public String teacherAuthenticate_get() {
			String authentication_status;
			try {

				new com.belbevo.beanclassesteacher.LoginCredentials();
				tsmdbManager.fetchLoginCredential();
				String loginValue = URLEncoder.encode(com.belbevo.beanclassesteacher.LoginCredentials.getuName(),"UTF-8");
				String passValue=URLEncoder.encode(com.belbevo.beanclassesteacher.LoginCredentials.getuPass(), "UTF-8");
				HttpClient Client = new DefaultHttpClient();
				String modelName = UtilityClass.removeSpaceFromString(UtilityClass
						.extractDevicemodelName());

				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				String UDID = telephonyManager.getDeviceId();
				
				
			    // The registration id is read after fetchLoginCredential on the line above. A new
			    // id is requested, and saved with updateLoginTable, only when the stored one is
			    // null or empty.
			    String stringDeviceRegID=com.belbevo.beanclassesteacher.LoginCredentials.getDevRegId();
				
				if (UtilityClass
						.isStringNullOrEmpty(stringDeviceRegID)) {

					stringDeviceRegID = registerDeviceInBackGround();
					if (!UtilityClass.isStringNullOrEmpty(stringDeviceRegID)) {
						tsmdbManager.updateLoginTable(stringDeviceRegID);
					}

				}

				// Each query value except the encoded name and password is inserted as it is. A
				// value containing a space or another character not allowed in a URI makes HttpGet
				// throw, which the catch-all reports as "Some Exception Occured".
				String URL = ServerData.serverUrl
						+ "/mobapps/teacher/teacherloginservice?username="
						+ loginValue
						+ "&password="
						+ passValue
						+ "&regid="
						+ stringDeviceRegID
						+ "&deviceid="
						+ UDID
						+ "&androidOSVersion="
						+ UtilityClass.extractOSVersionNo()
						+ "&manufacturerName="
						+ UtilityClass.extractDeviceManufacturerName()
						+ "&appversioncode="
						+ UtilityClass.extractPackageName(Splash.this)
						+ "&deviceModelName=" + modelName;

				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				final String SetServerString = Client.execute(httpget,
						responseHandler);
				loginJsonObject = new JSONObject(SetServerString);
				authentication_status = loginJsonObject.optString("valid");
				if (authentication_status.equals("success")) {

					UtilityClass.deleteDataBase(getApplicationContext());

					// No values are set on this instance. The name, password, type and
					// registration id are set through class-qualified setters on the lines below,
					// before this instance is passed to tsmdbManager.addLoginCredential.
					com.belbevo.beanclassesteacher.LoginCredentials loginCredentials = new com.belbevo.beanclassesteacher.LoginCredentials();
					checkUserType = new CheckUserDBhandler(getApplicationContext());
					
					com.belbevo.beanclasses.LoginCredentials loginCedentialsTeach=new com.belbevo.beanclasses.LoginCredentials();
					com.belbevo.beanclassesteacher.LoginCredentials.setuName(loginNameString);
					com.belbevo.beanclassesteacher.LoginCredentials.setuPass(loginpassString);
					com.belbevo.beanclassesteacher.LoginCredentials.setLoginType(loginType);
				
					com.belbevo.beanclassesteacher.LoginCredentials.setDevRegId(stringDeviceRegID);
					
					
					// The same four values are also set on the student credential class before
					// loginCedentialsTeach is saved to CheckUserDBhandler at the end. The shared
					// user database therefore records the teacher login too.
					com.belbevo.beanclasses.LoginCredentials.setuName(loginNameString);
					com.belbevo.beanclasses.LoginCredentials.setuPass(loginpassString);
					com.belbevo.beanclasses.LoginCredentials.setDevRegId(stringDeviceRegID);
					
					com.belbevo.beanclasses.LoginCredentials.setLoginType(loginType);
					
					TeacherInfoBean teacherInfoBean = new TeacherInfoBean();
					JSONObject teacherInfoJsonObject = new JSONObject();
					JSONObject jsonObjectAcadmicYear = loginJsonObject
							.optJSONObject("academicyear");
					
					JSONObject teacherJsonObject = loginJsonObject
							.optJSONObject("employeeinformation");

					teacherInfoBean = UtilityClass.initializeTeacherBeanClass(
							teacherJsonObject, jsonObjectAcadmicYear);
					

						// Each array from here on is dereferenced through length() or by its
						// parser. If the key is missing, optJSONArray returns null, the call
						// throws, and the refresh ends as "Some Exception Occured" with the home
						// screen opened.
						JSONArray studentBDayJSONArray = loginJsonObject.optJSONArray("birthdaystudentarray");
						BDayBean   beans[] =new BDayBean[studentBDayJSONArray.length()];
						BDayBean bDayBeansArr[] =UtilityClass.initializeBDAyData(studentBDayJSONArray);
					
					
					// Book types and home icons are parsed with the student-side UtilityMethods,
					// the same parsers the student task uses for those sections.
					BookTypeBean bookTypeBeansArr [] = UtilityMethods .initializeBookType(loginJsonObject.optJSONArray("booktypearray"));
					
					JSONArray classNameJsonArr = loginJsonObject .optJSONArray("classes");
					ClassNameBean  beans1[]=new ClassNameBean[classNameJsonArr.length()];
					ClassNameBean classNameBeansArr []= UtilityClass.initializeClassName(classNameJsonArr);
					
					JSONArray classNameSectionJsonArray = loginJsonObject .optJSONArray("classsections");
					ClassNameSectionBean  beans2[]=new ClassNameSectionBean[classNameSectionJsonArray.length()];
					ClassNameSectionBean classNameSectionBeansArr  [] =UtilityClass.initializeClassSectionName(classNameSectionJsonArray);
					
					
					JSONArray homeWorkTypeJsonArr = loginJsonObject .optJSONArray("assignmenttypes");
					HomeWorkTypeBean  beans3[]=new HomeWorkTypeBean[homeWorkTypeJsonArr.length()];
					HomeWorkTypeBean homeWorkTypeBeansArr [] =UtilityClass.initializeHomeWorkType(homeWorkTypeJsonArr);
					
					
					JSONArray jsonArrayCategory = loginJsonObject
							.optJSONArray("dailycategory");
					RemarksCategoryBean  beans4[]=new RemarksCategoryBean[jsonArrayCategory.length()];
					RemarksCategoryBean remarksCategoryBeans [] =UtilityClass.initializeRemarksCategory(jsonArrayCategory);
					
					JSONArray jsonArrayDailyRemarks = loginJsonObject
							.optJSONArray("dailyremarktypes");
					DailyRemarksBean  beans5[]=new DailyRemarksBean[jsonArrayDailyRemarks.length()];
					DailyRemarksBean dailyRemarksBeansArr [] = UtilityClass.initializeDailyRemarks(jsonArrayDailyRemarks);
					
					
					JSONArray jsonArrayCommunicationType =loginJsonObject 	.optJSONArray("communication_type_array");
					CommunicationTypeBean  beans6[]=new CommunicationTypeBean[jsonArrayCommunicationType.length()];
					CommunicationTypeBean communicationTypeBeansArr [] = UtilityClass.initializeCommunicationTypr(jsonArrayCommunicationType);
					
					JSONArray jsonArrayTeachersName = loginJsonObject.optJSONArray("teacherarray");
					TeachersNameBean  beans7[]=new TeachersNameBean[jsonArrayTeachersName.length()];
					TeachersNameBean teachersNameBeansArr [] = UtilityClass.initializeTeachersName(jsonArrayTeachersName);
					
					  	
					// weekly_json must exist here as well. A missing object makes the toString
					// call below throw NullPointerException, which ends as "Some Exception
					// Occured".
					JSONObject weeklyDayStatusJsonObject = loginJsonObject.optJSONObject("weekly_json");
				
					
					WeeklyDayStatusBean weeklyDayStatusBean  =new WeeklyDayStatusBean();
					weeklyDayStatusBean.setWeeklyJson(weeklyDayStatusJsonObject.toString());
					
					JSONArray schoolNewsJsonArr = loginJsonObject.optJSONArray("news_data");
					SchoolNewsBean  schoolNewBeanArr[]  =UtilityClass .initializeSchoolNews(schoolNewsJsonArr);
					
					JSONArray circularjsonArray = loginJsonObject.optJSONArray("circulars");
					CircularBean circularBeansArray[]	 = UtilityClass.initializeCirculars(circularjsonArray);
					
					
					// The teacher response uses the key inbox_communications (plural), while the
					// student response uses inbox_communication.
					JSONArray JSONArrayCommunicationData =loginJsonObject.optJSONArray("inbox_communications");
					CommunicationDataBean[] communicationDataBeansArr  =UtilityClass.initializeCommunicationData(JSONArrayCommunicationData);
					
					JSONArray JSONApplicationArr =loginJsonObject.optJSONArray("application_array");
					 HomeIconeBean[] homeiconeBeanArr= UtilityMethods.initializeHomeIcone(JSONApplicationArr);
					 
					 JSONArray JSONAttandanceData=loginJsonObject.optJSONArray("student_status_array");
					 
					List<AttendanceStatusBean> attendanceStatusBeanList  = UtilityClass.initializeAttandanceStatus(JSONAttandanceData);
					
					// The profile path is a key appended to the server URL. For a server URL S and
					// a path P, the request goes to S//file?key=P.
					String imgURL=teacherInfoBean.getImagePath();
					imgURL=ServerData.serverUrl+"//file?key="+imgURL;
					Download(imgURL);
					
					// Only circulars and news get badge counts for teachers, stored under teacher_
					// section names so they stay separate from the student counts.
					UtilityMethods.setBadgeCount(Splash.this, "Circularid",
							UtilityMethods.getBadgeIdFromJsonArr(circularjsonArray), "teacher_circulars");
					UtilityMethods.setBadgeCount(Splash.this, "Newsid",
							UtilityMethods.getBadgeIdFromJsonArr(schoolNewsJsonArr), "teacher_news");
				
					UtilityClass.setCommunicationBadgeCount(Splash.this, communicationDataBeansArr, "teacher_communicate");
				
					 
					// Nothing is written until every section has been parsed and the picture
					// downloaded. The helper is closed at the end, and this close applies to the
					// activity-level tsmdbManager field.
					tsmdbManager.addLoginCredential(loginCredentials);
					checkUserType.addLoginCredential(loginCedentialsTeach);
					checkUserType.addWeeklyJson(weeklyDayStatusBean);
					tsmdbManager.addTeacherInfo(teacherInfoBean);
					tsmdbManager.addBDayDat(bDayBeansArr);
					tsmdbManager.addBookType(bookTypeBeansArr);
					tsmdbManager.addClassName(classNameBeansArr);
					tsmdbManager.addHomeWorkTypeName(homeWorkTypeBeansArr);
					tsmdbManager.addClassSectionName(classNameSectionBeansArr);
					tsmdbManager.addRemarksCategory(remarksCategoryBeans);
					tsmdbManager.addDailyCategory(dailyRemarksBeansArr);
					tsmdbManager.addCommunicationType(communicationTypeBeansArr);
					tsmdbManager.addTeachersName(teachersNameBeansArr);
					tsmdbManager.addSchoolNewsInfo(schoolNewBeanArr);
					tsmdbManager.addCircularData(circularBeansArray);
					tsmdbManager.addCommunicationDetail(communicationDataBeansArr);
					tsmdbManager.addTeacherHomeIconeInfo(homeiconeBeanArr);
					checkUserType.addAlertBannerInfo(loginJsonObject.optString("banner"));
					
					
					tsmdbManager.addAttendanceStatus(attendanceStatusBeanList);
					
					
					tsmdbManager.close();
				}

			} catch (ClientProtocolException e) {
				System.out.println("Alex" + e);
				e.printStackTrace();
				authentication_status = "ClientProtocolException Exception";

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				authentication_status = "UnsupportedEncodingException Exception";
			} catch (IOException e) {
				e.printStackTrace();
				authentication_status = "IOException";
			} catch (JSONException e) {
				e.printStackTrace();
				authentication_status = "JSON Exception";
			} catch (Exception e) {
				e.printStackTrace();
				authentication_status = "Some Exception Occured";
			}

			return authentication_status;

		}

		/**
		 * Same as the activity's registerDeviceInBackGround: an empty GCM id falls back to the
		 * REGID preference, and an IOException returns "". This copy reads the preferences through
		 * Splash.this.
		 */
		public String registerDeviceInBackGround() {
			GoogleCloudMessaging gcm = null;
			String regid = "";
			
			int attempt = 0;
			String message;
			try {
				if (attempt == 0) {
					gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
				}
				regid = gcm.register("YOUR_GCM_SENDER_ID");
				   message = "Device registered, registration ID=" + regid;
				if(regid.isEmpty())
				{
					  regid=PreferenceManager.getDefaultSharedPreferences(Splash.this).getString("REGID", "");
					
				}

			} catch (IOException ex) {
				message = "Error :" + ex.getMessage();
			}
			
			return regid;
		}

      /**
       * Same storage choice, 500 threshold and length check as the student Download, with the
       * free-space checks done by UtilityClass.
       */
      public String Download(String Url)
		{
			File file = null;
			String fileName="ProfilePic.png";
			URL url;
			String filepath = null;
			try {
				if(UtilityClass.checkExternalMeomorySpace()>500)
				{
					// If SD card is present
					// make it the folder/storage/sdcard1/<foldername>
					File SDCardRoot = Environment.getExternalStorageDirectory();
					File dir = new File(SDCardRoot.getAbsolutePath(), ServerData.SchoolNameDir);
					dir.mkdir();
					// then make it the file under the sdcard1/<foldername>/
					file = new File(dir, fileName);
					file.createNewFile();

				}
				else if (UtilityClass.checkinternalMeomorySpace()>500) {
					// if No SD card, make it the folder/data/data/<foldername>
					File mydir = getApplicationContext().getDir(ServerData.SchoolNameDir, 0);
					file = new File(mydir, fileName);
				}
				else
				{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "Seems, you don't have suffiecient storage to run he application properly.", Toast.LENGTH_LONG).show();
						}
					});
					return null;
				}
				url = new URL(Url);
				HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);
				urlConnection.connect();
				
				
				File SDCardRoot = Environment.getExternalStorageDirectory();
				// create a new file, to save the downloaded file
				Log.i("Local filename:","" + fileName);
				FileOutputStream fileOutput = new FileOutputStream(file);

				// Stream used for reading the data from the internet
				InputStream inputStream = urlConnection.getInputStream();

				// this is the total size of the file which we are downloading
				int totalSize = urlConnection.getContentLength();
				int downloadedSize = 0;

				// create a buffer...
				byte[] buffer = new byte[1024];
				int bufferLength = 0;

				while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;
					Log.i("Progress:","downloadedSize:" + downloadedSize + "totalSize:" + totalSize);

				}
				fileOutput.close();
				if(downloadedSize==totalSize)filepath=file.getPath();
			}
			catch (MalformedURLException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				filepath=null;
				e.printStackTrace();
			}
			Log.i("filepath:"," "+filepath) ;
			return filepath;
		}
		

	}

	/**
	 * Admin version of the stored-login refresh. It uses the teacher login service with
	 * type=management, stores the results through dbManagerAdmin, and on failure mostly stays on
	 * the splash screen instead of opening cached data.
	 */
	class LoginAdminAsynchTask extends AsyncTask<Void, Void, String> {

		HttpClient httpClient;
		HttpPost httpPost;
		HttpResponse httpResponse;

		LoginCredentials loginCredentials;

		JSONObject loginJsonObject = null;
		String globalRegid = "";
		Intent intent = null;
		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Unlike the student and teacher tasks, this one always requests a new GCM id before
		 * authenticating, whatever is stored. That id is sent in the URL and saved with the
		 * credentials.
		 */
		@Override
		protected String doInBackground(Void... params) {

			globalRegid = registerDeviceInBackGround();
			String reponce = authenticate_get();
			return reponce;
		}

		/**
		 * Network and parse errors only show a toast and leave the user on the splash screen.
		 * "success" opens the home screen. Any other status, including "fail" and "Some Exception
		 * Occured", shows the wrong-password toast without deleting data. For example,
		 * {"valid":"expired"} becomes "fail" and takes that branch.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (result.equals("nosuccess")) {
				Toast.makeText(getApplicationContext(),	"Authetication failed! Login again.", Toast.LENGTH_SHORT).show();
				new adminSignOutAsynchTask().execute();
			} else if (result.equals("server error")) {
				Toast.makeText(getApplicationContext(),	"Seems, server is busy at the moment. Data not updated.",Toast.LENGTH_LONG).show();
			} else if (result.equals("ClientProtocolException Exception")) {
				Toast.makeText(getApplicationContext(),	"Seems, internet is too slow. Data not updated.",Toast.LENGTH_LONG).show();
			} else if (result.equals("UnsupportedEncodingException Exception")) {
				Toast.makeText(getApplicationContext(),"Seems, server is busy. Data not updated.",	Toast.LENGTH_SHORT).show();
			} else if (result.equals("IOException")) {
				Toast.makeText(getApplicationContext(),	"Seems, internet is too slow or unavailable. Data not updated.",Toast.LENGTH_LONG).show();
			} else if (result.equals("JSON Exception")) {
				Toast.makeText(getApplicationContext(),	"Seems, server is busy. Data not updated.",Toast.LENGTH_SHORT).show();
			} else if(result.equals("NoPlayService")){
				noPlayServiceAlert();
				
			}
			else if (result.equals("success")) {
				Toast.makeText(getApplicationContext(),	"Application data updated.",Toast.LENGTH_SHORT).show();
				openHomeScreen();
			} else {
				Toast.makeText(getApplicationContext(),	"Authetication failed! Wrong username or password!.",Toast.LENGTH_LONG).show();
			} 
		}

		/**
		 * Shows a two-button dialog. The first button opens the Google Play services page in the
		 * Play Store through an ACTION_VIEW intent, and the second only dismisses the dialog.
		 */
		public void noPlayServiceAlert() {

			new AlertDialog.Builder(Splash.this)
			.setTitle("No Play Service")
			.setMessage(
					"Seems, you don't have google play service which is required for this application to work properly.")
			.setPositiveButton("Download play services",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms");
							Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intentLaunchBrowser);
						}
					})
			
			.setNegativeButton("Cancle",
					new DialogInterface.OnClickListener() {
			
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
			.show();
			
		}
		
		/**
		 * Authenticates the stored admin login with the extra parameter type=management. On
		 * success it wipes the management database and refills it from the response. Any status
		 * other than "success" or "nosuccess" is changed to "fail" before it is returned.
		 */
		public String authenticate_get() {
			String authentication_status;

			try {

				String loginValue = URLEncoder.encode(loginNameString, "UTF-8");
				String passValue = URLEncoder.encode(loginpassString, "UTF-8");

				// This replaces the activity-level dbManagerAdmin field, so later code in the
				// activity uses this new instance.
				dbManagerAdmin = new TSMDBManagerManagent(getApplicationContext());
				HttpClient Client = new DefaultHttpClient();

				String modelName = ManagementUtilityClass .removeSpaceFromString(ManagementUtilityClass.extractDevicemodelName());

				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				String UDID = telephonyManager.getDeviceId();


				// Only the user name and password are encoded. globalRegid, the device id and the
				// device details are inserted as they are, and the URL is not stripped of spaces.
				String URL = ServerData.serverUrl
						+ "/mobapps/teacher/teacherloginservice?username="
						+ loginValue
						+ "&password="
						+ passValue
						+ "&regid="
						+ globalRegid
						+ "&deviceid="
						+ UDID
						+ "&androidOSVersion="
						+ ManagementUtilityClass.extractOSVersionNo()
						+ "&manufacturerName="
						+ ManagementUtilityClass.extractDeviceManufacturerName()
						+ "&appversioncode="
						+ ManagementUtilityClass.extractPackageName(Splash.this)
						+ "&deviceModelName=" + modelName + "&type="
						+ "management";

				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				final String SetServerString = Client.execute(httpget,
						responseHandler);
				loginJsonObject = new JSONObject(SetServerString);
				authentication_status = loginJsonObject.optString("valid");
				if (authentication_status.equals("success")) {

					ManagementUtilityClass
							.deleteDataBase(getApplicationContext());

					// The management credential object gets its values through instance calls. The
					// same values are then set through class-level setters on the student
					// credential class, which go to the shared user database with
					// loginCedentialsAdmin.
					loginCredentials = new LoginCredentials();
					checkUserType = new CheckUserDBhandler(getApplicationContext());
					com.belbevo.beanclasses.LoginCredentials loginCedentialsAdmin=new com.belbevo.beanclasses.LoginCredentials();
					loginCredentials.setuName(loginNameString);
					loginCredentials.setuPass(loginpassString);
					loginCredentials.setDevRegId(globalRegid);
					loginCredentials.setLoginType(loginType);
					
					com.belbevo.beanclasses.LoginCredentials.setuName(loginNameString);
					com.belbevo.beanclasses.LoginCredentials.setuPass(loginpassString);
					com.belbevo.beanclasses.LoginCredentials.setDevRegId(globalRegid);
					com.belbevo.beanclasses.LoginCredentials.setLoginType(loginType);
					

					AdminInfoBean adminInfoBean = new AdminInfoBean();
					JSONObject admin = new JSONObject();
					JSONObject jsonObjectAcadmicYear = loginJsonObject.optJSONObject("academicyear");
					JSONObject adminJsonObject = loginJsonObject.optJSONObject("employeeinformation");
					adminInfoBean = ManagementUtilityClass .initializeAdminBeanClass(adminJsonObject,jsonObjectAcadmicYear);
					
					// The academic year and department arrays are passed straight to their
					// parsers. The four arrays below must be present, since length() is called on
					// each of them.
					AcademicYearInfoBean academicYearInfoBeenArr [] = ManagementUtilityClass.initializeAcademicYearInfo(loginJsonObject .optJSONArray("academicyear_array"));
					
					DepartmentInfoBean departmentInfoArrayBean [] = ManagementUtilityClass .initializeDepartmentInfo(loginJsonObject .optJSONArray("department_array"));
					
					JSONArray jsonArrayCommunicationType =loginJsonObject.optJSONArray("communication_type_array");
					com.belbevo.beanclassesmanagement.CommunicationTypeBean  beans[]=new com.belbevo.beanclassesmanagement.CommunicationTypeBean[jsonArrayCommunicationType.length()];
					com.belbevo.beanclassesmanagement.CommunicationTypeBean communicationTypeBeansArr[] = ManagementUtilityClass .initializeCommunicationTypr(jsonArrayCommunicationType);
					
					
					JSONArray jsonArrayTeachersName = loginJsonObject.optJSONArray("teacherarray");
					com.belbevo.beanclassesmanagement.TeachersNameBean  beans1[] =new com.belbevo.beanclassesmanagement.TeachersNameBean[jsonArrayTeachersName.length()];
					com.belbevo.beanclassesmanagement.TeachersNameBean teachersNameBeansArr[] = ManagementUtilityClass .initializeTeachersName(jsonArrayTeachersName);
					
					JSONArray classNameSectionJsonArray = loginJsonObject .optJSONArray("classsections");
					com.belbevo.beanclassesmanagement.ClassNameSectionBean  beans2 [] =new com.belbevo.beanclassesmanagement.ClassNameSectionBean[classNameSectionJsonArray.length()];
					com.belbevo.beanclassesmanagement.ClassNameSectionBean classNameSectionBeansArr[]  = ManagementUtilityClass.initializeClassSectionName(classNameSectionJsonArray);
					
					
					JSONArray classNameJsonArr = loginJsonObject .optJSONArray("classes");
					ClassNameBean  beans3 []=new ClassNameBean[classNameJsonArr.length()];
					ClassNameBean classNameBeansArr[] = ManagementUtilityClass .initializeClassName(classNameJsonArr);
					
					// A missing weekly_json makes the toString call below throw
					// NullPointerException. The catch-all turns it into "Some Exception Occured",
					// which onPostExecute reports as wrong credentials.
					JSONObject weeklyDayStatusJsonObject = loginJsonObject.optJSONObject("weekly_json");
				
					WeeklyDayStatusBean weeklyDayStatus  =new WeeklyDayStatusBean();
					weeklyDayStatus.setWeeklyJson(weeklyDayStatusJsonObject.toString());
					
					JSONArray schoolNewsJsonArr = loginJsonObject.optJSONArray("news_data");
					com.belbevo.beanclassesmanagement.SchoolNewsBean  schoolNewBeanArr[]  =ManagementUtilityClass.initializeSchoolNews(schoolNewsJsonArr);
					
					JSONArray circularJsonArr = loginJsonObject.optJSONArray("circulars");
					com.belbevo.beanclassesmanagement.CircularBean circularBeanArr[]	 =ManagementUtilityClass.initializeCircluar(circularJsonArr);
					
					 JSONArray JSONApplicationArr =loginJsonObject.optJSONArray("application_array");
					 HomeIconeBean[]  homeiconeBeanArr     = UtilityMethods.initializeHomeIcone(JSONApplicationArr);
					
					 JSONArray jsonArrayCommunicationData =loginJsonObject.optJSONArray("inbox_communications");
						com.belbevo.beanclassesmanagement.CommunicationDataBean[] communicationDataBeansArr = ManagementUtilityClass.initializeCommunicationData(jsonArrayCommunicationData);
					
					 
					// Same picture URL scheme as the teacher task: the admin's image key is
					// appended to the server URL after //file?key=.
					String imgURL=adminInfoBean.getImagePath();
					imgURL=ServerData.serverUrl+"//file?key="+imgURL;
					Download(imgURL);
					
					// Badge counts are kept under admin_ section names so they stay separate from
					// the student and teacher counts.
					UtilityMethods.setBadgeCount(Splash.this, "Circularid",
							UtilityMethods.getBadgeIdFromJsonArr(circularJsonArr), "admin_circular");
					UtilityMethods.setBadgeCount(Splash.this, "Newsid",
							UtilityMethods.getBadgeIdFromJsonArr(schoolNewsJsonArr), "admin_school_news");
				
					ManagementUtilityClass.setCommunicationBadgeCount(Splash.this, communicationDataBeansArr, "admin_communication");
					
					// All writes happen after parsing, and the credentials are saved before the
					// content. Unlike the other role tasks, dbManagerAdmin is not closed here.
					dbManagerAdmin.addLoginCredential(loginCredentials);
					checkUserType.addLoginCredential(loginCedentialsAdmin);
					checkUserType.addWeeklyJson(weeklyDayStatus);
					dbManagerAdmin.addAdminInfo(adminInfoBean);
					dbManagerAdmin.addAcademicYearInfo(academicYearInfoBeenArr);
					dbManagerAdmin.addDepartmentInfo(departmentInfoArrayBean);
					dbManagerAdmin.addCommunicationType(communicationTypeBeansArr);
					dbManagerAdmin.addTeachersName(teachersNameBeansArr);
					dbManagerAdmin.addClassSectionName(classNameSectionBeansArr);
					dbManagerAdmin.addClassName(classNameBeansArr);
					dbManagerAdmin.addSchoolNewsInfo(schoolNewBeanArr);
					dbManagerAdmin.addCircularData(circularBeanArr);
					dbManagerAdmin.addAdminHomeIconeInfo(homeiconeBeanArr);
					dbManagerAdmin.addCommunicationDetail(communicationDataBeansArr);
					checkUserType.addAlertBannerInfo(loginJsonObject.optString("banner"));
					
				} else if (!authentication_status.equals("nosuccess")) {

					authentication_status = "fail";
				}

			} catch (ClientProtocolException e) {
				e.printStackTrace();
				authentication_status = "ClientProtocolException Exception";

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				authentication_status = "UnsupportedEncodingException Exception";
			} catch (IOException e) {
				e.printStackTrace();
				authentication_status = "IOException";
			} catch (JSONException e) {
				e.printStackTrace();
				authentication_status = "JSON Exception";
			} catch (Exception e) {
				e.printStackTrace();
				authentication_status = "Some Exception Occured";
			}

			return authentication_status;
		}
		/**
		 * Same storage choice, 500 threshold and Content-Length check as the other Download
		 * methods, with the free-space checks done by ManagementUtilityClass.
		 */
		public String Download(String Url)
		{
			File file = null;
			String fileName="ProfilePic.png";
			URL url;
			String filepath = null;
			try {
				if(ManagementUtilityClass.checkExternalMeomorySpace()>500)
				{
					// If SD card is present
					// make it the folder/storage/sdcard1/<foldername>
					File SDCardRoot = Environment.getExternalStorageDirectory();
					File dir = new File(SDCardRoot.getAbsolutePath(), ServerData.SchoolNameDir);
					dir.mkdir();
					// then make it the file under the sdcard1/<foldername>/
					file = new File(dir, fileName);
					file.createNewFile();

				}
				else if (ManagementUtilityClass.checkinternalMeomorySpace()>500) {
					// if No SD card, make it the folder/data/data/<foldername>
					File mydir = getApplicationContext().getDir(ServerData.SchoolNameDir, 0);
					file = new File(mydir, fileName);
				}
				else
				{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "Seems, you don't have suffiecient storage to run he application properly.", Toast.LENGTH_LONG).show();
						}
					});
					return null;
				}
				url = new URL(Url);
				HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);
				urlConnection.connect();
				
				
				File SDCardRoot = Environment.getExternalStorageDirectory();
				// create a new file, to save the downloaded file
				Log.i("Local filename:","" + fileName);
				FileOutputStream fileOutput = new FileOutputStream(file);

				// Stream used for reading the data from the internet
				InputStream inputStream = urlConnection.getInputStream();

				// this is the total size of the file which we are downloading
				int totalSize = urlConnection.getContentLength();
				int downloadedSize = 0;

				// create a buffer...
				byte[] buffer = new byte[1024];
				int bufferLength = 0;

				while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;
					Log.i("Progress:","downloadedSize:" + downloadedSize + "totalSize:" + totalSize);

				}
				fileOutput.close();
				if(downloadedSize==totalSize)filepath=file.getPath();
			}
			catch (MalformedURLException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				filepath=null;
				e.printStackTrace();
			}
			Log.i("filepath:"," "+filepath) ;
			return filepath;
		}

		/**
		 * Requests a GCM id on the worker thread. An empty result falls back to the REGID
		 * preference, and an IOException leaves "". The result becomes globalRegid before
		 * authenticate_get builds its URL.
		 */
		public String registerDeviceInBackGround() {
			System.out.println();
			String regid = "";
			int attempt = 0;
			if (attempt == 0) {
				try {
					GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
					regid = gcm.register("YOUR_GCM_SENDER_ID");
					String message = "Device registered, registration ID=" + regid;
					if (ManagementUtilityClass.isStringNullOrEmpty(regid)) {
						regid = PreferenceManager.getDefaultSharedPreferences(Splash.this).getString("REGID", "");
					}
				} catch (IOException ex) {
					String message = "Error :" + ex.getMessage();
				}
			}
			return regid;
		}

	}

	/**
	 * Refresh for the parent role, stored in the student tables. Instead of the name and password,
	 * it identifies itself with the student id and user id read from the stored student info, and
	 * it also saves attendance.
	 */
	class FamilyLoginAsynchTask extends AsyncTask<Void, Void, String> {

		HttpClient httpClient;
		HttpPost httpPost;
		HttpResponse httpResponse;
		List<NameValuePair> nameValuePairs;
		JSONObject loginJsonObject = null;
		JSONObject stuInfoJsonObject = null;
		JSONObject attendenceInfoJsonObject = null;
		JSONArray remarksJsonArray;
		JSONArray jsonArrayStuInfo = null;

		Map<Integer, String> attendenceMap;

		StudentInfoBean infoBean;
		RemarksBean[] remarksBeansArr;

		com.belbevo.beanclasses.LoginCredentials loginCredentials;
		SchoolManagerDBhandler schoolManagerDBhandler;
		CheckUserDBhandler checkUsetDB;
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		/**
		 * Runs authenticate_get on the worker thread; its status string goes to onPostExecute
		 * unchanged.
		 */
		@Override
		protected String doInBackground(Void... params) {
			String reponce = authenticate_get();
			return reponce;
		}

		/**
		 * Uses the same status mapping as the student task: "nosuccess" signs out, error strings
		 * and "success" open the home screen, and any other value deletes the database and returns
		 * to LoginInfo.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("nosuccess")) {
				Toast.makeText(getApplicationContext(),"Authetication failed! Login again.", Toast.LENGTH_SHORT).show();
				new signOutAsynchTask().execute();
			} else if (result.equals("server error")) {
				Toast.makeText(getApplicationContext(),"Seems, server is busy at the moment. Data not updated.",Toast.LENGTH_LONG).show();
				openHomeScreen();
			} else if (result.equals("ClientProtocolException Exception")) {
				Toast.makeText(getApplicationContext(),"Seems, internet is too slow. Data not updated.",Toast.LENGTH_LONG).show();
				openHomeScreen();
			} else if (result.equals("UnsupportedEncodingException Exception")) {
				Toast.makeText(getApplicationContext(),"Seems, server is busy. Data not updated.",Toast.LENGTH_SHORT).show();
				openHomeScreen();
			} else if (result.equals("IOException")) {
				Toast.makeText(getApplicationContext(),"Seems, internet is too slow or unavailable. Data not updated.",Toast.LENGTH_LONG).show();
				openHomeScreen();
			} else if (result.equals("JSON Exception") || result.equals("Some Exception Occured")) {
				Toast.makeText(getApplicationContext(),"Seems, server is busy. Data not updated.",Toast.LENGTH_SHORT).show();
				openHomeScreen();
			} else if (result.equals("success")) {
				Toast.makeText(getApplicationContext(),"Application data updated.", Toast.LENGTH_SHORT).show();
				openHomeScreen();
			} else {
				Toast.makeText(getApplicationContext(),"Authetication failed! Seems you've changed your password.",	Toast.LENGTH_LONG).show();
				UtilityMethods.deleteDataBase(Splash.this);
				intent = new Intent(Splash.this, LoginInfo.class);
				startActivity(intent);
				finish();
			}
		}

		/**
		 * Calls the family data endpoint with the stored student id as studentid and the stored
		 * user id as userid. On "success" it wipes and refills the student database, adding
		 * attendance. fetchStudentInfo runs before the wipe, so the ids come from the previous
		 * session's data.
		 */
		public String authenticate_get() {
			String authentication_status;
			try {

				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				final String UDID = telephonyManager.getDeviceId();
				schoolManagerDBhandler = new SchoolManagerDBhandler(getApplicationContext());
				checkUsetDB = new CheckUserDBhandler(getApplicationContext());
				schoolManagerDBhandler.fetchLoginCredential();
				String stringDeviceRegID = com.belbevo.beanclasses.LoginCredentials.getDevRegId();
				StudentInfoBean studentInfoBean=schoolManagerDBhandler.fetchStudentInfo();
				String loginValue = studentInfoBean.getStudent_id();
				String passValue = studentInfoBean.getUserId();
				// As in the student task, a GCM id is requested only when none is stored, and it
				// is saved only when the request returned a non-empty id.
				if (UtilityMethods.isStringNullorEmpty(stringDeviceRegID)) {
					stringDeviceRegID = registerDeviceInBackGround();
					if (!UtilityMethods.isStringNullorEmpty(stringDeviceRegID))
					{
						schoolManagerDBhandler.updateLoginTable(stringDeviceRegID);
					}

				}
				
				HttpClient Client = new DefaultHttpClient();
				String modelName = UtilityMethods .removeSpaceFromString(UtilityMethods.extractDevicemodelName());

				String URL = ServerData.serverUrl
						+ "/mobapps/studentfamilydata?studentid="
						+ loginValue
						+ "&userid="
						+ passValue
						+ "&regid="
						+ stringDeviceRegID
						+ "&deviceid="
						+ UDID
						+ "&androidOSVersion="
						+ UtilityMethods.extractOSVersionNo()
						+ "&manufacturerName="
						+ UtilityMethods.extractDeviceManufacturerName()
						+ "&appversioncode="
						+ UtilityMethods.extractPackageName(Splash.this)
						+ "&deviceModelName=" + modelName;
				// Spaces are removed from the whole URL so HttpGet can parse it. Other characters
				// not allowed in a URI still end as "Some Exception Occured".
				URL=UtilityMethods.removeSpaceFromString(URL);
				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				final String SetServerString = Client.execute(httpget,responseHandler);
				loginJsonObject = new JSONObject(SetServerString);

				authentication_status = loginJsonObject.optString("valid");
				if (authentication_status.equals("success")) {
					UtilityMethods.deleteDataBase(getApplicationContext());

					schoolManagerDBhandler = new SchoolManagerDBhandler(
							Splash.this);
					loginCredentials = new com.belbevo.beanclasses.LoginCredentials();
					loginCredentials.setuName(loginNameString);
					loginCredentials.setuPass(loginpassString);
					loginCredentials.setLoginType(loginType);

					infoBean = new StudentInfoBean();
					stuInfoJsonObject = loginJsonObject.optJSONObject("studentdatajson");

					infoBean = UtilityMethods.initializeStudentBeanClass(stuInfoJsonObject);

					/**
					 * for attendence data
					 */
					JSONArray jsonArrayAttendence = loginJsonObject.optJSONArray("studentattendance");
					// Attendance comes only in the family response and is kept as a map, then
					// saved with addAttendenceInfo below.
					attendenceMap = UtilityMethods.initializeAttendence(jsonArrayAttendence);

					JSONArray circularJsonArray = loginJsonObject.optJSONArray("studentcircular");
					com.belbevo.beanclasses.CircularBean[] circularBeanArr = UtilityMethods.initializeCircluar(circularJsonArray);
					remarksJsonArray = loginJsonObject.optJSONArray("studentdailyremarks");
					remarksBeansArr = UtilityMethods.initializeRemarks(remarksJsonArray);
					
					
					JSONArray JSONArrayHomeWork=loginJsonObject.optJSONArray("studentallassignment");
					UtilityMethods.initializeHomeWork(JSONArrayHomeWork);
				
					// The homework that is saved and counted for badges comes from
					// studentassignment, not from studentallassignment as in the student task.
					JSONArray homeWorkJsonArray = loginJsonObject .optJSONArray("studentassignment");
					HomeWorkBean[] homeWorkBeansArr = UtilityMethods.initializeHomeWork(homeWorkJsonArray);

					
					
					BookTypeBean[] bookTypeBeansArr = UtilityMethods .initializeBookType(loginJsonObject.optJSONArray("booktypearray"));
					HomeIconeBean[] homeiconeBeanArr = UtilityMethods.initializeHomeIcone(loginJsonObject.optJSONArray("application_array"));
					
					TransportDetailBean transportdetailBean = UtilityMethods.initializeTransportDetail(loginJsonObject .optJSONObject("transport_data"));
					
					CommunicationToMapBean[] communicationToMapBean = UtilityMethods .initializeCommunicationToMap(loginJsonObject.optJSONArray("communicationtomap_array"));
					
					// A missing weekly_json makes the toString call below throw
					// NullPointerException, which ends as "Some Exception Occured" and opens the
					// home screen.
					JSONObject weeklyDayStatusJsonObject = loginJsonObject.optJSONObject("weekly_json");
				
					
					WeeklyDayStatusBean weeklyDayStatusBean  =new WeeklyDayStatusBean();
					weeklyDayStatusBean.setWeeklyJson(weeklyDayStatusJsonObject.toString());
					
					JSONArray schoolNewsJsonBeanArr = loginJsonObject.optJSONArray("news_data");
					com.belbevo.beanclasses.SchoolNewsBean  schoolNewsBeanArr[]  =UtilityMethods .initializeSchoolNews(schoolNewsJsonBeanArr);
					
					JSONArray JSONArrayDownlodData = loginJsonObject.optJSONArray("downloads");
					DownloasDataBean[] downloadsBeansArr =  UtilityMethods.initializeDownloadsData(JSONArrayDownlodData);
					
					JSONArray JSONArrayAchivementData = loginJsonObject.optJSONArray("studentachievements");
					AchievementBean[] achievementBeansArr  =UtilityMethods.initializeAchievementData(JSONArrayAchivementData);
					
					JSONArray JSONArrayCommunicationData =loginJsonObject.optJSONArray("inbox_communication");
					com.belbevo.beanclasses.CommunicationDataBean[] communicationDataBeansArr  =UtilityMethods.initializeCommunicationData(JSONArrayCommunicationData);
					
					String imgURL=stuInfoJsonObject.optString("imagepath");
					
					Download(imgURL);
					
					UtilityMethods.setBadgeCount(Splash.this, "Circularid",UtilityMethods.getBadgeIdFromJsonArr(circularJsonArray),"circulars");
					UtilityMethods.setBadgeCount(Splash.this, "Homeworkid",UtilityMethods.getBadgeIdFromJsonArr(homeWorkJsonArray),"homework");
					UtilityMethods.setBadgeCount(Splash.this, "Remarkid",UtilityMethods.getBadgeIdFromJsonArr(remarksJsonArray),"remarks");
					UtilityMethods.setBadgeCount(Splash.this, "Achieveid",UtilityMethods.getBadgeIdFromJsonArr(JSONArrayAchivementData),"achievements");
					UtilityMethods.setBadgeCount(Splash.this, "Newsid",UtilityMethods.getBadgeIdFromJsonArr(schoolNewsJsonBeanArr),"school_news");
					UtilityMethods.setBadgeCount(Splash.this, "Downloadid",UtilityMethods.getBadgeIdFromJsonArr(JSONArrayDownlodData),"downloads");
					UtilityMethods.setCommunicationBadgeCount(Splash.this, communicationDataBeansArr, "communication");

					// The credentials saved again are the ones from checkDataBase, so the stored
					// parent login survives the wipe. Attendance is written right after the
					// student info.
					schoolManagerDBhandler.addLoginCredential(loginCredentials);
					checkUsetDB.addLoginCredential(loginCredentials);
					checkUsetDB.addWeeklyJson(weeklyDayStatusBean);
					schoolManagerDBhandler.addStudInfo(infoBean);
					schoolManagerDBhandler.addAttendenceInfo(attendenceMap);
					schoolManagerDBhandler.addCircularData(circularBeanArr);
					schoolManagerDBhandler.addReamrksInfo(remarksBeansArr);
					schoolManagerDBhandler.addHomeworkData(homeWorkBeansArr);
					schoolManagerDBhandler.addBookType(bookTypeBeansArr);
					schoolManagerDBhandler.addHomeIconeInfo(homeiconeBeanArr);
					schoolManagerDBhandler.addTransportDetail(transportdetailBean);
					schoolManagerDBhandler.addCommunicationToMapInfo(communicationToMapBean);
					schoolManagerDBhandler.addSchoolNewsInfo(schoolNewsBeanArr);
					schoolManagerDBhandler.addDownloadDataInfo(downloadsBeansArr);
					schoolManagerDBhandler.addAchievementsInfo(achievementBeansArr);
					schoolManagerDBhandler.addCommunicationDetail(communicationDataBeansArr);
					checkUsetDB.addAlertBannerInfo(loginJsonObject.optString("banner"));
					schoolManagerDBhandler.close();
				}
				System.out.println();

			} catch (ClientProtocolException e) {
				System.out.println("Alex" + e);
				e.printStackTrace();
				authentication_status = "ClientProtocolException Exception";

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				authentication_status = "UnsupportedEncodingException Exception";
			} catch (IOException e) {
				e.printStackTrace();
				authentication_status = "IOException";
			} catch (JSONException e) {
				e.printStackTrace();
				authentication_status = "JSON Exception";
			} catch (Exception e) {
				e.printStackTrace();
				authentication_status = "Some Exception Occured";
			}

			return authentication_status;

		}
		
	
		/**
		 * Same storage choice, 500 threshold and Content-Length check as the student Download; the
		 * path it returns is not used by authenticate_get.
		 */
		public String Download(String Url)
		{
			File file = null;
			String fileName="ProfilePic.png";
			URL url;
			String filepath = null;
			try {
				if(UtilityMethods.checkExternalMeomorySpace()>500)
				{
					// If SD card is present
					// make it the folder/storage/sdcard1/<foldername>
					File SDCardRoot = Environment.getExternalStorageDirectory();
					File dir = new File(SDCardRoot.getAbsolutePath(), ServerData.SchoolNameDir);
					dir.mkdir();
					// then make it the file under the sdcard1/<foldername>/
					file = new File(dir, fileName);
					file.createNewFile();

				}
				else if (UtilityMethods.checkinternalMeomorySpace()>500) {
					// if No SD card, make it the folder/data/data/<foldername>
					File mydir = getApplicationContext().getDir(ServerData.SchoolNameDir, 0);
					file = new File(mydir, fileName);
				}
				else
				{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "Seems, you don't have suffiecient storage to run he application properly.", Toast.LENGTH_LONG).show();
						}
					});
					return null;
				}
				url = new URL(Url);
				HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);
				urlConnection.connect();
				
				
				File SDCardRoot = Environment.getExternalStorageDirectory();
				// create a new file, to save the downloaded file
				Log.i("Local filename:","" + fileName);
				FileOutputStream fileOutput = new FileOutputStream(file);

				// Stream used for reading the data from the internet
				InputStream inputStream = urlConnection.getInputStream();

				// this is the total size of the file which we are downloading
				int totalSize = urlConnection.getContentLength();
				int downloadedSize = 0;

				// create a buffer...
				byte[] buffer = new byte[1024];
				int bufferLength = 0;

				while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;
					Log.i("Progress:","downloadedSize:" + downloadedSize + "totalSize:" + totalSize);

				}
				fileOutput.close();
				if(downloadedSize==totalSize)filepath=file.getPath();
			}
			catch (MalformedURLException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				filepath=null;
				e.printStackTrace();
			}
			Log.i("filepath:"," "+filepath) ;
			return filepath;
		}


	}

	/**
	 * Loads the list of schools on a first launch. A single school is saved as the selected one,
	 * with its theme colours. Several schools are saved for the user to pick from in
	 * ChangeschoolConfig.
	 */
	class fetchMultiSchoolInfoAsynchTsk extends
			AsyncTask<Void, Void, String> {

		SchoolInfoBean[] schoolInfoBeanArr = null;
		UsedSchoolInfoBean usedSchoolInfoBean = null;
		JSONObject schoolInfoDataJsonObj = null;
		JSONArray schoolInfoDataJsonArray = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs getData off the main thread; it returns only "success" or "fail".
		 */
		@Override
		protected String doInBackground(Void... params) {
			String responce = getData();
			return responce;
		}

		/**
		 * On "success", ServerData is rebuilt from the newly saved school data, then LoginInfo
		 * opens when there is exactly one school or a school was already selected. Otherwise
		 * ChangeschoolConfig opens. For example, three schools and usedSchoolInfoCount 0 open
		 * ChangeschoolConfig. On "fail", a toast and a dialog that exits the app are shown.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("success")) {
				ServerData serverData = new ServerData(Splash.this);
				// schoolInfoDataJsonArray is non-null here, because getData sets it before it can
				// return "success". An empty array with no used school also opens
				// ChangeschoolConfig.
				if(schoolInfoDataJsonArray.length()==1 || usedSchoolInfoCount>0)
				{
					intent = new Intent(Splash.this, LoginInfo.class);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, 0);
					finish();
				}
				else
				{
					intent = new Intent(Splash.this, ChangeschoolConfig.class);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					finish();
				}
				
			} 
			else if (result.equals("fail")) {
				Toast.makeText(getApplicationContext(),"Seems internet is too slow or not available.",Toast.LENGTH_LONG).show();
				changePassDialog();
			}
		}

		/**
		 * Fetches the school list from a fixed address, not from ServerData.serverUrl, because
		 * ServerData depends on the school data saved here. getJSONArray is strict, so a missing
		 * domains key throws JSONException and returns "fail". Any exception, including network
		 * errors, returns "fail".
		 */
		public String getData() {
			HttpClient Client = new DefaultHttpClient();
			String status;
			try {
				checkUserType = new CheckUserDBhandler(getApplicationContext());
				String URL="http://demo.schoolportal.example//mobapps/common/schoolservice?school_group_id=dpsbal";
				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				final String SetServerString = Client.execute(httpget,
						responseHandler);
				schoolInfoDataJsonObj = new JSONObject(SetServerString);
				schoolInfoDataJsonArray = schoolInfoDataJsonObj.getJSONArray("domains");
				// With one domain, the used-school, school and colour tables are cleared and that
				// school is saved as both the only school and the selected one. With any other
				// count, only the SchoolInfo table is replaced and the current selection is kept.
				if (schoolInfoDataJsonArray.length() == 1) {
					usedSchoolInfoBean = new UsedSchoolInfoBean();
					ColorBean colorval=new ColorBean();
					usedSchoolInfoBean = UtilityMethods
							.initializeSchoolInfo1(schoolInfoDataJsonArray);
					checkUserType.deleteFromUsedSchoolInfoTable();
					checkUserType.deleteFromSchoolInfoTable();
					checkUserType.deleteFromColorValueTable();
					checkUserType.addSingleSchoolInfo(usedSchoolInfoBean);
					checkUserType.addUsedSchoolInfo(usedSchoolInfoBean);
					// A header colour of null falls back to #005F93. The middle colour falls back
					// to #35B2C8 and the text colour to #FFFFFF in the same way below.
					if(usedSchoolInfoBean.getHeaderColor()!=null && usedSchoolInfoBean.getHeaderColor()!="")
					{
							colorval.setActoinbarBackColor(usedSchoolInfoBean.getHeaderColor());
					}
					else
					{
						colorval.setActoinbarBackColor("#005F93");
					}
					if(usedSchoolInfoBean.getMiddleColor()!=null && usedSchoolInfoBean.getMiddleColor()!="")
					{
						colorval.setNewsBackColor(usedSchoolInfoBean.getMiddleColor());
					}
					else
					{
						colorval.setNewsBackColor("#35B2C8");
					}
					if(usedSchoolInfoBean.getTextColor()!=null && usedSchoolInfoBean.getTextColor()!="")
					{
						colorval.setTextColor(usedSchoolInfoBean.getTextColor());
					}
					else
					{
						colorval.setTextColor("#FFFFFF");
					}
					checkUserType.addColorValue(colorval);
					checkUserType.close();

				} else {

					// The array allocated here is replaced right away by the array
					// initializeSchoolInfo returns; the returned array is the one saved.
					schoolInfoBeanArr = new SchoolInfoBean[schoolInfoDataJsonArray
							.length()];
					schoolInfoBeanArr = UtilityMethods
							.initializeSchoolInfo(schoolInfoDataJsonArray);
					checkUserType.deleteFromSchoolInfoTable();
					checkUserType.addSchoolInfo(schoolInfoBeanArr);
					checkUserType.close();

				}

				status = "success";

			} catch (Exception e) {
				e.printStackTrace();
				status = "fail";
			}
			return status;
		}
	}

	/**
	 * Background refresh of the school list for a user who is already logged in. It runs the same
	 * getData as fetchMultiSchoolInfoAsynchTsk, but it never navigates or shows errors.
	 */
	class fetchMultiSchoolInfoAsynchTsk1 extends
			AsyncTask<Void, Void, String> {

		SchoolInfoBean[] schoolInfoBeanArr = null;
		UsedSchoolInfoBean usedSchoolInfoBean = null;
		JSONObject schoolInfoDataJsonObj = null;
		JSONArray schoolInfoDataJsonArray = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs getData on the worker thread; the result only controls whether ServerData is
		 * rebuilt.
		 */
		@Override
		protected String doInBackground(Void... params) {
			String responce = getData();
			return responce;
		}

		/**
		 * On "success", only ServerData is rebuilt from the refreshed tables. On "fail", nothing
		 * happens, so the role login task started by onCreate decides the next screen either way.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("success")) {
				ServerData serverData = new ServerData(Splash.this);
				
			} 
			else if (result.equals("fail")) {
				
			}
		}

		/**
		 * Same fetch as the first-launch task. A single school replaces the selection and the
		 * colours, and several schools replace only the SchoolInfo table. Any exception returns
		 * "fail".
		 */
		public String getData() {
			HttpClient Client = new DefaultHttpClient();
			String status;
			try {
				checkUserType = new CheckUserDBhandler(getApplicationContext());
				String URL="http://demo.schoolportal.example//mobapps/common/schoolservice?school_group_id=dpsbal";
				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				final String SetServerString = Client.execute(httpget,
						responseHandler);
				schoolInfoDataJsonObj = new JSONObject(SetServerString);
				schoolInfoDataJsonArray = schoolInfoDataJsonObj.getJSONArray("domains");
				if (schoolInfoDataJsonArray.length() == 1) {
					System.out.println("hiiiiiiiiiiiiiiiiiii");
					usedSchoolInfoBean = new UsedSchoolInfoBean();
					ColorBean colorval=new ColorBean();
					usedSchoolInfoBean = UtilityMethods
							.initializeSchoolInfo1(schoolInfoDataJsonArray);
					checkUserType.deleteFromUsedSchoolInfoTable();
					checkUserType.deleteFromSchoolInfoTable();
					checkUserType.deleteFromColorValueTable();
					checkUserType.addSingleSchoolInfo(usedSchoolInfoBean);
					checkUserType.addUsedSchoolInfo(usedSchoolInfoBean);
					if(usedSchoolInfoBean.getHeaderColor()!=null && usedSchoolInfoBean.getHeaderColor()!="")
					{
							colorval.setActoinbarBackColor(usedSchoolInfoBean.getHeaderColor());
					}
					else
					{
						colorval.setActoinbarBackColor("#005F93");
					}
					if(usedSchoolInfoBean.getMiddleColor()!=null && usedSchoolInfoBean.getMiddleColor()!="")
					{
						colorval.setNewsBackColor(usedSchoolInfoBean.getMiddleColor());
					}
					else
					{
						colorval.setNewsBackColor("#35B2C8");
					}
					if(usedSchoolInfoBean.getTextColor()!=null && usedSchoolInfoBean.getTextColor()!="")
					{
						colorval.setTextColor(usedSchoolInfoBean.getTextColor());
					}
					else
					{
						colorval.setTextColor("#FFFFFF");
					}
					checkUserType.addColorValue(colorval);
					checkUserType.close();

				} else {

					schoolInfoBeanArr = new SchoolInfoBean[schoolInfoDataJsonArray
							.length()];
					schoolInfoBeanArr = UtilityMethods
							.initializeSchoolInfo(schoolInfoDataJsonArray);
					checkUserType.deleteFromSchoolInfoTable();
					checkUserType.addSchoolInfo(schoolInfoBeanArr);
					checkUserType.close();

				}

				status = "success";

			} catch (Exception e) {
				e.printStackTrace();
				status = "fail";
			}
			return status;
		}
	}

	/**
	 * Signs a student or parent out after the server rejects the stored login. It deregisters the
	 * stored GCM id with the server, then clears local data and opens LoginInfo.
	 */
	public class signOutAsynchTask extends
			AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs signOutFromServer on the worker thread.
		 */
		@Override
		protected String doInBackground(Void... params) {
			String responce = signOutFromServer();
			return responce;
		}

		/**
		 * Only on "success" is the database deleted and LoginInfo started. The splash is not
		 * finished, so it stays behind LoginInfo on the back stack. On "fail", the user stays on
		 * the splash with data intact.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("success")) {
				UtilityMethods.deleteDataBase(Splash.this);
				
				Intent intent = new Intent(Splash.this,
						LoginInfo.class);
				startActivity(intent);
			}
		}

		/**
		 * Reads the stored registration id. If it is null or empty, the server call is skipped and
		 * "success" is returned right away. Otherwise one GET to the deregister endpoint must
		 * succeed; any exception, including a status of 300 or more from BasicResponseHandler,
		 * returns "fail".
		 */
		public String signOutFromServer() {
			SchoolManagerDBhandler schoolManagerDBhandler = new SchoolManagerDBhandler(
					getApplicationContext());
		
			new com.belbevo.beanclasses.LoginCredentials();
			schoolManagerDBhandler.fetchLoginCredential();
			String regID = com.belbevo.beanclasses.LoginCredentials.getDevRegId();
			if (!UtilityMethods.isStringNullorEmpty(regID)) {
				try {
					HttpClient Client = new DefaultHttpClient();

					String URL = ServerData.serverUrl + "/mobapps/studentderegister?regid="+regID;
					URL=UtilityMethods.removeSpaceFromString(URL);

					HttpGet httpget = new HttpGet(URL);
					ResponseHandler<String> responseHandler = new BasicResponseHandler();
					final String SetServerString = Client.execute(httpget,
							responseHandler);

				} catch (Exception e) {
					e.printStackTrace();
					return "fail";
				}
			}

			return "success";
		}
	}

	/**
	 * Teacher sign-out. It takes the registration id from the teacher credentials and deletes data
	 * with UtilityClass, but it calls the same deregister endpoint as the student sign-out.
	 */
	public class teacherSignOutAsynchTask extends
	AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		
		}

		/**
		 * Runs signOutFromServer on the worker thread.
		 */
		@Override
		protected String doInBackground(Void... params) {
			String responce = signOutFromServer();
			return responce;
		}

		/**
		 * Deletes the teacher data and opens LoginInfo only on "success"; the splash remains
		 * underneath. On "fail", nothing changes.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("success")) {
				UtilityClass.deleteDataBase(Splash.this);
				
				Intent intent = new Intent(Splash.this,
						LoginInfo.class);
				startActivity(intent);
			
			}		
		}

		/**
		 * Replaces the tsmdbManager field with a new helper before reading the stored registration
		 * id. An empty id skips the server call and counts as success.
		 */
		public String signOutFromServer() {
			tsmdbManager = new TSMDBManager(getApplicationContext());
			
			new com.belbevo.beanclassesteacher.LoginCredentials();
			tsmdbManager.fetchLoginCredential();
			String regID =  com.belbevo.beanclassesteacher.LoginCredentials.getDevRegId();
			if (!UtilityMethods.isStringNullorEmpty(regID)) {
				try {
					HttpClient Client = new DefaultHttpClient();

					String URL = ServerData.serverUrl + "/mobapps/studentderegister?regid="+regID;
					URL=UtilityMethods.removeSpaceFromString(URL);

					HttpGet httpget = new HttpGet(URL);
					ResponseHandler<String> responseHandler = new BasicResponseHandler();
					final String SetServerString = Client.execute(httpget,
							responseHandler);

				} catch (Exception e) {
					e.printStackTrace();
					return "fail";
				}
			}

			return "success";
		}

	}
	/**
	 * Admin sign-out, started when the admin login returns "nosuccess". It uses the management
	 * credentials and ManagementUtilityClass.deleteDataBase.
	 */
	public class adminSignOutAsynchTask extends
	AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		
		}

		/**
		 * Runs signOutFromServer on the worker thread.
		 */
		@Override
		protected String doInBackground(Void... params) {
			String responce = signOutFromServer();
			return responce;
		}

		/**
		 * Deletes the management data and opens LoginInfo only on "success"; the splash remains
		 * underneath. On "fail", nothing changes.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("success")) {
				ManagementUtilityClass.deleteDataBase(Splash.this);
				
				Intent intent = new Intent(Splash.this,
						LoginInfo.class);
				startActivity(intent);
			
			}		
		}

		/**
		 * Replaces the dbManagerAdmin field, loads the stored management login, and deregisters
		 * its id through the same deregister endpoint. An empty id skips the call, and any
		 * exception returns "fail".
		 */
		public String signOutFromServer() {
			dbManagerAdmin = new TSMDBManagerManagent(getApplicationContext());
			
			new LoginCredentials();
			dbManagerAdmin.fetchLoginCredential();
			String regID =  LoginCredentials.getDevRegId();
			if (!UtilityMethods.isStringNullorEmpty(regID)) {
				try {
					HttpClient Client = new DefaultHttpClient();

					String URL = ServerData.serverUrl + "/mobapps/studentderegister?regid="+regID;
					URL=UtilityMethods.removeSpaceFromString(URL);

					HttpGet httpget = new HttpGet(URL);
					ResponseHandler<String> responseHandler = new BasicResponseHandler();
					final String SetServerString = Client.execute(httpget,
							responseHandler);

				} catch (Exception e) {
					e.printStackTrace();
					return "fail";
				}
			}

			return "success";
		}

	}

}
