/*
 * Shows one student's profile, received as the serializable extra "studentDetail", together with a
 * collapsible three-column grid of ten sections such as attendance, fees and results. A grid tap
 * turns the cell's item id into a Homeitems constant. homeItemSelected then does one of two
 * things. With a connection, it starts an AsyncTask that downloads that student's data from
 * ServerData.serverUrl, replaces the matching local table and then opens the section's screen.
 * Without one, it opens that screen at once over whatever is already stored. The tasks read the
 * shared bean and activityTitle fields, which onCreate and homeItemSelected must set first.
 */
package com.belbevo.tsmmanagement;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.AchievmentNew;
import com.belbevo.Main.Attendence;
import com.belbevo.Main.FeesNew1;
import com.belbevo.Main.HomeWorkNewView;
import com.belbevo.Main.ImageLoader;
import com.belbevo.Main.LibraryMainActivity;
import com.belbevo.Main.R;
import com.belbevo.Main.Remarks;
import com.belbevo.Main.ResultNew;
import com.belbevo.adapters.CustomHomeScreenGridAdapterLight;
import com.belbevo.adapters.CustomHomeScreenListAdapterView;
import com.belbevo.adapters.HomeItem;
import com.belbevo.appglobaldata.DashboardData;
import com.belbevo.appglobaldata.ImageRoundCornar;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.AchievementBean;
import com.belbevo.beanclasses.BookTypeDataRemaining;
import com.belbevo.beanclasses.CommunicationDataBean;
import com.belbevo.beanclasses.CommunicationOutboxDataBean;
import com.belbevo.beanclasses.FeeInfoBeanNew;
import com.belbevo.beanclasses.HomeWorkBean;
import com.belbevo.beanclasses.RemarksBean;
import com.belbevo.beanclasses.ResultBean;
import com.belbevo.beanclassesmanagement.ParentVisitorBean;
import com.belbevo.beanclassesmanagement.StudentDetailBean;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The nested AsyncTask classes are inner classes, so each one holds this activity and reads its
 * bean, activityTitle and intent fields directly from its callbacks.
 */
public class StudentProfileMoreDetail  extends AppCompatActivity implements View.OnClickListener {
    Button buttonBack,moredetail_btn;
	/**
	 * Created in a field initializer with this activity as its context; setDataLight hands it the
	 * student's image path and the ImageView to fill.
	 */
	private ImageLoader imgLoader = new ImageLoader(this);
	LinearLayout headerlayout;
   	/**
   	 * Student whose data every task requests; set from the launching intent in onCreate and read
   	 * by setDataLight, the Leave intent and each task's URL.
   	 */
   	StudentDetailBean bean;
	ImageButton fee_btn,library_btn,visitor_btn,admition_btn,homework_btn,circular_btn;
	Activity activity;
	/**
	 * Title of the last tapped grid cell; homeItemSelected stores it so that a task's
	 * onPostExecute, which runs later, can pass it on as the "titlevalue" extra.
	 */
	String activityTitle;
    /**
     * Copy of the student's name, written by setDataLight.
     */
    String tempStr;
	/**
	 * True while the section grid is shown; the More button flips it on every tap, so the button
	 * text and the grid visibility stay in step with it.
	 */
	boolean flag = false;
	@SuppressWarnings("unused")
	private boolean hidden = true;
    TextView pagetitle;
    ImageView imageViewLogo,imgStuTop,imgStudent;
    /**
     * Reused for every navigation; whichever path runs last, offline branch or task completion,
     * overwrites it before starting the activity.
     */
    Intent intent;
    private LinearLayout mRevealView;
    CustomHomeScreenListAdapterView homeAdapterList;
    CustomHomeScreenGridAdapterLight homeAdapterGrid;
    /**
     * Ten grid entries. Each item id must equal a Homeitems constant name, because
     * homeItemSelected passes it to Homeitems.valueOf. onResume reassigns this field, and the grid
     * click handler reads it at click time, so it indexes the list the current adapter shows.
     */
    ArrayList<HomeItem> gridArray = new ArrayList<HomeItem>();
    GridView myGridView;
    /**
     * Builds the toolbar, the profile header and the grid, then wires the Back, logo, More and
     * grid listeners; everything after setDataLight assumes the layout views looked up here exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the platform rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.admin_student_profile);

        View toolbarinclude =(View)findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar)toolbarinclude.findViewById(R.id.toolbar);
        // getSupportActionBar, used below, returns this toolbar only after it has been installed
        // here; the title feature was removed above, so without this call there is no action bar
        // to configure.
        setSupportActionBar(toolbar);
        TextView toolbar_title = (TextView)toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, StudentProfileMoreDetail.this);

        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            // Falls back to "Student Profile" when the launcher set no "titlevalue" extra; the
            // else branch covers an intent with no extras at all.
            String titleValue = extras.getString("titlevalue", "Student Profile");
            toolbar_title.setText(titleValue);
        }else{
            toolbar_title.setText("Student Profile");
        }

        getSupportActionBar().setTitle("");
        // Shows the up arrow; its taps arrive in onOptionsItemSelected as android.R.id.home and
        // close the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        buttonBack=(Button)findViewById(R.id.Back);
        moredetail_btn=(Button)findViewById(R.id.stdmoredetail);
        UtilityMethods.textFonts(moredetail_btn,StudentProfileMoreDetail.this);

        imageViewLogo=(ImageView)findViewById(R.id.comp_logo);
        imgStuTop =(ImageView)findViewById(R.id.stu_img);
        pagetitle = (TextView) findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle, StudentProfileMoreDetail.this);

        headerlayout=(LinearLayout)findViewById(R.id.l2);
        myGridView=(GridView)findViewById(R.id.gridViewMore);

        // Icons start as the light set; the grid click handler swaps a tapped cell to its yellow
        // image and onResume rebuilds this list to undo that.
        gridArray.add(new HomeItem(R.drawable.achiv , "Achievement" , "achievements" , 0));
        gridArray.add(new HomeItem(R.drawable.attendance_icon , "Attendance" , "attendance" , 0));
        gridArray.add(new HomeItem(R.drawable.communicationicon , "Communication" , "communication" , 0));
        gridArray.add(new HomeItem(R.drawable.fee_icon , "Fees" , "fee" , 0));
        gridArray.add(new HomeItem(R.drawable.homework_icon  , "Homework" , "homework" , 0));
        gridArray.add(new HomeItem(R.drawable.applyleave  , "Leave" , "student_leaves" , 0));
        gridArray.add(new HomeItem(R.drawable.library_icon , "Library" , "library" , 0));
        gridArray.add(new HomeItem(R.drawable.remarks_1_icon , "Remarks" , "remarks" , 0));
        gridArray.add(new HomeItem(R.drawable.remarks_1_icon , "Result" , "results" , 0));
        gridArray.add(new HomeItem(R.drawable.visitor_icon , "Visit" , "admin_visitors" , 0));

        // Unlike the toolbar title, this heading ignores the "titlevalue" extra.
        pagetitle.setText("Student Profile");

        if(extras!=null){
            // Without extras, bean stays null; setDataLight then fails on its first getter, and
            // its catch leaves the header fields as the layout defines them.
            bean = (StudentDetailBean) extras.getSerializable("studentDetail");
        }

        // Runs before the adapter is attached, so the header is filled even if the grid is never
        // opened.
        setDataLight(bean);
        homeAdapterGrid = new CustomHomeScreenGridAdapterLight(this, R.layout.mycustomgridviewlight, gridArray);
        myGridView.setAdapter(homeAdapterGrid);
        // With three columns, the ten entries give three full rows and a fourth row with a single
        // cell.
        myGridView.setNumColumns(3);

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen; the activity that started it is shown again.
                StudentProfileMoreDetail.this.finish();
            }
        });

        imageViewLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the fixed site address in whatever app handles ACTION_VIEW for web links.
                Uri uri = Uri.parse("http://www.school-portal.example/");
                Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                StudentProfileMoreDetail.this.startActivity(intentLaunchBrowser);
            }
        });

        moredetail_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag true means the grid is currently showing, so this branch hides it with the
                // slide-out animation and resets the label to "More"; the else branch does the
                // reverse and labels the button "Back".
                if(flag==true){
                    flag=false;
                    Animation animation = AnimationUtils.loadAnimation(StudentProfileMoreDetail.this, R.anim.push_left_out_login);
                    myGridView.setAnimation(animation);
                    myGridView.setVisibility(View.GONE);
                    moredetail_btn.setText("More");
                }else{
                    flag=true;
                    Animation animation = AnimationUtils.loadAnimation(StudentProfileMoreDetail.this, R.anim.push_left_in_login);
                    // Staggers the slide-in by cell: the delay is column times 0.2 plus row times
                    // 0.2 of the animation's duration, so the cell in column 2, row 1 starts 0.6
                    // durations after the first cell, giving a diagonal wave.
                    GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, .2f, .2f);
                    myGridView.setLayoutAnimation(controller);
                    myGridView.setVisibility(View.VISIBLE);
                    moredetail_btn.setText("Back");
                }
            }
        });

        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the list field at click time; after onResume that is the rebuilt list
                // bound to the current adapter, so position still matches what is drawn.
                HomeItem item = gridArray.get(position);

                Map<String,Integer> images = new HashMap<String, Integer>();
                // The highlight map is keyed by the same item id strings, for example "fee". The
                // tapped cell's icon is replaced with its entry, and notifyDataSetChanged redraws
                // the grid before the section opens.
                images = DashboardData.yellowImages();
                item.setImage(images.get(item.getItemId()));

                homeAdapterGrid.notifyDataSetChanged();

                // Passes the id, which selects the section, and the visible title, which becomes
                // the next screen's title.
                homeItemSelected(item.getItemId(), item.getTitle());
            }
        });
    }

    private void hideRevealView() {
        if(mRevealView.getVisibility()== View.VISIBLE) {
            mRevealView.setVisibility(View.GONE);
            hidden = true;
        }
    }

    /**
     * Adds no items; returning true keeps the options menu enabled, though it stays empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("########### onStart()");
    }

    /**
     * Runs after onCreate and after every return from a section screen. It rebuilds the same ten
     * entries and a new adapter, so any cell a tap turned yellow shows its light icon again. On
     * first launch the grid is therefore built twice, and this second build is the one shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        gridArray = new ArrayList<HomeItem>();
        gridArray.add(new HomeItem(R.drawable.achiv, "Achievement", "achievements", 0));
        gridArray.add(new HomeItem(R.drawable.attendance_icon, "Attendance", "attendance", 0));
        gridArray.add(new HomeItem(R.drawable.communicationicon, "Communication", "communication", 0));
        gridArray.add(new HomeItem(R.drawable.fee_icon, "Fees", "fee", 0));
        gridArray.add(new HomeItem(R.drawable.homework_icon, "Homework", "homework", 0));
        gridArray.add(new HomeItem(R.drawable.applyleave, "Leave", "student_leaves", 0));
        gridArray.add(new HomeItem(R.drawable.library_icon, "Library", "library", 0));
        gridArray.add(new HomeItem(R.drawable.remarks_1_icon, "Remarks", "remarks", 0));
        gridArray.add(new HomeItem(R.drawable.remarks_1_icon, "Result", "results", 0));
        gridArray.add(new HomeItem(R.drawable.visitor_icon, "Visit", "admin_visitors", 0));
        // Refreshes the adapter still attached from before; the adapter created on the next line
        // is the one bound to the grid from here on.
        homeAdapterGrid.notifyDataSetChanged();
        homeAdapterGrid = new CustomHomeScreenGridAdapterLight(this, R.layout.mycustomgridviewlight, gridArray);
        myGridView.setAdapter(homeAdapterGrid);
        myGridView.setNumColumns(3);
        System.out.println("########### onResume()");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Constant names are exactly the item id strings set in gridArray, because homeItemSelected
     * converts ids with valueOf; renaming a constant without its matching id makes valueOf throw
     * IllegalArgumentException on that tap.
     */
    public static enum Homeitems {
        admin_visitors,
        results,
        fee,
        achievements,
        library,
        communication,
        attendance,
        homework,
        student_leaves,
        remarks
    }

    /**
     * Routes a grid tap. With a connection, it starts the section's task, which downloads and
     * stores that student's data and opens the section when the task reports success. Without one,
     * it opens the section straight away so that it shows what earlier downloads left in the local
     * tables, and warns with a toast. Leave needs no download and always receives the student bean
     * itself.
     */
    public void homeItemSelected(String val, String title) {
        // Stored in a field because the tasks read it in onPostExecute, after this method has
        // returned.
        activityTitle = title;
        switch (Homeitems.valueOf(val)) {
            case student_leaves:
                intent = new Intent(StudentProfileMoreDetail.this, StudentLeavesList.class);
                intent.putExtra("titlevalue", activityTitle);
                // The only section handed the bean directly, under the key "stddetail" rather than
                // the "studentDetail" key this screen reads.
                intent.putExtra("stddetail", bean);
                StudentProfileMoreDetail.this.startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
                break;
            case communication:
                if (UtilityMethods._f_chk_internet_conn(StudentProfileMoreDetail.this)) {
                    // Both the outbox and the inbox are refreshed; only the inbox task shows a
                    // progress dialog and opens the communication screen.
                    new fetchMessageOutboxDataAsynchTask().execute();
                    new fetchMessageDataAsynchTask().execute();
                } else {
                    // Offline path: the screen opens over the messages stored by the last
                    // successful download, if any.
                    intent = new Intent(StudentProfileMoreDetail.this, StdCommunicationMain.class);
                    intent.putExtra("titlevalue", activityTitle);
                    StudentProfileMoreDetail.this.startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, 0);
                    Toast.makeText(StudentProfileMoreDetail.this, "internet/wi-fi not available", Toast.LENGTH_LONG).show();
                }
                break;
            case homework:
                if (UtilityMethods._f_chk_internet_conn(StudentProfileMoreDetail.this)) {
                    new fetchHomeworkDataAsynchTask().execute();
                } else {
                    intent = new Intent(StudentProfileMoreDetail.this, HomeWorkNewView.class);
                    intent.putExtra("titlevalue", activityTitle);
                    StudentProfileMoreDetail.this.startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, 0);
                    Toast.makeText(StudentProfileMoreDetail.this, "internet/wi-fi not available", Toast.LENGTH_LONG).show();
                }
                break;
            case library:
                if (UtilityMethods._f_chk_internet_conn(StudentProfileMoreDetail.this)) {
                    new fetchBookDataAsynchTask().execute();
                } else {
                    intent = new Intent(StudentProfileMoreDetail.this, LibraryMainActivity.class);
                    intent.putExtra("titlevalue", activityTitle);
                    StudentProfileMoreDetail.this.startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, 0);
                    Toast.makeText(StudentProfileMoreDetail.this, "internet/wi-fi not available", Toast.LENGTH_LONG).show();
                }
                break;
            case attendance:
                if (UtilityMethods._f_chk_internet_conn(StudentProfileMoreDetail.this)) {
                    new fetchAttendanceDataAsynchTask().execute();
                } else {
                    intent = new Intent(StudentProfileMoreDetail.this, Attendence.class);
                    intent.putExtra("titlevalue", activityTitle);
                    StudentProfileMoreDetail.this.startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, 0);
                    Toast.makeText(StudentProfileMoreDetail.this, "internet/wi-fi not available", Toast.LENGTH_LONG).show();
                }
                break;
            case achievements:
                if (UtilityMethods._f_chk_internet_conn(StudentProfileMoreDetail.this)) {
                    new fetchAchievementDataAsynchTask().execute();
                } else {
                    intent = new Intent(StudentProfileMoreDetail.this, AchievmentNew.class);
                    intent.putExtra("titlevalue", activityTitle);
                    StudentProfileMoreDetail.this.startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, 0);
                    Toast.makeText(StudentProfileMoreDetail.this, "internet/wi-fi not available", Toast.LENGTH_LONG).show();
                }
                break;
            case fee:
                if (UtilityMethods._f_chk_internet_conn(StudentProfileMoreDetail.this)) {
                    new fetchFeeDetailAsynchTsk().execute();
                } else {
                    intent = new Intent(StudentProfileMoreDetail.this, FeesNew1.class);
                    intent.putExtra("titlevalue", activityTitle);
                    StudentProfileMoreDetail.this.startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, 0);
                    Toast.makeText(StudentProfileMoreDetail.this, "internet/wi-fi not available", Toast.LENGTH_LONG).show();
                }
                break;
            case admin_visitors:
                if (UtilityMethods._f_chk_internet_conn(StudentProfileMoreDetail.this)) {
                    new fetchAdminVisitorDataAsynchTask().execute();
                } else {
                    intent = new Intent(StudentProfileMoreDetail.this, StdVisitors.class);
                    intent.putExtra("titlevalue", activityTitle);
                    StudentProfileMoreDetail.this.startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, 0);
                    Toast.makeText(StudentProfileMoreDetail.this, "internet/wi-fi not available", Toast.LENGTH_LONG).show();
                }
                break;
            case results:
                if (UtilityMethods._f_chk_internet_conn(StudentProfileMoreDetail.this)) {
                    new resultDataAsynchTask().execute();
                } else {
                    intent = new Intent(StudentProfileMoreDetail.this, ResultNew.class);
                    intent.putExtra("titlevalue", activityTitle);
                    StudentProfileMoreDetail.this.startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, 0);
                    Toast.makeText(StudentProfileMoreDetail.this, "internet/wi-fi not available", Toast.LENGTH_LONG).show();
                }
                break;
            case remarks:
                if (UtilityMethods._f_chk_internet_conn(StudentProfileMoreDetail.this)) {
                    new fetchRemarkDetailAsynchTsk().execute();
                } else {
                    // Unlike the other offline branches, Remarks opens without the no-connection
                    // toast.
                    intent = new Intent(StudentProfileMoreDetail.this, Remarks.class);
                    intent.putExtra("titlevalue", activityTitle);
                    StudentProfileMoreDetail.this.startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, 0);
                }
                break;
            // Reached only if a Homeitems constant has no case here; unknown id strings never get
            // this far, because valueOf throws first.
            default:
                System.out.print("No item selected");
                break;
        }
    }

    /**
     * Fills the profile header from the bean and makes the phone and email lines tappable. The
     * whole body sits in one try block. Any exception, such as a null bean or a getter returning
     * null before its check, stops the fill at that point and is printed. The remaining views and
     * listeners are then left unset.
     */
    public void setDataLight(final StudentDetailBean infoBean){
        try{
            tempStr=infoBean.getName();
            TextView admissionNo = (TextView)findViewById(R.id.admissionNo);
            UtilityMethods.textFontsBold(admissionNo, StudentProfileMoreDetail.this);
            TextView  classtext = (TextView)findViewById(R.id.classtext);
            UtilityMethods.textFontsBold(classtext, StudentProfileMoreDetail.this);
            TextView  classTeah = (TextView)findViewById(R.id.classTeah);
            UtilityMethods.textFontsBold(classTeah, StudentProfileMoreDetail.this);
            TextView  myfamily = (TextView)findViewById(R.id.myfamily);
            UtilityMethods.textFontsBold(myfamily, StudentProfileMoreDetail.this);
            TextView  myaddress = (TextView)findViewById(R.id.myaddress);
            UtilityMethods.textFontsBold(myaddress, StudentProfileMoreDetail.this);
            splitString(infoBean.getName());
            // Kept in a field because the image loader is handed this view below.
            imgStudent = (ImageView) findViewById(R.id.imageStu);
            TextView textViewfName    = (TextView) findViewById(R.id.nameTextView);
            UtilityMethods.textFontsBold(textViewfName, StudentProfileMoreDetail.this);
            TextView textViewClass    = (TextView) findViewById(R.id.classTextView);
            UtilityMethods.textFonts(textViewClass, StudentProfileMoreDetail.this);
            TextView textViewFatherName    = (TextView) findViewById(R.id.fatherTextView);
            UtilityMethods.textFonts(textViewFatherName, StudentProfileMoreDetail.this);
            TextView textViewFathercontect    = (TextView) findViewById(R.id.fathercontactTextView);
            UtilityMethods.textFonts(textViewFathercontect, StudentProfileMoreDetail.this);
            TextView textViewFatheremail    = (TextView) findViewById(R.id.fatheremailTextView);
            UtilityMethods.textFonts(textViewFatheremail, StudentProfileMoreDetail.this);
            TextView textViewmotherName    = (TextView) findViewById(R.id.motherTextView);
            UtilityMethods.textFonts(textViewmotherName, StudentProfileMoreDetail.this);
            TextView textViewmotheremail    = (TextView) findViewById(R.id.motheremailTextView);
            UtilityMethods.textFonts(textViewmotheremail, StudentProfileMoreDetail.this);
            TextView textViewmothercontect    = (TextView) findViewById(R.id.mothercontactTextView);
            UtilityMethods.textFonts(textViewmothercontect, StudentProfileMoreDetail.this);
            TextView textViewAddress    = (TextView) findViewById(R.id.addressTextView);
            UtilityMethods.textFonts(textViewAddress, StudentProfileMoreDetail.this);
            TextView textViewCity    = (TextView) findViewById(R.id.cityTextView);
            UtilityMethods.textFonts(textViewCity, StudentProfileMoreDetail.this);
            TextView textViewCountry    = (TextView) findViewById(R.id.countryTextView);
            UtilityMethods.textFonts(textViewCountry, StudentProfileMoreDetail.this);
            TextView textViewClassTeacher    = (TextView) findViewById(R.id.classTeahTextView);
            UtilityMethods.textFonts(textViewClassTeacher, StudentProfileMoreDetail.this);
            TextView textViewAdmissionNo    = (TextView) findViewById(R.id.admissionNoTextView);
            UtilityMethods.textFonts(textViewAdmissionNo, StudentProfileMoreDetail.this);
            textViewfName.setText(infoBean.getName());
            if( !infoBean.getClassname().equalsIgnoreCase("") && !infoBean.getClassname().equalsIgnoreCase(null)){
                // Class and section are joined with a dash and a closing full stop; for example,
                // class "10" and section "B" give "10-B.".
                textViewClass.setText(infoBean.getClassname()+"-"+ infoBean.getSectionname()+".");
            }else{
                textViewClass.setText("N/A");
            }
            // The label is kept and only the value becomes "N/A" when empty; the same empty test
            // guards the tap listener for this line further down.
            if( !infoBean.getMotherphoneno().equalsIgnoreCase("") && !infoBean.getMotherphoneno().equalsIgnoreCase(null)){
                textViewmothercontect.setText("Phone No: "+infoBean.getMotherphoneno());
            }else{
                textViewmothercontect.setText("Phone No: N/A");
            }
            if( !infoBean.getMother_emailid().equalsIgnoreCase("") && !infoBean.getMother_emailid().equalsIgnoreCase(null)){
                textViewmotheremail.setText("Email Id: "+infoBean.getMother_emailid());
            }else{
                textViewmotheremail.setText("Email Id: N/A");
            }
            if( !infoBean.getFatherphoneno().equalsIgnoreCase("") && !infoBean.getFatherphoneno().equalsIgnoreCase(null)){
                textViewFathercontect.setText("Phone No: "+infoBean.getFatherphoneno());
            }else{
                textViewFathercontect.setText("Phone No: N/A");
            }
            if( !infoBean.getFather_emailid().equalsIgnoreCase("") && !infoBean.getFather_emailid().equalsIgnoreCase(null)){
                textViewFatheremail.setText("Email Id: "+infoBean.getFather_emailid());
            }else{
                textViewFatheremail.setText("Email Id: N/A");
            }
            // First whitespace-separated word of each parent's name, used below to avoid doubling
            // a salutation; a null, empty or "***" name yields "***".
            String fsalutaion = splitString(infoBean.getFathername());
            String msalutaion = splitString(infoBean.getMothername());
            textViewAdmissionNo.setText(infoBean.getEnrollmentno());
            // The mobile number goes into the view with id classTeahTextView, and that view's tap
            // listener dials the same number.
            if( infoBean.getMobileno().equalsIgnoreCase(null) || infoBean.getMobileno().equalsIgnoreCase("")){
                textViewClassTeacher.setText("N/A");
            }else{
                textViewClassTeacher.setText(infoBean.getMobileno());
            }
            // Example: "Mr. Smith" yields "Mr.", which matches in any case, so the name is shown
            // unchanged. "Smith" yields "Smith" and is shown as "Mr. Smith". A first word such as
            // "Mister" does not match and gets the prefix too.
            if( fsalutaion.equalsIgnoreCase("MR.") || fsalutaion.equalsIgnoreCase("Mr")){
                textViewFatherName.setText(infoBean.getFathername());
            }else{
                textViewFatherName.setText("Mr. "+infoBean.getFathername());
            }
            // Same test for the mother: a first word of "Mrs" or "MRS." in any case keeps the name
            // as it is, while "Ms." or no title gets "Mrs. " in front.
            if( msalutaion.equalsIgnoreCase("MRS.") || msalutaion.equalsIgnoreCase("Mrs")){
                textViewmotherName.setText(infoBean.getMothername());
            }else{
                textViewmotherName.setText("Mrs. "+infoBean.getMothername());
            }
            if( !infoBean.getAddress().equalsIgnoreCase("") && !infoBean.getAddress().equalsIgnoreCase(null)){
                // Address and city go through UtilityMethods.toUpprCase before display, and fall
                // back to "N/A" when empty.
                textViewAddress.setText(UtilityMethods.toUpprCase(infoBean.getAddress()));
            }else{
                textViewAddress.setText("N/A");
            }
            if( !infoBean.getCity().equalsIgnoreCase("") && !infoBean.getCity().equalsIgnoreCase(null)){
                textViewCity.setText(UtilityMethods.toUpprCase(infoBean.getCity()));
            }else{
                textViewCity.setText("N/A");
            }

            // The top image comes from a bitmap that UtilityMethods reads from device storage, not
            // from the bean.
            Bitmap bitmap = UtilityMethods.readFileFromMemory(StudentProfileMoreDetail.this);
            ImageRoundCornar.getRoundedCornerBitmap(bitmap, 50);
            imgStuTop.setImageBitmap(bitmap);
            // The large photo is loaded from the bean's image path into imgStudent.
            imgLoader.DisplayImage(infoBean.getImage_path(), imgStudent);

            // The listeners close over infoBean and repeat the empty test at tap time, so tapping
            // a line whose value is empty does nothing.
            textViewClassTeacher.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!infoBean.getMobileno().equals("") && !infoBean.getMobileno().equals(null)) {
                        try {
                            // ACTION_DIAL only opens the dialler with the number filled in; the
                            // user still places the call, so no call permission is needed.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + infoBean.getMobileno()));
                            startActivity(callIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            textViewmothercontect.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!infoBean.getMotherphoneno().equals("") && !infoBean.getMotherphoneno().equals(null)) {
                        try {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + infoBean.getMotherphoneno()));
                            startActivity(callIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            textViewmotheremail.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!infoBean.getMother_emailid().equals("") && !infoBean.getMother_emailid().equals(null)){
                        try {
                            // ACTION_SENDTO with a mailto: URI limits the chooser to apps that
                            // handle email addresses; the chooser title is the prompt shown to the
                            // user.
                            Intent email = new Intent(Intent.ACTION_SENDTO);
                            Uri uri = Uri.parse("mailto:"+infoBean.getMother_emailid());
                            email.setData(uri);
                            startActivity(Intent.createChooser(email, "Send Email Via:"));
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            textViewFathercontect.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!infoBean.getFatherphoneno().equals("") && !infoBean.getFatherphoneno().equals(null)) {
                        try {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + infoBean.getFatherphoneno()));
                            startActivity(callIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            textViewFatheremail.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!infoBean.getFather_emailid().equals("") && !infoBean.getFather_emailid().equals(null)){
                        // Same mailto flow as the mother's email line, for the father's address.
                        Intent email = new Intent(Intent.ACTION_SENDTO);
                        Uri uri = Uri.parse("mailto:"+infoBean.getFather_emailid());
                        email.setData(uri);
                        startActivity(Intent.createChooser(email, "Send Email Via:"));
                    }
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first word of name, split on runs of whitespace, or "***" when name is null,
     * empty or exactly "***". For example, "Mrs   Smith" gives "Mrs". A name with leading
     * whitespace, such as " Mr. Smith", splits into an empty first element, so the result is the
     * empty string.
     */
    public static String splitString(String name){
        String actStr = "***";
        if(name!=null && !name.equals("") && !name.equals("***") ){
            String[] nameArr = name.split("\\s+");
            actStr = nameArr[0];
        }
        return actStr;
    }

    /**
     * Refreshes the stored sent messages for this student; it shows no progress dialog and starts
     * no screen, leaving navigation to the inbox task started with it.
     */
    public class fetchMessageOutboxDataAsynchTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected  String doInBackground(Void... params) {
            String responce = fetchMsgData();
            return responce;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(result.equals("success") && !result.equals("success")){
                Toast.makeText(StudentProfileMoreDetail.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Returns "success" once the stored outbox has been replaced, or "fail" on any exception
         * from the request, the JSON parse or the database. The old rows are deleted before the
         * new ones are added, whatever the array length. A missing "comunicationdata" key makes
         * optJSONArray return null and the length call throw, which ends as "fail" with the old
         * rows still in place.
         */
        public  String fetchMsgData() {
            new SchoolManagerDBhandler(StudentProfileMoreDetail.this);

            String URL = ServerData.serverUrl+ "/mobapps/studentoutbox?studentid="+bean.getStudentId(); //******fetch the server name from serverdata class
            String status = null;
            HttpClient Client = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(URL);
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try
            {
                // BasicResponseHandler returns the response body as a string and throws for status
                // codes of 300 and above, which the catch turns into "fail".
                String SetServerString = Client.execute(httpget, responseHandler);
                JSONObject jsonObject   = new JSONObject(SetServerString);
                JSONArray JSONArraybookData = jsonObject.optJSONArray("comunicationdata");
                CommunicationOutboxDataBean[] communicationOutboxDataBean = new CommunicationOutboxDataBean[JSONArraybookData.length()];
                communicationOutboxDataBean = UtilityMethods.initializeCommunicationOutboxData(JSONArraybookData);
                SchoolManagerDBhandler dbMessage =  new SchoolManagerDBhandler(StudentProfileMoreDetail.this);
                dbMessage.deleteFromCommunicationOutboxTable();
                dbMessage.addCommunicationOutboxDetail(communicationOutboxDataBean);
                status = "success";
            }
            catch(Exception e)
            {
                e.printStackTrace();
                status = "fail";
            }
            return status;
        }
    }

    /**
     * Refreshes the stored inbox for the same student. On success it opens the communication
     * screen; any other result dismisses the dialog and shows a slow-connection toast.
     */
    public class fetchMessageDataAsynchTask extends AsyncTask<Void, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the download; both branches of onPostExecute dismiss
            // it.
            progressDialog = ProgressDialog.show(StudentProfileMoreDetail.this, "Please wait", "Getting your conversation ...");
        }
        @Override
        protected  String doInBackground(Void... params) {
            String responce = fetchMsgData();
            return responce;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(result.equals("success")){
                progressDialog.dismiss();
                intent = new Intent(StudentProfileMoreDetail.this, StdCommunicationMain.class);
                intent.putExtra("titlevalue", activityTitle);
                StudentProfileMoreDetail.this.startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
            }else{
                progressDialog.dismiss();
                Toast.makeText(StudentProfileMoreDetail.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }
        /**
         * Same steps as the outbox download, but against the inbox path and the communication
         * table instead of the outbox table.
         */
        public  String fetchMsgData() {
            new SchoolManagerDBhandler(StudentProfileMoreDetail.this);
            String URL = ServerData.serverUrl+ "/mobapps/studentinbox?studentid="+bean.getStudentId(); //******fetch the server name from serverdata class
            String status = null;
            HttpClient Client = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(URL);
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try
            {
                String SetServerString = Client.execute(httpget, responseHandler);
                JSONObject jsonObject   = new JSONObject(SetServerString);
                JSONArray JSONArraybookData = jsonObject.optJSONArray("comunicationdata");
                CommunicationDataBean[] communicationDataBeans = new CommunicationDataBean[JSONArraybookData.length()];
                communicationDataBeans = UtilityMethods.initializeCommunicationData(JSONArraybookData);

                SchoolManagerDBhandler dbMessage =  new SchoolManagerDBhandler(StudentProfileMoreDetail.this);
                dbMessage.deleteFromCommunicationTable();
                dbMessage.addCommunicationDetail(communicationDataBeans);

                status = "success";
            }
            catch(Exception e)
            {
                e.printStackTrace();
                status = "fail";
            }
            return status;
        }
    }

    /**
     * Downloads the student's attendance and opens the attendance screen on success.
     */
    class fetchAttendanceDataAsynchTask extends AsyncTask<Void, Void, String> {
        ProgressDialog progressDialog;
        SchoolManagerDBhandler schoolManagerDBhandler;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(StudentProfileMoreDetail.this, "Please wait", "Getting Attendance data");
        }
        @Override
        protected  String doInBackground(Void... params) {
            String responce = getBookData();
            return responce;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Only "success" and "fail" are handled; getBookData returns nothing else, so the
            // dialog is dismissed in either case.
            if(result.equals("success")){
                progressDialog.dismiss();
                intent = new Intent(StudentProfileMoreDetail.this, Attendence.class);
                intent.putExtra("titlevalue", activityTitle);
                StudentProfileMoreDetail.this.startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
            }else if(result.equals("fail")){
                progressDialog.dismiss();
                Toast.makeText(StudentProfileMoreDetail.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }

        public  String getBookData() {
            Map<Integer,String> attendanceMap = new TreeMap<Integer, String>();
            String status = "";
            HttpClient Client = new DefaultHttpClient();
            try {
                schoolManagerDBhandler = new SchoolManagerDBhandler(StudentProfileMoreDetail.this);
                // The date parameter is whatever ManagementUtilityClass.get_date(0) returns,
                // combined with the student id.
                String URL = ServerData.serverUrl + "/mobapps/studentattendancedata?date="+ ManagementUtilityClass.get_date(0)+"&studentid="+bean.getStudentId();
                HttpGet httpget = new HttpGet(URL);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                String SetServerString = Client.execute(httpget, responseHandler);
                JSONObject jsonObject = new JSONObject(SetServerString);
                JSONArray attendanceJsonArray = jsonObject.optJSONArray("studentattendance");
                // An empty array leaves the stored attendance as it was, and the task still
                // reports success; a missing key gives a null array and ends as "fail".
                if (attendanceJsonArray.length() > 0) {
                    attendanceMap = UtilityMethods.initializeAttendence(attendanceJsonArray);
                    schoolManagerDBhandler.deleteFromAttendInfo();
                    schoolManagerDBhandler.addAttendenceInfo(attendanceMap);
                    schoolManagerDBhandler.close();
                }
                status = "success";
            } catch (Exception e) {
                e.printStackTrace();
                status = "fail";
            }
            return status;
        }
    }

    /**
     * Downloads homework and opens the homework screen on success.
     */
    class fetchHomeworkDataAsynchTask extends AsyncTask<Void, Void, String> {
        ProgressDialog progressDialog;
        SchoolManagerDBhandler schoolManagerDBhandler;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(StudentProfileMoreDetail.this, "Please wait", "Getting Homework data");
        }
        @Override
        protected  String doInBackground(Void... params) {
            String responce = getBookData();
            return responce;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // As with attendance, only "success" and "fail" can come back, so the dialog is always
            // dismissed.
            if(result.equals("success")){
                progressDialog.dismiss();
                intent = new Intent(StudentProfileMoreDetail.this, HomeWorkNewView.class);
                intent.putExtra("titlevalue", activityTitle);
                StudentProfileMoreDetail.this.startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
            }else if(result.equals("fail")){
                progressDialog.dismiss();
                Toast.makeText(StudentProfileMoreDetail.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }

        public  String getBookData() {
            String status = "";
            HttpClient Client = new DefaultHttpClient();
            try {
                schoolManagerDBhandler = new SchoolManagerDBhandler(StudentProfileMoreDetail.this);
                // Homework is requested by the class, academic year and section taken from the
                // bean; no student id is sent.
                String URL = ServerData.serverUrl + "/mobapps/studenthomework?classid="+bean.getClassid()+"&academciyearid="+bean.getAcademicyearid()+"&sectionid="+bean.getSectionid();
                HttpGet httpget = new HttpGet(URL);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                String SetServerString = Client.execute(httpget, responseHandler);
                JSONObject jsonObject = new JSONObject(SetServerString);
                JSONArray homeworkJsonArray = jsonObject.optJSONArray("studentassignment");
                // Same rule as attendance: an empty list leaves previously stored homework
                // untouched.
                if (homeworkJsonArray.length() > 0) {
                    HomeWorkBean[] homeWorkBean = new HomeWorkBean[homeworkJsonArray.length()];
                    homeWorkBean = UtilityMethods.initializeHomeWork(homeworkJsonArray);
                    schoolManagerDBhandler.deleteFromHomeworkInfo();
                    schoolManagerDBhandler.addHomeworkData(homeWorkBean);
                    schoolManagerDBhandler.close();
                }
                status = "success";
            } catch (Exception e) {
                e.printStackTrace();
                status = "fail";
            }
            return status;
        }
    }

    /**
     * Downloads book data for the student and opens the library screen on success.
     */
    class fetchBookDataAsynchTask extends AsyncTask<Void, Void, String> {
        ProgressDialog progressDialog;
        SchoolManagerDBhandler schoolManagerDBhandler;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(StudentProfileMoreDetail.this, "Please wait", "Getting book data");
        }
        @Override
        protected  String doInBackground(Void... params) {
            String responce = getBookData();
            return responce;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if(result.equals("success")){
                progressDialog.dismiss();
                intent = new Intent(StudentProfileMoreDetail.this, LibraryMainActivity.class);
                intent.putExtra("titlevalue", activityTitle);
                StudentProfileMoreDetail.this.startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
            }else if(result.equals("fail")){
                progressDialog.dismiss();
                Toast.makeText(StudentProfileMoreDetail.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }
        public  String getBookData() {
            String status = "";
            HttpClient Client = new DefaultHttpClient();
            try {
                schoolManagerDBhandler = new SchoolManagerDBhandler(StudentProfileMoreDetail.this);
                String URL = ServerData.serverUrl + "/mobapps/studentlibrary?studentid="+bean.getStudentId();
                HttpGet httpget = new HttpGet(URL);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                String SetServerString = Client.execute(httpget, responseHandler);
                JSONObject jsonObject = new JSONObject(SetServerString);
                JSONArray bookTypeJsonArray = jsonObject.optJSONArray("bookdata");
                // Stored rows are replaced only when at least one book entry arrives.
                if (bookTypeJsonArray.length() > 0) {
                    BookTypeDataRemaining[] bookTypeDataRemainingArray = new BookTypeDataRemaining[bookTypeJsonArray.length()];
                    bookTypeDataRemainingArray = UtilityMethods.initializeBookTypeRemaining(bookTypeJsonArray);
                    schoolManagerDBhandler.deleteFromBookTypeRemaining();
                    schoolManagerDBhandler.addBookTypeRemaining(bookTypeDataRemainingArray);
                    schoolManagerDBhandler.close();
                }
                status = "success";
            } catch (Exception e) {
                e.printStackTrace();
                status = "fail";
            }
            return status;
        }
    }

    /**
     * Downloads achievements by student profile id and opens the achievement screen on success;
     * any other result shows the slow-connection toast.
     */
    public class fetchAchievementDataAsynchTask extends AsyncTask<Void, Void, String> {
        ProgressDialog progressDialog;
        SchoolManagerDBhandler schoolManagerDBhandler;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(StudentProfileMoreDetail.this, "Please wait", "Getting your Achievement.......");
        }
        @Override
        protected  String doInBackground(Void... params) {
            String responce = fetchMsgData();
            return responce;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(result.equals("success")){
                progressDialog.dismiss();
                intent = new Intent(StudentProfileMoreDetail.this, AchievmentNew.class);
                intent.putExtra("titlevalue", activityTitle);
                StudentProfileMoreDetail.this.startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
            }else{
                progressDialog.dismiss();
                Toast.makeText(StudentProfileMoreDetail.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * There is no length check, unlike the library and homework downloads. The stored
         * achievements are deleted whenever the "achivementdata" array is present, even if it is
         * empty.
         */
        public  String fetchMsgData() {
            schoolManagerDBhandler = new SchoolManagerDBhandler(StudentProfileMoreDetail.this);
            String URL = ServerData.serverUrl+ "/mobapps/studentachivementdata?studentprofileid="+bean.getStudentprofileid(); //******fetch the server name from serverdata class
            String status = null;
            HttpClient Client = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(URL);
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try
            {
                String SetServerString = Client.execute(httpget, responseHandler);
                JSONObject jsonObject   = new JSONObject(SetServerString);
                JSONArray JSONArraybookData = jsonObject.optJSONArray("achivementdata");
                AchievementBean[] achievementBean = new AchievementBean[JSONArraybookData.length()];
                achievementBean = UtilityMethods.initializeAchievementData(JSONArraybookData);
                schoolManagerDBhandler =  new SchoolManagerDBhandler(StudentProfileMoreDetail.this);
                schoolManagerDBhandler.deleteFromAchievementsInfo();
                schoolManagerDBhandler.addAchievementsInfo(achievementBean);
                status = "success";
            }
            catch(Exception e)
            {
                e.printStackTrace();
                status = "fail";
            }
            return status;
        }
    }

    /**
     * Downloads visitor records keyed by student profile id and opens the visitor screen on
     * success.
     */
    public class fetchAdminVisitorDataAsynchTask extends AsyncTask<Void, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(StudentProfileMoreDetail.this, "Please wait", "Getting visitors data ....");
        }
        @Override
        protected  String doInBackground(Void... params) {
            String responce = fetchMsgData();
            return responce;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(result.equals("success")){
                progressDialog.dismiss();
                intent = new Intent(StudentProfileMoreDetail.this, StdVisitors.class);
                intent.putExtra("titlevalue", activityTitle);
                StudentProfileMoreDetail.this.startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
            }else{
                progressDialog.dismiss();
                Toast.makeText(StudentProfileMoreDetail.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Parsed with ManagementUtilityClass and stored through TSMDBManagerManagent rather than
         * SchoolManagerDBhandler, which the other sections use. As with achievements, the old rows
         * are deleted whenever the "parent_visitors" array is present, even if it is empty.
         */
        public  String fetchMsgData() {
            String URL = ServerData.serverUrl + "/mobapps/management/visitorservices?studentprofileid=" + bean.getStudentprofileid();
            String status = null;
            HttpClient Client = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(URL);
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try {
                String SetServerString = Client.execute(httpget, responseHandler);
                JSONObject jsonObject = new JSONObject(SetServerString);
                JSONArray JSONArrayparentVisitorData = jsonObject.optJSONArray("parent_visitors");
                ParentVisitorBean[] parentVisitorBeans = new ParentVisitorBean[JSONArrayparentVisitorData.length()];
                parentVisitorBeans = ManagementUtilityClass.initializeParentVisitorData(JSONArrayparentVisitorData);
                TSMDBManagerManagent db = new TSMDBManagerManagent(StudentProfileMoreDetail.this);
                db.deleteFromStdVisitorInfo();
                db.addStdVisitorData(parentVisitorBeans);
                status = "success";
            } catch (Exception e) {
                e.printStackTrace();
                status = "fail";
            }
            return status;
        }
    }

    /**
     * Downloads results and maps each kind of failure to its own toast text.
     */
    public class resultDataAsynchTask extends AsyncTask<Void, Void, String> {
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(StudentProfileMoreDetail.this, "Please wait", "Getting result data");
        }

        @Override
        protected  String doInBackground(Void... params) {
            String responce = getresultData();
            return responce;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before any branch, so the dialog closes whatever status comes back.
            progressDialog.dismiss();

            // These strings must match exactly what getresultData returns from its catch blocks;
            // an unmatched status would close the dialog with no message.
            if(result.equals("ClientProtocolException Exception")){
                Toast.makeText(StudentProfileMoreDetail.this, "Seems, server is unavailable. Try again!", Toast.LENGTH_SHORT).show();
            }else if(result.equals("UnsupportedEncodingException Exception")){
                Toast.makeText(StudentProfileMoreDetail.this, "Seems, server is busy. Try again!", Toast.LENGTH_SHORT).show();
            }else if(result.equals("IOException")){
                Toast.makeText(StudentProfileMoreDetail.this, "Seems, internet is too slow or not available. Try again!", Toast.LENGTH_SHORT).show();
            }else if(result.equals("JSON Exception")){
                Toast.makeText(StudentProfileMoreDetail.this, "Seems, server is busy. Try again!", Toast.LENGTH_SHORT).show();
            }else if(result.equals("success")){
                intent = new Intent(StudentProfileMoreDetail.this, ResultNew.class);
                intent.putExtra("titlevalue", activityTitle);
                StudentProfileMoreDetail.this.startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
            }else if(result.equals("fail")){
                Toast.makeText(StudentProfileMoreDetail.this, "Unknown error occured.", Toast.LENGTH_LONG).show();
            }
        }
        /**
         * The status string comes from whichever catch fires. ClientProtocolException and
         * UnsupportedEncodingException are IOException subclasses, so their catches must stay
         * above the IOException one, which the compiler enforces. A malformed body gives "JSON
         * Exception", and anything else, such as a null "resultdata" array, gives "fail".
         */
        public  String getresultData() {
            String status = "";
            new ResultBean();
            new SchoolManagerDBhandler(StudentProfileMoreDetail.this);
            try {
                HttpClient Client = new DefaultHttpClient();
                // Sends the profile id, student id, class, academic year and section; the URL then
                // goes through UtilityMethods.removeSpaceFromString before the request is built.
                String URL = ServerData.serverUrl + "/mobapps/studentresult?studentprofileid=" + bean.getStudentprofileid()+"&studentid="+bean.getStudentId()+"&classid="+bean.getClassid()+"&academicyearid="+bean.getAcademicyearid()+"&sectionid="+bean.getSectionid();
                URL = UtilityMethods.removeSpaceFromString(URL);
                HttpGet httpget = new HttpGet(URL);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                String SetServerString = Client.execute(httpget, responseHandler);
                JSONObject jsonObject = new JSONObject(SetServerString);
                JSONArray resultJsonArray = jsonObject.optJSONArray("resultdata");
                // An empty result array leaves stored results unchanged and still reports success.
                if (resultJsonArray.length() > 0) {
                    ResultBean[] resultBeanArray = new ResultBean[resultJsonArray.length()];
                    resultBeanArray = UtilityMethods.initializeResultBean(resultJsonArray);
                    SchoolManagerDBhandler dbMessage = new SchoolManagerDBhandler(StudentProfileMoreDetail.this);
                    dbMessage.deleteFromResultTable();
                    dbMessage.addResult(resultBeanArray);
                }
                status = "success";
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                status = "ClientProtocolException Exception";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                status = "UnsupportedEncodingException Exception";
            } catch (IOException e) {
                e.printStackTrace();
                status = "IOException";
            } catch (JSONException e) {
                e.printStackTrace();
                status = "JSON Exception";
            } catch (Exception e) {
                e.printStackTrace();
                status = "fail";
            }
            return status;
        }
    }

    /**
     * Downloads daily remarks by student profile id and opens the remarks screen on success.
     */
    class fetchRemarkDetailAsynchTsk extends AsyncTask<Void, Void, String> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(StudentProfileMoreDetail.this, "Please wait", "Getting remark info");
        }

        @Override
        protected  String doInBackground(Void... params) {
            String responce = getData();
            return responce;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // getData returns only "success" or "fail", so one of these two branches always runs
            // and dismisses the dialog.
            if(result.equals("success")){
                progressDialog.dismiss();
                intent = new Intent(StudentProfileMoreDetail.this, Remarks.class);
                intent.putExtra("titlevalue", activityTitle);
                StudentProfileMoreDetail.this.startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
            }else if(result.equals("fail")){
                progressDialog.dismiss();
                Toast.makeText(StudentProfileMoreDetail.this, "Seems internet is too slow or not available.", Toast.LENGTH_LONG).show();
            }
        }

        public  String getData() {
            String status = "";
            HttpClient Client = new DefaultHttpClient();
            try {
                String URL = ServerData.serverUrl + "/mobapps/studentremarksdata?studentprofileid=" + bean.getStudentprofileid();
                HttpGet httpget = new HttpGet(URL);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                String SetServerString = Client.execute(httpget, responseHandler);
                JSONObject jsonObject = new JSONObject(SetServerString);
                JSONArray remarkDataJsonArray = jsonObject.optJSONArray("studentdailyremarks");
                // Stored remarks are replaced only when at least one remark arrives; the handler
                // is created and closed inside this branch.
                if (remarkDataJsonArray.length() > 0) {
                    RemarksBean[] remarksInfoBeanArray = new RemarksBean[remarkDataJsonArray.length()];
                    remarksInfoBeanArray = UtilityMethods.initializeRemarks(remarkDataJsonArray);
                    SchoolManagerDBhandler schoolManagerDBhandler = new SchoolManagerDBhandler(StudentProfileMoreDetail.this);
                    schoolManagerDBhandler.deleteFromRemarksInfo();
                    schoolManagerDBhandler.addReamrksInfo(remarksInfoBeanArray);
                    schoolManagerDBhandler.close();
                }
                status = "success";
            } catch (Exception e) {
                e.printStackTrace();
                status = "fail";
            }
            return status;
        }
    }

    /**
     * Downloads the fee installments and opens the fee screen on success.
     */
    class fetchFeeDetailAsynchTsk extends AsyncTask<Void, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(StudentProfileMoreDetail.this, "Please wait", "Getting fees info ...");
        }

        @Override
        protected  String doInBackground(Void... params) {
            String responce = getData();
            return responce;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(result.equals("success")){
                progressDialog.dismiss();
                intent = new Intent(StudentProfileMoreDetail.this, FeesNew1.class);
                intent.putExtra("titlevalue", activityTitle);
                StudentProfileMoreDetail.this.startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
            }else if(result.equals("fail")){
                progressDialog.dismiss();
                Toast.makeText(StudentProfileMoreDetail.this, "Seems internet is too slow or not available.", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * The "date" field is read with getString, so a response without it throws JSONException
         * and ends as "fail" even when installments are present. That date is passed, together
         * with the installment array, to UtilityMethods.initializeFeeInfoBeanNew to build the
         * beans.
         */
        public  String getData() {
            SchoolManagerDBhandler schoolManagerDBhandler = new SchoolManagerDBhandler(StudentProfileMoreDetail.this);
            String status = "";
            HttpClient Client = new DefaultHttpClient();
            try {
                String URL = ServerData.serverUrl + "/mobapps/studentfeedata?studentid=" + bean.getStudentId();
                HttpGet httpget = new HttpGet(URL);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                String SetServerString = Client.execute(httpget, responseHandler);
                JSONObject feeDataJsonObj = new JSONObject(SetServerString);
                String asUpdateOndate = feeDataJsonObj.getString("date");
                JSONArray feeDataJsonArray = feeDataJsonObj.optJSONArray("feeinstallmentarray");
                // An empty installment list leaves the stored fees as they were.
                if (feeDataJsonArray.length() > 0) {
                    FeeInfoBeanNew[] feeInfoBeanNew = new FeeInfoBeanNew[feeDataJsonArray.length()];
                    feeInfoBeanNew = UtilityMethods.initializeFeeInfoBeanNew(feeDataJsonArray, asUpdateOndate);
                    schoolManagerDBhandler.deleteFromFeeNewInfo();
                    schoolManagerDBhandler.addFeeDataNew(feeInfoBeanNew);
                    schoolManagerDBhandler.close();
                }
                status = "success";
            } catch (Exception e) {
                e.printStackTrace();
                status = "fail";
            }
            return status;
        }
    }

    /**
     * Empty body required by View.OnClickListener; the views wired in this activity each get their
     * own anonymous listener instead.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and simply finishes; other
        // ids go to the default handling.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Close the activity
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
