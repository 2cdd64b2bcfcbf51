/*
 * Keeps a shown month (month, year, strmonth) and a chosen strip position (pos), and rebuilds the
 * view from the stored homework table on every change. On start, FetchHomeworkData replaces the
 * table when the device is online and the user is not an admin; otherwise the table is used as
 * stored. Either way prepareListDataGridView then draws the strip of day labels and calls showDay.
 * showDay fills the expandable list through prepareListDataNew, whose child click hands an
 * attachment to dialogCreatorInterface. nextMonth and previousMonth stop at the current month and
 * at the academic year's start month; otherwise they step month and year and call showMonth, which
 * picks the day count and chosen day and redraws.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.adapters.CustomListAdapterNewHomeWork;
import com.belbevo.adapters.ExpandableListAdapter_homework;
import com.belbevo.appglobaldata.DownloadAttechmentsynchTask;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.TwoWayView;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BadgeIdBean;
import com.belbevo.beanclasses.HomeWorkBean;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The student's homework by day: a strip of the month's days (up to today in the current month)
 * marking the days with homework, and the chosen day's homework as an expandable list; an
 * attachment is downloaded and opened. Months go back to the academic year's start. A student or
 * parent refreshes the homework from the server first; the admin's copy shows what its caller
 * stored.
 */
public class HomeWorkNewView extends AppCompatActivity implements View.OnTouchListener {

	/** What a tap on a homework's attachment row does. */
	public interface DialogDownloadInterface {
		/**
		 * downloadVal is a server-relative path (an empty string means no file); homeworkFileName
		 * is passed on to the download task.
		 */
		void downloadDialog(String downloadVal, String homeworkFileName);
	}

	TextView textViewMonthName, timeline, dayofdate;
	ImageView imageViewNodata, imageViewStudent;
	ExpandableListView expListView;
	/**
	 * Rebuilt on each day change; the group-expand listener reads its group count.
	 */
	ExpandableListAdapter_homework listAdapter;
	CustomListAdapterNewHomeWork adapterNewHomeWork;
	TwoWayView gridViewDateName;
	Button nextButton, prevButton, buttonBack;
	/**
	 * The whole stored homework table, re-read on each strip rebuild; a single day's homework is
	 * fetched separately in prepareListDataNew.
	 */
	HomeWorkBean[] homeWorkBeansArr;
	/**
	 * Built from the whole table and passed to the strip adapter together with the shown month and
	 * year.
	 */
	List<String> date_al;
	/**
	 * Labels of the strip: the first N two-digit entries of homeWorkDate, where N is the number of
	 * days shown.
	 */
	String[] date;
	/**
	 * Two-digit month of the shown month (e.g. "03"); the strip's click handler uses it to build
	 * dd-MM-yyyy strings.
	 */
	String strmonth;
	Calendar calendar = Calendar.getInstance();
	/**
	 * month is zero-based as in Calendar, so 0 is January and 11 December.
	 */
	int month = calendar.get(Calendar.MONTH);
	int year = calendar.get(Calendar.YEAR);
	int todaysDate = calendar.get(Calendar.DATE);
	/**
	 * Zero-based strip index of the chosen day; it starts at today, e.g. index 14 on the 15th.
	 */
	int pos = todaysDate - 1;

	/**
	 * Indexed by day − 1, so index 0 gives "01"; 31 entries cover the longest month. The labels
	 * also serve as the day part of the dd-MM-yyyy strings passed to showDay.
	 */
	String[] homeWorkDate = { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15",
			"16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.homework_newview);

		View toolbarinclude = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, this);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			toolbar_title.setText(extras.getString("titlevalue", "Homework"));
		} else {
			toolbar_title.setText("Homework");
		}
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);
		if (extras != null) {
			pagetitle.setText(extras.getString("titlevalue", "Homework"));
		}
		textViewMonthName = (TextView) findViewById(R.id.textViewMonthName);
		UtilityMethods.textFontsHeader(textViewMonthName, this);
		dayofdate = (TextView) findViewById(R.id.dayofdate);
		timeline = (TextView) findViewById(R.id.timeline);
		UtilityMethods.textFontsTitle(dayofdate, this);
		UtilityMethods.textFontsTitle(timeline, this);
		imageViewNodata = (ImageView) findViewById(R.id.imageViewNodata);
		prevButton = (Button) findViewById(R.id.prevMonth);
		nextButton = (Button) findViewById(R.id.nextMonth);
		buttonBack = (Button) findViewById(R.id.Back);
		expListView = (ExpandableListView) findViewById(R.id.lvExp);
		gridViewDateName = (TwoWayView) findViewById(R.id.galaryview);
		imageViewStudent = (ImageView) findViewById(R.id.imgStu);
		Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
		imageViewStudent.setImageBitmap(bitmap);

		// The homework badge is cleared as soon as the screen opens, before any data is loaded.
		UtilityMethods.setBadgeCountZero(this, "homework");
		strmonth = new SimpleDateFormat("MM").format(calendar.getTime());
		textViewMonthName.setText(new SimpleDateFormat("MMMM yyyy").format(calendar.getTime()));

		prevButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				previousMonth();
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextMonth();
			}
		});
		buttonBack.setOnTouchListener(this);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		imageViewStudent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HomeWorkNewView.this, MyProfile.class));
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});

		new CheckUserDBhandler(getApplicationContext()).fetchLoginCredential();
		if (UtilityMethods._f_chk_internet_conn(this) && !"admin".equalsIgnoreCase(LoginCredentials.getLoginType())) {
			new FetchHomeworkData().execute();
		} else {
			// Offline or an admin: the strip runs up to today and today's homework is shown from
			// the stored table.
			prepareListDataGridView(todaysDate, new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));
		}
	}

	/** The days with homework (for the dots of the strip) and the ids seen, for the badge. */
	private void prepareListData() {
		SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(this);
		homeWorkBeansArr = dBhandler.fetchFromHomeworkTable();
		date_al = UtilityMethods.dateSortArr(homeWorkBeansArr);
		// One BadgeIdBean per stored homework, carrying only its id, is recorded under
		// "Homeworkid".
		BadgeIdBean[] badgeIdBeanArr = new BadgeIdBean[homeWorkBeansArr.length];
		for (int j = 0; j < homeWorkBeansArr.length; j++) {
			badgeIdBeanArr[j] = new BadgeIdBean();
			badgeIdBeanArr[j].setId(homeWorkBeansArr[j].getId());
		}
		UtilityMethods.AddBadgeCountId(this, "Homeworkid", badgeIdBeanArr);
	}

	/** Shows the strip of the first days days of the shown month and the homework of dateStr (dd-MM-yyyy). */
	private void prepareListDataGridView(int days, String dateStr) {
		// days must be at most 31, or homeWorkDate runs out; the callers pass either today's date
		// or the month's length.
		date = new String[days];
		for (int i = 0; i < days; i++) {
			date[i] = homeWorkDate[i];
		}
		// Re-reads the table on every call, so a month change also refreshes date_al and the badge
		// ids.
		prepareListData();
		adapterNewHomeWork = new CustomListAdapterNewHomeWork(this, date, month, year, date_al, pos);
		adapterNewHomeWork.setSelectedItem(pos);
		gridViewDateName.setAdapter(adapterNewHomeWork);
		// Scrolls the strip to the chosen day, so today is visible in the current month.
		gridViewDateName.setSelection(pos);
		showDay(dateStr);
		// Replaced on each rebuild; at click time it reads the date, strmonth and year fields. For
		// example, tapping position 4 with strmonth "03" shows "05-03-" followed by the year.
		gridViewDateName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
				// pos is updated before the adapter highlights it, and notifyDataSetChanged
				// redraws the strip with the new selection.
				pos = position;
				adapterNewHomeWork.setSelectedItem(pos);
				adapterNewHomeWork.notifyDataSetChanged();
				showDay(date[position] + "-" + strmonth + "-" + year);
			}
		});
	}

	private void showDay(String dateStr) {
		// The list is filled first; the timeline and weekday labels follow from the same
		// dd-MM-yyyy string.
		prepareListDataNew(dateStr);
		timeline.setText(dateStr);
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		try {
			java.util.Date d = df.parse(dateStr);
			// The same formatter is switched to "EEEE", giving the full weekday name in the
			// default locale; if parsing fails the weekday label keeps its old text.
			df.applyPattern("EEEE");
			dayofdate.setText(df.format(d));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/** The homework given on a day (dd-MM-yyyy): one group per homework, its details as the children. */
	private void prepareListDataNew(String dateStr) {
		SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(this);
		final HomeWorkBean[] dayBeans = dBhandler.fetchFromHomeworkTableNew(dateStr);
		// No homework that day: the list is hidden and the no-data image shown, with the previous
		// adapter left on the hidden list.
		if (dayBeans.length == 0) {
			expListView.setVisibility(View.GONE);
			imageViewNodata.setVisibility(View.VISIBLE);
			return;
		}
		expListView.setVisibility(View.VISIBLE);
		imageViewNodata.setVisibility(View.GONE);
		final List<String> listDataHeader = new LinkedList<String>();
		final HashMap<String, List<String>> listDataChild = new HashMap<String, List<String>>();
		for (int i = 0; i < dayBeans.length; i++) {
			HomeWorkBean homeWorkBean = dayBeans[i];
			// A homework counts as having an attachment when its path is neither null nor empty.
			boolean attachment = !UtilityMethods.isStringNullorEmpty(homeWorkBean.getPath());
			// The header is also the key into listDataChild. The index prefix keeps two homework
			// items with the same subject and type from overwriting each other. For example, index
			// 1 with subject Maths, type T and a path gives "1.Maths / T /attachment".
			String header = i + "." + (UtilityMethods.isStringNullorEmpty(homeWorkBean.getSubjectName()) ? ""
					: homeWorkBean.getSubjectName() + " / ") + homeWorkBean.getAssignmentType() + (attachment ? " /attachment" : "");
			List<String> innerItem = new LinkedList<String>();
			if (!UtilityMethods.isStringNullorEmpty(homeWorkBean.getName()))
				innerItem.add("Title : " + homeWorkBean.getName());
			if (!UtilityMethods.isStringNullorEmpty(homeWorkBean.getDeadline()))
				innerItem.add("Due Date : " + homeWorkBean.getDeadline());
			if (!UtilityMethods.isStringNullorEmpty(homeWorkBean.getDescription()))
				innerItem.add("Description : " + homeWorkBean.getDescription());
			// the last child marks an attachment ("N") or none ("")
			innerItem.add(attachment ? "N" : "");
			// Headers are added in dayBeans order, so group position g always refers to
			// dayBeans[g], which the child-click handler relies on.
			listDataHeader.add(header);
			listDataChild.put(header, innerItem);
		}
		listAdapter = new ExpandableListAdapter_homework(this, listDataHeader, listDataChild);
		expListView.setAdapter(listAdapter);
		// Group 0 exists because the empty case returned earlier; the expand listener is set
		// afterwards, so this first expansion closes nothing.
		expListView.expandGroup(0);
		// Keeps at most one group open: expanding a group collapses every other one.
		expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				for (int i = 0; i < listAdapter.getGroupCount(); i++) {
					if (i != groupPosition) {
						expListView.collapseGroup(i);
					}
				}
			}
		});
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				List<String> children = listDataChild.get(listDataHeader.get(groupPosition));
				// Only the last child, and only when it is "N", starts a download; taps on the
				// other detail rows do nothing.
				if (childPosition == children.size() - 1 && children.get(childPosition).equals("N")) {
					dialogCreatorInterface.downloadDialog(dayBeans[groupPosition].getPath(), dayBeans[groupPosition].getHomeworkFileName());
				}
				// Returns false, so the list's default child-click handling still runs.
				return false;
			}
		});
	}

	public void nextMonth() {
		// A fresh Calendar gives the real current month, so the strip can never move past it.
		Calendar cal = Calendar.getInstance();
		if (month == cal.get(Calendar.MONTH) && year == cal.get(Calendar.YEAR)) {
			Toast.makeText(this, "Homework can't be fetched for upcoming months.", Toast.LENGTH_LONG).show();
			return;
		}
		// December (11) wraps to January (0) of the next year.
		if (month == 11) {
			month = 0;
			year = year + 1;
		} else {
			month = month + 1;
		}
		showMonth();
	}

	public void previousMonth() {
		StudentInfoBean studentInfoBean = new SchoolManagerDBhandler(this).fetchStudentInfo();
		Calendar start = Calendar.getInstance();
		// The academic year's start is stored as dd-MM-yyyy. If it is null or unparsable the catch
		// leaves start at now, so the check below stops any step back from the current month.
		try {
			start.setTime(new SimpleDateFormat("dd-MM-yyyy").parse(studentInfoBean.getAcademicyearfromdate()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only month and year are compared, so the start month itself can be shown but nothing
		// before it.
		if (month == start.get(Calendar.MONTH) && year == start.get(Calendar.YEAR)) {
			Toast.makeText(this, "Homework is available for current session only.", Toast.LENGTH_LONG).show();
			return;
		}
		// January (0) wraps to December (11) of the previous year.
		if (month == 0) {
			month = 11;
			year = year - 1;
		} else {
			month = month - 1;
		}
		showMonth();
	}

	/** The shown month: up to today in the current month (today chosen), else every day (the 1st chosen). */
	private void showMonth() {
		Calendar cal = Calendar.getInstance();
		boolean current = month == cal.get(Calendar.MONTH) && year == cal.get(Calendar.YEAR);
		if (!current) {
			// Moving to day 1 makes getActualMaximum use the shown month and the date string point
			// at the 1st. For example, February of a leap year gives 29 days, pos 0 and "01-02-"
			// followed by the year.
			cal.set(year, month, 1);
		}
		// In the current month the strip stops at today, e.g. 15 cells on the 15th, with pos 14.
		int days = current ? cal.get(Calendar.DATE) : cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		pos = current ? days - 1 : 0;
		// strmonth must change before the strip is rebuilt, because its click handler builds dates
		// from it.
		strmonth = new SimpleDateFormat("MM").format(cal.getTime());
		textViewMonthName.setText(new SimpleDateFormat("MMMM yyyy").format(cal.getTime()));
		prepareListDataGridView(days, new SimpleDateFormat("dd-MM-yyyy").format(cal.getTime()));
	}

	/**
	 * Shared by every day's child-click handler, built in prepareListDataNew.
	 */
	DialogDownloadInterface dialogCreatorInterface = new DialogDownloadInterface() {
		@Override
		public void downloadDialog(String downloadVal, final String homeworkFileName) {
			// An empty path only shows a toast; no dialog is opened.
			if (downloadVal.equals("")) {
				Toast.makeText(HomeWorkNewView.this, "Sorry! Nothing to download.", Toast.LENGTH_LONG).show();
				return;
			}
			// The stored path is relative; it is joined to the server base URL with a single "/".
			final String pathToDownloadFile = ServerData.serverUrl + "/" + downloadVal;
			View deleteDialogView = LayoutInflater.from(HomeWorkNewView.this).inflate(R.layout.custom_dialog_attachment, null);
			// A dialog built on the custom attachment layout, whose btn_no and btn_yes views act
			// as its buttons.
			final AlertDialog deleteDialog = new AlertDialog.Builder(HomeWorkNewView.this, AlertDialog.THEME_HOLO_LIGHT).create();
			deleteDialog.setView(deleteDialogView);
			TextView header = (TextView) deleteDialogView.findViewById(R.id.header);
			TextView btn_no = (TextView) deleteDialogView.findViewById(R.id.btn_no);
			TextView btn_yes = (TextView) deleteDialogView.findViewById(R.id.btn_yes);
			header.setText("Do you want to download the attachment ?");
			UtilityMethods.textFontsHeader(header, HomeWorkNewView.this);
			UtilityMethods.textFonts(btn_no, HomeWorkNewView.this);
			UtilityMethods.textFonts(btn_yes, HomeWorkNewView.this);
			btn_no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteDialog.dismiss();
				}
			});
			btn_yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Connectivity is checked at the moment of the tap; the dialog closes whether
					// or not the download starts.
					if (UtilityMethods._f_chk_internet_conn(HomeWorkNewView.this)) {
						new DownloadAttechmentsynchTask(HomeWorkNewView.this, pathToDownloadFile, homeworkFileName).execute();
					} else {
						Toast.makeText(HomeWorkNewView.this, "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
					}
					deleteDialog.dismiss();
				}
			});
			deleteDialog.show();
		}
	};

	/** Fetches the section's homework and replaces the stored table; the view is built whatever the outcome. */
	public class FetchHomeworkData extends AsyncTask<Void, String, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeWorkNewView.this, "Please wait", "Getting homework data.......");
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(HomeWorkNewView.this);
				StudentInfoBean studentInfoBean = dBhandler.fetchStudentInfo();
				// Requests the homework of the stored student's class, academic year and section,
				// with "alldata=1"; the parameter name is spelt "academciyearid".
				String URL = ServerData.serverUrl + "/mobapps/studenthomework?classid=" + studentInfoBean.getClassid()
						+ "&academciyearid=" + studentInfoBean.getAcademciyearid() + "&sectionid=" + studentInfoBean.getSectionid()
						+ "&alldata=1";
				HttpGet httpGet = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String SetServerString = new DefaultHttpClient().execute(httpGet, responseHandler);
				// getJSONArray throws when "studentassignment" is missing, which the catch turns
				// into "fail".
				JSONArray jsonArray = new JSONObject(SetServerString).getJSONArray("studentassignment");
				HomeWorkBean[] homeWorkBeans = UtilityMethods.initializeHomeWork(jsonArray);
				// Parsing finishes before the delete, so a network or JSON failure leaves the old
				// rows untouched.
				dBhandler.deleteFromHomeworkInfo();
				dBhandler.addHomeworkData(homeWorkBeans);
				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is dismissed before the toast and the rebuild, which run on both
			// outcomes.
			progressDialog.dismiss();
			if (!result.equals("success")) {
				Toast.makeText(HomeWorkNewView.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
			// Rebuilds for the date captured at creation, with the strip up to that day and pos
			// still at that day's index.
			prepareListDataGridView(todaysDate, new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without inflating anything gives an empty options menu.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow finishes the activity, the same as the Back button.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so the Back button's click listener still fires after the highlight.
		UtilityMethods.setViewTouchedCOlor(event, v, this);
		return false;
	}
}
