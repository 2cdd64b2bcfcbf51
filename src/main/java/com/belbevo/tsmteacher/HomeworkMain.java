/*
 * Shows a two-tab homework screen whose tabs are a VIEW page (HomeWorkNewView) and a CREATE page
 * (HomeworkForm), supplied by the inner SectionsPagerAdapter. onCreate sets up a toolbar and a
 * header; both their titles come from the launching intent's "titlevalue" extra, or "Homework"
 * when that is absent. The pager gets its adapter first, and is then handed to a SlidingTabLayout
 * that spreads the tabs evenly. The toolbar's up arrow and the header's Back button both close the
 * activity.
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
import com.belbevo.beanclasses.ThemeDataBean;
import com.belbevo.database.CheckUserDBhandler;

public class HomeworkMain extends AppCompatActivity {

    LinearLayout headerlayout;
    TextView buttonBack;
    ImageView imageViewStudent;
    CheckUserDBhandler checkUserType;
    ThemeDataBean themeDataBean;
    String themeVal;
 
    SectionsPagerAdapter mSectionsPagerAdapter;
 
    ViewPager mViewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws,
        // so this order is fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.homework_main);


        View toolbarinclude = findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
        // Making this toolbar the support action bar is what lets getSupportActionBar() below
        // return it rather than null.
        setSupportActionBar(toolbar);
        TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, HomeworkMain.this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString with a default returns "Homework" when the key is missing or mapped to
            // null, so the title is never left blank by the extras.
            toolbar_title.setText(bundle.getString("titlevalue", "Homework"));
        } else {
            toolbar_title.setText("Homework");
        }
        // The built-in title is emptied so only the custom toolbar_title text shows.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
 
        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Assign the SlidingTabLayout View
        SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        // Spread the tabs evenly
        mSlidingTabLayout.setDistributeEvenly(true);
        // Attach the view pager to the tab strip
        mSlidingTabLayout.setViewPager(mViewPager);
 

        // set the icon
        imageViewStudent = (ImageView) findViewById(R.id.imgStu);
        // The view with id Back is cast to Button and kept in a TextView field, which works
        // because Button extends TextView.
        buttonBack = (Button) findViewById(R.id.Back);

        Bitmap studentImage = UtilityMethods.readFileFromMemory(HomeworkMain.this);
        imageViewStudent.setImageBitmap(studentImage);

        TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle, HomeworkMain.this);
        headerlayout = (LinearLayout) findViewById(R.id.l2);
        // set the page title
        Bundle bundleValue = getIntent().getExtras();
        if (bundleValue != null) {
            pagetitle.setText(bundleValue.getString("titlevalue", "Homework"));
        } else {
            pagetitle.setText("Homework");
        }

        imageViewStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkMain.this.overridePendingTransition(R.anim.push_left_in, 0);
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
        return true;
    }
 
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // android.R.id.home is the up arrow enabled in onCreate; handling it here returns true so
        // the event counts as consumed.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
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
            // Each page request creates a fresh DB handler and reloads the theme into the
            // activity's fields before choosing the fragment.
            checkUserType = new CheckUserDBhandler(HomeworkMain.this);
            /*fetching theme info from db*/
            themeDataBean = new ThemeDataBean();
            themeDataBean = checkUserType.fetchThemeValue();
            themeVal = themeDataBean.getThemeValue();
 
            // Positions other than 0 and 1 leave this null; the pager only asks for positions
            // below getCount().
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new HomeWorkNewView();
                    break;
                case 1:
                    fragment = new HomeworkForm();
                    break;

            }
            return fragment;
        }
 
        @Override
        public int getCount() {
            // Must equal the number of cases handled in getItem and getPageTitle, or the pager
            // would receive a null fragment.
            return 2;
        }
 
        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gives "VIEW" and 1 gives "CREATE"; any other position returns null.
            String title = null;
            switch (position) {
                case 0:
                    title = "VIEW";
                    break;
                case 1:
                    title = "CREATE";
                    break;

            }
            return title;
        }
    }

}
