/*
 * Hosts the remarks screen: a toolbar and header titled from the optional "titlevalue" intent
 * extra, and a two-page ViewPager with sliding tabs. Page 0 lists remarks (RemarksViewNew) and
 * page 1 creates one (RemarksCreateNew). The header back button and the toolbar's up arrow both
 * close the screen through finish().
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

public class Remarksmain extends AppCompatActivity {
    SectionsPagerAdapterNew msectionsPagerAdapterNew;
    ViewPager mViewPager;
    ImageView imageViewStudent;
    TextView buttonBack;
    LinearLayout headerlayout; 
    String themeVal;
    ThemeDataBean themeDataBean;
    CheckUserDBhandler checkUserDBhandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android throws if it is called
        // after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.eventcalender_main);
        View toolbarinclude=findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title = (TextView)toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title,this);
        // Without extras, or without the key, both titles read "Remarks".
        Bundle bunde = getIntent().getExtras();
        if(bunde != null)
            toolbar_title.setText(bunde.getString("titlevalue", "Remarks"));
        else
            toolbar_title.setText("Remarks");
        // Clears the action bar's own title so only the custom toolbar_title text shows, and
        // enables the up arrow handled in onOptionsItemSelected.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        themeDataBean = new ThemeDataBean();
        checkUserDBhandler = new CheckUserDBhandler(this);
        themeDataBean = checkUserDBhandler.fetchThemeValue();
        themeVal = themeDataBean.getThemeValue();
        msectionsPagerAdapterNew = new SectionsPagerAdapterNew(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(msectionsPagerAdapterNew);
        SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);
        // Links the tab strip to the pager after the pager's adapter is set.
        mSlidingTabLayout.setViewPager(mViewPager);
        imageViewStudent = (ImageView) findViewById(R.id.imgStu);
        // The Back view is cast to Button but stored as a TextView, which Button extends.
        buttonBack = (Button) findViewById(R.id.Back);
        // Shows the bitmap that UtilityMethods reads from local storage in the header image.
        Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
        imageViewStudent.setImageBitmap(bitmap);		
		
        TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle,this);
        headerlayout = (LinearLayout) findViewById(R.id.l2);
        if(bunde != null)
            pagetitle.setText(bunde.getString("titlevalue", "Remarks"));
        else
            pagetitle.setText("Remarks");
        imageViewStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) { 
                overridePendingTransition(R.anim.push_left_in, 0);
            }
        });

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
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
        boolean returnValue;
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the activity like the Back button; other items go to
            // the default handling.
            case android.R.id.home:
                this.finish();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    } 
	
	
	
	
	/*---------------------paging adapter class------------------------------*/
    public class SectionsPagerAdapterNew extends FragmentPagerAdapter {
        public SectionsPagerAdapterNew(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls getItem only when no fragment for that position exists yet in
         * the FragmentManager, so each tab's fragment is created once and then reused. getCount of
         * 2 limits positions to 0 and 1, so the null default is never returned.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new RemarksViewNew();
                    break;
                case 1:
                    fragment = new RemarksCreateNew();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Labels for the tabs, in the same order as getItem.
         */
        @Override
        public CharSequence getPageTitle(int position) {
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
