/*
 * The activity lets a user pick a route and one of its pickup/drop trips for a date, then loads
 * that trip's stop coordinates and opens VehicleLocationRoot. onCreate fills the route spinner
 * from the locally stored current-trip table, using today's date. Choosing a route fills the
 * pickup/drop spinner from that route's stored JSON detail array. Choosing a trip stores its
 * label, vehicle travel id and route id in fields that validation and the stop-fetch task read
 * later, so both selections must happen before submit. The go button re-downloads the trips for
 * the date in the field, replaces the local table and refills the spinners.
 */
package com.belbevo.tsmmanagement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.MyCalendar;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.StopLatLang;
import com.belbevo.beanclassesmanagement.CurrentTripBean;
import com.belbevo.beanclassesmanagement.RouteDetailBean;
import com.belbevo.customviews.CustomSpinnerCurrentTrip;
import com.belbevo.customviews.CustomSpinnerCurrentTripPickupDrop;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentTripActivity extends AppCompatActivity {
    Button back, btngo, btnsubmit, dateDialogButton;
    EditText dateField;
    Spinner root_spinner, pick_drop_spinner;

    LinearLayout headerlayout;
    ImageView imageViewStudent;
    TextView pagetitle;

    Resources res;
    /**
     * Written by the two spinner listeners and the date handlers, and read by validation and both
     * background tasks; tipe_time stays null until a pickup/drop row has been selected.
     */
    String vehicle_trableid,selected_date, route_name, tipe_time, route_id;
    int currentpos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.current_trip_activity);


        View toolbarinclude = findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, CurrentTripActivity.this);
        // The same "titlevalue" extra sets both the toolbar title and the page title, and "Route
        // Detail" is the fallback when there are no extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            toolbar_title.setText(extras.getString("titlevalue", "Route Detail"));
        } else {
            toolbar_title.setText("Route Detail");
        }
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        back = (Button) findViewById(R.id.Back);
        root_spinner = (Spinner) findViewById(R.id.spinner_root_name);
        pick_drop_spinner = (Spinner) findViewById(R.id.spinner_drop_pickup);
        imageViewStudent = (ImageView) findViewById(R.id.stuImg);
        headerlayout = (LinearLayout) findViewById(R.id.l2);
        pagetitle = (TextView) findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle, CurrentTripActivity.this);

        TextView root_title = (TextView) findViewById(R.id.root_title);
        UtilityMethods.textFontsBold(root_title, CurrentTripActivity.this);
        TextView root_title1 = (TextView) findViewById(R.id.root_title1);
        UtilityMethods.textFontsBold(root_title1, CurrentTripActivity.this);

        btnsubmit = (Button) findViewById(R.id.btnsubmit);
        UtilityMethods.textFontsTitle(btnsubmit, CurrentTripActivity.this);

        dateField = (EditText) findViewById(R.id.dateField);
        UtilityMethods.textFontsTitle(dateField, CurrentTripActivity.this);

        dateDialogButton = (Button) findViewById(R.id.dateDialogButton);
        btngo = (Button) findViewById(R.id.submitViewAttendance);


        // The bitmap comes from ManagementUtilityClass and is shown in the header image view.
        Bitmap bitmap = ManagementUtilityClass.readFileFromMemory(CurrentTripActivity.this);
        imageViewStudent.setImageBitmap(bitmap);

        res = getResources();

        if (extras != null) {
            pagetitle.setText(extras.getString("titlevalue", "Route Detail"));
        }

        TSMDBManagerManagent dbmanager = new TSMDBManagerManagent(CurrentTripActivity.this);
        // The first fill uses whatever trips are already cached locally, so the screen shows data
        // before any network call is made.
        List<CurrentTripBean> tripBeanList = dbmanager.fetchFromCurrentTripData();
       selected_date = UtilityMethods.extractCurrentDate();
        // Every "/" becomes "-" (for example "a/b/c" becomes "a-b-c"), so the date field and the
        // later service query use the dashed form.
        selected_date= selected_date.replace("/","-");
        prepareListData(tripBeanList, selected_date);
        // Setting an adapter makes the spinner select its first row and call this listener, so
        // each refill of the route spinner also refills the pickup/drop spinner.
        root_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CurrentTripBean tripBeanList = (CurrentTripBean) parent.getItemAtPosition(position);
                System.out.println("route_name==" + tripBeanList.getRoute_name());
                route_name = tripBeanList.getRoute_name();
                prepareListData1(tripBeanList.getRoute_name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        pick_drop_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // In RouteDetailBean the route_name getter supplies the trip label kept in
                // tipe_time, while the travel id and route id later become query parameters and
                // intent extras.
                RouteDetailBean BeanList = (RouteDetailBean) parent.getItemAtPosition(position);
                System.out.println("route_name==" + BeanList.getRoute_name());
                tipe_time = BeanList.getRoute_name();

                vehicle_trableid=BeanList.getVehicle_travel_id();
                route_id = BeanList.getRouteid();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        dateDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dateField is passed to MyCalendar, and btngo later reads the date back from that
                // field's text.
                new MyCalendar(CurrentTripActivity.this, dateField);
            }
        });

        btngo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("submitViewAttendance");

                // The query date is taken from the field at click time, so a date typed or picked
                // after the initial load is the one that gets sent.
                selected_date=dateField.getText().toString();
                selected_date= selected_date.replace("/","-");

                // The network task is only started after the connectivity check passes; otherwise
                // a toast is shown and nothing changes.
                boolean flag = ManagementUtilityClass._f_chk_internet_conn(CurrentTripActivity.this);
                if (flag) {
                    new fetchCurrentTripAsynchTask().execute();
                } else {
                    Toast.makeText(CurrentTripActivity.this, "internet/wi-fi not available", Toast.LENGTH_LONG).show();
                }

            }
        });


        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs only when a connection is present, so the offline toast takes
                // priority over the selection errors.
                boolean flag = UtilityMethods._f_chk_internet_conn(CurrentTripActivity.this);
                if (flag) {
                    boolean valuese = validation();
                    if (valuese) {
                        new fetchStopLatLangDataAsynchTask().execute();
                    }

                } else {
                    Toast.makeText(CurrentTripActivity.this, "internet/wi-fi not available", Toast.LENGTH_LONG).show();
                }

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slide animation is applied before finish, unlike the toolbar home action,
                // which finishes without it.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        });

    }


    /**
     * The date is written into the field on every refill, so the field matches selected_date after
     * both the initial load and a server refresh. A null or empty trip list is replaced by one
     * placeholder route whose name "No Route Available" acts as a sentinel for prepareListData1
     * and validation.
     */
    public void prepareListData(List<CurrentTripBean> tripBeanList, String selected_date) {
        dateField.setText(selected_date);
        if (tripBeanList != null && tripBeanList.size() > 0) {
            CustomSpinnerCurrentTrip arrayAdapterClass = new CustomSpinnerCurrentTrip(CurrentTripActivity.this, res, R.layout.tch_custom_spinner_row, (List<CurrentTripBean>) tripBeanList);
            root_spinner.setAdapter(arrayAdapterClass);
        } else {
            List<CurrentTripBean> tripBeanList1 = new ArrayList<>();
            CurrentTripBean bean = new CurrentTripBean();
            bean.setRoute_name("No Route Available");
            bean.setRoute_detail_array("No Route Data");
            tripBeanList1.add(bean);
            CustomSpinnerCurrentTrip arrayAdapterClass = new CustomSpinnerCurrentTrip(CurrentTripActivity.this, res, R.layout.tch_custom_spinner_row,(List<CurrentTripBean>)tripBeanList1);
            root_spinner.setAdapter(arrayAdapterClass);
        }
    }

    /**
     * Fills the pickup/drop spinner for the chosen route. The sentinel route name produces a
     * single placeholder row whose label "No Data Available" is later rejected by validation. Any
     * other name is looked up in the local table, and its stored detail string is parsed as a JSON
     * array into RouteDetailBean rows.
     */
    public void prepareListData1(String route_name) {
        TSMDBManagerManagent dbmanager = new TSMDBManagerManagent(CurrentTripActivity.this);

        if (route_name.equalsIgnoreCase("No Route Available")) {
            List<RouteDetailBean> routeDetailBeanList = new ArrayList<>();
            RouteDetailBean detailBean = new RouteDetailBean();
            detailBean.setPickup_drop_data("No Data Available");
            detailBean.setRoute_name("No Data Available");
            detailBean.setRouteid("No Data Available");
            detailBean.setVehicle_travel_id("No Data Available");
            detailBean.setTrip_time("Time: N/A");
            routeDetailBeanList.add(detailBean);
            CustomSpinnerCurrentTripPickupDrop arrayAdapterClass = new CustomSpinnerCurrentTripPickupDrop(CurrentTripActivity.this, res, R.layout.tch_custom_spinner_row, (List<RouteDetailBean>) routeDetailBeanList);
            pick_drop_spinner.setAdapter(arrayAdapterClass);
        } else {
            CurrentTripBean bean = dbmanager.fetchFromCurrentTripDataByRouteName(route_name);
            // An empty or missing detail array shows the placeholder row. A malformed array is
            // only logged.
            if (bean.getRoute_detail_array() != null && !bean.getRoute_detail_array().isEmpty()) {
                try {
                    JSONArray jsonArray = new JSONArray(bean.getRoute_detail_array());
                    List<RouteDetailBean> routeDetailBeanList = ManagementUtilityClass.initializeRouteDetailData(jsonArray);
                    CustomSpinnerCurrentTripPickupDrop arrayAdapterClass = new CustomSpinnerCurrentTripPickupDrop(CurrentTripActivity.this, res, R.layout.tch_custom_spinner_row, (List<RouteDetailBean>) routeDetailBeanList);
                    pick_drop_spinner.setAdapter(arrayAdapterClass);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // The recursion ends after one step because the sentinel name always takes the
                // placeholder branch.
                prepareListData1("No Route Available");
            }
        }

    }



    /**
     * Checks the route first and then the trip, so only the first problem found is reported. For
     * example, the placeholder route produces "Not a valid Route" and returns false, even when a
     * trip value is present. It returns true only when neither value is a placeholder and
     * tipe_time is set.
     */
    public boolean validation() {
        boolean b = false;
        if (route_name.equalsIgnoreCase("No Route Available")) {
            Toast.makeText(CurrentTripActivity.this, "Not a valid Route", Toast.LENGTH_LONG).show();
        } else if (tipe_time == null || tipe_time.equalsIgnoreCase("No Data Available")) {
            Toast.makeText(CurrentTripActivity.this, "Not a valid Pickup/Drop", Toast.LENGTH_LONG).show();
        } else {
            b = true;
        }

        return b;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;
        switch (item.getItemId()) {

            // The toolbar up arrow closes the screen in the same way as the back button.
            case android.R.id.home:
                finish();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }


    /**
     * Downloads the stops of the selected trip and then opens the map screen. The progress dialog
     * is shown on the UI thread, the HTTP call runs in doInBackground, and the "success" or "fail"
     * string decides the outcome in onPostExecute.
     */
    public class fetchStopLatLangDataAsynchTask extends AsyncTask<Void, Void, String> {

        ProgressDialog progressDialog;
        TSMDBManagerManagent tsmdbManagerAdmin;
        Intent intent;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(CurrentTripActivity.this, "Please wait", "Getting data...");
        }

        @Override
        protected String doInBackground(Void... params) {
            String succes = fetchMsgData();
            return succes;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed on both branches. On success the same route and vehicle ids
            // that were used in the request are forwarded, together with the "trip" flag.
            if (result.equals("success")) {
                progressDialog.dismiss();
                intent = new Intent(CurrentTripActivity.this, VehicleLocationRoot.class);
                intent.putExtra("titlevalue", "Route Detail");
                intent.putExtra("flag", "trip");
                intent.putExtra("vehicle_trableid",vehicle_trableid);
                intent.putExtra("route_id", route_id);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, 0);
            } else {
                progressDialog.dismiss();
                Toast.makeText(CurrentTripActivity.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * The route and vehicle travel ids picked in the pickup/drop spinner are sent as query
         * parameters. BasicResponseHandler throws for error HTTP statuses, and that exception,
         * like a parse error, is turned into "fail".
         */
        public String fetchMsgData() {
            SchoolManagerDBhandler schoolManagerDBhandler = new SchoolManagerDBhandler(CurrentTripActivity.this);
            String status = "";
            String URL = ServerData.serverUrl + "/mobapps/transport/TripStopData?route_id=" +route_id + "&vehicle_travel_id=" + vehicle_trableid;
            HttpClient Client = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(URL);
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try {
                String SetServerString = Client.execute(httpget, responseHandler);
                JSONObject jsonObject = new JSONObject(SetServerString);

                 StopLatLang[] stopLatLang = UtilityMethods.initializeStopLatLang(jsonObject);
                // The old stops are deleted only after the response has been fetched, parsed and
                // converted, so a failed request leaves the previously stored stops in place.
                schoolManagerDBhandler.deleteFromStopLatLang();
                schoolManagerDBhandler.addStopLatLang(stopLatLang);

                status = "success";
            } catch (Exception e) {
                e.printStackTrace();
                status = "fail";
            }
            return status;
        }

    }


    /**
     * Refreshes the current-trip table for the date in selected_date and then rebuilds the route
     * spinner from the local table.
     */
    public class fetchCurrentTripAsynchTask extends AsyncTask<Void, Void, String> {

        ProgressDialog progressDialog;
        TSMDBManagerManagent dbManagerAdmin;
        List<CurrentTripBean> tripBeanList;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(CurrentTripActivity.this, "Please wait", "Getting your trip detail.......");
        }

        @Override
        protected String doInBackground(Void... params) {
            String succes = fetchMsgData();
            return succes;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result.equals("success")) {
                progressDialog.dismiss();
                // dbManagerAdmin was assigned in doInBackground, which runs before this method.
                // The list is read back from the local table rather than taken from the parsed
                // response, so the spinner shows exactly what was stored.
                tripBeanList = dbManagerAdmin.fetchFromCurrentTripData();
                prepareListData(tripBeanList, selected_date);
            } else {
                progressDialog.dismiss();
                Toast.makeText(CurrentTripActivity.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }

        public String fetchMsgData() {
            dbManagerAdmin = new TSMDBManagerManagent(CurrentTripActivity.this);
            String status = "";
            dbManagerAdmin.fetchAdminInfo().getEmployeeid();
            selected_date = selected_date.replace('/', '-');
            // Only the date is sent; the response is expected to be a JSON object holding the
            // routes under "route_array".
            String URL = ServerData.serverUrl + "/mobapps/transport/CurrentTripService?date="+selected_date;

            HttpClient Client = new DefaultHttpClient();
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try {
                HttpGet httpget = new HttpGet(URL);
                String SetServerString = Client.execute(httpget, responseHandler);
                JSONObject jsonObject = new JSONObject(SetServerString);
                // optJSONArray returns null instead of throwing when "route_array" is missing or
                // is not an array.
                JSONArray jsonArray = jsonObject.optJSONArray("route_array");

                List<CurrentTripBean> tripBeanList = ManagementUtilityClass.initializeCurrentTripData(jsonArray);
                dbManagerAdmin = new TSMDBManagerManagent(CurrentTripActivity.this);
                // The cached trips are replaced only after the request and parsing have succeeded,
                // so on "fail" the old table stays and the spinners keep their current contents.
                dbManagerAdmin.deleteFromCurrentTrip();
                dbManagerAdmin.addCurrentTripData(tripBeanList);

                status = "success";
            } catch (Exception e) {
                e.printStackTrace();
                status = "fail";
            }
            return status;
        }

    }
}
