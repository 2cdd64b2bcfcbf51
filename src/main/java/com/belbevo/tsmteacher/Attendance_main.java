/*
 * Hosts the attendance screen: a toolbar and a header whose title comes from the launching intent,
 * above a ViewPager with two swipeable tabs. SectionsPagerAdapter supplies AttendanceTeacherView
 * as the "VIEW" tab and AttendanceTeacherCreate as the "CREATE/UPDATE" tab. SlidingTabLayout draws
 * the tab strip from the pager's titles. The header's back view and the toolbar's up arrow both
 * finish the activity.
 */
package com.belbevo.tsmteacher;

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

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.SlidingTabLayout;
import com.belbevo.appglobaldata.UtilityMethods;

@SuppressWarnings("deprecation")
public class Attendance_main extends AppCompatActivity {
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;
    LinearLayout headerlayout;
    ImageView imageViewStudent;
    TextView buttonBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; the framework rejects it after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.eventcalender_main);


        View toolbarinclude=(View)findViewById(R.id.toolbarinclude);
        Toolbar toolbar =(Toolbar)toolbarinclude.findViewById(R.id.toolbar);
        // The action bar's own title is blanked below, so the custom toolbar_title view carries
        // the text.
        setSupportActionBar(toolbar);

        TextView toolbar_title=(TextView)toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title,this);

        // The optional "titlevalue" extra sets both titles; with no extras, or with no such key,
        // both read "Attendance".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            toolbar_title.setText(extras.getString("titlevalue", "Attendance"));
        }else {
            toolbar_title.setText("Attendance");
        }

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);
        // The tab strip is bound after the pager has its adapter, because it reads the page count
        // and the titles from that adapter.
        mSlidingTabLayout.setViewPager(mViewPager);

        // for getting profile pic in page title
        imageViewStudent = (ImageView) findViewById(R.id.imgStu);
        // The Back view is cast to Button and stored in a TextView field; Button extends TextView,
        // so the assignment holds.
        buttonBack = (Button) findViewById(R.id.Back);

        // The profile picture is read from storage by UtilityMethods and shown in the header.
        Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
        imageViewStudent.setImageBitmap(bitmap);

        TextView pagetitle=(TextView)findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle,this);

        headerlayout = (LinearLayout) findViewById(R.id.l2);

        if (extras != null) {
            pagetitle.setText(extras.getString("titlevalue", "Attendance"));
        }else {
            pagetitle.setText("Attendance");
        }

        buttonBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stop current activity
                finish();
            }
        });



    }

    /**
     * FragmentPagerAdapter keeps each fragment it creates in the FragmentManager, so getItem runs
     * once per position and later swipes reuse that fragment.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Only positions 0 and 1 are requested, matching getCount; any other position would
            // return null.
            Fragment fragment = null;
            switch (position)
            {
                case 0:
                    fragment = new AttendanceTeacherView();
                    break;
                case 1:
                    fragment = new AttendanceTeacherCreate();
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
            switch (position) {
                case 0:
                    return "VIEW";
                case 1:
                    return "CREATE/UPDATE";
            }
            return null;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true without inflating anything keeps the options menu empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        boolean returnStat = false;
        // android.R.id.home is the up arrow enabled in onCreate; it closes the screen the same way
        // as the back view.
        if (item.getItemId() == android.R.id.home) {
            finish();
            returnStat = true;
        } else {
            returnStat = super.onOptionsItemSelected(item);
        }

        return returnStat;

    }

}
