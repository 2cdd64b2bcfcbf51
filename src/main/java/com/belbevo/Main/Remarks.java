/*
 * Shows a list of remarks read from the local database, filtered by a spinner choice of All,
 * Positive or Negative, and opens a detail dialog when a row is tapped. onCreate first resets the
 * remark badge counts, then wires the views and listeners and loads the All filter through
 * prepareListData. Each load replaces remarksBeansArr and the parallel string arrays the list
 * adapter is built from, and the detail dialog later indexes that same array by the tapped
 * position. When the filter is All, the ids of the loaded remarks are also handed to
 * UtilityMethods.AddBadgeCountId.
 */
package com.belbevo.Main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.adapters.CustomListAdapter_remarksNew;
import com.belbevo.appglobaldata.HtmlJustifiedText;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BadgeIdBean;
import com.belbevo.beanclasses.RemarksBean;
import com.belbevo.customviews.CustomSpinnerRemark;
import com.belbevo.database.SchoolManagerDBhandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * The back button and the student image both register this activity as their touch listener, so
 * they share the pressed-colour handling in onTouch.
 */
public class Remarks extends AppCompatActivity implements
        View.OnTouchListener {

    private ListView expListView;
    private Intent intent;
    Button buttonbck;
    TextView pagetitle;
    ImageView imageViewLogo, imgImageViewStu;
    List<String> remarkTypeList;
    Spinner remarkTypeSpinner;
    CustomListAdapter_remarksNew listAdapter_remarks_New;
    /**
     * Holds the rows of the most recent query and is replaced on every filter change; list
     * positions match its indices, which showDetail relies on.
     */
    RemarksBean[] remarksBeansArr;
    /**
     * Rebuilt only on loads with the All filter; Positive and Negative loads leave it as the last
     * All load set it and pass that array on. It stays null until an All load returns rows.
     */
    BadgeIdBean[] badgeIdBeanArr = null;
    /**
     * Set to true when the last load found rows and to false when it found none.
     */
    boolean flag = true;
    /**
     * Parallel arrays where index k describes remarksBeansArr[k]: title receives the category and
     * remarkCategory receives the remark text.
     */
    String[] title, remarkDate, retype, remarkCategory;
    /**
     * Current filter label; it starts as "All", which is the first spinner entry.
     */
    String type = "All", themeVal;

    ImageView nodataRemark;
    /**
     * Keeps the row count of the last load; the loop in prepareListData declares its own local i.
     */
    int i;

    LinearLayout headerlayout;
    LinearLayout linearLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws when the
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the stored badge count and resets the badge to zero before any content is shown.
        clearBadge(getApplicationContext());
        setContentView(R.layout.remark_new);
        View toolbarinclude = findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, Remarks.this);
        // The title comes from the "titlevalue" extra and falls back to "Remarks" when the extras
        // or the key are missing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            toolbar_title.setText(extras.getString("titlevalue", "Remarks"));
        }
        else {
            toolbar_title.setText("Remarks");
        }
        // The support title is blanked so that only the custom toolbar_title text is visible.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        imageViewLogo = (ImageView) findViewById(R.id.comp_logo);
        imgImageViewStu = (ImageView) findViewById(R.id.imgStu);
        remarkTypeSpinner = (Spinner) findViewById(R.id.remarkTypeSpinner);

        buttonbck = (Button) findViewById(R.id.Back);

        expListView = (ListView) findViewById(R.id.lvExpRemarks);
        nodataRemark = (ImageView) findViewById(R.id.noRemarks);

        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        TextView positive = (TextView)findViewById(R.id.positive);
        UtilityMethods.textFonts(positive,Remarks.this);

        TextView negetive = (TextView)findViewById(R.id.negetive);
        UtilityMethods.textFonts(negetive,Remarks.this);


        // The order here matters because the spinner position indexes this list in onItemSelected,
        // and "All" is the label prepareListData compares against, ignoring case.
        remarkTypeList = new LinkedList<String>();
        remarkTypeList.add("All");
        remarkTypeList.add("Positive");
        remarkTypeList.add("Negative");
        pagetitle = (TextView) findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle, Remarks.this);
        headerlayout = (LinearLayout) findViewById(R.id.l2);
        // Without extras, pagetitle keeps whatever text the layout gives it.
        if (extras != null) {
            pagetitle.setText(extras.getString("titlevalue", "Remarks"));
        }
        nodataRemark.setVisibility(View.GONE);

        UtilityMethods.setBadgeCountZero(Remarks.this, "remarks");
        buttonbck.setOnTouchListener(this);
        imgImageViewStu.setOnTouchListener(this);
        // The adapter is built from arrays filled in the same order as remarksBeansArr, so a
        // tapped position maps directly to the bean that showDetail opens.
        expListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                dialogCreatorInterface.showDetail(position);
            }
        });

        CustomSpinnerRemark arrayAdapterClass = new CustomSpinnerRemark(this, getResources(), R.layout.custom_spinner_row_remark, remarkTypeList);
        remarkTypeSpinner.setAdapter(arrayAdapterClass);

        // Initial load with the "All" filter; the spinner listener is attached after this call, so
        // this load does not go through it.
        prepareListData(type);

        remarkTypeSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        type = "";
                        // The filter becomes the spinner label at that position; for example,
                        // position 2 gives "Negative", which is passed straight to the database
                        // query.
                        type = remarkTypeList.get(position);
                        prepareListData(type);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

        // The student photo comes from UtilityMethods.readFileFromMemory; tapping it opens
        // MyProfile with a push-left animation.
        Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
        imgImageViewStu.setImageBitmap(bitmap);

        imageViewLogo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the logo opens this fixed address in whatever app handles ACTION_VIEW.
                Uri uri = Uri.parse("http://www.companysite.example/");
                Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentLaunchBrowser);
            }
        });
        buttonbck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
        imgImageViewStu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Remarks.this, MyProfile.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
            }
        });
    }

    /**
     * Reloads the list for one filter label. Visibility is reset to the list state first so that
     * an earlier empty result does not linger. For example, three matching rows give arrays of
     * length three and a new adapter. Zero rows hide the list and its header and show the
     * placeholder image, while the old adapter stays attached but hidden.
     */
    private void prepareListData(String type) {

        remarksBeansArr = null;
        expListView.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.VISIBLE);
        nodataRemark.setVisibility(View.GONE);
        SchoolManagerDBhandler bhandler = new SchoolManagerDBhandler(this);
        // The handler is opened for one query and closed right after. The length is read next
        // without a check, so the query must return an array, possibly empty.
        remarksBeansArr = bhandler.fetchFromRemarksInfoTableWhere(type);
        bhandler.close();
        i = remarksBeansArr.length;
        if (remarksBeansArr.length > 0) {
            title = new String[remarksBeansArr.length];
            remarkDate = new String[remarksBeansArr.length];
            retype = new String[remarksBeansArr.length];
            remarkCategory = new String[remarksBeansArr.length];
            if (type.equalsIgnoreCase("All")) {
                badgeIdBeanArr = new BadgeIdBean[remarksBeansArr.length];
            }
            flag = true;

            for (int i = 0; i < remarksBeansArr.length; i++) {
                RemarksBean remarksBeanObject = new RemarksBean();
                BadgeIdBean badgeIdBean = new BadgeIdBean();
                remarksBeanObject = remarksBeansArr[i];
                title[i] = remarksBeanObject.getCategory();
                remarkDate[i] = remarksBeanObject.getRemarksDate();
                retype[i] = remarksBeanObject.getRemarkType();
                remarkCategory[i] = remarksBeanObject.getRemarks();
                badgeIdBean.setId(remarksBeanObject.getId());
                // Badge ids are collected only for the All filter, so that array covers every
                // remark rather than one type.
                if (type.equalsIgnoreCase("All")) {
                    badgeIdBeanArr[i] = badgeIdBean;
                }
            }
            // Called on every non-empty load, including Positive and Negative ones, which pass the
            // array from the last All load.
            UtilityMethods.AddBadgeCountId(this, "Remarkid", badgeIdBeanArr);
            // A fresh adapter is built on each load over the newly allocated arrays instead of
            // updating the old one.
            listAdapter_remarks_New = new CustomListAdapter_remarksNew(this, title, remarkDate, retype, remarkCategory);

            expListView.setAdapter(listAdapter_remarks_New);
            listAdapter_remarks_New.notifyDataSetChanged();
        } else {
            expListView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            nodataRemark.setVisibility(View.VISIBLE);
            flag = false;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no menu items are added.
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        UtilityMethods.setViewTouchedCOlor(event, v, Remarks.this);
        // Returning false leaves the touch unconsumed, so the click listeners on the same views
        // still fire after the colour change.
        return false;
    }

    /**
     * Builds and shows the detail dialog for one list position; pos must lie within
     * remarksBeansArr from the latest load.
     */
    DialogCreatorInterface dialogCreatorInterface = new DialogCreatorInterface() {

        @Override
        public void showDetail(int pos) {

            RemarksBean remarksBean = remarksBeansArr[pos];
            LayoutInflater factory = LayoutInflater.from(Remarks.this);
            final View deleteDialogView = factory.inflate(
                    R.layout.remark_moredetail, null);
            final AlertDialog deleteDialog = new AlertDialog.Builder(Remarks.this, AlertDialog.THEME_HOLO_LIGHT).create();
            deleteDialog.setView(deleteDialogView);
            LinearLayout remarkLayoutContent = (LinearLayout) deleteDialogView.findViewById(R.id.remarkLayoutContent);
            TextView remarkDay1, remarkMonth1, remarkYear1, remarkcategary1, remarkBy1, remark1;
            remarkDay1 = (TextView) deleteDialogView.findViewById(R.id.remarkDay1);
            remarkMonth1 = (TextView) deleteDialogView.findViewById(R.id.remarkMonth1);
            remarkYear1 = (TextView) deleteDialogView.findViewById(R.id.remarkYear1);
            remarkcategary1 = (TextView) deleteDialogView.findViewById(R.id.remarkcategary1);
            remarkBy1 = (TextView) deleteDialogView.findViewById(R.id.remarkBy1);
            remark1 = (TextView) deleteDialogView.findViewById(R.id.remark1);
            WebView webView = (WebView)deleteDialogView.findViewById(R.id.webview);

            // Pick the web view font size by Android release
            try {
                WebSettings webSettings = webView.getSettings();
                Resources res = getResources();
                float fontSize;
                // Example: release "6.0.1" uses txtSizeMarshMallow, "5.1" uses txtSize and "4.4"
                // uses txtSizeKitKat, while anything else, such as "7.0", falls back to
                // txtSizeMarshMallow. The pixel dimension is truncated to an int.
                if(Build.VERSION.RELEASE.startsWith("6.")){
                    fontSize = res.getDimension(R.dimen.txtSizeMarshMallow);
                }else
                if(Build.VERSION.RELEASE.startsWith("5.")){
                    fontSize = res.getDimension(R.dimen.txtSize);
                }else
                if(Build.VERSION.RELEASE.startsWith("4.")){
                    fontSize = res.getDimension(R.dimen.txtSizeKitKat);
                }else{
                    fontSize = res.getDimension(R.dimen.txtSizeMarshMallow);
                }
                webSettings.setDefaultFontSize((int)fontSize);
            }catch (NullPointerException e){
                e.printStackTrace();
            }


            // The remark text is placed between the two HtmlJustifiedText fragments without
            // escaping and loaded as HTML, with empty base and history URLs.
            String mainWeb = HtmlJustifiedText.main1 + "Remark : "+remarksBean.getRemarks() + HtmlJustifiedText.main2;
            webView.loadDataWithBaseURL("", mainWeb, "text/html", "utf-8", "");

            UtilityMethods.textFontsTitle(remarkcategary1, Remarks.this);
            UtilityMethods.textFonts(remarkBy1, Remarks.this);
            UtilityMethods.textFonts(remark1, Remarks.this);
            UtilityMethods.textFonts(remarkDay1, Remarks.this);
            UtilityMethods.textFonts(remarkMonth1, Remarks.this);
            UtilityMethods.textFonts(remarkYear1, Remarks.this);

            // Only a type equal to "Negative", ignoring case, gets the first colour; "Positive"
            // and any other value get the second.
            if (remarksBean.getRemarkType().equalsIgnoreCase("Negative")) {
                remarkLayoutContent.setBackgroundColor(Color.parseColor("#e8704e"));
            } else {
                remarkLayoutContent.setBackgroundColor(Color.parseColor("#19cc95"));
            }

            // An empty category is shown as "N/A"; the same fallback is applied to the author and
            // the remark text below.
            if (!remarksBean.getCategory().equals("") && !remarksBean.getCategory().equals(null)) {
                remarkcategary1.setText(remarksBean.getCategory());
            } else {
                remarkcategary1.setText("N/A");
            }
            if (!remarksBean.getCreatedby().equals("") && !remarksBean.getCreatedby().equals(null)) {
                remarkBy1.setText("Remark By : " + remarksBean.getCreatedby());
            } else {
                remarkBy1.setText("N/A");
            }
            if (!remarksBean.getRemarks().equals("") && !remarksBean.getRemarks().equals(null)) {
                // A scrolling movement method lets long remark text scroll inside its TextView.
                remark1.setMovementMethod(new ScrollingMovementMethod());
                remark1.setText("Remark : " + remarksBean.getRemarks());

            } else {
                remark1.setText("N/A");
            }
            // The stored date is expected as dd-MM-yyyy. After parsing, the same formatter is
            // switched to "dd" to output the two-digit day. If parsing fails, the day view keeps
            // its layout text.
            SimpleDateFormat dfDay = new SimpleDateFormat("dd-MM-yyyy");
            try {
                Date date1 = dfDay.parse(remarksBean.getRemarksDate());
                dfDay.applyPattern("dd");
                System.out.println("Date is = " + dfDay.format(date1));
                String daten = dfDay.format(date1);
                remarkDay1.setText(daten);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Same parse, output as the short month name in the default locale.
            SimpleDateFormat dfMonth = new SimpleDateFormat("dd-MM-yyyy");
            try {
                Date date1 = dfMonth.parse(remarksBean.getRemarksDate());
                dfMonth.applyPattern("MMM");
                String month = dfMonth.format(date1);
                remarkMonth1.setText(month);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Same parse, output as the four-digit year.
            SimpleDateFormat dfYear = new SimpleDateFormat("dd-MM-yyyy");
            try {
                Date date1 = dfYear.parse(remarksBean.getRemarksDate());
                dfYear.applyPattern("yyyy");
                String year = dfYear.format(date1);
                remarkYear1.setText(year);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Both the closeButton view and the close view dismiss the same dialog.
            deleteDialogView.findViewById(R.id.closeButton).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                        }
                    });
            deleteDialogView.findViewById(R.id.close).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                        }
                    });
            deleteDialog.show();
        }
    };

    /**
     * Callback type used by the list click listener to open the detail dialog for a position.
     */
    public static interface DialogCreatorInterface {
        public void showDetail(int pos);
    }

    /**
     * Deletes the badge count rows through the database handler, then uses a Splash instance to
     * set the app badge to zero.
     */
    public void clearBadge(Context context) {
        SchoolManagerDBhandler bhandler = new SchoolManagerDBhandler(getApplicationContext());
        bhandler.deleteFromBadgeCount1();
        Splash splash = new Splash();

        splash.addBadge(context, 0);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();
        // The home-as-up arrow enabled in onCreate closes this screen; any other item goes to the
        // default handling.
        if (id == android.R.id.home) {
            finish();
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
