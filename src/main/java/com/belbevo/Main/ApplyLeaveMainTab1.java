/*
 * Hosts a two-page swipe screen for leaves. A ViewPager fed by the inner SectionsPagerAdapter
 * shows MyLeavesExpend on the first tab and ApplyLeave on the second, and SlidingTabLayout labels
 * the tabs from the adapter's page titles. onCreate titles both the toolbar and a second header
 * from the optional "titlevalue" intent extra, falling back to "Leaves", and shows the stored
 * student image in the header. Tapping the image opens MyProfile, while the back control and the
 * toolbar up arrow both close the screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.appglobaldata.SlidingTabLayout;
import com.belbevo.appglobaldata.UtilityMethods;

public class ApplyLeaveMainTab1 extends AppCompatActivity {
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;
    ImageView imageViewStudent;
    TextView buttonBack;
    LinearLayout headerlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.swipe_tab_main);

        //----------------------Toolbar setup-----------------------------
        View toolbarinclude = (View) findViewById(R.id.toolbarinclude);
        // The toolbar and its title are looked up inside the included toolbar view rather than
        // across the whole activity layout.
        Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, ApplyLeaveMainTab1.this);

        // getString with a default covers a bundle that exists but lacks "titlevalue", which still
        // gives "Leaves"; the else branch covers an intent with no extras at all.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            toolbar_title.setText(extras.getString("titlevalue","Leaves"));
        } else {
            toolbar_title.setText("Leaves");
        }



        // The action bar's own title is blanked so that only toolbar_title shows; the up arrow it
        // enables reports android.R.id.home to onOptionsItemSelected.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Intialization of the tab menu
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        // Make the tabs have an equal width to fill the entire space available
        mSlidingTabLayout.setDistributeEvenly(true);
        // Associate the SlidingTabLayout with the ViewPager
        mSlidingTabLayout.setViewPager(mViewPager);

        imageViewStudent = (ImageView) findViewById(R.id.imgStu);
        // Button is a subclass of TextView, so the TextView-typed field can hold the Back view;
        // only its click listener is used.
        buttonBack=(Button) findViewById(R.id.Back);
        Bitmap bitmap= UtilityMethods.readFileFromMemory(ApplyLeaveMainTab1.this);
        imageViewStudent.setImageBitmap(bitmap);
        TextView pagetitle=(TextView) findViewById(R.id.pagetitle);
        headerlayout =(LinearLayout) findViewById(R.id.l2);

        // The header follows the same title rule as the toolbar, so both always show the same
        // text.
        if (extras != null) {
            pagetitle.setText(extras.getString("titlevalue","Leaves"));
        } else {
            pagetitle.setText("Leaves");
        }

        UtilityMethods.textFontsTitle(pagetitle, ApplyLeaveMainTab1.this);


        imageViewStudent.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {


                // MyProfile is started on top of this screen, which stays in the back stack;
                // passing 0 as the exit animation gives this screen no exit animation.
                Intent intent = new Intent(ApplyLeaveMainTab1.this, MyProfile.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);

            }
        });

        buttonBack.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Finishing returns the user to whichever activity started this screen.
                ApplyLeaveMainTab1.this.finish();

            }
        });




    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the options menu empty, while the
        // toolbar still shows the up arrow.
        return true;
    }


    /**
     * On selecting action bar icons
     * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {

            // ----------------------------------------------------------
            case android.R.id.home:
                // home is the id sent by the up arrow that setDisplayHomeAsUpEnabled turned on.
                this.finish();
                return true;

            // ----------------------------------------------------------
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A {@link android.support.v4.app.FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter keeps the fragments it creates in the given manager and calls
         * getItem only for a page that has no fragment yet.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment fragment = null;
            // Any position other than 0 or 1 would leave fragment null, but getCount limits the
            // pager to two pages, so only those two positions are requested.
            switch (position) {
                case 0:
                    fragment = new MyLeavesExpend();
                    break;
                case 1:
                    fragment = new ApplyLeave();
                    break;

            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;
            // SlidingTabLayout reads these strings as tab labels; the positions match getItem, so
            // tab 0 "MY LEAVE" sits over MyLeavesExpend.
            switch (position) {
                case 0:
                    title = "MY LEAVE";
                    break;
                case 1:
                    title = "APPLY LEAVE";
                    break;
            }
            return title;
        }
    }
}
