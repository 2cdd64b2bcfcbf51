/*
 * Shows the logged-in student's profile from the local database: name, admission number, class and
 * section, class teacher, parents, email, phone, address and a stored photo. onCreate applies the
 * Scoop theme, inflates the layout and sets up the toolbar. It takes titles from the optional
 * "titlevalue" extra and then calls setDataLight. setDataLight fills the views and attaches the
 * handlers. Two icon buttons switch between the family panel and the address panel, and tapping
 * the teacher, phone or email line opens the dialer or an email app. The Back button, the toolbar
 * up arrow and the system back key all close the screen.
 */
package com.belbevo.Main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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

import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclasses.ThemeDataBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;
import com.ftinc.scoop.Scoop;

/**
 * The class is its own OnTouchListener so the Back button can get touch-colour feedback through
 * onTouch while still handling clicks.
 */
public class MyProfile extends AppCompatActivity implements View.OnTouchListener {

    SchoolManagerDBhandler dBhandler;
    CheckUserDBhandler checkUserType;

    TextView pagetitle;
    Button buttonBack;
    LinearLayout headerlayout;
    ImageView imgStudent,imageViewLogo,buttonfamily,buttonhome;

    ThemeDataBean themeDataBean;
    String themeVal;
    /**
     * These are the salutations setDataLight puts in front of a parent name when that name does
     * not already start with one.
     */
    String Mr="Mr. ";
    String Mrs="Mrs. ";



    String tempStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or Android throws, so this
        // call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The theme is applied before the layout is inflated so that the new views take its
        // attributes.
        Scoop.getInstance().apply(this);
        setContentView(R.layout.activity_my_profile_light_new);



        View v = findViewById(R.id.toolbarinclude);
        Toolbar myToolbar = (Toolbar) v.findViewById(R.id.toolbar);
        // Making the toolbar the support action bar is what lets the getSupportActionBar calls
        // below return it and sends the up arrow to onOptionsItemSelected.
        setSupportActionBar(myToolbar);

        TextView toolbar_title = (TextView)v.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, this);

        Bundle extras = getIntent().getExtras();

        // If extras exist but have no "titlevalue" key, the default "My Profile" is used. Without
        // any extras the literal is set directly.
        if (extras != null) {
            toolbar_title.setText(extras.getString("titlevalue", "My Profile"));
        } else {
            toolbar_title.setText("My Profile");
        }

        // The action bar's own title is blanked so that only the custom toolbar_title view shows
        // text.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        buttonBack = (Button) findViewById(R.id.Back);
        imageViewLogo = (ImageView)findViewById(R.id.comp_logo);
        pagetitle = (TextView)findViewById(R.id.pagetitle);
        headerlayout = (LinearLayout)findViewById(R.id.l2);

		if("schoolalpha".equalsIgnoreCase("schoolbeta")){
			Mr="MR. ";
			Mrs="MRS. ";
			System.out.println("MRRRRRRR");
		}

        // The profile is filled only after the header views are bound. pagetitle is restyled only
        // when extras exist; otherwise it keeps its layout text.
        setDataLight();
        if (extras != null) {
            pagetitle.setText(extras.getString("titlevalue", "My Profile"));
            UtilityMethods.textFontsTitle(pagetitle,this);
        }

        // onTouch returns false, so the touch still reaches this click listener and finish() runs.
        buttonBack.setOnTouchListener(this);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the logo opens a fixed web address in whatever app handles ACTION_VIEW.
        imageViewLogo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("http://www.vendor.example/");
                Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentLaunchBrowser);

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean returnValue = false;
        // android.R.id.home is the up arrow enabled in onCreate; every other item is passed to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            returnValue = true;
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything keeps the menu enabled, but it has no items.
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Fills every profile field from fetchStudentInfo. Any exception, including a null bean, is
     * only printed, and fields not yet set keep their layout defaults.
     */
    public void setDataLight() {
        try{
            dBhandler = new SchoolManagerDBhandler(this);
            final StudentInfoBean infoBean = dBhandler.fetchStudentInfo();
            tempStr = infoBean.getfName();
            System.out.println("dob==="+infoBean.getDob());


            // These views are final because the anonymous click listeners below capture them.
            final LinearLayout familyLayout=(LinearLayout)findViewById(R.id.familyLayout);
            final LinearLayout addressLayout=(LinearLayout)findViewById(R.id.addressLayout);
            buttonfamily = (ImageView) findViewById(R.id.buttonfamily);
            buttonhome = (ImageView) findViewById(R.id.buttonhome);

            imgStudent = (ImageView)findViewById(R.id.imageStu);
            TextView textViewfName = (TextView)findViewById(R.id.nameTextView);
            TextView admission=(TextView) findViewById(R.id.admission);
            UtilityMethods.textFontsTitle(admission, this);
            TextView textViewAdmissionNo = (TextView)findViewById(R.id.admissiontext);
            UtilityMethods.textFonts(textViewAdmissionNo, this);

            TextView classection=(TextView) findViewById(R.id.classsection);
            UtilityMethods.textFontsTitle(classection, this);
            TextView textViewClass = (TextView)findViewById(R.id.classsectiontext);
            UtilityMethods.textFonts(textViewClass, this);

            TextView classteacher=(TextView) findViewById(R.id.classteacher);
            UtilityMethods.textFontsTitle(classteacher, this);
            TextView textViewClassTeacher = (TextView)findViewById(R.id.classteachertext);
            UtilityMethods.textFonts(textViewClassTeacher, this);

            TextView textViewFatherName = (TextView)findViewById(R.id.fathername);
            UtilityMethods.textFonts(textViewFatherName, this);
            TextView textViewmotherName = (TextView)findViewById(R.id.mothername);
            UtilityMethods.textFonts(textViewmotherName, this);
            TextView textVieweMail = (TextView)findViewById(R.id.email);
            UtilityMethods.textFonts(textVieweMail, this);

            TextView textViewContact = (TextView)findViewById(R.id.mobile);
            UtilityMethods.textFonts(textViewContact, this);

            TextView textViewAddress = (TextView)findViewById(R.id.address);
            UtilityMethods.textFonts(textViewAddress, this);



            /***************	Show family info by default   ****************/
            familyLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
            // The "tap" drawable marks the selected tab. Each listener swaps both icons and both
            // visibilities together, so exactly one panel shows.
            buttonfamily.setImageResource(R.drawable.fmicontap);
            buttonhome.setImageResource(R.drawable.hmicon);
            buttonfamily.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    buttonfamily.setImageResource(R.drawable.fmicontap);
                    buttonhome.setImageResource(R.drawable.hmicon);
                    familyLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.GONE);
                }
            });

            buttonhome.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    buttonfamily.setImageResource(R.drawable.fmicon);
                    buttonhome.setImageResource(R.drawable.hmicontap);
                    familyLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);
                }
            });



            splitString(infoBean.getfName());

            textViewfName.setText(infoBean.getfName());
            UtilityMethods.textFontsTitle(textViewfName, this);

            // The class and section are joined as "Class-Section.", so class 5 and section A show
            // as "5-A.". A null part prints as "null" through string concatenation.
            textViewClass.setText(infoBean.getClassName()+"-"+infoBean.getSectionName()+".");
            System.out.println("Email="+infoBean.getEmail());
            // A null or empty email shows "N/A". The contact number below follows the same rule.
            if(infoBean.getEmail() != null && !infoBean.getEmail().equals("")){
                textVieweMail.setText(infoBean.getEmail());
            }else{
                textVieweMail.setText("N/A");
            }

            if(infoBean.getContactNo() != null && !infoBean.getContactNo().equals("")){
                textViewContact.setText(infoBean.getContactNo());
            }else{
                textViewContact.setText("N/A");
            }
            // Only the first word of each parent name decides whether a salutation is added. "Mr.
            // X Y" has the first word "Mr." and is shown unchanged, while "X Y" has the first word
            // "X" and becomes "Mr. X Y".
            String fsalutaion=splitString(infoBean.getFatherName());
            String msalutaion=splitString(infoBean.getMotherName());

            // splitString returns the literal "" for a null, empty or "***" name, so this
            // reference check matches and " N/A" is shown.
            if(fsalutaion !=null && fsalutaion!="") {
                if(fsalutaion.equalsIgnoreCase("MR.") || fsalutaion.equalsIgnoreCase("Mr")){
                    textViewFatherName.setText(infoBean.getFatherName());
                }else{
                    textViewFatherName.setText(Mr+infoBean.getFatherName());
                }

            }else{
                textViewFatherName.setText(" N/A");
            }

            if(msalutaion !=null && msalutaion!="") {

                // This is the mother's equivalent: a first word of "Mrs." or "Mrs" in any case
                // leaves the name as it is, and anything else gets the "Mrs. " prefix.
                if(msalutaion.equalsIgnoreCase("MRS.") ||msalutaion.equalsIgnoreCase("Mrs")){
                    textViewmotherName.setText(infoBean.getMotherName());
                }else{
                    textViewmotherName.setText(Mrs+infoBean.getMotherName());
                }

            }else{
                textViewmotherName.setText(" N/A");
            }
            textViewAdmissionNo.setText(infoBean.getAdmissionNo());

            System.out.println("Teacher Name = "+infoBean.getClassTeacherName());

            // A null or blank teacher name shows "N/A".
            String teacher=infoBean.getClassTeacherName();
            if(teacher !=null && !teacher.trim().isEmpty()){

                // Only an exact "Male" gives "Sir"; any other value gives "Ma'am". A null gender
                // throws here, and the outer catch then leaves the address, photo and tap handlers
                // unset.
                if(infoBean.getClassTeacherGender().equals("Male")){
                    textViewClassTeacher.setText(infoBean.getClassTeacherName()+" Sir. Mobile No:"+infoBean.getClassTeacherMobileNo());

                    // With no mobile number, the text set just above is replaced by the name and
                    // honorific alone, for example "X Sir.".
                    if(infoBean.getClassTeacherMobileNo() == null || infoBean.getClassTeacherMobileNo().equals("")){
                        textViewClassTeacher.setText(infoBean.getClassTeacherName()+" Sir.");
                    }
                }else{
                    textViewClassTeacher.setText(infoBean.getClassTeacherName()+" Ma'am. Mobile No:"+infoBean.getClassTeacherMobileNo());

                    if(infoBean.getClassTeacherMobileNo() == null || infoBean.getClassTeacherMobileNo().equals("")){
                        textViewClassTeacher.setText(infoBean.getClassTeacherName()+" Ma'am.");
                    }


                }


            }else{
                textViewClassTeacher.setText("N/A");
            }

            // addressIf joins the same parts with no separators and is used only to test for
            // emptiness. It is empty only when every part adds nothing.
            String addressIf=UtilityMethods.toUpprCase(infoBean.getStreetAdd())+UtilityMethods.toUpprCase(infoBean.getCityName())+(infoBean.getPin())
                    +UtilityMethods.toUpprCase(infoBean.getStateName())+UtilityMethods.toUpprCase(infoBean.getCountry());

            // The displayed form puts a space between street, city and pin, then ", " and the
            // state and country. For example, the parts "A", "B", "1", "C" and "D" give "A B 1, C
            // D".
            String address=UtilityMethods.toUpprCase(infoBean.getStreetAdd())+" "+UtilityMethods.toUpprCase(infoBean.getCityName())+" "+(infoBean.getPin())+", "
                    +UtilityMethods.toUpprCase(infoBean.getStateName())+" "+UtilityMethods.toUpprCase(infoBean.getCountry());
            if(addressIf !=null && addressIf !="" && !addressIf.isEmpty()) {
                textViewAddress.setText(address);
            }else{
                textViewAddress.setText("N/A");
            }

            // The photo comes from a file read by UtilityMethods.readFileFromMemory rather than
            // from the student bean.
            final Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
            imgStudent.setImageBitmap(bitmap);

            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed. Nothing happens when the number is null or empty.
            textViewClassTeacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(infoBean.getClassTeacherMobileNo() != null && !infoBean.getClassTeacherMobileNo().equals("")){

                        try
                        {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL );
                            callIntent.setData(Uri.parse("tel:"+infoBean.getClassTeacherMobileNo()));
                            startActivity(callIntent);

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }

                }
            });
            textViewContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(infoBean.getContactNo() != null && !infoBean.getContactNo().equals("")){

                        try
                        {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL );
                            callIntent.setData(Uri.parse("tel:"+infoBean.getContactNo()));
                            startActivity(callIntent);

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }

                }
            });
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that can send email to
            // that address.
            textVieweMail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(infoBean.getEmail() != null && !infoBean.getEmail().equals("")){

                        Intent email = new Intent(Intent.ACTION_SENDTO);
                        Uri uri=Uri.parse("mailto:"+infoBean.getEmail());
                        email.setData(uri);
                        startActivity(Intent.createChooser(email, "Send Email Via:"));

                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns the first run of non-whitespace characters, so "Mr. X Y" gives "Mr.". A null, empty
     * or "***" input returns "".
     */
    public static String splitString(String str){

        String[] array;
        String firstWord="";
        if(str !=null && !str.equals("") && !str.equals("***")){
            array = str.split("\\s+");
            firstWord=str.split("\\s+")[0];
        }

        return firstWord;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the view's click listener still fires
        // after the colour change.
        UtilityMethods.setViewTouchedCOlor(event, v, this);
        return false;
    }
}
