/*
 * Activity that hosts three swipeable tabs (inbox, outbox, compose) through a ViewPager linked to
 * a SlidingTabLayout. Its header shows a profile image that opens the profile screen, a back
 * button, and a title taken from the launching intent. It also receives multi-selection results
 * and replaces the stored multi-communication rows with the latest selection.
 */
package com.belbevo.tsmmanagement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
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
import com.belbevo.beanclassesteacher.CommunicationMultiSelectionBean;
import com.belbevo.customspinner.MultiSelectionSpinner;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import java.util.List;

public class Communication1 extends FragmentActivity implements
		MultiSelectionSpinner.OnMultipleItemsSelectedListener {
	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;
	ImageView imageViewStudent;
	LinearLayout headerlayout;
	TSMDBManagerManagent managent;
	TextView buttonBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.swipe_tab_main);

		// Pages are managed through the support fragment manager because the tab fragments are
		// support-library Fragments.
		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		final SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		// Tabs share the header width equally instead of sizing to their titles.
		mSlidingTabLayout.setDistributeEvenly(true);
		mSlidingTabLayout.setViewPager(mViewPager);

		imageViewStudent = (ImageView) findViewById(R.id.imgStu);
		buttonBack = (Button) findViewById(R.id.Back);
		// The header image is a bitmap read from device storage by the utility class, not from a
		// resource.
		Bitmap bitmap = UtilityMethods.readFileFromMemory(Communication1.this);
		imageViewStudent.setImageBitmap(bitmap);

		TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
		headerlayout = (LinearLayout) findViewById(R.id.l2);

		// The title comes from the "titlevalue" extra; with no extras or no such key it falls back
		// to "Communicate".
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String value = extras.getString("titlevalue", "Communicate");
			pagetitle.setText(value);
		} else {
			pagetitle.setText("Communicate");
		}

		imageViewStudent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						Communication1.this, MyProfile.class);
				startActivity(intent);

				// Only an enter animation is given; 0 means the outgoing screen has no exit
				// animation.
				Communication1.this.overridePendingTransition(R.anim.push_left_in, 0);
			}
		});

		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Communication1.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			// Positions 0 to 2 map to inbox, outbox and compose; getCount returns 3, so the pager
			// never asks for any other position.
			switch (position) {
			case 0:
				fragment = new Communication();
				break;
			case 1:
				fragment = new CommunicationOutbox();
				break;
			case 2:
				fragment = new WriteToTeacher();
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			String name = null;
			switch (position) {
			case 0:
				name = "INBOX";
				break;
			case 1:
				name = "OUTBOX";
				break;
			case 2:
				name = "COMPOSE";
				break;
			}
			return name;
		}
	}

	@Override
	public void selectedIndices(List<Integer> indices) {

	}

	@Override
	public void selectedStrings(List<CommunicationMultiSelectionBean> strings) {
		// The table is cleared before inserting, so the stored rows are always exactly the last
		// selection made.
		managent = new TSMDBManagerManagent(Communication1.this);
		managent.deleteFromMulticommtable();
		managent.addMulticomm(strings);
	}
}
