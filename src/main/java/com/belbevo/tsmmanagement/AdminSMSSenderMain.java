/*
 * Sets up the SMS screen. The toolbar and page title come from the "titlevalue" extra, falling
 * back to "Send SMS". A ViewPager shows two tabs through SectionsPagerAdapter, with a
 * SlidingTabLayout strip whose tabs share the width evenly. The profile image, read from stored
 * memory, opens MyProfile, and the back control closes the screen.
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
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.Main.MyProfile;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.SlidingTabLayout;
import com.belbevo.appglobaldata.UtilityMethods;

public class AdminSMSSenderMain extends AppCompatActivity {
	/**
	 * Declared as TextView but holds the Button found by R.id.Back, which fits because Button
	 * extends TextView.
	 */
	TextView buttonBack;
	LinearLayout headerlayout;
	ImageView imageViewStudent;
	
	SectionsPagerAdapter mSectionsPagerAdapter;

	ViewPager mViewPager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.eventcalender_main);
		Toolbar toolbar;
		final View include = findViewById(R.id.toolbarinclude);
		toolbar = (Toolbar) include.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) include
				.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, this);
		Bundle getBundle = this.getIntent().getExtras();
		if (getBundle != null)
			toolbar_title.setText(getBundle.getString("titlevalue",
					"Send SMS"));
		else
			toolbar_title.setText("Send SMS");
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	
		

		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

	
		// Set up the ViewPager with the sections adapter.
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		mSlidingTabLayout.setDistributeEvenly(true);
		// The tab strip is bound to the pager that already has the sections adapter, so its tabs
		// follow the adapter's pages.
		mSlidingTabLayout.setViewPager(mViewPager);

	

		imageViewStudent = (ImageView) findViewById(R.id.imgStu);
		buttonBack = (Button) findViewById(R.id.Back);
		// The bitmap comes from UtilityMethods.readFileFromMemory and is shown as the user's
		// image.
		Bitmap bitmapImage = UtilityMethods.readFileFromMemory(this);
		imageViewStudent.setImageBitmap(bitmapImage);
		TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);
		headerlayout = (LinearLayout) findViewById(R.id.l2);
		if (getBundle != null)
			pagetitle.setText(getBundle.getString("titlevalue",
					"Send SMS"));
		else
			pagetitle.setText("Send SMS");
		
		
		imageViewStudent.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(AdminSMSSenderMain.this, MyProfile.class);
				startActivity(intent);
				// Only an enter animation is given; 0 means the outgoing screen gets none.
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});
		buttonBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;

	}

	
	

	/**
	 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
	 * one of the sections/tabs/pages.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			
			switch (position) {
			case 0:
				return new SmsSavedFragment();
			case 1:
				return new SmsNewFragment();
			}
					
				return null;
		}

		@Override
		public int getCount() {
			// saved and new SMS pages
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles follow the same order as getItem, so tab 0 reads "SAVED SMS" above the
			// saved-SMS fragment.
			switch (position) {
			case 0:
				return "SAVED SMS";
			case 1:
				return "NEW SMS";
			
			}
			return null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bResult = true;
		// The toolbar's up arrow closes the activity; other items go to the default handling.
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else
			bResult = super.onOptionsItemSelected(item);
		return bResult;
	}
}
