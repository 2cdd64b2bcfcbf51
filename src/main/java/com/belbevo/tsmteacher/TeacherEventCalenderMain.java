/*
 * Shows a teacher's event calendar as two swipeable tabs: a yearly list built by
 * TeacherEventYearWise and a monthly view built by CalendarMain. onCreate sets up the custom
 * toolbar, whose title comes from the "titlevalue" intent extra or falls back to "Event's". It
 * then attaches SectionsPagerAdapter to the ViewPager and hands that pager to the
 * SlidingTabLayout, which reads its tab labels from getPageTitle. The toolbar's home arrow and the
 * Back button both close the activity.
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

public class TeacherEventCalenderMain extends AppCompatActivity {

    LinearLayout headerlayout;
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;
    ImageView imageViewStudent;
    TextView buttonBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if they are
        // requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.eventcalender_main);

        View inc = findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) inc.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView title = (TextView) inc.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(title, this);
        Bundle b = getIntent().getExtras();
        if(b!=null){
            title.setText(b.getString("titlevalue","Event's"));
        }else {
            title.setText("Event's");
        }
        // The action bar's own title is blanked so that only the custom toolbar_title text
        // appears.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter has to be on the pager before setViewPager below, because the tab strip
        // builds one tab per page from it.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        // Tabs share the strip width equally instead of sizing to their labels.
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setViewPager(mViewPager);
        imageViewStudent = (ImageView)findViewById(R.id.imgStu);
        buttonBack = (Button)findViewById(R.id.Back);

        // The bitmap returned by UtilityMethods.readFileFromMemory is shown as the header picture.
        Bitmap bmp = UtilityMethods.readFileFromMemory(TeacherEventCalenderMain.this);
        imageViewStudent.setImageBitmap(bmp);

        TextView pagetitle = (TextView)findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle, this);
        headerlayout = (LinearLayout) findViewById(R.id.l2);

        // Without extras the page title keeps the text the layout gives it.
        if(b!=null){
            pagetitle.setText(b.getString("titlevalue","Event's"));
        }

        imageViewStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.push_left_in, 0);
            }
        });

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherEventCalenderMain.this.finish();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated, so the options menu has no items of its own.
        return true;
    }

    /**
     * Creates the tab fragments on demand; FragmentPagerAdapter keeps each created fragment in the
     * FragmentManager, so getItem is normally called only the first time a position is needed.
     * getCount must agree with the cases in getItem and getPageTitle, because a position with no
     * case yields null.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new TeacherEventYearWise();
                    break;
                case 1:
                    fragment = new CalendarMain();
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
            String title = null;
            switch (position) {
                case 0:
                    title = "YEARLY VIEW";
                    break;
                case 1:
                    title = "MONTHLY VIEW";
                    break;
            }
            return title;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isDone = false;
        int id = item.getItemId();
        // android.R.id.home is the toolbar's up arrow enabled in onCreate; it closes this screen,
        // and every other item goes to the default handling.
        if (id == android.R.id.home) {
            finish();
            isDone = true;
        } else {
            isDone = super.onOptionsItemSelected(item);
        }
        return isDone;
    }

}
