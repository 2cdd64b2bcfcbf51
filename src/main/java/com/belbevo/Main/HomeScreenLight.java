/*
 * Runs the light-themed home screen: a navigation drawer whose item ids are routed through
 * displayView, a dashboard fragment in frame_container, and a repeating local-notification alarm
 * armed during onCreate. The refresh, ward-switch, change-school and logout actions branch on the
 * stored login type (student, parent, teacher or admin). Each starts an AsyncTask that calls the
 * school server, parses the JSON reply, wipes that role's local database and writes it again. The
 * tasks share the activity's fields: the credential data loaded by fetchLoginCredential, the ward
 * ids and switch flag read by the family task, and the alarm PendingIntent cancelled on logout.
 * Most successful paths start a fresh HomeScreenLight, Splash or LoginInfo and finish this
 * instance, so the screen is rebuilt from the tables through onCreate.
 */
package com.belbevo.Main;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.belbevo.adapters.NavDrawerItem;
import com.belbevo.adapters.NavDrawerListAdapterLight;
import com.belbevo.adapters.SwitchListAdapter;
import com.belbevo.appglobaldata.DashboardData;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.AchievementBean;
import com.belbevo.beanclasses.BookTypeBean;
import com.belbevo.beanclasses.CommunicationToMapBean;
import com.belbevo.beanclasses.DownloasDataBean;
import com.belbevo.beanclasses.EventTimeBean;
import com.belbevo.beanclasses.FamilyListBean;
import com.belbevo.beanclasses.HomeIconeBean;
import com.belbevo.beanclasses.HomeWorkBean;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.beanclasses.RemarksBean;
import com.belbevo.beanclasses.SchoolInfoBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclasses.ThemeDataBean;
import com.belbevo.beanclasses.TransportDetailBean;
import com.belbevo.beanclasses.WeeklyDayStatusBean;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesmanagement.DepartmentInfoBean;
import com.belbevo.beanclassesteacher.BDayBean;
import com.belbevo.beanclassesteacher.CircularBean;
import com.belbevo.beanclassesteacher.ClassNameBean;
import com.belbevo.beanclassesteacher.ClassNameSectionBean;
import com.belbevo.beanclassesteacher.CommunicationDataBean;
import com.belbevo.beanclassesteacher.CommunicationTypeBean;
import com.belbevo.beanclassesteacher.DailyRemarksBean;
import com.belbevo.beanclassesteacher.EventDataBean;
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
import java.util.ArrayList;
import java.util.Calendar;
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

@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class HomeScreenLight extends Activity {
	/**
	 * Drawer widgets are looked up in onCreate. mDrawerLayout is the container that the action-bar
	 * icon opens and closes from the left edge. mDrawer is the panel that displayView closes
	 * before it handles any item.
	 */
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private LinearLayout mDrawer;
	private NavDrawerListAdapterLight adapter;
	/**
	 * Replaced in onCreate by DashboardData's list, and the adapter is built on that same list.
	 * The click listener indexes it by the clicked position, so adapter and list must stay in the
	 * same order.
	 */
	private ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<NavDrawerItem>();
	/**
	 * Shared by the three offline logout dialogs. Each one assigns a new ProgressDialog here and
	 * dismisses it from its delayed Runnable. The inner AsyncTasks keep their own progressDialog
	 * fields instead.
	 */
	ProgressDialog progressDialog;
	Intent intent;
	SchoolManagerDBhandler schoolManagerDBhandler;
	TSMDBManager tsmdbManager;
	TSMDBManagerManagent dbManagerAdmin;
	/**
	 * Recreated by displayView on every call and again inside the school-list task.
	 * timePickerListener and fetchMultiSchoolInfoAsynchTsk.onPostExecute use it as they find it,
	 * so one of those methods must have run first.
	 */
	CheckUserDBhandler checkUserType;
	/**
	 * Written by each authenticate method from the stored credentials. It is written back into the
	 * credential store after that role's database is wiped.
	 */
	String loginType;
	/**
	 * Set either by the parent branch of refresh (the current ward) or by a tap in showSwitchList.
	 * SwitchFamilyLoginAsynchTask then reads both on its worker thread to build the request.
	 */
	String family_studentid, family_userid;
	/**
	 * True only when a ward was picked from the switch list. In that case the family task's
	 * onPostExecute wipes and reseeds the badge tables. A parent refresh sets it to false so
	 * existing badges are kept.
	 */
	Boolean switch_value = false;
	/**
	 * Both fields are filled by myJobScheduler during onCreate. The logout item and a successful
	 * school change cancel the alarm through this same PendingIntent.
	 */
	AlarmManager alarmManager;
	PendingIntent pendingIntent;


	Handler handler;

	/**
	 * setActionbar runs before any view lookup, because it arms the alarm and installs the custom
	 * action bar. The dashboard fragment is loaded here only on a fresh start, though onResume
	 * loads it again in every case.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_light);
		setActionbar();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
		mDrawer = (LinearLayout) findViewById(R.id.drawer);

		navDrawerItems = DashboardData.getDawerGridArr(this);

		adapter = new NavDrawerListAdapterLight(
				getApplicationContext(), navDrawerItems);

		mDrawerList.setAdapter(adapter);

		mDrawerList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Dispatch uses the item's id string, which must name a
				// DashboardData.DrawerHomeitems constant. The position is passed along only to
				// highlight the row.
				NavDrawerItem drawerItem = navDrawerItems.get(position);
				displayView(drawerItem.getItemId(), position);

			}
		});
		getActionBar().setDisplayHomeAsUpEnabled(false);

		getActionBar().setHomeButtonEnabled(true);

		// The toggle keeps the drawer indicator in step with the open state. Its icon is synced in
		// onPostCreate once the drawer state has been restored.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.app_name, R.string.app_name) {

		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// On first launch the dashboard is replaced here and then once more in onResume, so it is
		// committed twice.
		if (savedInstanceState == null) {
			displayView("dashboard", 0);
		}
	}

	/**
	 * Replaces the dashboard fragment on every resume, so coming back from any other screen
	 * reloads it. After onRestart this runs straight after onRestart's own call, which replaces
	 * the fragment a second time.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		displayView("dashboard", 0);
	System.out.println("########### onResume()");

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		displayView("dashboard", 0);

	}

	/**
	 * Called from onCreate only. Besides the action bar it schedules the repeating alarm, so each
	 * new instance of this activity reschedules it.
	 */
	public void setActionbar() {
		myJobScheduler();
		setHomeScreen();

	}

	/**
	 * Hides the default title and logo so the inflated custom_actionbar_light_plane layout fills
	 * the bar. Its drawer_icon acts as the only drawer toggle the user sees.
	 */
	@SuppressLint("NewApi")
	public void setHomeScreen() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(
				R.layout.custom_actionbar_light_plane, null);

		ImageView icon = (ImageView) mCustomView.findViewById(R.id.drawer_icon);
		icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicking the icon toggles the drawer: an open left drawer is closed, and a
				// closed one is opened.
				if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
					mDrawerLayout.closeDrawer(Gravity.LEFT);
				} else {
					mDrawerLayout.openDrawer(Gravity.LEFT);
				}
			}
		});

		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	/**
	 * The drawer toggle gets the first chance to handle the item. action_settings is consumed
	 * without doing anything, and other ids fall through to the framework.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		switch (item.getItemId()) {
		case R.id.action_settings:

			return true;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Central dispatcher for drawer ids. It first reloads the stored login into the static
	 * LoginCredentials fields through a fresh CheckUserDBhandler, because every role branch below
	 * reads LoginCredentials.getLoginType(). valueOf throws IllegalArgumentException for any id
	 * that is not a DrawerHomeitems constant. Only the dashboard case assigns a fragment; every
	 * other case starts a task, dialog or activity instead.
	 */
	private void displayView(String itemId, int position) {
		// update the main content by replacing fragments
		Fragment fragment = null;
		checkUserType = new CheckUserDBhandler(getApplicationContext());
		// The new instance is discarded. fetchLoginCredential fills static fields, and those are
		// what the role checks read through the static getters.
		new LoginCredentials();
		checkUserType.fetchLoginCredential();
		mDrawerLayout.closeDrawer(mDrawer);

		switch (DashboardData.DrawerHomeitems.valueOf(itemId)) {
		case dashboard:
			fragment = new HomeScreenLight1();
			break;
		// Each role has its own login task. The role checks are separate ifs, but since they
		// compare against different strings, at most one matches. A parent refresh reuses the
		// family task with the current ward's ids and switch_value false, so badge counts are not
		// reset.
		case refresh:


			if (LoginCredentials.getLoginType().equalsIgnoreCase("student")) {
				if (UtilityMethods._f_chk_internet_conn(getApplicationContext())) {

					LoginAsynchTask login_asynchTask = new LoginAsynchTask();
					login_asynchTask.execute();

				} else {
					Toast.makeText(getApplicationContext(),
							"Internet/wi-fi not available", 2000).show();
				}
			}
			if (LoginCredentials.getLoginType().equalsIgnoreCase("teacher")) {
				if (UtilityMethods._f_chk_internet_conn(getApplicationContext())) {

					LoginTeacherAsynchTask login_asynchTask = new LoginTeacherAsynchTask();
					login_asynchTask.execute();

				} else {
					Toast.makeText(getApplicationContext(),
							"Internet/wi-fi not available", 2000).show();
				}
			}
			if (LoginCredentials.getLoginType().equalsIgnoreCase("admin")) {
				if (UtilityMethods._f_chk_internet_conn(getApplicationContext())) {

					LoginAdminAsynchTask login_asynchTask = new LoginAdminAsynchTask();
					login_asynchTask.execute();

				} else {
					Toast.makeText(getApplicationContext(),
							"Internet/wi-fi not available", 2000).show();
				}
			}

			if (LoginCredentials.getLoginType().equalsIgnoreCase("parent")) {
				if (UtilityMethods._f_chk_internet_conn(getApplicationContext())) {
					// The ids of the ward currently shown come from the local student table, so
					// the parent refresh asks the server for the same child again.
					SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(
							this);
					StudentInfoBean studentInfoBean = dBhandler
							.fetchStudentInfo();
					family_studentid = studentInfoBean.getStudent_id();
					family_userid = studentInfoBean.getUserId();
					switch_value = false;
					SwitchFamilyLoginAsynchTask login_asynchTask = new SwitchFamilyLoginAsynchTask();
					login_asynchTask.execute();

				} else {
					Toast.makeText(getApplicationContext(),
							"Internet/wi-fi not available", 2000).show();
				}
			}



			break;
		// Toggles the stored theme by deleting the single theme row and inserting the updated
		// bean. The view type is set back from the same bean so it survives the rewrite. A stored
		// "1" becomes "2" and opens HomeScreenLight; any other value becomes "1" and opens
		// HomeScreen. finish() then removes this instance.
		case change_theme:

			checkUserType = new CheckUserDBhandler(
					this);
			ThemeDataBean themeDataBean = new ThemeDataBean();
			themeDataBean = checkUserType.fetchThemeValue();
			if (themeDataBean.getThemeValue().equalsIgnoreCase("1")) {
				themeDataBean.setThemeValue("2");
				themeDataBean.setViewType(themeDataBean.getViewType());
				checkUserType.deleteFromThemeValueTable();
				checkUserType.addThemeValue(themeDataBean);

				intent = new Intent(this, HomeScreenLight.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			} else {
				themeDataBean.setThemeValue("1");
				themeDataBean.setViewType(themeDataBean.getViewType());
				checkUserType.deleteFromThemeValueTable();
				checkUserType.addThemeValue(themeDataBean);

				intent = new Intent(this, HomeScreen.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			}
			break;
		case view_type:
			setViewType();
			break;


		// Needs a connection up front. On success the school-list task goes on to log the user out
		// by role, exactly as the logout item does.
		case change_school:
			if (UtilityMethods._f_chk_internet_conn(getApplicationContext())) {

				fetchMultiSchoolInfoAsynchTsk asynch = new fetchMultiSchoolInfoAsynchTsk();
				asynch.execute();

			} else {
				Toast.makeText(getApplicationContext(),
						"Internet/wi-fi not available", 2000).show();
			}
			break;

		case change_password:
			// Students and parents share Main.ChangePassword, while teachers open the teacher
			// package's screen of the same name.
			if (LoginCredentials.getLoginType().equalsIgnoreCase("student")||LoginCredentials.getLoginType().equalsIgnoreCase("parent")) {
				intent = new Intent(this, ChangePassword.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
			if (LoginCredentials.getLoginType().equalsIgnoreCase("teacher")) {
				intent = new Intent(this,
						com.belbevo.tsmteacher.ChangePassword.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
			if (LoginCredentials.getLoginType().equalsIgnoreCase("admin")) {
				// the admin changes the password in Main.ChangePassword too (its admin branch)
				intent = new Intent(this,
						ChangePassword.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}

			break;
			// showDialog(0) reaches onCreateDialog, which ignores the id and builds a time picker.
			// The chosen time is then saved by timePickerListener through checkUserType, which
			// this call to displayView has just created.
			case settime:
				showDialog(0);

				break;

			case about:
				about();
			break;
			case switchs:
				showSwitchList();
				break;
			// Cancels the local-notification alarm first, then branches by role. When online, the
			// user is deregistered on the server without a confirmation prompt. When offline, the
			// role's confirmation dialog wipes data locally only.
			case logout:
				alarmManager.cancel(pendingIntent);
				if (LoginCredentials.getLoginType().equalsIgnoreCase("student")|| LoginCredentials.getLoginType().equalsIgnoreCase("parent")) {
					if (UtilityMethods._f_chk_internet_conn(HomeScreenLight.this)) {
						signOutAsynchTask signOutAsync = new signOutAsynchTask();
						signOutAsync.execute();

					} else {

						studentLogOutDialog();
					}
				}

				if (LoginCredentials.getLoginType().equalsIgnoreCase("teacher")) {
					if (UtilityMethods._f_chk_internet_conn(HomeScreenLight.this)) {
						teacherSignOutAsynchTask signOutAsync = new teacherSignOutAsynchTask();
						signOutAsync.execute();

					} else {

						teacherLogOutDialog();
					}
				}

				if (LoginCredentials.getLoginType().equalsIgnoreCase("admin")) {
					if (UtilityMethods._f_chk_internet_conn(HomeScreenLight.this)) {
						adminSignOutAsynchTask signOutAsync = new adminSignOutAsynchTask();
						signOutAsync.execute();

					} else {

						logOutDialogAdmin();
					}
				}
			break;
		default:
			break;
		}

		// Only the dashboard case gets here with a fragment. replace() drops whatever fragment was
		// in frame_container before adding the new one.
		if (fragment != null) {
			FragmentManager fragmentManager = getFragmentManager();
			fragmentManager.beginTransaction()
					.replace(R.id.frame_container, fragment).commit();

			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
			mDrawerLayout.closeDrawer(mDrawer);

		} else {

			// Every non-dashboard action also lands here, because those cases leave fragment null.
			Log.e("MainActivity", "Error in creating fragment");
		}
	}

	/**
	 * The toggle is created in onCreate, but the drawer's restored state is only known after it.
	 * Syncing here makes the indicator match that state.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Offline admin logout. On Yes it shows a progress dialog, waits 2000 ms, wipes the management
	 * database through ManagementUtilityClass and opens Splash. No server call is made on this
	 * path.
	 */
	public void logOutDialogAdmin() {

		new AlertDialog.Builder(this)
				.setTitle("Log out")
				.setMessage("Do you really want to log out?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								Handler handler = new Handler();

								progressDialog = ProgressDialog.show(HomeScreenLight.this,
										"Please wait", "Logging out...");

								// The Handler is created on the main thread inside the click
								// callback, so the Runnable also runs there. That is why it can
								// start an activity and dismiss the shared progressDialog
								// directly.
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										ManagementUtilityClass
												.deleteDataBase(HomeScreenLight.this);
										Intent intent = new Intent(HomeScreenLight.this,
												Splash.class);
										startActivity(intent);
										overridePendingTransition(
												R.anim.push_left_in,
												R.anim.push_left_out);
										finish();
										progressDialog.dismiss();
									}
								}, 2000);

							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();

	}


	/**
	 * Offline teacher logout. It follows the same delayed flow as the admin dialog, but wipes the
	 * teacher data through UtilityClass before opening Splash.
	 */
	public void teacherLogOutDialog() {

		new AlertDialog.Builder(this)
				.setTitle("Log out")
				.setMessage("Do you really want to log out?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								Handler handler = new Handler();

								progressDialog = ProgressDialog.show(HomeScreenLight.this,
										"Please wait", "Logging out...");

								handler.postDelayed(new Runnable() {
									@Override
									public void run() {


										UtilityClass
												.deleteDataBase(HomeScreenLight.this);

										Intent intent = new Intent(HomeScreenLight.this,
												Splash.class);
										startActivity(intent);
										overridePendingTransition(
												R.anim.push_left_in,
												R.anim.push_left_out);
										finish();
										progressDialog.dismiss();
									}
								}, 2000);

							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();

	}

	/**
	 * Offline student and parent logout. It wipes through UtilityMethods and opens LoginInfo,
	 * whereas the online signOutAsynchTask opens Splash.
	 */
	public void studentLogOutDialog() {

		new AlertDialog.Builder(this)
				.setTitle("Log out")
				.setMessage("Do you really want to log out?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								Handler handler = new Handler();

								progressDialog = ProgressDialog.show(HomeScreenLight.this,
										"Please wait", "Logging out...");
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {


										UtilityMethods
												.deleteDataBase(HomeScreenLight.this);

										Intent intent = new Intent(HomeScreenLight.this,
												LoginInfo.class);
										startActivity(intent);
										overridePendingTransition(
												R.anim.push_left_in,
												R.anim.push_left_out);
										finish();
										progressDialog.dismiss();

									}
								}, 2000);

							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();

	}

	/**
	 * Blocking registration with Google Cloud Messaging, so it is only called from doInBackground.
	 * If register returns an empty id, the value saved under "REGID" in the default
	 * SharedPreferences is used instead. On IOException the method returns the empty string it
	 * started with, and the caller then skips storing it.
	 */
	public String registerDeviceInBackGround() {
		GoogleCloudMessaging gcm = null;
		String msg = "";
		String regid = "";
		Boolean status = true;
		try {
			if (status) {
				gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
			}
			regid = gcm.register("YOUR_GCM_SENDER_ID");
			msg = "Device registered, registration ID=" + regid;

			// fall back to the stored registration id
			if (regid.isEmpty()) {
				final SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(HomeScreenLight.this);
				regid = prefs.getString("REGID", "");
			}

		} catch (IOException ex) {
			msg = "Error :" + ex.getMessage();
		}

		return regid;
	}

	/**
	 * Shows a single-button dialog with the app version taken from ServerData.app_version. The OK
	 * button only closes it.
	 */
	public void about() {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				HomeScreenLight.this);
		builder.setIcon(R.drawable.desktop_icon);
		builder.setTitle("About");
		builder.setMessage("Version : " + ServerData.app_version
				+ " \nAPI : API 7 \nwww.school-app.example \nDeveloper's site: www.app-developer.example");

		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		Dialog dialog = builder.create();
		dialog.show();
	}
	/**
	 * Student refresh: re-authenticates with the stored username and password and, on success,
	 * replaces the whole student database with the server's reply. The result string decides the
	 * outcome: known error strings and "success" reopen this screen. Any other value wipes the
	 * data and sends the user to LoginInfo.
	 */
	class LoginAsynchTask extends AsyncTask<Void, Void, String> { /// Signin Asych Ttask

		SchoolManagerDBhandler schoolManagerDBhandler;
		List<NameValuePair> nameValuePairs;
		HttpClient httpClient;
		HttpPost httpPost;
		HttpResponse httpResponse;
		LoginCredentials loginCredentials;
		StudentInfoBean infoBean;
		RemarksBean[] remarksBeansArr;
		JSONObject loginJsonObject = null, stuInfoJsonObject = null, attendenceInfoJsonObject = null;
		JSONArray jsonArrayStuInfo = null, remarksJsonArray;
		ProgressDialog progressDialog;
		Map<Integer, String> attendenceMap;

		/**
		 * The progress dialog is centred and stays up while authenticate_get runs on the worker
		 * thread.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeScreenLight.this, "Please wait", "Updating data...");
			progressDialog.getWindow().setGravity(Gravity.CENTER);
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String reponce = authenticate_get();
			return reponce;
		}

		/**
		 * Each branch compares against an exact string produced by authenticate_get. For example,
		 * a reply whose valid field is "fail", or is missing (optString then gives ""), matches
		 * none of them. That reply lands in the final else, which deletes the stored data and
		 * opens LoginInfo. "server error" can only arrive as the server's own valid value.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

				if (result.equals("server error")) {
					Toast.makeText(getApplicationContext(),
							"Seems, server is busy at the moment. Data not updated.", 1)
							.show();
					openHomeScreen();
				} else if (result.equals("ClientProtocolException Exception")) {
					Toast.makeText(getApplicationContext(), "Seems, internet is too slow. Data not updated.", 1)
							.show();
					openHomeScreen();
				} else if (result.equals("UnsupportedEncodingException Exception")) {
					Toast.makeText(getApplicationContext(), "Seems, server is busy. Data not updated.", 0)
							.show();
					openHomeScreen();
				} else if (result.equals("IOException")) {
					Toast.makeText(getApplicationContext(),
							"Seems, internet is too slow or unavailable. Data not updated.", 1)
							.show();
					openHomeScreen();
				} else if (result.equals("JSON Exception") || result.equals("Some Exception Occured")) {
					Toast.makeText(getApplicationContext(), "Seems, server is busy. Data not updated.", 0)
							.show();
					openHomeScreen();
				} else if (result.equals("success")) {
					Toast.makeText(getApplicationContext(), "Application data updated.", 0)
							.show();
					openHomeScreen();
				} else {
					Toast.makeText(
							getApplicationContext(),
							"Authetication failed! Seems you've changed your password.",
							1).show();
					UtilityMethods
							.deleteDataBase(HomeScreenLight.this);
					intent = new Intent(HomeScreenLight.this, LoginInfo.class);
					startActivity(intent);
					finish();
				}

		}

		/**
		 * Restarts the activity instead of refreshing the fragment, so onCreate rebuilds the
		 * drawer, alarm and dashboard from the freshly written tables.
		 */
		public void openHomeScreen() {
			intent = new Intent(HomeScreenLight.this, HomeScreenLight.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			finish();
		}

		//logIN with complete user cerdentials
		public String authenticate_get() {
			schoolManagerDBhandler = new SchoolManagerDBhandler(getApplicationContext());
			schoolManagerDBhandler.getReadableDatabase();
			// Discarded instance: fetchLoginCredential fills static fields, and the getters below
			// read those.
			LoginCredentials loginCredentials = new LoginCredentials();
			schoolManagerDBhandler.fetchLoginCredential();
			String loginNameString = LoginCredentials.getuName();
			String loginpassString = LoginCredentials.getuPass();
			loginType = LoginCredentials.getLoginType();
			String UDID;
			String authentication_status;
			try {
				// URLEncoder turns spaces into '+', so a password "a b" is sent as "a+b". The
				// later removeSpaceFromString over the whole URL therefore only affects the
				// unencoded device fields.
				String loginValue = URLEncoder.encode(loginNameString, "UTF-8");
				String passValue = URLEncoder.encode(loginpassString, "UTF-8");

				// getDeviceId needs the READ_PHONE_STATE permission. Its value is placed in the
				// deviceid parameter as is.
				TelephonyManager telephonyManager = (TelephonyManager) HomeScreenLight.this.getSystemService(Context.TELEPHONY_SERVICE);
				UDID = telephonyManager.getDeviceId();

				schoolManagerDBhandler = new SchoolManagerDBhandler(
						HomeScreenLight.this.getApplicationContext());
				schoolManagerDBhandler.fetchLoginCredential();
				// do see register in play servce
				String stringDeviceRegID = "";
				// If no registration id is stored yet, the device registers now. A non-empty
				// result is saved with updateLoginTable so later refreshes reuse it. An empty
				// result is still sent, as "regid=".
				stringDeviceRegID = com.belbevo.beanclasses.LoginCredentials.getDevRegId();
				if (UtilityMethods.isStringNullorEmpty(stringDeviceRegID)) {
					stringDeviceRegID = registerDeviceInBackGround();
					if (!UtilityMethods.isStringNullorEmpty(stringDeviceRegID))
						schoolManagerDBhandler.updateLoginTable(stringDeviceRegID);
				}

				// A new DefaultHttpClient is created for each call and no timeouts are set on it
				// here.
				HttpClient Client = new DefaultHttpClient();
				String modelName = UtilityMethods.removeSpaceFromString(UtilityMethods.extractDevicemodelName());
				String URL = UtilityMethods.removeSpaceFromString(ServerData.serverUrl + "/mobapps/studentdata?"
				+ "username=" + loginValue +
				"&password=" + passValue +
				"&regid=" + stringDeviceRegID +
				"&deviceid=" + UDID+
				"&androidOSVersion="+UtilityMethods.extractOSVersionNo()+
				"&manufacturerName="+UtilityMethods.extractDeviceManufacturerName()+
				"&appversioncode="+UtilityMethods.extractPackageName(HomeScreenLight.this)+
				"&deviceModelName=" + modelName);

				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body as a string. For a status of 300 or above
				// it throws HttpResponseException, a ClientProtocolException, which the first
				// catch maps to "ClientProtocolException Exception".
				String SetServerString = Client.execute(httpget, responseHandler);

				// A body that is not a JSON object throws JSONException here, before anything
				// local has been deleted.
				loginJsonObject = new JSONObject(SetServerString);

				authentication_status = loginJsonObject.optString("valid");
				if (authentication_status.equals("success")) {
					// From this wipe on, the old tables are gone. An exception before the add
					// calls below returns an error string and leaves the student tables empty.
					UtilityMethods.deleteDataBase(getApplicationContext());
					schoolManagerDBhandler = new SchoolManagerDBhandler(
							HomeScreenLight.this);
					checkUserType = new CheckUserDBhandler(HomeScreenLight.this);
					loginCredentials = new LoginCredentials();

					// The static setters refill LoginCredentials, and addLoginCredential later
					// persists them from the new instance. The device registration id is not set
					// again here.
					LoginCredentials.setuName(loginNameString);
					LoginCredentials.setuPass(loginpassString);
					LoginCredentials.setLoginType(loginType);

					infoBean = new StudentInfoBean();

					// optJSONObject and optJSONArray return null for a missing key. The
					// UtilityMethods initializers receive those nulls as they are.
					stuInfoJsonObject = loginJsonObject.optJSONObject("studentdatajson");
					infoBean = UtilityMethods.initializeStudentBeanClass(stuInfoJsonObject);
					attendenceMap = UtilityMethods.initializeAttendence(loginJsonObject.optJSONArray("studentattendance"));
					com.belbevo.beanclasses.EventDataBean eventDataBeansArray[] = UtilityMethods.initializeEvent(loginJsonObject.optJSONArray("studenteventcalender"));
					com.belbevo.beanclasses.EventDataBean eventYearWiseDataBeansArray[] = UtilityMethods.initializeEvent(loginJsonObject.optJSONArray("alleventcalender"));
					JSONArray circularJsonArray = loginJsonObject.optJSONArray("studentcircular");
					com.belbevo.beanclasses.CircularBean circularBeanArr[] = UtilityMethods.initializeCircluar(circularJsonArray);

					remarksJsonArray = loginJsonObject.optJSONArray("studentdailyremarks");
					remarksBeansArr = UtilityMethods.initializeRemarks(remarksJsonArray);

					JSONArray homeWorkJsonArray = loginJsonObject.optJSONArray("studentallassignment");
					HomeWorkBean homeWorkBeansArr[] = UtilityMethods.initializeHomeWork(homeWorkJsonArray);

					BookTypeBean bookTypeBeansArr[] = UtilityMethods.initializeBookType(loginJsonObject.optJSONArray("booktypearray"));
					HomeIconeBean homeiconeBean[] = UtilityMethods.initializeHomeIcone(loginJsonObject.optJSONArray("application_array"));
					TransportDetailBean transportdetailBean = UtilityMethods.initializeTransportDetail(loginJsonObject.optJSONObject("transport_data"));
					CommunicationToMapBean[] communicationToMapBean = UtilityMethods.initializeCommunicationToMap(loginJsonObject.optJSONArray("communicationtomap_array"));
					JSONObject weeklyDayStatusJsonobject = loginJsonObject.optJSONObject("weekly_json");
					WeeklyDayStatusBean weeklyDayStatusBean = new WeeklyDayStatusBean();
					// A missing or non-object weekly_json gives null, and toString() then throws
					// NullPointerException. The last catch turns that into "Some Exception
					// Occured".
					weeklyDayStatusBean.setWeeklyJson(weeklyDayStatusJsonobject.toString());


					JSONArray schoolNewsJsonBeanArr = loginJsonObject.optJSONArray("news_data");
					com.belbevo.beanclasses.SchoolNewsBean schoolNewsBeanArr[] = UtilityMethods.initializeSchoolNews(schoolNewsJsonBeanArr);

					JSONArray JSONArrayDownlodData = loginJsonObject.optJSONArray("downloads");
					DownloasDataBean downloadsBeansArr[] = UtilityMethods.initializeDownloadsData(JSONArrayDownlodData);


					JSONArray JSONArrayAchivementData = loginJsonObject.optJSONArray("studentachievements");
					AchievementBean achievementBeansArr[] = UtilityMethods.initializeAchievementData(JSONArrayAchivementData);


					com.belbevo.beanclasses.CommunicationDataBean communicationDataBeansArr[] = UtilityMethods.initializeCommunicationData(loginJsonObject.optJSONArray("inbox_communication"));

					// stuInfoJsonObject must be non-null here. The image path is used as a
					// complete URL, unlike the teacher and admin tasks, which prefix it with the
					// server address. The path returned by Download is not used.
					String imgURL = stuInfoJsonObject.optString("imagepath");
					// download image
					Download(imgURL);

					// Badge counts are set from the raw JSON arrays before any bean table is
					// written. Each call pairs an id key with a badge name such as "circulars",
					// and the counting itself happens inside UtilityMethods.
					UtilityMethods.setBadgeCount(HomeScreenLight.this,"Circularid",UtilityMethods.getBadgeIdFromJsonArr(circularJsonArray),"circulars");
					UtilityMethods.setBadgeCount(HomeScreenLight.this,"Homeworkid",UtilityMethods.getBadgeIdFromJsonArr(homeWorkJsonArray),"homework");
					UtilityMethods.setBadgeCount(HomeScreenLight.this,"Remarkid",UtilityMethods.getBadgeIdFromJsonArr(remarksJsonArray),"remarks");
					UtilityMethods.setBadgeCount(HomeScreenLight.this,"Achieveid",UtilityMethods.getBadgeIdFromJsonArr(JSONArrayAchivementData),"achievements");
					UtilityMethods.setBadgeCount(HomeScreenLight.this,"Newsid",UtilityMethods.getBadgeIdFromJsonArr(schoolNewsJsonBeanArr),"school_news");
					UtilityMethods.setBadgeCount(HomeScreenLight.this,"Downloadid",UtilityMethods.getBadgeIdFromJsonArr(JSONArrayDownlodData),"downloads");
					UtilityMethods.setCommunicationBadgeCount(HomeScreenLight.this, communicationDataBeansArr,"communication");
					// The login row goes into both the student database and CheckUserDBhandler's
					// store. displayView reads the role from the second one.
					schoolManagerDBhandler.addLoginCredential(loginCredentials);

					checkUserType.addLoginCredential(loginCredentials);
					checkUserType.addWeeklyJson(weeklyDayStatusBean);
					schoolManagerDBhandler.addStudInfo(infoBean);
					schoolManagerDBhandler.addAttendenceInfo(attendenceMap);
					schoolManagerDBhandler.addEventData(eventDataBeansArray);
					schoolManagerDBhandler.addCircularData(circularBeanArr);
					schoolManagerDBhandler.addReamrksInfo(remarksBeansArr);
					schoolManagerDBhandler.addHomeworkData(homeWorkBeansArr);
					schoolManagerDBhandler.addBookType(bookTypeBeansArr);
					schoolManagerDBhandler.addHomeIconeInfo(homeiconeBean);
					schoolManagerDBhandler.addTransportDetail(transportdetailBean);
					schoolManagerDBhandler.addCommunicationToMapInfo(communicationToMapBean);
					schoolManagerDBhandler.addSchoolNewsInfo(schoolNewsBeanArr);
					schoolManagerDBhandler.addDownloadDataInfo(downloadsBeansArr);
					schoolManagerDBhandler.addAchievementsInfo(achievementBeansArr);
					schoolManagerDBhandler.addCommunicationDetail(communicationDataBeansArr);
					// Year-wise events go into CheckUserDBhandler's shared store rather than the
					// student database; the teacher and admin tasks write to the same table.
					checkUserType.addYarWiseEventData(eventYearWiseDataBeansArray);
					schoolManagerDBhandler.close();
				}
				System.out.println();
			} catch (ClientProtocolException e) {
				System.out.println("Ravi" + e);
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
		 * Saves the image at Url as ProfilePic.png, overwriting any earlier copy. The space checks
		 * choose where: the external directory named ServerData.SchoolNameDir when
		 * checkExternalMeomorySpace() exceeds 500, otherwise the private app directory of that
		 * name. If neither check passes, it shows a toast and returns null. Otherwise it returns
		 * the path only when the bytes read equal Content-Length, and null on IOException.
		 */
		public String Download(String Url) {
			int downloadedSize = 0;
			int totalSize;
			String fileName = "ProfilePic.png";
			File file = null;
			String filepath = null;
			try {
				if (UtilityMethods.checkExternalMeomorySpace() > 500) {
					File SDCardRoot = Environment.getExternalStorageDirectory();
					File dir = new File(SDCardRoot.getAbsolutePath(),
							ServerData.SchoolNameDir);
					// mkdir creates only the last directory level. An existing directory is left
					// as it is, and createNewFile keeps any file already there.
					dir.mkdir();
					file = new File(dir, fileName);
					file.createNewFile();
				} else if (UtilityMethods.checkinternalMeomorySpace() > 500) {
					File mydir = getApplicationContext().getDir(
							ServerData.SchoolNameDir, Context.MODE_PRIVATE);
					file = new File(mydir, fileName);
				} else {
					// Download runs on the worker thread, so the toast has to be posted to the UI
					// thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(
									getApplicationContext(),
									"Seems, you don't have suffiecient storage to run he application properly.",
									3000).show();
						}
					});
					return null;
				}
				URL url = new URL(Url);
				HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);
				// connect
				urlConnection.connect();

				File SDCardRoot = Environment.getExternalStorageDirectory();
				Log.i("Local filename:", "" + fileName);

				FileOutputStream fileOutput = new FileOutputStream(file);
				InputStream inputStream = urlConnection.getInputStream();
				// getContentLength returns -1 when the server sends no Content-Length header.
				totalSize = urlConnection.getContentLength();

				byte[] buffer = new byte[1024];
				int bufferLength = 0;

				// read returns -1 at end of stream, which ends the loop. Every chunk read is
				// written before the next read.
				while ((bufferLength = inputStream.read(buffer)) > 0) {
					fileOutput.write(buffer, 0, bufferLength);
					 downloadedSize += bufferLength;
					Log.i("Progress:", "downloadedSize:"
							+ downloadedSize + "totalSize:" + totalSize);
				}
				fileOutput.close();
				// For example, Content-Length 2048 read as chunks of 1024, 512, 256 and 256 adds
				// up to 2048, so the path is returned. Without a Content-Length, -1 never matches,
				// so null comes back even though the file was written.
				if (downloadedSize == totalSize)
					filepath = file.getPath();

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				filepath = null;
				e.printStackTrace();
			}
			Log.i("filepath:", " " + filepath);

		return filepath;
		}
	}
	/**
	 * Teacher refresh: the same flow as the student task, but against the teacher login service,
	 * filling TSMDBManager's tables. It dismisses its own progress dialog. On every failure it
	 * stays on the current screen without wiping anything.
	 */
	class LoginTeacherAsynchTask extends AsyncTask<Void, Void, String> {

		JSONObject loginJsonObject = null;
		ProgressDialog progressDialog;
		TeacherInfoBean teacherInfoBean = null, teacherInfoBeans[];
		HttpClient httpClient;
		HttpPost httpPost;
		HttpResponse httpResponse;
		Intent intent = null;
		/**
		 * globalRegid starts empty and nothing in this file assigns it, so the teacher request
		 * always sends an empty regid and stores an empty registration id.
		 */
		String loginNameString, loginpassString, globalRegid = "";
		LoginCredentials loginCredentials;

		JSONObject jsonObjectTeacher = null, jsonObjectAcadmicYear = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeScreenLight.this, "Please wait", "Updating data..");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String reponce = teacherAuthenticate_get();
			return reponce;
		}

		/**
		 * teacherAuthenticate_get turns every non-success answer into "fail", which reaches the
		 * final else. "Some Exception Occured" has no branch of its own here, so it shows the same
		 * wrong-password toast.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();

				if (result.equals("server error")) {
					Toast.makeText(getApplicationContext(),
							"Seems, server is busy at the moment. Data not updated.", 1)
							.show();

				} else if (result.equals("ClientProtocolException Exception")) {
					Toast.makeText(getApplicationContext(), "Seems, internet is too slow. Data not updated.", 1)
							.show();

				} else if (result.equals("UnsupportedEncodingException Exception")) {
					Toast.makeText(getApplicationContext(), "Seems, server is busy. Data not updated.", 0)
							.show();

				} else if (result.equals("IOException")) {
					Toast.makeText(getApplicationContext(),
							"Seems, internet is too slow or unavailable. Data not updated.", 1)
							.show();

				} else if (result.equals("JSON Exception")) {
					Toast.makeText(getApplicationContext(), "Seems, server is busy. Data not updated.", 0)
							.show();

				} else if (result.equals("NoPlayService")) {
					noPlayServiceAlert();
				} else if (result.equals("success")) {

					openHomeScreen();

				} else {
					Toast.makeText(getApplicationContext(),
							"Authetication failed! Wrong username or password!.",
							1).show();
				}

		}

		/**
		 * Offers to open the Play services store listing in a browser, or to dismiss. It is
		 * reached only when the result is exactly "NoPlayService".
		 */
		public void noPlayServiceAlert() {
			new AlertDialog.Builder(HomeScreenLight.this)
					.setTitle("No Play Service")
					.setMessage(
							"Seems, you don't have google play service which is required for this application to work properly.")
					.setPositiveButton("Download play services",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int whichButton) {

									Uri uri = Uri
											.parse("https://play.google.com/store/apps/details?id=com.google.android.gms");
									Intent intentLaunchBrowser = new Intent(
											Intent.ACTION_VIEW, uri);
									startActivity(intentLaunchBrowser);
								}
							})
					.setNegativeButton("Cancle",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int whichButton) {

									dialog.dismiss();
								}
							}).show();
		}

		/**
		 * Restarts the activity with the push transition, so the dashboard is rebuilt from the new
		 * teacher tables.
		 */
		public void openHomeScreen() {
			intent = new Intent(HomeScreenLight.this, HomeScreenLight.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			finish();
		}

		/**
		 * Reads the teacher credentials from TSMDBManager into the teacher-package
		 * LoginCredentials statics and copies them into fields before the wipe. On success it
		 * writes the credentials twice. The teacher bean goes into TSMDBManager, and the
		 * main-package bean goes into CheckUserDBhandler, which is what displayView's role checks
		 * read.
		 */
		public String teacherAuthenticate_get() {
			String authentication_status;
			try {

				tsmdbManager = new TSMDBManager(HomeScreenLight.this.getApplicationContext());
				checkUserType = new CheckUserDBhandler(HomeScreenLight.this.getApplicationContext());
				tsmdbManager.fetchLoginCredential();
				loginNameString = com.belbevo.beanclassesteacher.LoginCredentials.getuName();
				loginpassString = com.belbevo.beanclassesteacher.LoginCredentials.getuPass();
				loginType = com.belbevo.beanclassesteacher.LoginCredentials.getLoginType();

				String loginValue = URLEncoder.encode(loginNameString, "UTF-8");
				String passValue = URLEncoder.encode(loginpassString, "UTF-8");
				String UDID;
				HttpClient Client = new DefaultHttpClient();
				String modelName = UtilityClass.removeSpaceFromString(UtilityClass.extractDevicemodelName());
				TelephonyManager telephonyManager = (TelephonyManager) HomeScreenLight.this.getSystemService(Context.TELEPHONY_SERVICE);
				UDID = telephonyManager.getDeviceId();
				// Unlike the student URL, this one is not passed through removeSpaceFromString;
				// only the model name has its spaces removed.
				String URL = ServerData.serverUrl + "/mobapps/teacher/teacherloginservice?"
						+ "username=" + loginValue +
						"&password=" + passValue +
						"&regid="+globalRegid+
						"&deviceid=" + UDID+
						"&androidOSVersion="+UtilityClass.extractOSVersionNo()+
						"&manufacturerName="+UtilityClass.extractDeviceManufacturerName()+
						"&appversioncode="+UtilityClass.extractPackageName(HomeScreenLight.this)+
						"&deviceModelName=" + modelName;

				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String SetServerString = Client.execute(httpget, responseHandler);

				loginJsonObject = new JSONObject(SetServerString);

				authentication_status = loginJsonObject.optString("valid");

				// Read before the success check; it is only used inside the success branch.
				JSONArray studentBDayJsonArr = loginJsonObject.optJSONArray("birthdaystudentarray");
				if (authentication_status.equals("success")) {
					// Wipes the teacher tables before parsing. As in the student task, a later
					// exception returns an error string with those tables already cleared.
					UtilityClass.deleteDataBase(HomeScreenLight.this.getApplicationContext());
					com.belbevo.beanclassesteacher.LoginCredentials loginCredentials = new com.belbevo.beanclassesteacher.LoginCredentials();
					com.belbevo.beanclasses.LoginCredentials loginCedentialsTeach = new com.belbevo.beanclasses.LoginCredentials();
					com.belbevo.beanclassesteacher.LoginCredentials.setuName(loginNameString);
					com.belbevo.beanclassesteacher.LoginCredentials.setuPass(loginpassString);
					com.belbevo.beanclassesteacher.LoginCredentials.setDevRegId(globalRegid);
					com.belbevo.beanclassesteacher.LoginCredentials.setLoginType(loginType);

					LoginCredentials.setuName(loginNameString);
					LoginCredentials.setuPass(loginpassString);
					LoginCredentials.setDevRegId(globalRegid);
					LoginCredentials.setLoginType(loginType);

					teacherInfoBean = new TeacherInfoBean();
					jsonObjectTeacher = new JSONObject();
					jsonObjectAcadmicYear = new JSONObject();
					// The academic-year and employee objects are combined into one
					// TeacherInfoBean. Either may be null when the key is missing.
					jsonObjectAcadmicYear = loginJsonObject
							.optJSONObject("academicyear");

					jsonObjectTeacher = loginJsonObject
							.optJSONObject("employeeinformation");

					teacherInfoBean = UtilityClass.initializeTeacherBeanClass(
							jsonObjectTeacher, jsonObjectAcadmicYear);


					BDayBean bDayBeansArr[] = UtilityClass.initializeBDAyData(studentBDayJsonArr);

					JSONArray classNameJsonArr = loginJsonObject.optJSONArray("classes");
					ClassNameBean classNameBeansArr[] = UtilityClass.initializeClassName(classNameJsonArr);


					JSONArray classNameSectionJsonArray = loginJsonObject.optJSONArray("classsections");
					ClassNameSectionBean classNameSectionBeansArr[] = UtilityClass.initializeClassSectionName(classNameSectionJsonArray);


					JSONArray homeWorkTypeJsonArr = loginJsonObject.optJSONArray("assignmenttypes");
					HomeWorkTypeBean homeWorkTypeBeansArr[] = UtilityClass.initializeHomeWorkType(homeWorkTypeJsonArr);


					JSONArray jsonArrayEventData = loginJsonObject.optJSONArray("eventcalender");
					EventDataBean eventDataBeansArr[] = UtilityClass.initializeEvent(jsonArrayEventData);
					// Year-wise events are parsed with the student helper, because they go into
					// the shared CheckUserDBhandler table, not the teacher database.
					com.belbevo.beanclasses.EventDataBean eventYearWiseDataBeansArray[] = UtilityMethods.initializeEvent(loginJsonObject.optJSONArray("alleventcalender"));


					JSONArray jsonArrayCategory = loginJsonObject.optJSONArray("dailycategory");
					RemarksCategoryBean remarksCategoryBeans[] = UtilityClass.initializeRemarksCategory(jsonArrayCategory);


					JSONArray jsonArrayDailyRemarks = loginJsonObject.optJSONArray("dailyremarktypes");
					DailyRemarksBean dailyRemarksBeansArr[] = UtilityClass.initializeDailyRemarks(jsonArrayDailyRemarks);


					JSONArray jsonArrayCommunicationType = loginJsonObject.optJSONArray("communication_type_array");
					CommunicationTypeBean communicationTypeBeansArr[] = UtilityClass.initializeCommunicationTypr(jsonArrayCommunicationType);


					JSONArray jsonArrayTeachersName = loginJsonObject.optJSONArray("teacherarray");
					TeachersNameBean teachersNameBeansArr[] = UtilityClass.initializeTeachersName(jsonArrayTeachersName);

					HomeIconeBean homeiconeBean[] = UtilityMethods.initializeHomeIcone(loginJsonObject.optJSONArray("application_array"));

					JSONObject weeklyDayStatusJsonobject = loginJsonObject.optJSONObject("weekly_json");
					WeeklyDayStatusBean weeklyDayStatusBean = new WeeklyDayStatusBean();
					// A missing weekly_json throws here through toString(), which the last catch
					// maps to "Some Exception Occured".
					weeklyDayStatusBean.setWeeklyJson(weeklyDayStatusJsonobject.toString());

					SchoolNewsBean schoolNewBeanArr[] = UtilityClass.initializeSchoolNews(loginJsonObject.optJSONArray("news_data"));

					CircularBean circularBeansArray[] = UtilityClass.initializeCirculars(loginJsonObject.optJSONArray("circulars"));

					CommunicationDataBean communicationDataBeansArr[] = UtilityClass.initializeCommunicationData(loginJsonObject.optJSONArray("inbox_communications"));

					String imgURL = teacherInfoBean.getImagePath();
					// The stored value is a key, not a URL. A path "p.png" becomes serverUrl +
					// "//file?key=p.png", keeping the double slash as written.
					imgURL = ServerData.serverUrl + "//file?key=" + imgURL;

					Download(imgURL);
					// The teacher-package bean goes to TSMDBManager, and the main-package copy
					// goes to CheckUserDBhandler for the role lookup in displayView.
					tsmdbManager.addLoginCredential(loginCredentials);
					checkUserType.addLoginCredential(loginCedentialsTeach);
					checkUserType.addWeeklyJson(weeklyDayStatusBean);
					tsmdbManager.addTeacherInfo(teacherInfoBean);
					tsmdbManager.addBDayDat(bDayBeansArr);
					tsmdbManager.addClassName(classNameBeansArr);
					tsmdbManager.addHomeWorkTypeName(homeWorkTypeBeansArr);
					tsmdbManager.addClassSectionName(classNameSectionBeansArr);
					tsmdbManager.addEventData(eventDataBeansArr);
					tsmdbManager.addRemarksCategory(remarksCategoryBeans);
					tsmdbManager.addDailyCategory(dailyRemarksBeansArr);
					tsmdbManager.addCommunicationType(communicationTypeBeansArr);
					tsmdbManager.addTeachersName(teachersNameBeansArr);
					tsmdbManager.addSchoolNewsInfo(schoolNewBeanArr);
					tsmdbManager.addCircularData(circularBeansArray);
					tsmdbManager.addTeacherHomeIconeInfo(homeiconeBean);
					tsmdbManager.addCommunicationDetail(communicationDataBeansArr);
					checkUserType.addYarWiseEventData(eventYearWiseDataBeansArray);

				} else {
					authentication_status = "fail";
				} // end if-else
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
		 * Same storage choice, size check and return rules as the student task's Download, but the
		 * space checks go through UtilityClass.
		 */
		public String Download(String Url) {

			int downloadedSize = 0;
			int totalSize;
			String fileName = "ProfilePic.png";
			File file = null;
			String filepath = null;
			try {
				if (UtilityClass.checkExternalMeomorySpace() > 500) {
					File SDCardRoot = Environment.getExternalStorageDirectory();
					File dir = new File(SDCardRoot.getAbsolutePath(), ServerData.SchoolNameDir);
					dir.mkdir();
					file = new File(dir, fileName);
					file.createNewFile();
				} else if (UtilityClass.checkinternalMeomorySpace() > 500) {
					File mydir = getApplicationContext().getDir(ServerData.SchoolNameDir,Context.MODE_PRIVATE);
					file = new File(mydir, fileName);
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(
									getApplicationContext(),
									"Seems, you don't have suffiecient storage to run he application properly.",
									3000).show();
						}
					});
					return null;
				}


				URL url = new URL(Url);
				HttpURLConnection urlConnection = (HttpURLConnection) url
						.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);
				// connect
				urlConnection.connect();

				File SDCardRoot = Environment.getExternalStorageDirectory();
				Log.i("Local filename:", "" + fileName);

				FileOutputStream fileOutput = new FileOutputStream(file);
				InputStream inputStream = urlConnection.getInputStream();
				totalSize = urlConnection.getContentLength();

				byte[] buffer = new byte[1024];
				int bufferLength = 0;

				while ((bufferLength = inputStream.read(buffer)) > 0) {
					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;
					Log.i("Progress:", "downloadedSize:" + downloadedSize
							+ "totalSize:" + totalSize);
				}
				fileOutput.close();
				if (downloadedSize == totalSize)
					filepath = file.getPath();

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				filepath = null;
				e.printStackTrace();
			}
			Log.i("filepath:", " " + filepath);

			return filepath;

		}
	}


	/**
	 * Admin refresh: it calls the teacher login service with type=management appended and fills
	 * TSMDBManagerManagent's tables. Like the teacher task, it stays on the current screen without
	 * wiping anything on failure. Its openHomeScreen restarts the activity without a transition
	 * animation.
	 */
	class LoginAdminAsynchTask extends AsyncTask<Void, Void, String> {

		JSONObject loginJsonObject = null;
		ProgressDialog progressDialog;
		String loginNameString = "", loginpassString = "",
				globalRegid = "";
		com.belbevo.beanclassesmanagement.LoginCredentials loginCredentials;
		HttpClient httpClient;
		HttpPost httpPost;
		HttpResponse httpResponse;
		Intent intent = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeScreenLight.this, "Please Wait", "Updating data..");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String reponce = authenticate_get();
			return reponce;
		}

		/**
		 * The admin authenticate_get turns any non-success into "fail", which shows the
		 * wrong-password toast. So does "Some Exception Occured", since it has no branch here.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();

				if (result.equals("server error")) {
					Toast.makeText(getApplicationContext(),
							"Seems, server is busy at the moment. Data not updated.",
							1).show();

				} else if (result.equals("ClientProtocolException Exception")) {
					Toast.makeText(
							getApplicationContext(),
							"Seems, internet is too slow. Data not updated.",
							1).show();

				} else if (result
						.equals("UnsupportedEncodingException Exception")) {
					Toast.makeText(getApplicationContext(),
							"Seems, server is busy. Data not updated.", 0)
							.show();

				} else if (result.equals("IOException")) {
					Toast.makeText(getApplicationContext(),
							"Seems, internet is too slow or unavailable. Data not updated.",
							1).show();

				} else if (result.equals("JSON Exception")) {
					Toast.makeText(getApplicationContext(),
							"Seems, server is busy. Data not updated.", 0)
							.show();

				} else if (result.equals("NoPlayService")) {
					noPlayServiceAlert();
				} else if (result.equals("success")) {

					openHomeScreen();

				} else {
					Toast.makeText(
							getApplicationContext(),
							"Authetication failed! Wrong username or password!.",
							1).show();
				}

		}

		public void noPlayServiceAlert() {
			new AlertDialog.Builder(HomeScreenLight.this)
					.setTitle("No Play Service")
					.setMessage(
							"Seems, you don't have google play service which is required for this application to work properly.")
					.setPositiveButton("Download play services",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int whichButton) {

									Uri uri = Uri
											.parse("https://play.google.com/store/apps/details?id=com.google.android.gms");
									Intent intentLaunchBrowser = new Intent(
											Intent.ACTION_VIEW, uri);
									startActivity(intentLaunchBrowser);
								}
							})
					.setNegativeButton("Cancle",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int whichButton) {

									dialog.dismiss();
								}
							}).show();
		}

		public void openHomeScreen() {
			intent = new Intent(HomeScreenLight.this, HomeScreenLight.class);
			startActivity(intent);

			finish();
		}

		/**
		 * Reads the management credentials, URL-encodes them and sends them with the device
		 * details. On success it wipes the management data and stores the admin profile,
		 * departments, communication types, teachers, classes, sections, events, news, circulars,
		 * icons and inbox. Credentials are written to both TSMDBManagerManagent and
		 * CheckUserDBhandler.
		 */
		public String authenticate_get() {
			String authentication_status;

			try {

				dbManagerAdmin = new TSMDBManagerManagent(
						HomeScreenLight.this
								.getApplicationContext());
				dbManagerAdmin.fetchLoginCredential();
				loginNameString = com.belbevo.beanclassesmanagement.LoginCredentials
						.getuName();
				loginpassString = com.belbevo.beanclassesmanagement.LoginCredentials
						.getuPass();
				loginType = com.belbevo.beanclassesmanagement.LoginCredentials
						.getLoginType();
				String loginValue = URLEncoder.encode(loginNameString, "UTF-8");
				String passValue = URLEncoder.encode(loginpassString, "UTF-8");

				// A fresh manager is created before the request. The one above was used only to
				// read the credentials, and this one receives the writes after the wipe.
				dbManagerAdmin = new TSMDBManagerManagent(
						HomeScreenLight.this
								.getApplicationContext());
				HttpClient Client = new DefaultHttpClient();
				String modelName = ManagementUtilityClass.removeSpaceFromString(ManagementUtilityClass.extractDevicemodelName());
				TelephonyManager telephonyManager = (TelephonyManager) HomeScreenLight.this.getSystemService(Context.TELEPHONY_SERVICE);
				String UDID = telephonyManager.getDeviceId();
				String URL = ServerData.serverUrl + "/mobapps/teacher/teacherloginservice?"
						+ "username=" + loginValue +
						"&password=" + passValue +
						"&regid=" + globalRegid +
						"&deviceid=" + UDID +
						"&androidOSVersion=" + ManagementUtilityClass.extractOSVersionNo() +
						"&manufacturerName=" + ManagementUtilityClass.extractDeviceManufacturerName() +
						"&appversioncode=" + ManagementUtilityClass.extractPackageName(HomeScreenLight.this) +
						"&deviceModelName=" + modelName
						+ "&type=" + "management";

				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String SetServerString = Client.execute(httpget, responseHandler);

				loginJsonObject = new JSONObject(SetServerString);

				authentication_status = loginJsonObject.optString("valid");
				// Only an exact "success" refreshes the data. Any other valid value becomes "fail"
				// in the else branch below.
				if (authentication_status.equals("success")) {
					ManagementUtilityClass
							.deleteDataBase(HomeScreenLight.this
									.getApplicationContext());
					com.belbevo.beanclassesmanagement.LoginCredentials loginCredentials = new com.belbevo.beanclassesmanagement.LoginCredentials();
					checkUserType = new CheckUserDBhandler(HomeScreenLight.this.getApplicationContext());
					LoginCredentials loginCedentialsAdmin = new LoginCredentials();
					com.belbevo.beanclassesmanagement.LoginCredentials
							.setuName(loginNameString);
					com.belbevo.beanclassesmanagement.LoginCredentials
							.setuPass(loginpassString);
					com.belbevo.beanclassesmanagement.LoginCredentials
							.setDevRegId(globalRegid);
					com.belbevo.beanclassesmanagement.LoginCredentials
							.setLoginType(loginType);

					LoginCredentials.setuName(loginNameString);
					LoginCredentials.setuPass(loginpassString);
					LoginCredentials.setDevRegId(globalRegid);
					LoginCredentials.setLoginType(loginType);

					AdminInfoBean adminInfoBean = new AdminInfoBean();
					JSONObject jsonObjectTeacher = new JSONObject();
					JSONObject jsonObjectAcadmicYear = new JSONObject();
					jsonObjectAcadmicYear = loginJsonObject
							.optJSONObject("academicyear");

					jsonObjectTeacher = loginJsonObject
							.optJSONObject("employeeinformation");

					adminInfoBean = ManagementUtilityClass
							.initializeAdminBeanClass(jsonObjectTeacher,
									jsonObjectAcadmicYear);

					JSONArray departmentInfoArray = loginJsonObject
							.optJSONArray("department_array");

					DepartmentInfoBean departmentInfoArrayBean[] = ManagementUtilityClass
							.initializeDepartmentInfo(departmentInfoArray);

					JSONArray jsonArrayCommunicationType = loginJsonObject
							.optJSONArray("communication_type_array");
					com.belbevo.beanclassesmanagement.CommunicationTypeBean communicationTypeBeansArr[] = ManagementUtilityClass
							.initializeCommunicationTypr(jsonArrayCommunicationType);

					JSONArray jsonArrayTeachersName = loginJsonObject
							.optJSONArray("teacherarray");
					com.belbevo.beanclassesmanagement.TeachersNameBean teachersnameBeansArr[] = ManagementUtilityClass
							.initializeTeachersName(jsonArrayTeachersName);

					JSONArray classNameJsonArr = loginJsonObject
							.optJSONArray("classes");
					ClassNameBean classNameBeansArr[] = ManagementUtilityClass
							.initializeClassName(classNameJsonArr);

					JSONArray classNameSectionJsonArray = loginJsonObject
							.optJSONArray("classsections");
					com.belbevo.beanclassesmanagement.ClassNameSectionBean classNameSectionBeansArr[] = ManagementUtilityClass
							.initializeClassSectionName(classNameSectionJsonArray);

					JSONArray jsonArrayEventData = loginJsonObject
							.optJSONArray("eventcalender");
					com.belbevo.beanclassesmanagement.EventDataBean eventDataBeansArr[] = ManagementUtilityClass
							.initializeEvent(jsonArrayEventData);
					com.belbevo.beanclasses.EventDataBean eventYearWiseDataBeansArray[] = UtilityMethods.initializeEvent(loginJsonObject.optJSONArray("alleventcalender"));


					JSONObject weeklyDayStatusJsonobject = loginJsonObject.optJSONObject("weekly_json");
					WeeklyDayStatusBean weeklyDayStatusBeen = new WeeklyDayStatusBean();
					// A missing weekly_json makes toString() throw, which the last catch maps to
					// "Some Exception Occured".
					weeklyDayStatusBeen.setWeeklyJson(weeklyDayStatusJsonobject.toString());

					JSONArray schoolNewsJsonArr = loginJsonObject
							.optJSONArray("news_data");
					com.belbevo.beanclassesmanagement.SchoolNewsBean schoolNewBeanArr[] = ManagementUtilityClass
							.initializeSchoolNews(schoolNewsJsonArr);
					JSONArray circularJsonArr = loginJsonObject
							.optJSONArray("circulars");
					com.belbevo.beanclassesmanagement.CircularBean circularBeanArr[] = ManagementUtilityClass
							.initializeCircluar(circularJsonArr);
					HomeIconeBean homeiconeBean[] = UtilityMethods.initializeHomeIcone(loginJsonObject.optJSONArray("application_array"));

							com.belbevo.beanclassesmanagement.CommunicationDataBean communicationDataBeansArr[] = ManagementUtilityClass
							.initializeCommunicationData(loginJsonObject
									.optJSONArray("inbox_communications"));


					String imgURL = adminInfoBean.getImagePath();
					// Built the same way as the teacher image URL: the server address,
					// "//file?key=", then the stored key.
					imgURL = ServerData.serverUrl + "//file?key=" + imgURL;
					// get image from server
					Download(imgURL);

					// Admin badges use their own names ("admin_circular", "admin_school_news",
					// "admin_communication"), so they are counted apart from the student ones.
					UtilityMethods.setBadgeCount(HomeScreenLight.this,"Circularid",UtilityMethods.getBadgeIdFromJsonArr(circularJsonArr),"admin_circular");

					UtilityMethods.setBadgeCount(HomeScreenLight.this,"Newsid",UtilityMethods.getBadgeIdFromJsonArr(schoolNewsJsonArr),"admin_school_news");

					ManagementUtilityClass.setCommunicationBadgeCount(HomeScreenLight.this, communicationDataBeansArr,"admin_communication");


					// Every write comes after the image download and badge updates. An exception
					// in those earlier steps leaves the management tables empty after the wipe.
					dbManagerAdmin.addLoginCredential(loginCredentials);
					checkUserType.addLoginCredential(loginCedentialsAdmin);
					checkUserType.addWeeklyJson(weeklyDayStatusBeen);
					dbManagerAdmin.addAdminInfo(adminInfoBean);
					dbManagerAdmin.addDepartmentInfo(departmentInfoArrayBean);
					dbManagerAdmin.addCommunicationType(communicationTypeBeansArr);
					dbManagerAdmin.addTeachersName(teachersnameBeansArr);
					dbManagerAdmin.addClassSectionName(classNameSectionBeansArr);
					dbManagerAdmin.addEventData(eventDataBeansArr);
					dbManagerAdmin.addSchoolNewsInfo(schoolNewBeanArr);
					dbManagerAdmin.addCircularData(circularBeanArr);
					dbManagerAdmin.addCommunicationDetail(communicationDataBeansArr);
					dbManagerAdmin.addClassName(classNameBeansArr);
					dbManagerAdmin.addAdminHomeIconeInfo(homeiconeBean);
					checkUserType.addYarWiseEventData(eventYearWiseDataBeansArray);

				} else {
					authentication_status = "fail";
				} // end if-else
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
		 * Same storage choice, size check and return rules as the student task's Download, but the
		 * space checks go through ManagementUtilityClass.
		 */
		public String Download(String Url) {

			int downloadedSize = 0;
			int totalSize;
			String fileName = "ProfilePic.png";
			File file = null;
			String filepath = null;
			try {
				if (ManagementUtilityClass.checkExternalMeomorySpace() > 500) {
					File SDCardRoot = Environment.getExternalStorageDirectory();
					File dir = new File(SDCardRoot.getAbsolutePath(),ServerData.SchoolNameDir);
					dir.mkdir();
					file = new File(dir, fileName);
					file.createNewFile();
				} else if (ManagementUtilityClass.checkinternalMeomorySpace() > 500) {
					File mydir = getApplicationContext().getDir(ServerData.SchoolNameDir,Context.MODE_PRIVATE);
					file = new File(mydir, fileName);
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(
									getApplicationContext(),
									"Seems, you don't have suffiecient storage to run he application properly.",
									3000).show();
						}
					});
					return null;
				}

				URL url = new URL(Url);
				HttpURLConnection urlConnection = (HttpURLConnection) url
						.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);
				// connect
				urlConnection.connect();

				File SDCardRoot = Environment.getExternalStorageDirectory();
				Log.i("Local filename:", "" + fileName);

				FileOutputStream fileOutput = new FileOutputStream(file);
				InputStream inputStream = urlConnection.getInputStream();
				totalSize = urlConnection.getContentLength();

				byte[] buffer = new byte[1024];
				int bufferLength = 0;

				while ((bufferLength = inputStream.read(buffer)) > 0) {
					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;
					Log.i("Progress:", "downloadedSize:" + downloadedSize
							+ "totalSize:" + totalSize);
				}
				fileOutput.close();
				if (downloadedSize == totalSize)
					filepath = file.getPath();

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				filepath = null;
				e.printStackTrace();
			}
			Log.i("filepath:", " " + filepath);

			return filepath;

		}

		/**
		 * Same blocking registration and SharedPreferences fallback as the activity's method. The
		 * empty check here goes through ManagementUtilityClass.isStringNullOrEmpty.
		 */
		public String registerDeviceInBackGround() {
			System.out.println();
			GoogleCloudMessaging gcm = null;
			String msg = "";
			String regid = "";
			Boolean status = true;
			try {
				if (status) {
					gcm = GoogleCloudMessaging
							.getInstance(getApplicationContext());
				}
				regid = gcm.register("YOUR_GCM_SENDER_ID");
				msg = "Device registered, registration ID=" + regid;

				// fall back to the stored registration id
				if (ManagementUtilityClass.isStringNullOrEmpty(regid)) {
					final SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(HomeScreenLight.this);
					regid = prefs.getString("REGID", "");
				}

			} catch (IOException ex) {
				msg = "Error :" + ex.getMessage();
			}

			return regid;

		}
	}

	/**
	 * Schedules MyScheduledReceiver as a repeating RTC_WAKEUP broadcast: first 10 seconds from
	 * now, then every DashboardData.LOCAL_NOTIFICATION_INTERVAL milliseconds. For example, at
	 * 09:00:00 the first broadcast is due at 09:00:10. getBroadcast with request code 0 and an
	 * equal intent yields a matching PendingIntent, and setRepeating replaces an alarm already set
	 * for it, so recreating the activity does not stack alarms.
	 */
	public void myJobScheduler() {
		Intent myIntent = new Intent(getBaseContext(),
				MyScheduledReceiver.class);
		pendingIntent = PendingIntent.getBroadcast(getBaseContext(),
				0, myIntent, 0);

		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// The alarm is measured on the wall clock, since RTC_WAKEUP takes currentTimeMillis-based
		// times and wakes the device when it fires.
		calendar.add(Calendar.SECOND, 10);

		// repeating local notification broadcast, first one after 10 seconds
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(),
				DashboardData.LOCAL_NOTIFICATION_INTERVAL, pendingIntent);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	/**
	 * Stores the picked time as hour:minute without zero padding, so 9:05 is saved as "9:5" and
	 * 21:30 as "21:30", under the event name "bday". Today's event info and the previous time are
	 * deleted first, so only one time stays stored. It uses checkUserType, which displayView set
	 * just before showDialog.
	 */
	private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			EventTimeBean eventTimeBean = new EventTimeBean();
			String eventTimeString = "";
			System.out.println("hourOfDay==" + hourOfDay + " minute=="
					+ minute);
				eventTimeString = "" + hourOfDay + ":" + minute;

			eventTimeBean.setEventTime(eventTimeString);
			eventTimeBean.setEventName("bday");

			checkUserType.deleteFromtodayEventInfo();
			checkUserType.deleteFromEventTime();
			checkUserType.addEventTime(eventTimeBean);

		}
	};

	/**
	 * Builds a 12-hour time picker, whatever the id, preset to the time of the first call. After
	 * the first showDialog, Activity keeps the dialog for that id, so later opens reuse it with
	 * the picker's last state.
	 */
	@SuppressWarnings("deprecation")
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		Calendar myCalendar = Calendar.getInstance();
		int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
		int min = myCalendar.get(Calendar.MINUTE);
		return new TimePickerDialog(this, timePickerListener, hour, min, false);
	}
	/**
	 * Writes "grid" or "list" through updateViewType, then restarts this activity so the dashboard
	 * is rebuilt in the new layout. The close button only dismisses. checkViewType is final so the
	 * anonymous listeners can use it.
	 */
	public void setViewType() {
		final Dialog dialog = new Dialog(HomeScreenLight.this);
		final CheckUserDBhandler checkViewType = new CheckUserDBhandler(getApplicationContext());
		dialog.setContentView(R.layout.view_type_dialog);

		TextView listview = (TextView) dialog.findViewById(R.id.listview);
		TextView gridview = (TextView) dialog.findViewById(R.id.gridview);

		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButton);
		dialog.setTitle("View type");

		gridview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				checkViewType.updateViewType("grid");


				Intent intent = new Intent(HomeScreenLight.this, HomeScreenLight.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
				dialog.dismiss();
			}
		});
		listview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				checkViewType.updateViewType("list");

				Intent intent = new Intent(HomeScreenLight.this, HomeScreenLight.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
				dialog.dismiss();
			}

		});
		dialogButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Deregisters the teacher's stored registration id, then logs out locally. signOutFromServer
	 * only ever returns "success" or "fail", and onPostExecute treats both the same way. So a
	 * failed deregistration still wipes the teacher data and opens Splash.
	 */
	public class teacherSignOutAsynchTask extends AsyncTask<Void, Void, String> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeScreenLight.this, "Please wait...", "Logging out");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String responce = signOutFromServer();
			return responce;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result.equals("success") || result.equals("fail")) {
				UtilityClass.deleteDataBase(HomeScreenLight.this);
				intent = new Intent(HomeScreenLight.this,Splash.class);

				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				finish();
			}
		}

		/**
		 * If no registration id is stored, no request is made and "success" is returned at once.
		 * Any exception from the request, including an HTTP error status, returns "fail".
		 */
		public String signOutFromServer() {

			tsmdbManager = new TSMDBManager(HomeScreenLight.this.getApplicationContext());
			com.belbevo.beanclassesteacher.LoginCredentials  loginCredentials = new com.belbevo.beanclassesteacher.LoginCredentials();
			tsmdbManager.fetchLoginCredential();
			String devRegId = com.belbevo.beanclassesteacher.LoginCredentials.getDevRegId();


			if (!UtilityMethods.isStringNullorEmpty(devRegId)) {
				try {
					HttpClient Client = new DefaultHttpClient();
					String URL = ServerData.serverUrl
							+ "/mobapps/studentderegister?regid=" + devRegId;
					URL = UtilityMethods.removeSpaceFromString(URL);
					HttpGet httpget = new HttpGet(URL);
					ResponseHandler<String> responseHandler = new BasicResponseHandler();
					String SetServerString = Client.execute(httpget, responseHandler);
				} catch (Exception exception) {
					exception.printStackTrace();
					return "fail";
				}
			}
			return "success";
		}
	}

	/**
	 * Admin logout: same flow as the teacher task, but it reads the management credentials and
	 * also clears the saved SMS table.
	 */
	public class adminSignOutAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;
		TSMDBManagerManagent dbmanagerAdmin;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeScreenLight.this, "Please wait...", "Logging out");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String responce = signOutFromServer();
			return responce;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result.equals("success") || result.equals("fail")) {
				ManagementUtilityClass.deleteDataBase(HomeScreenLight.this
						);
				// A new manager is opened after ManagementUtilityClass.deleteDataBase, and the
				// saved SMS table is cleared through it before Splash opens.
				dbmanagerAdmin = new TSMDBManagerManagent(
						HomeScreenLight.this.getApplicationContext());
				dbmanagerAdmin.deleteFromSaveSms();

				intent = new Intent(HomeScreenLight.this,
						Splash.class);

				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			}
		}

		/**
		 * Reads the management registration id. It writes the activity's dbManagerAdmin field, not
		 * the task's own dbmanagerAdmin, which only onPostExecute assigns.
		 */
		public String signOutFromServer() {

			dbManagerAdmin = new TSMDBManagerManagent(
					HomeScreenLight.this
							.getApplicationContext());
			com.belbevo.beanclassesmanagement.LoginCredentials loginCredentials = new com.belbevo.beanclassesmanagement.LoginCredentials();
			dbManagerAdmin.fetchLoginCredential();
			String devRegId = com.belbevo.beanclassesmanagement.LoginCredentials.getDevRegId();
			if (!UtilityMethods.isStringNullorEmpty(devRegId)) {
				try {
					HttpClient Client = new DefaultHttpClient();
					String URL = ServerData.serverUrl
							+ "/mobapps/studentderegister?regid=" + devRegId;
					URL = UtilityMethods.removeSpaceFromString(URL);
					HttpGet httpget = new HttpGet(URL);
					ResponseHandler<String> responseHandler = new BasicResponseHandler();
					String SetServerString = Client.execute(httpget,
							responseHandler);
				} catch (Exception exception) {
					exception.printStackTrace();
					return "fail";
				}
			}
			return "success";
		}
	}
	/**
	 * Lists the family members stored for this login. A null or empty array shows the Nodata text
	 * and hides the list. Tapping a row stores that ward's ids in the activity fields. When
	 * online, it dismisses the dialog and runs the family task with switch_value true; when
	 * offline, the dialog stays open and a toast is shown.
	 */
	public void showSwitchList() {
		final Dialog dialog = new Dialog(HomeScreenLight.this);
		dialog.setContentView(R.layout.switch_list_dialog);
		ListView list = (ListView) dialog.findViewById(R.id.switchlist);
		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButton);
		final TextView nodata = (TextView) dialog.findViewById(R.id.Nodata);

		SwitchListAdapter switchListAdapter;
		final SchoolManagerDBhandler bhandler = new SchoolManagerDBhandler(
				HomeScreenLight.this);
		final FamilyListBean[] familyListBeansArr = bhandler
				.fetchFromFamilyInfoTable();
		// The current student's record is handed to the adapter along with the family list.
		StudentInfoBean studentInfoBean = bhandler.fetchStudentInfo();
		if (familyListBeansArr != null) {
			if (familyListBeansArr.length > 0) {
				switchListAdapter = new SwitchListAdapter(HomeScreenLight.this,
						familyListBeansArr, studentInfoBean);

				list.setAdapter(switchListAdapter);
			} else {
				nodata.setVisibility(View.VISIBLE);
				list.setVisibility(View.GONE);

			}
		} else {
			nodata.setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);

		}

		// The listener indexes familyListBeansArr by position. It can only fire when the adapter
		// was set, which means the array is non-empty.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				family_studentid = familyListBeansArr[position].getStudentid();
				family_userid = familyListBeansArr[position].getUserid();
				if (UtilityMethods
						._f_chk_internet_conn(HomeScreenLight.this
								.getApplicationContext())) {
					// Set before execute so onPostExecute, which runs later on the UI thread, sees
					// that this run is a ward switch.
					switch_value = true;
					dialog.dismiss();
					SwitchFamilyLoginAsynchTask login_asynchTask = new SwitchFamilyLoginAsynchTask();
                    login_asynchTask.execute();

				} else {
					Toast.makeText(HomeScreenLight.this.getApplicationContext(),
							"Internet/wi-fi not available", 2000).show();
				}

			}
		});
		dialog.setTitle("Your wards");
		dialogButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Loads a ward's data for a parent login, keyed by family_studentid and family_userid instead
	 * of the password. It replaces the student tables the same way LoginAsynchTask does. The
	 * stored username, password and role are carried over unchanged into the new tables.
	 */
	class SwitchFamilyLoginAsynchTask extends AsyncTask<Void, Void, String> { /// Signin Asych Ttask

		SchoolManagerDBhandler schoolManagerDBhandler;
		List<NameValuePair> nameValuePairs;
		HttpClient httpClient;
		HttpPost httpPost;
		HttpResponse httpResponse;
		LoginCredentials loginCredentials;
		StudentInfoBean infoBean;
		RemarksBean[] remarksBeansArr;
		JSONObject loginJsonObject = null, stuInfoJsonObject = null, attendenceInfoJsonObject = null;
		JSONArray jsonArrayStuInfo = null, remarksJsonArray;
		ProgressDialog progressDialog;
		Map<Integer, String> attendenceMap;

		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeScreenLight.this, "Please wait","Updating data...");
			progressDialog.getWindow().setGravity(Gravity.CENTER);
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String reponce = authenticate_get();
			return reponce;
		}

		/**
		 * Error strings and "success" reopen this screen. Any other valid value wipes the student
		 * data and opens LoginInfo, just as in the student refresh.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (result.equals("server error")) {
				Toast.makeText(getApplicationContext(),
						"Seems, server is busy at the moment. Data not updated.",
						1).show();
				openHomeScreen();
			} else if (result.equals("ClientProtocolException Exception")) {
				Toast.makeText(
						getApplicationContext(),
						"Seems, internet is too slow. Data not updated.",
						1).show();
				openHomeScreen();
			} else if (result.equals("UnsupportedEncodingException Exception")) {
				Toast.makeText(getApplicationContext(),
						"Seems, server is busy. Data not updated.", 0)
						.show();
				openHomeScreen();
			} else if (result.equals("IOException")) {
				Toast.makeText(getApplicationContext(),
						"Seems, internet is too slow or unavailable. Data not updated.",
						1).show();
				openHomeScreen();
			} else if (result.equals("JSON Exception") || result.equals("Some Exception Occured")) {
				Toast.makeText(getApplicationContext(),
						"Seems, server is busy. Data not updated.", 0)
						.show();
				openHomeScreen();
			} else if (result.equals("success")) {
				Toast.makeText(getApplicationContext(),
						"Application data updated.", 0)
						.show();
				// This runs after the setBadgeCount calls in authenticate_get. On a ward switch
				// the badge store is deleted and reseeded from
				// DashboardData.StudentBadgeCountNameArr. A plain parent refresh skips this.
				if (switch_value) {
					UtilityMethods
							.deleteBadgeDataBase(HomeScreenLight.this);
					UtilityMethods.setInitialBadgeCount(DashboardData.StudentBadgeCountNameArr,HomeScreenLight.this);
				}
				openHomeScreen();
			} else {
				Toast.makeText(
						getApplicationContext(),
						"Authetication failed! Seems you've changed your password.",
						1).show();
				UtilityMethods
						.deleteDataBase(HomeScreenLight.this);
				intent = new Intent(HomeScreenLight.this,
						LoginInfo.class);
				startActivity(intent);
				finish();
			}

		}

		public void openHomeScreen() {

			intent = new Intent(HomeScreenLight.this, HomeScreenLight.class);
			startActivity(intent);

			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			finish();
		}

		//logIN with complete user cerdentials
		public String authenticate_get() {
			// The stored credentials are copied into locals before the wipe below, so they can be
			// written back for the new ward.
			schoolManagerDBhandler = new SchoolManagerDBhandler(getApplicationContext());
			schoolManagerDBhandler.getReadableDatabase();
			LoginCredentials loginCredentials = new LoginCredentials();
			schoolManagerDBhandler.fetchLoginCredential();
			String loginNameString = LoginCredentials.getuName();
			String loginpassString = LoginCredentials.getuPass();
			loginType = LoginCredentials.getLoginType();
			String UDID;
			String authentication_status;

			try {
				TelephonyManager telephonyManager = (TelephonyManager) HomeScreenLight.this.getSystemService(Context.TELEPHONY_SERVICE);
				UDID = telephonyManager.getDeviceId();

				schoolManagerDBhandler = new SchoolManagerDBhandler(
						HomeScreenLight.this.getApplicationContext());
				schoolManagerDBhandler.fetchLoginCredential();
				// do see register in play servce
				String stringDeviceRegID = "";
				stringDeviceRegID = com.belbevo.beanclasses.LoginCredentials.getDevRegId();
				if (UtilityMethods.isStringNullorEmpty(stringDeviceRegID)) {
					stringDeviceRegID = registerDeviceInBackGround();
					if (!UtilityMethods.isStringNullorEmpty(stringDeviceRegID))
						schoolManagerDBhandler.updateLoginTable(stringDeviceRegID);
				}

				HttpClient Client = new DefaultHttpClient();
				String modelName = UtilityMethods.removeSpaceFromString(UtilityMethods.extractDevicemodelName());
				// The ids go in unencoded. For example, studentid 12 and userid 34 give
				// "studentfamilydata?studentid=12&userid=34&regid=…", and any spaces in the
				// assembled URL are then removed.
				String URL = UtilityMethods.removeSpaceFromString(ServerData.serverUrl + "/mobapps/studentfamilydata?"
						+ "studentid=" + family_studentid +
						"&userid=" + family_userid +
						"&regid=" + stringDeviceRegID +
						"&deviceid=" + UDID+
						"&androidOSVersion="+UtilityMethods.extractOSVersionNo()+
						"&manufacturerName="+UtilityMethods.extractDeviceManufacturerName()+
						"&appversioncode="+UtilityMethods.extractPackageName(HomeScreenLight.this)+
						"&deviceModelName=" + modelName);



				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String SetServerString = Client.execute(httpget, responseHandler);

				loginJsonObject = new JSONObject(SetServerString);

				authentication_status = loginJsonObject.optString("valid");

				// On success the same wipe-then-write order as the student refresh applies, so a
				// later exception leaves the student tables empty.
				if (authentication_status.equals("success")) {
					UtilityMethods.deleteDataBase(getApplicationContext());
					schoolManagerDBhandler = new SchoolManagerDBhandler(
							HomeScreenLight.this);
					checkUserType = new CheckUserDBhandler(HomeScreenLight.this);
					loginCredentials = new LoginCredentials();

					LoginCredentials.setuName(loginNameString);
					LoginCredentials.setuPass(loginpassString);
					LoginCredentials.setLoginType(loginType);

					infoBean = new StudentInfoBean();


					stuInfoJsonObject = loginJsonObject.optJSONObject("studentdatajson");
					infoBean = UtilityMethods.initializeStudentBeanClass(stuInfoJsonObject);
					attendenceMap = UtilityMethods.initializeAttendence(loginJsonObject.optJSONArray("studentattendance"));
					com.belbevo.beanclasses.EventDataBean eventDataBeansArray[] = UtilityMethods.initializeEvent(loginJsonObject.optJSONArray("studenteventcalender"));
					com.belbevo.beanclasses.EventDataBean eventYearWiseDataBeansArray[] = UtilityMethods.initializeEvent(loginJsonObject.optJSONArray("alleventcalender"));


					JSONArray circularJsonArray = loginJsonObject.optJSONArray("studentcircular");
					com.belbevo.beanclasses.CircularBean circularBeanArr[] = UtilityMethods.initializeCircluar(circularJsonArray);

					remarksJsonArray = loginJsonObject.optJSONArray("studentdailyremarks");
					remarksBeansArr = UtilityMethods.initializeRemarks(remarksJsonArray);

					JSONArray homeWorkJsonArray = loginJsonObject.optJSONArray("studentallassignment");
					HomeWorkBean homeWorkBeansArr[] = UtilityMethods.initializeHomeWork(homeWorkJsonArray);

					BookTypeBean bookTypeBeansArr[] = UtilityMethods.initializeBookType(loginJsonObject.optJSONArray("booktypearray"));
					HomeIconeBean homeiconeBean[] = UtilityMethods.initializeHomeIcone(loginJsonObject.optJSONArray("application_array"));
					TransportDetailBean transportdetailBean = UtilityMethods.initializeTransportDetail(loginJsonObject.optJSONObject("transport_data"));
					CommunicationToMapBean[] communicationToMapBean = UtilityMethods.initializeCommunicationToMap(loginJsonObject.optJSONArray("communicationtomap_array"));
					JSONObject weeklyDayStatusJsonobject = loginJsonObject.optJSONObject("weekly_json");
					WeeklyDayStatusBean weeklyDayStatusBean = new WeeklyDayStatusBean();
					// A missing weekly_json makes toString() throw, which is reported as "Some
					// Exception Occured".
					weeklyDayStatusBean.setWeeklyJson(weeklyDayStatusJsonobject.toString());



					JSONArray schoolNewsJsonBeanArr = loginJsonObject.optJSONArray("news_data");
					com.belbevo.beanclasses.SchoolNewsBean schoolNewsBeanArr[] = UtilityMethods.initializeSchoolNews(schoolNewsJsonBeanArr);

					JSONArray JSONArrayDownlodData = loginJsonObject.optJSONArray("downloads");
					DownloasDataBean downloadsBeansArr[] = UtilityMethods.initializeDownloadsData(JSONArrayDownlodData);

					JSONArray JSONArrayAchivementData = loginJsonObject.optJSONArray("studentachievements");
					AchievementBean achievementBeansArr[] = UtilityMethods.initializeAchievementData(JSONArrayAchivementData);

					com.belbevo.beanclasses.CommunicationDataBean communicationDataBeansArr[] = UtilityMethods.initializeCommunicationData(loginJsonObject.optJSONArray("inbox_communication"));
					// stuInfoJsonObject must be non-null here. The image path is used as a
					// complete URL and the file is saved over the previous ward's ProfilePic.png.
					String imgURL = stuInfoJsonObject.optString("imagepath");


					// download image
					 Download(imgURL);

					UtilityMethods.setBadgeCount(HomeScreenLight.this,"Circularid",UtilityMethods.getBadgeIdFromJsonArr(circularJsonArray),"circulars");
					UtilityMethods.setBadgeCount(HomeScreenLight.this,"Homeworkid",UtilityMethods.getBadgeIdFromJsonArr(homeWorkJsonArray),"homework");
					UtilityMethods.setBadgeCount(HomeScreenLight.this,"Remarkid",UtilityMethods.getBadgeIdFromJsonArr(remarksJsonArray),"remarks");
					UtilityMethods.setBadgeCount(HomeScreenLight.this,"Achieveid",UtilityMethods.getBadgeIdFromJsonArr(JSONArrayAchivementData),"achievements");
					UtilityMethods.setBadgeCount(HomeScreenLight.this,"Newsid",UtilityMethods.getBadgeIdFromJsonArr(schoolNewsJsonBeanArr),"school_news");
					UtilityMethods.setBadgeCount(HomeScreenLight.this,"Downloadid",UtilityMethods.getBadgeIdFromJsonArr(JSONArrayDownlodData),"downloads");
					UtilityMethods.setCommunicationBadgeCount(HomeScreenLight.this, communicationDataBeansArr,"communication");
					// The login row is written to both stores, so displayView still sees role
					// "parent" after the switch.
					schoolManagerDBhandler.addLoginCredential(loginCredentials);
					checkUserType.addLoginCredential(loginCredentials);
					checkUserType.addWeeklyJson(weeklyDayStatusBean);
					schoolManagerDBhandler.addStudInfo(infoBean);
					schoolManagerDBhandler.addAttendenceInfo(attendenceMap);
					schoolManagerDBhandler.addEventData(eventDataBeansArray);
					schoolManagerDBhandler.addCircularData(circularBeanArr);
					schoolManagerDBhandler.addReamrksInfo(remarksBeansArr);
					schoolManagerDBhandler.addHomeworkData(homeWorkBeansArr);
					schoolManagerDBhandler.addBookType(bookTypeBeansArr);
					schoolManagerDBhandler.addHomeIconeInfo(homeiconeBean);
					schoolManagerDBhandler.addTransportDetail(transportdetailBean);
					schoolManagerDBhandler.addCommunicationToMapInfo(communicationToMapBean);
					schoolManagerDBhandler.addSchoolNewsInfo(schoolNewsBeanArr);
					schoolManagerDBhandler.addDownloadDataInfo(downloadsBeansArr);
					schoolManagerDBhandler.addAchievementsInfo(achievementBeansArr);
					schoolManagerDBhandler.addCommunicationDetail(communicationDataBeansArr);
					checkUserType.addYarWiseEventData(eventYearWiseDataBeansArray);
					schoolManagerDBhandler.close();
				}
				System.out.println();
			} catch (ClientProtocolException e) {
				System.out.println("Ravi" + e);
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
		 * Same storage choice, size check and return rules as LoginAsynchTask.Download.
		 */
		public String Download(String Url) {
			int downloadedSize = 0;
			int totalSize;
			String fileName = "ProfilePic.png";
			File file = null;
			String filepath = null;
			try {
				if (UtilityMethods.checkExternalMeomorySpace() > 500) {
					File SDCardRoot = Environment.getExternalStorageDirectory();
					File dir = new File(SDCardRoot.getAbsolutePath(),
							ServerData.SchoolNameDir);
					dir.mkdir();
					file = new File(dir, fileName);
					file.createNewFile();
				} else if (UtilityMethods.checkinternalMeomorySpace() > 500) {
					File mydir = getApplicationContext().getDir(
							ServerData.SchoolNameDir, Context.MODE_PRIVATE);
					file = new File(mydir, fileName);
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(
									getApplicationContext(),
									"Seems, you don't have suffiecient storage to run he application properly.",
									3000).show();
						}
					});
					return null;
				}
				URL url = new URL(Url);
				HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);
				// connect
				urlConnection.connect();

				File SDCardRoot = Environment.getExternalStorageDirectory();
				Log.i("Local filename:", "" + fileName);

				FileOutputStream fileOutput = new FileOutputStream(file);
				InputStream inputStream = urlConnection.getInputStream();
				totalSize = urlConnection.getContentLength();

				byte[] buffer = new byte[1024];
				int bufferLength = 0;

				while ((bufferLength = inputStream.read(buffer)) > 0) {
					fileOutput.write(buffer, 0, bufferLength);
					 downloadedSize += bufferLength;
					Log.i("Progress:", "downloadedSize:"
							+ downloadedSize + "totalSize:" + totalSize);
				}
				fileOutput.close();
				if (downloadedSize == totalSize)
					filepath = file.getPath();

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				filepath = null;
				e.printStackTrace();
			}
			Log.i("filepath:", " " + filepath);

		return filepath;
		}
	}
	/**
	 * Student and parent logout: deregisters the stored id if there is one, then wipes through
	 * UtilityMethods and opens Splash. A "fail" from the server call is handled exactly like
	 * "success".
	 */
	public class signOutAsynchTask extends AsyncTask<Void, Void, String> { // sign out asynctask
		// of student or parent

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeScreenLight.this,
					"Please wait...", "Logging out");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String responce = signOutFromServer();
			return responce;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result.equals("success") || result.equals("fail")) {
				UtilityMethods.deleteDataBase(HomeScreenLight.this);
				intent = new Intent(HomeScreenLight.this,
						Splash.class);

				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			}
		}

		/**
		 * Reads the main-package credentials. An empty or null registration id skips the request
		 * and reports "success".
		 */
		public String signOutFromServer() {

			schoolManagerDBhandler = new SchoolManagerDBhandler(HomeScreenLight.this.getApplicationContext());
			LoginCredentials loginCredentials = new LoginCredentials();
			schoolManagerDBhandler.fetchLoginCredential();
			String devRegId = LoginCredentials.getDevRegId();
			if (!UtilityMethods.isStringNullorEmpty(devRegId)) {
				try {
					HttpClient Client = new DefaultHttpClient();
					String URL = ServerData.serverUrl
							+ "/mobapps/studentderegister?regid=" + devRegId;
					URL = UtilityMethods.removeSpaceFromString(URL);
					HttpGet httpget = new HttpGet(URL);
					ResponseHandler<String> responseHandler = new BasicResponseHandler();
					String SetServerString = Client.execute(httpget,
							responseHandler);
				} catch (Exception exception) {
					exception.printStackTrace();
					return "fail";
				}
			}
			return "success";
		}
	}

	/**
	 * Change school: downloads the school list and replaces both stored school-info tables. On
	 * success it continues into the same role-based logout the drawer's logout item uses,
	 * including cancelling the alarm. It has no progress dialog.
	 */
	class fetchMultiSchoolInfoAsynchTsk extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = getData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (result.equals("success")) {
				alarmManager.cancel(pendingIntent);
				ServerData serverData = new ServerData(HomeScreenLight.this);
                LoginCredentials logincred=new LoginCredentials();
                // checkUserType was recreated by getData on the worker thread. Fetching here
                // reloads the static LoginCredentials so the role checks below see the stored
                // role.
                checkUserType.fetchLoginCredential();
				if (LoginCredentials.getLoginType().equalsIgnoreCase("student")||LoginCredentials.getLoginType().equalsIgnoreCase("parent")) {

					if (UtilityMethods._f_chk_internet_conn(HomeScreenLight.this)) {
						signOutAsynchTask signOutAsync = new signOutAsynchTask();
						signOutAsync.execute();

					} else {

						studentLogOutDialog();
					}
				}

				if (LoginCredentials.getLoginType().equalsIgnoreCase("teacher")) {
					if (UtilityMethods._f_chk_internet_conn(HomeScreenLight.this)) {
						teacherSignOutAsynchTask signOutAsync = new teacherSignOutAsynchTask();
						signOutAsync.execute();

					} else {

						teacherLogOutDialog();
					}
				}

				if (LoginCredentials.getLoginType().equalsIgnoreCase("admin")) {
					if (UtilityMethods._f_chk_internet_conn(HomeScreenLight.this)) {
						adminSignOutAsynchTask signOutAsync = new adminSignOutAsynchTask();
						signOutAsync.execute();

					} else {

						logOutDialogAdmin();
					}
				}
			} else if (result.equals("fail")) {
				Toast.makeText(
						getApplicationContext(),
						"Seems internet is too slow or not available.",
						3000).show();
			}
		}


		/**
		 * Parsing happens before any deletion. A network error, a non-object body or a missing
		 * "domains" array throws and returns "fail", leaving the stored school tables untouched.
		 * On success both school tables are cleared, the new list is inserted and the handler is
		 * closed.
		 */
		public String getData() {
			HttpClient Client = new DefaultHttpClient();
			String setServerString = "";
			SchoolInfoBean[] schoolInfoBean;
			try {
				checkUserType = new CheckUserDBhandler(
						getApplicationContext());
				{

					String URL = "http://demo.schoolgroup.example//mobapps/common/schoolservice?school_group_id=demogroup";

					HttpGet httpget = new HttpGet(URL);
					ResponseHandler<String> responseHandler = new BasicResponseHandler();
					setServerString = Client.execute(httpget, responseHandler);
					JSONObject jObject = new JSONObject(setServerString);
					// getJSONArray throws JSONException when "domains" is missing, unlike the opt
					// calls used elsewhere, which return null.
					JSONArray schoolInfoDataJsonArray = jObject.getJSONArray("domains");
					schoolInfoBean = new SchoolInfoBean[schoolInfoDataJsonArray.length()];
						SchoolInfoBean schoolInfoBean1[] = UtilityMethods.initializeSchoolInfo(schoolInfoDataJsonArray);
						checkUserType.deleteFromSchoolInfoTable();
						checkUserType.deleteFromUsedSchoolInfoTable();
						checkUserType.addSchoolInfo(schoolInfoBean1);
					checkUserType.close();
				}

				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}
	}
}
