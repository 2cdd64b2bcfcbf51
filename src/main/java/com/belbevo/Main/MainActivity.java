/*
 * Runs the home screen for student, parent, teacher and admin accounts: it fills the drawer header
 * from the stored login, shows a home fragment and routes header-row taps through displayView.
 * Most routed actions open another screen or start an inner AsyncTask that calls the server off
 * the UI thread, rewrites local tables from the JSON reply, then restarts this activity or moves
 * to a login or splash screen. The login type, read through static credential getters after a
 * fetch call, picks the task and database helper. Fields such as intent, checkUserType, loginType
 * and the alarm objects are shared with those tasks.
 */
package com.belbevo.Main;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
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
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.AdapterView;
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
import com.belbevo.appglobaldata.CustomTypefaceSpan;
import com.belbevo.appglobaldata.DashboardData;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.OnlineFeePaymentInfo;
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
import com.belbevo.beanclasses.OnlineFeeFineBean;
import com.belbevo.beanclasses.OnlineFeeInstallmentBean;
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
import com.ftinc.scoop.Scoop;
import com.ftinc.scoop.ui.ScoopSettingsActivity;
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

/**
 * Implements the NavigationView listener only so it can be registered; the drawer's real actions
 * come from click listeners on the rows of the inflated header layout, wired in
 * customNavigationView.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity implements
		NavigationView.OnNavigationItemSelectedListener {
	/**
	 * Scratch Intent reused by many methods and inner tasks just before they call startActivity;
	 * no method relies on the value another one left here.
	 */
	Intent intent;
	/**
	 * Student and parent database helper, reassigned by the fee task and the student sign-out task
	 * before they use it.
	 */
	SchoolManagerDBhandler schoolManagerDBhandler;
	/**
	 * Shared helper for the common tables (login type, school list, banner, theme, event time). It
	 * is reassigned in many places, some of them on background threads inside the login tasks, and
	 * timePickerListener uses whatever instance was assigned last.
	 */
	CheckUserDBhandler checkUserType;
	TSMDBManager tsmdbManager;
	Handler handler;
	ProgressDialog progressDialog;
	/**
	 * Management database helper, created fresh by the admin refresh and admin sign-out tasks
	 * before each use.
	 */
	TSMDBManagerManagent dbManagerAdmin;
	/**
	 * Ids sent by SwitchFamilyLoginAsynchTask; the caller must set both before execute, either
	 * from the stored student (parent refresh) or from the tapped family entry (family switch).
	 */
	String family_studentid, family_userid;
	DrawerLayout drawer;
	/**
	 * Login type copied from the stored credentials by whichever authenticate method ran last;
	 * that method writes it back into the fresh credentials after a successful reply.
	 */
	String loginType;
	/**
	 * Request code passed when the theme settings screen is opened from the floating button or
	 * from the theme row in the drawer.
	 */
	@SuppressWarnings("unused")
	private static final int RC_CHANGE_THEME = 0;
	/**
	 * Header view inflated in onCreate; customNavigationView looks up every drawer row inside it,
	 * so onCreate must inflate it before calling that method.
	 */
	View headerLayout;
	/**
	 * Both fields are set by myJobScheduler. Later alarmManager.cancel(pendingIntent) calls rely
	 * on them holding the objects from the most recent scheduling call.
	 */
	AlarmManager alarmManager;
	PendingIntent pendingIntent;
	private ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<NavDrawerItem>();
	private NavDrawerListAdapterLight adapter;
	/**
	 * True only when SwitchFamilyLoginAsynchTask starts from the family switch list and false for
	 * a plain parent refresh. After a successful reply, only a true value resets the badge counts.
	 */
	Boolean switch_value = false;
	/**
	 * Navigation view and the two header views that onCreate fills with the profile picture and
	 * the account holder's name.
	 */
	NavigationView navigationView;
	ImageView imageViewStu;
	TextView studentname;
	/**
	 * Builds the screen in a fixed order: theme, layout, alarm, toolbar, drawer, header, stored
	 * credentials, header name, drawer rows, home fragment and finally the alert banner. Every
	 * later step reads views or credentials that an earlier step prepared.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Scoop theme is applied before setContentView so that it is already in place when the
		// layout is inflated. The bind call is paired with the unbind call in onDestroy.
		Scoop.getInstance().apply(this);
		Scoop.getInstance().bind(this);
		setContentView(R.layout.activity_main2);
		// Schedules the repeating local-notification alarm on every create. This also sets
		// alarmManager and pendingIntent, which the logout and change-school paths later cancel.
		myJobScheduler();
		View dview = findViewById(R.id.include);
		Toolbar toolbar = (Toolbar) dview.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) dview.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsBold(toolbar_title, MainActivity.this);
		CheckUserDBhandler	checkUserDBhandler = new CheckUserDBhandler(MainActivity.this);
		// The new instance is discarded. The school name is read back through the static getter
		// once fetchUsedSchoolInfo has run.
		new UsedSchoolInfoBean();
		checkUserDBhandler.fetchUsedSchoolInfo();
		toolbar_title.setText(UsedSchoolInfoBean.getSchoolName());
		ActionBar actionBar = getSupportActionBar();
		// The action bar title is blanked so that only the custom toolbar_title view shows the
		// school name.
		actionBar.setTitle("");
		FloatingActionButton fab = (FloatingActionButton) dview.findViewById(R.id.fab);
		// The floating button opens the same theme settings screen as the theme row in the drawer,
		// with the same request code.
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivityForResult(
						ScoopSettingsActivity.createIntent(MainActivity.this),
						RC_CHANGE_THEME);
			}
		});
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer,
				toolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		// Registering the toggle as the drawer listener and syncing it keeps the toolbar's drawer
		// icon in step with the drawer's open or closed state.
		drawer.setDrawerListener(toggle);
		toggle.syncState();
		navigationView = (NavigationView) findViewById(R.id.nav_view);
		 headerLayout = navigationView
				.inflateHeaderView(R.layout.nav_header_main);
		 imageViewStu = (ImageView) headerLayout
				.findViewById(R.id.imageViewStu);
		 studentname = (TextView) headerLayout.findViewById(R.id.studentname);
		UtilityMethods.textFontsBold(studentname, MainActivity.this);
		ImageView mainimg = (ImageView) headerLayout.findViewById(R.id.mainimg);
		checkUserType = new CheckUserDBhandler(MainActivity.this);
		schoolManagerDBhandler = new SchoolManagerDBhandler(MainActivity.this);
		tsmdbManager = new TSMDBManager(MainActivity.this);
		TSMDBManagerManagent tsmdb = new TSMDBManagerManagent(MainActivity.this);
		// Each credentials class is constructed, and then the three fetch calls below load the
		// stored login. Everything afterwards reads only the static getters, so the fetch calls
		// must run before any getLoginType test.
		new AdminInfoBean();
		new StudentInfoBean();
		new TeacherInfoBean();
		new LoginCredentials();
		new com.belbevo.beanclassesteacher.LoginCredentials();
		new com.belbevo.beanclassesmanagement.LoginCredentials();
		checkUserType.fetchLoginCredential();
		tsmdb.fetchLoginCredential();
		tsmdbManager.fetchLoginCredential();
		// If a profile picture was saved earlier, it is used twice: at 20% opacity as the header
		// background and at full opacity as the avatar. Without one, two built-in drawables take
		// its place.
		Bitmap bitmap = UtilityMethods.readFileFromMemory(MainActivity.this);
		System.out.println("bitmap= " + bitmap);
		if (bitmap != null && !bitmap.equals("")) {
			mainimg.setImageBitmap(bitmap);
			mainimg.setAlpha((float) 0.20);
			imageViewStu.setImageBitmap(bitmap);
		} else {
			mainimg.setImageResource(R.drawable.boat);
			mainimg.setAlpha((float) 0.20);
			imageViewStu.setImageResource(R.drawable.blank_user);
		}
		System.out.println("Student= " + LoginCredentials.getLoginType());
		System.out.println("Teacher= "
				+ com.belbevo.beanclassesteacher.LoginCredentials
						.getLoginType());
		System.out
				.println("Admin= "
						+ com.belbevo.beanclassesmanagement.LoginCredentials
								.getLoginType());
		// Chooses the header name by testing the credential classes in the order student, teacher,
		// admin, parent, and the first match wins. Each test checks for null before comparing. An
		// exception while loading the profile is printed, and the name view keeps its inflated
		// text.
		try {
			if (LoginCredentials.getLoginType() != null
					&& LoginCredentials.getLoginType().equals("student")) {
				StudentInfoBean studentInfo = schoolManagerDBhandler
						.fetchStudentInfo();
				studentname.setText(studentInfo.getfName());
			} else if (com.belbevo.beanclassesteacher.LoginCredentials
					.getLoginType() != null
					&& com.belbevo.beanclassesteacher.LoginCredentials
							.getLoginType().equals("teacher")) {
				TeacherInfoBean teacherInfo1 = tsmdbManager.fetchTeachersInfo();
				studentname.setText(teacherInfo1.getEmployeeName());
			} else if (com.belbevo.beanclassesmanagement.LoginCredentials
					.getLoginType() != null
					&& com.belbevo.beanclassesmanagement.LoginCredentials
							.getLoginType().equals("admin")) {
				AdminInfoBean adminInfo1 = tsmdb.fetchAdminInfo();
				studentname.setText(adminInfo1.getEmployeeName());
			} else if (LoginCredentials.getLoginType() != null
					&& LoginCredentials.getLoginType().equals("parent")) {
				StudentInfoBean studentInfo = schoolManagerDBhandler
						.fetchStudentInfo();
				studentname.setText(studentInfo.getfName());
			} else {
				// No recognised login type was found, so the name line is removed from the header
				// entirely.
				studentname.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Menu selections go to onNavigationItemSelected, which returns false. The usable entries
		// are the header rows that customNavigationView wires up.
		navigationView.setNavigationItemSelectedListener(this);
		customNavigationView();
		// Commits the home fragment. onStart and onResume each replace it again right after
		// onCreate, so a fresh launch commits the home fragment three times.
		displayView(0);
		checkUserType = new CheckUserDBhandler(MainActivity.this);
		// The banner HTML is the one saved by the last data refresh. It is shown only when
		// non-empty; a null or empty value is just printed to the console.
		String htmlresponse = checkUserType.fetchAlertBannerInfo();
		try {
			if (htmlresponse != null && !htmlresponse.isEmpty()) {
				showBanner(htmlresponse);
			} else {
				System.out.println("htmlresponse===" + htmlresponse);
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Styles the header labels, decides which rows the current account may see and maps each row
	 * to a displayView position: dashboard 0, refresh 1, online fee 2, view type 4, change school
	 * 5, password 6, set time 7, about 8, switch 9, logout 10. Each of these rows closes the
	 * drawer first, so the drawer is not left open over the screen or dialog that follows.
	 */
	public void customNavigationView() {
		TextView consoletext = (TextView)headerLayout.findViewById(R.id.consoletext);
		UtilityMethods.textFontsBold(consoletext, MainActivity.this);
		TextView theme = (TextView)headerLayout.findViewById(R.id.theme);
		UtilityMethods.textFontsBold(theme,  MainActivity.this);	
		TextView text1 = (TextView)headerLayout.findViewById(R.id.text1);
		UtilityMethods.textFontsBold(text1,  MainActivity.this);
		TextView text2 = (TextView)headerLayout.findViewById(R.id.text2);
		UtilityMethods.textFontsBold(text2,  MainActivity.this);
		TextView text3 = (TextView)headerLayout.findViewById(R.id.text3); 
		UtilityMethods.textFontsBold(text3,  MainActivity.this);
		TextView text4 = (TextView)headerLayout.findViewById(R.id.text4); 
		UtilityMethods.textFontsBold(text4,  MainActivity.this);
		TextView text5 = (TextView)headerLayout.findViewById(R.id.text5);
		UtilityMethods.textFontsBold(text5,  MainActivity.this);
		TextView text6 = (TextView)headerLayout.findViewById(R.id.text6);
		UtilityMethods.textFontsBold(text6,  MainActivity.this);	
		TextView text7 = (TextView)headerLayout.findViewById(R.id.text7);
		UtilityMethods.textFontsBold(text7,  MainActivity.this);
		TextView text8 = (TextView)headerLayout.findViewById(R.id.text8);
		UtilityMethods.textFontsBold(text8,  MainActivity.this);
		TextView text9 = (TextView)headerLayout.findViewById(R.id.text9); 
		UtilityMethods.textFontsBold(text9,  MainActivity.this);
		TextView text10 = (TextView)headerLayout.findViewById(R.id.text10); 
		UtilityMethods.textFontsBold(text10,  MainActivity.this);
		LinearLayout changetheme = (LinearLayout)headerLayout.findViewById(R.id.changetheme);
		LinearLayout dashboard = (LinearLayout)headerLayout.findViewById(R.id.dashboard);
		LinearLayout refresh = (LinearLayout)headerLayout.findViewById(R.id.refresh);
		LinearLayout switchs = (LinearLayout)headerLayout.findViewById(R.id.switchs);
		LinearLayout online_fee_pay = (LinearLayout)headerLayout.findViewById(R.id.online_fee_pay);	
		LinearLayout viewType = (LinearLayout)headerLayout.findViewById(R.id.viewType);
		LinearLayout change_password = (LinearLayout)headerLayout.findViewById(R.id.change_password);	
		LinearLayout change_school = (LinearLayout)headerLayout.findViewById(R.id.change_school);	
		LinearLayout logout = (LinearLayout)headerLayout.findViewById(R.id.logout);	
		LinearLayout settime = (LinearLayout)headerLayout.findViewById(R.id.settime);	
		LinearLayout about = (LinearLayout)headerLayout.findViewById(R.id.about);	
		LinearLayout console = (LinearLayout)headerLayout.findViewById(R.id.console);	
	
		// This local helper shadows the field. It loads the school list and refreshes the static
		// login type that the visibility rules below read.
		CheckUserDBhandler checkUserType = new CheckUserDBhandler(MainActivity.this);
		SchoolInfoBean[] schoolInfoBean;
		schoolInfoBean = checkUserType.fetchSchoolInfo();
		new LoginCredentials();
		checkUserType.fetchLoginCredential();
		// Only parent accounts see the switch row. A login type must already be stored here,
		// because equalsIgnoreCase is called on it directly.
		if (LoginCredentials.getLoginType().equalsIgnoreCase("parent")) {
			switchs.setVisibility(View.VISIBLE);
		} else {
			switchs.setVisibility(View.GONE);
		}
		// The change-school row appears only when more than one school is stored. A null list
		// leaves the row at its layout default visibility.
		if (schoolInfoBean != null) {
			if (schoolInfoBean.length > 1) {
				change_school.setVisibility(View.VISIBLE);
			} else {
				change_school.setVisibility(View.GONE);
			}
		}
		// The two literals differ, so this test is false and both the console row and the theme
		// row are hidden.
		if ("dpsbal".equalsIgnoreCase("demo")) {
			console.setVisibility(View.VISIBLE);
			changetheme.setVisibility(View.VISIBLE);
		} else {
			console.setVisibility(View.GONE);
			changetheme.setVisibility(View.GONE);
		}
		// The fee row depends on the payment client configured for the fixed school-group key. It
		// is shown only when that entry names one of the two accepted providers (compared
		// case-insensitively) and the account is a student or parent. Any other provider, or no
		// entry at all, also hides the theme row.
		if (OnlineFeePaymentInfo.onlineFeeClient().get("dpsbal") != null) {
			if (OnlineFeePaymentInfo.onlineFeeClient().get("dpsbal").equalsIgnoreCase("EBS")
					|| OnlineFeePaymentInfo.onlineFeeClient().get("dpsbal").equalsIgnoreCase("paytm")) {
				if (LoginCredentials.getLoginType().equals("student") || LoginCredentials.getLoginType().equals("parent")) {
					online_fee_pay.setVisibility(View.VISIBLE);
				} else {
					online_fee_pay.setVisibility(View.GONE);
				}
			} else {
				online_fee_pay.setVisibility(View.GONE);
				changetheme.setVisibility(View.GONE);
			}
		} else {
			online_fee_pay.setVisibility(View.GONE);
			changetheme.setVisibility(View.GONE);
		}
		// Same destination as the floating button; the drawer is closed first so it is not left
		// open behind the theme settings screen when the user returns.
		changetheme.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawer.closeDrawer(Gravity.START);
				startActivityForResult(ScoopSettingsActivity.createIntent(MainActivity.this),RC_CHANGE_THEME);
			}
		});	
		dashboard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawer.closeDrawer(Gravity.START);
				displayView(0);
			}
		});	
		// Refresh reloads the account's data from the server; which task runs depends on the login
		// type that displayView reads at the time of the tap.
		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawer.closeDrawer(Gravity.START);
				displayView(1);
			}
			
		});	
		online_fee_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawer.closeDrawer(Gravity.START);
				displayView(2);
			}
		});	
		// Opens the list or grid chooser; choosing an option there restarts this activity.
		viewType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawer.closeDrawer(Gravity.START);
				 displayView(4);
			}
		});	
		change_school.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawer.closeDrawer(Gravity.START);
				displayView(5);
			}
			
		});	
		change_password.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawer.closeDrawer(Gravity.START);
				displayView(6);
			}
			
		});	
		settime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawer.closeDrawer(Gravity.START);
				displayView(7);
			}
		});	
		about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawer.closeDrawer(Gravity.START);
				displayView(8);
			}
		});	
		
		// This row is visible only for parents (see above). It opens the family list, from which a
		// different child's data can be loaded.
		switchs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawer.closeDrawer(Gravity.START);
				displayView(9);
			}
		});	
	
		// Logout goes through displayView(10), which cancels the repeating alarm before it signs
		// out in the way the account type requires.
		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawer.closeDrawer(Gravity.START);
				displayView(10);
				
			}
		});	
		// Unlike the other rows, the console row opens its screen without closing the drawer
		// first.
		console.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(MainActivity.this, ConsoleQuery.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});	
	}
	
	/**
	 * Every return to the foreground swaps in a new home fragment, so the fragment redraws from
	 * the local tables. onRestart and onStart do the same, so coming back from the background
	 * replaces it three times.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		displayView(0);
		System.out.println("########### onResume()");
	}

	/**
	 * Runs when the activity becomes visible again after being stopped; onStart and onResume
	 * follow immediately and each commit the home fragment again.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		displayView(0);
		System.out.println("########### onRestart()");
	}

	/**
	 * Runs on the first start and on every later one, between onCreate or onRestart and onResume.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		displayView(0);
		System.out.println("########### onStart()");
	}

	/**
	 * Back first closes an open drawer. Only when the drawer is already closed does it fall
	 * through to the default behaviour, which leaves the activity.
	 */
	@Override
	public void onBackPressed() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(Gravity.START)) {
			drawer.closeDrawer(Gravity.START);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Returns true without inflating any menu resource, so the toolbar has an options menu with no
	 * entries.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * A tap on the settings id is consumed with no action; any other id goes to the default
	 * handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// applying fonts
	private void applyFontToMenuItem(MenuItem mi) {
		// Loads the narrow sans font from assets and spans it over the whole title, from 0 to its
		// length. The span is inclusive at both ends, so text added at either edge also gets the
		// font.
		Typeface font = Typeface.createFromAsset(getResources().getAssets(),
				"PT_Sans-Narrow-Web-Regular.ttf");
		SpannableString mNewTitle = new SpannableString(mi.getTitle());
		mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0,
				mNewTitle.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		mi.setTitle(mNewTitle);
	}

	// uses to display fragments at runtime
	private void displayView(int position) {
		// Central dispatcher for drawer taps and lifecycle calls. Only position 0 produces a
		// fragment. Every other position starts a task, dialog or activity and then reaches the
		// error log at the end, because fragment stays null. Positions outside 0 to 10 only log.
		Fragment fragment = null;
		// Reloads the stored login type on every call, so each branch below tests the current
		// account even after a family switch or a refresh.
		checkUserType = new CheckUserDBhandler(getApplicationContext());
		new LoginCredentials();
		checkUserType.fetchLoginCredential();
		switch (position) {
		case 0:
			fragment = new HomeScreenLight1();
			break;
		// Refresh: each login type has its own task. The four ifs are independent and the literals
		// differ, so at most one of them runs. Offline, a toast is shown and the stored data stays
		// as it is.
		case 1:
			if (LoginCredentials.getLoginType()
					.equalsIgnoreCase("student")) {
				if (UtilityMethods
						._f_chk_internet_conn(getApplicationContext())) {
					new LoginAsynchTask().execute();
				} else {
					Toast.makeText(getApplicationContext(),
							"Internet/wi-fi not available",
							Toast.LENGTH_LONG).show();
				}
			}
			if (LoginCredentials.getLoginType()
					.equalsIgnoreCase("teacher")) {
				if (UtilityMethods
						._f_chk_internet_conn(getApplicationContext())) {
					new LoginTeacherAsynchTask().execute();
				} else {
					Toast.makeText(getApplicationContext(),
							"Internet/wi-fi not available",
							Toast.LENGTH_LONG).show();
				}
			}

			if (LoginCredentials.getLoginType()
					.equalsIgnoreCase("admin")) {
				if (UtilityMethods
						._f_chk_internet_conn(getApplicationContext())) {
					new LoginAdminAsynchTask().execute();
				} else {
					Toast.makeText(getApplicationContext(),
							"Internet/wi-fi not available",
							Toast.LENGTH_LONG).show();
				}
			}
			// A parent refresh uses the family endpoint with the ids of the stored student and
			// switch_value false. The data is reloaded for the same child, and the badge counts
			// are not reset afterwards.
			if (LoginCredentials.getLoginType()
					.equalsIgnoreCase("parent")) {
				if (UtilityMethods
						._f_chk_internet_conn(getApplicationContext())) {
					SchoolManagerDBhandler schoolManagerDBhandler = new SchoolManagerDBhandler(
							MainActivity.this);
					StudentInfoBean stuInfoBean = schoolManagerDBhandler
							.fetchStudentInfo();
					family_studentid = stuInfoBean.getStudent_id();
					family_userid = stuInfoBean.getUserId();
					switch_value = false;
					new SwitchFamilyLoginAsynchTask().execute();
				} else {
					Toast.makeText(getApplicationContext(),
							"Internet/wi-fi not available",
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		// Fee payment needs up-to-date fee tables, so OnlineFeePayment opens only after
		// fetchOnlineFeeDataAsynchTask has reported success.
		case 2:
			if (UtilityMethods._f_chk_internet_conn(MainActivity.this)) {
				new fetchOnlineFeeDataAsynchTask().execute();
			} else {
				Toast.makeText(getApplicationContext(),
						"Internet/wi-fi not available", Toast.LENGTH_LONG)
						.show();
			}
			break;

		// Swaps the stored theme value between 1 and 2 and keeps the view type. The row is deleted
		// and added again rather than updated. A value of 1 becomes 2 and this activity restarts;
		// any other value becomes 1 and HomeScreen opens instead.
		case 3:
			checkUserType = new CheckUserDBhandler(MainActivity.this);
			ThemeDataBean themeDataBean = new ThemeDataBean();
			themeDataBean = checkUserType.fetchThemeValue();
			if (themeDataBean.getThemeValue().equalsIgnoreCase("1")) {
				themeDataBean.setThemeValue("2");
				themeDataBean.setViewType(themeDataBean.getViewType());
				checkUserType.deleteFromThemeValueTable();
				checkUserType.addThemeValue(themeDataBean);
				intent = new Intent(MainActivity.this, MainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
				finish();
			} else {
				themeDataBean.setThemeValue("1");
				themeDataBean.setViewType(themeDataBean.getViewType());
				checkUserType.deleteFromThemeValueTable();
				checkUserType.addThemeValue(themeDataBean);
				intent = new Intent(MainActivity.this, HomeScreen.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
				finish();
			}

			break;
		// Opens the view-type chooser; the actual change and restart happen in that dialog's click
		// listeners.
		case 4:
			setViewType();
			break;
		// Change school first downloads the school list. The logout that follows happens in the
		// task's onPostExecute, and only after a success.
		case 5:
			if (UtilityMethods._f_chk_internet_conn(getApplicationContext())) {
				new fetchMultiSchoolInfoAsynchTsk().execute();
			} else {
				Toast.makeText(getApplicationContext(),
						"Internet/wi-fi not available", Toast.LENGTH_LONG)
						.show();
			}break;
		case 6:
			intent = new Intent(MainActivity.this, ChangePassword.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, 0);
			break;
		case 7:
			// Uses the deprecated managed-dialog API, which calls onCreateDialog(0) the first time
			// and shows that same dialog instance on later calls.
			showDialog(0);
			break;
		case 8:
			about();
			break;
		case 9:
			showSwitchList();
			break;
		// Rebuilds the alarm fields and then cancels the repeating alarm before logging out.
		// Online, the matching sign-out task deregisters the device with the server. Offline, a
		// confirmation dialog wipes local data without contacting the server.
		case 10:
			myJobScheduler();
			 alarmManager.cancel(pendingIntent);
			if (LoginCredentials.getLoginType().equalsIgnoreCase(
					"student")
					|| LoginCredentials.getLoginType().equalsIgnoreCase(
							"parent")) {
				if (UtilityMethods._f_chk_internet_conn(MainActivity.this)) {
					new signOutAsynchTask().execute();
				} else {
					studentLogOutDialog();
				}
			}
			if (LoginCredentials.getLoginType().equalsIgnoreCase(
					"teacher")) {
				if (UtilityMethods._f_chk_internet_conn(MainActivity.this)) {
					new teacherSignOutAsynchTask().execute();
				} else {
					teacherLogOutDialog();
				}
			}

			if (LoginCredentials.getLoginType().equalsIgnoreCase(
					"admin")) {
				if (UtilityMethods._f_chk_internet_conn(MainActivity.this)) {
					new adminSignOutAsynchTask().execute();
				} else {
					logOutDialogAdmin();
				}
			}
			
			
			break;
		default:
			break;
		}
		// Only position 0 gets here with a fragment, which replaces whatever is in
		// frame_container.
		if (fragment != null) {
			FragmentManager fragmentManager = getFragmentManager();
			fragmentManager.beginTransaction()
					.replace(R.id.frame_container, fragment).commit();
		} else {
			// error in creating fragment
			Log.e("MainActivity", "Error in creating fragment");
		}
	}

	/**
	 * Offline admin logout. When the user confirms, it shows a progress dialog, waits 2000 ms,
	 * deletes the management database and opens Splash. Choosing No only closes the dialog.
	 */
	public void logOutDialogAdmin() {
		Builder alert = new AlertDialog.Builder(MainActivity.this)
				.setTitle("Log out")
				.setMessage("Do you really want to log out?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Handler handler = new Handler();
								progressDialog = ProgressDialog.show(
										MainActivity.this, "Please wait",
										"Logging out...");
								// The Handler was created inside a UI-thread click, so the delayed
								// wipe and the screen change also run on the UI thread. The
								// progress dialog is dismissed only after finish has been called.
								handler.postDelayed(new Runnable() {
									public void run() {

										ManagementUtilityClass
												.deleteDataBase(MainActivity.this);
										Intent intent = new Intent(
												MainActivity.this,
												Splash.class);
										startActivity(intent);
										overridePendingTransition(
												R.anim.push_left_in, 0);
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
				});
		alert.show();
	}

	/**
	 * Offline teacher logout with the same confirm, wait and wipe sequence, but the teacher
	 * database is cleared through UtilityClass before Splash opens.
	 */
	public void teacherLogOutDialog() {
		Builder alert = new AlertDialog.Builder(MainActivity.this)
				.setTitle("Log out")
				.setMessage("Do you really want to log out?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Handler handler = new Handler();
								progressDialog = ProgressDialog.show(
										MainActivity.this, "Please wait",
										"Logging out...");
								// The 2000 ms delay keeps the progress dialog on screen before the
								// teacher tables are deleted and this activity finishes.
								handler.postDelayed(new Runnable() {
									public void run() {

										UtilityClass
												.deleteDataBase(MainActivity.this);
										Intent intent = new Intent(
												MainActivity.this,
												Splash.class);
										startActivity(intent);
										overridePendingTransition(
												R.anim.push_left_in, 0);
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
				});
		alert.show();
	}

	/**
	 * Offline student and parent logout with the same flow. It wipes the student database through
	 * UtilityMethods and lands on LoginInfo rather than Splash.
	 */
	public void studentLogOutDialog() {
		Builder alert = new AlertDialog.Builder(MainActivity.this)
				.setTitle("Log out")
				.setMessage("Do you really want to log out?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Handler handler = new Handler();
								progressDialog = ProgressDialog.show(
										MainActivity.this, "Please wait",
										"Logging out...");
								// The delay, the wipe and the move to LoginInfo all run on the UI
								// thread; the progress dialog is dismissed last.
								handler.postDelayed(new Runnable() {
									public void run() {

										UtilityMethods
												.deleteDataBase(MainActivity.this);
										Intent intent = new Intent(
												MainActivity.this,
												LoginInfo.class);
										startActivity(intent);
										overridePendingTransition(
												R.anim.push_left_in, 0);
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
				});
		alert.show();
	}

	/**
	 * Returning false leaves menu items unselected; this activity never acts on menu items here.
	 */
	@Override
	public boolean onNavigationItemSelected(MenuItem menuItem) {
		return false;
	}

	/**
	 * Refreshes a student account. The progress dialog opens on the UI thread, authenticate_get
	 * runs in the background and returns a status string, and onPostExecute maps that string to a
	 * toast and the next screen.
	 */
	class LoginAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;
		HttpClient httpClient;
		List<NameValuePair> nameValuePairs;
		HttpPost httpPost;
		HttpResponse httpResponse;
		LoginCredentials loginCredentials;
		JSONObject loginJsonObject = null;
		JSONObject stuInfoJsonObject = null;
		JSONObject attendenceInfoJsonObject = null;
		StudentInfoBean infoBean;
		Map<Integer, String> attendenceMap;
		JSONArray jsonArrayStuInfo = null;
		RemarksBean[] remarksBeansArr;
		JSONArray remarksJsonArray;
		SchoolManagerDBhandler schoolManagerDBhandler;

		/**
		 * Runs on the UI thread before doInBackground, so the progress dialog is already showing
		 * while the request and the database writes are in progress.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(MainActivity.this,
					"Please wait", "Updating data...");
			// Centres the progress dialog on screen while the refresh runs.
			progressDialog.getWindow().setGravity(Gravity.CENTER);
		}

		@Override
		protected String doInBackground(Void... params) {
			String reponce = authenticate_get();
			return reponce;
		}

		/**
		 * Every error status keeps the old local data and restarts this activity through
		 * openHomeScreen. Any status outside the listed ones counts as a rejected password, for
		 * example an empty string when the reply has no valid key, or a reply of valid set to
		 * expired. In that case the student database is wiped and LoginInfo opens.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("server error")) {
				Toast.makeText(
						MainActivity.this.getApplicationContext(),
						"Seems, server is busy at the moment. Data not updated.",
						Toast.LENGTH_LONG).show();
				openHomeScreen();
			} else if (result.equals("ClientProtocolException Exception")) {
				Toast.makeText(
						MainActivity.this.getApplicationContext(),
						"Seems, internet is too slow. Data not updated.",
						Toast.LENGTH_LONG).show();
				openHomeScreen();
			} else if (result.equals("UnsupportedEncodingException Exception")) {
				Toast.makeText(MainActivity.this.getApplicationContext(),
						"Seems, server is busy. Data not updated.",
						Toast.LENGTH_SHORT).show();
				openHomeScreen();
			} else if (result.equals("IOException")) {
				Toast.makeText(
						MainActivity.this.getApplicationContext(),
						"Seems, internet is too slow or unavailable. Data not updated.",
						Toast.LENGTH_LONG).show();
				openHomeScreen();
			} else if (result.equals("JSON Exception") || result.equals("Some Exception Occured")) {
				Toast.makeText(MainActivity.this.getApplicationContext(),
						"Seems, server is busy. Data not updated.",
						Toast.LENGTH_SHORT).show();
				openHomeScreen();
			} else if (result.equals("success")) {
				Toast.makeText(MainActivity.this.getApplicationContext(),
						"Application data updated.", Toast.LENGTH_SHORT)
						.show();
				openHomeScreen();
			} else {
				Toast.makeText(
						MainActivity.this.getApplicationContext(),
						"Authetication failed! Seems you've changed your password.",
						Toast.LENGTH_LONG).show();
				// Only this branch deletes the student database on the UI side; the error branches
				// above leave the stored data as it was.
				UtilityMethods.deleteDataBase(MainActivity.this);
				intent = new Intent(MainActivity.this, LoginInfo.class);
				startActivity(intent);
				finish();
			}
		}

		/**
		 * Starts a new instance of this activity so that every view and the home fragment reload
		 * from the rewritten tables, then finishes the current instance.
		 */
		public void openHomeScreen() {
			intent = new Intent(MainActivity.this, MainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, 0);
			finish();
		}

		/**
		 * Reads the stored student credentials, makes sure a push registration id exists and sends
		 * one GET to the student data endpoint. When the reply's valid field is success, it
		 * replaces all student tables with the reply. It returns that valid field as it is, or one
		 * of five fixed strings naming the type of exception caught.
		 */
		public String authenticate_get() {
			String authentication_status;
			SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(
					MainActivity.this.getApplicationContext());
			// Opens the database before the credential fetch; the values are then taken from the
			// static LoginCredentials getters.
			dBhandler.getReadableDatabase();
			// Get Login Cedentials
			new LoginCredentials();
			dBhandler.fetchLoginCredential();
			String loginNameString = LoginCredentials.getuName();
			String loginpassString = LoginCredentials.getuPass();
			// Writes the shared loginType field; its value is copied into the new credentials
			// written after a successful reply.
			loginType = LoginCredentials.getLoginType();

			try {
				// The username and password are URL-encoded before going into the query string.
				// UTF-8 is a standard Java charset, so UnsupportedEncodingException is not
				// expected here.
				String loginValue = URLEncoder.encode(loginNameString, "UTF-8");
				String passValue = URLEncoder.encode(loginpassString, "UTF-8");

				// getting device unique id automatically
				TelephonyManager m_telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				// The telephony device id is sent as the deviceid query value.
				String UDID = m_telephonyManager.getDeviceId();

				// getting regId from login table
				schoolManagerDBhandler = new SchoolManagerDBhandler(
						MainActivity.this.getApplicationContext());
				schoolManagerDBhandler.fetchLoginCredential();
				String stringDeviceRegID = LoginCredentials.getDevRegId();
				// Only an empty stored registration id triggers a new registration. If the result
				// is still empty, nothing is written, so the next refresh tries again.
				if (UtilityMethods.isStringNullorEmpty(stringDeviceRegID)) {
					stringDeviceRegID = registerDeviceInBackGround();
					// if regID failed then not updating the table
					if (!UtilityMethods
							.isStringNullorEmpty(stringDeviceRegID)) {
						schoolManagerDBhandler
								.updateLoginTable(stringDeviceRegID);
					}
				}
				HttpClient Client = new DefaultHttpClient();
				String modelName = UtilityMethods
						.extractDevicemodelName();
				modelName = UtilityMethods.removeSpaceFromString(modelName);
				// Besides the credentials and the registration id, the request carries the device
				// id, OS version, manufacturer, package value and model name. The whole URL then
				// goes through removeSpaceFromString before the request is built.
				String URL = ServerData.serverUrl
						+ "/mobapps/studentdata?username=" + loginValue
						+ "&password=" + passValue + "&regid="
						+ stringDeviceRegID + "&deviceid=" + UDID
						+ "&androidOSVersion="
						+ UtilityMethods.extractOSVersionNo()
						+ "&manufacturerName="
						+ UtilityMethods.extractDeviceManufacturerName()
						+ "&appversioncode="
						+ UtilityMethods.extractPackageName(MainActivity.this)
						+ "&deviceModelName=" + modelName;
				URL = UtilityMethods.removeSpaceFromString(URL);
				HttpGet httpget = new HttpGet(URL);
				// BasicResponseHandler returns the body for 2xx replies. For other status codes it
				// throws HttpResponseException, a ClientProtocolException subtype, so a server
				// error status ends up as the slow-internet toast.
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String SetServerString = Client.execute(httpget,
						responseHandler);
				loginJsonObject = new JSONObject(SetServerString);
				// optString gives an empty string when the key is missing, so such a reply returns
				// an empty status and is treated as a failed login.
				authentication_status = loginJsonObject.optString("valid");
				// The student tables are wiped only once the server accepts the credentials.
				// Everything below runs after the wipe, so an exception in a later step returns an
				// error status with the tables already cleared.
				if (authentication_status.equals("success")) {
					UtilityMethods.deleteDataBase((MainActivity.this
							.getApplicationContext()));
					// storing login cedentials
					schoolManagerDBhandler = new SchoolManagerDBhandler(
							MainActivity.this);
					checkUserType = new CheckUserDBhandler(MainActivity.this);
					LoginCredentials loginCredentials = new LoginCredentials();
					loginCredentials.setuName(loginNameString);
					loginCredentials.setuPass(loginpassString);
					loginCredentials.setLoginType(loginType);

					// Information Processing of StudentApp
					infoBean = new StudentInfoBean();
					// Each section of the reply is converted into beans by its own UtilityMethods
					// initializer. The JSON keys here must match the server reply exactly, because
					// optJSON calls return null for any key that is missing.
					stuInfoJsonObject = loginJsonObject
							.optJSONObject("studentdatajson");
					infoBean = UtilityMethods
							.initializeStudentBeanClass(stuInfoJsonObject);

					JSONArray circularJsonArray = loginJsonObject
							.optJSONArray("studentcircular");
					com.belbevo.beanclasses.CircularBean[] CircularBeanArr = UtilityMethods
							.initializeCircluar(circularJsonArray);
					remarksJsonArray = loginJsonObject
							.optJSONArray("studentdailyremarks");
					remarksBeansArr = UtilityMethods
							.initializeRemarks(remarksJsonArray);
					JSONArray homeWorkJsonArray = loginJsonObject
							.optJSONArray("studentallassignment");
					HomeWorkBean[] homeWorkBeansArr = UtilityMethods
							.initializeHomeWork(homeWorkJsonArray);
					JSONArray bookTypeJsonArr = loginJsonObject
							.optJSONArray("booktypearray");
					BookTypeBean[] bookTypeBeansArr = UtilityMethods
							.initializeBookType(bookTypeJsonArr);
					JSONArray homeIconeJsonArr = loginJsonObject
							.optJSONArray("application_array");
					HomeIconeBean[] homeiconeBeanArr = UtilityMethods
							.initializeHomeIcone(homeIconeJsonArr);
					JSONObject transportJson = loginJsonObject
							.optJSONObject("transport_data");
					TransportDetailBean transportdetailBean = UtilityMethods
							.initializeTransportDetail(transportJson);
					JSONArray CommunicationToMapJsonArr = loginJsonObject
							.optJSONArray("communicationtomap_array");
					CommunicationToMapBean[] communicationToMapBean = UtilityMethods
							.initializeCommunicationToMap(CommunicationToMapJsonArr);

					// The weekly object is stored as its JSON text. If the key is missing,
					// optJSONObject returns null and toString throws, which is reported as Some
					// Exception Occured.
					JSONObject weeklyDayStatusJsonobject =

					loginJsonObject.optJSONObject("weekly_json");
					WeeklyDayStatusBean weeklyDayStatusBean = new WeeklyDayStatusBean();
					weeklyDayStatusBean.setWeeklyJson(weeklyDayStatusJsonobject
							.toString());
					JSONArray schoolNewsJsonBeanArr = loginJsonObject
							.optJSONArray("news_data");
					com.belbevo.beanclasses.SchoolNewsBean[] schoolNewsBeanArr = UtilityMethods
							.initializeSchoolNews(schoolNewsJsonBeanArr);
					JSONArray JSONArrayDownlodData = loginJsonObject
							.optJSONArray("downloads");
					DownloasDataBean[] downloadsBeansArr = UtilityMethods
							.initializeDownloadsData(JSONArrayDownlodData);
					JSONArray JSONArrayAchivementData = loginJsonObject
							.optJSONArray("studentachievements");
					AchievementBean[] achievementBeansArr = UtilityMethods
							.initializeAchievementData(JSONArrayAchivementData);
					JSONArray communicationJsonArr = loginJsonObject
							.optJSONArray("inbox_communication");
					com.belbevo.beanclasses.CommunicationDataBean[] communicationDataBeansArr = UtilityMethods
							.initializeCommunicationData(communicationJsonArr);
					// The profile image is downloaded synchronously on this background thread,
					// before the badge counts and tables are written, so a slow image delays the
					// whole refresh.
					String imgURL = stuInfoJsonObject.optString("imagepath");
					Download(imgURL);
					// Each badge count is derived from the id list of the new section. Every
					// section uses its own id key and badge name, so all seven sections stay
					// separate.
					UtilityMethods.setBadgeCount(MainActivity.this,
							"Circularid",
							UtilityMethods
									.getBadgeIdFromJsonArr(circularJsonArray),
							"circulars");
					UtilityMethods.setBadgeCount(MainActivity.this,
							"Homeworkid",
							UtilityMethods
									.getBadgeIdFromJsonArr(homeWorkJsonArray),
							"homework");
					UtilityMethods.setBadgeCount(MainActivity.this, "Remarkid",
							UtilityMethods
									.getBadgeIdFromJsonArr(remarksJsonArray),
							"remarks");
					UtilityMethods.setBadgeCount(MainActivity.this,
							"Achieveid",
							UtilityMethods
									.getBadgeIdFromJsonArr(JSONArrayAchivementData),
							"achievements");
					UtilityMethods.setBadgeCount(MainActivity.this, "Newsid",
							UtilityMethods
									.getBadgeIdFromJsonArr(schoolNewsJsonBeanArr),
							"school_news");
					UtilityMethods.setBadgeCount(MainActivity.this,
							"Downloadid",
							UtilityMethods
									.getBadgeIdFromJsonArr(JSONArrayDownlodData),
							"downloads");
					UtilityMethods.setCommunicationBadgeCount(
							MainActivity.this, communicationDataBeansArr,
							"communication");
					// Storing in DB's
					schoolManagerDBhandler
							.addLoginCredential(loginCredentials);
					// Tables are written only after all parsing and the image download are done.
					// The credentials go into both the student database and the common database
					// read by onCreate and displayView.
					checkUserType.addLoginCredential(loginCredentials);
					checkUserType.addWeeklyJson(weeklyDayStatusBean);
					schoolManagerDBhandler.addStudInfo(infoBean);
					schoolManagerDBhandler.addCircularData(CircularBeanArr);
					schoolManagerDBhandler.addReamrksInfo(remarksBeansArr);
					schoolManagerDBhandler.addHomeworkData(homeWorkBeansArr);
					schoolManagerDBhandler.addBookType(bookTypeBeansArr);
					schoolManagerDBhandler.addHomeIconeInfo(homeiconeBeanArr);
					schoolManagerDBhandler
							.addTransportDetail(transportdetailBean);
					schoolManagerDBhandler
							.addCommunicationToMapInfo(communicationToMapBean);
					schoolManagerDBhandler
							.addSchoolNewsInfo(schoolNewsBeanArr);
					schoolManagerDBhandler
							.addDownloadDataInfo(downloadsBeansArr);
					schoolManagerDBhandler
							.addAchievementsInfo(achievementBeansArr);
					schoolManagerDBhandler
							.addCommunicationDetail(communicationDataBeansArr);
					// A missing banner key stores an empty string, which onCreate then treats as
					// no banner.
					checkUserType.addAlertBannerInfo(loginJsonObject
							.optString("banner"));
					// The helper is closed only on the success path, after its last write.
					schoolManagerDBhandler.close();
				}
				System.out.println();
			} catch (ClientProtocolException e) {
				// Each exception type maps to a fixed status string that onPostExecute compares
				// against, so these literals and the ones there must stay identical.
				System.out.println("Tester" + e);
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
		 * Saves the image at Url as ProfilePic.png. External storage is used when
		 * checkExternalMeomorySpace reports above 500, otherwise an app-private directory when the
		 * internal check does. With neither, a toast is posted and null is returned. The path is
		 * returned only when the bytes read match the reported content length.
		 */
		public String Download(String Url) {
			String fileName = "ProfilePic.png";
			File file = null;
			String filepath = null;
			try {

				// Both space checks compare against 500; external storage is tried first, so the
				// internal directory is used only when the external check fails.
				if (UtilityMethods.checkExternalMeomorySpace() > 500) {

					File SDCardRoot = Environment.getExternalStorageDirectory();
					File dir = new File(SDCardRoot.getAbsolutePath(),
							ServerData.SchoolNameDir);
					// The mkdir result is ignored, so an existing directory is fine. createNewFile
					// leaves an existing picture in place, and the stream opened below truncates
					// it.
					dir.mkdir();

					file = new File(dir, fileName);
					file.createNewFile();
				} else if (UtilityMethods.checkinternalMeomorySpace() > 500) {
					// Creating an internal dir
					File mydir = MainActivity.this.getApplicationContext().getDir(
							ServerData.SchoolNameDir, Context.MODE_PRIVATE);

					file = new File(mydir, fileName);
				} else {
					// This method runs on the task's background thread, so the toast has to be
					// posted through runOnUiThread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(
											MainActivity.this.getApplicationContext(),
											"Seems, you don't have suffiecient storage to run he application properly.",
											Toast.LENGTH_LONG).show();
						}
					});
					return null;
				}
				// A malformed or empty Url throws MalformedURLException before any file is
				// written, and null is returned.
				URL full_url = new URL(Url);
				HttpURLConnection urlConnection = (HttpURLConnection) full_url
						.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);

				urlConnection.connect();
				Environment.getExternalStorageDirectory();
				Log.i("Local filename:", "" + fileName);

				// Opening this stream replaces any earlier ProfilePic.png in the chosen directory;
				// the new bytes are written from the start of the file.
				FileOutputStream fileOutput = new FileOutputStream(file);
				InputStream inputStream = urlConnection.getInputStream();
				int downloadedSize = 0;
				// getContentLength returns -1 when the reply has no length header.
				int totalSize = urlConnection.getContentLength();
				byte[] buffer = new byte[1024];
				int bufferLength = 0; // used to store a temporary size of the
										// buffer

				while ((bufferLength = inputStream.read(buffer)) > 0) {

					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;
					Log.i("Progress:", "downloadedSize:" + downloadedSize
							+ "totalSize:" + totalSize);
				}
				fileOutput.close();
				// For a 5000-byte image, each read returns at most 1024 bytes, for example four
				// full buffers and then 904 bytes. That reaches 5000, which equals totalSize, so
				// the path is returned. With no length header, totalSize is -1: the file is still
				// written, but null comes back.
				if (downloadedSize == totalSize)
					filepath = file.getPath();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				filepath = null;
			} catch (IOException e) {
				filepath = null;
				e.printStackTrace();
			}
			Log.i("filepath:", " " + filepath);

			return filepath;

		}

	}

	/**
	 * Refreshes a teacher account against the teacher login service and the teacher database,
	 * following the same status-string pattern as the student task. Unlike the student task, it
	 * never wipes data in onPostExecute.
	 */
	class LoginTeacherAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;
		/**
		 * Json object for Login JSON format
		 */
		JSONObject loginJsonObject = null;
		JSONObject teacherInfoJsonObject = null;
		String loginNameString;
		String loginpassString;
		/**
		 * globalRegid is never assigned after this, so the teacher request sends an empty regid
		 * and the stored credentials get an empty device id.
		 */
		String globalRegid = "";
		TeacherInfoBean teacherInfoBean = null;
		TeacherInfoBean[] teacherInfoBeansArr;

		Intent intent = null;
		HttpResponse httpResponse;
		com.belbevo.beanclassesteacher.LoginCredentials loginCredentials;

		HttpClient httpClient;
		HttpPost httpPost;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(MainActivity.this,
					"Please wait", "Updating data..");
		}

		@Override
		protected String doInBackground(Void... params) {
			String reponce = teacherAuthenticate_get();
			return reponce;
		}

		/**
		 * The progress dialog is dismissed first. Error statuses only show a toast and leave this
		 * screen and the old data in place. Success restarts the activity without a toast. Some
		 * Exception Occured has no branch of its own and falls into the last else, which shows the
		 * wrong-password text.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result.equals("server error")) {
				Toast.makeText(
						MainActivity.this.getApplicationContext(),
						"Seems, server is busy at the moment. Data not updated.",
						Toast.LENGTH_LONG).show();
			} else if (result.equals("ClientProtocolException Exception")) {
				Toast.makeText(
						MainActivity.this.getApplicationContext(),
						"Seems, internet is too slow. Data not updated.",
						Toast.LENGTH_LONG).show();
				;
			} else if (result.equals("UnsupportedEncodingException Exception")) {
				Toast.makeText(MainActivity.this.getApplicationContext(),
						"Seems, server is busy. Data not updated.",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("IOException")) {
				Toast.makeText(
						MainActivity.this.getApplicationContext(),
						"Seems, internet is too slow or unavailable. Data not updated.",
						Toast.LENGTH_LONG).show();
			} else if (result.equals("JSON Exception")) {
				Toast.makeText(MainActivity.this.getApplicationContext(),
						"Seems, server is busy. Data not updated.",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("NoPlayService")) {
				noPlayServiceAlert();
			} else if (result.equals("success")) {
				openHomeScreen();
			} else {
				Toast.makeText(
						MainActivity.this.getApplicationContext(),
						"Authetication failed! Wrong username or password!.",
						Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Offers to open the Play services page through an ACTION_VIEW intent; Cancle only closes
		 * the alert.
		 */
		public void noPlayServiceAlert() {
			Builder alert = new AlertDialog.Builder(MainActivity.this)
					.setTitle("No Play Service")
					.setMessage(
							"Seems, you don't have google play service which is required for this application to work properly.")
					.setPositiveButton("Download play services",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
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
										int which) {
									dialog.dismiss();
								}
							});
			alert.show();
		}

		/**
		 * Restarts this activity so the teacher home screen reloads from the rewritten tables,
		 * then finishes the current instance.
		 */
		public void openHomeScreen() {
			intent = new Intent(MainActivity.this, MainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, 0);
			finish();
		}

		/**
		 * Unlike the student path, the credential read is inside the try, so a failure there also
		 * becomes an error status. A reply whose valid field is anything other than success is
		 * turned into fail.
		 */
		public String teacherAuthenticate_get() {
			String authentication_status;
			try {
				tsmdbManager = new TSMDBManager(
						MainActivity.this.getApplicationContext());
				checkUserType = new CheckUserDBhandler(
						MainActivity.this.getApplicationContext());
				tsmdbManager.fetchLoginCredential();
				loginNameString = com.belbevo.beanclassesteacher.LoginCredentials
						.getuName();
				loginpassString = com.belbevo.beanclassesteacher.LoginCredentials
						.getuPass();
				loginType = com.belbevo.beanclassesteacher.LoginCredentials
						.getLoginType();
				String loginValue = URLEncoder.encode(loginNameString, "UTF-8");
				String passValue = URLEncoder.encode(loginpassString, "UTF-8");
				HttpClient Client = new DefaultHttpClient();
				String modelName = UtilityClass.extractDevicemodelName();
				modelName = UtilityClass.removeSpaceFromString(modelName);
				TelephonyManager m_telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				String UDID = m_telephonyManager.getDeviceId();

				// The username and password are already encoded, while the device fields go in as
				// they are; this URL is not passed through removeSpaceFromString.
				String URL = ServerData.serverUrl
						+ "/mobapps/teacher/teacherloginservice?username="
						+ loginValue + "&password=" + passValue + "&regid="
						+ globalRegid + "&deviceid=" + UDID
						+ "&androidOSVersion="
						+ UtilityClass.extractOSVersionNo()
						+ "&manufacturerName="
						+ UtilityClass.extractDeviceManufacturerName()
						+ "&appversioncode="
						+ UtilityClass.extractPackageName(MainActivity.this)
						+ "&deviceModelName=" + modelName;
				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String SetServerString = Client.execute(httpget,
						responseHandler);
				loginJsonObject = new JSONObject(SetServerString);
				authentication_status = loginJsonObject.optString("valid");
				loginJsonObject.optJSONArray("birthdaystudentarray");
				// The teacher tables are cleared only after a success reply; every step below then
				// runs on the emptied database.
				if (authentication_status.equals("success")) {
					UtilityClass
							.deleteDataBase((MainActivity.this
									.getApplicationContext()));
					// Two credential objects receive identical values. The teacher one goes to the
					// teacher database, and the student-class one goes to the common database,
					// where displayView reads the login type.
					com.belbevo.beanclassesteacher.LoginCredentials loginCredentials = new com.belbevo.beanclassesteacher.LoginCredentials();
					LoginCredentials loginCedentialsTeach = new LoginCredentials();
					loginCredentials
							.setuName(loginNameString);
					loginCredentials
							.setuPass(loginpassString);
					loginCredentials
							.setDevRegId(globalRegid);
					loginCredentials
							.setLoginType(loginType);
					loginCedentialsTeach
							.setuName(loginNameString);
					loginCedentialsTeach
							.setuPass(loginpassString);
					loginCedentialsTeach
							.setDevRegId(globalRegid);
					loginCedentialsTeach
							.setLoginType(loginType);
					teacherInfoBean = null;
					teacherInfoBean = new TeacherInfoBean();
					JSONObject teacherJsonObject = null;
					teacherInfoJsonObject = null;
					teacherJsonObject = loginJsonObject
							.optJSONObject("academicyear");
					teacherInfoJsonObject = loginJsonObject
							.optJSONObject("employeeinformation");
					teacherInfoBean = UtilityClass
							.initializeTeacherBeanClass(teacherInfoJsonObject,
									teacherJsonObject);
					JSONArray studentBDayJSONArray = loginJsonObject
							.optJSONArray("birthdaystudentarray");
					// The length call needs the key to be present. optJSONArray returns null for a
					// missing key and length then throws, which is reported as Some Exception
					// Occured. The array is then replaced by the initializer's result.
					BDayBean[] bDayBeansArr = new BDayBean[studentBDayJSONArray
							.length()];
					bDayBeansArr = UtilityClass
							.initializeBDAyData(studentBDayJSONArray);
					JSONArray bookJsonArr = loginJsonObject
							.optJSONArray("booktypearray");
					BookTypeBean[] bookTypeBeansArr = UtilityMethods
							.initializeBookType(bookJsonArr);
					JSONArray classNameJsonArr = loginJsonObject
							.optJSONArray("classes");
					ClassNameBean[] classNameBeansArr = new ClassNameBean[classNameJsonArr
							.length()];
					classNameBeansArr = UtilityClass
							.initializeClassName(classNameJsonArr);
					JSONArray classNameSectionJsonArray = loginJsonObject
							.optJSONArray("classsections");
					ClassNameSectionBean[] classNameSectionBeansArr = new ClassNameSectionBean[classNameSectionJsonArray
							.length()];
					classNameSectionBeansArr = UtilityClass
							.initializeClassSectionName(classNameSectionJsonArray);
					JSONArray homeWorkTypeJsonArr = loginJsonObject
							.optJSONArray("assignmenttypes");
					HomeWorkTypeBean[] homeWorkTypeBeansArr = new HomeWorkTypeBean[homeWorkTypeJsonArr
							.length()];
					homeWorkTypeBeansArr = UtilityClass
							.initializeHomeWorkType(homeWorkTypeJsonArr);
					JSONArray jsonArrayCategory = loginJsonObject
							.optJSONArray("dailycategory");
					RemarksCategoryBean[] remarksCategoryBeans = new RemarksCategoryBean[jsonArrayCategory
							.length()];
					remarksCategoryBeans = UtilityClass
							.initializeRemarksCategory(jsonArrayCategory);
					JSONArray jsonArrayDailyRemarks = loginJsonObject
							.optJSONArray("dailyremarktypes");
					DailyRemarksBean[] dailyRemarksBeansArr = new DailyRemarksBean[jsonArrayDailyRemarks
							.length()];
					dailyRemarksBeansArr = UtilityClass
							.initializeDailyRemarks(jsonArrayDailyRemarks);
					JSONArray jsonArrayCommunicationType = loginJsonObject
							.optJSONArray("communication_type_array");
					CommunicationTypeBean[] communicationTypeBeansArr = new CommunicationTypeBean[jsonArrayCommunicationType
							.length()];
					communicationTypeBeansArr = UtilityClass
							.initializeCommunicationTypr(jsonArrayCommunicationType);
					JSONArray jsonArrayTeachersName = loginJsonObject
							.optJSONArray("teacherarray");
					TeachersNameBean[] teachersNameBeansArr = new TeachersNameBean[jsonArrayTeachersName
							.length()];
					teachersNameBeansArr = UtilityClass
							.initializeTeachersName(jsonArrayTeachersName);
					JSONArray HomeIconeJsonArr = loginJsonObject
							.optJSONArray("application_array");
					HomeIconeBean[] homeiconeBeanArr = UtilityMethods
							.initializeHomeIcone(HomeIconeJsonArr);
					JSONObject jsonObjectWeeklyDayStatus = loginJsonObject
							.optJSONObject("weekly_json");
					WeeklyDayStatusBean weeklyDayStatus = new WeeklyDayStatusBean();
					weeklyDayStatus.setWeeklyJson(jsonObjectWeeklyDayStatus
							.toString());
					JSONArray schoolNewsJsonArr = loginJsonObject
							.optJSONArray("news_data");
					SchoolNewsBean[] schoolNewBeanArr = UtilityClass
							.initializeSchoolNews(schoolNewsJsonArr);
					JSONArray circularjsonArray = loginJsonObject
							.optJSONArray("circulars");
					CircularBean[] circularBeansArray = UtilityClass
							.initializeCirculars(circularjsonArray);
					JSONArray jsonCommunicationArr = loginJsonObject
							.optJSONArray("inbox_communications");
					CommunicationDataBean[] communicationDataBeansArr = UtilityClass
							.initializeCommunicationData(jsonCommunicationArr);
					List<AttendanceStatusBean> attendanceStatusBeanList = null;
					JSONArray jsonArrayAttStatus = loginJsonObject
							.optJSONArray("student_status_array");
					attendanceStatusBeanList = UtilityClass
							.initializeAttandanceStatus(jsonArrayAttStatus);
					String imgURL = teacherInfoBean.getImagePath();
					// The profile's image path is used as a key for the server's file handler, so
					// the full download URL is built here.
					imgURL = ServerData.serverUrl + "//file?key=" + imgURL;
					Download(imgURL);
					// Teacher badges use their own badge names, teacher_circulars and
					// teacher_news, so they stay separate from the student counts that share the
					// same id keys.
					UtilityMethods.setBadgeCount(MainActivity.this, "Circularid",
							UtilityMethods
									.getBadgeIdFromJsonArr(circularjsonArray),
							"teacher_circulars");
					UtilityMethods.setBadgeCount(MainActivity.this, "Newsid",
							UtilityMethods
									.getBadgeIdFromJsonArr(schoolNewsJsonArr),
							"teacher_news");
					UtilityClass.setCommunicationBadgeCount(MainActivity.this,
							communicationDataBeansArr, "teacher_communicate");
					// All teacher tables are written only after parsing and the image download
					// have finished, so a failure before this point leaves them empty rather than
					// half filled.
					tsmdbManager.addLoginCredential(loginCredentials);
					checkUserType.addLoginCredential(loginCedentialsTeach);
					checkUserType.addWeeklyJson(weeklyDayStatus);
					tsmdbManager.addTeacherInfo(teacherInfoBean);
					tsmdbManager.addBDayDat(bDayBeansArr);
					tsmdbManager.addBookType(bookTypeBeansArr);
					tsmdbManager.addClassName(classNameBeansArr);
					tsmdbManager.addHomeWorkTypeName(homeWorkTypeBeansArr);
					tsmdbManager.addClassSectionName(classNameSectionBeansArr);
					tsmdbManager.addRemarksCategory(remarksCategoryBeans);
					tsmdbManager.addDailyCategory(dailyRemarksBeansArr);
					tsmdbManager
							.addCommunicationType(communicationTypeBeansArr);
					tsmdbManager.addTeachersName(teachersNameBeansArr);
					tsmdbManager.addSchoolNewsInfo(schoolNewBeanArr);
					tsmdbManager.addCircularData(circularBeansArray);
					tsmdbManager.addTeacherHomeIconeInfo(homeiconeBeanArr);
					tsmdbManager
							.addCommunicationDetail(communicationDataBeansArr);
					checkUserType.addAlertBannerInfo(loginJsonObject
							.optString("banner"));
					// The attendance list is written last, after the banner, from the
					// student_status_array section.
					tsmdbManager.addAttendanceStatus(attendanceStatusBeanList);
				} else {
					// When wrong UserName or Password is provided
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
		 * Same storage choice and completeness check as the student download, but using
		 * UtilityClass for both space checks.
		 */
		public String Download(String Url) {
			String fileName = "ProfilePic.png";
			File file = null;
			String filepath = null;
			try {

				if (UtilityClass.checkExternalMeomorySpace() > 500) {

					File SDCardRoot = Environment.getExternalStorageDirectory();
					File dir = new File(SDCardRoot.getAbsolutePath(),
							ServerData.SchoolNameDir);
					dir.mkdir();

					file = new File(dir, fileName);
					file.createNewFile();
				} else if (UtilityClass.checkinternalMeomorySpace() > 500) {
					// Creating an internal dir
					File mydir = MainActivity.this.getApplicationContext().getDir(
							ServerData.SchoolNameDir, Context.MODE_PRIVATE);

					file = new File(mydir, fileName);
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(
											MainActivity.this.getApplicationContext(),
											"Seems, you don't have suffiecient storage to run he application properly.",
											Toast.LENGTH_LONG).show();
						}
					});
					return null;
				}
				URL full_url = new URL(Url);
				HttpURLConnection urlConnection = (HttpURLConnection) full_url
						.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);

				urlConnection.connect();
				Environment.getExternalStorageDirectory();
				Log.i("Local filename:", "" + fileName);

				FileOutputStream fileOutput = new FileOutputStream(file);
				InputStream inputStream = urlConnection.getInputStream();
				int downloadedSize = 0;
				int totalSize = urlConnection.getContentLength();
				byte[] buffer = new byte[1024];
				int bufferLength = 0; // used to store a temporary size of the
										// buffer

				while ((bufferLength = inputStream.read(buffer)) > 0) {

					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;
					Log.i("Progress:", "downloadedSize:" + downloadedSize
							+ "totalSize:" + totalSize);
				}
				fileOutput.close();
				// For a 2048-byte image the loop typically reads two full 1024-byte buffers,
				// downloadedSize reaches 2048 and, if the header reported 2048, the path is
				// returned.
				if (downloadedSize == totalSize)
					filepath = file.getPath();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				filepath = null;
			} catch (IOException e) {
				filepath = null;
				e.printStackTrace();
			}
			Log.i("filepath:", " " + filepath);

			return filepath;

		}
	}

	/**
	 * Deregisters a teacher device. Both success and fail lead to the wipe and Splash, so local
	 * teacher data is always cleared once the task finishes.
	 */
	public class teacherSignOutAsynchTask extends
			AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(MainActivity.this,
					"Please wait...", "Logging out .....");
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
			// Any result other than these two would leave the activity as it is, but
			// signOutFromServer returns only success or fail.
			if (result.equals("success") || result.equals("fail")) {
				UtilityClass.deleteDataBase(MainActivity.this);
				intent = new Intent(MainActivity.this, Splash.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
				finish();
			}

		}

		/**
		 * With no stored registration id there is nothing to deregister, so it reports success
		 * without sending a request. The reply body is ignored; only an exception produces fail.
		 */
		public String signOutFromServer() {
			tsmdbManager = new TSMDBManager(
					MainActivity.this.getApplicationContext());
			new com.belbevo.beanclassesteacher.LoginCredentials();
			tsmdbManager.fetchLoginCredential();
			String regID = com.belbevo.beanclassesteacher.LoginCredentials
					.getDevRegId();
			if (!UtilityMethods.isStringNullorEmpty(regID)) {
				try {
					HttpClient Client = new DefaultHttpClient();
					String URL = ServerData.serverUrl
							+ "/mobapps/studentderegister?regid=" + regID;
					URL = UtilityMethods.removeSpaceFromString(URL);
					HttpGet httpget = new HttpGet(URL);
					ResponseHandler<String> responseHandler = new BasicResponseHandler();
					String SetServerString = Client.execute(httpget,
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
	 * Same as the teacher sign-out, but it wipes the management database and also clears the saved
	 * SMS table before opening Splash.
	 */
	public class adminSignOutAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(MainActivity.this,
					"Please wait...", "Logging out");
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
			if (result.equals("success") || result.equals("fail")) {
				ManagementUtilityClass.deleteDataBase(MainActivity.this);
				TSMDBManagerManagent tSMDBManagerManagent = new TSMDBManagerManagent(
						MainActivity.this.getApplicationContext());
				// A new management helper is created after deleteDataBase, so the SMS table is
				// cleared through a new instance.
				tSMDBManagerManagent.deleteFromSaveSms();
				intent = new Intent(MainActivity.this, Splash.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
				finish();
			}

		}

		/**
		 * Reads the management credentials and deregisters through the same endpoint used by the
		 * other sign-out tasks; an empty registration id skips the request.
		 */
		public String signOutFromServer() {
			dbManagerAdmin = new TSMDBManagerManagent(
					MainActivity.this.getApplicationContext());
			new com.belbevo.beanclassesmanagement.LoginCredentials();
			dbManagerAdmin.fetchLoginCredential();
			String regID = com.belbevo.beanclassesmanagement.LoginCredentials
					.getDevRegId();
			if (!UtilityMethods.isStringNullorEmpty(regID)) {
				try {
					HttpClient Client = new DefaultHttpClient();
					String URL = ServerData.serverUrl
							+ "/mobapps/studentderegister?regid=" + regID;
					URL = UtilityMethods.removeSpaceFromString(URL);
					HttpGet httpget = new HttpGet(URL);
					ResponseHandler<String> responseHandler = new BasicResponseHandler();
					String SetServerString = Client.execute(httpget,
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
	 * Downloads the student's current fee fines and instalments into the student database, then
	 * opens OnlineFeePayment. On any failure only a toast is shown.
	 */
	public class fetchOnlineFeeDataAsynchTask extends
			AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(MainActivity.this,
					"Please wait", "Getting your data.......");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchMsgData();
			return responce;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is dismissed in both branches; only success opens the payment screen,
			// which then reads the fee tables just written.
			if (result.equals("success")) {
				progressDialog.dismiss();
				intent = new Intent(MainActivity.this, OnlineFeePayment.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			} else {
				progressDialog.dismiss();
				Toast.makeText(MainActivity.this,
						"Seems internet is too slow or server not available",
						Toast.LENGTH_LONG).show();
			}

		}

		/**
		 * Builds the query from the stored student's ids. The old fee rows are deleted only after
		 * both parts of the reply have parsed, so a bad reply leaves the previous rows intact. A
		 * missing fee_json makes optJSONObject return null and the next call throw. getJSONArray
		 * and getJSONObject throw JSONException on a missing key, and each of these ends in fail.
		 */
		public String fetchMsgData() {
			schoolManagerDBhandler = new SchoolManagerDBhandler(
					MainActivity.this);
			StudentInfoBean stuInfo = schoolManagerDBhandler
					.fetchStudentInfo();
			String URL = ServerData.serverUrl
					+ "/mobapps/MobileOnlineFeePayment?studentid="
					+ stuInfo.getStudent_id() + "&studentprofileid="
					+ stuInfo.getStudentprofileid() + "&academicyearid="
					+ stuInfo.getAcademciyearid();
			String msgStatus;
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				String SetServerString = Client.execute(httpget,
						responseHandler);
				JSONObject jsonObjectBook = new JSONObject(SetServerString);
				JSONObject JSONObjData = jsonObjectBook
						.optJSONObject("fee_json");
				JSONArray feeFineArr = JSONObjData.getJSONArray("finearray");
				JSONObject feeInstallment = jsonObjectBook
						.getJSONObject("installment_data");
				OnlineFeeFineBean[] feeFineBeanArr = ManagementUtilityClass
						.initializeOnlineFeeFineData(feeFineArr);
				OnlineFeeInstallmentBean[] feeInstallmentBeanArr = ManagementUtilityClass
						.initializeOnlineFeeInstallmentData(feeInstallment);
				// Delete-then-add keeps exactly one copy of the fee data; both add calls receive
				// the arrays parsed above.
				schoolManagerDBhandler = new SchoolManagerDBhandler(
						MainActivity.this);
				schoolManagerDBhandler.deleteFromFeeFine();
				schoolManagerDBhandler.deleteFromFeeInstallment();
				schoolManagerDBhandler.addFeeFine(feeFineBeanArr);
				schoolManagerDBhandler.addFeeInstallment(feeInstallmentBeanArr);
				msgStatus = "success";
			} catch (Exception e) {
				e.printStackTrace();
				msgStatus = "fail";
			}
			return msgStatus;
		}

	}

	/**
	 * Blocking push registration for the student paths, called from a background thread. An empty
	 * id from register falls back to the REGID preference. An IOException leaves the result empty,
	 * so callers skip storing it.
	 */
	public String registerDeviceInBackGround() {
		String regid = "";
		try {
			GoogleCloudMessaging mGooCloudMessaging = null;
			String GCMId = "YOUR_GCM_SENDER_ID";

			if (mGooCloudMessaging == null) {
				mGooCloudMessaging = GoogleCloudMessaging
						.getInstance(getApplicationContext());
			}
			// register blocks until the service answers or throws, which is why it is only called
			// from doInBackground.
			regid = mGooCloudMessaging.register(GCMId);

			String strResp = "Device registered, registration ID=" + regid;

			if (regid.isEmpty()) {
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(MainActivity.this);
				regid = prefs.getString("REGID", "");
			}
		} catch (IOException ex) {
			String strResp = "Error :" + ex.getMessage();
		}
		return regid;
	}

	/**
	 * Shows an information dialog with the app version from ServerData and fixed text lines; the
	 * OK label dismisses it.
	 */
	public void about() {
		View deleteDialogView = LayoutInflater.from(MainActivity.this).inflate(
				R.layout.custom_dialog_about, null);
		final AlertDialog deleteDialog = new AlertDialog.Builder(
				MainActivity.this, 3).create();
		deleteDialog.setView(deleteDialogView);
		TextView about = (TextView) deleteDialogView.findViewById(R.id.about);
		TextView version = (TextView) deleteDialogView
				.findViewById(R.id.version);
		TextView apilevel = (TextView) deleteDialogView
				.findViewById(R.id.apilevel);
		TextView mymschool = (TextView) deleteDialogView
				.findViewById(R.id.mymschool);
		TextView site = (TextView) deleteDialogView.findViewById(R.id.site);
		TextView belbevo = (TextView) deleteDialogView.findViewById(R.id.belbevo);
		TextView btn_ok = (TextView) deleteDialogView.findViewById(R.id.btn_ok);
		UtilityMethods.textFontsTitle(about,
				MainActivity.this);
		UtilityMethods.textFonts(version,
				MainActivity.this);
		UtilityMethods.textFonts(apilevel,
				MainActivity.this);
		UtilityMethods.textFonts(mymschool,
				MainActivity.this);
		UtilityMethods.textFonts(site,
				MainActivity.this);
		UtilityMethods.textFonts(belbevo,
				MainActivity.this);
		UtilityMethods.textFonts(btn_ok,
				MainActivity.this);
		version.setText("Version : " + ServerData.app_version);
		apilevel.setText("API : API 14");
		mymschool.setText("www.campusportal.example");
		site.setText("Developer's site : ");
		belbevo.setText("www.devstudio.example");
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
		deleteDialog.show();
	}

	/**
	 * Unbinds Scoop before the activity is torn down, matching the bind in onCreate.
	 */
	@Override
	protected void onDestroy() {
		Scoop.getInstance().unbind(this);
		super.onDestroy();
	}

	/**
	 * Schedules a wake-up broadcast to MyScheduledReceiver. It uses request code 0, no extras and
	 * flags 0, so getBroadcast returns any matching existing PendingIntent. Repeated calls
	 * therefore replace the same alarm, and cancel with this pendingIntent stops it.
	 */
	public void myJobScheduler() {
		Intent myIntent = new Intent(getBaseContext(),
				MyScheduledReceiver.class);
		pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 0,
				myIntent, 0);
		alarmManager = (AlarmManager) getSystemService(getBaseContext().ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// The first broadcast is due 10 seconds after the call; if called at time t, it fires at t
		// plus 10 s and then once per interval.
		calendar.add(Calendar.SECOND, 10);
		// The repeat interval is taken in milliseconds, as setRepeating expects, from
		// DashboardData.LOCAL_NOTIFICATION_INTERVAL.
		long frequency = DashboardData.LOCAL_NOTIFICATION_INTERVAL;
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(), frequency, pendingIntent);
	}

	/**
	 * Handles showDialog(0) from the set-time row. The id is not checked, so any managed dialog id
	 * would get this picker.
	 */
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		Calendar myCalendar = Calendar.getInstance();
		final int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
		final int min = myCalendar.get(Calendar.MINUTE);

		// The picker starts at the current hour and minute; the false argument selects 12-hour
		// mode.
		return new TimePickerDialog(this, timePickerListener, hour, min, false);
	}

	/**
	 * Stores the chosen time as the single event time for the bday event.
	 */
	private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			EventTimeBean eventTimeBean = new EventTimeBean();

			System.out.println("hourOfDay==" + hourOfDay + " minute==" + minute);
			// The time string has no zero padding, so 9:05 is saved as 9:5 and 21:30 as 21:30.
			String time = hourOfDay + ":" + minute;
			eventTimeBean.setEventTime(time);
			eventTimeBean.setEventName("bday");
			// Today's event info and the old event time are cleared before the new time is added,
			// so only one stored time remains.
			checkUserType.deleteFromtodayEventInfo();
			checkUserType.deleteFromEventTime();
			checkUserType.addEventTime(eventTimeBean);
		}

	};

	/**
	 * Lets the user pick the list or grid home layout. The choice is written through
	 * updateViewType, and the activity restarts so the home fragment is rebuilt with it. The
	 * bottom button closes the dialog without any change.
	 */
	public void setViewType() {
		final Dialog dialog = new Dialog(MainActivity.this);
		// The no-title feature is requested before setContentView, because window features cannot
		// be requested once content is set.
		dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
		final CheckUserDBhandler checkViewType;
		checkViewType = new CheckUserDBhandler(getApplicationContext());
		dialog.setContentView(R.layout.view_type_dialog);
		TextView listview = (TextView) dialog.findViewById(R.id.listview);
		UtilityMethods.textFonts(listview,
				MainActivity.this);
		TextView gridview = (TextView) dialog.findViewById(R.id.gridview);
		UtilityMethods.textFonts(gridview,
				MainActivity.this);
		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButton);
		UtilityMethods.textFonts(dialogButton,
				MainActivity.this);
		TextView title = (TextView) dialog.findViewById(R.id.title);
		UtilityMethods.textFonts(title,
				MainActivity.this);
		gridview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored view type changes first; the restart then builds a new activity and
				// home fragment that pick it up.
				checkViewType.updateViewType("grid");
				Intent intent = new Intent(MainActivity.this, MainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
				finish();
				dialog.dismiss();
			}
		});
		listview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				checkViewType.updateViewType("list");
				Intent intent = new Intent(MainActivity.this, MainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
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
	 * Lists the family members stored for a parent and passes the current student to the adapter.
	 * A null or empty list shows the no-data label instead.
	 */
	public void showSwitchList() {
		View deleteDialogView = LayoutInflater.from(MainActivity.this).inflate(
				R.layout.switch_list_dialog, null);
		final AlertDialog deleteDialog = new AlertDialog.Builder(
				MainActivity.this, 3).create();
		deleteDialog.setView(deleteDialogView);
		ListView list = (ListView) deleteDialogView
				.findViewById(R.id.switchlist);
		Button dialogButton = (Button) deleteDialogView
				.findViewById(R.id.dialogButton);
		TextView nodata = (TextView) deleteDialogView.findViewById(R.id.Nodata);
		TextView yourward = (TextView) deleteDialogView
				.findViewById(R.id.yourward);
		UtilityMethods.textFonts(nodata,
				MainActivity.this);
		UtilityMethods.textFonts(yourward,
				MainActivity.this);
		UtilityMethods.textFonts(dialogButton,
				MainActivity.this);
		SchoolManagerDBhandler schoolManagerDBhandler = new SchoolManagerDBhandler(
				MainActivity.this);
		// Family entries and the current student both come from the local student database written
		// by the last refresh.
		final FamilyListBean[] familyListBéans = schoolManagerDBhandler
				.fetchFromFamilyInfoTable();
		StudentInfoBean stuInfo = schoolManagerDBhandler.fetchStudentInfo();
		if (familyListBéans != null) {
			if (familyListBéans.length > 0) {
				SwitchListAdapter switchListAdapter = new SwitchListAdapter(
						MainActivity.this, familyListBéans, stuInfo);
				list.setAdapter(switchListAdapter);
			} else {
				nodata.setVisibility(View.VISIBLE);
				list.setVisibility(View.GONE);
			}
		} else {
			nodata.setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);
		}
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The tapped position indexes the same array the adapter was built from, so the
				// ids belong to the row the user tapped.
				family_studentid = familyListBéans[position].getStudentid();
				family_userid = familyListBéans[position].getUserid();
				if (UtilityMethods
						._f_chk_internet_conn(getApplicationContext())) {
					// switch_value true tells the task to reset badge counts after success.
					// Offline, only a toast appears and the dialog stays open.
					switch_value = true;
					deleteDialog.dismiss();
					new SwitchFamilyLoginAsynchTask().execute();
				} else {
					Toast.makeText(getApplicationContext(),
							"Internet/wi-fi not available", Toast.LENGTH_LONG)
							.show();
				}

			}

		});
		dialogButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
		deleteDialog.show();
	}

	/**
	 * Shows the saved banner HTML in a WebView whose height is 60% of the screen height.
	 */
	public void showBanner(String response) {
		final AlertDialog deleteDialog;
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;
		// Integer maths multiplies first: 1920 px gives 1920 * 60 / 100 = 1152 px, and 1000 px
		// gives 600.
		height = (height * 60 / 100);
		View deleteDialogView = LayoutInflater.from(MainActivity.this).inflate(
				R.layout.alert_banner, null);
		deleteDialog = new AlertDialog.Builder(MainActivity.this,
				AlertDialog.THEME_HOLO_LIGHT).create();
		deleteDialog.setView(deleteDialogView);
		TextView view1 = (TextView) deleteDialogView.findViewById(R.id.lblsub1);
		WebView mWebView = (WebView) deleteDialogView
				.findViewById(R.id.web_alert);
		mWebView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, height));
		mWebView.getSettings().setJavaScriptEnabled(true);
		// The banner string is loaded directly as HTML text; no URL is fetched for the page
		// itself.
		mWebView.loadData(response, "text/html", "UTF-8");
		// The attechment view acts as the close control for the banner dialog.
		deleteDialogView.findViewById(R.id.attechment).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
		deleteDialog.show();
	}

	/**
	 * Refreshes an admin account against the teacher login service with type set to management and
	 * writes the reply into the management database.
	 */
	class LoginAdminAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;
		HttpClient httpClient;
		HttpPost httpPost;
		HttpResponse httpResponse;
		com.belbevo.beanclassesmanagement.LoginCredentials loginCredentials;
		JSONObject loginJsonObject = null;
		String loginNameString = "";
		String loginpassString = "";
		/**
		 * globalRegid stays empty here, so the admin request and the stored credentials carry an
		 * empty device registration id.
		 */
		String globalRegid = "";
		Intent intent = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(MainActivity.this,
					"Please Wait", "Updating data ....");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String reponce = authenticate_get();
			return reponce;
		}

		/**
		 * Dismisses the dialog first. Errors only toast and keep the old data. Success toasts and
		 * restarts. Some Exception Occured and fail both reach the final wrong-password toast.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result.equals("server error")) {
				Toast.makeText(
						MainActivity.this.getApplicationContext(),
						"Seems, server is busy at the moment. Data not updated.",
						Toast.LENGTH_LONG).show();
			} else if (result.equals("ClientProtocolException Exception")) {
				Toast.makeText(
						MainActivity.this.getApplicationContext(),
						"Seems, internet is too slow. Data not updated.",
						Toast.LENGTH_LONG).show();
			} else if (result.equals("UnsupportedEncodingException Exception")) {
				Toast.makeText(MainActivity.this.getApplicationContext(),
						"Seems, server is busy. Data not updated.",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("IOException")) {
				Toast.makeText(
						MainActivity.this.getApplicationContext(),
						"Seems, internet is too slow or unavailable. Data not updated.",
						Toast.LENGTH_LONG).show();
			} else if (result.equals("JSON Exception")) {
				Toast.makeText(MainActivity.this.getApplicationContext(),
						"Seems, server is busy. Data not updated.",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("NoPlayService")) {
				noPlayServiceAlert();
			} else if (result.equals("success")) {
				Toast.makeText(MainActivity.this.getApplicationContext(),
						"Application data updated.", Toast.LENGTH_SHORT).show();
				openHomeScreen();
			} else {
				Toast.makeText(
						MainActivity.this.getApplicationContext(),
						"Authetication failed! Wrong username or password!.",
						Toast.LENGTH_LONG).show();
			}
		}

		public void noPlayServiceAlert() {
			Builder alert = new AlertDialog.Builder(MainActivity.this)
					.setTitle("No Play Service")
					.setMessage(
							"Seems, you don't have google play service which is required for this application to work properly.")
					.setPositiveButton("Download play services",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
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
										int which) {
									dialog.dismiss();
								}
							});
			alert.show();
		}

		/**
		 * Restarts this activity without the slide animation used by the other refresh tasks.
		 */
		public void openHomeScreen() {
			intent = new Intent(MainActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		}

		/**
		 * Loads the stored admin credentials, sends them with the device details and, on success,
		 * replaces the management tables. Any other valid value becomes fail.
		 */
		public String authenticate_get() {
			String authentication_status;
			try {

				dbManagerAdmin = new TSMDBManagerManagent(
						MainActivity.this.getApplicationContext());
				dbManagerAdmin.fetchLoginCredential();
				loginNameString = com.belbevo.beanclassesmanagement.LoginCredentials
						.getuName();
				loginpassString = com.belbevo.beanclassesmanagement.LoginCredentials
						.getuPass();
				loginType = com.belbevo.beanclassesmanagement.LoginCredentials
						.getLoginType();
				String loginValue = URLEncoder.encode(loginNameString, "UTF-8");
				String passValue = URLEncoder.encode(loginpassString, "UTF-8");
				// A second helper replaces the first one; the writes further down go through this
				// new instance.
				dbManagerAdmin = new TSMDBManagerManagent(
						MainActivity.this.getApplicationContext());
				HttpClient Client = new DefaultHttpClient();
				String modelName = ManagementUtilityClass
						.extractDevicemodelName();
				modelName = ManagementUtilityClass
						.removeSpaceFromString(modelName);
				TelephonyManager m_telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				// get the device unique id
				String UDID = m_telephonyManager.getDeviceId();

				// The type=management parameter is what separates this request from the teacher
				// refresh that uses the same service.
				String URL = ServerData.serverUrl
						+ "/mobapps/teacher/teacherloginservice?username="
						+ loginValue + "&password=" + passValue + "&regid="
						+ globalRegid + "&deviceid=" + UDID
						+ "&androidOSVersion="
						+ ManagementUtilityClass.extractOSVersionNo()
						+ "&manufacturerName="
						+ ManagementUtilityClass.extractDeviceManufacturerName()
						+ "&appversioncode="
						+ ManagementUtilityClass
								.extractPackageName(MainActivity.this)
						+ "&deviceModelName=" + modelName + "&type="
						+ "management";
				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String SetServerString = Client.execute(httpget,
						responseHandler);
				loginJsonObject = new JSONObject(SetServerString);
				authentication_status = loginJsonObject.optString("valid");
				// The management tables are cleared only after a success reply, and the writes
				// below fill them again in a single pass.
				if (authentication_status.equals("success")) {
					ManagementUtilityClass
							.deleteDataBase((MainActivity.this
									.getApplicationContext()));
					com.belbevo.beanclassesmanagement.LoginCredentials loginCredentials = new com.belbevo.beanclassesmanagement.LoginCredentials();
					checkUserType = new CheckUserDBhandler(
							MainActivity.this.getApplicationContext());
					LoginCredentials loginCedentialsAdmin = new LoginCredentials();
					loginCredentials.setuName(loginNameString);
					loginCredentials.setuPass(loginpassString);
					loginCredentials
							.setDevRegId(globalRegid);
					loginCredentials
							.setLoginType(loginType);
					loginCedentialsAdmin.setuName(loginNameString);
					loginCedentialsAdmin.setuPass(loginpassString);
					loginCedentialsAdmin
							.setDevRegId(globalRegid);
					loginCedentialsAdmin
							.setLoginType(loginType);
					// The admin profile is built from two reply objects, employeeinformation and
					// academicyear, which the initializer combines.
					AdminInfoBean adminInfoBean = new AdminInfoBean();
					JSONObject jsonObjectAcadmicYear = null;
					JSONObject adminJsonObject = null;
					jsonObjectAcadmicYear = loginJsonObject
							.optJSONObject("academicyear");
					adminJsonObject = loginJsonObject
							.optJSONObject("employeeinformation");
					adminInfoBean = ManagementUtilityClass
							.initializeAdminBeanClass(adminJsonObject,
									jsonObjectAcadmicYear);
					JSONArray jsonArrAcadmicYear = loginJsonObject
							.optJSONArray("academicyear_array");
					AcademicYearInfoBean[] academicYearInfoBeenArr = ManagementUtilityClass
							.initializeAcademicYearInfo(jsonArrAcadmicYear);
					JSONArray jsonArrDepartment = loginJsonObject
							.optJSONArray("department_array");
					DepartmentInfoBean[] departmentInfoArrayBean = ManagementUtilityClass
							.initializeDepartmentInfo(jsonArrDepartment);
					JSONArray jsonArrayCommunicationType = loginJsonObject
							.optJSONArray("communication_type_array");
					// As in the teacher task, length needs the key to be present; a missing array
					// throws here and the last catch reports Some Exception Occured.
					com.belbevo.beanclassesmanagement.CommunicationTypeBean[] communicationTypeBeansArr = new com.belbevo.beanclassesmanagement.CommunicationTypeBean[jsonArrayCommunicationType
							.length()];
					communicationTypeBeansArr = ManagementUtilityClass
							.initializeCommunicationTypr(jsonArrayCommunicationType);
					JSONArray jsonArrayTeachersName = loginJsonObject
							.optJSONArray("teacherarray");
					com.belbevo.beanclassesmanagement.TeachersNameBean[] teachersNameBeansArr = new com.belbevo.beanclassesmanagement.TeachersNameBean[jsonArrayTeachersName
							.length()];
					teachersNameBeansArr = ManagementUtilityClass
							.initializeTeachersName(jsonArrayTeachersName);
					JSONArray classNameJsonArr = loginJsonObject
							.optJSONArray("classes");
					ClassNameBean[] classNameBeansArr = new ClassNameBean[classNameJsonArr
							.length()];
					classNameBeansArr = ManagementUtilityClass
							.initializeClassName(classNameJsonArr);
					JSONArray classNameSectionJsonArray = loginJsonObject
							.optJSONArray("classsections");
					com.belbevo.beanclassesmanagement.ClassNameSectionBean[] classNameSectionBeansArr = new com.belbevo.beanclassesmanagement.ClassNameSectionBean[classNameSectionJsonArray
							.length()];
					classNameSectionBeansArr = ManagementUtilityClass
							.initializeClassSectionName(classNameSectionJsonArray);
					JSONObject jsonObjectWeeklyDayStatus = loginJsonObject
							.optJSONObject("weekly_json");
					WeeklyDayStatusBean weeklyDayStatusBeen = new WeeklyDayStatusBean();
					weeklyDayStatusBeen.setWeeklyJson(jsonObjectWeeklyDayStatus
							.toString());
					JSONArray schoolNewsJsonArr = loginJsonObject
							.optJSONArray("news_data");
					com.belbevo.beanclassesmanagement.SchoolNewsBean[] schoolNewBeanArr = ManagementUtilityClass
							.initializeSchoolNews(schoolNewsJsonArr);
					JSONArray circularJsonArr = loginJsonObject
							.optJSONArray("circulars");
					com.belbevo.beanclassesmanagement.CircularBean[] circularBeanArr = ManagementUtilityClass
							.initializeCircluar(circularJsonArr);
					JSONArray HomeIconeJsonArr = loginJsonObject
							.optJSONArray("application_array");
					HomeIconeBean[] homeiconeBeanArr = UtilityMethods
							.initializeHomeIcone(HomeIconeJsonArr);
					JSONArray jsonCommunicationArr = loginJsonObject
							.optJSONArray("inbox_communications");
					com.belbevo.beanclassesmanagement.CommunicationDataBean[] communicationDataBeansArr = ManagementUtilityClass
							.initializeCommunicationData(jsonCommunicationArr);

					// The image path is a key for the server's file handler, turned into a full
					// URL before downloading.
					String imgURL = adminInfoBean.getImagePath();
					imgURL = ServerData.serverUrl + "//file?key=" + imgURL;
					Download(imgURL);
					UtilityMethods.setBadgeCount(MainActivity.this, "Circularid",
							UtilityMethods
									.getBadgeIdFromJsonArr(circularJsonArr),
							"admin_circular");
					UtilityMethods.setBadgeCount(MainActivity.this, "Newsid",
							UtilityMethods
									.getBadgeIdFromJsonArr(schoolNewsJsonArr),
							"admin_school_news");
					ManagementUtilityClass.setCommunicationBadgeCount(
							MainActivity.this, communicationDataBeansArr,
							"admin_communication");

					// Credentials go to the management database and also, as the student class, to
					// the common database that drives the login-type checks.
					dbManagerAdmin.addLoginCredential(loginCredentials);
					checkUserType.addLoginCredential(loginCedentialsAdmin);
					checkUserType.addWeeklyJson(weeklyDayStatusBeen);
					dbManagerAdmin.addAdminInfo(adminInfoBean);
					dbManagerAdmin.addAcademicYearInfo(academicYearInfoBeenArr);
					dbManagerAdmin.addDepartmentInfo(departmentInfoArrayBean);
					dbManagerAdmin
							.addCommunicationType(communicationTypeBeansArr);
					dbManagerAdmin.addTeachersName(teachersNameBeansArr);
					dbManagerAdmin.addClassSectionName(classNameSectionBeansArr);
					dbManagerAdmin.addSchoolNewsInfo(schoolNewBeanArr);
					dbManagerAdmin.addCircularData(circularBeanArr);
					dbManagerAdmin
							.addCommunicationDetail(communicationDataBeansArr);
					dbManagerAdmin.addClassName(classNameBeansArr);
					dbManagerAdmin.addAdminHomeIconeInfo(homeiconeBeanArr);
					// The banner is stored last; an empty value means onCreate shows no banner
					// after the restart.
					checkUserType.addAlertBannerInfo(loginJsonObject
							.optString("banner"));
				} else {
					// When wrong UserName or Password is provided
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
		 * Same storage choice and length check as the other downloads, using
		 * ManagementUtilityClass for both space checks.
		 */
		public String Download(String Url) {
			String fileName = "ProfilePic.png";
			File file = null;
			String filepath = null;
			try {

				// External storage is used only when its check reports above 500; otherwise the
				// private app directory is tried.
				if (ManagementUtilityClass.checkExternalMeomorySpace() > 500) {

					File SDCardRoot = Environment.getExternalStorageDirectory();
					File dir = new File(SDCardRoot.getAbsolutePath(),
							ServerData.SchoolNameDir);
					dir.mkdir();
					file = new File(dir, fileName);
					file.createNewFile();
				} else if (ManagementUtilityClass.checkinternalMeomorySpace() > 500) {
					File mydir = MainActivity.this.getApplicationContext()
							.getDir(ServerData.SchoolNameDir,
									Context.MODE_PRIVATE);
					file = new File(mydir, fileName);
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(
											MainActivity.this.getApplicationContext(),
											"Seems, you don't have suffiecient storage to run he application properly.",
											Toast.LENGTH_LONG).show();
						}
					});
					return null;
				}
				URL full_url = new URL(Url);
				HttpURLConnection urlConnection = (HttpURLConnection) full_url
						.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);

				urlConnection.connect();
				Environment.getExternalStorageDirectory();
				Log.i("Local filename:", "" + fileName);

				FileOutputStream fileOutput = new FileOutputStream(file);
				InputStream inputStream = urlConnection.getInputStream();
				int downloadedSize = 0;
				int totalSize = urlConnection.getContentLength();

				byte[] buffer = new byte[1024];
				int bufferLength = 0; // used to store a temporary size of the
										// buffer

				while ((bufferLength = inputStream.read(buffer)) > 0) {

					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;
					Log.i("Progress:", "downloadedSize:" + downloadedSize
							+ "totalSize:" + totalSize);
				}
				fileOutput.close();
				// A reply without a length header gives totalSize -1, so this returns null even
				// though the file was written.
				if (downloadedSize == totalSize)
					filepath = file.getPath();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				filepath = null;
			} catch (IOException e) {
				filepath = null;
				e.printStackTrace();
			}
			Log.i("filepath:", " " + filepath);

			return filepath;

		}

		/**
		 * Admin version of the registration helper. It tests emptiness with
		 * ManagementUtilityClass.isStringNullOrEmpty, so a null or empty id from register falls
		 * back to the REGID preference.
		 */
		public String registerDeviceInBackGround() {
			System.out.println();
			String regid = "";
			try {
				GoogleCloudMessaging mGooCloudMessaging = null;
				String GCMId = "YOUR_GCM_SENDER_ID";

				if (mGooCloudMessaging == null) {
					mGooCloudMessaging = GoogleCloudMessaging
							.getInstance(getApplicationContext());
				}
				regid = mGooCloudMessaging.register(GCMId);
				String strResp = "Device registered, registration ID=" + regid;
				// An IOException from register skips this fallback, and the method returns an
				// empty string.
				if (ManagementUtilityClass.isStringNullOrEmpty(regid)) {
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(MainActivity.this);
					regid = prefs.getString("REGID", "");
				}
			} catch (IOException ex) {
				String strResp = "Error :" + ex.getMessage();
			}
			return regid;
		}
	}

	/**
	 * Student and parent sign-out. Unlike the teacher and admin tasks, a fail result keeps the
	 * local data and asks the user to try again.
	 */
	public class signOutAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(MainActivity.this,
					"Please wait...", "Logging out");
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
			// Only success wipes the student database and opens Splash; fail leaves the user
			// signed in on this screen.
			if (result.equals("success")) {
				UtilityMethods.deleteDataBase(MainActivity.this);
				intent = new Intent(MainActivity.this, Splash.class);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(MainActivity.this.getApplicationContext(),
						"Seems, server is unavailable. Try again!",
						Toast.LENGTH_SHORT).show();
			}

		}

		/**
		 * Deregisters the stored student registration id. An empty id skips the request and counts
		 * as success; the reply body is not inspected.
		 */
		public String signOutFromServer() {
			schoolManagerDBhandler = new SchoolManagerDBhandler(
					MainActivity.this.getApplicationContext());
			new LoginCredentials();
			schoolManagerDBhandler.fetchLoginCredential();
			String regID = LoginCredentials.getDevRegId();
			if (!UtilityMethods.isStringNullorEmpty(regID)) {
				try {
					HttpClient Client = new DefaultHttpClient();
					String URL = ServerData.serverUrl
							+ "/mobapps/studentderegister?regid=" + regID;
					URL = UtilityMethods.removeSpaceFromString(URL);
					HttpGet httpget = new HttpGet(URL);
					ResponseHandler<String> responseHandler = new BasicResponseHandler();
					String SetServerString = Client.execute(httpget,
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
	 * Change school. It refreshes the stored school list and, on success, logs the current account
	 * out using the same per-type branches as position 10. No progress dialog is shown while it
	 * runs.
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
			// Any result other than success or fail would do nothing, but getData returns only
			// these two.
			if (result.equals("success")) {
				// Cancels the repeating alarm with the alarm objects set by the last
				// myJobScheduler call.
				alarmManager.cancel(pendingIntent);
				ServerData sData = new ServerData(MainActivity.this);
				new LoginCredentials();
				checkUserType.fetchLoginCredential();
				if (LoginCredentials.getLoginType()
						.equalsIgnoreCase("student")
						|| LoginCredentials.getLoginType().equalsIgnoreCase(
								"parent")) {
					if (UtilityMethods._f_chk_internet_conn(MainActivity.this)) {
						new signOutAsynchTask().execute();
					} else {
						studentLogOutDialog();
					}
				}
				if (LoginCredentials.getLoginType().equalsIgnoreCase(
						"teacher")) {
					if (UtilityMethods._f_chk_internet_conn(MainActivity.this)) {
						new teacherSignOutAsynchTask().execute();
					} else {
						teacherLogOutDialog();
					}
				}

				if (LoginCredentials.getLoginType()
						.equalsIgnoreCase("admin")) {
					if (UtilityMethods._f_chk_internet_conn(MainActivity.this)) {
						new adminSignOutAsynchTask().execute();
					} else {
						logOutDialogAdmin();
					}
				}
			} else if (result.equals("fail")) {
				Toast.makeText(getApplicationContext(),
						"Seems internet is too slow or not available.",
						Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Fetches the domain list for the fixed school-group key. It then clears both the school
		 * list and the used-school table before inserting the new list, so the previously used
		 * school is no longer stored. A failure before the delete calls, such as a missing domains
		 * key, returns fail with the tables untouched.
		 */
		public String getData() {
			HttpClient Client = new DefaultHttpClient();
			try {
				checkUserType = new CheckUserDBhandler(getApplicationContext());
				String URL = "http://demo.devstudio.example//mobapps/common/schoolservice?school_group_id="
						+ "dpsbal";
				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String SetServerString = Client.execute(httpget,
						responseHandler);
				JSONObject mainJsonObject = new JSONObject(SetServerString);
				JSONArray schoolInfoDataJsonArray = mainJsonObject
						.getJSONArray("domains");

				SchoolInfoBean[] schoolInfoBeanArr = new SchoolInfoBean[schoolInfoDataJsonArray
						.length()];
				schoolInfoBeanArr = UtilityMethods
						.initializeSchoolInfo(schoolInfoDataJsonArray);
				// The used-school table is cleared together with the school list; onCreate's
				// toolbar title reads the school name from that table.
				checkUserType.deleteFromSchoolInfoTable();
				checkUserType.deleteFromUsedSchoolInfoTable();
				checkUserType.addSchoolInfo(schoolInfoBeanArr);
				checkUserType.close();
				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}

		}

	}

	/**
	 * Loads a family member's data through the family endpoint using family_studentid and
	 * family_userid, which the caller sets before execute. Apart from the URL and the optional
	 * badge reset, it works like LoginAsynchTask, including the wipe and the move to LoginInfo on
	 * an unrecognised status.
	 */
	class SwitchFamilyLoginAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;
		HttpClient httpClient;
		List<NameValuePair> nameValuePairs;
		HttpPost httpPost;
		HttpResponse httpResponse;
		LoginCredentials loginCredentials;
		JSONObject loginJsonObject = null;
		JSONObject stuInfoJsonObject = null;
		JSONObject attendenceInfoJsonObject = null;
		StudentInfoBean infoBean;
		Map<Integer, String> attendenceMap;
		JSONArray jsonArrayStuInfo = null;
		RemarksBean[] remarksBeansArr;
		JSONArray remarksJsonArray;
		SchoolManagerDBhandler schoolManagerDBhandler;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(MainActivity.this,
					"Please wait", "Updating data...");
			progressDialog.getWindow().setGravity(Gravity.CENTER);
		}

		@Override
		protected String doInBackground(Void... params) {
			String reponce = authenticate_get();
			return reponce;
		}

		/**
		 * Error statuses keep the old data and restart the activity; only an unrecognised status
		 * wipes the student database.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result.equals("server error")) {
				Toast.makeText(
						MainActivity.this.getApplicationContext(),
						"Seems, server is busy at the moment. Data not updated.",
						Toast.LENGTH_LONG).show();
				openHomeScreen();
			} else if (result.equals("ClientProtocolException Exception")) {
				Toast.makeText(
						MainActivity.this.getApplicationContext(),
						"Seems, internet is too slow. Data not updated.",
						Toast.LENGTH_LONG).show();
				openHomeScreen();
			} else if (result.equals("UnsupportedEncodingException Exception")) {
				Toast.makeText(MainActivity.this.getApplicationContext(),
						"Seems, server is busy. Data not updated.",
						Toast.LENGTH_SHORT).show();
				openHomeScreen();
			} else if (result.equals("IOException")) {
				Toast.makeText(
						MainActivity.this.getApplicationContext(),
						"Seems, internet is too slow or unavailable. Data not updated.",
						Toast.LENGTH_LONG).show();
				openHomeScreen();
			} else if (result.equals("JSON Exception") || result.equals("Some Exception Occured")) {
				Toast.makeText(MainActivity.this.getApplicationContext(),
						"Seems, server is busy. Data not updated.",
						Toast.LENGTH_SHORT).show();
				openHomeScreen();
			} else if (result.equals("success")) {
				Toast.makeText(MainActivity.this.getApplicationContext(),
						"Application data updated.", Toast.LENGTH_SHORT).show();
				// This runs after authenticate_get has already stored badge counts. For a real
				// switch, those counts are replaced by the initial counts for every student badge
				// name.
				if (switch_value) {
					UtilityMethods.deleteBadgeDataBase(MainActivity.this);
					UtilityMethods.setInitialBadgeCount(
							DashboardData.StudentBadgeCountNameArr,
							MainActivity.this);
				}
				openHomeScreen();
			} else {
				Toast.makeText(
						MainActivity.this.getApplicationContext(),
						"Authetication failed! Seems you've changed your password.",
						Toast.LENGTH_LONG).show();
				UtilityMethods.deleteDataBase(MainActivity.this);
				intent = new Intent(MainActivity.this, LoginInfo.class);
				startActivity(intent);
				finish();
			}
		}

		/**
		 * Restarts this activity so the header and home fragment show the newly loaded student,
		 * then finishes the current instance.
		 */
		public void openHomeScreen() {
			intent = new Intent(MainActivity.this, MainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, 0);
			finish();
		}

		/**
		 * The stored username and password are read only to be copied into the new credentials.
		 * The request itself identifies the student by the family ids.
		 */
		public String authenticate_get() {
			String authentication_status;
			SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(
					MainActivity.this.getApplicationContext());
			dBhandler.getReadableDatabase();
			// Get Login Cedentials
			new LoginCredentials();
			dBhandler.fetchLoginCredential();
			String loginNameString = LoginCredentials.getuName();
			String loginpassString = LoginCredentials.getuPass();
			loginType = LoginCredentials.getLoginType();

			// The device id and registration id are obtained as in the student refresh; a new
			// registration id is written only when it is non-empty.
			try {
				// getting device unique id automatically
				TelephonyManager m_telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				String UDID = m_telephonyManager.getDeviceId();

				// getting regId from login table
				schoolManagerDBhandler = new SchoolManagerDBhandler(
						MainActivity.this.getApplicationContext());
				schoolManagerDBhandler.fetchLoginCredential();
				String stringDeviceRegID = LoginCredentials.getDevRegId();
				if (UtilityMethods.isStringNullorEmpty(stringDeviceRegID)) {
					stringDeviceRegID = registerDeviceInBackGround();
					// if regID failed then not updating the table
					if (!UtilityMethods
							.isStringNullorEmpty(stringDeviceRegID)) {
						schoolManagerDBhandler
								.updateLoginTable(stringDeviceRegID);
					}
				}
				HttpClient Client = new DefaultHttpClient();
				String modelName = UtilityMethods
						.extractDevicemodelName();
				modelName = UtilityMethods.removeSpaceFromString(modelName);
				// Unlike the student refresh, the URL carries studentid and userid instead of
				// credentials; both are taken from the fields as they are at this moment.
				String URL = ServerData.serverUrl
						+ "/mobapps/studentfamilydata?studentid="
						+ family_studentid + "&userid=" + family_userid
						+ "&regid=" + stringDeviceRegID + "&deviceid=" + UDID
						+ "&androidOSVersion="
						+ UtilityMethods.extractOSVersionNo()
						+ "&manufacturerName="
						+ UtilityMethods.extractDeviceManufacturerName()
						+ "&appversioncode="
						+ UtilityMethods.extractPackageName(MainActivity.this)
						+ "&deviceModelName=" + modelName;
				URL = UtilityMethods.removeSpaceFromString(URL);
				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String SetServerString = Client.execute(httpget,
						responseHandler);
				loginJsonObject = new JSONObject(SetServerString);
				authentication_status = loginJsonObject.optString("valid");
				// The student tables are cleared only after a success reply and then refilled with
				// the selected family member's sections.
				if (authentication_status.equals("success")) {
					UtilityMethods
							.deleteDataBase((MainActivity.this
									.getApplicationContext()));
					// storing login cedentials
					schoolManagerDBhandler = new SchoolManagerDBhandler(
							MainActivity.this);
					checkUserType = new CheckUserDBhandler(MainActivity.this);
					LoginCredentials loginCredentials = new LoginCredentials();
					loginCredentials.setuName(loginNameString);
					loginCredentials.setuPass(loginpassString);
					loginCredentials.setLoginType(loginType);
					// Information Processing of StudentApp
					infoBean = new StudentInfoBean();
					stuInfoJsonObject = loginJsonObject
							.optJSONObject("studentdatajson");
					infoBean = UtilityMethods
							.initializeStudentBeanClass(stuInfoJsonObject);
					JSONArray circularJsonArray = loginJsonObject
							.optJSONArray("studentcircular");
					com.belbevo.beanclasses.CircularBean[] CircularBeanArr = UtilityMethods
							.initializeCircluar(circularJsonArray);
					remarksJsonArray = loginJsonObject
							.optJSONArray("studentdailyremarks");
					remarksBeansArr = UtilityMethods
							.initializeRemarks(remarksJsonArray);
					JSONArray homeWorkJsonArray = loginJsonObject
							.optJSONArray("studentallassignment");
					HomeWorkBean[] homeWorkBeansArr = UtilityMethods
							.initializeHomeWork(homeWorkJsonArray);
					JSONArray bookTypeJsonArr = loginJsonObject
							.optJSONArray("booktypearray");
					BookTypeBean[] bookTypeBeansArr = UtilityMethods
							.initializeBookType(bookTypeJsonArr);
					JSONArray homeIconeJsonArr = loginJsonObject
							.optJSONArray("application_array");
					HomeIconeBean[] homeiconeBeanArr = UtilityMethods
							.initializeHomeIcone(homeIconeJsonArr);
					JSONObject transportJson = loginJsonObject
							.optJSONObject("transport_data");
					TransportDetailBean transportdetailBean = UtilityMethods
							.initializeTransportDetail(transportJson);
					JSONArray CommunicationToMapJsonArr = loginJsonObject
							.optJSONArray("communicationtomap_array");
					CommunicationToMapBean[] communicationToMapBean = UtilityMethods
							.initializeCommunicationToMap(CommunicationToMapJsonArr);

					JSONObject weeklyDayStatusJsonobject =

					loginJsonObject.optJSONObject("weekly_json");
					WeeklyDayStatusBean weeklyDayStatusBean = new WeeklyDayStatusBean();
					weeklyDayStatusBean.setWeeklyJson(weeklyDayStatusJsonobject
							.toString());
					JSONArray schoolNewsJsonBeanArr = loginJsonObject
							.optJSONArray("news_data");
					com.belbevo.beanclasses.SchoolNewsBean[] schoolNewsBeanArr = UtilityMethods
							.initializeSchoolNews(schoolNewsJsonBeanArr);
					JSONArray JSONArrayDownlodData = loginJsonObject
							.optJSONArray("downloads");
					DownloasDataBean[] downloadsBeansArr = UtilityMethods
							.initializeDownloadsData(JSONArrayDownlodData);
					JSONArray JSONArrayAchivementData = loginJsonObject
							.optJSONArray("studentachievements");
					AchievementBean[] achievementBeansArr = UtilityMethods
							.initializeAchievementData(JSONArrayAchivementData);
					JSONArray communicationJsonArr = loginJsonObject
							.optJSONArray("inbox_communication");
					com.belbevo.beanclasses.CommunicationDataBean[] communicationDataBeansArr = UtilityMethods
							.initializeCommunicationData(communicationJsonArr);
					String imgURL = stuInfoJsonObject.optString("imagepath");
					// Replaces the stored profile picture with the selected student's image, so
					// the header shows that child after the restart.
					Download(imgURL);
					UtilityMethods.setBadgeCount(MainActivity.this,
							"Circularid",
							UtilityMethods
									.getBadgeIdFromJsonArr(circularJsonArray),
							"circulars");
					UtilityMethods.setBadgeCount(MainActivity.this,
							"Homeworkid",
							UtilityMethods
									.getBadgeIdFromJsonArr(homeWorkJsonArray),
							"homework");
					UtilityMethods.setBadgeCount(MainActivity.this, "Remarkid",
							UtilityMethods
									.getBadgeIdFromJsonArr(remarksJsonArray),
							"remarks");
					UtilityMethods.setBadgeCount(MainActivity.this,
							"Achieveid",
							UtilityMethods
									.getBadgeIdFromJsonArr(JSONArrayAchivementData),
							"achievements");
					UtilityMethods.setBadgeCount(MainActivity.this, "Newsid",
							UtilityMethods
									.getBadgeIdFromJsonArr(schoolNewsJsonBeanArr),
							"school_news");
					UtilityMethods.setBadgeCount(MainActivity.this,
							"Downloadid",
							UtilityMethods
									.getBadgeIdFromJsonArr(JSONArrayDownlodData),
							"downloads");
					UtilityMethods.setCommunicationBadgeCount(
							MainActivity.this, communicationDataBeansArr,
							"communication");
					// Storing in DB's
					schoolManagerDBhandler
							.addLoginCredential(loginCredentials);
					// The same student-class credentials go to both databases, keeping the parent
					// login type that displayView and customNavigationView test.
					checkUserType.addLoginCredential(loginCredentials);
					checkUserType.addWeeklyJson(weeklyDayStatusBean);
					schoolManagerDBhandler.addStudInfo(infoBean);
					schoolManagerDBhandler.addCircularData(CircularBeanArr);
					schoolManagerDBhandler.addReamrksInfo(remarksBeansArr);
					schoolManagerDBhandler.addHomeworkData(homeWorkBeansArr);
					schoolManagerDBhandler.addBookType(bookTypeBeansArr);
					schoolManagerDBhandler.addHomeIconeInfo(homeiconeBeanArr);
					schoolManagerDBhandler
							.addTransportDetail(transportdetailBean);
					schoolManagerDBhandler
							.addCommunicationToMapInfo(communicationToMapBean);
					schoolManagerDBhandler
							.addSchoolNewsInfo(schoolNewsBeanArr);
					schoolManagerDBhandler
							.addDownloadDataInfo(downloadsBeansArr);
					schoolManagerDBhandler
							.addAchievementsInfo(achievementBeansArr);
					schoolManagerDBhandler
							.addCommunicationDetail(communicationDataBeansArr);
					checkUserType.addAlertBannerInfo(loginJsonObject
							.optString("banner"));
					schoolManagerDBhandler.close();
				}
				System.out.println();
			} catch (ClientProtocolException e) {
				System.out.println("Tester" + e);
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
		 * Same storage choice and length check as the student download; the picture is written
		 * under the same file name, replacing the previous child's picture.
		 */
		public String Download(String Url) {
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
					File mydir = MainActivity.this.getApplicationContext()
							.getDir(ServerData.SchoolNameDir,
									Context.MODE_PRIVATE);
					file = new File(mydir, fileName);
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(
											MainActivity.this.getApplicationContext(),
											"Seems, you don't have suffiecient storage to run he application properly.",
											Toast.LENGTH_LONG).show();
						}
					});
					return null;
				}
				URL full_url = new URL(Url);
				HttpURLConnection urlConnection = (HttpURLConnection) full_url
						.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);

				urlConnection.connect();
				Environment.getExternalStorageDirectory();
				Log.i("Local filename:", "" + fileName);

				FileOutputStream fileOutput = new FileOutputStream(file);
				InputStream inputStream = urlConnection.getInputStream();
				int downloadedSize = 0;
				int totalSize = urlConnection.getContentLength();
				byte[] buffer = new byte[1024];
				int bufferLength = 0; // used to store a temporary size of the
										// buffer

				while ((bufferLength = inputStream.read(buffer)) > 0) {

					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;
					Log.i("Progress:", "downloadedSize:" + downloadedSize
							+ "totalSize:" + totalSize);
				}
				fileOutput.close();
				// For a 3000-byte image, reads of at most 1024 bytes sum to 3000; the path is
				// returned only if the header also reported 3000.
				if (downloadedSize == totalSize)
					filepath = file.getPath();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				filepath = null;
			} catch (IOException e) {
				filepath = null;
				e.printStackTrace();
			}
			Log.i("filepath:", " " + filepath);

			return filepath;

		}
	}
}
