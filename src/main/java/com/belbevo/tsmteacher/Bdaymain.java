/*
 * Shows birthdays as up to three swipeable tabs, each titled with a birth date, in a ViewPager
 * with a sliding tab strip. Before the pager gets its adapter, tabActivityWork reads up to three
 * DOB values from the local BDayTable through TSMDBManager into BdayTemp, BdayTemp1 and BdayTemp2.
 * It also stores them in the default shared preferences as dob1, dob2 and dob3.
 * SectionsPagerAdapter then derives the tab count and titles from those three fields and places
 * Child1, Child2 and Child3 in the tabs. The title text comes from the launching intent, and the
 * back view and the up arrow close the screen.
 */
package com.belbevo.tsmteacher;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.SlidingTabLayout;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.BDayBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

public class Bdaymain extends AppCompatActivity implements View.OnTouchListener {
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;
    LinearLayout headerlayout;
    ImageView imageViewStudent;
    TextView buttonBack;
    /**
     * Tab titles filled by tabActivityWork; a null or empty BdayTemp1 or BdayTemp2 lowers the tab
     * count in getCount.
     */
    String BdayTemp;
    String BdayTemp1;
    String BdayTemp2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.swipe_tab_main);

        View toolbarinclude = (View) findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbar_title=(TextView)toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title,this);

        // The optional "titlevalue" extra sets both titles, with "Birthday" as the fallback.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            toolbar_title.setText(extras.getString("titlevalue", "Birthday"));
        }else {
            toolbar_title.setText("Birthday");
        }

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // Must run before setAdapter below, because the pager calls getCount and getPageTitle as
        // soon as it gets the adapter, and both read the fields this call fills.
        tabActivityWork();
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setViewPager(mViewPager);

        // for getting profile pic in page title
        imageViewStudent = (ImageView) findViewById(R.id.imgStu);
        buttonBack = (Button) findViewById(R.id.Back);
        Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
        imageViewStudent.setImageBitmap(bitmap);

        TextView pagetitle=(TextView)findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle,this);

        headerlayout = (LinearLayout) findViewById(R.id.l2);


        if (extras != null) {
            pagetitle.setText(extras.getString("titlevalue", "Birthday"));
        }else {
            pagetitle.setText("Birthday");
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
                // Stop current activity
                finish();
            }
        });



    }

    /**
     * Returning false leaves every touch event to the view's own handling.
     */
    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        return false;
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // getCount stays between 1 and 3, so the pager asks only for positions 0 to 2 and this
            // null is not returned to it.
            Fragment fragment = null;
            switch (position){
                case 0:
                    fragment = new Child1();
                    break;
                case 1:
                    fragment = new Child2();
                    break;
                case 2:
                    fragment = new Child3();
                    break;

            }

            return fragment;
        }

        @Override
        public int getCount() {
            // The tab count follows which dates were found: 1 when BdayTemp1 is null or the ""
            // literal, 2 when BdayTemp2 is, and 3 otherwise. The == test matches the "" that
            // tabActivityWork assigns, because string literals are interned.
            int a;
            if (BdayTemp1 == null || BdayTemp1 == "") {
                System.out.println("return 1");
                a = 1;

            } else if ((BdayTemp2 == null || BdayTemp2 == "")) {
                a = 2;
                System.out.println("return 2");
            } else {
                a = 3;

                System.out.println("return 3");
            }
            return a;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each title is the matching DOB string read in tabActivityWork.
            switch (position) {
                case 0:
                    return BdayTemp;
                case 1:
                    return BdayTemp1;
                case 2:

                    return BdayTemp2;

            }
            return null;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @SuppressWarnings("static-access")
    public void tabActivityWork() {
        // All three start empty, so a date that no lookup finds stays "" and its tab is not
        // counted.
        BdayTemp = "";
        BdayTemp1 = "";
        BdayTemp2 = "";
        // The values go to the app's default shared preferences; the editor holds the puts until
        // commit at the end.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        SharedPreferences.Editor editor = prefs.edit();

        TSMDBManager tsmdbManager=new TSMDBManager(this);
        // After the reset above this check always passes; the first DOB comes from the first row
        // that fetchBDayInfo returns.
        if(BdayTemp.equals("")){
            BDayBean[] bDayBeen=tsmdbManager.fetchBDayInfo();
            // An empty table leaves BdayTemp empty, which skips both later lookups and leaves a
            // single tab.
            if(bDayBeen.length>0) {
                BDayBean bDay = bDayBeen[0];
                BdayTemp = bDay.getDOB();
                editor.putString("dob1", BdayTemp);
            }
        }

        if(!BdayTemp.equals("")){
            // The second date is the first row of a query for DOB values not equal to a parameter,
            // run with BdayTemp and BdayTemp1 as arguments.
            BDayBean[] bDayBeen= tsmdbManager.fetchBDayInfoWhere(BdayTemp,BdayTemp1,false,"select * from BDayTable where DOB!=?");
            if(bDayBeen.length>0) {
                BDayBean bDay = bDayBeen[0];
                BdayTemp1 = bDay.getDOB();
                editor.putString("dob2", BdayTemp1);
            }
        }

        // A third date is looked up only when a second one was found.
        if(!BdayTemp1.equals("")){
            // This is the same query with the same arguments as the second lookup; its first row
            // becomes BdayTemp2.
            BDayBean[] bDayBeen= tsmdbManager.fetchBDayInfoWhere(BdayTemp,BdayTemp1,false,"select * from BDayTable where DOB!=?");
            if(bDayBeen.length>0) {
                BDayBean bDay = bDayBeen[0];
                BdayTemp2 = bDay.getDOB();
                editor.putString("dob3", BdayTemp2);
            }
        }

        // commit writes every put above in one synchronous step.
        editor.commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        boolean returnStat;
        // The up arrow enabled in onCreate finishes the activity, like the back view.
        if (item.getItemId() == android.R.id.home) {
            finish();
            returnStat = true;
        } else {
            returnStat = super.onOptionsItemSelected(item);
        }

        return returnStat;

    }
}
