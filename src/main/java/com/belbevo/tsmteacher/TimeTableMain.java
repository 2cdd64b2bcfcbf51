/*
 * Full-screen tab screen that hosts two activities: a "View" tab with HomeWorkNewView and a
 * "Create" tab with HomeworkForm. onCreate sets the layout and teacher photo, then tabActivityWork
 * builds the tabs and sizes their headers from the screen density. The back button and system back
 * both close the screen with the left-push animation.
 */
package com.belbevo.tsmteacher;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityClass;

public class TimeTableMain extends TabActivity implements View.OnTouchListener {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.tch_timetable_main);
		ImageView teacheImage = (ImageView) findViewById(R.id.teacheImage);
		UtilityClass.setTeacherImage(teacheImage, TimeTableMain.this);

		Button back = (Button) findViewById(R.id.Back);
		tabActivityWork();

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TimeTableMain.this.overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});

		back.setOnTouchListener(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Requests the same left-push animation as the on-screen back button.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		finish();
	}

	public void tabActivityWork() {
		TabHost tabHost = getTabHost();

		Intent intentViewHomework = new Intent(this, HomeWorkNewView.class);
		Intent intentCreateAttendance = new Intent(this, HomeworkForm.class);

		TabHost.TabSpec firstTabSpec = tabHost.newTabSpec("View");
		firstTabSpec.setIndicator("View");
		firstTabSpec.setContent(intentViewHomework);

		TabHost.TabSpec secondTabSpec = tabHost.newTabSpec("Create");

		secondTabSpec.setIndicator("Create");
		secondTabSpec.setContent(intentCreateAttendance);

		tabHost.addTab(firstTabSpec);
		tabHost.addTab(secondTabSpec);

		// Density is truncated to an int, so the <= 0.75 test holds only when density is below 1:
		// 0.75 becomes 0 and gives 30-pixel tabs, while 1.0, 1.5 or 2.0 give 60.
		float scale = getResources().getDisplayMetrics().density;
		int densityScale = (int) scale;

		// The bound 2 matches the two tabs added above; a third tab would keep its default height.
		for (int i = 0; i < 2; i++) {

			tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 60;
			if (densityScale <= 0.75) {

				tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 30;
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.homework, menu);
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Shared pressed-state colouring for the back button; returning false keeps its click
		// listener firing.
		UtilityClass.setViewTouchedCOlor(event, v, this);
		return false;
	}

}
