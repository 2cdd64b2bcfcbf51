/*
 * Shows a two-tab swipe screen of visitor lists under a custom toolbar. onCreate sets the toolbar
 * title from the "titlevalue" intent extra, gives a ViewPager its SectionsPagerAdapter and hands
 * that pager to a SlidingTabLayout so tabs and pages move together. The adapter supplies
 * ParentVisitors at position 0 and OtherVisitors at position 1, with matching tab labels. The
 * header image shows a bitmap read by UtilityMethods and opens MyProfile when tapped, while the
 * Back button and the toolbar up arrow both finish the activity.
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

public class Visitors extends AppCompatActivity {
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
        setContentView(R.layout.eventcalender_main);
        View toolbarinclude=(View)findViewById(R.id.toolbarinclude);
        final Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title=(TextView)toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title,this);
        // GET THE TITLE FOR ACTIVITY
        Bundle tbundle = getIntent().getExtras();
        if(tbundle != null){
            // The default is also used when the bundle exists but has no "titlevalue" key, so an
            // intent with other extras still gets a title.
            toolbar_title.setText(tbundle.getString("titlevalue", "Visitors"));
        }else{
            toolbar_title.setText("Visitors");
        }
        // This works only after setSupportActionBar, which makes getSupportActionBar return this
        // toolbar; the empty title keeps the action bar's own title from showing beside
        // toolbar_title.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Create the adapter that will return a fragment for each of the two
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // The pager gets its adapter before it is passed to the tab strip, so its pages exist when
        // the strip attaches.
        mViewPager.setAdapter(mSectionsPagerAdapter);
        SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setViewPager(mViewPager);
        imageViewStudent=(ImageView)findViewById(R.id.imgStu);
        buttonBack=(Button)findViewById(R.id.Back);
        Bitmap MyDownLoadBitmap = UtilityMethods.readFileFromMemory(Visitors.this);
        imageViewStudent.setImageBitmap(MyDownLoadBitmap);
        TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle, Visitors.this);
        // GET THE HEADER OF THE PAGE
        headerlayout=(LinearLayout)findViewById(R.id.l2);

        // Unlike the toolbar title, the page title is set only when extras exist; otherwise it
        // keeps its text from the layout.
        if(tbundle != null){
            pagetitle.setText(tbundle.getString("titlevalue", "Visitors"));
        }
//set onclick
        imageViewStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myprofile = new Intent(Visitors.this, MyProfile.class);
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
        // Returns true without adding any items, so the menu has no entries.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        boolean returnValue=true;
        switch(id){
            // The home id is the up arrow enabled in onCreate; it closes the screen like the Back
            // button, and the event is reported as handled.
            case android.R.id.home:
                finish();
                break;
            default:
                returnValue=super.onOptionsItemSelected(item);
        }
        return returnValue;
    }
    /**
     * A fixed two-page adapter; the positions in getItem and getPageTitle must stay aligned with
     * the count of 2.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {




        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when it has no cached fragment for the position;
         * any position other than 0 or 1 gives null, and getCount keeps the pager from asking for
         * one.
         */
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch(position){
                case 0:
                    fragment = new ParentVisitors();
                    break;
                case 1:
                    fragment = new OtherVisitors();
                    break;
            }
            return fragment;
        }



        public int getCount() {
            return 2;
        }

        /**
         * Any position other than 0 or 1 gives a null label.
         */
        public CharSequence getPageTitle(int position) {
            String PageTitle = null;
            switch (position) {
                case 0:
                    PageTitle = "PARENT VISITORS";
                    break;
                case 1:
                    PageTitle = "OTHER VISITORS";
                    break;
            }
            return PageTitle;
        }
    }


}
