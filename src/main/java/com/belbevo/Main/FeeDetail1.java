/*
 * Shows the student's fee installments as swipeable pages, one SimpleFragmentFeeDetail per
 * installment row read through SchoolManagerDBhandler. onCreate first calls prepareListData, which
 * copies each row into parallel arrays and takes a reference date. onCreate then works out, for
 * each installment, how much is still owed from earlier ones and passes that with the row's values
 * to its page. The pages go into a ViewPager with a zoom-out transition and a circle indicator;
 * the back button and the toolbar's up arrow both close the screen.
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
import com.belbevo.adapters.SimpleFragmentFeeDetail;
import com.belbevo.appglobaldata.CustomCircleIndicator;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.FeeInfoBeanNew;
import com.belbevo.database.SchoolManagerDBhandler;
import com.eftimoff.viewpagertransformers.ZoomOutSlideTransformer;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FeeDetail1 extends AppCompatActivity {
    /**
     * Parallel arrays filled by prepareListData, indexed by installment position in the order the
     * handler returns the rows.
     */
    FeeInfoBeanNew[] feeInfoBeansArr;
    String[] fee_installment_array;
    float[] payablefee;
    String[] installment_intimate_date;
    String[] installmentname;
    float[] totalpaidfee;
    float[] totalpayablefee;
    Button bacButton;
    private ViewPager mViewPager;
    private SimpleFragmentAdapter mSimpleFragmentAdapter;
    private CustomCircleIndicator circleIndicator;
    FrameLayout frameLayout;
    TextView  pagetitle;
    ImageView noDataAchievment;
    /**
     * This flag is never changed in this class, so the pager is set up even with no rows; the loop
     * then simply adds no pages.
     */
    boolean flag = true;


    /**
     * This dd-MM-yyyy date stands in for today. It is taken from the updatedOn value of the last
     * stored row, not from the device clock.
     */
    String todayDate;

    DecimalFormat formatter = new DecimalFormat("#0.00");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.fee_detail_new);

        View toolbarinclude=findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, this);
        toolbar_title.setText("Fee Details");
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        circleIndicator = (CustomCircleIndicator) findViewById(R.id.flexibleIndicator);

        frameLayout = (FrameLayout) findViewById(R.id.main_content);
        mSimpleFragmentAdapter = new SimpleFragmentAdapter(getSupportFragmentManager());

        bacButton = (Button) findViewById(R.id.Back);
        noDataAchievment = (ImageView) findViewById(R.id.noDataAchievment);

        pagetitle = (TextView) findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle, this);
        pagetitle.setText("Fee Detail");

        prepareListData();

        if (flag) {

            // Entries default to 0, so the first installment, and any installment whose date has
            // not passed, gets a pending amount of 0.
            float[] pending = new float[feeInfoBeansArr.length];

            for (int i = 0; i < feeInfoBeansArr.length; i++) {

                float totalpendingfee = 0;
                Date currentDate = getDate(todayDate);
                Date instalmentDate = getDate(installment_intimate_date[i]);

                // Once an installment date has passed, sum the payable fees of all earlier installments
                if (i != 0) {
                    // getDate returns null for an unparsable date, so such an installment gets
                    // no pending amount.
                    if (currentDate != null && instalmentDate != null
                            && currentDate.compareTo(instalmentDate) > 0) {

                        // The reference date must be strictly later than the installment date.
                        // Example: payable fees of 1000, 1500 and 2000, with the third date
                        // passed, give pending[2] = 1000 + 1500 = 2500; the third installment's
                        // own fee is not added.
                        for (int f = 0; f < i; f++) {

                            totalpendingfee += payablefee[f];
                        }
                        pending[i] = totalpendingfee;

                        System.out.println("totalpendingfee= " + totalpendingfee);
                    }
                }



                // Each page gets its row's name, amounts, intimation date and installment text,
                // plus the shared reference date and the pending sum computed above.
                mSimpleFragmentAdapter.addFragment(SimpleFragmentFeeDetail.newInstance(this, installmentname[i], totalpaidfee[i], payablefee[i], totalpayablefee[i],
                        installment_intimate_date[i], fee_installment_array[i], todayDate, pending[i]));


            }

            mViewPager = (ViewPager) findViewById(R.id.container);
            mViewPager.setAdapter(mSimpleFragmentAdapter);
            // Passing true makes the pager draw its pages from last to first while the zoom-out
            // transformer is applied.
            mViewPager.setPageTransformer(true, new ZoomOutSlideTransformer());
            circleIndicator.setViewPager(mViewPager);
        }


        bacButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void prepareListData() {
        SchoolManagerDBhandler schoolManagerDBhandler = new SchoolManagerDBhandler(this);
        feeInfoBeansArr = schoolManagerDBhandler.fetchFromFeeNew();

        // The empty-state image starts hidden and is shown only when there are no rows.
        noDataAchievment.setVisibility(View.GONE);

        if (feeInfoBeansArr.length > 0) {

            installmentname = new String[feeInfoBeansArr.length];
            installment_intimate_date = new String[feeInfoBeansArr.length];
            fee_installment_array = new String[feeInfoBeansArr.length];
            totalpayablefee = new float[feeInfoBeansArr.length];
            payablefee = new float[feeInfoBeansArr.length];
            totalpaidfee = new float[feeInfoBeansArr.length];

            todayDate = null;
            for (int i = 0; i < feeInfoBeansArr.length; i++) {

                FeeInfoBeanNew feeInfoBeanNew = new FeeInfoBeanNew();
                feeInfoBeanNew = feeInfoBeansArr[i];

                // Each pass overwrites todayDate, so it ends as the last row's updatedOn value.
                todayDate = feeInfoBeanNew.getUpdatedOn();

                installment_intimate_date[i] = feeInfoBeanNew.getInstallment_intimate_date();
                installmentname[i] = feeInfoBeanNew.getInstallmentname();
                totalpaidfee[i] = feeInfoBeanNew.getTotalpaidfee();
                totalpayablefee[i] = feeInfoBeanNew.getTotalpayablefee();
                payablefee[i] = feeInfoBeanNew.getPayablefee();
                fee_installment_array[i] = feeInfoBeanNew.getFeeinstallmentarray();

            }


        } else {
            noDataAchievment.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Parses a dd-MM-yyyy string. An unparsable string is logged and yields null, which the
     * pending check in onCreate treats as not passed.
     */
    public Date getDate(String date) {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

        Date currentDate = null;

        try {
            currentDate = df.parse(date);


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return currentDate;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean flag;
        // The toolbar's up arrow closes the screen like the back button and consumes the event;
        // other items get the default handling.
        if (item.getItemId() == android.R.id.home) {

            this.finish();

            flag = true;
        } else {

            flag = super.onOptionsItemSelected(item);
        }

        return flag;
    }
}
