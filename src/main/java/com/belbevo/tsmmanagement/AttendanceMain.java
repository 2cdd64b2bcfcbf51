/*
 * Hosts the attendance screen as a tab container with two tabs: "Chart View" runs AttendanceChart1
 * and "Table View" runs AttendanceTableView. Before that it sets the title from the "titlevalue"
 * extra, shows the teacher image and makes Back finish the activity. After adding the tabs it sets
 * each tab indicator's height from the screen density. An exception while building the tabs is
 * printed, and onCreate carries on.
 */
package com.belbevo.tsmmanagement;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

public class AttendanceMain extends TabActivity {

	private Button back;
	Intent chartView, tableView;
	Typeface font, font1;
	LinearLayout headerlayout;
	ImageView imageViewadmin;
	TSMDBManagerManagent tsmdbManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.admin_activity_attendancemain);
		back = (Button) findViewById(R.id.Back);
		imageViewadmin = (ImageView) findViewById(R.id.teacheImage);
		TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);
		headerlayout = (LinearLayout) findViewById(R.id.l2);
		Bundle extras = getIntent().getExtras();
		// Without extras, the title keeps its layout text; with extras but no "titlevalue" key, it
		// becomes "Attendance".
		if (extras != null) {
			String title = extras.getString("titlevalue", "Attendance");
			pagetitle.setText(title);
		}

		ManagementUtilityClass.setTeacherImage(imageViewadmin, this);
		font = Typeface.createFromAsset(getResources().getAssets(),
				"Typedepot - CentraleSans-Light.otf");
		font1 = Typeface.createFromAsset(getResources().getAssets(),
				"Typedepot - CentraleSans-Bold.otf");
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		try {

			// TabActivity runs each tab's content as its own activity from the intents below.
			TabHost tabHost = getTabHost();
			chartView = new Intent(this, AttendanceChart1.class);

			tableView = new Intent(this, AttendanceTableView.class);

			TabSpec songspec = tabHost.newTabSpec("chart");
			songspec.setIndicator("Chart View");
			songspec.setContent(chartView);

			TabSpec videospec = tabHost.newTabSpec("table");
			videospec.setIndicator("Table View");
			videospec.setContent(tableView);

			tabHost.addTab(songspec);
			tabHost.addTab(videospec);
			float scale = getResources().getDisplayMetrics().density;
			// The cast truncates the density scale: 0.75 gives 0, 1.5 gives 1 and 2.0 gives 2.
			int density = (int) scale;

			// Tabs start at 110 px, and only integer densities of 2 or more keep that height.
			int setheightintab = 110;// for fixed height
			for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {// here
																				// you
																				// will
																				// set
																				// Tabhost
																				// items
																				// height
																				// according
																				// to
																				// number
																				// of
																				// your
																				// items
				tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = setheightintab;

				// Only a scale below 1 truncates to 0 and gets 30 px.
				if (density <= 0.750000) {
					setheightintab = 30;// for fixed height
					tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = setheightintab;
				}

				// Only integer density 1, meaning a scale from 1 up to below 2, gets 60 px; a
				// density of 0 does not reach this branch.
				if (density >= 0.750000 && density <= 1.000000) {
					setheightintab = 60;// for fixed height
					tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = setheightintab;
				}

			}// for end
		}// try end
		catch (Exception e) {
			e.printStackTrace();
			System.err.println();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		finish();
	}
}
