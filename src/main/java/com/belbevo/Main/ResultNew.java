/*
 * Shows the stored result entries as pages of a ViewPager, one fragment per entry, with a circle
 * page indicator and a zoom-out slide animation. onCreate sets up the toolbar and views, then
 * prepareListData loads the rows into resultBeen and copies each name and path into parallel
 * arrays. onCreate builds the fragments and attaches the adapter only when flag reports that rows
 * exist. The toolbar's home button and the Back button both finish the activity.
 */
package com.belbevo.Main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.adapters.SimpleFragmentAdapter;
import com.belbevo.adapters.SimpleFragmentResult;
import com.belbevo.appglobaldata.CustomCircleIndicator;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.ResultBean;
import com.belbevo.database.SchoolManagerDBhandler;
import com.eftimoff.viewpagertransformers.ZoomOutSlideTransformer;

/**
 * This is Result viewpager class which is used to show Student's Result List.
 *
 */


public class ResultNew extends AppCompatActivity {

    private ViewPager mViewPager;
    private CustomCircleIndicator extensiblePageIndicator;
    FrameLayout frameLayout;
    private SimpleFragmentAdapter mSimpleFragmentAdapter;

    /**
     * Kept as a field because onCreate loops over its length after prepareListData returns.
     */
    ResultBean[] resultBeen;
    String[] resultName;
    String[] resultPath;
    /**
     * Set by prepareListData; when false, resultBeen is empty and no pager adapter is attached.
     */
    boolean flag = true;

    TextView pagetitle;
    Button bacButton;
    ImageView noDataAchievment;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.result_new1);


        View inc2 = findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) inc2.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title = (TextView) inc2.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, ResultNew.this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The title falls back to "Results" whether the extra or the whole bundle is missing.
            toolbar_title.setText(extras.getString("titlevalue", "Results"));
        } else {
            toolbar_title.setText("Results");
        }
        // The action bar's own title is blanked so only the custom toolbar_title text shows.
        getSupportActionBar().setTitle("");

        // Display back button in logo
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        extensiblePageIndicator = (CustomCircleIndicator) findViewById(R.id.flexibleIndicator);
        frameLayout = (FrameLayout) findViewById(R.id.main_content);
        // The adapter exists before the data loads; fragments are added to it only when rows
        // exist.
        mSimpleFragmentAdapter = new SimpleFragmentAdapter(getSupportFragmentManager());

        bacButton = (Button) findViewById(R.id.Back);
        noDataAchievment = (ImageView) findViewById(R.id.noDataAchievment);
        pagetitle = (TextView) findViewById(R.id.pagetitle);

        UtilityMethods.textFontsTitle(pagetitle, ResultNew.this);

        if (extras != null) {
            pagetitle.setText(extras.getString("titlevalue", "Result"));
        }

        //Initializing the list which containing the Result Items
        this.prepareListData();

        // Must follow prepareListData, which fills the arrays read here; with no rows the pager
        // gets no adapter and the placeholder image shows instead.
        if (flag) {
            for (int i = 0; i < resultBeen.length; i++) {
                System.out.println("strings.length= " + resultBeen.length);

                // Each fragment gets the name and path at the same index, so page i shows database
                // row i.
                mSimpleFragmentAdapter.addFragment(SimpleFragmentResult.newInstance(ResultNew.this, resultName[i], resultPath[i]));
            }

            mViewPager = (ViewPager) findViewById(R.id.container);
            mViewPager.setAdapter(mSimpleFragmentAdapter);
            // The first argument reverses the drawing order of pages while the transformer
            // animates them.
            mViewPager.setPageTransformer(true, new ZoomOutSlideTransformer());
            extensiblePageIndicator.setViewPager(mViewPager);


        }

        bacButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultNew.this.finish();
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * This method will get Result List data from database and put it in the adapter.
     */

    private void prepareListData() {

        // Visibility is reset to the has-data state before loading, so only the empty branch
        // changes it.
        frameLayout.setVisibility(View.VISIBLE);
        noDataAchievment.setVisibility(View.GONE);

        SchoolManagerDBhandler SchoolManagerDBhandlerObj = new SchoolManagerDBhandler(this);
        // The handler is closed right after this single query.
        resultBeen = SchoolManagerDBhandlerObj.fetchResultData();
        SchoolManagerDBhandlerObj.close();

        if (resultBeen.length > 0) {
            flag = true;
            resultName = new String[resultBeen.length];
            resultPath = new String[resultBeen.length];

            for (int i = 0; i < resultBeen.length; i++) {
                ResultBean resultBeanObject = new ResultBean();
                resultBeanObject = resultBeen[i];

                resultName[i] = resultBeanObject.getResultName();
                resultPath[i] = resultBeanObject.getResultPath();
            }

        } else {

            frameLayout.setVisibility(View.GONE);
            noDataAchievment.setVisibility(View.VISIBLE);

            flag = false;
        }
    }
}
