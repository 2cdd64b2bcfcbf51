/*
 * Shows a fee summary screen. onCreate binds the layout's views, sets the toolbar and page title
 * from an optional titlevalue extra, styles the labels, then calls prepareListData once.
 * prepareListData reads every fee row from the local database, adds up total payable, paid, due
 * and upcoming amounts in four float fields, and writes them out as two-decimal text along with a
 * paid-percentage progress bar. An empty result hides the summary layout and shows a no-data image
 * instead. The more-detail button opens FeeDetail1, while the back button and the toolbar home
 * arrow close the screen.
 */
package com.belbevo.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.FeeInfoBeanNew;
import com.belbevo.database.SchoolManagerDBhandler;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FeesNew1 extends AppCompatActivity {

    TextView pagetitle;
    TextView totalfee;
    TextView totalfeeamount;

    TextView duefee;
    TextView duefeeamount;

    TextView paidfee;
    TextView paidfeeamount;

    TextView nextdue;
    TextView nextdueamount;

    LinearLayout mainlayout;


    ProgressBar progress;

    Button buttonBack;
    Button moredetail;

    ImageView nofeedata;

    /**
     * Running sums filled by prepareListData. They start at zero and are only ever added to, which
     * holds up because onCreate calls prepareListData once per activity instance.
     */
    float totalfee1=0,duefee1=0,paidfee1=0,upcomingfee1=0;

    /**
     * The #0.00 pattern always keeps two decimals and at least one integer digit, so 1234.5 prints
     * as 1234.50 and 0 prints as 0.00.
     */
    DecimalFormat formatter = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feesnew1);

        View toolbarinclude = findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        TextView toolbar_title=(TextView)toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title,this);
        // The same extras bundle also feeds the page title below; when it exists but has no
        // titlevalue, both titles fall back to Fees.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            toolbar_title.setText(extras.getString("titlevalue","Fees"));
        }
        else{
            toolbar_title.setText("Fees");
        }
        // The custom toolbar_title view carries the heading, so the action bar's built-in title is
        // emptied and only the custom text shows.
        this.getSupportActionBar().setTitle("");
        // Enables the up arrow that onOptionsItemSelected handles.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagetitle = (TextView) findViewById(R.id.pagetitle);
        totalfee = (TextView) findViewById(R.id.totalfee);
        totalfeeamount = (TextView) findViewById(R.id.totalfeeamount);
        duefee = (TextView) findViewById(R.id.duefee);
        duefeeamount = (TextView) findViewById(R.id.duefeeamount);
        paidfee = (TextView) findViewById(R.id.paidfee);
        paidfeeamount = (TextView) findViewById(R.id.paidfeeamount);
        nextdue = (TextView) findViewById(R.id.nextdue);
        nextdueamount = (TextView) findViewById(R.id.nextdueamount);

        mainlayout = (LinearLayout) findViewById(R.id.mainlayout);

        nofeedata=(ImageView) findViewById(R.id.nofeedata);


        buttonBack = (Button) findViewById(R.id.Back);
        moredetail = (Button) findViewById(R.id.moredetail);
        UtilityMethods.textFonts(moredetail,this);

        progress = (ProgressBar) findViewById(R.id.circle_progress_bar);

        //receive and display page title
        if (extras != null) {
            pagetitle.setText(extras.getString("titlevalue","Fees"));
        }

        //calling text style methods
        textStyle();

        // Runs after every findViewById above, since it writes straight into the bound views and
        // the progress bar.
        prepareListData();

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        moredetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeesNew1.this,FeeDetail1.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
            }
        });
    }
    // get Data from Table for displaying
    private void prepareListData() {
        // Starts in the data view; only the empty-result branch below swaps the two.
        nofeedata.setVisibility(View.GONE);
        mainlayout.setVisibility(View.VISIBLE);

        SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(FeesNew1.this);
        FeeInfoBeanNew infoBean[];

        // The array's length alone decides between the summary and the no-data image, so an empty
        // array is the no-data case.
        infoBean=dBhandler.fetchFromFeeNew();

        if (infoBean.length>0)
        {
            for(int i=0;i<infoBean.length;i++) {

                FeeInfoBeanNew fee = new FeeInfoBeanNew();
                fee=infoBean[i];

                String todaydate=fee.getUpdatedOn();
                // getDate returns null on a parse failure; a row with such a date is counted
                // as upcoming below.
                Date structdatte=getDate(todaydate);

                String insdate=fee.getInstallment_intimate_date();
                Date insruptdate=getDate(insdate);



                // instalments past their intimation date are due, the rest are upcoming
                if(structdatte!=null && insruptdate!=null && structdatte.compareTo(insruptdate)>0) {

                    if (fee.getPayablefee() != 0) {
                        duefee1 = duefee1 + fee.getPayablefee();
                    }
                }else{

                    // Reached when either date failed to parse or the update date is on or before
                    // the intimation date; equal dates give compareTo 0 and so count as upcoming.
                    if (fee.getPayablefee() != 0) {
                        upcomingfee1 = upcomingfee1 + fee.getPayablefee();
                    }

                }



                // Total and paid sums ignore the date split and take every row's totals.
                if(fee.getTotalpayablefee()!=0){
                    totalfee1=totalfee1 + fee.getTotalpayablefee();
                }

                if(fee.getTotalpaidfee()!=0){
                    paidfee1=paidfee1 + fee.getTotalpaidfee();
                }

            }

            // Paid share in percent: paid 2500 of a total of 10000 gives 25.0, which rounds to 25
            // for the bar. If both sums are zero, 0/0 is NaN and Math.round returns 0.
            float progressPer=((paidfee1/totalfee1)*100);
            int percentageBar = Math.round(progressPer);
            System.out.println("percentageBar= "+percentageBar);

            progress.setProgress(percentageBar);


            totalfeeamount.setText(""+formatter.format(totalfee1));
            paidfeeamount.setText(""+formatter.format(paidfee1));
            duefeeamount.setText(""+formatter.format(duefee1));
            nextdueamount.setText(""+formatter.format(upcomingfee1));

        }
        else
        {
            // With no rows, the summary layout is hidden and the placeholder image shown, and the
            // progress bar and amount texts are left as the layout defines them.
            mainlayout.setVisibility(View.GONE);
            nofeedata.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Parses day-month-year text separated by dashes in the device's default time zone and returns
     * null when the text does not match. SimpleDateFormat is lenient by default, so an
     * out-of-range day rolls over into the next month instead of failing.
     */
    public Date getDate(String date){

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Date structdatte = null;

        try {
            structdatte = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return structdatte;

    }


    /**
     * Gives the four label and amount pairs the header font and the page title the title font;
     * onCreate calls it only after these views are bound.
     */
    public void textStyle() {


        UtilityMethods.textFontsHeader(totalfeeamount, FeesNew1.this);
        UtilityMethods.textFontsHeader(totalfee, FeesNew1.this);

        UtilityMethods.textFontsHeader(paidfee, FeesNew1.this);
        UtilityMethods.textFontsHeader(paidfeeamount, FeesNew1.this);

        UtilityMethods.textFontsHeader(duefeeamount, FeesNew1.this);
        UtilityMethods.textFontsHeader(duefee, FeesNew1.this);

        UtilityMethods.textFontsHeader(nextdue, FeesNew1.this);
        UtilityMethods.textFontsHeader(nextdueamount, FeesNew1.this);

        UtilityMethods.textFontsTitle(pagetitle, FeesNew1.this);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        boolean b;
        // android.R.id.home is the up arrow enabled in onCreate; it closes the screen just like
        // the back button.
        if (menuitem.getItemId() == android.R.id.home)
        {
            finish();
            b = true;
        }
        else
        {
            b = super.onOptionsItemSelected(menuitem);
        }
        return b;
    }
}
