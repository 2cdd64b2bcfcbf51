/*
 * Shows the signed-in teacher's profile screen, filled from records kept in the local database.
 * onCreate loads the stored theme setting, inflates the layout and sets the toolbar and page
 * titles from the optional "titlevalue" intent extra. It then calls setData, which reads one
 * TeacherInfoBean and writes its fields into the views. setData also wires two icons that switch
 * between the family and address panels, and makes the mobile and email rows open the dialer or a
 * mail chooser. The Back button and the toolbar home arrow both close the screen.
 */
package com.belbevo.tsmteacher;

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

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.ThemeDataBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

public class ProfileTeacher extends AppCompatActivity implements View.OnTouchListener{

    TextView mobiletextView;

    Button back;
    LinearLayout headerlayout;

    /**
     * Used only in onCreate to read the stored theme setting into themeDataBean and themeVal.
     */
    CheckUserDBhandler checkUserType;
    ThemeDataBean themeDataBean;
    String themeVal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        checkUserType = new CheckUserDBhandler(this);
        themeDataBean = new ThemeDataBean();
        themeDataBean = checkUserType.fetchThemeValue();
        themeVal = themeDataBean.getThemeValue();

        // Must come before any findViewById call here, setData's included, or those lookups return
        // null.
        setContentView(R.layout.tch_teacher_profile_light);

        View toolbarinclude = (View) findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar)toolbarinclude.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, ProfileTeacher.this);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // getString with a default falls back to "My Profile" when the key is absent or maps
            // to null.
            toolbar_title.setText(extras.getString("titlevalue", "My Profile"));
        } else {
            toolbar_title.setText("My Profile");
        }
        // Blanked so only the custom toolbar_title text shows, not the activity label.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView pagetitle = (TextView)findViewById(R.id.pagetitle);
        headerlayout=(LinearLayout)findViewById(R.id.l2);

            // Without extras, pagetitle keeps whatever text the layout gives it, while
            // toolbar_title is set to "My Profile".
            if (extras != null) {
                pagetitle.setText(extras.getString("titlevalue", "My Profile"));

            }
            UtilityMethods.textFontsTitle(pagetitle, ProfileTeacher.this);

        back=(Button)findViewById(R.id.Back);

        setData();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets push_left_in as the enter animation and none for exit; finish then closes
                // the screen.
                overridePendingTransition(R.anim.push_left_in, 0);
                finish();
            }
        });
        // onTouch returns false, so the touch colour is applied and the click listener above still
        // fires.
        back.setOnTouchListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are inflated; returning true still lets the (empty) menu be created.
        return true;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();

    }


    /**
     * Fills the profile views from the stored teacher info.
     */
    public void setData() {

        // The one bean fetched here feeds every field below and is captured by the mobile and
        // email click listeners, hence final.
        TSMDBManager tsmdbManager = new TSMDBManager(getApplicationContext());
        final TeacherInfoBean teacherInfoBean = tsmdbManager.fetchTeachersInfo();

        ImageView imageViewTeacher = (ImageView) findViewById(R.id.teacheImage);

        UtilityClass.setTeacherImage(imageViewTeacher, ProfileTeacher.this);

        TextView nameTextView = (TextView) findViewById(R.id.nameTextView);
        UtilityMethods.textFontsTitle(nameTextView, ProfileTeacher.this);
        TextView classteacher = (TextView) findViewById(R.id.classteacher);
        UtilityMethods.textFonts(classteacher, ProfileTeacher.this);
        TextView address = (TextView) findViewById(R.id.address);
        UtilityMethods.textFonts(address, ProfileTeacher.this);
        mobiletextView = (TextView) findViewById(R.id.mobile);
        UtilityMethods.textFonts(mobiletextView, ProfileTeacher.this);
        final TextView email = (TextView) findViewById(R.id.email);
        UtilityMethods.textFonts(email, ProfileTeacher.this);

        final LinearLayout familyLayout = (LinearLayout) findViewById(R.id.familyLayout);
        final LinearLayout addressLayout = (LinearLayout) findViewById(R.id.addressLayout);
        final ImageView buttonfamily = (ImageView)findViewById(R.id.buttonfamily);
        final ImageView buttonhome = (ImageView)findViewById(R.id.buttonhome);

        // Starts with the family panel shown and its icon in the tapped state; the two listeners
        // below keep exactly one panel visible and mark its icon with the "tap" drawable.
        familyLayout.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.GONE);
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

        nameTextView.setText(teacherInfoBean.getEmployeeName());

        if (teacherInfoBean.getClassctionName().equals(null) || teacherInfoBean.getClassctionName().equals(""))
        {
            classteacher.setText("N/A");
        }else{
            classteacher.setText("I'm the class teacher of "+teacherInfoBean.getClassctionName()+".");
        }

        if (teacherInfoBean.getMobileNo().equals(null) || teacherInfoBean.getMobileNo().equals("")) {
            mobiletextView.setText("N/A");
        } else {

            mobiletextView.setText(teacherInfoBean.getMobileNo());
        }

        if (teacherInfoBean.getEmailID().equals(null) || teacherInfoBean.getEmailID().equals("")) {
            email.setText("N/A");
        } else {

            email.setText(teacherInfoBean.getEmailID());
        }

        // Builds the address line from whichever of city and country are non-empty, given a
        // non-empty address. With address "A": city "C" and country "K" give "A C , K"; only city
        // gives "A C"; only country gives "A , K"; neither gives "A". An empty address shows "N/A"
        // regardless of city or country.
        if (teacherInfoBean.getAddress() != null && teacherInfoBean.getAddress().length() != 0) {
            if ((teacherInfoBean.getCity() != null && teacherInfoBean.getCity().length() != 0) || (teacherInfoBean.getCountry() != null && teacherInfoBean.getCountry().length() != 0)) {
                // False only when city is set and country is empty, which leads to the "address
                // city" form.
                if ((teacherInfoBean.getCity() == null || teacherInfoBean.getCity().length() <= 0) || (teacherInfoBean.getCountry() != null && teacherInfoBean.getCountry().length() != 0)) {
                    // False only when city is empty and country is set, which leads to the
                    // "address , country" form.
                    if ((teacherInfoBean.getCity() != null && teacherInfoBean.getCity().length() != 0) || (teacherInfoBean.getCountry() == null || teacherInfoBean.getCountry().length() <= 0)) {
                        address.setText(teacherInfoBean.getAddress()+" "+ teacherInfoBean.getCity()+" , "+teacherInfoBean.getCountry());
                    } else {
                        address.setText(teacherInfoBean.getAddress()+" , "+teacherInfoBean.getCountry());
                    }
                } else {
                    address.setText(teacherInfoBean.getAddress()+" "+teacherInfoBean.getCity());
                }
            } else {
                address.setText(teacherInfoBean.getAddress());
            }
        } else {
            address.setText("N/A");
        }

        Bitmap bitmap;
        // Whatever setTeacherImage put in the view is replaced by this bitmap, which is read after
        // it; a null bitmap leaves the view with no image.
        bitmap = UtilityClass.readFileFromMemory(this);
        imageViewTeacher.setImageBitmap(bitmap);

        mobiletextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // An empty number does nothing. ACTION_DIAL only opens the dialer with the number
                // filled in, so no call is placed; any failure to start it is printed and ignored.
                if (teacherInfoBean.getMobileNo().equals("") || teacherInfoBean.getMobileNo().equals(null)) {
                } else {

                    try {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + teacherInfoBean.getMobileNo()));
                        startActivity(callIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (teacherInfoBean.getEmailID().equals("") || teacherInfoBean.getEmailID().equals(null)) {
                } else {
                    // The mailto URI sends the intent to mail apps; the chooser lets the user pick
                    // one each time, titled "Send Email Via:".
                    Intent email = new Intent(Intent.ACTION_SENDTO);
                    Uri uri = Uri.parse("mailto:" + teacherInfoBean.getEmailID());
                    email.setData(uri);
                    startActivity(Intent.createChooser(email, "Send Email Via:"));
                }
            }
        });

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Recolours the touched view according to the motion event; returning false leaves the
        // event unconsumed so normal click handling continues.
        UtilityClass.setViewTouchedCOlor(event, v, ProfileTeacher.this);
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal = true;
        int id=item.getItemId();
        // The home arrow shown by setDisplayHomeAsUpEnabled closes this screen; every other item
        // goes to the superclass, whose result is returned.
        if(id== android.R.id.home){
            finish();

        }
        else{
            returnVal = super.onOptionsItemSelected(item);
        }return returnVal;
    }


}
