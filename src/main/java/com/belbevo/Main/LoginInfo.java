/*
 * Runs the login screen of a school app and, after sign-in, fills the local databases that later
 * screens read. A tap on login validates the two fields, then a first background task asks the
 * server for the account's user type. By that type it starts one of four background tasks, for
 * student, teacher, admin or parent accounts. Each role task gets a push registration id when
 * Google Play services is present and calls a role endpoint. On success it parses the JSON into
 * beans, saves the profile picture, writes everything to the role database and to
 * CheckUserDBhandler, then opens the home screen chosen by the stored theme. The tasks share the
 * username, password, login type and progress dialog through activity fields, and report their
 * outcome as a status string that each onPostExecute matches by exact text.
 */
package com.belbevo.Main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybetix.sybetix.MainActivitySybeTix;
import com.belbevo.appglobaldata.DashboardData;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.AchievementBean;
import com.belbevo.beanclasses.BookTypeBean;
import com.belbevo.beanclasses.CommunicationToMapBean;
import com.belbevo.beanclasses.DownloasDataBean;
import com.belbevo.beanclasses.FamilyListBean;
import com.belbevo.beanclasses.HomeIconeBean;
import com.belbevo.beanclasses.HomeWorkBean;
import com.belbevo.beanclasses.LoginCountBean;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.beanclasses.RemarksBean;
import com.belbevo.beanclasses.SchoolInfoBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclasses.ThemeDataBean;
import com.belbevo.beanclasses.TransportDetailBean;
import com.belbevo.beanclasses.UsedSchoolInfoBean;
import com.belbevo.beanclasses.WeeklyDayStatusBean;
import com.belbevo.beanclassesmanagement.AcademicYearInfoBean;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesmanagement.DepartmentInfoBean;
import com.belbevo.beanclassesteacher.AttendanceStatusBean;
import com.belbevo.beanclassesteacher.BDayBean;
import com.belbevo.beanclassesteacher.CircularBean;
import com.belbevo.beanclassesteacher.ClassNameBean;
import com.belbevo.beanclassesteacher.ClassNameSectionBean;
import com.belbevo.beanclassesteacher.CommunicationDataBean;
import com.belbevo.beanclassesteacher.CommunicationTypeBean;
import com.belbevo.beanclassesteacher.DailyRemarksBean;
import com.belbevo.beanclassesteacher.HomeWorkTypeBean;
import com.belbevo.beanclassesteacher.RemarksCategoryBean;
import com.belbevo.beanclassesteacher.SchoolNewsBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.beanclassesteacher.TeachersNameBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.gps.GPSTracker;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;
import com.belbevo.tsmteacherdatabase.TSMDBManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its fields are shared by the click listeners in onCreate and by the inner AsyncTasks. The tasks
 * read the credentials captured on the UI thread from doInBackground, and they write loginType,
 * globalRegid and loginCredentials there. A task must therefore only start after the click handler
 * has stored the field text.
 */
public class LoginInfo extends Activity {
    TextView forgotpassword, textViewAbout, textViewLike, textViewLocate, changeSchool;
    EditText loginName;
    /**
     * loginNameString is captured on each login tap. loginType is written by
     * CheckUserTypeAsynchTask from the server's user_type.type value. Its case-insensitive value
     * then chooses the role task and is stored in every credentials bean.
     */
    String loginNameString, loginType;
    ShowHidePasswordEditText loginPass;
    /**
     * Raw password captured at tap time. Each task URL-encodes it into the query string and also
     * keeps it in the credentials bean it persists.
     */
    String loginpassString;
    Intent intent;
    Button loginBtn;
    Handler handler;
    ImageView imageViewabtUs, imageViewlocateUs, imageViewLikeUS, imageViewcompanylogo, imageviewloginlogo;
    CheckBox checkBoxPasswordShow;
    /**
     * Filled by the student and parent tasks on a successful login, then saved to both the student
     * database and the shared user database.
     */
    LoginCredentials loginCredentials;
    LinearLayout loginmainlayout;
    /**
     * animation slides the login form in and animation1 slides it out. The form is hidden with
     * animation1 only after a successful user-type check, and every failure path in the role tasks
     * shows it again with animation.
     */
    Animation animation, animation1;
    SpannableString spannableString;
    List<String> attendenceListStatus = new ArrayList<String>();

    SchoolManagerDBhandler schoolManagerDBhandler;
    /**
     * One dialog field serves all five tasks. Each onPreExecute replaces it with a new dialog and
     * the matching onPostExecute dismisses it. This relies on the tasks running one after another,
     * since the role task is only started from the user-type task's onPostExecute.
     */
    ProgressDialog progressDialog;
    /**
     * The teacher task replaces this manager in its background method before writing teacher data.
     * The admin task does the same with dbManagerAdmin below.
     */
    TSMDBManager tsmdbManager;
    TSMDBManagerManagent dbManagerAdmin;
    /**
     * Shared handler for the tables every role uses: credentials, weekly JSON, theme value and
     * banner. The school list and forgot-password flag are also read from it.
     */
    CheckUserDBhandler checkUsetDB;
    /**
     * Push registration id used by the student and parent tasks. The admin and teacher tasks
     * declare their own field of the same name, which hides this one inside those classes.
     */
    String globalRegid = "";


    /**
     * Builds the screen, applies fonts, sets link visibility from the stored school data and wires
     * every click handler. No network work starts until the login button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView installs the content view,
        // otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login_info);

        loginBtn = (Button) findViewById(R.id.login);
        // The same UtilityMethods.textFonts call is applied below to each text-bearing view
        // (button, fields, checkbox and links).
        UtilityMethods.textFonts(loginBtn, this);


        loginName = (EditText) findViewById(R.id.loginname);
        UtilityMethods.textFonts(loginName, this);
        loginPass = (ShowHidePasswordEditText) findViewById(R.id.loginPass);
        UtilityMethods.textFonts(loginPass, this);

        imageViewabtUs = (ImageView) findViewById(R.id.about_us);
        imageViewlocateUs = (ImageView) findViewById(R.id.locate_us);
        imageViewLikeUS = (ImageView) findViewById(R.id.like_us);
        imageViewcompanylogo = (ImageView) findViewById(R.id.companylogo);
        checkBoxPasswordShow = (CheckBox) findViewById(R.id.cbShowPwd);
        UtilityMethods.textFonts(checkBoxPasswordShow, this);
        loginmainlayout = (LinearLayout) findViewById(R.id.loinmainlayout);
        imageviewloginlogo = (ImageView) findViewById(R.id.loginlogo);
        changeSchool = (TextView) findViewById(R.id.changeschoolTextView);
        UtilityMethods.textFonts(changeSchool, this);
        forgotpassword = (TextView) findViewById(R.id.forgotpassword);
        UtilityMethods.textFonts(forgotpassword, this);

        ServerData employeeData = new ServerData(this);

        // The underline span covers index 0 to the full length, so the whole link text is
        // underlined. setText receives the spanned string itself so the styling survives.
        spannableString = new SpannableString("Change Your Branch");
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        changeSchool.setText(spannableString);

        // The deployment code decides whether the "like us" button is shown
        if ("schoolbase".equalsIgnoreCase("schoolone")
                || "schoolbase".equalsIgnoreCase("schooltwo")
                || "schoolbase".equalsIgnoreCase("schoolthree")
                || "schoolbase".equalsIgnoreCase("schoolfour")) {
            // Hides the like-us icon for the listed deployments; in every other case the icon
            // stays visible.
            imageViewLikeUS.setVisibility(View.GONE);
        } else {
            imageViewLikeUS.setVisibility(View.VISIBLE);
        }

        // The deployment code decides the checkbox text color and the logo
        if ("schoolbase".equalsIgnoreCase("stg")) {
            // White checkbox text with the logo hidden suits one deployment; otherwise the text is
            // black and the login logo is shown.
            checkBoxPasswordShow.setTextColor(Color.WHITE);
            imageviewloginlogo.setVisibility(View.GONE);
        } else {
            checkBoxPasswordShow.setTextColor(Color.BLACK);
            imageviewloginlogo.setVisibility(View.VISIBLE);
        }

        // The handler is created on the UI thread, so it is bound to the main looper.
        handler = new Handler();

        animation = AnimationUtils.loadAnimation(this, R.anim.push_left_in_login);

        // setAnimation attaches the slide-in to the form so it plays when the layout is first
        // drawn.
        loginmainlayout.setAnimation(animation);
        animation1 = AnimationUtils.loadAnimation(this, R.anim.push_left_out_login);

        // The student database handler is kept for the whole activity. getRegistrationId reads
        // stored credentials from it for every role, and the student and parent tasks write into
        // it.
        schoolManagerDBhandler = new SchoolManagerDBhandler(this);
        tsmdbManager = new TSMDBManager(getApplicationContext());
        dbManagerAdmin = new TSMDBManagerManagent(getApplicationContext());

        checkUsetDB = new CheckUserDBhandler(this);
        // Both the full list of configured schools and the school currently in use are read once
        // here. The used-school record is read again in onResume.
        SchoolInfoBean[] schoolInfoBeanArr = checkUsetDB.fetchSchoolInfo();
        UsedSchoolInfoBean usedSchoolInfoBean = checkUsetDB.fetchUsedSchoolInfo();

        // The change-branch link only makes sense with a choice: an array of 0 or 1 entries hides
        // it and 2 or more shows it. A null array leaves the visibility set by the layout.
        if (schoolInfoBeanArr != null) {
            if (schoolInfoBeanArr.length <= 1) {
                changeSchool.setVisibility(View.GONE);
            } else {
                System.out.println("schoolInfoBeanArr===" + schoolInfoBeanArr.length);
                changeSchool.setVisibility(View.VISIBLE);
            }
        }

        System.out.println("usedSchoolInfoBean.getForget_pwd_hide()===="
                + usedSchoolInfoBean.getForget_pwd_hide());
        // Only the stored text "true", in any letter case, hides the forgot-password link. A null
        // or any other value, such as "false" or "", shows it.
        if (usedSchoolInfoBean.getForget_pwd_hide() != null
                && usedSchoolInfoBean.getForget_pwd_hide().equalsIgnoreCase("true")) {
            forgotpassword.setVisibility(View.GONE);
        } else {
            forgotpassword.setVisibility(View.VISIBLE);
        }

        // Changing branch clears the remembered school before opening the configuration screen.
        // finish() removes this login screen from the back stack, so the config screen has to open
        // a fresh one.
        changeSchool.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                checkUsetDB.deleteFromUsedSchoolInfoTable();
                intent = new Intent(LoginInfo.this, ChangeschoolConfig.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
                finish();
            }
        });

        // Opens password recovery and finishes this screen, so returning to login depends on
        // ForgotPassword starting it again.
        forgotpassword.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                intent = new Intent(LoginInfo.this, ForgotPassword.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
                finish();
            }
        });

        // Switching to HideReturnsTransformationMethod shows plain text and
        // PasswordTransformationMethod masks it again. The cursor is kept visible in both states.
        checkBoxPasswordShow.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // If it is checkec then show password else hide
                // password
                if (isChecked == false) {

                    loginPass.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    loginPass.setCursorVisible(true);

                } else {
                    loginPass.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    loginPass.setCursorVisible(true);

                }

            }
        });

        // Opens the about-us address from ServerData in whatever app handles ACTION_VIEW for that
        // URI.
        imageViewabtUs.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ServerData employeeData = new ServerData(LoginInfo.this);
                Uri uri = Uri.parse(ServerData.SCHOOL_URL_ABOUT_US);
                Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentLaunchBrowser);

            }
        });

        // Delegates to locate(), which needs a location fix to build a directions link.
        imageViewlocateUs.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ServerData employeeData = new ServerData(LoginInfo.this);

                locate();

            }
        });

        // Same browser hand-off as about-us, using the school's social page address from
        // ServerData.
        imageViewLikeUS.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ServerData employeeData = new ServerData(LoginInfo.this);
                Uri uri = Uri.parse(ServerData.FACEBOOK_SCHOOL_URL);
                Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentLaunchBrowser);

            }
        });
        // The company logo opens a fixed web address through the same ACTION_VIEW intent.
        imageViewcompanylogo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://company.example/");
                Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentLaunchBrowser);
            }
        });


        // The login flow starts here. The field text is stored in the shared fields, the inputs
        // are checked, and the network chain starts only when connectivity is reported.
        loginBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Loaded fresh on each tap and played on whichever field fails validation.
                Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_valid);

                // The fields are read at tap time; a later tap overwrites them even if an earlier
                // task is still running.
                loginNameString = loginName.getText().toString();
                loginpassString = loginPass.getText().toString();

                if (loginNameString.equals("happy")) {
                    Toast.makeText(LoginInfo.this, "Login Successful",
                            Toast.LENGTH_SHORT).show();
                    intent = new Intent(LoginInfo.this,
                            MainActivitySybeTix.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                    finish();
                }


                // The username is checked before the password, so with both empty only the
                // username hint changes and shakes. A non-empty password is not checked for
                // content here; the server decides.
                if (loginNameString.equals("")) {
                    loginName.setHint("Wrong user name");
                    loginName.startAnimation(shake);
                } else if (loginpassString.equals("")) {
                    loginPass.setHint("Wrong password");
                    loginPass.setAnimation(shake);
                } else if (loginNameString.equals("happy")) {
                    Toast.makeText(LoginInfo.this, "Bus Attendance", Toast.LENGTH_LONG).show();
                } else {
                    // Without a connection no task starts and only a toast is shown. With one,
                    // CheckUserTypeAsynchTask resolves the role and starts the role-specific task.
                    if (UtilityMethods._f_chk_internet_conn(LoginInfo.this)) {
                        new CheckUserTypeAsynchTask().execute();
                    } else {
                        Toast.makeText(LoginInfo.this, "Internet/wi-fi not working.", Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }
        });

    }


    /**
     * Inflates the login_info menu resource; returning true lets the menu be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.login_info, menu);
        return true;
    }

    /**
     * Runs on every return to the screen, after onCreate on first launch. The forgot-password rule
     * is read again from the database so a changed flag takes effect without recreating the
     * activity.
     */
    @Override
    protected void onResume() {
        super.onResume();

        ServerData employeeData = new ServerData(this);
        // A new handler replaces the field created in onCreate, so later code in the activity uses
        // this instance.
        checkUsetDB = new CheckUserDBhandler(this);

        UsedSchoolInfoBean usedSchoolInfoBean = checkUsetDB.fetchUsedSchoolInfo();
        System.out.println("forgot pass===" + usedSchoolInfoBean.getForget_pwd_hide());
        if (usedSchoolInfoBean.getForget_pwd_hide() != null
                && usedSchoolInfoBean.getForget_pwd_hide().equalsIgnoreCase("true")) {
            forgotpassword.setVisibility(View.GONE);
        } else {
            forgotpassword.setVisibility(View.VISIBLE);
        }
    }

    /**
     * super.onBackPressed() finishes the activity, then the HOME intent brings up the launcher.
     * FLAG_ACTIVITY_NEW_TASK is set so the launcher opens in its own task.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);

    }

    /**
     * Builds a directions link from the device's current position to the school's fixed
     * coordinates and opens it. When no location can be obtained, the tracker's settings prompt is
     * shown instead.
     */
    public void locate() {


        GPSTracker gps = new GPSTracker(this);

        if (gps.canGetLocation()) {
            double latitude = gps.getLatitude();
            double longitude = gps.getLongitude();

            // Double.toString keeps full precision, for example latitude 12.9716 and longitude
            // 77.5946 give saddr=12.9716,77.5946. daddr uses ServerData.LAT and ServerData.LNG in
            // the same lat,lng order.
            String uri = "http://maps.google.com/maps?saddr=" + Double.toString(latitude) +"," + Double.toString(longitude) + "&daddr=" + ServerData.LAT +"," + ServerData.LNG;
            final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(intent);

        } else {
            // No fix was available, so the tracker's own alert is shown.
            gps.showSettingsAlert();

        }

    }

    /**
     * First network step of every login. It sends the credentials to the login service only to
     * learn the account type, and leaves the full data download to the role task started from its
     * onPostExecute.
     */
    class CheckUserTypeAsynchTask extends AsyncTask<Void, Void, String> {
        HttpClient httpClient;
        HttpPost httpPost;
        HttpResponse httpResponse;
        List<NameValuePair> nameValuePairs;
        StudentInfoBean infoBean;
        JSONObject loginJsonObject = null;
        /**
         * Set in onPreExecute and compared in onPostExecute to log how long the type check took,
         * in milliseconds.
         */
        long starttime = 0L;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Date date = new Date();
            starttime = date.getTime();
            System.out.println("Before Response Check user type" + starttime);

            // Blocks the screen with a modal dialog until onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(LoginInfo.this,
                    "Please wait", "Logging in...");

        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on the background thread; the network and JSON parsing in authenticate_get must
            // not run on the UI thread.
            String reponce = authenticate_get();
            return reponce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The dialog is dismissed first so every outcome below, including a following role
            // task that shows its own dialog, starts with no dialog on screen.
            progressDialog.dismiss();
            // The string comes from authenticate_get: either the server's "valid" value or one of
            // the fixed error tags from its catch blocks. It is never null, because every path
            // assigns a string, and optString yields "" for a missing key.
            if (result.equals("server error")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, server is busy", Toast.LENGTH_SHORT).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("ClientProtocolException Exception")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, server is unavailable. Try again!", Toast.LENGTH_SHORT)
                        .show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("UnsupportedEncodingException Exception")) {
                Toast.makeText(getApplicationContext(),
                        "Seems, server is busy", Toast.LENGTH_SHORT).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("IOException")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, internet is too slow or not available.",
                        Toast.LENGTH_SHORT).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("JSON Exception")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, server is busy", Toast.LENGTH_SHORT).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("success")) {
                // Only in this branch is the response time logged, as end minus start in
                // milliseconds.
                Date date = new Date();
                long endtime = date.getTime();
                System.out.println("After Response Check user type"
                        + (endtime - starttime));
                // Connectivity is checked again before the larger role download. The form slides
                // out first so the role task runs over an empty screen.
                if (UtilityMethods._f_chk_internet_conn(LoginInfo.this)) {
                    loginmainlayout.setAnimation(animation1);
                    loginmainlayout.setVisibility(View.GONE);
                    // The type comparison ignores case, so "Student" and "STUDENT" both start
                    // LoginAsynchTask. Any other value, including "" from a missing field, falls
                    // through to the permission message.
                    if (loginType.equalsIgnoreCase("student")) {
                        new LoginAsynchTask().execute();
                    } else if (loginType.equalsIgnoreCase("teacher")) {
                        new LoginTeacherAsynchTask().execute();
                    } else if (loginType.equalsIgnoreCase("admin")) {
                        new LoginAdminAsynchTask().execute();
                    } else if (loginType.equalsIgnoreCase("parent")) {
                        new FamilyLoginAsynchTask().execute();
                    } else {
                        loginmainlayout.setVisibility(View.VISIBLE);
                        loginmainlayout.setAnimation(animation);
                        Toast.makeText(LoginInfo.this,
                                "you don't have permission to access App", Toast.LENGTH_LONG)
                                .show();
                    }
                }

                else {
                    Toast.makeText(LoginInfo.this,
                            "Internet/wi-fi not working.", Toast.LENGTH_LONG)
                            .show();

                }
            } else {
                // Covers every other result, such as "" when "valid" is absent or "Some Exception
                // Occured". The form was never hidden on this path, so only the error text needs
                // showing.
                TextView textViewunAuthentication = (TextView) findViewById(R.id.validTextView);
                textViewunAuthentication.setVisibility(View.VISIBLE);

            }

        }

        /**
         * Sends a GET with the URL-encoded credentials and returns the server's "valid" field,
         * storing the user type in loginType along the way. Each failure is reported as a fixed
         * tag that onPostExecute recognises.
         */
        public String authenticate_get() {
            String authentication_status = "";

            try {
                // Build and execute query
                String loginValue = URLEncoder.encode(loginNameString, "UTF-8");
                String passValue = URLEncoder.encode(loginpassString, "UTF-8");
                HttpClient Client = new DefaultHttpClient();

                String modelName = UtilityMethods.removeSpaceFromString(UtilityMethods.extractDevicemodelName());
                String URL = ServerData.serverUrl
                        + "/mobapps/loginservice?username=" + loginValue + "&password=" + passValue;

                // Spaces are removed from the whole assembled URL. The encoded credentials already
                // contain no spaces.
                URL = UtilityMethods.removeSpaceFromString(URL);
                HttpGet httpget = new HttpGet(URL);

                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a string for a 2xx reply. For a status
                // of 300 or more it throws HttpResponseException, a ClientProtocolException, which
                // maps to the "ClientProtocolException Exception" tag.
                String SetServerString = Client.execute(httpget,
                        responseHandler);

                loginJsonObject = new JSONObject(SetServerString);
                // optString gives "" when the key is missing, which onPostExecute treats as a
                // failed login.
                authentication_status = loginJsonObject.optString("valid");

                JSONObject jsonUserType = loginJsonObject.optJSONObject("user_type");
                // loginType is set before "valid" is examined, so it is filled even for a rejected
                // login. If user_type is absent, optJSONObject returns null and this call throws
                // NullPointerException, caught as "Some Exception Occured".
                loginType = jsonUserType.optString("type");

            } catch (ClientProtocolException e) {

                e.printStackTrace();
                authentication_status = "ClientProtocolException Exception";
            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
                authentication_status = "UnsupportedEncodingException Exception";
            } catch (IOException e) {

                e.printStackTrace();
                authentication_status = "IOException";
            } catch (JSONException e) {

                e.printStackTrace();
                authentication_status = "JSON Exception";
            } catch (Exception e) {
                e.printStackTrace();
                authentication_status = "Some Exception Occured";
            }
            return authentication_status;
        }
    }

    /**
     * Student login. It ensures a push registration id, fetches the student data bundle, stores it
     * in the student database and handles the server's login-count warning and blacklist replies.
     */
    class LoginAsynchTask extends AsyncTask<Void, Void, String> {
        HttpClient httpClient;
        HttpPost httpPost;
        HttpResponse httpResponse;
        List<NameValuePair> nameValuePairs;
        StudentInfoBean infoBean;
        /**
         * Declared but not read in this class; the student data arrives in the JSON handled by
         * authenticate_get.
         */
        Map<Integer, String> attendenceMap;

        JSONObject loginJsonObject = null;
        JSONObject stuInfoJsonObject = null;
        JSONObject attendenceInfoJsonObject = null;
        JSONArray jsonArrayStuInfo = null;
        /**
         * Filled during parsing in the background and read in onPostExecute to seed the
         * communication badge count.
         */
        com.belbevo.beanclasses.CommunicationDataBean[] communicationDataBeansArr = null;
        /**
         * Set from the response on "success" and "blacklist". onPostExecute reads it only in those
         * two branches, because on other results it stays null.
         */
        LoginCountBean loginCountBean;
        /**
         * Start time in milliseconds, logged again with the elapsed time when the login succeeds.
         */
        long starttime = 0L;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Date date = new Date();
            starttime = date.getTime();
            System.out.println("Before Response LoginData" + starttime);
            progressDialog = ProgressDialog.show(LoginInfo.this,
                    "Please wait", "Logging in...");

        }

        @Override
        protected String doInBackground(Void... params) {


            // A stored id is reused. Only when none is stored does a fresh registration run, and
            // any exception from it is swallowed, leaving globalRegid as the empty string from
            // getRegistrationId.
            if (checkPlayServices()) {
                globalRegid = getRegistrationId(getApplicationContext());
                if (UtilityMethods.isStringNullorEmpty(globalRegid)) {
                    try {
                        globalRegid = registerDeviceInBackGround();
                    } catch (Exception ex) {

                    }
                }
            } else {
                // Returns early so no login request is sent on a device without Play services.
                return "NoPlayService";
            }

            // Network login runs only after the registration attempt, so the request carries
            // whatever id was obtained.
            String reponce = authenticate_get();

            return reponce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();
            // The store page for Play services is opened so the user can install it.
            if (result.equals("NoPlayService")) {

                Toast.makeText(getApplicationContext(), "Seems, you don't have google play services installed on your device. Kindly download from here.", Toast.LENGTH_SHORT).show();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms");

                Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentLaunchBrowser);
            } else if (result.equals("server error")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, server is busy", Toast.LENGTH_SHORT).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("ClientProtocolException Exception")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, server is unavailable. Try again!", Toast.LENGTH_SHORT)
                        .show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("UnsupportedEncodingException Exception")) {
                Toast.makeText(getApplicationContext(),
                        "Seems, server is busy", Toast.LENGTH_SHORT).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("IOException")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, internet is too slow or not available.",
                        Toast.LENGTH_SHORT).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("JSON Exception")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, server is busy", Toast.LENGTH_SHORT).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("success")) {

                Date date = new Date();
                long endtime = date.getTime();
                System.out.println("After Response Login Data"
                        + (endtime - starttime));
                Toast.makeText(getApplicationContext(), "Login Successful",
                        Toast.LENGTH_SHORT).show();
                // The badge database is cleared and reseeded with the student badge names before
                // the unread communication count is applied, so badge totals restart from this
                // login's data.
                UtilityMethods.deleteBadgeDataBase(LoginInfo.this);

                UtilityMethods.setInitialBadgeCount(DashboardData.StudentBadgeCountNameArr, LoginInfo.this);
                UtilityMethods.setCommunicationBadgeCount(LoginInfo.this, communicationDataBeansArr, "communication");
                // For example, logincount 3 with warningcount 3 shows the warning dialog, and the
                // home screen opens only after OK. With logincount 2 it opens immediately.
                if (loginCountBean.getLogincount() >= loginCountBean.getWarningcount()) {
                    warningForMaxLoginDialog(loginCountBean);
                } else {
                    openHomeScreen();
                }


            } else if (result.equals("blacklist")) {
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
                blockForMaxLoginDialog(loginCountBean);


            } else {
                // Wrong credentials or an unrecognised status restore the hidden form and show the
                // inline error text.
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
                TextView textViewunAuthentication = (TextView) findViewById(R.id.validTextView);
                textViewunAuthentication.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Performs the student data request and, on success, parses every section and writes it to
         * the local databases. Parsing happens before any write, so an exception while reading the
         * JSON leaves the databases as they were.
         */
        public String authenticate_get() {
            String authentication_status = "";
            try {


                TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
                // getDeviceId needs the READ_PHONE_STATE permission; without it a
                // SecurityException ends here as "Some Exception Occured".
                String UDID = telephonyManager.getDeviceId();


                // Falls back to the id saved under "REGID" in default preferences when neither the
                // database nor a fresh registration produced one.
                if (UtilityMethods.isStringNullorEmpty(globalRegid)) {
                    SharedPreferences gcmPreferences = PreferenceManager
                            .getDefaultSharedPreferences(getApplicationContext());
                    globalRegid = gcmPreferences.getString("REGID", "");

                }

                // Build and execute query
                String loginValue = URLEncoder.encode(loginNameString, "UTF-8");
                String passValue = URLEncoder.encode(loginpassString, "UTF-8");
                HttpClient Client = new DefaultHttpClient();

                String modelName = UtilityMethods.removeSpaceFromString(UtilityMethods.extractDevicemodelName());

                // The query carries credentials, push id, device id and device descriptors. The
                // appversioncode parameter takes the value returned by
                // UtilityMethods.extractPackageName.
                String URL = ServerData.serverUrl
                        + "/mobapps/studentdata?username=" + loginValue + "&password=" + passValue + "&regid=" + globalRegid + "&deviceid=" + UDID + "&androidOSVersion=" + UtilityMethods.extractOSVersionNo() + "&manufacturerName=" + UtilityMethods.extractDeviceManufacturerName() + "&appversioncode=" + UtilityMethods.extractPackageName(LoginInfo.this) + "&deviceModelName=" + modelName;
                URL = UtilityMethods.removeSpaceFromString(URL);
                HttpGet httpget = new HttpGet(URL);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();

                String SetServerString = Client.execute(httpget,
                        responseHandler);

                loginJsonObject = new JSONObject(SetServerString);
                authentication_status = loginJsonObject.optString("valid");

                // Only a "success" reply is parsed and stored. "blacklist" is handled just below,
                // and any other value returns unchanged for onPostExecute to treat as a failed
                // login.
                if (authentication_status.equals("success")) {

                    loginCredentials = new LoginCredentials();
                    loginCredentials.setuName(loginNameString);
                    loginCredentials.setuPass(loginpassString);
                    loginCredentials.setDevRegId(globalRegid);
                    // loginType is still the value set by CheckUserTypeAsynchTask, so the stored
                    // credentials record the role chosen earlier.
                    loginCredentials.setLoginType(loginType);
                    String s = loginCredentials.getDevRegId();
                    infoBean = new StudentInfoBean();
                    System.out.println();

                    loginCountBean = new LoginCountBean();
                    // The empty bean created just above is replaced by the one parsed from the
                    // response. It holds the login and warning counts compared in onPostExecute.
                    loginCountBean = UtilityMethods.initializeLoginCountData(loginJsonObject);
                    stuInfoJsonObject = loginJsonObject.optJSONObject("studentdatajson");

                    // The student object is the source of both the stored student row and, below,
                    // the profile image path.
                    infoBean = UtilityMethods.initializeStudentBeanClass(stuInfoJsonObject);
                    com.belbevo.beanclasses.CircularBean[] circularBeanArr = UtilityMethods.initializeCircluar(loginJsonObject.optJSONArray("studentcircular"));
                    RemarksBean[] remarksBeansArr = UtilityMethods.initializeRemarks(loginJsonObject.optJSONArray("studentdailyremarks"));
                    HomeWorkBean[] homeWorkBeansArr = UtilityMethods.initializeHomeWork(loginJsonObject.optJSONArray("studentallassignment"));
                    BookTypeBean[] bookTypeBeansArr = UtilityMethods.initializeBookType(loginJsonObject.optJSONArray("booktypearray"));
                    HomeIconeBean[] homeiconeBeanArr = UtilityMethods.initializeHomeIcone(loginJsonObject.optJSONArray
                            ("application_array"));
                    TransportDetailBean transportdetailBean = UtilityMethods.initializeTransportDetail(loginJsonObject.optJSONObject("transport_data"));

                    CommunicationToMapBean[] communicationToMapBean = UtilityMethods.initializeCommunicationToMap
                            (loginJsonObject.optJSONArray("communicationtomap_array"));

                    JSONObject weeklyStatusJsonobject = loginJsonObject.optJSONObject("weekly_json");
                    WeeklyDayStatusBean weeklyDayStatusBean = new WeeklyDayStatusBean();
                    // The weekly JSON is stored whole as text. If weekly_json is absent,
                    // optJSONObject returns null, toString throws, and the login is reported as
                    // "Some Exception Occured" before anything is written.
                    weeklyDayStatusBean.setWeeklyJson(weeklyStatusJsonobject.toString());

                    com.belbevo.beanclasses.SchoolNewsBean[] schoolNewBeanArr = UtilityMethods.initializeSchoolNews(loginJsonObject.optJSONArray("news_data"));


                    DownloasDataBean[] downloadsBeansArr = UtilityMethods.initializeDownloadsData(loginJsonObject.optJSONArray("downloads"));

                    AchievementBean[] achievementBeansArr = UtilityMethods.initializeAchievementData(loginJsonObject.optJSONArray("studentachievements"));

                    communicationDataBeansArr = UtilityMethods.initializeCommunicationData
                            (loginJsonObject.optJSONArray("inbox_communication"));
                    // Download profileimage
                    String imgURL = stuInfoJsonObject.optString("imagepath");
                    // The returned path is not used: the picture is always written as
                    // ProfilePic.png under the school directory, and a failed download does not
                    // stop the login.
                    Download(imgURL);

                    ThemeDataBean themeValueBean = new ThemeDataBean();
                    // Every login stores theme "2" with grid view. openHomeScreen compares the
                    // stored value against "1", so this value leads to MainActivity.
                    themeValueBean.setThemeValue("2");
                    themeValueBean.setViewType("grid");


                    // Credentials go to both the student database, where getRegistrationId reads
                    // the push id on later logins, and the shared user database.
                    schoolManagerDBhandler.addLoginCredential(loginCredentials);
                    checkUsetDB.addLoginCredential(loginCredentials);
                    checkUsetDB.addWeeklyJson(weeklyDayStatusBean);


                    checkUsetDB.addThemeValue(themeValueBean);
                    schoolManagerDBhandler.addStudInfo(infoBean);
                    schoolManagerDBhandler.addCircularData(circularBeanArr);
                    schoolManagerDBhandler.addReamrksInfo(remarksBeansArr);
                    schoolManagerDBhandler.addHomeworkData(homeWorkBeansArr);
                    schoolManagerDBhandler.addBookType(bookTypeBeansArr);
                    schoolManagerDBhandler.addHomeIconeInfo(homeiconeBeanArr);
                    schoolManagerDBhandler.addTransportDetail(transportdetailBean);
                    schoolManagerDBhandler.addCommunicationToMapInfo(communicationToMapBean);

                    schoolManagerDBhandler.addSchoolNewsInfo(schoolNewBeanArr);
                    schoolManagerDBhandler.addDownloadDataInfo(downloadsBeansArr);
                    schoolManagerDBhandler.addAchievementsInfo(achievementBeansArr);
                    schoolManagerDBhandler.addCommunicationDetail(communicationDataBeansArr);

                    checkUsetDB.addAlertBannerInfo(loginJsonObject.optString("banner"));
                    // The student handler is closed after the last write.
                    schoolManagerDBhandler.close();

                }
                // A blocked account stores nothing; only the login-count data is parsed, so the
                // blocking dialog can show the device id.
                if (authentication_status.equals("blacklist")) {
                    loginCountBean = new LoginCountBean();
                    loginCountBean = UtilityMethods.initializeLoginCountData(loginJsonObject);

                }
                System.out.println();


            } catch (ClientProtocolException e) {

                e.printStackTrace();
                authentication_status = "ClientProtocolException Exception";
            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
                authentication_status = "UnsupportedEncodingException Exception";
            } catch (IOException e) {

                e.printStackTrace();
                authentication_status = "IOException";
            } catch (JSONException e) {

                e.printStackTrace();
                authentication_status = "JSON Exception";
            } catch (Exception e) {
                e.printStackTrace();
                authentication_status = "Some Exception Occured";
            }
            return authentication_status;
        }

        /**
         * Saves the image at Url to ProfilePic.png and returns its path, or null when storage is
         * short, the URL is bad, an I/O error occurs or the byte count disagrees with the server's
         * length.
         */
        public String Download(String Url) {
            String fileName = "ProfilePic.png";
            long sizeofStorage = 0;
            File file = null;
            String filepath = null;
            try {

                Date date = new Date();
                long starttime = date.getTime();
                System.out.println("Before download profile pick" + starttime);

                sizeofStorage = UtilityMethods.checkExternalMeomorySpace();
                // External storage is tried first when it reports more than 500 (in the units
                // checkExternalMeomorySpace uses), then the app's private directory. When both are
                // at or below 500, nothing is downloaded.
                if (sizeofStorage > 500) {
                    File SDCardRoot = Environment.getExternalStorageDirectory();
                    File dir = new File(SDCardRoot.getAbsolutePath(), ServerData.SchoolNameDir);
                    // mkdir creates only the last path segment, and its result is ignored when the
                    // directory already exists.
                    dir.mkdir();
                    file = new File(dir, fileName);
                    file.createNewFile();
                } else {
                    sizeofStorage = UtilityMethods.checkinternalMeomorySpace();
                    if (sizeofStorage > 500) {
                        // getDir creates the private directory when needed, so no mkdir is
                        // required on this path.
                        File mydir = getApplicationContext().getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE);
                        file = new File(mydir, fileName);

                    } else {
                        // The method runs on the background thread, so the toast is posted to the
                        // UI thread, where a Toast must be shown.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Seems, you don't have suffiecient storage to run he application properly.", Toast.LENGTH_LONG).show();
                            }
                        });
                        return null;
                    }
                }

                URL url = new URL(Url);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(false);
                urlConnection.connect();
                Environment.getExternalStorageDirectory();

                Log.i("Local filename:", "" + fileName);

                // FileOutputStream truncates any existing file, so the previous profile picture is
                // replaced rather than appended to.
                FileOutputStream fileOutput = new FileOutputStream(file);

                InputStream inputStream = urlConnection.getInputStream();


                // getContentLength returns -1 when the server sends no length. In that case
                // downloadedSize can never equal it and the method returns null even though the
                // file was written.
                int totalSize = urlConnection.getContentLength();
                int downloadedSize = 0;
                byte[] buffer = new byte[1024];
                int bufferLength = 0;


                // read returns -1 at end of stream, which ends the loop; each pass writes exactly
                // the bytes read. For example, 2500 bytes arrive as 1024, 1024 and 452, giving
                // downloadedSize 2500.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;
                    Log.i("Progress:", "downloadedSize:" + downloadedSize
                            + "totalSize:" + totalSize);
                }
                long endtime = new Date().getTime();
                System.out
                        .println("After download profile pick" + (endtime - starttime));
                fileOutput.close();
                // The path is returned only when the byte total matches the announced length: 2500
                // against 2500 returns the path, and 2400 against 2500 returns null.
                if (downloadedSize == totalSize)
                    filepath = file.getPath();
                else
                    filepath = null;


            } catch (final MalformedURLException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                filepath = null;
                e.printStackTrace();
            }
            Log.i("filepath:", " " + filepath);
            return filepath;
        }

        /**
         * Asks Google Cloud Messaging for a registration id. It is called from doInBackground
         * because register blocks on the network. An empty result falls back to the "REGID"
         * preference, and an IOException returns "".
         */
        public String registerDeviceInBackGround() {
            System.out.println();
            String msg = "";
            String regid = "";

            if (0 == 0) {
                try {
                    GoogleCloudMessaging gcm = GoogleCloudMessaging
                            .getInstance(getApplicationContext());
                    // register either returns an id or throws IOException, which is caught below
                    // and leaves regid as "".
                    regid = gcm.register("YOUR_GCM_SENDER_ID");
                    msg = "Device registered, registration ID=" + regid;
                    if (UtilityMethods.isStringNullorEmpty(regid)) {

                        SharedPreferences gcmPreferences = PreferenceManager
                                .getDefaultSharedPreferences(LoginInfo.this);

                        regid = gcmPreferences.getString("REGID", "");

                    }

                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();

                }


            }
            return regid;
        }

    }

    /**
     * Opens the post-login screen chosen by the stored theme and finishes the login activity so
     * Back does not return to it. It is called directly after a successful login or from the
     * warning dialog's OK button.
     */
    public void openHomeScreen() {

        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        // Using DateFormat format method we can create a string
        // representation of a date with the defined format.
        String reportDate = dateFormat.format(date);
        System.out.println("After Response Login Data" + reportDate);
        // The theme is read from the shared user database, where every successful role task has
        // just stored it.
        checkUsetDB = new CheckUserDBhandler(LoginInfo.this);
        ThemeDataBean themeValue = new ThemeDataBean();
        themeValue = checkUsetDB.fetchThemeValue();
        // Only the value "1", in any case, opens HomeScreen; any other stored value opens
        // MainActivity.
        if (themeValue.getThemeValue().equalsIgnoreCase("1")) {

            intent = new Intent(LoginInfo.this, HomeScreen.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, 0);
            finish();
        } else {
            intent = new Intent(LoginInfo.this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, 0);
            finish();

        }
    }

    /**
     * Admin (management) login. It uses the teacher login service with a management flag, stores
     * the response in the management database plus the shared user database, and has no
     * login-count checks.
     */
    class LoginAdminAsynchTask extends AsyncTask<Void, Void, String> {
        HttpClient httpClient;
        HttpPost httpPost;
        HttpResponse httpResponse;
        /**
         * Management-package credentials bean, distinct from the outer LoginCredentials field of
         * the same name.
         */
        com.belbevo.beanclassesmanagement.LoginCredentials loginCredentials;

        JSONObject loginJsonObject = null;
        com.belbevo.beanclassesmanagement.CommunicationDataBean[] communicationDataBeansArr = null;

        /**
         * Hides the activity's globalRegid, so the id obtained here stays inside this task.
         */
        String globalRegid = "";

        Intent intent = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(LoginInfo.this,
                    "Please Wait", "Logging in .....");

        }

        @Override
        protected String doInBackground(Void... params) {

            // Registration follows the same order as the student task: Play services check, stored
            // id, then a fresh registration whose exception is ignored.
            if (checkPlayServices()) {
                globalRegid = getRegistrationId(getApplicationContext());
                if (ManagementUtilityClass.isStringNullOrEmpty(globalRegid)) {
                    try {
                        globalRegid = registerDeviceInBackGround();
                    } catch (Exception ex) {

                    }
                }
            } else {
                return "NoPlayService";
            }


            String reponce = authenticate_get();

            return reponce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Admin and teacher failures use longer "Data not updated" messages. NoPlayService
            // shows a dialog here instead of opening the store directly.
            progressDialog.dismiss();
            if (result.equals("server error")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, server is busy at the moment. Data not updated.", Toast.LENGTH_LONG).show();

                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("ClientProtocolException Exception")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, internet is too slow. Data not updated.", Toast.LENGTH_LONG)
                        .show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("UnsupportedEncodingException Exception")) {
                Toast.makeText(getApplicationContext(),
                        "Seems, server is busy. Data not updated.", Toast.LENGTH_SHORT).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("IOException")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, internet is too slow or unavailable. Data not updated.",
                        Toast.LENGTH_LONG).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("JSON Exception")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, server is busy. Data not updated.", Toast.LENGTH_SHORT).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("NoPlayService")) {
                noPlayServiceAlert();
            } else if (result.equals("success")) {
                // Badges are reset with the admin badge names and the unread count comes from the
                // management communication beans. Unlike the student path, the home screen opens
                // with no count check.
                Toast.makeText(getApplicationContext(), "Application data updated.",
                        Toast.LENGTH_SHORT).show();

                UtilityMethods.deleteBadgeDataBase(LoginInfo.this);
                UtilityMethods.setInitialBadgeCount(DashboardData.adminBadgeCountNameArr, LoginInfo.this);
                ManagementUtilityClass.setCommunicationBadgeCount(LoginInfo.this, communicationDataBeansArr, "admin_communication");
                openHomeScreen();

            } else {
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
                Toast.makeText(getApplicationContext(),
                        "Authetication failed! Wrong username or password!.", Toast.LENGTH_LONG)
                        .show();
            }
        }

        /**
         * Offers a store link for Play services or dismissal; dismissing leaves the user on the
         * login screen.
         */
        public void noPlayServiceAlert() {
            new AlertDialog.Builder(LoginInfo.this).setTitle("No Play Service")
                    .setMessage("Seems, you don't have google play service which is required for this application to work properly.")
                    .setPositiveButton("Download play services", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms");

                            Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW,uri);
                            startActivity(intentLaunchBrowser);
                        }
                    })
                    .setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                    dialog.dismiss();
                    }
                    }).show();
        }

        /**
         * On "success" the management database is cleared, then every section is parsed and
         * stored. Any other reply is turned into "fail", so onPostExecute sees a single failure
         * value.
         */
        public String authenticate_get() {
            String authentication_status = "";

            try {
                // Build and execute query
                String loginValue = URLEncoder.encode(loginNameString, "UTF-8");
                String passValue = URLEncoder.encode(loginpassString, "UTF-8");
                // The activity's dbManagerAdmin field is replaced with a new instance before the
                // writes below.
                dbManagerAdmin = new TSMDBManagerManagent(
                        getApplicationContext());
                HttpClient Client = new DefaultHttpClient();

                String modelName = ManagementUtilityClass.removeSpaceFromString(ManagementUtilityClass.extractDevicemodelName());
                TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
                String UDID = telephonyManager.getDeviceId();
                String URL = ServerData.serverUrl
                        + "/mobapps/teacher/teacherloginservice?username=" + loginValue + "&password=" + passValue + "&regid=" + globalRegid + "&deviceid=" + UDID + "&androidOSVersion=" + ManagementUtilityClass.extractOSVersionNo() + "&manufacturerName=" + ManagementUtilityClass.extractDeviceManufacturerName() + "&appversioncode=" + ManagementUtilityClass.extractPackageName(LoginInfo.this) + "&deviceModelName=" + modelName + "&type=management";

                HttpGet httpget = new HttpGet(URL);

                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                String SetServerString = Client.execute(httpget,
                        responseHandler);

                loginJsonObject = new JSONObject(SetServerString);
                authentication_status = loginJsonObject.optString("valid");

                if (authentication_status.equals("success")) {

                    // The management database is wiped only after the server reports success, so a
                    // rejected login keeps earlier data.
                    ManagementUtilityClass.deleteDataBase(getApplicationContext());

                    loginCredentials = new com.belbevo.beanclassesmanagement.LoginCredentials();
                    checkUsetDB = new CheckUserDBhandler(getApplicationContext());


                    // Two beans with the same values: the management-typed one goes to
                    // dbManagerAdmin and the shared type goes to checkUsetDB.
                    LoginCredentials loginCedentialsAdmin = new LoginCredentials();


                    loginCredentials.setuName(loginNameString);
                    loginCredentials.setuPass(loginpassString);
                    loginCredentials.setDevRegId(globalRegid);
                    loginCredentials.setLoginType(loginType);


                    loginCedentialsAdmin.setuName(loginNameString);
                    loginCedentialsAdmin.setuPass(loginpassString);
                    loginCedentialsAdmin.setDevRegId(globalRegid);
                    loginCedentialsAdmin.setLoginType(loginType);

                    AdminInfoBean adminInfoBean = new AdminInfoBean();
                    JSONObject adminJsonObject = new JSONObject();
                    JSONObject jsonObjectAcadmicYear = new JSONObject();
                    jsonObjectAcadmicYear = loginJsonObject.optJSONObject("academicyear");
                    adminJsonObject = loginJsonObject.optJSONObject("employeeinformation");
                    // Initialize Admin Bean Class
                    adminInfoBean = ManagementUtilityClass.initializeAdminBeanClass(adminJsonObject, jsonObjectAcadmicYear);

                    DepartmentInfoBean[] departmentInfoArrayBean = ManagementUtilityClass.initializeDepartmentInfo(loginJsonObject.optJSONArray("department_array"));

                    JSONArray jsonArrayCommunicationType = loginJsonObject.optJSONArray("communication_type_array");
                    // Calling length() on the array requires the key to exist; a missing array
                    // throws NullPointerException and the login becomes "Some Exception Occured".
                    // The sized array is then replaced by the initializer's result.
                    com.belbevo.beanclassesmanagement.CommunicationTypeBean[] communicationTypeBeansArr = new com.belbevo.beanclassesmanagement.CommunicationTypeBean[jsonArrayCommunicationType.length()];
                    communicationTypeBeansArr = ManagementUtilityClass.initializeCommunicationTypr(jsonArrayCommunicationType);

                    JSONArray jsonArrayTeachersName = loginJsonObject.optJSONArray("teacherarray");
                    com.belbevo.beanclassesmanagement.TeachersNameBean[] teachersNameBeansArr = new com.belbevo.beanclassesmanagement.TeachersNameBean[jsonArrayTeachersName.length()];
                    teachersNameBeansArr = ManagementUtilityClass.initializeTeachersName(jsonArrayTeachersName);

                    JSONArray classNameJsonArr = loginJsonObject.optJSONArray("classes");
                    // Same pattern for classes and, below, class sections: sized from the JSON,
                    // then replaced by the parsed array.
                    ClassNameBean[] classNameBeansArr = new ClassNameBean[classNameJsonArr.length()];
                    classNameBeansArr = ManagementUtilityClass.initializeClassName(classNameJsonArr);

                    JSONArray classNameSectionJsonArray = loginJsonObject.optJSONArray("classsections");
                    com.belbevo.beanclassesmanagement.ClassNameSectionBean[] classNameSectionBeansArr = new com.belbevo.beanclassesmanagement.ClassNameSectionBean[classNameSectionJsonArray.length()];
                    classNameSectionBeansArr = ManagementUtilityClass.initializeClassSectionName(classNameSectionJsonArray);

                    JSONObject jsonObjectWeeklyDayStatus = loginJsonObject.optJSONObject("weekly_json");
                    WeeklyDayStatusBean weeklyDayStatusBean = new WeeklyDayStatusBean();
                    // The weekly status is kept as raw JSON text in the shared database.
                    weeklyDayStatusBean.setWeeklyJson(jsonObjectWeeklyDayStatus.toString());

                    AcademicYearInfoBean[] academicYearInfoBeenArr = ManagementUtilityClass
                            .initializeAcademicYearInfo(loginJsonObject
                                    .optJSONArray("academicyear_array"));

                    com.belbevo.beanclassesmanagement.SchoolNewsBean[] schoolNewBeanArr = ManagementUtilityClass
                            .initializeSchoolNews(loginJsonObject
                                    .optJSONArray("news_data"));
                    com.belbevo.beanclassesmanagement.CircularBean[] circularBeanArr = ManagementUtilityClass.initializeCircluar(loginJsonObject.optJSONArray("circulars"));

                    HomeIconeBean[] homeiconeBeanArr = UtilityMethods
                            .initializeHomeIcone(loginJsonObject
                                    .optJSONArray("application_array"));

                    communicationDataBeansArr = ManagementUtilityClass.initializeCommunicationData
                            (loginJsonObject.optJSONArray("inbox_communications"));

                    // Download profileimage
                    String imgURL = adminInfoBean.getImagePath();

                    // The image path is used as a key on the server's file endpoint, giving
                    // serverUrl + "//file?key=" + imagePath.
                    imgURL = ServerData.serverUrl + "//file?key=" + imgURL;
                    Download(imgURL);
                    ThemeDataBean themeValueBean = new ThemeDataBean();
                    themeValueBean.setThemeValue("2");
                    themeValueBean.setViewType("grid");

                    // Credentials and admin data go to the management database, while weekly JSON,
                    // theme and banner go to the shared database that openHomeScreen reads.
                    dbManagerAdmin.addLoginCredential(loginCredentials);
                    checkUsetDB.addLoginCredential(loginCedentialsAdmin);
                    checkUsetDB.addWeeklyJson(weeklyDayStatusBean);
                    checkUsetDB.addThemeValue(themeValueBean);
                    dbManagerAdmin.addAdminInfo(adminInfoBean);
                    dbManagerAdmin.addDepartmentInfo(departmentInfoArrayBean);
                    dbManagerAdmin.addCommunicationType(communicationTypeBeansArr);
                    dbManagerAdmin.addAcademicYearInfo(academicYearInfoBeenArr);
                    dbManagerAdmin.addTeachersName(teachersNameBeansArr);
                    dbManagerAdmin.addClassSectionName(classNameSectionBeansArr);
                    dbManagerAdmin.addClassName(classNameBeansArr);


                    dbManagerAdmin.addSchoolNewsInfo(schoolNewBeanArr);
                    dbManagerAdmin.addCircularData(circularBeanArr);
                    dbManagerAdmin.addCommunicationDetail(communicationDataBeansArr);
                    dbManagerAdmin.addAdminHomeIconeInfo(homeiconeBeanArr);
                    checkUsetDB.addAlertBannerInfo(loginJsonObject.optString("banner"));
                } else {
                    // Normalises every non-success reply to "fail".
                    authentication_status = "fail";
                }

            } catch (ClientProtocolException e) {

                e.printStackTrace();
                authentication_status = "ClientProtocolException Exception";
            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
                authentication_status = "UnsupportedEncodingException Exception";
            } catch (IOException e) {

                e.printStackTrace();
                authentication_status = "IOException";
            } catch (JSONException e) {

                e.printStackTrace();
                authentication_status = "JSON Exception";
            } catch (Exception e) {
                e.printStackTrace();
                authentication_status = "Some Exception Occured";
            }
            return authentication_status;
        }

        /**
         * Same download routine as the student task, using ManagementUtilityClass for the storage
         * checks: external storage, then private storage, then null with a toast.
         */
        public String Download(String Url) {
            String fileName = "ProfilePic.png";
            long sizeofStorage = 0;
            File file = null;
            String filepath = null;
            try {


                sizeofStorage = ManagementUtilityClass.checkExternalMeomorySpace();
                if (sizeofStorage > 500) {
                    File SDCardRoot = Environment.getExternalStorageDirectory();
                    File dir = new File(SDCardRoot.getAbsolutePath(), ServerData.SchoolNameDir);
                    dir.mkdir();
                    file = new File(dir, fileName);
                    file.createNewFile();
                } else {
                    sizeofStorage = ManagementUtilityClass.checkinternalMeomorySpace();
                    if (sizeofStorage > 500) {
                        File mydir = getApplicationContext().getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE);
                        file = new File(mydir, fileName);

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Seems, you don't have suffiecient storage to run he application properly.", Toast.LENGTH_LONG).show();
                            }
                        });
                        return null;
                    }
                }

                URL url = new URL(Url);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(false);
                urlConnection.connect();
                Environment.getExternalStorageDirectory();
                Log.i("Local filename:", "" + fileName);

                FileOutputStream fileOutput = new FileOutputStream(file);

                InputStream inputStream = urlConnection.getInputStream();


                // A missing Content-Length gives -1, so the method returns null even after writing
                // the file.
                int totalSize = urlConnection.getContentLength();
                int downloadedSize = 0;
                byte[] buffer = new byte[1024];
                int bufferLength = 0;


                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;
                    Log.i("Progress:", "downloadedSize:" + downloadedSize
                            + "totalSize:" + totalSize);
                }
                fileOutput.close();
                if (downloadedSize == totalSize)
                    filepath = file.getPath();
                else
                    filepath = null;


            } catch (final MalformedURLException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                filepath = null;
                e.printStackTrace();
            }
            Log.i("filepath:", " " + filepath);
            return filepath;
        }

        /**
         * Same registration routine as the other tasks, with ManagementUtilityClass deciding
         * whether the returned id is empty.
         */
        public String registerDeviceInBackGround() {
            System.out.println();
            String msg = "";
            String regid = "";


            if (0 == 0) {

                try {
                    GoogleCloudMessaging gcm = GoogleCloudMessaging
                            .getInstance(getApplicationContext());
                    regid = gcm.register("YOUR_GCM_SENDER_ID");
                    msg = "Device registered, registration ID=" + regid;
                    if (ManagementUtilityClass.isStringNullOrEmpty(regid)) {

                        SharedPreferences gcmPreferences = PreferenceManager
                                .getDefaultSharedPreferences(LoginInfo.this);

                        regid = gcmPreferences.getString("REGID", "");

                    }

                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();

                }


            }
            return regid;
        }

    }


    /**
     * Teacher login. It uses the teacher endpoint without the management flag and stores
     * timetable-like reference data (classes, sections, assignment types, remark types, birthdays,
     * attendance statuses) in the teacher database.
     */
    class LoginTeacherAsynchTask extends AsyncTask<Void, Void, String> {
        HttpClient httpClient;
        HttpPost httpPost;
        HttpResponse httpResponse;
        com.belbevo.beanclassesteacher.LoginCredentials loginCredentials;
        TeacherInfoBean teacherInfoBean = null;
        TeacherInfoBean[] teacherInfoBeansArr;
        JSONObject loginJsonObject = null;
        JSONObject teacherInfoJsonObject = null;
        CommunicationDataBean[] communicationDataBeansArr = null;
        /**
         * Hides the activity field of the same name for this task, as in the admin task.
         */
        String globalRegid = "";
        Intent intent = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = ProgressDialog.show(LoginInfo.this,
                    "Please wait", "logging in...");

        }

        @Override
        protected String doInBackground(Void... params) {

            // Registration follows the same order as the other role tasks, checked with
            // UtilityClass.
            if (checkPlayServices()) {
                globalRegid = getRegistrationId(getApplicationContext());
                if (UtilityClass.isStringNullOrEmpty(globalRegid)) {
                    try {
                        globalRegid = registerDeviceInBackGround();
                    } catch (Exception ex) {

                    }
                }
            } else {
                return "NoPlayService";
            }


            String reponce = teacherAuthenticate_get();

            return reponce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Status handling matches the admin task; success opens the home screen directly with
            // teacher badges.
            progressDialog.dismiss();

            if (result.equals("server error")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, server is busy at the moment. Data not updated.", Toast.LENGTH_LONG).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("ClientProtocolException Exception")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, internet is too slow. Data not updated.", Toast.LENGTH_LONG)
                        .show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("UnsupportedEncodingException Exception")) {
                Toast.makeText(getApplicationContext(),
                        "Seems, server is busy. Data not updated.", Toast.LENGTH_SHORT).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("IOException")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, internet is too slow or unavailable. Data not updated.",
                        Toast.LENGTH_LONG).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("JSON Exception")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, server is busy. Data not updated.", Toast.LENGTH_SHORT).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("NoPlayService")) {
                noPlayServiceAlert();
            } else if (result.equals("success")) {

                UtilityMethods.deleteBadgeDataBase(LoginInfo.this);
                // Badges are reset and seeded with teacher badge names; the unread count uses the
                // "teacher_communicate" key.
                UtilityMethods.setInitialBadgeCount(DashboardData.teacherBadgeCountNameArr, LoginInfo.this);
                UtilityClass.setCommunicationBadgeCount(LoginInfo.this, communicationDataBeansArr, "teacher_communicate");
                openHomeScreen();
            } else {
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
                Toast.makeText(getApplicationContext(),
                        "Authetication failed! Wrong username or password!.", Toast.LENGTH_LONG)
                        .show();
            }
        }

        /**
         * Same store-or-dismiss dialog as the admin task.
         */
        public void noPlayServiceAlert() {
            new AlertDialog.Builder(LoginInfo.this).setTitle("No Play Service")
                    .setMessage("Seems, you don't have google play service which is required for this application to work properly.")
                    .setPositiveButton("Download play services", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms");

                            Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW,uri);
                            startActivity(intentLaunchBrowser);
                        }
                    })
                    .setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            dialog.dismiss();
                        }
                    }).show();
        }

        /**
         * Sends the teacher login request and, on success, wipes the teacher database, parses the
         * reference lists and writes them. Any other reply becomes "fail".
         */
        public String teacherAuthenticate_get() {
            String authentication_status = "";

            try {
                // Build and execute query
                String loginValue = URLEncoder.encode(loginNameString, "UTF-8");
                String passValue = URLEncoder.encode(loginpassString, "UTF-8");
                // Both handlers are recreated on this background thread and replace the activity
                // fields used elsewhere.
                tsmdbManager = new TSMDBManager(getApplicationContext());
                checkUsetDB = new CheckUserDBhandler(getApplicationContext());
                HttpClient Client = new DefaultHttpClient();
                String modelName = UtilityClass.removeSpaceFromString(UtilityClass.extractDevicemodelName());
                TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
                String UDID = telephonyManager.getDeviceId();
                String URL = ServerData.serverUrl
                        + "/mobapps/teacher/teacherloginservice?username=" + loginValue + "&password=" + passValue + "&regid=" + globalRegid + "&deviceid=" + UDID + "&androidOSVersion=" + UtilityClass.extractOSVersionNo() + "&manufacturerName=" + UtilityClass.extractDeviceManufacturerName() + "&appversioncode=" + UtilityClass.extractPackageName(LoginInfo.this) + "&deviceModelName=" + modelName;
                HttpGet httpget = new HttpGet(URL);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                String SetServerString = Client.execute(httpget, responseHandler);
                loginJsonObject = new JSONObject(SetServerString);
                authentication_status = loginJsonObject.optString("valid");

                loginJsonObject.optJSONArray("birthdaystudentarray");

                if (authentication_status
                        .equals("success")) {
                    // Teacher data is cleared only after the server accepts the login.
                    UtilityClass.deleteDataBase(getApplicationContext());

                    loginCredentials = new com.belbevo.beanclassesteacher.LoginCredentials();

                    // As in the admin task, the teacher-typed bean goes to tsmdbManager and the
                    // shared type goes to checkUsetDB.
                    LoginCredentials loginCedentialsTeach = new LoginCredentials();


                    loginCredentials.setuName(loginNameString);
                    loginCredentials.setuPass(loginpassString);
                    loginCredentials.setDevRegId(globalRegid);
                    loginCredentials.setLoginType(loginType);


                    loginCedentialsTeach.setuName(loginNameString);
                    loginCedentialsTeach.setuPass(loginpassString);
                    loginCedentialsTeach.setDevRegId(globalRegid);
                    loginCedentialsTeach.setLoginType(loginType);

                    teacherInfoBean = new TeacherInfoBean();
                    JSONObject teacherJsonObject = new JSONObject();
                    JSONObject jsonObjectAcadmicYear = new JSONObject();
                    jsonObjectAcadmicYear = loginJsonObject.optJSONObject("academicyear");
                    teacherJsonObject = loginJsonObject.optJSONObject("employeeinformation");

                    // Initialize Teacher Bean Class
                    teacherInfoBean = UtilityClass.initializeTeacherBeanClass(teacherJsonObject, jsonObjectAcadmicYear);

                    JSONArray JSONBDayData = loginJsonObject.optJSONArray("birthdaystudentarray");
                    // Each JSON array below is read with length() first, so any missing key raises
                    // NullPointerException and the login reports "Some Exception Occured".
                    BDayBean[] bDayBeansArr = new BDayBean[JSONBDayData.length()];
                    bDayBeansArr = UtilityClass.initializeBDAyData(JSONBDayData);
                    // Book types are parsed with the student-side helper and stored in the teacher
                    // database.
                    BookTypeBean[] bookTypeBeansArr = UtilityMethods.initializeBookType(loginJsonObject.optJSONArray("booktypearray"));

                    JSONArray classNameJsonArr = loginJsonObject.optJSONArray("classes");
                    ClassNameBean[] classNameBeansArr = new ClassNameBean[classNameJsonArr.length()];
                    classNameBeansArr = UtilityClass.initializeClassName(classNameJsonArr);


                    JSONArray classNameSectionJsonArray = loginJsonObject.optJSONArray("classsections");
                    ClassNameSectionBean[] classNameSectionBeansArr = new ClassNameSectionBean[classNameSectionJsonArray.length()];
                    classNameSectionBeansArr = UtilityClass.initializeClassSectionName(classNameSectionJsonArray);

                    JSONArray homeWorkTypeJsonArr = loginJsonObject.optJSONArray("assignmenttypes");
                    HomeWorkTypeBean[] homeWorkTypeBeansArr = new HomeWorkTypeBean[homeWorkTypeJsonArr.length()];
                    homeWorkTypeBeansArr = UtilityClass.initializeHomeWorkType(homeWorkTypeJsonArr);

                    loginJsonObject.optJSONArray("eventcalender");

                    JSONArray jsonArrayCategory = loginJsonObject.optJSONArray("dailycategory");
                    RemarksCategoryBean[] remarksCategoryBeansArr = new RemarksCategoryBean[jsonArrayCategory.length()];
                    remarksCategoryBeansArr = UtilityClass.initializeRemarksCategory(jsonArrayCategory);


                    JSONArray jsonArrayDailyRemarks = loginJsonObject.optJSONArray("dailyremarktypes");
                    DailyRemarksBean[] dailyRemarksBeansArr = new DailyRemarksBean[jsonArrayDailyRemarks.length()];
                    dailyRemarksBeansArr = UtilityClass.initializeDailyRemarks(jsonArrayDailyRemarks);


                    JSONArray jsonArrayCommunicationType = loginJsonObject.optJSONArray("communication_type_array");
                    CommunicationTypeBean[] communicationTypeBeansArr = new CommunicationTypeBean[jsonArrayCommunicationType.length()];
                    communicationTypeBeansArr = UtilityClass.initializeCommunicationTypr(jsonArrayCommunicationType);

                    JSONArray jsonArrayTeachersName = loginJsonObject.optJSONArray("teacherarray");
                    TeachersNameBean[] teachersNameBeansArr = new TeachersNameBean[jsonArrayTeachersName.length()];
                    teachersNameBeansArr = UtilityClass.initializeTeachersName(jsonArrayTeachersName);

                    JSONObject jsonObjectweeklyJson = loginJsonObject.optJSONObject("weekly_json");
                    WeeklyDayStatusBean weeklyDayStatusBean = new WeeklyDayStatusBean();
                    weeklyDayStatusBean.setWeeklyJson(jsonObjectweeklyJson.toString());


                    JSONArray schoolnewsArray = loginJsonObject.optJSONArray("news_data");

                    SchoolNewsBean[] schoolNewBeanArr = UtilityClass.initializeSchoolNews(schoolnewsArray);

                    HomeIconeBean[] homeiconeBeanArr = UtilityMethods
                            .initializeHomeIcone(loginJsonObject
                                    .optJSONArray("application_array"));
                    CircularBean[] circularBeansArray = UtilityClass.initializeCirculars(loginJsonObject.optJSONArray("circulars"));

                    communicationDataBeansArr = UtilityClass.initializeCommunicationData(loginJsonObject.optJSONArray("inbox_communications"));

                    // Attendance statuses arrive as a List rather than an array, and
                    // addAttendanceStatus is written last, after the banner.
                    List<AttendanceStatusBean> attendanceStatusBeanList = UtilityClass.initializeAttandanceStatus(loginJsonObject.optJSONArray("student_status_array"));

                    // Download profileimage
                    String imgURL = teacherInfoBean.getImagePath();
                    // Profile image address built the same way as for admins: the server's file
                    // endpoint with the image path as key.
                    imgURL = ServerData.serverUrl + "//file?key=" + imgURL;
                    Download(imgURL);
                    ThemeDataBean themeValueBean = new ThemeDataBean();
                    themeValueBean.setThemeValue("2");
                    themeValueBean.setViewType("grid");

                    // The teacher database is filled first, then the shared database gets
                    // credentials, weekly JSON and theme; the manager is closed at the end.
                    tsmdbManager.addLoginCredential(loginCredentials);
                    checkUsetDB.addLoginCredential(loginCedentialsTeach);
                    checkUsetDB.addWeeklyJson(weeklyDayStatusBean);
                    checkUsetDB.addThemeValue(themeValueBean);
                    tsmdbManager.addTeacherInfo(teacherInfoBean);
                    tsmdbManager.addBDayDat(bDayBeansArr);
                    tsmdbManager.addBookType(bookTypeBeansArr);
                    tsmdbManager.addClassName(classNameBeansArr);

                    tsmdbManager.addHomeWorkTypeName(homeWorkTypeBeansArr);
                    tsmdbManager.addClassSectionName(classNameSectionBeansArr);
                    tsmdbManager.addRemarksCategory(remarksCategoryBeansArr);
                    tsmdbManager.addDailyCategory(dailyRemarksBeansArr);
                    tsmdbManager.addCommunicationType(communicationTypeBeansArr);
                    tsmdbManager.addTeachersName(teachersNameBeansArr);

                    tsmdbManager.addSchoolNewsInfo(schoolNewBeanArr);
                    tsmdbManager.addCircularData(circularBeansArray);
                    tsmdbManager.addCommunicationDetail(communicationDataBeansArr);
                    tsmdbManager.addTeacherHomeIconeInfo(homeiconeBeanArr);
                    checkUsetDB.addAlertBannerInfo(loginJsonObject.optString("banner"));
                    tsmdbManager.addAttendanceStatus(attendanceStatusBeanList);

                    tsmdbManager.close();


                } else {
                    // Normalises every non-success reply to "fail" for onPostExecute.
                    authentication_status = "fail";
                }
            } catch (ClientProtocolException e) {

                e.printStackTrace();
                authentication_status = "ClientProtocolException Exception";
            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
                authentication_status = "UnsupportedEncodingException Exception";
            } catch (IOException e) {

                e.printStackTrace();
                authentication_status = "IOException";
            } catch (JSONException e) {

                e.printStackTrace();
                authentication_status = "JSON Exception";
            } catch (Exception e) {
                e.printStackTrace();
                authentication_status = "Some Exception Occured";
            }
            return authentication_status;
        }

        /**
         * Download copy for the teacher task, with storage checks from UtilityClass and the same
         * length comparison deciding the returned path.
         */
        public String Download(String Url) {
            String fileName = "ProfilePic.png";
            long sizeofStorage = 0;
            File file = null;
            String filepath = null;
            try {


                sizeofStorage = UtilityClass.checkExternalMeomorySpace();
                if (sizeofStorage > 500) {
                    File SDCardRoot = Environment.getExternalStorageDirectory();
                    File dir = new File(SDCardRoot.getAbsolutePath(), ServerData.SchoolNameDir);
                    dir.mkdir();
                    file = new File(dir, fileName);
                    file.createNewFile();
                } else {
                    sizeofStorage = UtilityClass.checkinternalMeomorySpace();
                    if (sizeofStorage > 500) {
                        File mydir = getApplicationContext().getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE);
                        file = new File(mydir, fileName);

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Seems, you don't have suffiecient storage to run he application properly.", Toast.LENGTH_LONG).show();
                            }
                        });
                        return null;
                    }
                }

                URL url = new URL(Url);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(false);
                urlConnection.connect();
                Environment.getExternalStorageDirectory();
                Log.i("Local filename:", "" + fileName);

                FileOutputStream fileOutput = new FileOutputStream(file);

                InputStream inputStream = urlConnection.getInputStream();


                int totalSize = urlConnection.getContentLength();
                int downloadedSize = 0;
                byte[] buffer = new byte[1024];
                int bufferLength = 0;


                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;
                    Log.i("Progress:", "downloadedSize:" + downloadedSize
                            + "totalSize:" + totalSize);
                }
                fileOutput.close();
                if (downloadedSize == totalSize)
                    filepath = file.getPath();
                else
                    filepath = null;


            } catch (final MalformedURLException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                filepath = null;
                e.printStackTrace();
            }
            Log.i("filepath:", " " + filepath);
            return filepath;
        }

        /**
         * Registration copy for the teacher task; an empty id falls back to the "REGID"
         * preference.
         */
        public String registerDeviceInBackGround() {
            System.out.println();
            String msg = "";
            String regid = "";


            if (0 == 0) {

                GoogleCloudMessaging gcm;
                try {
                    gcm = GoogleCloudMessaging
                            .getInstance(getApplicationContext());
                    regid = gcm.register("YOUR_GCM_SENDER_ID");
                    msg = "Device registered, registration ID=" + regid;

                    if (UtilityClass.isStringNullOrEmpty(regid)) {

                        SharedPreferences gcmPreferences = PreferenceManager
                                .getDefaultSharedPreferences(LoginInfo.this);

                        regid = gcmPreferences.getString("REGID", "");

                    }
                } catch (IOException ex) {

                    msg = "Error :" + ex.getMessage();

                }


            }
            return regid;
        }


    }
    /**
     * Parent login. It uses the student data endpoint and store, adds the family list, and shares
     * the student task's warning and blacklist handling.
     */
    class FamilyLoginAsynchTask extends AsyncTask<Void, Void, String> {
        HttpClient httpClient;
        HttpPost httpPost;
        HttpResponse httpResponse;
        List<NameValuePair> nameValuePairs;
        StudentInfoBean infoBean;
        Map<Integer, String> attendenceMap;

        JSONObject loginJsonObject = null;
        JSONObject stuInfoJsonObject = null;
        JSONObject attendenceInfoJsonObject = null;
        JSONArray jsonArrayStuInfo = null;
        com.belbevo.beanclasses.CommunicationDataBean[] communicationDataBeansArr = null;
        /**
         * Filled on "success" or "blacklist" and read only in those branches of onPostExecute.
         */
        LoginCountBean loginCountBean;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = ProgressDialog.show(LoginInfo.this,
                    "Please wait", "Logging in...");

        }

        @Override
        protected String doInBackground(Void... params) {

            // Same registration order as the student task, writing the activity-level globalRegid.
            if (checkPlayServices()) {
                globalRegid = getRegistrationId(getApplicationContext());
                if (UtilityMethods.isStringNullorEmpty(globalRegid)) {
                    try {
                        globalRegid = registerDeviceInBackGround();
                    } catch (Exception ex) {

                    }
                }
            } else {
                return "NoPlayService";
            }


            String reponce = authenticate_get();

            return reponce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();
            // A missing Play services install opens the store page directly, as in the student
            // task.
            if (result.equals("NoPlayService")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, you don't have google play services installed on your device. Kindly download from here.", Toast.LENGTH_SHORT).show();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms");
                Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentLaunchBrowser);
            } else if (result.equals("server error")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, server is busy", Toast.LENGTH_SHORT).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("ClientProtocolException Exception")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, server is unavailable. Try again!", Toast.LENGTH_SHORT)
                        .show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("UnsupportedEncodingException Exception")) {
                Toast.makeText(getApplicationContext(),
                        "Seems, server is busy", Toast.LENGTH_SHORT).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("IOException")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, internet is too slow or not available.",
                        Toast.LENGTH_SHORT).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("JSON Exception")) {

                Toast.makeText(getApplicationContext(),
                        "Seems, server is busy", Toast.LENGTH_SHORT).show();
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
            } else if (result.equals("success")) {

                Toast.makeText(getApplicationContext(), "Login Successful",
                        Toast.LENGTH_SHORT).show();
                UtilityMethods.deleteBadgeDataBase(LoginInfo.this);
                UtilityMethods.setInitialBadgeCount(DashboardData.StudentBadgeCountNameArr, LoginInfo.this);
                UtilityMethods.setCommunicationBadgeCount(LoginInfo.this, communicationDataBeansArr, "communication");
                // The same count rule as the student path: a login count at or above the warning
                // count shows the warning before the home screen.
                if (loginCountBean.getLogincount() >= loginCountBean.getWarningcount()) {
                    warningForMaxLoginDialog(loginCountBean);
                } else {
                    openHomeScreen();
                }
            } else if (result.equals("blacklist")) {
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
                blockForMaxLoginDialog(loginCountBean);
            } else {
                loginmainlayout.setVisibility(View.VISIBLE);
                loginmainlayout.setAnimation(animation);
                TextView textViewunAuthentication = (TextView) findViewById(R.id.validTextView);
                textViewunAuthentication.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Same request and storage as the student task, plus the family list. The previous family
         * rows are deleted before the new ones are added, so the list is replaced rather than
         * appended.
         */
        public String authenticate_get() {
            String authentication_status = "";
            try {

                TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
                String UDID = telephonyManager.getDeviceId();

                // Uses the "REGID" preference when no id came from the database or a fresh
                // registration.
                if (UtilityMethods.isStringNullorEmpty(globalRegid)) {
                    SharedPreferences gcmPreferences = PreferenceManager
                            .getDefaultSharedPreferences(getApplicationContext());
                    globalRegid = gcmPreferences.getString("REGID", "");

                }

                // Build and execute query
                String loginValue = URLEncoder.encode(loginNameString, "UTF-8");
                String passValue = URLEncoder.encode(loginpassString, "UTF-8");
                HttpClient Client = new DefaultHttpClient();
                String modelName = UtilityMethods.removeSpaceFromString(UtilityMethods.extractDevicemodelName());

                String URL = ServerData.serverUrl
                        + "/mobapps/studentdata?username=" + loginValue + "&password=" + passValue + "&regid=" + globalRegid + "&deviceid=" + UDID + "&androidOSVersion=" + UtilityMethods.extractOSVersionNo() + "&manufacturerName=" + UtilityMethods.extractDeviceManufacturerName() + "&appversioncode=" + UtilityMethods.extractPackageName(LoginInfo.this) + "&deviceModelName=" + modelName;


                // Strips spaces from the whole URL, as the student task does.
                URL = UtilityMethods.removeSpaceFromString(URL);

                HttpGet httpget = new HttpGet(URL);

                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                String SetServerString = Client.execute(httpget, responseHandler);

                loginJsonObject = new JSONObject(SetServerString);
                authentication_status = loginJsonObject.optString("valid");

                if (authentication_status.equals("success")) {

                    loginCredentials = new LoginCredentials();
                    loginCredentials.setuName(loginNameString);
                    loginCredentials.setuPass(loginpassString);
                    loginCredentials.setDevRegId(globalRegid);
                    loginCredentials.setLoginType(loginType);
                    String s = loginCredentials.getDevRegId();
                    infoBean = new StudentInfoBean();
                    System.out.println();

                    loginCountBean = new LoginCountBean();
                    loginCountBean = UtilityMethods.initializeLoginCountData(loginJsonObject);
                    stuInfoJsonObject = loginJsonObject.optJSONObject("studentdatajson");

                    infoBean = UtilityMethods.initializeStudentBeanClass(stuInfoJsonObject);
                    com.belbevo.beanclasses.CircularBean[] circularBeanArr = UtilityMethods.initializeCircluar(loginJsonObject.optJSONArray("studentcircular"));
                    RemarksBean[] remarksBeansArr = UtilityMethods.initializeRemarks(loginJsonObject.optJSONArray("studentdailyremarks"));
                    HomeWorkBean[] homeWorkBeansArr = UtilityMethods.initializeHomeWork(loginJsonObject.optJSONArray("studentallassignment"));
                    BookTypeBean[] bookTypeBeansArr = UtilityMethods.initializeBookType(loginJsonObject.optJSONArray("booktypearray"));
                    HomeIconeBean[] homeiconeBeanArr = UtilityMethods.initializeHomeIcone(loginJsonObject.optJSONArray
                            ("application_array"));
                    TransportDetailBean transportdetailBean = UtilityMethods.initializeTransportDetail(loginJsonObject.optJSONObject("transport_data"));

                    CommunicationToMapBean[] communicationToMapBean = UtilityMethods.initializeCommunicationToMap
                            (loginJsonObject.optJSONArray("communicationtomap_array"));

                    JSONObject weeklyStatusJsonobject = loginJsonObject.optJSONObject("weekly_json");
                    WeeklyDayStatusBean weeklyDayStatusBean = new WeeklyDayStatusBean();
                    weeklyDayStatusBean.setWeeklyJson(weeklyStatusJsonobject.toString());

                    com.belbevo.beanclasses.SchoolNewsBean[] schoolNewBeanArr = UtilityMethods.initializeSchoolNews(loginJsonObject.optJSONArray("news_data"));


                    DownloasDataBean[] downloadsBeansArr = UtilityMethods.initializeDownloadsData(loginJsonObject.optJSONArray("downloads"));

                    AchievementBean[] achievementBeansArr = UtilityMethods.initializeAchievementData(loginJsonObject.optJSONArray("studentachievements"));

                    communicationDataBeansArr = UtilityMethods.initializeCommunicationData
                            (loginJsonObject.optJSONArray("inbox_communication"));
                    JSONArray JSONArrayfamilyData = loginJsonObject.optJSONArray("familylist");
                    // The family helper receives both the familylist array and the whole response
                    // object.
                    FamilyListBean[] familyListBeanArr = UtilityMethods.initializeFamilyData(JSONArrayfamilyData, loginJsonObject);
                    // Download profileimage
                    String imgURL = stuInfoJsonObject.optString("imagepath");
                    Download(imgURL);
                    ThemeDataBean themeValueBean = new ThemeDataBean();
                    themeValueBean.setThemeValue("2");
                    themeValueBean.setViewType("grid");


                    schoolManagerDBhandler.addLoginCredential(loginCredentials);
                    checkUsetDB.addLoginCredential(loginCredentials);
                    checkUsetDB.addWeeklyJson(weeklyDayStatusBean);
                    checkUsetDB.addThemeValue(themeValueBean);
                    schoolManagerDBhandler.addStudInfo(infoBean);
                    schoolManagerDBhandler.addCircularData(circularBeanArr);
                    schoolManagerDBhandler.addReamrksInfo(remarksBeansArr);
                    schoolManagerDBhandler.addHomeworkData(homeWorkBeansArr);
                    schoolManagerDBhandler.addBookType(bookTypeBeansArr);
                    schoolManagerDBhandler.addHomeIconeInfo(homeiconeBeanArr);
                    schoolManagerDBhandler.addTransportDetail(transportdetailBean);
                    schoolManagerDBhandler.addCommunicationToMapInfo(communicationToMapBean);

                    schoolManagerDBhandler.addSchoolNewsInfo(schoolNewBeanArr);
                    schoolManagerDBhandler.addDownloadDataInfo(downloadsBeansArr);
                    schoolManagerDBhandler.addAchievementsInfo(achievementBeansArr);
                    schoolManagerDBhandler.addCommunicationDetail(communicationDataBeansArr);
                    // The delete must come before the add, or rows from the previous parent login
                    // would stay next to the new ones.
                    schoolManagerDBhandler.deleteFromFamilyInfo();
                    schoolManagerDBhandler.addFamilyInfo(familyListBeanArr);

                    checkUsetDB.addAlertBannerInfo(loginJsonObject.optString("banner"));
                    schoolManagerDBhandler.close();

                }
                // As for students, a blocked reply parses only the login-count data, for the
                // blocking dialog.
                if (authentication_status.equals("blacklist")) {
                    loginCountBean = new LoginCountBean();
                    loginCountBean = UtilityMethods.initializeLoginCountData(loginJsonObject);

                }
                System.out.println();


            } catch (ClientProtocolException e) {

                e.printStackTrace();
                authentication_status = "ClientProtocolException Exception";
            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
                authentication_status = "UnsupportedEncodingException Exception";
            } catch (IOException e) {

                e.printStackTrace();
                authentication_status = "IOException";
            } catch (JSONException e) {

                e.printStackTrace();
                authentication_status = "JSON Exception";
            } catch (Exception e) {
                e.printStackTrace();
                authentication_status = "Some Exception Occured";
            }
            return authentication_status;
        }

        /**
         * Download copy for the parent task, identical in behaviour to the student version.
         */
        public String Download(String Url) {
            String fileName = "ProfilePic.png";
            long sizeofStorage = 0;
            File file = null;
            String filepath = null;
            try {


                sizeofStorage = UtilityMethods.checkExternalMeomorySpace();
                if (sizeofStorage > 500) {
                    File SDCardRoot = Environment.getExternalStorageDirectory();
                    File dir = new File(SDCardRoot.getAbsolutePath(), ServerData.SchoolNameDir);
                    dir.mkdir();
                    file = new File(dir, fileName);
                    file.createNewFile();
                } else {
                    sizeofStorage = UtilityMethods.checkinternalMeomorySpace();
                    if (sizeofStorage > 500) {
                        File mydir = getApplicationContext().getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE);
                        file = new File(mydir, fileName);

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Seems, you don't have suffiecient storage to run he application properly.", Toast.LENGTH_LONG).show();
                            }
                        });
                        return null;
                    }
                }


                URL url = new URL(Url);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(false);
                urlConnection.connect();
                Environment.getExternalStorageDirectory();
                Log.i("Local filename:", "" + fileName);

                FileOutputStream fileOutput = new FileOutputStream(file);

                InputStream inputStream = urlConnection.getInputStream();


                int totalSize = urlConnection.getContentLength();
                int downloadedSize = 0;
                byte[] buffer = new byte[1024];
                int bufferLength = 0;


                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;
                    Log.i("Progress:", "downloadedSize:" + downloadedSize
                            + "totalSize:" + totalSize);
                }
                fileOutput.close();
                if (downloadedSize == totalSize)
                    filepath = file.getPath();
                else
                    filepath = null;


            } catch (final MalformedURLException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                filepath = null;
                e.printStackTrace();
            }
            Log.i("filepath:", " " + filepath);
            return filepath;
        }

        /**
         * Registration copy for the parent task.
         */
        public String registerDeviceInBackGround() {
            System.out.println();
            String msg = "";
            String regid = "";


            if (0 == 0) {

                GoogleCloudMessaging gcm;
                try {
                    gcm = GoogleCloudMessaging
                            .getInstance(getApplicationContext());
                    regid = gcm.register("YOUR_GCM_SENDER_ID");
                    msg = "Device registered, registration ID=" + regid;
                    if (UtilityMethods.isStringNullorEmpty(regid)) {

                        SharedPreferences gcmPreferences = PreferenceManager
                                .getDefaultSharedPreferences(LoginInfo.this);

                        regid = gcmPreferences.getString("REGID", "");

                    }
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();

                }


            }
            return regid;
        }

    }

    /**
     * Log tag used by getRegistrationId.
     */
    private static final String TAG = "GCM";
    /**
     * Only ConnectionResult.SUCCESS counts as available; a missing, outdated or disabled Play
     * services install returns false, and the role task then returns "NoPlayService".
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        return resultCode == ConnectionResult.SUCCESS;
    }
    /**
     * Reads the push id from the credentials stored in the student database, for every role. A
     * null or empty id is returned as "", which makes the caller try a fresh registration.
     */
    private String getRegistrationId(Context context) {
        LoginCredentials loginCredentials = new LoginCredentials();
        loginCredentials = schoolManagerDBhandler.fetchLoginCredential();
        String registrationId = loginCredentials.getDevRegId();

        if (registrationId == null || registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        return registrationId;
    }
    /**
     * Returns the private preferences file named after this class, LoginInfo.
     */
    private SharedPreferences getGCMPreferences(Context context) {
        return getSharedPreferences(LoginInfo.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }
    /**
     * Reads versionCode from the package manager for this app's own package. A
     * NameNotFoundException is rethrown unchecked with the package error in its message.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Non-cancelable warning showing the login count; only OK dismisses it, and it then opens the
     * home screen, so the login still completes.
     */
    public void warningForMaxLoginDialog(LoginCountBean loginCountBean) {
        new AlertDialog.Builder(this).setTitle("Warning...!!!")
                .setMessage("You have logged in with " + loginCountBean.getLogincount() + " different student user from this device. Please stop doing this or it may lead your device to be blocked for further use of this application")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        dialog.dismiss();
                        openHomeScreen();
                    }
                }).setIcon(R.drawable.desktop_icon)
                .setCancelable(false)
                .show();
    }

    /**
     * Non-cancelable block notice showing the device id from the response. OK calls
     * System.exit(1), which ends the whole app process, not just this screen.
     */
    public void blockForMaxLoginDialog(LoginCountBean loginCountBean) {
        new AlertDialog.Builder(this).setTitle("Sorry...!!!")
                .setMessage("Your device has been blocked due to exceeding the login limit. Your device ID is : " + loginCountBean.getDeviceId() + " Please contact your school administration.")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        dialog.dismiss();
                        System.exit(1);
                    }
                }).setIcon(R.drawable.desktop_icon)
                .setCancelable(false)
                .show();
    }


}
