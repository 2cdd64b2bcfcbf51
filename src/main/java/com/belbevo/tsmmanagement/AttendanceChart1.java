/*
 * Shows one day's teacher attendance per department as a grouped bar chart and lists that day's
 * absent teachers in a table below it. showAttendanceBarChart reads the single stored record
 * through TSMDBManagerManagent. initializeAttendanceData parses that record's JSON into the
 * activity's parallel arrays, and then addAttandanceData builds the chart and addAbsentData
 * rebuilds the table. Submitting a date runs fetchAdminAttendanceDataAsynchTask, which requests
 * that date from the server off the UI thread, replaces the stored record and, on success, runs
 * showAttendanceBarChart again. The array fields are the shared state between parsing and drawing,
 * so a parse must run before either draw method.
 */
package com.belbevo.tsmmanagement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.DemoBase;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.MyCalendar;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.beanclassesmanagement.AttendanceInfoBean;
import com.belbevo.chartcustom.MyMarkerView;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.LargeValueFormatter;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also acts as the chart's selection listener, but selections are only logged.
 */
public class AttendanceChart1 extends DemoBase implements
		OnChartValueSelectedListener {

	private BarChart mChart;
	LinearLayout chartheader, tableheader;
	TextView tvcharth, tvtableh;
	TableLayout tl;
	EditText dateField;
	Button dateDialogButton, submitView;
	Typeface font, font1;
	/**
	 * Parallel arrays indexed by department position: index i in each of these and in
	 * department_nameArr describes the same department. All five are sized from
	 * department_data_array in initializeAttendanceData.
	 */
	float[] teacher_absentArr, teacher_presentArr, teacher_countArr,
			teacher_halfdayArr;
	/**
	 * absent_teacherNameArr and absent_deptNameArr are parallel, one entry per absentArray
	 * element; department_nameArr instead belongs with the chart arrays above.
	 */
	String[] department_nameArr, absent_teacherNameArr, absent_deptNameArr;
	AttendanceInfoBean attendanceInfoBean;
	TSMDBManagerManagent tsmdbManager;
	/**
	 * Set by addHeader and then reused by addAbsentData, so header and data cells share the same
	 * column sizes.
	 */
	int tableRowItemWidth, tableRowItemHeight;
	TextView label;
	LinearLayout headerlayout;
	TableRow tr;
	TextView nodata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.admin_activity_attendancechart);
		chartheader = (LinearLayout) findViewById(R.id.chartheader);
		tvcharth = (TextView) findViewById(R.id.chartheading);
		tableheader = (LinearLayout) findViewById(R.id.tableheader);
		tvtableh = (TextView) findViewById(R.id.tableheading);
		tl = (TableLayout) findViewById(R.id.absenttable);
		dateField = (EditText) findViewById(R.id.dateField);
		dateDialogButton = (Button) findViewById(R.id.dateDialogButton);
		submitView = (Button) findViewById(R.id.submitViewlist);
		mChart = (BarChart) findViewById(R.id.chart1);

		font = Typeface.createFromAsset(getResources().getAssets(),
				"Typedepot - CentraleSans-Light.otf");
		font1 = Typeface.createFromAsset(getResources().getAssets(),
				"Typedepot - CentraleSans-Bold.otf");

		// Draws from the stored record straight away, so the last fetched day is visible before
		// any network request.
		showAttendanceBarChart();

		dateDialogButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Whatever text ends up in dateField is what fetchMsgData later sends as the date.
				new MyCalendar(AttendanceChart1.this, dateField);
			}
		});
		submitView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (ManagementUtilityClass
						._f_chk_internet_conn(getBaseContext())) {
					// Only the fetch needs the network check; drawing from the stored record does
					// not.
					new fetchAdminAttendanceDataAsynchTask().execute();
				} else {
					Toast.makeText(AttendanceChart1.this,
							"Internet/wi-fi not working.", 3000).show();
				}
			}
		});
	}

	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so on first start the stored data is parsed and
		// drawn twice; each pass rebuilds the chart data and the table from scratch.
		showAttendanceBarChart();
	}

	private Typeface tf;

	/**
	 * Requires initializeAttendanceData to have filled department_nameArr and the four float
	 * arrays first, each at least as long as department_nameArr. Each department becomes one
	 * x-axis label with four bars.
	 */
	public void addAttandanceData() {
		// create a custom MarkerView (extend MarkerView) and specify the layout
		// to use for it
		MyMarkerView mv = new MyMarkerView(this,
				R.layout.admin_custom_marker_view);

		// set the marker to the chart
		mChart.setMarkerView(mv);
		mChart.setOnChartValueSelectedListener(this);

		mChart.setDescription("");
		mChart.setPinchZoom(false);
		mChart.setDrawBarShadow(false);
		mChart.setDrawGridBackground(false);

		tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

		// IMPORTANT: In a BarChart, there is a bar for every value on the x-axis!
		ArrayList<String> xVals = new ArrayList<String>();

		// Label index i matches the BarEntry x index i below, which groups the four sets' bars
		// under that department's label.
		for (int i = 0; i < department_nameArr.length; i++) {
			xVals.add(department_nameArr[i]);
		}

		ArrayList<BarEntry> present = new ArrayList<BarEntry>();
		ArrayList<BarEntry> absent = new ArrayList<BarEntry>();
		ArrayList<BarEntry> halfday = new ArrayList<BarEntry>();
		ArrayList<BarEntry> teacher_count = new ArrayList<BarEntry>();

		for (int i = 0; i < department_nameArr.length; i++) {
			// BarEntry takes (value, xIndex): for example, 12 present teachers in the department
			// at index 2 becomes BarEntry(12f, 2).
			present.add(new BarEntry(teacher_presentArr[i], i));
		}

		for (int i = 0; i < department_nameArr.length; i++) {
			absent.add(new BarEntry(teacher_absentArr[i], i));
		}

		for (int i = 0; i < department_nameArr.length; i++) {
			halfday.add(new BarEntry(teacher_halfdayArr[i], i));
		}

		for (int i = 0; i < department_nameArr.length; i++) {
			teacher_count.add(new BarEntry(teacher_countArr[i], i));
		}

		// initialize the DataSet for the different bar
		ValueFormate vf = new ValueFormate();

		BarDataSet set1 = new BarDataSet(present, "Present");
		set1.setColor(Color.rgb(124, 181, 236));
		set1.setValueFormatter(vf);

		BarDataSet set2 = new BarDataSet(absent, "Absent");
		set2.setColor(Color.rgb(67, 67, 72));
		set2.setValueFormatter(vf);

		BarDataSet set3 = new BarDataSet(halfday, "Half day");
		set3.setColor(Color.rgb(144, 237, 125));
		set3.setValueFormatter(vf);

		BarDataSet set4 = new BarDataSet(teacher_count, "Total Teacher");
		set4.setColor(Color.rgb(0, 0, 255)); 
		set4.setValueFormatter(vf);

		// take created BarDataSet and addit to the dataSets array
		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		// The order these sets are added fixes the bar order inside each group and in the legend:
		// total, present, half day, absent.
		dataSets.add(set4);
		dataSets.add(set1);
		dataSets.add(set3);
		dataSets.add(set2);

		// take created array of BarDataSet and addit to the BarData along with
		// the xValue array
		BarData data = new BarData(xVals, dataSets);
		mChart.setData(data);
		mChart.invalidate();

		Legend l = mChart.getLegend();
		l.setPosition(LegendPosition.BELOW_CHART_CENTER);
		l.setTypeface(tf);

		XAxis xl = mChart.getXAxis();
		xl.setTypeface(tf);
		// Department labels sit above the chart at text size 8 with no space kept between them.
		xl.setPosition(XAxisPosition.TOP);

		xl.setAdjustXLabels(true);
		xl.setSpaceBetweenLabels(0);
		xl.setTextSize(8);

		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setTypeface(tf);
		// Only the left axis shows a scale. setSpaceTop(25f) leaves headroom above the tallest
		// bar.
		leftAxis.setValueFormatter(new LargeValueFormatter());
		leftAxis.setDrawGridLines(false);
		leftAxis.setSpaceTop(25f);

		YAxis rightAxis = mChart.getAxisRight();
		rightAxis.setEnabled(false);

	}

	/**
	 * Returns how many departments have at least one nonzero value among the four counts; 0 means
	 * there is nothing to chart. For example, departments with (present, absent, count, half day)
	 * of (5,1,6,0), (0,0,0,0) and (2,0,2,0) give 2. Any exception is printed, and the count
	 * reached so far is returned, so the arrays may then be only partly filled.
	 */
	public int initializeAttendanceData(String serverResponse) {
		JSONArray JSONArrayAttendanceData = null;
		int checkFeeData = 0;
		try {
			JSONObject jsonObject = new JSONObject(serverResponse);

			if (!jsonObject.equals(null) && !jsonObject.equals("")) {
				JSONArrayAttendanceData = jsonObject
						.optJSONArray("department_data_array");

				// If absentArray is missing, optJSONArray gives null and the length call below
				// throws into the catch. In that case neither the absent arrays nor the chart
				// arrays are replaced, and 0 is returned.
				JSONArray JSONabsentArrayData = jsonObject
						.optJSONArray("absentArray");
				// The absent arrays are replaced on every parse; a day with no absent teacher
				// leaves them empty, so the table shows its header and no row.

					absent_teacherNameArr = new String[JSONabsentArrayData
							.length()];
					absent_deptNameArr = new String[JSONabsentArrayData
							.length()];

					for (int i = 0; i < JSONabsentArrayData.length(); i++) {
						JSONObject jsonObjectAbsent = JSONabsentArrayData
								.optJSONObject(i);

						absent_teacherNameArr[i] = jsonObjectAbsent
								.optString("name");
						absent_deptNameArr[i] = jsonObjectAbsent
								.optString("departmentname");
					}
			} else {
				Toast.makeText(this, "Seems No Data for Admission Info", 1)
						.show();
			}
			// An empty department array leaves the chart arrays from any earlier parse in place
			// and returns 0, so the chart is not redrawn.
			if (JSONArrayAttendanceData.length() > 0) {
				teacher_absentArr = new float[JSONArrayAttendanceData.length()];
				teacher_presentArr = new float[JSONArrayAttendanceData.length()];
				teacher_countArr = new float[JSONArrayAttendanceData.length()];
				teacher_halfdayArr = new float[JSONArrayAttendanceData.length()];
				department_nameArr = new String[JSONArrayAttendanceData.length()];

				for (int i = 0; i < JSONArrayAttendanceData.length(); i++) {
					JSONObject jsonObjectAttendance = JSONArrayAttendanceData
							.optJSONObject(i);

					// Counts arrive as strings; a missing or non-numeric one makes parseInt throw,
					// which ends the parse at that department.
					teacher_presentArr[i] = Integer
							.parseInt(jsonObjectAttendance.optString("present"));
					teacher_absentArr[i] = Integer
							.parseInt(jsonObjectAttendance.optString("absent"));
					teacher_countArr[i] = Integer
							.parseInt(jsonObjectAttendance
									.optString("teacher_count"));
					teacher_halfdayArr[i] = Integer
							.parseInt(jsonObjectAttendance.optString("halfday"));
					department_nameArr[i] = jsonObjectAttendance
							.optString("department_name");

					// A department whose four values are all zero is still stored, and it is still
					// charted when another department makes the count positive.
					if (teacher_presentArr[i] != 0 || teacher_absentArr[i] != 0
							|| teacher_countArr[i] != 0
							|| teacher_halfdayArr[i] != 0) {
						checkFeeData++;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return checkFeeData;
	}

	/**
	 * The online and offline branches below differ only in the heading's spacing, so stored data
	 * is drawn either way. The chart appears only when some department has a nonzero value. The
	 * table appears only when a record exists and the absent arrays have been set by some parse.
	 */
	public void showAttendanceBarChart() {
		int chackData = 0;
		attendanceInfoBean = new AttendanceInfoBean();

		tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
		attendanceInfoBean = tsmdbManager.fetchAttendancedata();
		// With no stored record, chackData stays 0 and both the chart and the table are skipped.
		if (attendanceInfoBean != null) {
			dateField.setText(attendanceInfoBean.getChartDate());
			chackData = initializeAttendanceData(attendanceInfoBean
					.getAttendanceData());
		}
		if (ManagementUtilityClass._f_chk_internet_conn(getApplicationContext())
				&& chackData > 0) {
			chartheader.setVisibility(View.VISIBLE);
			tvcharth.setText("Attendance Status of : "
					+ attendanceInfoBean.getChartDate());
			addAttandanceData();
		}
		if (!ManagementUtilityClass
				._f_chk_internet_conn(getApplicationContext()) && chackData > 0) {
			chartheader.setVisibility(View.VISIBLE);
			tvcharth.setText("Attendance Status of: "+attendanceInfoBean.getChartDate());
			addAttandanceData();
		}

		// For absent data
		if (ManagementUtilityClass._f_chk_internet_conn(getApplicationContext())
				&& absent_deptNameArr != null && attendanceInfoBean != null) {
			tableheader.setVisibility(View.VISIBLE);
			tvtableh.setText("Absent Status of : "
					+ attendanceInfoBean.getChartDate());

			addAbsentData(absent_teacherNameArr, absent_deptNameArr);
		}

		if (!ManagementUtilityClass
				._f_chk_internet_conn(getApplicationContext())
				&& absent_deptNameArr != null && attendanceInfoBean != null) {
			tableheader.setVisibility(View.VISIBLE);
			tvtableh.setText("Absent Status of : "
					+ attendanceInfoBean.getChartDate());
			addAbsentData(absent_teacherNameArr, absent_deptNameArr);
		}
	}

	// Add Absent Header Section
	void addHeader() {

		Display display = getWindowManager().getDefaultDisplay();
		// Getting the width of the window.
		int width = display.getWidth();
		// Getting the height of the window.
		int height = display.getHeight();

		/** Setting the table dimensions: fixed row height, half the screen width per column */
		tableRowItemHeight = 50;
		// For example, a 720 px wide display gives 360 px each to the Name and Department columns;
		// the serial column is fixed at 65 px.
		tableRowItemWidth = width/2;

		// Creating the table row.
		tr = new TableRow(getApplicationContext());

		label = new TextView(getApplicationContext());
		label.setText("S.No.");
		label.setTypeface(font1);
		label.setTextSize(12);
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setPadding(0, 0, 0, 0);
		label.setTextColor(getResources().getColor(R.color.tableheader_orange));
		label.setBackgroundColor(Color.DKGRAY);

		// Each header cell is wrapped in its own TableRow inside the outer row, and the
		// LayoutParams on that wrapper give the cell its size and margins.
		TableRow Ll = new TableRow(getApplicationContext());		
		TableRow.LayoutParams params = new TableRow.LayoutParams(65, tableRowItemHeight);
		params.setMargins(5, 2, 2, 2);

		Ll.addView(label, params);
		tr.addView(Ll);

		TextView place = new TextView(getApplicationContext());
		place.setText("Name");
		place.setTypeface(font1);
		place.setGravity(Gravity.CENTER);

		System.out.println("height: " + place.getHeight());

		place.setTextSize(12);
		place.setTextColor(getResources().getColor(R.color.tableheader_orange));
		place.setBackgroundColor(Color.DKGRAY);
		place.setPadding(0, 0, 0, 0);

		TableRow Ll1 = new TableRow(getApplicationContext());
		
		 params = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
			params.setMargins(0, 2, 2, 2);

		Ll1.addView(place, params);
		tr.addView(Ll1);

		TextView place2 = new TextView(getApplicationContext());
		place2.setText("Department Name");
		place2.setTypeface(font1);
		place2.setGravity(Gravity.CENTER_VERTICAL);

		System.out.println("height: " + place2.getHeight());

		place2.setTextSize(12);
		place2.setPadding(20, 0, 0, 0);
		place2.setTextColor(getResources().getColor(R.color.tableheader_orange));
		place2.setBackgroundColor(Color.DKGRAY);

		TableRow Ll2 = new TableRow(getApplicationContext());
		
		params = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
		params.setMargins(0, 2, 2, 2);
		
		Ll2.addView(place2, params);
		tr.addView(Ll2);

		// Adding row to the table.
		tl.addView(tr, new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

	}

	// For Absent Teacher Table
	public void addAbsentData(String[] teacherName, String[] deptName) {
		// A null name array leaves the table as it was. Otherwise the table is cleared first, so
		// repeated calls from onCreate, onResume and a completed fetch do not stack rows.
		// addHeader must come before the rows because it also sets the cell sizes they use.
		if (teacherName != null) {
			tl.removeAllViews();
			addHeader();
			// deptName is read at the same index, so both arrays must be at least this long;
			// initializeAttendanceData creates them with equal length.
			for (int count = 0; count < teacherName.length; count++) {
				// Serial numbers are one-based: count 0 is shown as "1".
				int sNo = count + 1;

				// Creating the table row.
				tr = new TableRow(getApplicationContext());
				String sNumber = "" + sNo;
				label = new TextView(getApplicationContext());
				label.setText(sNumber);
				label.setTextSize(10);
				label.setTextColor(getResources().getColor(
						R.color.tableheader_black));
				label.setGravity(Gravity.CENTER);
				label.setPadding(0, 0, 0, 0);
				label.setBackgroundColor(Color.WHITE);

				TableRow Ll = new TableRow(getApplicationContext());				
				TableRow.LayoutParams params = new TableRow.LayoutParams(65, tableRowItemHeight);
				params.setMargins(5, 0, 2, 2);

				Ll.addView(label, params);
				tr.addView(Ll);

				TextView place = new TextView(getApplicationContext());
				// An empty name is shown as N/A; any other name is upper-cased, so "abc" is shown
				// as "ABC".
				if (teacherName[count].equalsIgnoreCase("") || teacherName[count].equalsIgnoreCase(null)) {
					place.setText("N/A");
				} else {
					place.setText(teacherName[count].toUpperCase());
				}
				place.setGravity(Gravity.CENTER_VERTICAL);
				place.setTextSize(10);
				place.setTextColor(getResources().getColor(R.color.tableheader_black));
				place.setPadding(0, 0, 0, 0);
				place.setBackgroundColor(Color.WHITE);

				TableRow Ll1 = new TableRow(getApplicationContext());
				
				params = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
				params.setMargins(0, 0, 2, 2);
				

				Ll1.addView(place, params);
				tr.addView(Ll1);

				TextView place1 = new TextView(getApplicationContext());
				// Department names get the same N/A rule but keep their case.
				if (deptName[count].equalsIgnoreCase("") || deptName[count].equalsIgnoreCase(null)) {
					place1.setText("N/A");
				} else {
					place1.setText(deptName[count]);
				}
				place1.setGravity(Gravity.CENTER_VERTICAL);
				place1.setTextSize(10);
				place1.setTextColor(getResources().getColor(
						R.color.tableheader_black));
				place1.setPadding(0, 0, 0, 0);
				place1.setBackgroundColor(Color.WHITE);

				TableRow Ll2 = new TableRow(getApplicationContext());
				params = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
				params.setMargins(0, 0, 2, 2);

				Ll2.addView(place1, params);
				tr.addView(Ll2);

				// Adding row to the table.
				tl.addView(tr, new TableLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			}
		}
	}

	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
		Log.i("Activity", "Selected: " + e.toString() + ", dataSet: "
				+ dataSetIndex);
	}

	@Override
	public void onNothingSelected() {
		Log.i("Activity", "Nothing selected.");
	}

	/**
	 * Shows a progress dialog on the UI thread, then runs fetchMsgData on a worker thread. It then
	 * dismisses the dialog and, only when the result is "success", redraws from the newly stored
	 * record.
	 */
	public class fetchAdminAttendanceDataAsynchTask extends
			AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;
		Intent intent;
		TSMDBManagerManagent tsmdbManagerAdmin;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(AttendanceChart1.this,
					"Please wait", "Getting attendance data .....");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce;

			responce = fetchMsgData();

			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// The dialog is dismissed in both branches, before the redraw or the toast.
			if (result.equals("success")) {
				progressDialog.dismiss();
				showAttendanceBarChart();
			} else {
				progressDialog.dismiss();
				Toast.makeText(AttendanceChart1.this,
						"Seems internet is too slow or server not available",
						1).show();
			}

		}

		/**
		 * Runs on the worker thread and returns "success" only after the response has been stored;
		 * any failure returns "fail" and leaves the stored record unchanged.
		 */
		public String fetchMsgData() {
			tsmdbManagerAdmin = new TSMDBManagerManagent(AttendanceChart1.this);
			String URL;
			String strResponse = "fail";
			// Slashes become hyphens, and the result is URL-encoded into the date query parameter.
			String currentdate = dateField.getText().toString()
					.replace('/', '-');

			URL = ServerData.serverUrl
					+ "/mobapps/management/attendanceservice?date="
					+ Uri.encode(currentdate);

			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			// BasicResponseHandler throws for HTTP status 300 or above, so error responses also
			// end in "fail".
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				AttendanceInfoBean attendanceInfoBean = new AttendanceInfoBean();
				String SetServerString = Client.execute(httpget,
						responseHandler);
				// The raw JSON body is stored together with the requested date, which becomes the
				// chart and table heading.
				attendanceInfoBean.setAttendanceData(SetServerString);
				attendanceInfoBean.setChartDate(currentdate);
				attendanceInfoBean
						.setChartNextDate(ManagementUtilityClass
								.showHeader_date(1, 0));

				// Deleting before adding keeps a single attendance record, the one
				// showAttendanceBarChart reads. This runs only after a successful response, so a
				// failed request keeps the previous day's data.
				tsmdbManagerAdmin.deleteFromAttendanceData();
				tsmdbManagerAdmin.addAttendanceData(attendanceInfoBean);
				strResponse = "success";

			} catch (Exception e) {

				e.printStackTrace();
				strResponse = "fail";

			}

			return strResponse;

		}
	}
}
