/*
 * Builds a timetable grid from a JSON string kept in the local database and shows it as two tables
 * that line up side by side. onCreate sets up the toolbar and titles, loads the two fonts, then
 * calls addTableData. addTableData parses the day and period lists and fills a fixed column of
 * period names, plus a scrollable part holding a day-name header and one row of cells per period.
 * The cell builders read the font fields, so the fonts must be loaded before addTableData runs. An
 * absent, empty or unparsable record, or an empty day list, shows the no-data image instead.
 */
package com.belbevo.Main;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.TimeTableBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimetableActivity extends AppCompatActivity {
	// initializing button
	Button buttonBack;

	// ImageView
	ImageView imageViewLogo;

	// TextView
	TextView pagetitle;

	// LinearLayout
	LinearLayout headerlayout;

	// ImageView stdImage
	ImageView imgStudent;

	// ImageView noimage
	ImageView noDataAchievment;

	// last TextView built for a table cell
	private TextView recyclableTextView;

	Typeface font;
	Typeface fontBold;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timetable_activity);

		View includedLayout = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) includedLayout.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		TextView myTitle = (TextView) includedLayout.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(myTitle, TimetableActivity.this);

		// With no extras the toolbar falls back to "Time Table"; with extras but no "titlevalue"
		// key, the getString default gives the same text.
		Bundle tit = getIntent().getExtras();
		if (tit != null) {
			myTitle.setText(tit.getString("titlevalue", "Time Table"));
		} else {
			myTitle.setText("Time Table");
		}

		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		buttonBack = (Button) findViewById(R.id.Back);
		imageViewLogo = (ImageView) findViewById(R.id.comp_logo);
		pagetitle = (TextView) findViewById(R.id.pagetitle);
		headerlayout = (LinearLayout) findViewById(R.id.l2);
		noDataAchievment = (ImageView) findViewById(R.id.noDataAchievment);

		// Without extras the page title keeps the text the layout gives it, and the header font is
		// applied only in this branch.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			pagetitle.setText(extras.getString("titlevalue", "Time Table"));
            UtilityMethods.textFontsHeader(pagetitle, this);
		}

		// Loaded here, before the grid is built, because makeTableRowWithText and
		// makeHeaderTableRowWithText read these fields on every call.
		font = Typeface.createFromAsset(getResources().getAssets(), "PT_Sans-Narrow-Web-Regular.ttf");
		fontBold = Typeface.createFromAsset(getResources().getAssets(), "PT_Sans-Narrow-Web-Bold.ttf");
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});
		addTableData();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		finish();
	}

	/**
	 * Reads the stored record once, parses the day and period lists from it and fills both tables;
	 * the cell loop parses the same string again for each cell lookup.
	 */
	public void addTableData() {
		final SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(
				TimetableActivity.this);
		String timeTableData = dBhandler.fetchFromTimetableData();
		if (timeTableData != null && timeTableData != "") {
			try {
				JSONObject jsonObject = new JSONObject(timeTableData);
				JSONArray timeTableDays_jsonArr = jsonObject.getJSONArray("day_array");
				JSONArray timeTablePeriod_jsonArr = jsonObject.optJSONArray("period_array");
				List<TimeTableBean> timeTableDaysList = UtilityMethods
						.getTimeTableDayas(timeTableDays_jsonArr);
				List<TimeTableBean> timeTablePeriodList = UtilityMethods
						.getTimeTablePeriod(timeTablePeriod_jsonArr);
				// If "day_array" is absent, getJSONArray above throws a JSONException, and the
				// catch below shows the no-data image.
				if (timeTableDays_jsonArr.length() > 0) {
					// get a reference to the TableLayout table_header
					TableLayout tl = (TableLayout) findViewById(R.id.table_header);
					TableLayout tl2 = (TableLayout) findViewById(R.id.fixed_column);
					TableLayout tl3 = (TableLayout) findViewById(R.id.scrollable_part);
					TextView headerTextview;
					// Sizes are in pixels: every cell is 160 wide, header cells are 100 tall and
					// period cells 180 tall, and the fixed column reuses the same heights so its
					// rows stay level with the scrollable rows.
					TableRow.LayoutParams params = new TableRow.LayoutParams(160, 180);
					params.setMargins(1, 1, 1, 1);
					TableRow.LayoutParams headerparams = new TableRow.LayoutParams(160, 100);
					headerparams.setMargins(1, 1, 1, 1);
						// header row with the day names
						TableRow row = new TableRow(this);
						// One header cell per day, in the order the parsed day list holds them.
						for (int i = 0; i < timeTableDaysList.size(); i++) {
							row.addView(
									makeHeaderTableRowWithText(timeTableDaysList.get(i).getName()),
									headerparams);
						}
						tl3.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
								TableLayout.LayoutParams.WRAP_CONTENT));

					// Runs one pass more than there are periods: pass 0 adds the "Days/Periods"
					// corner cell beside the day header, and pass i adds period i-1. With 3
					// periods the fixed column gets 4 rows, and the scrollable part gets 3 cell
					// rows under its header row.
					for (int i = 0; i <= timeTablePeriodList.size(); i++) {
						TableRow row1 = null;
						if (i == 0) {
							row1 = new TableRow(this);
							headerTextview = makeHeaderTableRowWithText("Days/Periods");
							headerTextview.setGravity(Gravity.CENTER);
							// The corner uses the 100-pixel header height to match the day-name
							// row beside it.
							row1.addView(headerTextview, headerparams);
						} else {
							row1 = new TableRow(this);
							headerTextview = makeHeaderTableRowWithText(timeTablePeriodList.get(i - 1)
									.getName());
							headerTextview.setGravity(Gravity.CENTER);
							row1.addView(headerTextview, params);
						}
						tl2.addView(row1, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
								TableLayout.LayoutParams.WRAP_CONTENT));

						// Pass 0 adds no cell row, since the day-name row was already added to the
						// scrollable part above.
						if (i != 0) {
							TableRow row2 = new TableRow(this);
							for (int j = 0; j < timeTableDaysList.size(); j++) {
								String detailVal = "";
								JSONObject jsondetail = new JSONObject(timeTableData);
								// Each cell's entry sits at the top level of the record, keyed by
								// the period id and day id joined by an underscore: period id 3
								// and day id 2 give "3_2". optJSONObject returns null when the key
								// is missing, which leaves the cell empty.
								JSONObject jsondetail1 = jsondetail.optJSONObject(timeTablePeriodList.get(i-1).getId()+"_"+timeTableDaysList.get(j).getId());
								if (jsondetail1 != null){
									JSONArray detail_jsonArr = jsondetail1.optJSONArray("detail_array");
									List<TimeTableBean> timeTableDetailList = UtilityMethods
											.getTimeTableDetail(detail_jsonArr);
									// Every detail text in the entry is joined with no separator,
									// so entries "Math" and "Lab" show as "MathLab".
									for(int k = 0; k < timeTableDetailList.size(); k++) {
										detailVal = detailVal + timeTableDetailList.get(k).getDetail();
									}
								}
								row2.setGravity(Gravity.CENTER_VERTICAL);
								// An empty string here becomes "N/A" in the cell builder.
								row2.addView(makeTableRowWithText(detailVal), params);
							}
							tl3.addView(row2, new TableLayout.LayoutParams(
									TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
						}
					}
				} else {
					noDataAchievment.setVisibility(View.VISIBLE);
				}
			} catch (JSONException e) {
				// A parse error stops the build where it occurs; rows added before it stay on
				// screen alongside the no-data image.
				e.printStackTrace();
				noDataAchievment.setVisibility(View.VISIBLE);
			}
		} else {
			noDataAchievment.setVisibility(View.VISIBLE);
		}
	}

	public TextView makeTableRowWithText(String text) {
		int widthPixels = getResources().getDisplayMetrics().widthPixels;

		// A new TextView is made on each call because a view may have only one parent; the field
		// only ends up holding the last one built.
		recyclableTextView = new TextView(this);
		// Empty text is shown as "N/A" so no cell is left blank.
		if (text.equalsIgnoreCase(null) || text.equalsIgnoreCase("")) {
			recyclableTextView.setText("N/A");
		} else {
			recyclableTextView.setText(text);
		}
		recyclableTextView.setTextColor(Color.BLACK);
		recyclableTextView.setTypeface(font);
		recyclableTextView.setTextSize(12.0f);
		recyclableTextView.setBackgroundColor(Color.parseColor("#ffffff"));
		recyclableTextView.setGravity(Gravity.CENTER);

		return recyclableTextView;
	}

	public TextView makeHeaderTableRowWithText(String text) {
		int widthPixels = getResources().getDisplayMetrics().widthPixels;

		recyclableTextView = new TextView(this);
		if (text.equalsIgnoreCase(null) || text.equalsIgnoreCase("")) {
			recyclableTextView.setText("N/A");
		} else {
			recyclableTextView.setText(text);
		}
		// Header cells differ from data cells only in white bold text on a dark grey background.
		recyclableTextView.setTextColor(Color.WHITE);
		recyclableTextView.setTextSize(12.0f);
		recyclableTextView.setGravity(Gravity.CENTER);
		recyclableTextView.setTypeface(fontBold);
		recyclableTextView.setBackgroundColor(Color.DKGRAY);

		return recyclableTextView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home item is the up arrow enabled in onCreate; it closes the screen like the back
		// button.
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
