/*
 * Builds the home dashboard for whoever is logged in (student or parent, teacher, or admin): a
 * header card with name, id line and photo, a scrolling strip of up to three news items, and a
 * grid or list of feature tiles, all read from the local database. checkLoginType picks the tile
 * list, the icon settings and the header for the stored login type, and addAdapterdata then
 * filters and renames those tiles and binds them to the grid. A tap goes through homeItemSelected,
 * which either opens a screen directly or, for tiles whose data comes from the server, starts one
 * of the inner AsyncTasks; each of these downloads JSON, replaces a local table and then opens the
 * screen that reads it. The tasks share the fragment's activityTitle, database handler fields and
 * intent, so activityTitle must be set before a task finishes. gridArray1 must be cleared before
 * each addAdapterdata call, because that method only appends to it.
 */
package com.belbevo.Main;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbevo.adapters.CustomHomeScreenGridAdapterLight;
import com.belbevo.adapters.CustomHomeScreenListAdapterView;
import com.belbevo.adapters.HomeItem;
import com.belbevo.appglobaldata.DashboardData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.ApplicationBean;
import com.belbevo.beanclasses.ColorBean;
import com.belbevo.beanclasses.HomeIconeBean;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.beanclasses.SchoolNewsBean;
import com.belbevo.beanclasses.StopLatLang;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.gps.GPSTracker;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;
import com.belbevo.tsmteacherdatabase.TSMDBManager;
import java.util.ArrayList;
import java.util.HashMap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.beanclassesmanagement.AdminObservationBean;
import com.belbevo.beanclassesmanagement.AttendanceInfoBean;
import com.belbevo.beanclassesmanagement.FeeInfoTodayBean;
import com.belbevo.beanclassesmanagement.GraphDateBean;
import com.belbevo.beanclassesmanagement.LibraryBean;
import com.belbevo.beanclassesteacher.TeacherObservationBean;
import com.belbevo.tsmmanagement.AttendanceMain;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import com.belbevo.beanclasses.OnlineReportBean;
import com.belbevo.beanclassesmanagement.AcademicYearInfoBean;
import com.belbevo.beanclassesmanagement.AdminStudentInfoBean;
import com.belbevo.beanclassesmanagement.AdmissionInfoBean;
import com.belbevo.beanclassesmanagement.AdmissionInfoTodayBean;
import com.belbevo.beanclassesmanagement.FeeInfoBean;
import com.belbevo.tsmmanagement.AdmissionMain;
import com.belbevo.tsmmanagement.FeeMain;
import com.belbevo.tsmmanagement.StudentInfoAdminTableView;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import com.belbevo.beanclasses.DownloasDataBean;
import com.belbevo.beanclasses.GalleryDetailImageBean;
import com.belbevo.beanclasses.GalleryGroupImageBean;
import com.belbevo.beanclasses.ResultBean;
import com.belbevo.tsmteacher.TeacherDownloadsActivity;
import com.belbevo.beanclasses.AchievementBean;
import com.belbevo.beanclasses.BookTypeDataRemaining;
import com.belbevo.beanclasses.CommunicationDataBean;
import com.belbevo.beanclasses.FeeInfoBeanNew;
import com.belbevo.tsmteacher.TeacherLibrary;

/**
 * Must be hosted by MainActivity: the swipe-refresh listener casts getActivity() to it to start
 * that activity's login and switch tasks.
 */
public class HomeScreenLight1 extends Fragment {
    View rootView;
    GridView myGridView;


    /**
     * Title of the tapped tile, set first thing in homeItemSelected and passed on as the
     * "titlevalue" extra by open() and by every task that starts a screen, so a task sends
     * whichever title was set most recently.
     */
    String activityTitle;
    ImageView imageViewstudent, imageViewLogo;
    Double slng, slat;
    GPSTracker gps;

    Intent intent;
    String loginType;
    ColorBean colorBean;
    CheckUserDBhandler checkUserTypeDB;
    SchoolManagerDBhandler schoolManagerDBhandler;
    CheckUserDBhandler checkUserType;
    TSMDBManager tsmdbManager;
    TSMDBManagerManagent dbManagerAdmin;
    HomeIconeBean homeIconeBean;
    /**
     * Icon settings rows for the current login type, loaded by checkLoginType; addAdapterdata
     * reads its length, so checkLoginType has to run first and leave it non-null.
     */
    HomeIconeBean[] homeIconeBeanArr;
    String s;
    LoginCredentials checkUsser1;
    Bitmap bitmapreturned;
    Handler handler;
    /**
     * Handed to MainActivity together with the parent's student and user ids before its switch
     * task starts; the refresh listener sets it to false.
     */
    Boolean switch_value = false;
    String family_userid, family_studentid;
    private SwipeRefreshLayout swipeContainer;
    View animView;
    HomeItem item;
    int i;
    /**
     * Every tile the login type can have, in the order DashboardData returns them; addAdapterdata
     * walks it in that order and decides which tiles to show.
     */
    ArrayList<HomeItem> gridArray = new ArrayList<HomeItem>();
    /**
     * The tiles actually shown and the adapter's backing list: the visible tiles, plus null
     * padding cells in grid mode; a tap position indexes straight into it.
     */
    ArrayList<HomeItem> gridArray1 = new ArrayList<HomeItem>();
    /**
     * Only one of these two adapters is built on each addAdapterdata call, depending on the view
     * type, and the click handler refreshes whichever one the view type names.
     */
    CustomHomeScreenGridAdapterLight homeAdapter;
    CustomHomeScreenListAdapterView homeAdapterList;
    int refreshpos;
    ProgressDialog progressDialog;

    @SuppressWarnings("static-access")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated first because the header setters called next look up their views
        // in rootView.
        rootView = inflater.inflate(R.layout.home_screenlight, container, false);

        imageViewstudent = (ImageView) rootView.findViewById(R.id.img111);
        myGridView = (GridView) rootView.findViewById(R.id.gridView);
        imageViewLogo = (ImageView) rootView.findViewById(R.id.comp_logo);

        handler = new Handler();

        // checkLoginType fills the header and loads gridArray and homeIconeBeanArr; a
        // NullPointerException thrown inside it (for example, a missing view or stored value) is
        // only logged, and creation goes on.
        try {
            checkLoginType();
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }

        imageViewLogo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri uri = Uri.parse("http://www.school-portal.example/");
                Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentLaunchBrowser);
            }

        });


        // The stored view type "list" (case ignored) turns the grid into a single column; any
        // other value gives three columns, which matches the padding to rows of three in
        // addAdapterdata.
        if (UtilityMethods.setViewType(getActivity()).equalsIgnoreCase("list")) {
            myGridView.setNumColumns(1);
        } else {
            myGridView.setNumColumns(3);
        }

        // Emptied because addAdapterdata only adds to gridArray1; skipping this would show every
        // tile twice after a rebuild.
        gridArray1.removeAll(gridArray1);

        addAdapterdata();

        swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
        // Pull-to-refresh starts the MainActivity task that matches the stored login type, then
        // rebuilds the header and tiles from the database and hides the spinner.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The credentials are read again on each refresh rather than reused, so a login
                // type changed elsewhere is picked up.
                checkUserTypeDB = new CheckUserDBhandler(getActivity());
                checkUsser1 = new LoginCredentials();
                checkUsser1 = checkUserTypeDB.fetchLoginCredential();

                // Login types are compared ignoring case; a type that matches none of the four
                // starts no task, but the rebuild below still runs.
                if (checkUsser1.getLoginType().equalsIgnoreCase("student")) {

                    ((MainActivity) getActivity()).new LoginAsynchTask().execute();


                } else if (checkUsser1.getLoginType().equalsIgnoreCase("teacher")) {

                    ((MainActivity) getActivity()).new LoginTeacherAsynchTask().execute();
                } else if (checkUsser1.getLoginType().equalsIgnoreCase("admin")) {

                    ((MainActivity) getActivity()).new LoginAdminAsynchTask().execute();
                } else if (checkUsser1.getLoginType().equalsIgnoreCase("parent")) {
                    // For a parent, the stored student's ids are copied onto MainActivity's fields
                    // before its switch task is created and started, so that task runs for the
                    // student the database holds now.
                    SchoolManagerDBhandler db = new SchoolManagerDBhandler(getActivity());
                    StudentInfoBean studentInfoBean;
                    studentInfoBean = db.fetchStudentInfo();
                    family_studentid = studentInfoBean.getStudent_id();
                    family_userid = studentInfoBean.getUserId();
                    switch_value = false;
                    // the drawer's Refresh task of MainActivity, run for the stored ward
                    MainActivity home = (MainActivity) getActivity();
                    home.family_studentid = family_studentid;
                    home.family_userid = family_userid;
                    home.switch_value = switch_value;
                    home.new SwitchFamilyLoginAsynchTask().execute();
                }
                // Rebuilding reruns the same sequence as onCreateView: header and tile source,
                // then a cleared gridArray1, then the adapter.
                checkLoginType();
                gridArray1.removeAll(gridArray1);
                addAdapterdata();
                // Turns off the refresh spinner that the swipe gesture started.
                swipeContainer.setRefreshing(false);

            }
        });
        // The spinner's arrow and background colors are styling only.
        swipeContainer.setColorSchemeResources(android.R.color.black);
        swipeContainer.setProgressBackgroundColorSchemeResource(R.color.greyback);

        // A tap highlights the tapped tile and then navigates through homeItemSelected with the
        // tile's id and title.
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int arg2,
                                    long arg3) {

                // Keeps the tapped cell's view in the animView field; nothing else in this
                // listener reads it.
                animView = null;
                animView = v;
                // Grid padding cells are null entries in gridArray1, so a tap on an empty cell at
                // the end of the last row does nothing.
                item = gridArray1.get(arg2);
                if (item == null) {
                    return;
                }

                try {
                    // The tile's icon is replaced by the image DashboardData.yellowImages maps to
                    // its id, and the adapter in use is told to redraw; a NullPointerException
                    // here is only logged, so navigation still happens.
                    HashMap<String, Integer> mapYellowImage = new HashMap<>();

                    mapYellowImage = DashboardData.yellowImages();

                    // An id that is missing from the map gives a null image, which is still set on
                    // the item.
                    Integer img = mapYellowImage.get(item.getItemId());
                    item.setImage(img);
                    if (UtilityMethods.setViewType(getActivity()).equals("list")) {
                        homeAdapterList.notifyDataSetChanged();
                    } else {
                        homeAdapter.notifyDataSetChanged();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Runs even when the highlight step failed, because the catch above does not
                // return.
                homeItemSelected(item.getItemId(), item.getTitle());

            }
        });

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Reads the stored credentials and colors, then loads the tile list, the icon settings and the
     * header from the database that matches the login type.
     */
    public void checkLoginType() {

        checkUserTypeDB = new CheckUserDBhandler(getActivity());

        checkUsser1 = new LoginCredentials();
        checkUsser1 = checkUserTypeDB.fetchLoginCredential();
        colorBean = new ColorBean();
        colorBean = checkUserTypeDB.fetchColorValue();

        // Student and parent share the student tiles and the SchoolManagerDBhandler tables; this
        // test is separate from the teacher/admin chain below, but the login type strings differ,
        // so at most one branch runs.
        if (checkUsser1.getLoginType().equalsIgnoreCase("student") || checkUsser1.getLoginType().equalsIgnoreCase("parent")) {
            gridArray = DashboardData.getStudentGridArr(getActivity());

            schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
            homeIconeBeanArr = schoolManagerDBhandler.fetchFromHomeIconeInfoTable();
            setHomeScreen();

        }

        // Teacher tiles and header come from the TSMDBManager tables; admin ones come from
        // TSMDBManagerManagent.
        if (checkUsser1.getLoginType().equalsIgnoreCase("teacher")) {
            gridArray = DashboardData.getTeacherGridArr(getActivity());

            tsmdbManager = new TSMDBManager(getActivity());
            homeIconeBeanArr = tsmdbManager.fetchFromTeacherHomeIconeInfoTable();
            setTeacherHomeScreen();

        } else if (checkUsser1.getLoginType().equalsIgnoreCase("admin")) {
            gridArray = DashboardData.getAdminGridArr(getActivity());
            dbManagerAdmin = new TSMDBManagerManagent(getActivity());
            homeIconeBeanArr = dbManagerAdmin.fetchFromAdminHomeIconeInfoTable();
            setAdminHomeScreen();
        }
    }

    /**
     * Fills the student header: the news strip from the stored school news, the stored profile
     * photo or a placeholder, the first name, the admission number and the class-section line.
     */
    public void setHomeScreen() {

        schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
        SchoolNewsBean schoolNews;
        StudentInfoBean studentInfoBean = new StudentInfoBean();
        // These rows are the ones fetchSchoolNewsDataAsynchTask replaces, so news fetched from the
        // server appears here after the next rebuild.
        SchoolNewsBean[] schoolNewsBeanArr = schoolManagerDBhandler.fetchFromSchoolNewsInfoTable();
        studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();
        Bitmap profilePict;
        // A null result (no stored photo) falls back to the blank_user placeholder further down.
        profilePict = UtilityMethods.readFileFromMemory(getActivity());
        TextView title = (TextView) rootView.findViewById(R.id.title_text);
        UtilityMethods.textFontsBold(title, getActivity());
        TextView cardName = (TextView) rootView.findViewById(R.id.admitionNo);
        UtilityMethods.textFontsTitle(cardName, getActivity());
        TextView marqueeNews = (TextView) rootView.findViewById(R.id.marqueenews);
        TextView studentDetails = (TextView) rootView.findViewById(R.id.constenttext);
        UtilityMethods.textFontsTitle(studentDetails, getActivity());
        TextView newSpanel = (TextView) rootView.findViewById(R.id.newstxt);
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout);
        RelativeLayout newspanel = (RelativeLayout) rootView.findViewById(R.id.news_layout);

        // A TextView with marquee ellipsizing only scrolls while it is selected, so
        // setSelected(true) is what starts the news strip moving.
        marqueeNews.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        marqueeNews.setSelected(true);

        // A null array and an empty array both show "No News Updates".
        if (schoolNewsBeanArr != null) {
            if (schoolNewsBeanArr.length > 0) {
                String news = "";

                schoolNews = new SchoolNewsBean();


                // At most the first three items are joined. Example: five stored items give items
                // 0, 1 and 2, each as "date : subject," followed by spaces so consecutive items
                // stay apart while scrolling; two stored items give both.
                if (schoolNewsBeanArr.length > 3) {

                    for (int i = 0; i < 3; i++) {
                        schoolNews = schoolNewsBeanArr[i];
                        news = news + schoolNews.getNewsDate() + " : " + schoolNews.getNewsSubject() + ",        ";

                    }
                } else {

                    for (int i = 0; i < schoolNewsBeanArr.length; i++) {
                        schoolNews = schoolNewsBeanArr[i];
                        news = news + schoolNews.getNewsDate() + " : " + schoolNews.getNewsSubject() + ",        ";
                    }
                }

                // The joined text is passed through Html.fromHtml, so markup inside a subject is
                // rendered rather than shown.
                marqueeNews.setText(Html.fromHtml(news));

            } else {
                marqueeNews.setText("No News Updates");

            }
        } else {
            marqueeNews.setText("No News Updates");

        }

        // Shows the stored profile bitmap if there is one, otherwise the placeholder drawable.
        ImageView stuimagetn = (ImageView) rootView.findViewById(R.id.stu_img);
        if (null != profilePict && !profilePict.equals("")) {
            stuimagetn.setImageBitmap(profilePict);

        } else {
            stuimagetn.setImageResource(R.drawable.blank_user);
        }

        // With the header views, example: class "5" and section "A" produce "Class : 5-A" on the
        // third line.
        title.setText(studentInfoBean.getfName());
        cardName.setText("Admission No: " + studentInfoBean.getAdmissionNo());
        studentDetails.setText("Class : " + studentInfoBean.getClassName() + "-" + studentInfoBean.getSectionName());
    }

    /**
     * Admin header: the same news strip and photo logic on the admin tables, with the employee
     * name and code; the third text line is not set here, so it keeps whatever it held before.
     */
    public void setAdminHomeScreen() {
        dbManagerAdmin = new TSMDBManagerManagent(getActivity());
        com.belbevo.beanclassesmanagement.SchoolNewsBean schoolNews;
        AdminInfoBean AdminInfoBean = new AdminInfoBean();
        AdminInfoBean = dbManagerAdmin.fetchAdminInfo();
        com.belbevo.beanclassesmanagement.SchoolNewsBean[] schoolNewsBeanArr = dbManagerAdmin.fetchFromSchoolNewsInfoTable();
        Bitmap profilePict;
        // The photo is read through UtilityClass here, where the student header uses
        // UtilityMethods.
        profilePict = UtilityClass.readFileFromMemory(getActivity());
        TextView title = (TextView) rootView.findViewById(R.id.title_text);
        TextView cardName = (TextView) rootView.findViewById(R.id.admitionNo);
        TextView marqueeNews = (TextView) rootView.findViewById(R.id.marqueenews);
        TextView teacherusername = (TextView) rootView.findViewById(R.id.constenttext);
        TextView newSpanel = (TextView) rootView.findViewById(R.id.newstxt);
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout);
        RelativeLayout newspanel = (RelativeLayout) rootView.findViewById(R.id.news_layout);

        marqueeNews.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        marqueeNews.setSelected(true);

        if (schoolNewsBeanArr != null) {
            if (schoolNewsBeanArr.length > 0) {
                String news = "";

                schoolNews = new com.belbevo.beanclassesmanagement.SchoolNewsBean();

                if (schoolNewsBeanArr.length > 3) {

                    for (int i = 0; i < 3; i++) {
                        schoolNews = schoolNewsBeanArr[i];
                        news = news + schoolNews.getNewsDate() + " : " + schoolNews.getNewsSubject() + ",        ";

                    }
                } else {

                    for (int i = 0; i < schoolNewsBeanArr.length; i++) {
                        schoolNews = schoolNewsBeanArr[i];
                        news = news + schoolNews.getNewsDate() + " : " + schoolNews.getNewsSubject() + ",        ";
                    }
                }

                marqueeNews.setText(Html.fromHtml(news));

            } else {
                marqueeNews.setText("No News Updates");


            }
        } else {
            marqueeNews.setText("No News Updates");

        }

        ImageView stuimagetn = (ImageView) rootView.findViewById(R.id.stu_img);
        if (null != profilePict && !profilePict.equals("")) {
            stuimagetn.setImageBitmap(profilePict);

        } else {
            stuimagetn.setImageResource(R.drawable.blank_user);
        }

        // Title is the employee name, and the second line is the employee code after the "Employee
        // Id:" label.
        title.setText(AdminInfoBean.getEmployeeName());
        cardName.setText("Employee Id:  " + AdminInfoBean.getEmployeecode());

    }


    /**
     * Teacher header: the same news strip and photo logic on the teacher tables, plus a third line
     * naming the class the teacher is in charge of.
     */
    public void setTeacherHomeScreen() {
        tsmdbManager = new TSMDBManager(getActivity());
        com.belbevo.beanclassesteacher.SchoolNewsBean schoolNews;
        TeacherInfoBean teacherInfoBean = new TeacherInfoBean();
        teacherInfoBean = tsmdbManager.fetchTeachersInfo();
        com.belbevo.beanclassesteacher.SchoolNewsBean[] schoolNewsBeanArr = tsmdbManager.fetchFromSchoolNewsInfoTable();
        Bitmap profilePict;
        profilePict = UtilityClass.readFileFromMemory(getActivity());
        TextView title = (TextView) rootView.findViewById(R.id.title_text);
        TextView cardName = (TextView) rootView.findViewById(R.id.admitionNo);
        TextView marqueeNews = (TextView) rootView.findViewById(R.id.marqueenews);
        TextView studentDetails = (TextView) rootView.findViewById(R.id.constenttext);
        TextView newSpanel = (TextView) rootView.findViewById(R.id.newstxt);
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout);
        RelativeLayout newspanel = (RelativeLayout) rootView.findViewById(R.id.news_layout);

        marqueeNews.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        marqueeNews.setSelected(true);

        if (schoolNewsBeanArr != null) {
            if (schoolNewsBeanArr.length > 0) {
                String news = "";

                schoolNews = new com.belbevo.beanclassesteacher.SchoolNewsBean();

                if (schoolNewsBeanArr.length > 3) {

                    for (int i = 0; i < 3; i++) {
                        schoolNews = schoolNewsBeanArr[i];
                        news = news + schoolNews.getNewsDate() + " : " + schoolNews.getNewsSubject() + ",        ";

                    }
                } else {

                    for (int i = 0; i < schoolNewsBeanArr.length; i++) {
                        schoolNews = schoolNewsBeanArr[i];
                        news = news + schoolNews.getNewsDate() + " : " + schoolNews.getNewsSubject() + ",        ";
                    }
                }

                marqueeNews.setText(Html.fromHtml(news));

            } else {
                marqueeNews.setText("No News Updates");


            }
        } else {
            marqueeNews.setText("No News Updates");

        }

        ImageView stuimagetn = (ImageView) rootView.findViewById(R.id.stu_img);
        if (null != profilePict && !profilePict.equals("")) {
            stuimagetn.setImageBitmap(profilePict);

        } else {
            stuimagetn.setImageResource(R.drawable.blank_user);
        }

        // The teacher's name and code fill the same two views the student header uses for first
        // name and admission number.
        title.setText(teacherInfoBean.getEmployeeName());
        cardName.setText("Employee Id:  " + teacherInfoBean.getEmployeecode());
        studentDetails.setText("Class Teacher Of : " + teacherInfoBean.getClassctionName());

    }

    /**
     * Turns gridArray into gridArray1: applies the stored hidden flags and display names from
     * homeIconeBeanArr, pads rows of three in grid mode, and sets a new adapter on the grid.
     */
    public void addAdapterdata() {

        // Maps each icon key to its stored name and hidden flag; if two rows share a key, the
        // later row replaces the earlier one.
        HashMap<String, ApplicationBean> application_map = new HashMap<String, ApplicationBean>();

        // When there are no icon settings rows at all, no tile is added, so the dashboard stays
        // empty rather than showing every tile.
        if (homeIconeBeanArr.length > 0) {

            for (int i = 0; i < homeIconeBeanArr.length; i++) {
                ApplicationBean applicationbean = new ApplicationBean();
                homeIconeBean = new HomeIconeBean();
                homeIconeBean = homeIconeBeanArr[i];
                String applicationid = homeIconeBean.getIconeKey();
                String applicationname = homeIconeBean.getIconeName();
                String applicationvisibility = homeIconeBean.getIconevisibility();
                applicationbean.setApplication_name(applicationname);
                applicationbean.setIs_hidden(applicationvisibility);
                // Keyed by the same string that HomeItem.getItemId returns, which is how the
                // lookup below matches settings to tiles.
                application_map.put(applicationid, applicationbean);

            }

            // Walks the tiles in DashboardData order, so gridArray1 keeps that order, minus the
            // hidden tiles.
            for (int j = 0; j < gridArray.size(); j++) {
                boolean isvisible = true;
                homeIconeBean = homeIconeBeanArr[i];
                HomeItem item = gridArray.get(j);
                String app_id = item.getItemId();
                ApplicationBean applicationBean = application_map.get(app_id);
                // A tile with no settings row gets an empty bean: a null hidden flag and a null
                // name, so it is shown under its default title.
                if (applicationBean == null) {
                    applicationBean = new ApplicationBean();
                }
                // A tile is hidden only when its flag equals "true" ignoring case; "false", any
                // other text or null leaves it visible.
                String is_hiddenx = applicationBean.getIs_hidden();
                if (is_hiddenx != null) {
                    if (is_hiddenx.equalsIgnoreCase("true")) {
                        isvisible = false;
                    }

                }
                // A non-empty stored name replaces the title on the HomeItem object itself, the
                // same object gridArray holds; an empty or null name keeps the default.
                if (isvisible) {
                    String app_name = applicationBean.getApplication_name();
                    if (app_name != null && app_name.length() > 0) {
                        item.setTitle(app_name);
                    }
                    // The item shares its object with gridArray, so the highlight image set on tap
                    // also changes the gridArray entry.
                    gridArray1.add(item);
                }
            }
        }

        // Only the view type "grid" (case ignored) gets the grid adapter and padding; any other
        // value gets the list adapter.
        if (UtilityMethods.setViewType(getActivity()).equalsIgnoreCase("grid")) {
            // pad with empty cells so the last row of three is full
            if (gridArray1.size() > 0) {
                // Pads up to a multiple of three. Example: 7 visible tiles give 7 % 3 = 1, so y =
                // 2 null cells are added, making 9 cells in three full rows; 6 tiles give a
                // remainder of 0 and no padding.
                int count = gridArray1.size() % 3;
                if (count > 0) {
                    int y = 3 - count;
                    for (int x = 0; x < y; x++) {
                        gridArray1.add(null);
                    }
                }
            }
            // A new adapter is built on each call, over the same gridArray1 list.
            homeAdapter = new CustomHomeScreenGridAdapterLight(getActivity(), R.layout.mycustomgridviewlight, gridArray1);
            myGridView.setAdapter(homeAdapter);

        } else {

            // List mode gets no padding cells, so every row is a real tile.
            homeAdapterList = new CustomHomeScreenListAdapterView(getActivity(), R.layout.mycustomhomelistviewlight, gridArray1, "2");
            myGridView.setAdapter(homeAdapterList);
        }

    }


    /**
     * Callback that opens the tile at a position in gridArray1, the same way a tap does but
     * without the highlight.
     */
    public interface DialogCreatorInterface {
        void showDetail(int pos);
    }

    /**
     * The position must point at a real tile; a padding cell is null and its getItemId call would
     * throw.
     */
    DialogCreatorInterface dialogCreatorInterface = new DialogCreatorInterface() {
        @Override
        public void showDetail(int pos) {
            HomeItem homeItem = gridArray1.get(pos);
            homeItemSelected(homeItem.getItemId(), homeItem.getTitle());
        }
    };

	/**
	 * Admin fee summary for today, with no progress dialog: homeItemSelected starts it next to
	 * fetchFeeAdminDataAsynchTask, which owns the dialog and opens FeeMain, so this task only
	 * shows a toast when it fails.
	 */
	public class fetchAdminFeeTodayDataAsynchTask extends AsyncTask<Void, Void, String> {
		TSMDBManagerManagent tsmdbManagerAdmin;
		Intent intent;
		
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(Void... params) {
			// Runs the HTTP request and database writes off the UI thread and returns "success" or
			// "fail" to onPostExecute.
			String responce = fetchMsgData();
			return responce;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			// Any result other than "success" means fetchMsgData caught an exception, whether from
			// the network, a non-2xx status or the database.
			if (!result.equals("success")) 
			{
				Toast.makeText(getActivity(), "Seems internet is too slow or server not available",Toast.LENGTH_LONG).show();
			}
		}
		
		/**
		 * Stores the raw response body as today's fee data and resets the graph date range; the
		 * old rows are deleted only after the request has returned, so a failed request leaves
		 * them in place.
		 */
		public String fetchMsgData() {
			tsmdbManagerAdmin = new TSMDBManagerManagent(getActivity());
			// ServerData.serverUrl is the shared base address that every task in this fragment
			// prefixes to its path.
			String URL = ServerData.serverUrl+ "/mobapps/management/todayfee";
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			String SetServerString = "";
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				FeeInfoTodayBean feetodaybean = new FeeInfoTodayBean();
				GraphDateBean graphdatebean = new GraphDateBean();
				// BasicResponseHandler returns the body as a string and throws for HTTP statuses
				// of 300 and above, so a server error lands in the catch block as "fail".
				SetServerString = Client.execute(httpget, responseHandler);
				feetodaybean.setFeeTodayData(SetServerString);
				feetodaybean.setCurrentDate(ManagementUtilityClass.get_date(0));
				// Delete followed by add keeps a single row of today's fee data in that table.
				tsmdbManagerAdmin.deleteFromFeeTodayData();
				tsmdbManagerAdmin.addFeeTodayData(feetodaybean);
				// The graph range runs from showHeader_date(1, 0) to showHeader_date(0, 0) with a
				// count of "0"; fetchAdmissionTodayDataAsynchTask writes the same three values to
				// the same table.
				graphdatebean.setFromDate(ManagementUtilityClass.showHeader_date(1, 0));
				graphdatebean.setToDate(ManagementUtilityClass.showHeader_date(0, 0));
				graphdatebean.setCount("0");
				tsmdbManagerAdmin.deleteFromGraphDate();
				tsmdbManagerAdmin.addGraphDate(graphdatebean);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
	}
	
	/**
	 * Fetches today's school-wide attendance and opens AttendanceMain; the dialog stays up from
	 * onPreExecute until onPostExecute dismisses it on either outcome.
	 */
	public class fetchAdminAttendanceDataAsynchTask extends AsyncTask<Void, Void, String> {
		TSMDBManagerManagent tsmdbManagerAdmin;
		Intent intent;
		ProgressDialog progressDialog;
		
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// The dialog is created in onPreExecute, which runs on the UI thread before
			// doInBackground starts.
			progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting attendance data...");
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchMsgData();
			return responce;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			// On "success" the screen opens after the rows are written; on "fail" it does not open
			// and a toast explains.
			if (result.equals("success")) 
			{
				progressDialog.dismiss();
				intent = new Intent(getActivity(), AttendanceMain.class);
				intent.putExtra("titlevalue",activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			}
			else 
			{
				progressDialog.dismiss();
				Toast.makeText(getActivity(), "Seems internet is too slow or server not available",Toast.LENGTH_LONG).show();
			}
		}
		
		/**
		 * Requests attendance for the current date and stores the raw body together with the chart
		 * date and the next header date.
		 */
		public String fetchMsgData() {
			tsmdbManagerAdmin = new TSMDBManagerManagent(getActivity());
			String currentdate = UtilityMethods.extractCurrentDate();
			// Slashes in the date become dashes before it goes into the query string; the dashed
			// form is also stored as the chart date.
			currentdate = currentdate.replace('/', '-');
			String URL = ServerData.serverUrl+ "/mobapps/management/attendanceservice?date="+currentdate;
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			String SetServerString = "";
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				AttendanceInfoBean attendancebean = new AttendanceInfoBean();
				// The old attendance row is replaced only after this call returns, so on failure
				// the previous data remains.
				SetServerString = Client.execute(httpget, responseHandler);
				attendancebean.setAttendanceData(SetServerString);
				attendancebean.setChartDate(currentdate);
				attendancebean.setChartNextDate(ManagementUtilityClass.showHeader_date(1, 0));
				tsmdbManagerAdmin.deleteFromAttendanceData();
				tsmdbManagerAdmin.addAttendanceData(attendancebean);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
	}
	
	/**
	 * Reports admin messages with offline status "2" to the server in the background, without a
	 * dialog; only a failure produces a toast.
	 */
	public class sendAdminMessagesStatusAsynchTask extends AsyncTask<Void, String, String> 
	{
		int pos;
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce = sendMessage();
			return responce;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			// "success" is only printed to standard output; the user sees nothing.
			if (result.equals("success")) 
			{
				System.out.println("Message Status Change Successfully.");
			}
			if (result.equals("fail")) 
			{
				Toast.makeText(getActivity(), "Seems internet is too slow or server not available",Toast.LENGTH_LONG).show();
			}
		}
		
		/**
		 * Collects the teacher ids of stored communication rows whose offline status is "2", joins
		 * them with commas and posts them as the form field "communicationteacher".
		 */
		public String sendMessage() 
		{
			DefaultHttpClient httpClient = new DefaultHttpClient();
			String URL = ServerData.serverUrl+ "/mobapps/teacher/updatecommunicationstatus";
			
			HttpClient Client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				
				dbManagerAdmin = new TSMDBManagerManagent(getActivity());
				
				// Read inside the try, so a database error also ends as "fail".
				com.belbevo.beanclassesmanagement.CommunicationDataBean[] communication_bean_data = dbManagerAdmin
						.fetchCommunicationData();
				int i = 0;
				com.belbevo.beanclassesmanagement.CommunicationDataBean communicationId = null;
				String CommunicationTeacherIds = "";
				String commucationtxt = "";
				// Example: rows with status "2" and ids 4 and 9, plus one row with another status,
				// build "4,9," here, and the step below trims it to "4,9".
				if (communication_bean_data.length > 0) {
					communicationId = new com.belbevo.beanclassesmanagement.CommunicationDataBean();
					for (i = 0; i < communication_bean_data.length; i++) {
						communicationId = communication_bean_data[i];
						if (communicationId.getOffLineStatus().equals("2")) 
						{
							CommunicationTeacherIds = CommunicationTeacherIds+ communicationId.getCommunicationTeacherId() + ",";
						}
					}
				}
				// When no row qualifies, an empty value is still posted.
				List<NameValuePair> Communication = new ArrayList<NameValuePair>();
				// drop the trailing comma
				if( CommunicationTeacherIds.length() > 0 )
					commucationtxt = CommunicationTeacherIds.substring(0,CommunicationTeacherIds.length() - 1);
				// trim() removes surrounding whitespace from the joined ids before they are
				// encoded.
				Communication.add(new BasicNameValuePair("communicationteacher",commucationtxt.trim()));
				
				// url encoding the form content into url address string
				httpPost.setEntity(new UrlEncodedFormEntity(Communication));
				// Without a response handler, execute does not throw for an error status, so
				// "success" here only means a response arrived.
				HttpResponse httpresponse = Client.execute(httpPost);
				
				// Hold the response body from server into instream object
				InputStream inputstream = httpresponse.getEntity().getContent();
				// A gzip Content-Encoding wraps the body stream in GZIPInputStream, whose
				// constructor reads the gzip header and throws IOException if the body is not
				// valid gzip, which returns "fail".
				Header contentencoding = httpresponse.getFirstHeader("Content-Encoding");
				if (contentencoding != null
						&& contentencoding.getValue().equalsIgnoreCase("gzip")) 
				{
					inputstream = new GZIPInputStream(inputstream);
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				Log.e("Fail", "Error send message " + e.getMessage());
				return "fail";
			}
			return "success";
		}
	}
	
	/**
	 * Teacher inspection data: fetches the observations for the stored teacher's employee id,
	 * replaces the local observation rows and opens TeacherObservation.
	 */
	public class fetchTeacherObservationDataAsynchTask extends AsyncTask<Void, Void, String> 
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait","Getting inspection data.......");
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchSchoolNewsData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			// Dismisses the dialog on both branches, after the database write has finished.
			if (result.equals("success")) 
			{
				progressDialog.dismiss();
				intent = new Intent(getActivity(),  com.belbevo.tsmteacher.TeacherObservation.class);
				intent.putExtra("titlevalue",activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			} 
			else 
			{
				progressDialog.dismiss();
				Toast.makeText(getActivity(),"Seems internet is too slow or server not available",Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Builds the request from the stored teacher info, parses "observation_data" with
		 * UtilityClass and replaces the observation table.
		 */
		public String fetchSchoolNewsData() 
		{
			tsmdbManager =  new TSMDBManager(getActivity());
			TeacherInfoBean teacherinfo = new TeacherInfoBean();
			teacherinfo = tsmdbManager.fetchTeachersInfo();
			// The employee id is appended to the query without encoding.
			String URL = ServerData.serverUrl
					+ "/mobapps/teacher/teacherobservation?employeeid="+teacherinfo.getEmployeeid();
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			String SetServerString = "";
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonResponse = new JSONObject(SetServerString);
				// optJSONArray returns null when the key is missing or is not an array, so the
				// length() call below then throws and the task reports "fail".
				JSONArray JSONArrayschoolnewsData = jsonResponse
						.optJSONArray("observation_data");
				TeacherObservationBean[] schhoolDataAll = new TeacherObservationBean[JSONArrayschoolnewsData.length()];
				schhoolDataAll = UtilityClass.initializeTeacherObservation(JSONArrayschoolnewsData);
				tsmdbManager =  new TSMDBManager(getActivity());
				tsmdbManager.deleteFromObservationInfo();
				tsmdbManager.addObservationInfo(schhoolDataAll);
				
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
	}

	
	/**
	 * Admin inspection data: fetches the observations for the current date, replaces the admin
	 * observation rows and opens AdminObservation.
	 */
	public class fetchAdminObservationDataAsynchTask extends AsyncTask<Void, Void, String> 
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait","Getting your inspection data.......");
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchSchoolNewsData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			if (result.equals("success")) 
			{
				progressDialog.dismiss();
				intent = new Intent(getActivity(),  com.belbevo.tsmmanagement.AdminObservation.class);
				intent.putExtra("titlevalue",activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			} 
			else 
			{
				progressDialog.dismiss();
				Toast.makeText(getActivity(),"Seems internet is too slow or server not available",Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Queries with the current date and hands the parsed array, together with the
		 * dash-separated date, to ManagementUtilityClass to build the beans it stores.
		 */
		public String fetchSchoolNewsData() 
		{
			dbManagerAdmin =  new TSMDBManagerManagent(getActivity());
			AdminInfoBean admininfo = new AdminInfoBean();
			dbManagerAdmin.fetchAdminInfo();
			String currentdate = UtilityMethods.extractCurrentDate();
			currentdate = currentdate.replace('/','-');
			// The query takes extractCurrentDate's value as it is returned; only the value given
			// to the bean builder below has its slashes replaced by dashes.
			String URL = ServerData.serverUrl
					+ "/mobapps/teacher/teacherobservation?date="+UtilityMethods.extractCurrentDate();
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			String SetServerString = "";
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonResponse = new JSONObject(SetServerString);
				JSONArray JSONArrayschoolnewsData = jsonResponse
						.optJSONArray("observation_data");
				AdminObservationBean[] schhoolDataAll = new AdminObservationBean[JSONArrayschoolnewsData.length()];
				// The parsed rows carry the dashed date into the observation table.
				schhoolDataAll = ManagementUtilityClass.initializeAdminObservation(JSONArrayschoolnewsData,currentdate);
				dbManagerAdmin.deleteFromObservationInfo();
				dbManagerAdmin.addAdminObservationInfo(schhoolDataAll);
				
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
	}
	
	/**
	 * Teacher news: fetches up to ten items with newsfor "2,3", replaces the teacher news table
	 * that the teacher header's strip reads, and opens the teacher SchoolNews screen.
	 */
	public class fetchSchoolNewsTeacherDataAsynchTask extends AsyncTask<Void, Void, String> 
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait","Getting school news.......");
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchSchoolNewsData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			if (result.equals("success")) 
			{
				progressDialog.dismiss();
				intent = new Intent(getActivity(), com.belbevo.tsmteacher.SchoolNews.class);
				intent.putExtra("titlevalue",activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			} 
			else 
			{
				progressDialog.dismiss();
				Toast.makeText(getActivity(),"Seems internet is too slow or server not available",Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Needs no stored ids; the query is fixed apart from the base address.
		 */
		public String fetchSchoolNewsData() 
		{
			// The student variant asks for newsfor "1,3"; both ask for at most ten items.
			String URL = ServerData.serverUrl
					+ "/mobapps/schoolnews?newsfor=2,3&limit=10";
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			String SetServerString = "";
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonResponse = new JSONObject(SetServerString);
				JSONArray JSONArrayschoolnewsData = jsonResponse
						.optJSONArray("news_data");
				com.belbevo.beanclassesteacher.SchoolNewsBean[] schhoolDataAll = new com.belbevo.beanclassesteacher.SchoolNewsBean[JSONArrayschoolnewsData.length()];
				schhoolDataAll = UtilityClass.initializeSchoolNews(JSONArrayschoolnewsData);
				tsmdbManager =  new TSMDBManager(getActivity());
				tsmdbManager.deleteFromSchoolNewsInfo();
				tsmdbManager.addSchoolNewsInfo(schhoolDataAll);
				
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
	}
	
	/**
	 * Admin library: fetches "library_data", replaces the admin library rows and opens
	 * LibraryView.
	 */
	class fetchAdminLibraryAsynchTask extends AsyncTask<Void, String, String> 
	{
		ProgressDialog progressDialog;
		TSMDBManagerManagent tsmdbManagerAdmin;
        @Override
        protected void onPreExecute() 
        {
        	super.onPreExecute();
        	progressDialog = ProgressDialog.show(getActivity(), "Please wait ","Getting library data...");
        }
        @Override
        protected String doInBackground(Void... params) {
        	String responce = getData();
        	return responce;
        }
        
        @Override
        protected void onPostExecute(String result) 
        {
        	super.onPostExecute(result);
        	// A fragment detached meanwhile (the phone turned) has no activity to answer on.
        	if (getActivity() == null)
        		return;
        	// Here the dialog is dismissed once, before branching, instead of inside each branch.
        	progressDialog.dismiss();
        	if( result.equals("success") )
        	{
    			intent = new Intent(getActivity(), com.belbevo.tsmmanagement.LibraryView.class);
    			intent.putExtra("titlevalue",activityTitle);
    			startActivity(intent);
    			getActivity().overridePendingTransition(R.anim.push_left_in, 0);
        	}
        	else
        	{
        		Toast.makeText(getActivity(), "Seems server is busy or internet is slow", Toast.LENGTH_LONG).show();
        	}
        }    
        /**
         * A missing "library_data" array gives null, which the parser receives; any exception from
         * it or from the database becomes "fail".
         */
        public String getData()
        {
        	tsmdbManagerAdmin  = new TSMDBManagerManagent(getActivity());
        	String URI = ServerData.serverUrl + "/mobapps/management/LibraryService";
        	HttpClient httpClient = new DefaultHttpClient(); 
        	HttpGet httpGet = new HttpGet( URI );
        	String SetServerString = "";
        	ResponseHandler<String> responseHandler = new BasicResponseHandler();
          	try
        	{
        		SetServerString = httpClient.execute(httpGet, responseHandler);
				JSONObject jsonResponse = new JSONObject(SetServerString);
				// Old library rows are deleted only after parsing has succeeded.
				JSONArray jsonData = jsonResponse.optJSONArray("library_data");
				LibraryBean[] bookData = ManagementUtilityClass.initializeAdminLibraryData(jsonData);
				tsmdbManagerAdmin.deleteFromAdminLibraryInfo();
				tsmdbManagerAdmin.addLibraryData(bookData);
        	}
        	catch( Exception e )
        	{
        		e.printStackTrace();
        		return "fail";
        	}
        	return "success";
        }
    }
    
	

	/**
	 * Admission summary: stores which academic year is the default, fetches a seven-day admission
	 * report up to today for that year, and opens AdmissionMain; homeItemSelected starts it next
	 * to fetchAdmissionTodayDataAsynchTask.
	 */
	public class fetchAdmissionDataAsynchTask extends AsyncTask<Void, Void, String>
	{
		ProgressDialog progressDialog;
		Intent intent;
		TSMDBManagerManagent tsmdbManagerAdminn;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			this.progressDialog=ProgressDialog.show(getActivity(), "Please wait", "Getting admission data...");
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce=fetchMsgData();
			return responce;

		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			if(result.equals("success"))
			{
				progressDialog.dismiss();
				
				intent=new Intent(getActivity(), AdmissionMain.class);
				intent.putExtra("titlevalue", activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			}
			else
			{
				progressDialog.dismiss();
			   Toast.makeText(getActivity(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Finds the default academic year in the stored list, saves its position and id, then
		 * requests and stores the admission summary as a raw string.
		 */
		public String fetchMsgData()
		{
			tsmdbManagerAdminn=new TSMDBManagerManagent(getActivity());
			String academiYearId;
			AcademicYearInfoBean mAcademicYearInfoBean[];
			List<String> name=new LinkedList<String>();
			List<String> id=new LinkedList<String>();
			List<String> isDefault=new LinkedList<String>();
			int currentAcdemicYearPos=0;
			
			academiYearId="";
			TSMDBManagerManagent tsmdbManagerManagent=new TSMDBManagerManagent(getActivity());
			mAcademicYearInfoBean=tsmdbManagerManagent.fetchFromAcademicYearInfo();
			/* fetch different constituent of AcademicYear array and store their value
			   in the corresponding List*/
			for(int i=0;i<mAcademicYearInfoBean.length;i++)
			{
				// Copies each year's id, name and default flag into three parallel lists with the
				// same index.
				AcademicYearInfoBean  academicYearInfoBean= mAcademicYearInfoBean[i];
				/* add values to the concerned list */
				id.add(academicYearInfoBean.getAcademicYearId());
				name.add(academicYearInfoBean.getAcademicYearName());
				isDefault.add(academicYearInfoBean.getAcademicYearDefault());
			}
			/* find current year position and academic year id */
			for(int f=0;f<isDefault.size();f++)
			{
				// Takes the first year whose flag equals "true" ignoring case. Example: flags
				// false, true, true give position 1 and the second year's id; if none is "true",
				// the position stays 0 and the id stays empty.
				if(isDefault.get(f).equalsIgnoreCase("true"))
				{
					currentAcdemicYearPos=f;
					academiYearId=id.get(f);
					break;
				}
			}
			/* add currentAcdemicYearPos  to database*/
			TSMDBManagerManagent tsmdbManagerManagent2= new TSMDBManagerManagent(getActivity());
			// The position and id are saved before the request, so they are stored even when the
			// request fails.
			tsmdbManagerManagent2.deleteFromAcademicYearPos();
			tsmdbManagerManagent2.addAcademicYearPos(currentAcdemicYearPos);
			
			/* add current academic year id to database */
			tsmdbManagerManagent2.deleteFromAcademicYearId();
			tsmdbManagerManagent2.addAcademicYearId(academiYearId);
			
			// daycount=7 and todate=get_date(0) ask for the seven-day summary ending today for the
			// chosen year; an empty id is sent as an empty value.
			String URL=ServerData.serverUrl+"/mobapps/MobileAdmissionSummaryReport?daycount=7"+"&todate="+ManagementUtilityClass.get_date(0)+"&academicyearid="+academiYearId;
			System.out.println("academicYearId=== "+academiYearId);
			
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String s = null;
			
			try {
				AdmissionInfoBean admissionInfoBean=new AdmissionInfoBean();
				String	SetServerString = Client.execute(httpget, responseHandler);
				admissionInfoBean.setAdmissionData(SetServerString);
				admissionInfoBean.setChartDate(ManagementUtilityClass.get_date(0));
				admissionInfoBean.setChartNextDate(ManagementUtilityClass.showHeader_date(1, 0));
				tsmdbManagerAdminn.deleteFromAdmissionData();
				tsmdbManagerAdminn.addAdmissionData(admissionInfoBean);
				
				s="success";
			} catch (Exception e) {
				e.printStackTrace();
				s="fail";
			}

			return s;
		}

	}
	/**
	 * Admin fee summary: fetches a seven-day fee report up to today, stores the raw body and opens
	 * FeeMain; this task owns the dialog that the today task started alongside it lacks.
	 */
	public class fetchFeeAdminDataAsynchTask extends AsyncTask<Void, Void, String>
	{
		ProgressDialog progressDialog;
		Intent intent;
		TSMDBManagerManagent tsmdbManagerAdmin;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			this.progressDialog=ProgressDialog.show(getActivity(), "Please wait", "Getting fee data...");
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce=fetchMsgData();
			return responce;

		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			if(result.equals("success"))
			{
				progressDialog.dismiss();
				
				intent=new Intent(getActivity(), FeeMain.class);
				intent.putExtra("titlevalue", activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			}
			else
			{
				progressDialog.dismiss();
			   Toast.makeText(getActivity(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Stores the body with get_date(0) as the from date and showHeader_date(1, 0) as the to
		 * date, replacing the previous fee row.
		 */
		public String fetchMsgData()
		{
			tsmdbManagerAdmin=new TSMDBManagerManagent(getActivity());
			
			// Unlike the admission summary, this report takes no academic year id.
			String URL=ServerData.serverUrl+"/mobapps/MobileFeeSummaryReport?daycount=7"+"&todate="+ManagementUtilityClass.get_date(0);
			
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String s = null;
			
			try {
				FeeInfoBean feeInfoBean=new FeeInfoBean();
				String	SetServerString = Client.execute(httpget, responseHandler);
				feeInfoBean.setFeeData(SetServerString);
				feeInfoBean.setFeeFromDate(ManagementUtilityClass.get_date(0));
				feeInfoBean.setFeeTodate(ManagementUtilityClass.showHeader_date(1, 0));
				tsmdbManagerAdmin.deleteFromFeeData();
				tsmdbManagerAdmin.addFeeData(feeInfoBean);
				s="success";
			} catch (Exception e) {
				e.printStackTrace();
				s="fail";
			}

			return s;
		}

	}

	/**
	 * Admin student counts: fetches enrollment figures for the current academic year, replaces the
	 * stored summary and opens StudentInfoAdminTableView.
	 */
	public class fetchStudentInfoAdminDataAsynchTask extends AsyncTask<Void, Void, String>
	{
		ProgressDialog progressDialog;
		Intent intent;
		TSMDBManagerManagent tsmdbManagerAdmin;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			this.progressDialog=ProgressDialog.show(getActivity(), "Please wait", "Getting student data...");
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce=fetchMsgData();
			return responce;

		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			if(result.equals("success"))
			{
				progressDialog.dismiss();
				
				intent=new Intent(getActivity(), StudentInfoAdminTableView.class);
				intent.putExtra("titlevalue", activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			}
			else
			{
				progressDialog.dismiss();
			   Toast.makeText(getActivity(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Reads the academic year id from the stored admin info, requests the enrollment data and
		 * turns it into a single stored bean.
		 */
		public String fetchMsgData()
		{
			tsmdbManagerAdmin=new TSMDBManagerManagent(getActivity());
			
			// The year comes from the admin info row here, whereas the admission tasks take it
			// from the academic year table.
			AdminInfoBean adminInfoBean=tsmdbManagerAdmin.fetchAdminInfo();
			String academiYearId=adminInfoBean.getCurrentacademicyearid();
			String URL=ServerData.serverUrl+"/mobapps/management/StudentEnrollService?academicyearid="+academiYearId;
			
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String s = null;
			
			try {
				String	SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonObject = new JSONObject(SetServerString);
				
				AdminStudentInfoBean adminStudentInfoBean=new AdminStudentInfoBean();
				// optString returns an empty string for a missing key, so absent counts are stored
				// as empty rather than failing.
				adminStudentInfoBean.setTotal_student_count(jsonObject.optString("total_student_count"));
				adminStudentInfoBean.setInactive_student_count(jsonObject.optString("inactive_student_count"));
				adminStudentInfoBean.setNew_student_count(jsonObject.optString("new_student_count"));
				// The two arrays are stored as JSON text; if either key is missing, optJSONArray
				// gives null, toString() throws, and the task returns "fail" before anything is
				// deleted.
				adminStudentInfoBean.setType_array(jsonObject.optJSONArray("type_array").toString());
				adminStudentInfoBean.setClass_array(jsonObject.optJSONArray("class_array").toString());

				String abc=adminStudentInfoBean.getType_array();
				System.out.println("abc=="+abc);
				// The previous summary is removed only after the whole response has been read.
				tsmdbManagerAdmin.deleteFromStudentInfo();
				tsmdbManagerAdmin.addStudentInfo(adminStudentInfoBean);
				
				s="success";
			} catch (Exception e) {
				e.printStackTrace();
				s="fail";
			}

			return s;
		}

	}

	/**
	 * Admission figures day by day, with no dialog and no screen of its own; it only shows a toast
	 * when it fails.
	 */
	public class fetchAdmissionTodayDataAsynchTask extends AsyncTask<Void, Void, String>
	{

		Intent intent;
		TSMDBManagerManagent tsmdbManagerAdmin;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce=fetchMsgData();
			return responce;

		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			// The success path is silent because fetchAdmissionDataAsynchTask opens the screen.
			if(!result.equals("success"))
			{
			   Toast.makeText(getActivity(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Uses the academic year from fetchFromAcademicYearInfoWhere, stores the raw body with
		 * today's date and resets the graph date row.
		 */
		public String fetchMsgData()
		{
			tsmdbManagerAdmin=new TSMDBManagerManagent(getActivity());
			
			// If that lookup finds no year, getAcademicYearId on the result is what supplies the
			// id, or throws before the request is made.
			AcademicYearInfoBean academicYearInfoBeen=tsmdbManagerAdmin.fetchFromAcademicYearInfoWhere();
			String academiYearId=academicYearInfoBeen.getAcademicYearId();
			String URL=ServerData.serverUrl+"/mobapps/MIS_AdmissionSummaryDatewise?academicyearid="+academiYearId;
			
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String s = null;
			
			try {
				AdmissionInfoTodayBean admissionInfoTodayBean=new AdmissionInfoTodayBean();
				GraphDateBean graphDateBean=new GraphDateBean();
				
				String	SetServerString = Client.execute(httpget, responseHandler);
				
				// Delete then add keeps one admission-today row.
				admissionInfoTodayBean.setAdmissionTodayData(SetServerString);
				admissionInfoTodayBean.setCurrentDate(ManagementUtilityClass.get_date(0));
				
				tsmdbManagerAdmin.deleteFromAdmissionTodayData();
				tsmdbManagerAdmin.addAdmissionTodayData(admissionInfoTodayBean);

				// The same range fetchAdminFeeTodayDataAsynchTask writes, so whichever of the two
				// ran last decides the stored graph dates.
				graphDateBean.setFromDate(ManagementUtilityClass.showHeader_date(1, 0));
				graphDateBean.setToDate(ManagementUtilityClass.showHeader_date(0, 0));
				graphDateBean.setCount("0");
				
				tsmdbManagerAdmin.deleteFromGraphDate();
				tsmdbManagerAdmin.addGraphDate(graphDateBean);
				
				s="success";
			} catch (Exception e) {
				e.printStackTrace();
				s="fail";
			}

			return s;
		}

	}
	
	/**
	 * Student online reports: fetches the report groups for the stored student, replaces the
	 * online result table when any are returned, and opens OnlineReports.
	 */
	public class resultDataOnlineAsynchTask extends AsyncTask<Void, Void, String>
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			this.progressDialog=ProgressDialog.show(getActivity(), "Please wait", "Getting reports data ....");
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce=getresultData();
			return responce;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;

			// The dialog is closed before the result is examined, so every outcome closes it.
			progressDialog.dismiss();
			// Each failure kind from getresultData maps to its own toast; "IOException" covers a
			// network failure, for example no connection or a timeout.
			if(result.equals("ClientProtocolException Exception")){
				Toast.makeText(getActivity(), "Seems, server is unavailable. Try again!", Toast.LENGTH_SHORT).show();
			}else if(result.equals("UnsupportedEncodingException Exception")){
				Toast.makeText(getActivity(), "Seems, server is busy. Try again!", Toast.LENGTH_SHORT).show();
			}else if(result.equals("IOException")){
				Toast.makeText(getActivity(), "Seems, internet is too slow or not available. Try again!", Toast.LENGTH_SHORT).show();
			}else if(result.equals("JSON Exception")){
				Toast.makeText(getActivity(), "Seems, server is busy. Try again!", Toast.LENGTH_SHORT).show();
			}else if(result.equals("success")){
				intent=new Intent(getActivity(),OnlineReports.class);
				intent.putExtra("titlevalue", activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			}else if(result.equals("fail")){
				Toast.makeText(getActivity(), "Unknown error occured.", Toast.LENGTH_LONG).show();
			}
		}


		/**
		 * Unlike the other fetchers, this one tells network, encoding, JSON and other failures
		 * apart through the string it returns.
		 */
		public String getresultData()
		{
			String s = null;
			StudentInfoBean studentInfoBean=new StudentInfoBean();
			SchoolManagerDBhandler managerDBhandler=new SchoolManagerDBhandler(getActivity());
			
			studentInfoBean=managerDBhandler.fetchStudentInfo();
			
			try {

				HttpClient Client=new DefaultHttpClient();
				
				String URL=ServerData.serverUrl+"/mobapps/onlinereports?studentid="+studentInfoBean.getStudent_id();
				// Spaces are stripped from the assembled address before it is used, since an id
				// containing a space would otherwise break the request line.
				URL=UtilityMethods.removeSpaceFromString(URL);
				HttpGet httpget=new HttpGet(URL);

				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				String    SetServerString = Client.execute(httpget, responseHandler);

				JSONObject jsonObject=new JSONObject(SetServerString);
				// A missing "resultGroupArray" gives null; its length() call throws
				// NullPointerException, which the final catch turns into "fail" and the "Unknown
				// error occured." toast.
				JSONArray resultJsonArray=jsonObject.optJSONArray("resultGroupArray");
				// An empty array still counts as success: the table is left as it was and the
				// screen opens on the earlier rows.
				if(resultJsonArray.length()>0){
					OnlineReportBean[] resultBeansArr=new OnlineReportBean[resultJsonArray.length()];
					resultBeansArr=UtilityMethods.initializeOnlineReportBean(resultJsonArray);
					
					// Writes through the fragment's shared handler field, which other tasks also
					// reassign.
					HomeScreenLight1.this.schoolManagerDBhandler=new SchoolManagerDBhandler(getActivity());
					HomeScreenLight1.this.schoolManagerDBhandler.deleteFromResultTableOnline();
					HomeScreenLight1.this.schoolManagerDBhandler.addResultOnline(resultBeansArr);
				}
				s="success";
			} catch (ClientProtocolException e) {
				// ClientProtocolException and UnsupportedEncodingException both extend
				// IOException, so their catch blocks must come before the IOException one to get
				// their own messages.
				s="ClientProtocolException Exception";
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				s="UnsupportedEncodingException Exception";
				e.printStackTrace();
			} catch (IOException e) {
				s="IOException";
				e.printStackTrace();
				
			} catch (JSONException e) {
				s="JSON Exception";
				e.printStackTrace();
			} catch (Exception e) {
				s="fail";
				e.printStackTrace();
			}
			return s;
		}
	}  

	/******************************Fetch Result Data Started**********************************/
	public class resultDataAsynchTask extends AsyncTask<Void, Void, String>
	{
		/**
		 * Student exam results: fetches the results for the stored student's class, section and
		 * year, replaces the result table when any are returned, and opens ResultNew.
		 */
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting result data ....");
		}
		@Override
		protected String doInBackground(Void... params)
		{
			// Produces the same result strings as resultDataOnlineAsynchTask, and onPostExecute
			// maps them to the same toasts.
			String responce = getresultData();
			return responce;
		}
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			progressDialog.dismiss();
			if(result.equals("ClientProtocolException Exception"))
			{
				Toast.makeText(getActivity(),  "Seems, server is unavailable. Try again!", Toast.LENGTH_SHORT).show();
			}
			else if(result.equals("UnsupportedEncodingException Exception"))
			{
				Toast.makeText(getActivity(),  "Seems, server is busy. Try again!", Toast.LENGTH_SHORT).show();
			}
			else if(result.equals("IOException"))
			{
				Toast.makeText(getActivity(),  "Seems, internet is too slow or not available. Try again!", Toast.LENGTH_SHORT).show();
			}
			else if(result.equals("JSON Exception"))
			{
				Toast.makeText(getActivity(),  "Seems, server is busy. Try again!", Toast.LENGTH_SHORT).show();
			}
			else if(result.equals("success"))
			{
				intent = new Intent(getActivity(), ResultNew.class);
				intent.putExtra("titlevalue", activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			}
			else if(result.equals("fail"))
			{
				Toast.makeText(getActivity(),  "Unknown error occured.", Toast.LENGTH_LONG).show();
			}
		}
		/**
		 * Builds the request from five stored ids, parses "resultdata" and replaces the stored
		 * results only when the array is not empty.
		 */
		public String getresultData()
		{
			//fetching from local db
			ResultBean resultBean = new ResultBean();
			StudentInfoBean studentInfoBean = new StudentInfoBean();
			SchoolManagerDBhandler managerDBhandler = new SchoolManagerDBhandler(getActivity());
			studentInfoBean = managerDBhandler.fetchStudentInfo();
			String s;
			
			try {
				HttpClient Client = new DefaultHttpClient();

				// All five ids go into the query unencoded; spaces are removed in the next step.
				String URL = ServerData.serverUrl + "/mobapps/studentresult?studentprofileid="+studentInfoBean.getStudentprofileid()+
																		   "&studentid="+studentInfoBean.getStudent_id()+
																		   "&classid="+studentInfoBean.getClassid()+
																		   "&academicyearid="+studentInfoBean.getAcademciyearid()+
																		   "&sectionid="+studentInfoBean.getSectionid();


				URL = UtilityMethods.removeSpaceFromString(URL);
				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler=new BasicResponseHandler();
				String SetServerString = Client.execute(httpget, responseHandler);

				//JSON parsing from server responce start
				JSONObject jsonObject = new JSONObject(SetServerString);

				JSONArray JSONArrayResultData = jsonObject.optJSONArray("resultdata");


				// An empty "resultdata" keeps the previous results and still returns "success"; a
				// missing one throws and returns "fail".
				if(JSONArrayResultData.length() > 0)
				{

					ResultBean[] result = new ResultBean[JSONArrayResultData.length()];
					ResultBean[] resultArray = UtilityMethods.initializeResultBean(JSONArrayResultData);
					//delete previous results from table
					schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
					schoolManagerDBhandler.deleteFromResultTable();
					//add student result data info to db
					schoolManagerDBhandler.addResult(resultArray);
				}
				// Reached only when nothing above threw.
				s = "success";
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				// The exception kinds are checked from most to least specific; any other exception
				// falls through to "fail".
				s= "ClientProtocolException Exception";
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				s= "UnsupportedEncodingException Exception";
			} catch (IOException e) {
				e.printStackTrace();
				s= "IOException";
			} catch (JSONException e) {
				e.printStackTrace();
				s= "JSON Exception";
			} catch (Exception e) {
				e.printStackTrace();
				s= "fail";
			}

			return s;
		}
	}
	/******************************Fetch Result Data Ended**********************************/

	/******************************Sign Out Student Started**********************************/
	public class signOutAsynchTask extends AsyncTask<Void, Void, String>
	{
		/**
		 * Sign-out: asks the server to deregister this device, then on either outcome deletes the
		 * local database and returns to LoginInfo.
		 */
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait...", "Logging out");
		}
		@Override
		protected String doInBackground(Void... params)
		{
			String responce = signOutFromServer();
			return responce;
		}
		@Override
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			progressDialog.dismiss();
			// "success" and "fail" both sign the user out locally, so a server that cannot be
			// reached does not keep the user logged in.
			if(result.equals("success") || result.equals("fail"))
			{
				// The database is deleted before LoginInfo starts, and finish() then closes the
				// current activity.
				UtilityMethods.deleteDataBase(getActivity());
				intent = new Intent(getActivity(), LoginInfo.class);
				startActivity(intent);
				getActivity().finish();
			}
		}
		/**
		 * Sends the stored device registration id to the deregister endpoint; the response body is
		 * not examined, so any 2xx answer counts as success.
		 */
		public String signOutFromServer()
		{
			LoginCredentials loginCredentials;
			//fetching from local db
			//login crentials
			schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
			loginCredentials = new LoginCredentials();
			loginCredentials = schoolManagerDBhandler.fetchLoginCredential();
			
			// getDevRegId is called on the class itself, not on the credentials object read just
			// above.
			String regID = LoginCredentials.getDevRegId();
			
			if(!UtilityMethods.isStringNullorEmpty(regID)) { }
			
			String s;
			
			try {
				ResponseHandler<String> responseHandler=new BasicResponseHandler();
				HttpClient Client = new DefaultHttpClient();

				// A null id becomes the text "null" when concatenated into the address.
				String URL = ServerData.serverUrl + "/mobapps/studentderegister?regid=" + regID;
				
				URL = UtilityMethods.removeSpaceFromString(URL);
				HttpGet httpget = new HttpGet(URL);
				String SetServerString = Client.execute(httpget, responseHandler);



				s = "success";
			} catch (Exception e) {
				e.printStackTrace();
				s = "fail";
			}

			return s;
		}
	}
	/******************************Sign Out Student Ended**********************************/
	
	
	/******************************Fetch Download Data Asynctask Class Started**********************************/
	public class fetchTeacherDownloadDataAsynchTask extends AsyncTask<Void, Void, String>
	{
		/**
		 * Teacher downloads: fetches the download list for the teacher's current academic year,
		 * replaces the teacher download table and opens TeacherDownloadsActivity.
		 */
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting downloads data.......");
		}
		@Override
		protected String doInBackground(Void... params)
		{
			String responce = fetchDownloadData();
			return responce;
		}
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			if(result.equals("success"))
			{
				progressDialog.dismiss();
				intent = new Intent(getActivity(), TeacherDownloadsActivity.class);
				intent.putExtra("titlevalue", activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
				
			}
			else{
				progressDialog.dismiss();
				Toast.makeText(getActivity(),  "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}
		/**
		 * Reads the academic year from the stored teacher info, requests the list, parses
		 * "downloads" with UtilityClass and replaces the stored rows.
		 */
		public String fetchDownloadData()
		{
			//fetching from local db
			tsmdbManager  = new TSMDBManager(getActivity());
			// The teacher request carries only the academic year; the student variant also sends
			// the class id.
			TeacherInfoBean teacherInfoBean = tsmdbManager.fetchTeachersInfo();
			
			//download data
			String URL = ServerData.serverUrl + "/mobapps/downloads?academicyearid="+teacherInfoBean.getCurrentacademicyearid();
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler=new BasicResponseHandler();

			String SetServerString;
			String s;
			try {
				SetServerString = Client.execute(httpget, responseHandler);

				JSONObject jsonObject = new JSONObject(SetServerString);

				// A missing "downloads" key makes optJSONArray return null, and the length() call
				// right after it throws, so the task ends as "fail".
				JSONArray JSONArrayDownlodData = jsonObject.optJSONArray("downloads");

				DownloasDataBean[] downloasDataBeans = new DownloasDataBean[JSONArrayDownlodData.length()];
				DownloasDataBean[] downloasDataArray = UtilityClass.initializeTeacherDownloadsData(JSONArrayDownlodData);
				tsmdbManager  = new TSMDBManager(getActivity());
				tsmdbManager.deleteFromDownloadData();

				tsmdbManager.addDownloadDataInfo(downloasDataArray);

				s = "success";
			}
			catch (Exception e) {
				e.printStackTrace();
				s = "fail";
			}
			return s;
		}
	}
	/******************************Fetch Download Data Asynctask Class Ended**********************************/
	
	
	/******************************Fetch Download Data Asynch Task Class Started**********************************/
	public class fetchdownloadDataAsynchTask extends AsyncTask<Void, Void, String>
	{
		/**
		 * Student downloads: fetches the download list for the student's academic year and class,
		 * replaces the student download table and opens DownloadsActivity.
		 */
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting downloads data.......");
		}
		@Override
		protected String doInBackground(Void... params)
		{
			String responce = fetchDownloadData();
			return responce;
		}
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			if(result.equals("success"))
			{
				progressDialog.dismiss();
				intent = new Intent(getActivity(), DownloadsActivity.class);
				intent.putExtra("titlevalue", activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
				
			}
			else{
				progressDialog.dismiss();
				Toast.makeText(getActivity(),  "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}
		/**
		 * Works like the teacher version but on SchoolManagerDBhandler tables and with
		 * UtilityMethods' parser.
		 */
		public String fetchDownloadData()
		{
			//fetching from local db
			schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
			// The student's profile id is read but not used in the request.
			StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();
			
			String studentprofileId = studentInfoBean.getStudentprofileid();
			//download data
			String URL = ServerData.serverUrl + "/mobapps/downloads?academicyearid="+studentInfoBean.getAcademciyearid()+"&classid="+studentInfoBean.getClassid();
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler=new BasicResponseHandler();

			String SetServerString;
			String s;
			try {
				SetServerString = Client.execute(httpget, responseHandler);

				JSONObject jsonObject = new JSONObject(SetServerString);

				// The old download rows are deleted only after the response has been parsed.
				JSONArray JSONArrayDownlodData = jsonObject.optJSONArray("downloads");

				DownloasDataBean[] downloasDataBeans = new DownloasDataBean[JSONArrayDownlodData.length()];
				DownloasDataBean[] downloasDataArray = UtilityMethods.initializeDownloadsData(JSONArrayDownlodData);

				schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
				schoolManagerDBhandler.deleteFromDownloadData();

				schoolManagerDBhandler.addDownloadDataInfo(downloasDataArray);

				s = "success";
			}
			catch (Exception e) {
				e.printStackTrace();
				s = "fail";
			}
			return s;
		}
	}
	/******************************Fetch Download Data Asynch Task Class Ended**********************************/
	
	
	/******************************Fetch SchoolNews Data Asynctask Class Started**********************************/
	public class fetchSchoolNewsDataAsynchTask extends AsyncTask<Void, Void, String>
	{
		/**
		 * Student news: fetches up to ten items with newsfor "1,3", replaces the student news
		 * table and opens SchoolNews.
		 */
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting your school news.......");
		}
		@Override
		protected String doInBackground(Void... params)
		{
			String responce = fetchSchoolNewsData();
			return responce;
		}
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			if(result.equals("success"))
			{
				progressDialog.dismiss();
				intent = new Intent(getActivity(), SchoolNews.class);
				intent.putExtra("titlevalue", activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
				
			}
			else{
				progressDialog.dismiss();
				Toast.makeText(getActivity(),  "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}
		/**
		 * Replaces every stored news row with the fetched ones; the home strip shows the first
		 * three of them on its next rebuild.
		 */
		public String fetchSchoolNewsData()
		{

			//fetching from local db
			schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
			StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();

			String studentprofileId = studentInfoBean.getStudentprofileid();
			// Only the base address and the fixed query go into the request; the student info read
			// above does not.
			String URL = ServerData.serverUrl + "/mobapps/schoolnews?newsfor=1,3&limit=10";
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler=new BasicResponseHandler();

			String SetServerString;
			String s;
			try {
				SetServerString = Client.execute(httpget, responseHandler);

				JSONObject jsonObject = new JSONObject(SetServerString);

				// A missing "news_data" array makes the length() call throw, so the task ends as
				// "fail" without touching the table.
				JSONArray JSONArrayschoolnewsData = jsonObject.optJSONArray("news_data");

				SchoolNewsBean[] schoolNewsBeans = new SchoolNewsBean[JSONArrayschoolnewsData.length()];
				SchoolNewsBean[] schoolNewsArray = UtilityMethods.initializeSchoolNews(JSONArrayschoolnewsData);

				schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
				schoolManagerDBhandler.deleteFromSchoolNewsInfo();

				schoolManagerDBhandler.addSchoolNewsInfo(schoolNewsArray);

				s = "success";
			}
			catch (Exception e) {
				e.printStackTrace();
				s = "fail";
			}
			return s;
		}
	}
	/******************************Fetch SchoolNews Data Asynctask Class Ended**********************************/
	
	/**************************************************fetching Image Gallery Data Started*****************************************************************/
	public class fetchImageGalleryDataAsynchTask extends AsyncTask<Void, Void, String>
	{
		/**
		 * Student image gallery: fetches the gallery groups and their images for the stored
		 * student, replaces both gallery tables and opens ImageGallery.
		 */
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting data ....");
		}
		@Override
		protected String doInBackground(Void... params)
		{
			String responce = fetchMsgData();
			return responce;
		}
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;

			if(result.equals("success"))
			{
				progressDialog.dismiss();
				intent = new Intent(getActivity(), ImageGallery.class);
				intent.putExtra("titlevalue", activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);

			}
			else{
				progressDialog.dismiss();
				Toast.makeText(getActivity(),  "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}

		}
		/**
		 * Stores the groups first, then, for each group, that group's images in the detail table.
		 */
		public String fetchMsgData()
		{
			//fetching from local db
			schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());

			//student data
			StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();

			String studentProfileid = studentInfoBean.getStudentprofileid();

			// The request is keyed on the student profile id.
			String URL = ServerData.serverUrl + "/mobapps/studentimagegallary?studentprofileid="+studentProfileid;

			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler=new BasicResponseHandler();
			String SetServerString;
			String s;
			try {
				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonObjectBook = new JSONObject(SetServerString);
				JSONArray JSONArraybookData = jsonObjectBook.optJSONArray("gallary_data");
				GalleryGroupImageBean[] galleryGroupImageBeansArray = new GalleryGroupImageBean[JSONArraybookData.length()];
				galleryGroupImageBeansArray = UtilityMethods.initializeGalleryGroupData(JSONArraybookData);

				schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
				// Both tables are cleared before anything is added, so the stored groups and
				// images always come from the same response.
				schoolManagerDBhandler.deleteFromGalleryGroupImgInfo();
				schoolManagerDBhandler.deleteFromGalleryDetailImgInfo();
				schoolManagerDBhandler.addGalleryGroupImgInfo(galleryGroupImageBeansArray);

				for(int i=0; i<JSONArraybookData.length(); i++)
				{
					// The group objects are read again from the JSON array to reach each group's
					// nested "images" array.
					JSONObject jsonObject = JSONArraybookData.optJSONObject(i);

					// A group without an "images" array ends the task as "fail" after the group
					// rows are already stored, leaving the detail table partly filled.
					JSONArray JSONArrayImgDetailData = jsonObject.optJSONArray("images");
					GalleryDetailImageBean[] galleryDetailImageBeans = new GalleryDetailImageBean[JSONArrayImgDetailData.length()];
					galleryDetailImageBeans = UtilityMethods.initializeGalleryDetailData(JSONArrayImgDetailData);

					schoolManagerDBhandler.addGalleryDetailImgInfo(galleryDetailImageBeans);
				}
				// Set only after every group's images have been stored.
				s = "success";

			} catch (Exception e) {
				e.printStackTrace();
				s = "fail";
			}

			return s;
		}
	}
	/**************************************************fetching Image Gallery Data Ended*****************************************************************/

	/*################# Achievement Data Asynctask #########*/
	public class fetchAchievementDataAsynchTask extends
			AsyncTask<Void, Void, String> {
		/**
		 * Student achievements: fetches them by student profile id, replaces the achievements
		 * table and opens AchievmentNew.
		 */
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			progressDialog = ProgressDialog.show(getActivity(),
					"Please wait", "Getting your achievement ...");

		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchMsgData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;

			if (result.equals("success")) {

				progressDialog.dismiss();

				intent = new Intent(getActivity(), AchievmentNew.class);
				intent.putExtra("titlevalue", activityTitle);

				startActivity(intent);
				getActivity().overridePendingTransition(
						R.anim.push_left_in, 0);

			} else {
				progressDialog.dismiss();
				Toast.makeText(getActivity(),
						"Seems internet is too slow or server not available",
						Toast.LENGTH_LONG).show();

			}

		}

		/**
		 * Reads the profile id, requests "achivementdata", parses it with UtilityMethods and
		 * replaces the stored achievements, even when the array is empty.
		 */
		public String fetchMsgData() {

			schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
			String studentId = schoolManagerDBhandler.fetchStudentInfo()
					.getStudentprofileid();

			String URL = ServerData.serverUrl
					+ "/mobapps/studentachivementdata?studentprofileid="
					+ studentId;

			String SetServerString = "";

			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String s = "";
			try {
				SetServerString = Client.execute(httpget, responseHandler);

				JSONObject jsonobj = new JSONObject(SetServerString);

				// Unlike the result and fee fetchers, there is no empty check here, so an empty
				// array clears the table.
				JSONArray JSONArraybookData = jsonobj.optJSONArray("achivementdata");

				AchievementBean[] DEFAULT_bookDataBeans = new AchievementBean[JSONArraybookData
						.length()];
				AchievementBean[] achievementbookDataBeansArr = UtilityMethods
						.initializeAchievementData(JSONArraybookData);

				schoolManagerDBhandler = new SchoolManagerDBhandler(
						getActivity());
				schoolManagerDBhandler.deleteFromAchievementsInfo();
				schoolManagerDBhandler
						.addAchievementsInfo(achievementbookDataBeansArr);
		
				s="success";

			} catch (Exception e) {
				e.printStackTrace();
				s="fail";
			}

			return s;

		}

	}

	/*
	 * Sends the read status of student messages to the server in the
	 * background
	 */

	public class sendMessagesStatusAsynchTask extends
			AsyncTask<Void, String, String> {
		/**
		 * Runs when the student communication tile is tapped, while the communication screen opens
		 * at once without waiting for it.
		 */
		int pos;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = sendMessage();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;

			if (result.equals("success")) {
				System.out.println("Message Status Change Successfully.");

			}

			if (result.equals("fail")) {

				Toast.makeText(getActivity(),
						"Seems internet is too slow or server not available",
						Toast.LENGTH_LONG).show();

			}

		}

		/**
		 * Posts the student ids of messages with offline status "2" as "communicationstudent" to
		 * the communication status endpoint.
		 */
		public String sendMessage() {

			HttpClient httpClient = new DefaultHttpClient();

			String URL = ServerData.serverUrl
					+ "/mobapps/teacher/updatecommunicationstatus";

			HttpClient Client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String s = "";

			try {

				schoolManagerDBhandler = new SchoolManagerDBhandler(
						getActivity());
				// Read inside the try, so a database error is reported as "fail" too.
				CommunicationDataBean[] communicationDataBeans = schoolManagerDBhandler
						.fetchCommunicationData();
				String communicationStudentString = "";

				// An empty array skips the loop, and an empty value is posted.
				if (communicationDataBeans.length > 0) {
					CommunicationDataBean communicationDataBean = new CommunicationDataBean();

					for (int i = 0; i < communicationDataBeans.length; i++) {

						communicationDataBean = communicationDataBeans[i];

						// collect the ids of messages with offline status "2"
						if (communicationDataBean.getOffLineStatus().equals(
								"2")) {
							// Example: qualifying ids 12 and 30 build "12,30," here, which becomes
							// "12,30" after the trailing comma is cut.
							communicationStudentString = communicationStudentString
									+ communicationDataBean
											.getCommunicationStudentId() + ",";
						}

					}

				}

				// The form holds a single field.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

					if (communicationStudentString.length() > 0) {

						// Cuts only the final comma, and only when at least one id was added.
						communicationStudentString = communicationStudentString
								.substring(
										0,
										communicationStudentString.length() - 1);

					}

					// The field is named for students; the teacher variant posts the same shape as
					// "communicationteacher".
					nameValuePairs.add(new BasicNameValuePair(
							"communicationstudent"
							, communicationStudentString.trim()));

					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					// A response with an error status does not throw here, so it still counts as
					// "success".
					HttpResponse response = Client.execute(httpPost);

					InputStream inputStream = null;

					// The body is opened as a stream and unwrapped from gzip when the header says
					// so; it is not read any further.
					inputStream = response.getEntity().getContent();

					Header contentEncoding = response
							.getFirstHeader("Content-Encoding");
					if (contentEncoding != null
							&& contentEncoding.getValue().equalsIgnoreCase(
									"gzip")) {
						inputStream = new GZIPInputStream(inputStream);
					}

				// Reached once the post and the stream setup have completed without an exception.
				s = "success";

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Fail", "Error send message " + e.getMessage());

				s = "fail";
			}

			return s;

		}
	}

	/*
	 * Sends the read status of teacher messages to the server in the
	 * background
	 */

	public class sendMessagesStatusTeacherAsynchTask extends
			AsyncTask<Void, String, String> {
		/**
		 * Runs when the teacher communication tile is tapped, next to opening the teacher
		 * communication screen.
		 */
		int pos;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = sendMessage();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;

			if (result.equals("success")) {
				System.out.println("Message Status Change Successfully.");

			}

			if (result.equals("fail")) {

				Toast.makeText(getActivity(),
						"Seems internet is too slow or server not available",
						Toast.LENGTH_LONG).show();

			}

		}

		/**
		 * Same steps as the student version, on TSMDBManager's communication rows, posting their
		 * teacher ids.
		 */
		public String sendMessage() {

			HttpClient httpClient = new DefaultHttpClient();

			String URL = ServerData.serverUrl
					+ "/mobapps/teacher/updatecommunicationstatus";

			HttpClient Client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String s = "";

			try {

				tsmdbManager = new TSMDBManager(
						getActivity());
				// Teacher rows come from the teacher database, not the student one.
				com.belbevo.beanclassesteacher.CommunicationDataBean[] communicationDataBeans = tsmdbManager
						.fetchCommunicationData();
				String communicationTeacherString = "";

				if (communicationDataBeans.length > 0) {
					com.belbevo.beanclassesteacher.CommunicationDataBean communicationDataBean = new com.belbevo.beanclassesteacher.CommunicationDataBean();

					for (int i = 0; i < communicationDataBeans.length; i++) {

						communicationDataBean = communicationDataBeans[i];

						// collect the ids of messages with offline status "2"
						if (communicationDataBean.getOffLineStatus().equals(
								"2")) {
							// Only rows whose offline status equals "2" exactly are included.
							communicationTeacherString = communicationTeacherString
									+ communicationDataBean
											.getCommunicationTeacherId() + ",";
						}

					}

				}

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

					if (communicationTeacherString.length() > 0) {

						communicationTeacherString = communicationTeacherString
								.substring(
										0,
										communicationTeacherString.length() - 1);

					}

					// An empty string is posted when no row qualifies.
					nameValuePairs.add(new BasicNameValuePair(
							"communicationteacher"
							, communicationTeacherString.trim()));

					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					HttpResponse response = Client.execute(httpPost);

					InputStream inputStream = null;

					inputStream = response.getEntity().getContent();

					Header contentEncoding = response
							.getFirstHeader("Content-Encoding");
					if (contentEncoding != null
							&& contentEncoding.getValue().equalsIgnoreCase(
									"gzip")) {
						inputStream = new GZIPInputStream(inputStream);
					}

				s = "success";

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Fail", "Error send message " + e.getMessage());

				s = "fail";
			}

			return s;

		}
	}

	/*-----------------feeDetail AsyncTask for feedetails---------------------------*/
	class fetchFeeDetailAsynchTsk extends AsyncTask<Void,Void,String>{

		/**
		 * Student fees: fetches the installments, replaces the fee table when any are returned,
		 * and opens FeesNew1.
		 */
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog message is the shared ServerData.GettingData text.
			progressDialog = ProgressDialog
					.show(getActivity(), "Please wait",
							ServerData.GettingData);
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = getData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;

			// onPostExecute handles exactly "success" and "fail", the only two values getData
			// returns.
			if (result.equals("success")) {
				progressDialog.dismiss();

				intent = new Intent(getActivity(),
                        FeesNew1.class);
				intent.putExtra("titlevalue", activityTitle);

				startActivity(intent);
				getActivity().overridePendingTransition(
						R.anim.push_left_in, 0);
			}

			// The toast wording here speaks of the internet only.
			if (result.equals("fail")) {
				progressDialog.dismiss();
				Toast.makeText(getActivity(),
						"Seems internet is too slow or not available.",
						Toast.LENGTH_LONG).show();
			}

		}

		/**
		 * Reads the student id, requests the fee data, and gives each installment the top-level
		 * "date" value as it is parsed.
		 */
		public String getData(){

			StudentInfoBean studentInfoBean= new StudentInfoBean();


			String URL="";
			String s = "";


			try {

				HttpClient client = new DefaultHttpClient();
				schoolManagerDBhandler = new SchoolManagerDBhandler(
						getActivity());
				studentInfoBean = schoolManagerDBhandler
						.fetchStudentInfo();

				// The student id is added to the query without encoding.
				URL = ServerData.serverUrl + "/mobapps/studentfeedata?studentid="+ studentInfoBean.getStudent_id();

				// Creating a new HttpGet request
				HttpGet httpget = new HttpGet(URL);

				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String SetServerString = client.execute(httpget, responseHandler);


				JSONObject feeJsonObjmain = new JSONObject(SetServerString);
				// getString throws JSONException when "date" is missing, which makes the whole
				// fetch "fail".
				String upDate=feeJsonObjmain.getString("date");

				// optJSONArray gives null for a missing key, and the length() call then throws.
				JSONArray feeJsonArray = feeJsonObjmain.optJSONArray("feeinstallmentarray");

				// No installments leave the stored fees unchanged, but the result is still
				// "success".
				if (feeJsonArray.length() > 0) {

					FeeInfoBeanNew[] feeDataBeans = new FeeInfoBeanNew[feeJsonArray
							.length()];
					FeeInfoBeanNew[] feeInfoBeanArr = UtilityMethods
						.initializeFeeInfoBeanNew(feeJsonArray,upDate);
					schoolManagerDBhandler.deleteFromFeeNewInfo();
					schoolManagerDBhandler
							.addFeeDataNew(feeInfoBeanArr);
					// The handler is closed after writing; later tasks build their own new
					// handler.
					schoolManagerDBhandler.close();
				}

				s = "success";
			} catch (Exception e) {
				e.printStackTrace();
				s = "fail";
			}

			return s;
		}
	}
	/*
	 * Download Book Data Asynctask
	 */

	class fetchBookDataAsynchTask extends AsyncTask<Void, Void, String> {
		/**
		 * Student library: fetches the student's book data, replaces the remaining-books table
		 * when any are returned, and opens LibraryMainActivity.
		 */
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog
					.show(getActivity(), "Please wait",
							ServerData.GettingData);
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = getBookData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;

			if (result.equals("success")) {
				progressDialog.dismiss();

				intent = new Intent(getActivity(),
                        LibraryMainActivity.class);
				intent.putExtra("titlevalue", activityTitle);

				startActivity(intent);
				getActivity().overridePendingTransition(
						R.anim.push_left_in, 0);
			}

			if (result.equals("fail")) {
				progressDialog.dismiss();
				Toast.makeText(getActivity(),
						"Seems internet is too slow or server not available",
						Toast.LENGTH_LONG).show();
			}

		}

		/**
		 * Requests "bookdata" for the stored student id and stores it through UtilityMethods'
		 * parser.
		 */
		public String getBookData() {

			StudentInfoBean studentInfoBean= new StudentInfoBean();

			String URL;

			String SetServerString = "";

			HttpClient Client = new DefaultHttpClient();

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String s = "";
			try {

				schoolManagerDBhandler = new SchoolManagerDBhandler(
						getActivity());
				studentInfoBean = schoolManagerDBhandler
						.fetchStudentInfo();

				URL = ServerData.serverUrl + "/mobapps/studentlibrary?studentid="
						+ studentInfoBean.getStudent_id();

				// Creating a new HttpGet request
				HttpGet httpget = new HttpGet(URL);

				SetServerString = Client.execute(httpget, responseHandler);

				// Creating a JSONObject from the obtained string
				JSONObject jsonobj = new JSONObject(SetServerString);

				// A missing "bookdata" key makes the length() check below throw.
				JSONArray bookTypeJsonArray = jsonobj.optJSONArray("bookdata");

				// An empty list keeps the earlier rows and still opens the screen.
				if (bookTypeJsonArray.length() > 0) {

					BookTypeDataRemaining[] bookTypeRemainingDataBeans = new BookTypeDataRemaining[bookTypeJsonArray
							.length()];
					BookTypeDataRemaining[] bookTypeDataRemainingArr = UtilityMethods
							.initializeBookTypeRemaining(bookTypeJsonArray);
					schoolManagerDBhandler.deleteFromBookTypeRemaining();
					schoolManagerDBhandler
							.addBookTypeRemaining(bookTypeDataRemainingArr);
					schoolManagerDBhandler.close();
				}

				s = "success";
			} catch (Exception e) {
				e.printStackTrace();
				s = "fail";
			}

			return s;

		}

	}



	/*
	 * Download Teacher Book Data Asynctask
	 */

	class fetchTeacherBookDataAsynchTask extends AsyncTask<Void, Void, String> {
		/**
		 * Teacher library: fetches the teacher's book data by employee id, replaces the teacher
		 * book table and opens TeacherLibrary.
		 */
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog
					.show(getActivity(), "Please wait",
							ServerData.GettingData);
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = getBookData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;

			if (result.equals("success")) {
				progressDialog.dismiss();

				intent = new Intent(getActivity(),
                        TeacherLibrary.class);
				intent.putExtra("titlevalue", activityTitle);

				startActivity(intent);
				getActivity().overridePendingTransition(
						R.anim.push_left_in, 0);
			}

			if (result.equals("fail")) {
				progressDialog.dismiss();
				Toast.makeText(getActivity(),
						"Seems internet is too slow or server not available",
						Toast.LENGTH_LONG).show();
			}

		}

		/**
		 * Same flow as the student library, on TSMDBManager with UtilityClass' parser and the
		 * teacher's LibraryBean type.
		 */
		public String getBookData() {

			TeacherInfoBean teacherInfoBean= new TeacherInfoBean();

			String URL;

			String SetServerString = "";

			HttpClient Client = new DefaultHttpClient();

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String s = "";
			try {

				tsmdbManager= new TSMDBManager(
						getActivity());
				teacherInfoBean = tsmdbManager
						.fetchTeachersInfo();

				// The employee id comes from the stored teacher info read just above.
				URL = ServerData.serverUrl + "/mobapps/teacher/teacherlibrary?employeeid="
						+ teacherInfoBean.getEmployeeid();

				// Creating a new HttpGet request
				HttpGet httpget = new HttpGet(URL);

				SetServerString = Client.execute(httpget, responseHandler);

				// Creating a JSONObject from the obtained string
				JSONObject jsonobj = new JSONObject(SetServerString);

				JSONArray bookTypeJsonArray = jsonobj.optJSONArray("bookdata");

				// An empty array stores nothing and still returns "success".
				if (bookTypeJsonArray.length() > 0) {

					com.belbevo.beanclassesteacher.LibraryBean[] bookTypeRemainingDataBeans = new com.belbevo.beanclassesteacher.LibraryBean[bookTypeJsonArray
							.length()];
					com.belbevo.beanclassesteacher.LibraryBean[] bookTypeDataRemainingArr = UtilityClass
							.initializeBookTypeRemaining(bookTypeJsonArray);
					tsmdbManager.deleteFromBookTypeRemaining();
					tsmdbManager
							.addBookTypeRemaining(bookTypeDataRemainingArr);
					// Closed only on the branch that wrote rows.
					tsmdbManager.close();
				}

				s = "success";
			} catch (Exception e) {
				e.printStackTrace();
				s = "fail";
			}

			return s;

		}

	}

    /**
     * Opens the screen of a tapped dashboard item. Items whose data the fragment's fetch tasks
     * download first run that task when online (it opens the screen); offline the screen opens on
     * what the database holds.
     */
    public void homeItemSelected(String val, String title) {
        // Stored before any screen opens or any task starts, because open() and every task's
        // onPostExecute read it.
        activityTitle = title;
        // Enum.valueOf throws IllegalArgumentException for an id that is not a Homeitems constant
        // name, and NullPointerException for a null id.
        switch (DashboardData.Homeitems.valueOf(val)) {
            case my_profile: open(MyProfile.class); break;
            case attendance: open(Attendence.class); break;
            case homework: open(HomeWorkNewView.class); break;
            case circulars: open(Circular.class); break;
            case remarks: open(Remarks.class); break;
            case event_calender: open(EventCalenderMain.class); break;
            // For these tiles online() decides: connected, the fetch task runs and opens the
            // screen when it succeeds; offline, online() has already opened the screen on the
            // stored data.
            case fee: if (online(FeesNew1.class)) new fetchFeeDetailAsynchTsk().execute(); break;
            case library: if (online(LibraryMainActivity.class)) new fetchBookDataAsynchTask().execute(); break;
            case results: if (online(ResultNew.class)) new resultDataAsynchTask().execute(); break;
            case onlinereport: if (online(OnlineReports.class)) new resultDataOnlineAsynchTask().execute(); break;
            case achievements: if (online(AchievmentNew.class)) new fetchAchievementDataAsynchTask().execute(); break;
            case image_gallary: if (online(ImageGallery.class)) new fetchImageGalleryDataAsynchTask().execute(); break;
            case school_news: if (online(SchoolNews.class)) new fetchSchoolNewsDataAsynchTask().execute(); break;
            case downloads: if (online(DownloadsActivity.class)) new fetchdownloadDataAsynchTask().execute(); break;
            case communication:
                // The status sync starts in the background and the screen opens at once, without
                // waiting for the sync to finish.
                new sendMessagesStatusAsynchTask().execute();
                open(CommunicationActivity.class);
                break;
            case transport: open(TransportDetail.class); break;
            // The timetable and bus-tracking tiles use the fetchThenOpenAsynchTask subclasses
            // defined below.
            case timetable: if (online(TimetableActivity.class)) new fetchTimeTableDataAsynchTask().execute(); break;
            case student_leaves: open(ApplyLeaveMainTab1.class); break;
            case meal_menu: open(MealMenu.class); break;
            // The tracking map opens only after the route's stops have been stored, or on the old
            // stops when offline.
            case bustraking1: if (online(StudentTrakerActivity.class)) new fetchStopLatLangDataAsynchTask().execute(); break;
            case attender: open(StudentAttender.class); break;
            case teachr_profile: open(com.belbevo.tsmteacher.ProfileTeacher.class); break;
            case teacher_attendance: open(com.belbevo.tsmteacher.Attendance_main.class); break;
            case teacher_homework: open(com.belbevo.tsmteacher.HomeworkMain.class); break;
            case teacher_circulars: open(com.belbevo.tsmteacher.CircularMain.class); break;
            case teacher_remarks: open(com.belbevo.tsmteacher.Remarksmain.class); break;
            case teacher_calendar: open(com.belbevo.tsmteacher.TeacherEventCalenderMain.class); break;
            case teacher_birthday: open(com.belbevo.tsmteacher.Bdaymain.class); break;
            case teacher_communicate:
                new sendMessagesStatusTeacherAsynchTask().execute();
                open(com.belbevo.tsmteacher.CommunicationActivity.class);
                break;
            case teacher_leaves: open(com.belbevo.tsmteacher.StudentLeaves.class); break;
            case teacherself_leaves: open(com.belbevo.tsmteacher.ApplyLeaveMain.class); break;
            case teacher_news: if (online(com.belbevo.tsmteacher.SchoolNews.class)) new fetchSchoolNewsTeacherDataAsynchTask().execute(); break;
            case inspection: if (online(com.belbevo.tsmteacher.TeacherObservation.class)) new fetchTeacherObservationDataAsynchTask().execute(); break;
            case teacher_library: if (online(TeacherLibrary.class)) new fetchTeacherBookDataAsynchTask().execute(); break;
            case teacher_downloads: if (online(TeacherDownloadsActivity.class)) new fetchTeacherDownloadDataAsynchTask().execute(); break;
            // Two tasks start together: the today task shows no dialog, and the summary task shows
            // the dialog and opens AdmissionMain when it succeeds, whether or not the today task
            // has finished.
            case admin_admission:
                if (online(AdmissionMain.class)) {
                    // If this one fails, only its toast appears; the screen still opens from the
                    // other task's success.
                    new fetchAdmissionTodayDataAsynchTask().execute();
                    new fetchAdmissionDataAsynchTask().execute();
                }
                break;
            case admin_studentinfo: if (online(StudentInfoAdminTableView.class)) new fetchStudentInfoAdminDataAsynchTask().execute(); break;
            // Same pairing as admission: today's figures run silently while the seven-day summary
            // owns the dialog and the screen.
            case admin_fee:
                if (online(FeeMain.class)) {
                    new fetchAdminFeeTodayDataAsynchTask().execute();
                    new fetchFeeAdminDataAsynchTask().execute();
                }
                break;
            case admin_attendance: if (online(AttendanceMain.class)) new fetchAdminAttendanceDataAsynchTask().execute(); break;
            case admin_inspection: if (online(com.belbevo.tsmmanagement.AdminObservation.class)) new fetchAdminObservationDataAsynchTask().execute(); break;
            case admin_libary: if (online(com.belbevo.tsmmanagement.LibraryView.class)) new fetchAdminLibraryAsynchTask().execute(); break;
            case admin_userlogininfo: open(com.belbevo.tsmmanagement.UserLoginInfoTableView.class); break;
            case admin_homeworks: open(com.belbevo.tsmmanagement.HomeWorkList.class); break;
            case admin_staff: open(com.belbevo.tsmmanagement.StaffSearchForm.class); break;
            case admin_studentsdetail: open(com.belbevo.tsmmanagement.StudentSearchForm.class); break;
            // Admin messages are synced in the background while the admin communication screen
            // opens.
            case admin_communication:
                new sendAdminMessagesStatusAsynchTask().execute();
                open(com.belbevo.tsmmanagement.CommunicationActivity.class);
                break;
            case admin_smsportal: open(com.belbevo.tsmmanagement.AdminSMSSenderMain.class); break;
            case admin_calendar: open(com.belbevo.tsmmanagement.AdminEventCalenderMain.class); break;
            case admin_circular: open(com.belbevo.tsmmanagement.Circular.class); break;
            case admin_school_news: open(com.belbevo.tsmmanagement.SchoolNews.class); break;
            case admin_visitors: open(com.belbevo.tsmmanagement.Visitors.class); break;
            case lattitude_langtitude: open(com.belbevo.tsmmanagement.LattitudeActivity.class); break;
            // Opens the ServerData Facebook address with ACTION_VIEW, so the system picks the app
            // that handles it.
            case facebook:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ServerData.FACEBOOK_SCHOOL_URL)));
                break;
            case web: open(SchoolWeb.class); break;
            case location:
                // the way to the school from here, as LoginInfo's "Locate us" shows it
                gps = new GPSTracker(getActivity());
                // With a location fix, a map directions intent runs from the current position to
                // ServerData.LAT and LNG; without one, GPSTracker shows its settings prompt.
                if (gps.canGetLocation()) {
                    slat = gps.getLatitude();
                    slng = gps.getLongitude();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + slat + "," + slng + "&daddr=" + ServerData.LAT + "," + ServerData.LNG)));
                } else {
                    gps.showSettingsAlert();
                }
                break;
            // Ids that are valid constants but have no case here do nothing.
            default:
                break;
        }
    }


    /**
     * Fetches and stores a tile's data behind the progress dialog, then opens the tile's screen; when the
     * fetch fails, the toast.
     */
    abstract class fetchThenOpenAsynchTask extends AsyncTask<Void, Void, String> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute, unless the fragment has lost its
         * activity by then.
         */
        ProgressDialog progressDialog;
        /**
         * The screen to open after a successful fetch, fixed by each subclass's constructor.
         */
        final Class<?> screen;

        /**
         * Subclasses pass their target activity class, and open() starts it with the tile title.
         */
        fetchThenOpenAsynchTask(Class<?> screen) {
            this.screen = screen;
        }

        /** Reads the tile's data from the server (throws if it can't) and stores it. */
        abstract void fetch(SchoolManagerDBhandler dBhandler) throws Exception;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting data ...");
        }

        /**
         * Gives fetch a new student database handler and turns any exception it throws into
         * "fail", so subclasses need no error handling of their own.
         */
        @Override
        protected String doInBackground(Void... params) {
            // fetch runs on the background thread; it must not touch views.
            try {
                fetch(new SchoolManagerDBhandler(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
                return "fail";
            }
            return "success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A fragment detached meanwhile (the phone turned) has no activity to answer on.
            if (getActivity() == null)
                return;
            // Dismissed before the result is checked, so both outcomes close the dialog.
            progressDialog.dismiss();
            if (result.equals("success")) {
                open(screen);
            } else {
                Toast.makeText(getActivity(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * GETs the address and parses the body as one JSON object; a status of 300 or above, an
         * unreachable server or a body that is not an object throws into doInBackground's catch.
         */
        JSONObject get(String URL) throws Exception {
            return new JSONObject(new DefaultHttpClient().execute(new HttpGet(URL), new BasicResponseHandler()));
        }
    }

    /**
     * Stores the stops of the student's route (StudentRouteData), then opens the vehicle tracking
     * map, as the "Transport Alert" push does.
     */
    public class fetchStopLatLangDataAsynchTask extends fetchThenOpenAsynchTask {
        /**
         * The screen opened after the stops are stored.
         */
        fetchStopLatLangDataAsynchTask() {
            super(StudentTrakerActivity.class);
        }

        @Override
        void fetch(SchoolManagerDBhandler dBhandler) throws Exception {
            // Keyed on the stored student's profile id.
            String URL = ServerData.serverUrl + "/mobapps/transport/StudentRouteData?studentprofileid=" + dBhandler.fetchStudentInfo().getStudentprofileid();
            // The whole response object goes to the parser, and the stored stops are replaced only
            // after parsing has succeeded.
            StopLatLang[] stopLatLang = UtilityMethods.initializeStopLatLang(get(URL));
            dBhandler.deleteFromStopLatLang();
            dBhandler.addStopLatLang(stopLatLang);
        }
    }

    /**
     * Stores the time table of the student's class and section (studenttimetable), the answer's JSON
     * whole, then opens TimetableActivity, which parses it.
     */
    public class fetchTimeTableDataAsynchTask extends fetchThenOpenAsynchTask {
        /**
         * The screen opened after the timetable is stored.
         */
        fetchTimeTableDataAsynchTask() {
            super(TimetableActivity.class);
        }

        @Override
        void fetch(SchoolManagerDBhandler dBhandler) throws Exception {
            StudentInfoBean studentInfoBean = dBhandler.fetchStudentInfo();
            // The response is stored as JSON text produced by JSONObject.toString(), keyed by the
            // student's class and section; parsing it is left to the screen.
            String timeTableData = get(ServerData.serverUrl + "/mobapps/studenttimetable?classid=" + studentInfoBean.getClassid() + "&sectionid=" + studentInfoBean.getSectionid()).toString();
            dBhandler.deleteFromTimeTableData();
            dBhandler.addTimeTableData(timeTableData);
        }
    }

    /**
     * Starts the given activity with the current activityTitle as "titlevalue" and the
     * push-left-in enter animation.
     */
    private void open(Class<?> screen) {
        intent = new Intent(getActivity(), screen);
        intent.putExtra("titlevalue", activityTitle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, 0);
    }

    /** True when online; offline it opens the screen on the stored data, with the usual toast. */
    private boolean online(Class<?> screen) {
        // Connected means the caller goes on to fetch; otherwise the screen opens on stored data
        // with a toast, and false tells the caller to skip the fetch.
        if (UtilityMethods._f_chk_internet_conn(getActivity()))
            return true;
        // Opening the screen before the toast matches the offline path for every tile that calls
        // online().
        open(screen);
        Toast.makeText(getActivity(), "internet/wi-fi not available", Toast.LENGTH_LONG).show();
        return false;
    }
}
