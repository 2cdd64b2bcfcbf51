/*
 * Shows one bus route's stops and the students to pick up or drop at them, lets the user flip each
 * student's attendance, and ends the trip. On create it reads stops from the local database into a
 * vertical list that starts with an "All Stop" row and into a horizontal strip of tiles. If the
 * stored trip status ends in "1", it also sends the GPS position and downloads attendance statuses
 * into the database. Choosing a stop or the all-stops header rebuilds the student list, and
 * posstop records which view is showing so that a toggle knows which array to index. Each toggle
 * is sent to the server and then followed by a status refetch, and every back or end action asks
 * for confirmation before ending the trip.
 */
package com.sybetix.sybetix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sybetix.adapterbusattendence.MyCustomRootListAdapter;
import com.sybetix.adapterbusattendence.MyCustomStudentListAdapter;
import com.sybetix.beanclassesbusattendance.BusStopInfoBean;
import com.sybetix.beanclassesbusattendance.PickupDropBean;
import com.sybetix.beanclassesbusattendance.StudentAttStatusListBean;
import com.sybetix.beanclassesbusattendance.StudentAttenInfoListBean;
import com.sybetix.beanclassesbusattendance.StudentListBean;
import com.sybetix.database.SybeTixDBhandler;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.gps.GPSTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class SybeTixDetails extends AppCompatActivity {

    TextView busstop;
    StudentListBean studentListBean;
    BusStopInfoBean busStopBean;
    SybeTixDBhandler sybeTixDBhandler;
    MyCustomStudentListAdapter stdlist;
    StudentAttenInfoListBean stdAttBean;
    MyCustomRootListAdapter rootlist;
    LinearLayout mainlayout1, stoplayout1;
    Button Back;
    ProgressDialog progressDialogMain;
    ArrayList<StudentAttenInfoListBean> infoListBeen;
    /**
     * pos is the row last toggled and is used to restore the scroll position when the student list
     * is rebuilt. posstop is 0 while all stops are shown, otherwise the one-based index of the
     * shown stop in busStopBeanArr.
     */
    int pos = 0, posstop = 0;
    View rootView;
    /**
     * Stops in database order. Lists that carry the leading "All Stop" entry are shifted by one
     * against this array, so list position p maps to busStopBeanArr[p - 1].
     */
    BusStopInfoBean[] busStopBeanArr;
    /**
     * Backing data of the single-stop student list, in the same order as its rows;
     * changeAttendanceStatus indexes it directly when posstop is not 0.
     */
    StudentAttenInfoListBean[] stdAttenInfoListBean;
    /**
     * Stop beans for the all-stops view, handed to fatchAllStudentAttenInfoList, which flattens
     * them into infoListBeen.
     */
    ArrayList<BusStopInfoBean> studentListBeanArrayList;
    private RecyclerView horizontal_recycler_view;
    TextView txtView1, firstword1, nostopList, noStdList,busStopName;
    ListView lvrootname, lvstdlist;
    /**
     * Entry i of stdname, stdclass, stdimg and stdRouteAttId describe the same student. rootname
     * and roottime start with the "All Stop"/"N/A" entry, rootnamenew does not.
     */
    List<String> rootname, roottime, stdname, stdclass, stdimg, rootnamenew, stdRouteAttId;
    /**
     * The coordinates stay null until getLocationVal finds GPS enabled. The manual-update values
     * are set by changeAttendanceStatus just before manualUpdateStdAttStatusAsynchTask reads them
     * on its worker thread.
     */
    String stringLatitude, stringLongitude, manualUpdateAttId, manualUpdateAttStatus;
    HorizontalAdapter horizontalAdapter;
    /**
     * Written by fetchStdAttStatusAsynchTask on its worker thread and then stored in the local
     * database.
     */
    StudentAttStatusListBean []studentAttStatusBeansArr=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_attendance_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsBold(toolbar_title, SybeTixDetails.this);
        Back = (Button) findViewById(R.id.Back);
        rootView = (View) findViewById(R.id.contentlayout);
        //horizontal Listview
        horizontal_recycler_view = (RecyclerView) rootView.findViewById(R.id.horizontal_recycler_view);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(SybeTixDetails.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);
        txtView1 = (TextView) rootView.findViewById(R.id.txtView1);
        stoplayout1 = (LinearLayout) rootView.findViewById(R.id.stoplayout1);
        // The cast assumes the stop tile's background is a GradientDrawable; any other drawable
        // throws ClassCastException here.
        GradientDrawable bgShape = (GradientDrawable) stoplayout1.getBackground();
        bgShape.setColor(Color.parseColor("#6dd4cb"));
        mainlayout1 = (LinearLayout) rootView.findViewById(R.id.mainlayout1);
        UtilityMethods.textFontsBold(txtView1, SybeTixDetails.this);
        firstword1 = (TextView) rootView.findViewById(R.id.firstword1);
        UtilityMethods.textFontsBold(firstword1, SybeTixDetails.this);
        lvrootname = (ListView) rootView.findViewById(R.id.listofroot);
        lvstdlist = (ListView) rootView.findViewById(R.id.listofstd);
        nostopList = (TextView) rootView.findViewById(R.id.nostop);
        UtilityMethods.textFontsTitle(nostopList, SybeTixDetails.this);
        noStdList = (TextView) rootView.findViewById(R.id.nostdlist);
        UtilityMethods.textFontsTitle(noStdList, this);
        busStopName = (TextView) rootView.findViewById(R.id.stdlistof);
        UtilityMethods.textFontsBold(busStopName, SybeTixDetails.this);
        busstop = (TextView) rootView.findViewById(R.id.busstop);
        UtilityMethods.textFontsBold(busstop, SybeTixDetails.this);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myTextDialog();
            }
        });
        fatchRouteList();
        callAsynchronousTask();
        // fatchRouteList fills busStopBeanArr, so it must run before this length check. With no
        // stops the "all stops" list is never loaded and sybeTixDBhandler keeps the instance
        // fatchRouteList created.
        if (busStopBeanArr.length>0) {
            // default showing all stop list
            sybeTixDBhandler = new SybeTixDBhandler(this);
            busStopBean = busStopBeanArr[0];
            studentListBeanArrayList=sybeTixDBhandler.fetchBusStopInfoArrayList();
            fatchAllStudentAttenInfoList(studentListBeanArrayList);
        }
        // Tapping the header tile returns to the all-stops view. It uses the sybeTixDBhandler
        // field, which fatchRouteList always assigns before this listener can fire.
        mainlayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                posstop = 0;
                studentListBeanArrayList=sybeTixDBhandler.fetchBusStopInfoArrayList();
                fatchAllStudentAttenInfoList(studentListBeanArrayList);
            }
        });
        lvrootname.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                sybeTixDBhandler = new SybeTixDBhandler(SybeTixDetails.this);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SybeTixDetails.this);
                SharedPreferences.Editor editor = prefs.edit();
                // The value stored here is the list position, which for a given stop is one more
                // than the zero-based index the horizontal strip stores under the same key.
                editor.putInt("selectbusstopid", position);
                editor.commit();
                posstop = position;
                if (position == 0) {
                    studentListBeanArrayList=sybeTixDBhandler.fetchBusStopInfoArrayList();
                    fatchAllStudentAttenInfoList(studentListBeanArrayList);
                } else {
                    busStopBean = busStopBeanArr[position - 1];
                    studentListBean = sybeTixDBhandler.fetchStudentInfoFromBusStop(busStopBean.getBusStopId());
                    fatchStudentAttenInfoList(studentListBean.getStudentList(), busStopBean.getBusStopName(), busStopBean.getBusStopTime());
                }
            }
        });
        Back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myTextDialog();
            }
        });
    }

    /**
     * Shows one tile per stop, without the "All Stop" entry, so a tile's position equals its index
     * in busStopBeanArr. Each tile shows the stop name and that name's first character on a
     * colored background.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

        private List<String> horizontalList;
        List<String> roottime;
        String[] color = {"#4dd0e1", "#ffa726", "#aed581", "#9fa8da", "#ff8a65", "#5e97f6"};
        /**
         * colorIndex moves forward on every bind, not per position, so a tile's color depends on
         * the order in which tiles are bound and can change when it is bound again after
         * scrolling.
         */
        int colorIndex = 0;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtView, firstword;
            LinearLayout stoplayout, mainlayout;

            public MyViewHolder(View view) {
                super(view);
                txtView = (TextView) view.findViewById(R.id.txtView);
                stoplayout = (LinearLayout) view.findViewById(R.id.stoplayout);
                mainlayout = (LinearLayout) view.findViewById(R.id.mainlayout);
                UtilityMethods.textFontsBold(txtView, SybeTixDetails.this);
                firstword = (TextView) view.findViewById(R.id.firstword);
                UtilityMethods.textFontsBold(firstword, SybeTixDetails.this);
            }
        }

        public HorizontalAdapter(List<String> horizontalList, List<String> roottime) {
            this.horizontalList = horizontalList;
            this.roottime = roottime;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.horizontal_item_view, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            if (colorIndex == 5) {
                colorIndex = 0;
            }
            GradientDrawable bgShape = (GradientDrawable) holder.stoplayout.getBackground();
            bgShape.setColor(Color.parseColor(color[colorIndex]));
            colorIndex++;
            holder.txtView.setText(horizontalList.get(position));
            String firstchar = horizontalList.get(position);
            // An empty stop name makes substring(0, 1) throw StringIndexOutOfBoundsException.
            holder.firstword.setText(firstchar.substring(0, 1));
            // The listener captures the position this holder was bound at; a later rebind replaces
            // the listener.
            holder.mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sybeTixDBhandler = new SybeTixDBhandler(SybeTixDetails.this);
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SybeTixDetails.this);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("selectbusstopid", position);
                    editor.commit();
                    // posstop 0 means "all stops", so a single stop is stored one-based
                    posstop = position + 1;
                    busStopBean = busStopBeanArr[position];
                    studentListBean = sybeTixDBhandler.fetchStudentInfoFromBusStop(busStopBean.getBusStopId());
                    fatchStudentAttenInfoList(studentListBean.getStudentList(), busStopBean.getBusStopName(), busStopBean.getBusStopTime());
                }
            });
        }

        @Override
        public int getItemCount() {
            return horizontalList.size();
        }
    }

    /**
     * Builds the "End Trip" confirmation. Yes starts endTripAsynchTask only when a connection is
     * available, and only that task's success leaves this screen.
     */
    private void myTextDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Resource id 0 means the dialog shows no icon.
        builder.setIcon(0);
        builder.setTitle("Are you sure you want to End Trip?");
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (SybeTixUtilityMethods._f_chk_internet_conn(SybeTixDetails.this)) {
                            new endTripAsynchTask().execute();
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            Toast.makeText(SybeTixDetails.this, "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    public void fatchRouteList() {
        // Replaces the sybeTixDBhandler field with a new handler. With zero stops no adapter is
        // set, so both stop lists stay empty and rootname, roottime and rootnamenew stay null.
        sybeTixDBhandler = new SybeTixDBhandler(SybeTixDetails.this);
        busStopBeanArr = sybeTixDBhandler.fetchBusStopInfo();
        if (busStopBeanArr.length>0) {
            rootname = new ArrayList<String>();
            rootnamenew = new ArrayList<String>();
            roottime = new ArrayList<String>();
            // With stops A and B this gives rootname [All Stop, A, B], roottime [N/A, timeA,
            // timeB] and rootnamenew [A, B].
            rootname.add("All Stop");
            roottime.add("N/A");
            for (int i = 0; i < busStopBeanArr.length; i++) {
                BusStopInfoBean busStopInfoBean = new BusStopInfoBean();
                busStopInfoBean = busStopBeanArr[i];
                rootname.add(busStopInfoBean.getBusStopName());
                rootnamenew.add(busStopInfoBean.getBusStopName());
                roottime.add(busStopInfoBean.getBusStopTime());
            }
            rootlist = new MyCustomRootListAdapter(SybeTixDetails.this, rootname, roottime);
            lvrootname.setAdapter(rootlist);
            horizontalAdapter = new HorizontalAdapter(rootnamenew, roottime);
            horizontal_recycler_view.setAdapter(horizontalAdapter);
        }
    }

    /**
     * Runs the startup refresh only while a trip is in progress: first it sends the position, then
     * it downloads attendance statuses. The local handler shadows the field, so the field is left
     * untouched.
     */
    public void callAsynchronousTask() {
        SybeTixDBhandler sybeTixDBhandler = new SybeTixDBhandler(this);
        Timer timer = new Timer();
        PickupDropBean pickupDroup = new PickupDropBean();
        try {
            pickupDroup = sybeTixDBhandler.fetchPickupDropInfo();
            // endTripAsynchTask sets this status to "0" on success, so after a trip ends this
            // refresh no longer starts.
            if (pickupDroup.getTripStartEndStatus().endsWith("1")) {
                if (SybeTixUtilityMethods._f_chk_internet_conn(this)) {
                    getLocationVal();
                    // This dialog is dismissed in fetchStdAttStatusAsynchTask.onPostExecute.
                    progressDialogMain = ProgressDialog.show(this, "Please wait", "Getting Student List.......");
                    new fetchStdAttStatusAsynchTask().execute();
                } else {
                    Toast.makeText(this, "Internet/wi-fi not available", Toast.LENGTH_LONG).show();

                }
            }
        } catch (NullPointerException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one stop's students. The heading is built from the stop's name and time; for example,
     * stop "Gate" at "7:30" reads "Student List of Gate Bus Stop 7:30". stdJsonList is parsed by
     * initializeStdAttList into stdAttenInfoListBean, which becomes the rows' backing data.
     */
    public void fatchStudentAttenInfoList(String stdJsonList, String stopName, String stopTime) {
        String combinedVal = null;
        // stopName and stopTime must be non-null, because calling equals on a null reference
        // throws NullPointerException.
        if (stopName.equals("") || stopName.equals(null)) {
            busStopName.setText("N/A");
        } else {
            if (stopTime.equals("") || stopTime.equals(null)) {
                busStopName.setText("Student List of " + stopName + " Bus Stop");
            } else {
                busStopName.setText("Student List of " + stopName + " Bus Stop " + stopTime);
            }
        }
        // An empty student string, or a string that parses to no students, shows the "no students"
        // text instead of the list.
        if (!stdJsonList.equals("") && !stdJsonList.equals(null)) {
            stdAttenInfoListBean = SybeTixUtilityMethods.initializeStdAttList(stdJsonList);
            if (stdAttenInfoListBean.length>0) {
                noStdList.setVisibility(View.GONE);
                lvstdlist.setVisibility(View.VISIBLE);
                stdname = new ArrayList<String>();
                stdclass = new ArrayList<String>();
                stdimg = new ArrayList<String>();
                stdRouteAttId = new ArrayList<String>();
                for (int i = 0; i < stdAttenInfoListBean.length; i++) {
                    StudentAttenInfoListBean busStopInfoBean = new StudentAttenInfoListBean();
                    busStopInfoBean = stdAttenInfoListBean[i];
                    stdname.add(busStopInfoBean.getStdName());
                    stdclass.add(busStopInfoBean.getStdClassName());
                    stdimg.add(busStopInfoBean.getStdImgPath());
                    stdRouteAttId.add(busStopInfoBean.getStdRouteAttId());
                    combinedVal = combinedVal + "," + busStopInfoBean.getStdRouteAttId();
                }
                // The adapter gets toggleButtonInterface, through which a row's toggle calls
                // changeAttendanceStatus with that row's position.
                stdlist = new MyCustomStudentListAdapter(SybeTixDetails.this, stdname, stdclass, stdimg, stdRouteAttId, combinedVal, toggleButtonInterface);
                lvstdlist.setAdapter(stdlist);
                // Scrolls to the last toggled row so the rebuilt list does not jump back to the
                // top.
                lvstdlist.setSelection(pos);
            } else {
                noStdList.setVisibility(View.VISIBLE);
                lvstdlist.setVisibility(View.GONE);
            }
        } else {
            noStdList.setVisibility(View.VISIBLE);
            lvstdlist.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the students of every stop. initializeStdAttListArrayList flattens the stop beans into
     * infoListBeen, which changeAttendanceStatus indexes while posstop is 0. A null argument
     * throws at the first equals call.
     */
    public void fatchAllStudentAttenInfoList(ArrayList<BusStopInfoBean> stdJsonList) {
        infoListBeen = new ArrayList<>();
        String combinedVal = null;
        busStopName.setText("Student List of All Bus Stop");
        if (!stdJsonList.equals("") && !stdJsonList.equals(null)) {
            // Debug output of how many stop beans were passed in.
            System.out.println("stdJsonList size==" + stdJsonList.size());
            infoListBeen = SybeTixUtilityMethods.initializeStdAttListArrayList(stdJsonList);
            if (infoListBeen.size()>0) {
                noStdList.setVisibility(View.GONE);
                lvstdlist.setVisibility(View.VISIBLE);
                stdname = new ArrayList<String>();
                stdclass = new ArrayList<String>();
                stdimg = new ArrayList<String>();
                stdRouteAttId = new ArrayList<String>();
                for (int i = 0; i < infoListBeen.size(); i++) {
                    StudentAttenInfoListBean busStopInfoBean = new StudentAttenInfoListBean();
                    busStopInfoBean = infoListBeen.get(i);
                    stdname.add(busStopInfoBean.getStdName());
                    stdclass.add(busStopInfoBean.getStdClassName());
                    stdimg.add(busStopInfoBean.getStdImgPath());
                    stdRouteAttId.add(busStopInfoBean.getStdRouteAttId());
                    combinedVal = combinedVal + "," + busStopInfoBean.getStdRouteAttId();
                }
                stdlist = new MyCustomStudentListAdapter(SybeTixDetails.this, stdname, stdclass, stdimg, stdRouteAttId, combinedVal, toggleButtonInterface);
                lvstdlist.setAdapter(stdlist);
                lvstdlist.setSelection(pos);
            } else {
                noStdList.setVisibility(View.VISIBLE);
                lvstdlist.setVisibility(View.GONE);
            }
        } else {
            noStdList.setVisibility(View.VISIBLE);
            lvstdlist.setVisibility(View.GONE);
        }
    }

//    --------------------------------------------asynctask-----------------------------------------------

    public class endTripAsynchTask extends AsyncTask<Void, Void, String> {
        /**
         * Shown in onPreExecute and dismissed on both outcomes of onPostExecute.
         */
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(SybeTixDetails.this, "Please wait",
                    "Your Trip is ending.......");
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on a worker thread, so it must not touch views.
            String responce = fetchData();
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // On success the local trip status is set to "0", the main screen is opened, and this
            // activity finishes so that back cannot return to it. On failure the user stays here
            // and can try again.
            if (result.equals("success")) {
                progressDialog.dismiss();
                Toast.makeText(SybeTixDetails.this, "Your Trip End successfully", Toast.LENGTH_LONG).show();
                SybeTixDBhandler sybeTixDBhandler = new SybeTixDBhandler(SybeTixDetails.this);
                sybeTixDBhandler.updateTripStatus("0");
                Intent intent = new Intent(SybeTixDetails.this, MainActivitySybeTix.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
                finish();
            } else {
                progressDialog.dismiss();
                Toast.makeText(SybeTixDetails.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }

        public String fetchData() {
            SybeTixDBhandler sybeTixDBhandler = new SybeTixDBhandler(SybeTixDetails.this);
            PickupDropBean pickupDroup = sybeTixDBhandler.fetchPickupDropInfo();
            // Sends the pickup/drop record's uId together with the last known coordinates.
            String URL = ServerData.serverUrl + "/mobapps/transport/routetripend?id=" + pickupDroup.getuId()
                    + "&latitude=" + stringLatitude + "&longitude=" + stringLongitude;
            HttpClient Client;
            String SetServerString;

            try {
                Client = new DefaultHttpClient();
                HttpGet httpget = new HttpGet(URL);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                // BasicResponseHandler throws for a status of 300 or more, which makes the task
                // return "fail". Any other response counts as success, whatever its body.
                SetServerString = Client.execute(httpget, responseHandler);
                return "success";
            } catch (Exception ex) {
                ex.printStackTrace();
                return "fail";
            }
        }
    }

    /**
     * Downloads current attendance statuses and replaces the local status table. It runs at
     * startup and again after every successful manual toggle.
     */
    public class fetchStdAttStatusAsynchTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            String responce = fetchData();
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Dismisses the dialog shown by callAsynchronousTask or by
                // manualUpdateStdAttStatusAsynchTask. The catch covers the case where no dialog
                // was ever assigned.
                progressDialogMain.dismiss();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (result.equals("success")) {
                // The refresh depends on the view showing. Either way only notifyDataSetChanged
                // redraws the current rows; the adapter's own lists are not rebuilt here.
                if(posstop==0) {
                    studentListBeanArrayList=sybeTixDBhandler.fetchBusStopInfoArrayList();
                    if (stdlist != null) stdlist.notifyDataSetChanged();
                }else{
                    studentListBean = sybeTixDBhandler.fetchStudentInfoFromBusStop(busStopBean.getBusStopId());

                    // posstop is one-based, so subtracting one gives the index in busStopBeanArr.
                    busStopBean=busStopBeanArr[posstop-1];
                    if (stdlist != null) stdlist.notifyDataSetChanged();
                }
                Toast.makeText(SybeTixDetails.this, "update Student Attendance successfully", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(SybeTixDetails.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }

        public String fetchData() {
            SybeTixDBhandler sybeTixDBhandler = new SybeTixDBhandler(SybeTixDetails.this);
            PickupDropBean pickupDroup = sybeTixDBhandler.fetchPickupDropInfo();
            // Sends the route attendance id and the pickup/drop value from the local pickup/drop
            // record.
            String URL = ServerData.serverUrl + "/mobapps/transport/transportstudentservice?att_id="+ pickupDroup.getRouteAttId()+"&pickup_drop="+pickupDroup.getPickupDropVal();
            HttpClient Client;
            String SetServerString;
            Client = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(URL);
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try {
                SetServerString = Client.execute(httpget, responseHandler);
                JSONObject jObj = new JSONObject(SetServerString);
                // optJSONArray returns null when the key is missing or is not an array. The
                // length() call then throws, and the catch reports "fail".
                JSONArray JSONArrayData = jObj.optJSONArray("student_attendance");
                studentAttStatusBeansArr = new StudentAttStatusListBean[JSONArrayData.length()];
                studentAttStatusBeansArr = SybeTixUtilityMethods.initializeStudentAttStatusInfo(JSONArrayData);
                // The old rows are deleted before the insert, so the table holds only the latest
                // download.
                sybeTixDBhandler.deleteFromStdAttStatusInfo();
                sybeTixDBhandler.addStudentAttStatusInfo(studentAttStatusBeansArr);
                return "success";
            } catch (Exception e) {
                e.printStackTrace();
                return "fail";
            }
        }
    }

    /**
     * Sends the current GPS position for the running trip. Success shows nothing, failure shows a
     * toast.
     */
    public class updateBusStatusAsynchTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            String responce = fetchData();
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result.equals("success")) {
            } else {
                Toast.makeText(SybeTixDetails.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }

        public String fetchData() {
            SybeTixDBhandler sybeTixDBhandler = new SybeTixDBhandler(SybeTixDetails.this);
            PickupDropBean pickupDroup = sybeTixDBhandler.fetchPickupDropInfo();
            // The record's uId goes out as vehicle_travel_id here, while endTripAsynchTask sends
            // the same value as id.
            String URL = ServerData.serverUrl + "/mobapps/transport/routetripinprocess?vehicle_travel_id=" + pickupDroup.getuId()
                    + "&latitude=" + stringLatitude + "&longitude=" + stringLongitude;
            HttpClient Client;
            String SetServerString;

            try {
                Client = new DefaultHttpClient();
                HttpGet httpget = new HttpGet(URL);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                SetServerString = Client.execute(httpget, responseHandler);
                return "success";
            } catch (Exception ex) {
                ex.printStackTrace();
                return "fail";
            }
        }
    }

    /**
     * Sends one student's new status. On success it chains fetchStdAttStatusAsynchTask, which
     * dismisses the dialog shown in onPreExecute; on failure the dialog is dismissed here.
     */
    public class manualUpdateStdAttStatusAsynchTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogMain = ProgressDialog.show(SybeTixDetails.this, "Please wait",
                    "Updating Attendance.......");
        }

        @Override
        protected String doInBackground(Void... params) {
            String responce = fetchData();
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result.equals("success")) {
                new fetchStdAttStatusAsynchTask().execute();
            } else {
                progressDialogMain.dismiss();
                Toast.makeText(SybeTixDetails.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }

        public String fetchData() {
            SybeTixDBhandler sybeTixDBhandler = new SybeTixDBhandler(SybeTixDetails.this);
            PickupDropBean pickupDroup = sybeTixDBhandler.fetchPickupDropInfo();
            // manualUpdateAttId and manualUpdateAttStatus come from the fields set by
            // changeAttendanceStatus before this task was started.
            String URL = ServerData.serverUrl + "/mobapps/transport/updatetransportattendance?student_route_att_id=" + manualUpdateAttId
                    + "&statusid=" + manualUpdateAttStatus+ "&pickup_drop="+pickupDroup.getPickupDropVal();
            HttpClient Client;
            String SetServerString;

            try {
                Client = new DefaultHttpClient();
                HttpGet httpget = new HttpGet(URL);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                SetServerString = Client.execute(httpget, responseHandler);
                // Debug output of the raw server reply.
                System.out.println("SetServerString= " + SetServerString);
                return "success";
            } catch (Exception ex) {
                ex.printStackTrace();
                return "fail";
            }
        }
    }

    @Override
    public void onBackPressed() {
        myTextDialog();
    }


    /**
     * The single implementation of ToggleButtonInterface, called by MyCustomStudentListAdapter
     * when a row's toggle is pressed.
     */
    ToggleButtonInterface toggleButtonInterface = new ToggleButtonInterface() {
        @Override
        public void changeAttendanceStatus(int position) {
            sybeTixDBhandler = new SybeTixDBhandler(SybeTixDetails.this);
            pos = position;
            // posstop picks the array the current list was built from. Both arrays keep row order,
            // so position indexes them directly.
            if(posstop==0){
                stdAttBean=infoListBeen.get(position);
            }else {
                stdAttBean = stdAttenInfoListBean[position];
            }
            manualUpdateAttId = stdAttBean.getStdRouteAttId();
            // The current status comes from the local table filled by fetchStdAttStatusAsynchTask.
            // A missing record or a null status throws here.
            StudentAttStatusListBean stdAttStatus=sybeTixDBhandler.fetchStudentInfoByAttId(manualUpdateAttId);
            // "1" flips to "0" and any other value flips to "1"; for example, a stored "0" sends
            // "1".
            if (stdAttStatus.getStatusId().equals("1")) {
                manualUpdateAttStatus = "0";
            } else {
                manualUpdateAttStatus = "1";
            }
            if (SybeTixUtilityMethods._f_chk_internet_conn(SybeTixDetails.this)) {

                new manualUpdateStdAttStatusAsynchTask().execute();

            } else {
                Toast.makeText(SybeTixDetails.this, "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Copies the GPSTracker position into the coordinate strings and, when online, starts
     * updateBusStatusAsynchTask. With GPS off it shows the settings alert and the coordinates keep
     * their previous values, which are null at first; endTripAsynchTask also reads them.
     */
    public void getLocationVal() {
        GPSTracker gpsTracker = new GPSTracker(this);
        if (gpsTracker.isGPSEnabled) {
            stringLatitude = String.valueOf(gpsTracker.latitude);
            stringLongitude = String.valueOf(gpsTracker.longitude);
            try {
                if (SybeTixUtilityMethods._f_chk_internet_conn(this)) {
                    new updateBusStatusAsynchTask().execute();
                } else {
                    Toast.makeText(this, "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {

            }
        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gpsTracker.showSettingsAlert();
        }
    }

    /**
     * position is the row index in whichever student list is currently shown.
     */
    public interface ToggleButtonInterface {
        void changeAttendanceStatus(int position);
    }

}
