/*
 * Shows the teacher's leave screen as two swipe tabs under a custom toolbar, with MyLeaves at
 * position 0 and MyTeamLeaves at position 1. The tabs come from SectionsPagerAdapter and are
 * joined to a SlidingTabLayout through the ViewPager. The toolbar and page titles come from the
 * "titlevalue" intent extra, with fixed fallbacks. The header image shows a bitmap read by
 * UtilityMethods and opens MyProfile when tapped, while the Back button and the toolbar up arrow
 * finish the activity. ApplyLeave opens this screen after a leave request succeeds.
 */
package com.belbevo.tsmteacher;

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

public class ApplyLeaveMain extends AppCompatActivity {
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;
    TextView buttonBack;
    ImageView imageViewStudent;
    LinearLayout headerlayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.swipe_tab_main);
        View toolbarinclude=(View)findViewById(R.id.toolbarinclude);
        final Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title=(TextView)toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title,this);
        // GET THE TITLE FOR ACTIVITY
        Bundle tbundle = getIntent().getExtras();
        if(tbundle != null){
            // "My Leave" is used both when there are no extras and when the extras lack the
            // "titlevalue" key.
            toolbar_title.setText(tbundle.getString("titlevalue", "My Leave"));
        }else{
            toolbar_title.setText("My Leave");
        }
        // This works only after setSupportActionBar; the empty title leaves toolbar_title as the
        // only visible title.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Create the adapter that will return a fragment for each of the two
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter is set before the pager is handed to the tab strip, so the strip attaches to
        // a pager that already has pages.
        mViewPager.setAdapter(mSectionsPagerAdapter);
        SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setViewPager(mViewPager);
        imageViewStudent=(ImageView)findViewById(R.id.imgStu);
        buttonBack=(Button)findViewById(R.id.Back);
        Bitmap MyDownLoadBitmap = UtilityMethods.readFileFromMemory(ApplyLeaveMain.this);
        imageViewStudent.setImageBitmap(MyDownLoadBitmap);
        TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle, ApplyLeaveMain.this);
        // GET THE HEADER OF THE PAGE
        headerlayout=(LinearLayout)findViewById(R.id.l2);

        // The fallback here is "My Leaves", not the toolbar's "My Leave"; with no extras at all,
        // the page title keeps its text from the layout.
        if(tbundle != null){
            pagetitle.setText(tbundle.getString("titlevalue", "My Leaves"));
        }
//set onclick
        imageViewStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myprofile = new Intent(ApplyLeaveMain.this, MyProfile.class);
                startActivity(myprofile);
                // An exit animation of 0 means only the incoming profile screen slides in.
                overridePendingTransition(R.anim.push_left_in,0);
            }
        });
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the menu has no entries.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        boolean returnValue=true;
        switch(id){
            // The up arrow enabled in onCreate closes the screen like the Back button, and the
            // event is reported as handled.
            case android.R.id.home:
                finish();
                break;
            default:
                // Any other item goes to the superclass, and its result is returned unchanged.
                returnValue=super.onOptionsItemSelected(item);
        }
        return returnValue;
    }
    /**
     * Only two fragments are displayed here.
     * */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {


        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Two fragments are declared here.
         * */
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a position only when it has no cached fragment for it;
            // any position other than 0 or 1 gives null.
            Fragment fragment = null;
            switch(position){
                case 0:
                    fragment = new MyLeaves ();
                    break;
                case 1:
                    fragment = new MyTeamLeaves();
                    break;
            }
            return fragment;
        }



        /**
         * This count must match the cases in getItem and getPageTitle; a larger count without new
         * cases would hand the pager a null fragment.
         */
        public int getCount() {
            return 2;
        }

        /**
         * Titles of the two fragments are displayed here.
         * */
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 or 1 gives a null label.
            String PageTitle = null;
            switch (position) {
                case 0:
                    PageTitle = "MY LEAVE";
                    break;
                case 1:
                    PageTitle = "TEAM LEAVE";
                    break;
            }
            return PageTitle;
        }
    }


}
