/*
 * Sets up the toolbar, titles, student photo and Back button, then connects a ViewPager to a
 * SlidingTabLayout. The pager's SectionsPagerAdapter creates the fragment for each tab on demand
 * and supplies its tab label. Tab 0 holds the yearly list and tab 1 the monthly grid; all event
 * loading happens inside those fragments.
 */
package com.belbevo.Main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.appglobaldata.SlidingTabLayout;
import com.belbevo.appglobaldata.UtilityMethods;

/**
 * The student's event calendar: two tabs, the year's events as a list (EventYearWise) and the
 * month grid (Event).
 */
public class EventCalenderMain extends AppCompatActivity {

	/**
	 * Created in onCreate and given to mViewPager; the tab strip reads its page titles through the
	 * pager.
	 */
	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.eventcalender_main);

		View inc = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) inc.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView title = (TextView) inc.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(title, this);
		// The optional "titlevalue" extra names both the toolbar and the page title; without it
		// the toolbar shows "Event's" and the page title keeps its layout text.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			title.setText(b.getString("titlevalue", "Event's"));
		} else {
			title.setText("Event's");
		}
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		// setViewPager must come after the pager has its adapter, since the tabs are built from
		// the adapter's titles; setDistributeEvenly gives both tabs equal width.
		SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		mSlidingTabLayout.setDistributeEvenly(true);
		mSlidingTabLayout.setViewPager(mViewPager);

		ImageView imageViewStudent = (ImageView) findViewById(R.id.imgStu);
		Bitmap bmp = UtilityMethods.readFileFromMemory(this);
		imageViewStudent.setImageBitmap(bmp);

		TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);
		if (b != null) {
			pagetitle.setText(b.getString("titlevalue", "Event's"));
		}

		// Tapping the photo opens MyProfile with a push-left animation.
		imageViewStudent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(EventCalenderMain.this, MyProfile.class));
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});

		Button buttonBack = (Button) findViewById(R.id.Back);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without inflating anything gives an empty options menu.
		return true;
	}

	/** The two pages: 0 the yearly list, 1 the month grid. */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Any position other than 0 yields the month grid; with getCount at 2 that is only
			// position 1.
			return position == 0 ? new EventYearWise() : new Event();
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// These labels are the tab captions shown by the sliding tab strip.
			return position == 0 ? "YEARLY VIEW" : "MONTHLY VIEW";
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow finishes the activity, the same as the Back button.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
