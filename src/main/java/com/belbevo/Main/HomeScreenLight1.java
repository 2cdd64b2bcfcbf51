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

/**
 * Dashboard fragment that picks its header and icon grid from the stored login type (student,
 * parent, teacher or admin) and lets the user refresh the grid by swiping or open an icon by
 * tapping it.
 */
public class HomeScreenLight1 extends Fragment {
    View rootView;
    GridView myGridView;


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
    HomeIconeBean[] homeIconeBeanArr;
    String s;
    LoginCredentials checkUsser1;
    Bitmap bitmapreturned;
    Handler handler;
    Boolean switch_value = false;
    String family_userid, family_studentid;
    private SwipeRefreshLayout swipeContainer;
    View animView;
    HomeItem item;
    int i;
    ArrayList<HomeItem> gridArray = new ArrayList<HomeItem>();
    ArrayList<HomeItem> gridArray1 = new ArrayList<HomeItem>();
    CustomHomeScreenGridAdapterLight homeAdapter;
    CustomHomeScreenListAdapterView homeAdapterList;
    int refreshpos;
    ProgressDialog progressDialog;

    @SuppressWarnings("static-access")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.home_screenlight, container, false);

        imageViewstudent = (ImageView) rootView.findViewById(R.id.img111);
        myGridView = (GridView) rootView.findViewById(R.id.gridView);
        imageViewLogo = (ImageView) rootView.findViewById(R.id.comp_logo);

        handler = new Handler();

        // This must run before addAdapterdata(), because it fills gridArray and homeIconeBeanArr,
        // and addAdapterdata() reads both.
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


        // "list" shows one column; any other value shows three. This must match the mode
        // addAdapterdata() uses to choose its adapter and padding.
        if (UtilityMethods.setViewType(getActivity()).equalsIgnoreCase("list")) {
            myGridView.setNumColumns(1);
        } else {
            myGridView.setNumColumns(3);
        }

        // Empties the visible list so the rebuild below starts from nothing rather than adding to
        // earlier entries.
        gridArray1.removeAll(gridArray1);

        addAdapterdata();

        swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Credentials are read again on every swipe, so a login type changed since the
                // view was created is picked up here.
                checkUserTypeDB = new CheckUserDBhandler(getActivity());
                checkUsser1 = new LoginCredentials();
                checkUsser1 = checkUserTypeDB.fetchLoginCredential();

                if (checkUsser1.getLoginType().equalsIgnoreCase("student")) {

                    new LoginAsynchTask().execute();


                } else if (checkUsser1.getLoginType().equalsIgnoreCase("teacher")) {

                    new LoginTeacherAsynchTask().execute();
                } else if (checkUsser1.getLoginType().equalsIgnoreCase("admin")) {

                    new LoginAdminAsynchTask().execute();
                } else if (checkUsser1.getLoginType().equalsIgnoreCase("parent")) {
                    // For a parent, the family switch is re-run with the stored student's ids and
                    // switch_value reset to false.
                    SchoolManagerDBhandler db = new SchoolManagerDBhandler(getActivity());
                    StudentInfoBean studentInfoBean;
                    studentInfoBean = db.fetchStudentInfo();
                    family_studentid = studentInfoBean.getStudent_id();
                    family_userid = studentInfoBean.getUserId();
                    switch_value = false;
                    new SwitchFamilyLoginAsynchTask().execute();
                }
                // This runs as soon as the task above is started, without waiting for it to
                // finish. It reloads the header and icon data from whatever the databases hold at
                // that moment.
                checkLoginType();

            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.black);
        swipeContainer.setProgressBackgroundColorSchemeResource(R.color.greyback);

        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int arg2,
                                    long arg3) {

                animView = null;
                animView = v;
                // arg2 is a position in gridArray1, which in grid mode can include the null
                // padding cells added by addAdapterdata().
                item = gridArray1.get(arg2);

                try {
                    HashMap<String, Integer> mapYellowImage = new HashMap<>();

                    // The tapped icon is swapped for its entry in the yellow image map before
                    // navigating, and the adapter for the current view type is told to redraw. An
                    // item id missing from the map gives a null image.
                    mapYellowImage = DashboardData.yellowImages();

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
                // Navigation happens whether or not the highlight step above threw.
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
     * Loads the icon list and header for the stored login type. Student and parent share the same
     * data and header. Type names are compared ignoring case. A type matching none of the branches
     * leaves gridArray and homeIconeBeanArr as they were.
     */
    public void checkLoginType() {

        checkUserTypeDB = new CheckUserDBhandler(getActivity());

        checkUsser1 = new LoginCredentials();
        checkUsser1 = checkUserTypeDB.fetchLoginCredential();
        colorBean = new ColorBean();
        colorBean = checkUserTypeDB.fetchColorValue();

        if (checkUsser1.getLoginType().equalsIgnoreCase("student") || checkUsser1.getLoginType().equalsIgnoreCase("parent")) {
            gridArray = DashboardData.getStudentGridArr(getActivity());

            schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
            homeIconeBeanArr = schoolManagerDBhandler.fetchFromHomeIconeInfoTable();
            setHomeScreen();

        }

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
     * Fills the student or parent header from the school-manager database: name, admission number,
     * class-section, profile picture and a news marquee.
     */
    public void setHomeScreen() {

        schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
        SchoolNewsBean schoolNews;
        StudentInfoBean studentInfoBean = new StudentInfoBean();
        SchoolNewsBean[] schoolNewsBeanArr = schoolManagerDBhandler.fetchFromSchoolNewsInfoTable();
        studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();
        Bitmap profilePict;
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

        // A TextView only scrolls as a marquee while it is selected, so both calls are needed.
        marqueeNews.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        marqueeNews.setSelected(true);

        if (schoolNewsBeanArr != null) {
            if (schoolNewsBeanArr.length > 0) {
                String news = "";

                schoolNews = new SchoolNewsBean();


                // At most three news entries go into the marquee. For example, five entries show
                // the first three, and two entries show both.
                if (schoolNewsBeanArr.length > 3) {

                    for (int i = 0; i < 3; i++) {
                        schoolNews = schoolNewsBeanArr[i];
                        // Each entry becomes "date : subject" followed by a comma and padding
                        // spaces, so entries stay apart while scrolling.
                        news = news + schoolNews.getNewsDate() + " : " + schoolNews.getNewsSubject() + ",        ";

                    }
                } else {

                    for (int i = 0; i < schoolNewsBeanArr.length; i++) {
                        schoolNews = schoolNewsBeanArr[i];
                        news = news + schoolNews.getNewsDate() + " : " + schoolNews.getNewsSubject() + ",        ";
                    }
                }

                // The text goes through Html.fromHtml, so markup inside a subject is rendered, not
                // shown literally.
                marqueeNews.setText(Html.fromHtml(news));

            } else {
                // A news table that is empty and one that returns null both show the same
                // placeholder text.
                marqueeNews.setText("No News Updates");

            }
        } else {
            marqueeNews.setText("No News Updates");

        }

        ImageView stuimagetn = (ImageView) rootView.findViewById(R.id.stu_img);
        if (null != profilePict && !profilePict.equals("")) {
            stuimagetn.setImageBitmap(profilePict);

        } else {
            // With no stored picture, the generic user image is shown.
            stuimagetn.setImageResource(R.drawable.blank_user);
        }

        title.setText(studentInfoBean.getfName());
        cardName.setText("Admission No: " + studentInfoBean.getAdmissionNo());
        studentDetails.setText("Class : " + studentInfoBean.getClassName() + "-" + studentInfoBean.getSectionName());
    }

    /**
     * Admin version of the header: name and employee code from the management database. The class
     * line is not set here.
     */
    public void setAdminHomeScreen() {
        dbManagerAdmin = new TSMDBManagerManagent(getActivity());
        com.belbevo.beanclassesmanagement.SchoolNewsBean schoolNews;
        AdminInfoBean AdminInfoBean = new AdminInfoBean();
        AdminInfoBean = dbManagerAdmin.fetchAdminInfo();
        com.belbevo.beanclassesmanagement.SchoolNewsBean[] schoolNewsBeanArr = dbManagerAdmin.fetchFromSchoolNewsInfoTable();
        Bitmap profilePict;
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

        title.setText(AdminInfoBean.getEmployeeName());
        cardName.setText("Employee Id:  " + AdminInfoBean.getEmployeecode());

    }


    /**
     * Teacher version of the header: name, employee code and the class the teacher is in charge
     * of, from the teacher database.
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

        title.setText(teacherInfoBean.getEmployeeName());
        cardName.setText("Employee Id:  " + teacherInfoBean.getEmployeecode());
        studentDetails.setText("Class Teacher Of : " + teacherInfoBean.getClassctionName());

    }

    /**
     * Builds gridArray1, the visible list, by filtering gridArray against the icon settings and
     * then attaching a grid or list adapter. If homeIconeBeanArr is empty, no item is added and
     * the adapter gets an empty list.
     */
    public void addAdapterdata() {

        HashMap<String, ApplicationBean> application_map = new HashMap<String, ApplicationBean>();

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
                // Keyed by icon key. If two settings share a key, the later one replaces the
                // earlier.
                application_map.put(applicationid, applicationbean);

            }

            for (int j = 0; j < gridArray.size(); j++) {
                boolean isvisible = true;
                homeIconeBean = homeIconeBeanArr[i];
                HomeItem item = gridArray.get(j);
                String app_id = item.getItemId();
                // An item with no matching setting gets a blank bean, so it stays visible and
                // keeps its default title.
                ApplicationBean applicationBean = application_map.get(app_id);
                if (applicationBean == null) {
                    applicationBean = new ApplicationBean();
                }
                String is_hiddenx = applicationBean.getIs_hidden();
                if (is_hiddenx != null) {
                    // Only the text "true", in any case, hides an item. Null or any other value
                    // leaves it visible.
                    if (is_hiddenx.equalsIgnoreCase("true")) {
                        isvisible = false;
                    }

                }
                if (isvisible) {
                    String app_name = applicationBean.getApplication_name();
                    // A non-empty configured name replaces the item's built-in title. Null or
                    // empty keeps the built-in one.
                    if (app_name != null && app_name.length() > 0) {
                        item.setTitle(app_name);
                    }
                    gridArray1.add(item);
                }
            }
        }

        // Padding happens only for the exact mode "grid". List mode gets no placeholders.
        if (UtilityMethods.setViewType(getActivity()).equalsIgnoreCase("grid")) {
            // pad with empty cells so the last row of three is full
            if (gridArray1.size() > 0) {
                // For example, 7 items gives 7 % 3 = 1, so two nulls are added and the list grows
                // to 9. Eight items get one null, and nine get none.
                int count = gridArray1.size() % 3;
                if (count > 0) {
                    int y = 3 - count;
                    for (int x = 0; x < y; x++) {
                        gridArray1.add(null);
                    }
                }
            }
            // The adapter is handed gridArray1 itself, so later changes to that list show up after
            // notifyDataSetChanged().
            homeAdapter = new CustomHomeScreenGridAdapterLight(getActivity(), R.layout.mycustomgridviewlight, gridArray1);
            myGridView.setAdapter(homeAdapter);

        } else {

            homeAdapterList = new CustomHomeScreenListAdapterView(getActivity(), R.layout.mycustomhomelistviewlight, gridArray1, "2");
            myGridView.setAdapter(homeAdapterList);
        }

    }


    /**
     * Lets an adapter ask the fragment to open the item at a position without holding the click
     * listener itself.
     */
    public interface DialogCreatorInterface {
        void showDetail(int pos);
    }

    DialogCreatorInterface dialogCreatorInterface = new DialogCreatorInterface() {
        @Override
        public void showDetail(int pos) {
            // pos is an index into gridArray1, the same list the adapters display.
            HomeItem homeItem = gridArray1.get(pos);
            homeItemSelected(homeItem.getItemId(), homeItem.getTitle());
        }
    };

}
