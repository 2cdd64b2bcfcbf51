/*
 * Shows an events screen with two swipeable pages, a yearly and a monthly view, held in a
 * ViewPager that is linked to a SlidingTabLayout for tab headers. The toolbar title and the page
 * title both come from the "titlevalue" extra. A stored bitmap is shown in an image view that
 * opens MyProfile when tapped. The Back view and the toolbar's up arrow both finish the activity.
 */
package com.belbevo.tsmmanagement;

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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.Main.MyProfile;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.SlidingTabLayout;
import com.belbevo.appglobaldata.UtilityMethods;

@SuppressWarnings("deprecation")
public class AdminEventCalenderMain extends AppCompatActivity {

	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;
	ImageView imageViewStudent;
	TextView buttonBack;
	LinearLayout headerlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be requested before setContentView, since Android rejects window feature requests
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.eventcalender_main);

		View toolbarinclude = (View) findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		// The getSupportActionBar() calls below depend on this toolbar having been installed as
		// the action bar first.
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) toolbarinclude
				.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, AdminEventCalenderMain.this);
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			// Bundle.getString with a default returns "Event's" when the key is absent or maps to
			// null.
			String titleName = extras.getString("titlevalue",
					"Event's");
			toolbar_title.setText(titleName);
		} else {
			toolbar_title.setText("Event's");
		}
		// Clears the built-in action bar title so only the custom toolbar_title text shows.
		getSupportActionBar().setTitle("");
		// Shows the up arrow, whose click reaches onOptionsItemSelected as android.R.id.home.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mSectionsPagerAdapter = new SectionsPagerAdapter(
				getSupportFragmentManager());

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		mSlidingTabLayout.setDistributeEvenly(true);
		mSlidingTabLayout.setViewPager(mViewPager);

		imageViewStudent = (ImageView) findViewById(R.id.imgStu);
		buttonBack = (Button) findViewById(R.id.Back);
		Bitmap imageStudent = UtilityMethods
				.readFileFromMemory(AdminEventCalenderMain.this);
		imageViewStudent.setImageBitmap(imageStudent);
		TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, AdminEventCalenderMain.this);
		
		headerlayout = (LinearLayout) findViewById(R.id.l2);
		// Without extras the page title keeps whatever text the layout gives it, unlike the
		// toolbar title, which falls back to "Event's".
		if (extras != null) {
			String titleName = extras.getString("titlevalue",
					"Event's");
			pagetitle.setText(titleName);
		}

		imageViewStudent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent Myprofile = new Intent(AdminEventCalenderMain.this,
						MyProfile.class);
				startActivity(Myprofile);
				// Sets push_left_in as the entering animation; 0 means no exit animation for this
				// screen.
				overridePendingTransition(R.anim.push_left_in, 0);

			}
		});

		buttonBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu resource is inflated, so the toolbar carries no option items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isHome = false;
		// Handle action bar uses the up/home button
		if (item.getItemId() == android.R.id.home) {
			finish();
			isHome = true;
		} else
			isHome = super.onOptionsItemSelected(item);
		return isHome;
	}

	/**
	 * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem is called
	 * only when a page's fragment does not exist yet.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			// Only positions 0 and 1 produce a fragment; getCount returning 2 keeps the pager to
			// those positions.
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = new AdminEventYearWise();
				break;

			case 1:
				fragment = new CalendarMain();
				break;
			default:
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Position 0 is the yearly tab and 1 the monthly tab, matching getItem; any other
			// position gets a null title.
			String title = null;
			switch (position) {
			case 0:
				title = "YEARLY VIEW";
				break;

			case 1:
				title = "MONTHLY VIEW";
				break;
			default:
				break;
			}
			return title;

		}

	}
}
