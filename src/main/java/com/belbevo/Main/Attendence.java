/*
 * Builds the month view in onCreate and then takes one of two paths. When the device is online and
 * the login type is not admin, AttendanceAsynchTask downloads the month and summary, rewrites both
 * stored tables and then calls prepareListData. Otherwise prepareListData runs at once on what is
 * already stored. prepareListData turns the stored day-to-status map into two parallel lists, day
 * labels and statuses, padded at the front with blanks, and hands them to GridCellAdapter, which
 * colours each cell. The calendar field, fixed when the activity is created, supplies both the
 * request date and the month drawn; the destroyed flag keeps the task's callback off a finished
 * activity.
 */
package com.belbevo.Main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.adapters.CalenderHeader_Adapter_Event;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.AttendanceInfoBean;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * The student's attendance of the current month: a calendar grid with each day coloured by its
 * status (P present, A absent, L leave, H holiday) from the AttendenceInfo table, the month's count
 * of each status and the session's present/working days. A student or parent refreshes the month
 * from the server first; callers that stored the month themselves (the admin's student profile)
 * only see the stored one.
 */
public class Attendence extends AppCompatActivity implements View.OnTouchListener {

	/**
	 * calendarView holds one cell per day (plus leading blanks); calenderHeaderGrid is the weekday
	 * header row above it.
	 */
	GridView calendarView, calenderHeaderGrid;
	TextView textViewMonthName, totalpresent, totalabsent, totalleave, holiday, totalsession;
	Button buttonBack;
	ImageView imageViewStudent;
	/**
	 * Captured once when the activity is created; the request date and the drawn month both come
	 * from it, so the screen stays on that month even if it is left open past a month end.
	 */
	Calendar calendar = Calendar.getInstance();
	/**
	 * Per-status tallies, recomputed from zero on every prepareListData pass.
	 */
	int present, absent, leave, holidays;
	/**
	 * Set in onDestroy and checked in onPostExecute, so a task finishing after the activity is
	 * gone touches no views.
	 */
	boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.attendence);

		View toolbarinclude = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, this);
		// The optional "titlevalue" extra sets both the toolbar title and the page title; without
		// it the toolbar shows "Attendance" and the page title keeps its layout text.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			toolbar_title.setText(extras.getString("titlevalue", "Attendance"));
		} else {
			toolbar_title.setText("Attendance");
		}
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);
		if (extras != null) {
			pagetitle.setText(extras.getString("titlevalue", "Attendance"));
		}
		buttonBack = (Button) findViewById(R.id.Back);
		imageViewStudent = (ImageView) findViewById(R.id.imgStu);
		Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
		imageViewStudent.setImageBitmap(bitmap);
		textViewMonthName = (TextView) findViewById(R.id.textViewMonthName);
		UtilityMethods.textFontsHeader(textViewMonthName, this);
		// Shows the month of the shared calendar, e.g. "March 2024" style with the full month
		// name.
		textViewMonthName.setText(new SimpleDateFormat("MMMM yyyy").format(calendar.getTime()));
		calenderHeaderGrid = (GridView) findViewById(R.id.calenderHeaderGrid);
		calenderHeaderGrid.setAdapter(new CalenderHeader_Adapter_Event(this));
		calendarView = (GridView) findViewById(R.id.calendar);
		totalpresent = (TextView) findViewById(R.id.totalpresent);
		totalabsent = (TextView) findViewById(R.id.totalabsent);
		totalleave = (TextView) findViewById(R.id.totalleave);
		holiday = (TextView) findViewById(R.id.holiday);
		totalsession = (TextView) findViewById(R.id.totalsession);

		// Both views get the touch highlight; onTouch returns false, so their click listeners
		// still fire.
		buttonBack.setOnTouchListener(this);
		imageViewStudent.setOnTouchListener(this);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		imageViewStudent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Attendence.this, MyProfile.class));
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});

		// Like the library screen, the admin's copy is not the logged-in student's: it shows what its
		// caller stored.
		new CheckUserDBhandler(getApplicationContext()).fetchLoginCredential();
		// Read after the handler's fetchLoginCredential call. A null type counts as not admin,
		// because equalsIgnoreCase on the literal returns false for null.
		String userType = LoginCredentials.getLoginType();
		// Offline, or an admin: no request is made and the grid shows whatever rows are already
		// stored.
		if (UtilityMethods._f_chk_internet_conn(this) && !"admin".equalsIgnoreCase(userType)) {
			new AttendanceAsynchTask().execute();
		} else {
			prepareListData();
		}
	}

	/** Counts the stored month's statuses and fills the grid (leading blanks up to the 1st's weekday). */
	private void prepareListData() {
		SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(this);
		// Keys are days of the month; a day with no entry is treated as having no status.
		Map<Integer, String> attendanceMap = dBhandler.fetchAttendence();
		AttendanceInfoBean summary = dBhandler.fetchAttendanceSummrey();

		// Reset so the totals reflect only this pass, not an earlier one.
		present = absent = leave = holidays = 0;
		List<String> cells = new ArrayList<String>();
		List<String> statuses = new ArrayList<String>();
		// A clone is used so moving to day 1 does not change the shared calendar, which the task
		// also reads.
		Calendar first = (Calendar) calendar.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so DAY_OF_WEEK − 1 blanks are added and the 1st
		// lands in column DAY_OF_WEEK. For example, a 1st falling on a Wednesday (4) gets three
		// blank cells before it.
		for (int i = 1; i < first.get(Calendar.DAY_OF_WEEK); i++) {
			cells.add("");
			statuses.add("");
		}
		// getActualMaximum gives the real length of this month (28 to 31), so a 29-day February
		// gets exactly 29 cells.
		for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
			// Missing days become "" so the comparisons below never see null; an unknown code is
			// neither counted nor coloured.
			String status = attendanceMap.get(day) == null ? "" : attendanceMap.get(day);
			if (status.equalsIgnoreCase("P")) {
				present++;
			} else if (status.equalsIgnoreCase("A")) {
				absent++;
			} else if (status.equalsIgnoreCase("L")) {
				leave++;
			} else if (status.equalsIgnoreCase("H")) {
				holidays++;
			}
			cells.add(String.valueOf(day));
			statuses.add(status);
		}
		// cells and statuses are equal-length parallel lists; position i of one matches position i
		// of the other, blanks included.
		calendarView.setAdapter(new GridCellAdapter(this, cells, statuses));

		totalpresent.setText("Present : " + present);
		totalabsent.setText("Absent : " + absent);
		totalleave.setText("Leave : " + leave);
		holiday.setText("Holiday : " + holidays);
		// The session line is only written when the summary has a working-day total; otherwise the
		// view keeps its layout text.
		if (summary.getTotal_working_day() != null) {
			totalsession.setText("Session : " + summary.getTotal_present_day() + " of " + summary.getTotal_working_day() + " days present");
		}
		UtilityMethods.textFonts(totalpresent, this);
		UtilityMethods.textFonts(totalabsent, this);
		UtilityMethods.textFonts(totalleave, this);
		UtilityMethods.textFonts(holiday, this);
		UtilityMethods.textFonts(totalsession, this);
	}

	/** One cell per day of the month grid, coloured by the day's status. */
	public class GridCellAdapter extends BaseAdapter {
		/**
		 * Both lists come from prepareListData and must have the same length, because getView
		 * indexes them with the same position.
		 */
		Context context;
		List<String> cells, statuses;

		public GridCellAdapter(Context context, List<String> cells, List<String> statuses) {
			this.context = context;
			this.cells = cells;
			this.statuses = statuses;
		}

		@Override
		public int getCount() {
			// Includes the leading blank cells, so the count is blanks plus days in the month.
			return cells.size();
		}

		@Override
		public String getItem(int position) {
			// Returns the status code, not the day label, e.g. "P" for a present day and "" for a
			// blank.
			return statuses.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are reused, and text and background are set on every call, so a
			// reused cell never keeps its previous day's colour.
			View row = convertView;
			if (row == null) {
				row = LayoutInflater.from(context).inflate(R.layout.calander_day_gridcell_event, parent, false);
			}
			TextView gridcell = (TextView) row.findViewById(R.id.calendar_day_gridcell);
			UtilityMethods.textFonts(gridcell, Attendence.this);
			gridcell.setGravity(Gravity.CENTER);
			gridcell.setText(cells.get(position));
			String status = statuses.get(position);
			// Matching is case-insensitive; blanks and days without a status fall through to
			// white.
			if (status.equalsIgnoreCase("P")) {
				gridcell.setBackgroundColor(Color.parseColor("#19cc95"));
			} else if (status.equalsIgnoreCase("A")) {
				gridcell.setBackgroundColor(Color.parseColor("#ef4a4a"));
			} else if (status.equalsIgnoreCase("L")) {
				gridcell.setBackgroundColor(Color.parseColor("#35b2c8"));
			} else if (status.equalsIgnoreCase("H")) {
				gridcell.setBackgroundColor(Color.LTGRAY);
			} else {
				gridcell.setBackgroundColor(Color.WHITE);
			}
			return row;
		}
	}

	/**
	 * Fetches the current month's attendance of the logged-in student and replaces the stored
	 * month and summary; the grid is built from the table whatever the outcome.
	 */
	public class AttendanceAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown on the UI thread before doInBackground starts, and dismissed in onPostExecute.
			progressDialog = ProgressDialog.show(Attendence.this, "Please wait", "Getting Attendance data");
		}

		@Override
		protected String doInBackground(Void... params) {
			String status;
			try {
				SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(Attendence.this);
				// The student id comes from the stored student record, not from the login
				// credentials.
				String studentID = dBhandler.fetchStudentInfo().getStudent_id();
				// The calendar's date is sent as dd-MM-yyyy; the same calendar later decides which
				// month is drawn.
				String date = new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
				String URL = ServerData.serverUrl + "/mobapps/studentattendancedata?date=" + date + "&studentid=" + studentID;
				HttpClient Client = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler throws for an HTTP status of 300 or more, which ends up in
				// the catch as "fail".
				String SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonObject = new JSONObject(SetServerString);
				// optJSONArray yields null instead of throwing when "studentattendance" is absent.
				Map<Integer, String> attendMap = UtilityMethods.initializeAttendence(jsonObject.optJSONArray("studentattendance"));
				AttendanceInfoBean attendanceInfoBean = UtilityMethods.initializeAttendanceInfo(jsonObject);
				// Both maps are built before any delete, so a network or JSON failure leaves the
				// previously stored month and summary in place.
				dBhandler.deleteFromAttendInfo();
				dBhandler.addAttendenceInfo(attendMap);
				dBhandler.deleteFromAttendanceInfoSummrey();
				dBhandler.addAttendanceInfoSummrey(attendanceInfoBean);
				status = "success";
			} catch (Exception e) {
				e.printStackTrace();
				status = "fail";
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Once the activity is destroyed, nothing else here runs: the dialog is not dismissed,
			// no toast is shown and the grid is not built.
			if (destroyed) {
				return;
			}
			progressDialog.dismiss();
			if (!result.equals("success")) {
				Toast.makeText(Attendence.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
			// Runs on success and on failure alike; after a failure it shows whatever was stored
			// before.
			prepareListData();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without inflating anything gives the toolbar an empty options menu.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the toolbar's up arrow, enabled in onCreate; it closes the screen
		// like the Back button.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy, so a pending onPostExecute sees it.
		destroyed = true;
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so the event is not consumed and the view's own click handling still runs.
		UtilityMethods.setViewTouchedCOlor(event, v, this);
		return false;
	}
}
