/*
 * Builds the screen where a route, a vehicle and pickup or drop are chosen before a trip is
 * started on the server. On creation it reads the GPS position and, when online, runs
 * fetchBusRouteDataAsynchTask. That task downloads routes and vehicles, replaces the local tables,
 * and then fills both spinners through fetchBusRoutes. The spinner listeners record the selected
 * id and position, and the radio listener writes the pickup or drop choice to default shared
 * preferences. Submit reads the location again and runs fetchBusStopDataAsynchTask, which saves
 * the positions, calls the trip start endpoint with those values, stores bus stops and a pickup or
 * drop row, and then opens SybeTixDetails. Both tasks and the logout dialog share the single
 * progressDialog field, which onDestroy cancels if it is still showing.
 */
package com.sybetix.sybetix;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.sybetix.adapterbusattendence.MySpinnerAdapter;
import com.sybetix.beanclassesbusattendance.BusRoutes;
import com.sybetix.beanclassesbusattendance.BusRoutesBean;
import com.sybetix.beanclassesbusattendance.BusStopInfoBean;
import com.sybetix.beanclassesbusattendance.PickupDropBean;
import com.sybetix.beanclassesbusattendance.VehicleInfoBean;
import com.sybetix.database.SybeTixDBhandler;
import com.belbevo.Main.CircularImageView;
import com.belbevo.Main.LoginInfo;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.gps.GPSTracker;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class SybeTix extends Fragment {

    /**
     * Inflated layout; the radio listener finds the checked button through it by view id.
     */
    View rootView;
    Spinner rootspinner, vehiclepinner;
    RadioGroup radioGroup_pickup_drop;
    SybeTixDBhandler sybeTixDBhandler;
    Button submit;
    /**
     * Ids of the currently selected spinner entries, sent as query parameters on submit. They stay
     * null until a selection callback has fired.
     */
    String route_id, vehicle_id;
    BusRoutes busRouteDetail, vehicleDetail;
    ArrayList<BusRoutes> spinnerValues, spinnerValuesVehicleinfo;
    /**
     * Rows read back from the local database in fetchBusRoutes, after fetchData has written them.
     */
    BusRoutesBean busRoutesBeanArr[] = null;
    VehicleInfoBean vehicleInfoBeanArr[] = null;
    /**
     * One dialog reference shared by the logout flow and both tasks. Each task assigns it in
     * onPreExecute, and its success path sets it back to null.
     */
    ProgressDialog progressDialog = null;
    /**
     * Coordinates as strings, set by getLocationVal. When GPS is disabled they keep their previous
     * values, which are null before the first successful read.
     */
    String stringLatitude, stringLongitude;
    /**
     * Spinner positions, saved as route_pos and vehicle_pos on submit and restored the next time
     * the spinners are filled.
     */
    int vehicleSelect_Id, routeSelect_Id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.busatt_bus_attendance, container, false);


        submit = (Button) rootView.findViewById(R.id.submit);
        rootspinner = (Spinner) rootView.findViewById(R.id.root_no);
        vehiclepinner = (Spinner) rootView.findViewById(R.id.vehicle_name);
        radioGroup_pickup_drop = (RadioGroup) rootView.findViewById(R.id.radioSex);


        final CircularImageView view1 = (CircularImageView) rootView.findViewById(R.id.user_pick);

        // Reads the location once up front so coordinates exist before the first submit; the
        // submit click reads it again.
        getLocationVal();
        radioGroup_pickup_drop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looks up the checked button by id. checkedId is -1 when the group is cleared, so
                // the guard skips that case.
                RadioButton rb = (RadioButton) rootView.findViewById(checkedId);
                if (null != rb && checkedId > -1) {
                    SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    SharedPreferences.Editor editor = prefs1.edit();
                    // Stores the raw view id so onCreateView can check the same button when the
                    // screen is created again.
                    editor.putInt("radiocheckid", checkedId);
                    // The value is chosen from the button's label text: "Pickup" stores "1" and
                    // "Drop" stores "0". Any other label leaves the earlier value in place.
                    if (rb.getText().equals("Pickup")) {
                        editor.putString("pickupDropVal", "1");
                    }
                    if (rb.getText().equals("Drop")) {
                        editor.putString("pickupDropVal", "0");
                    }
                    editor.commit();
                }

            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the coordinates so the trip start request carries the latest reading.
                getLocationVal();
                if (SybeTixUtilityMethods._f_chk_internet_conn(getActivity())) {
                    new fetchBusStopDataAsynchTask().execute();
                } else {
                    Toast.makeText(getActivity(), "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
                }

            }
        });

        // The route download starts only when the connectivity check passes. Otherwise the
        // spinners get no adapter on this creation.
        if (SybeTixUtilityMethods._f_chk_internet_conn(getActivity())) {
            new fetchBusRouteDataAsynchTask().execute();
        } else {
            Toast.makeText(getActivity(), "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
        }


        rootspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                                       long arg3) {
                // The position indexes spinnerValues, the list the adapter was built from, so both
                // share the same order. With no routes, the single placeholder gives a route_id of
                // "0".
                busRouteDetail = (BusRoutes) spinnerValues.get(position);
                route_id = busRouteDetail.getRootId();
                routeSelect_Id = position;

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        vehiclepinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                                       long arg3) {
                // Vehicle entries reuse BusRoutes, so getRootId returns the vehicle id stored in
                // it.
                vehicleDetail = (BusRoutes) spinnerValuesVehicleinfo.get(position);
                vehicle_id = vehicleDetail.getRootId();
                vehicleSelect_Id = position;

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A stored 0 is treated as "nothing saved", because 0 is also the default returned when
        // the key is missing.
        int defaltval = sharedPreferences.getInt("radiocheckid", 0);
        if (defaltval != 0) {
            radioGroup_pickup_drop.check(sharedPreferences.getInt("radiocheckid", 0));
        }

        return rootView;
    }


    /**
     * Creates a new GPSTracker on each call and copies its public latitude and longitude fields
     * when isGPSEnabled is true. Otherwise it shows the settings alert and leaves the fields
     * unchanged.
     */
    public void getLocationVal() {
        GPSTracker gpsTracker = new GPSTracker(getActivity());

        // check if GPS enabled
        if (gpsTracker.isGPSEnabled) {
            stringLatitude = String.valueOf(gpsTracker.latitude);
            stringLongitude = String.valueOf(gpsTracker.longitude);

        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gpsTracker.showSettingsAlert();
        }
    }

    //for fetching the bus routes from DB
    public void fetchBusRoutes() {
        // Runs on the UI thread from the route task's onPostExecute. It turns the stored beans
        // into display-name and id pairs for the two spinner adapters.
        sybeTixDBhandler = new SybeTixDBhandler(getActivity());
        busRoutesBeanArr = sybeTixDBhandler.fetchBusRoutes();
        vehicleInfoBeanArr = sybeTixDBhandler.fetchVehicleInfo();
        spinnerValues = new ArrayList<BusRoutes>();
        spinnerValuesVehicleinfo = new ArrayList<BusRoutes>();
        // An empty table yields a placeholder entry with id "0", so the spinner and its listener
        // still have an item to select.
        if (busRoutesBeanArr.length > 0) {
            for (int i = 0; i < busRoutesBeanArr.length; i++) {
                BusRoutesBean busroutesBean = busRoutesBeanArr[i];
                spinnerValues.add(new BusRoutes(busroutesBean.getRootName(), busroutesBean.getRootId()));
            }
            rootspinner.setAdapter(new MySpinnerAdapter(getActivity(), R.layout.busatt_spinner_itemview, spinnerValues));

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Restores the position saved by the previous submit, or 0 if none was saved.
            rootspinner.setSelection(sharedPreferences.getInt("route_pos", 0));

            System.out.println("value%%%%%%%===" + sharedPreferences.getInt("route_pos", 0) + sharedPreferences.getInt("vehicle_pos", 0));
        } else {
            spinnerValues.add(new BusRoutes("No Roure Available", "0"));
            rootspinner.setAdapter(new MySpinnerAdapter(getActivity(), R.layout.busatt_spinner_itemview, spinnerValues));
        }

        /*for vehicle information*/
        if (vehicleInfoBeanArr.length > 0) {
            for (int i = 0; i < vehicleInfoBeanArr.length; i++) {
                VehicleInfoBean vehicleinfoBean = new VehicleInfoBean();
                // The freshly created bean on the line above is replaced at once by the array
                // element.
                vehicleinfoBean = vehicleInfoBeanArr[i];
                spinnerValuesVehicleinfo.add(new BusRoutes(vehicleinfoBean.getVehicleRegNo(), vehicleinfoBean.getVehicleId()));
            }
            vehiclepinner.setAdapter(new MySpinnerAdapter(getActivity(), R.layout.busatt_spinner_itemview, spinnerValuesVehicleinfo));

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            vehiclepinner.setSelection(sharedPreferences.getInt("vehicle_pos", 0));

            System.out.println("value%%%%%%%===" + sharedPreferences.getInt("route_pos", 0) + sharedPreferences.getInt("vehicle_pos", 0));
        } else {
            spinnerValuesVehicleinfo.add(new BusRoutes("No Vehicle Available", "0"));
            vehiclepinner.setAdapter(new MySpinnerAdapter(getActivity(), R.layout.busatt_spinner_itemview, spinnerValuesVehicleinfo));
        }
    }

    /**
     * Asks for confirmation. On "Yes" it shows a progress dialog, and a Runnable posted with a 1
     * ms delay deletes the database, starts LoginInfo and finishes the activity.
     */
    public void studentLogOutDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Log out")
                .setMessage("Do you really want to log out?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final android.os.Handler handler = new android.os.Handler();
                        progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Logging out...");

                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                SybeTixUtilityMethods.deleteDataBase(getActivity());
                                Intent intent = new Intent(getActivity(), LoginInfo.class);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.push_left_in, 0);
                                getActivity().finish();

                                // Dismisses the dialog after the activity has already been asked
                                // to finish, inside the same Runnable.
                                progressDialog.dismiss();
                            }
                        }, 1);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Downloads routes and vehicles off the UI thread, then fills the spinners on the UI thread
     * once the tables are stored.
     */
    public class fetchBusRouteDataAsynchTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting your Bus Routes.......");
        }

        @Override
        protected String doInBackground(Void... unsued) {
            String responce = fetchData();
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // fetchData returns either "success" or "fail", so result is never null here.
            if (result.equals("success")) {
                try {
                    // fetchBusRoutes runs only while the dialog is still showing. If the dialog
                    // was already closed, the tables are updated but the spinners are not filled.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        fetchBusRoutes();
                    }

                } catch (IllegalArgumentException ex) {

                } catch (Exception e) {

                } finally {
                    // Clears the shared field even when an exception was swallowed, so later
                    // checks see no dialog.
                    progressDialog = null;
                }


            } else if (progressDialog != null && progressDialog.isShowing()) {
                // On failure the dialog is dismissed with the same liveness check used in the
                // success path.
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }

        public String fetchData() {
            String s = null;
            SybeTixDBhandler sybeTixDBhandler = new SybeTixDBhandler(getActivity());
            // GET request to the configured server base URL. The JSON reply is expected to hold
            // busroute_array and vehicle_array.
            String URL = ServerData.serverUrl + "/mobapps/transport/busroutes";
            HttpClient Client = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(URL);
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try {

                String SetServerString = Client.execute(httpget, responseHandler);
                JSONObject jsonObjectData = new JSONObject(SetServerString);

                JSONArray JSONArrayData = jsonObjectData.optJSONArray("busroute_array");
                JSONArray JSONArrayVehicleInfo = jsonObjectData.optJSONArray("vehicle_array");
                // If either key is missing, optJSONArray returns null and length() throws. The
                // catch then returns "fail" before any table is touched. These preallocated arrays
                // are replaced on the next two lines.
                BusRoutesBean busRouteBeansArr[] = new BusRoutesBean[JSONArrayData.length()];
                VehicleInfoBean vehicleInfoBeanArr[] = new VehicleInfoBean[JSONArrayVehicleInfo.length()];
                busRouteBeansArr = SybeTixUtilityMethods.initializeBusRoute(JSONArrayData);
                vehicleInfoBeanArr = SybeTixUtilityMethods.initializeVehicleInfo(JSONArrayVehicleInfo);
                // Existing rows are deleted before inserting, so each successful download replaces
                // the tables rather than appending to them.
                sybeTixDBhandler.deleteFromBusRoute();
                sybeTixDBhandler.deleteFromVehicleInfo();
                sybeTixDBhandler.addBusRoutes(busRouteBeansArr);
                sybeTixDBhandler.addVehicleInfo(vehicleInfoBeanArr);
                s = "success";

            } catch (Exception exception) {
                exception.printStackTrace();
                s = "fail";
            }
            return s;
        }
    }

    //called when Submit button clicked and fetch bus stop info details
    public class fetchBusStopDataAsynchTask extends AsyncTask<Void, Void, String> {

        /**
         * Application context captured on the UI thread in onPreExecute; fetchData uses it on the
         * background thread instead of getActivity().
         */
        Context appContext;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            appContext = getActivity().getApplicationContext();
            progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting your Bus Stops Details.......");
        }

        @Override
        protected String doInBackground(Void... unsued) {
            String responce = fetchData();

            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            // A non-success result or a closed dialog leaves the user on this screen, and only the
            // failure branch shows a toast.
            super.onPostExecute(result);
            // On success this screen finishes and hands over to SybeTixDetails, which works
            // from the rows just stored.
            if (result.equals("success")) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Intent intent = new Intent(getActivity(), SybeTixDetails.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_left_in, 0);
                        getActivity().finish();
                    }
                } catch (IllegalArgumentException ex) {

                } catch (Exception e) {

                } finally {
                    progressDialog = null;
                }

            } else if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }

        public String fetchData() {
            String s = null;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor editor = prefs.edit();
            // Saving the positions here lets fetchBusRoutes restore the same selections when this
            // screen is built again.
            editor.putInt("vehicle_pos", vehicleSelect_Id);
            editor.putInt("route_pos", routeSelect_Id);
            editor.commit();


            SybeTixDBhandler sybeTixDBhandler = new SybeTixDBhandler(appContext);

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            // Defaults to "1", the value the radio listener writes for Pickup, when no button was
            // ever chosen.
            String pickup_drop = sharedPreferences.getString("pickupDropVal", "1");
            // Passed to initializePickupDrop with the value "1" for every request from this task.
            String tripStartEndStatus = "1";
            System.out.println("route_id= " + route_id + " vehicle_id= " + vehicle_id + " pickup_drop= " + pickup_drop + " stringLatitude= " + stringLatitude + " stringLongitude= " + stringLongitude);
            // Builds the query by plain concatenation without encoding. For example, routeid 5,
            // vehicleid 3 and Pickup give
            // "...routetripstart?routeid=5&vehicleid=3&employeeid=1&pickup_drop=1&latitude=...&longitude=...".
            String URL = ServerData.serverUrl + "/mobapps/transport/routetripstart?routeid=" + route_id + "&vehicleid=" + vehicle_id + "&employeeid=1&" +
                    "pickup_drop=" + pickup_drop + "&latitude=" + stringLatitude + "&longitude=" + stringLongitude;


            HttpClient Client = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(URL);
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try {
                String SetServerString = Client.execute(httpget, responseHandler);
                JSONObject jsonObjectData = new JSONObject(SetServerString);

                // A missing busstop_array gives null, and the length() call below throws. The
                // request then reports "fail" and keeps the old rows.
                JSONArray JSONArrayData = jsonObjectData.optJSONArray("busstop_array");


                BusStopInfoBean busRouteBeansArr[] = new BusStopInfoBean[JSONArrayData.length()];
                PickupDropBean pickupDropBean = new PickupDropBean();
                busRouteBeansArr = SybeTixUtilityMethods.initializeBusStopInfo(JSONArrayData);
                // The pickup or drop row is built from the whole response object plus the chosen
                // direction and trip status.
                pickupDropBean = SybeTixUtilityMethods.initializePickupDrop(jsonObjectData, pickup_drop, tripStartEndStatus);

                // Deletion happens only after both parse steps succeed, so a malformed reply never
                // empties these tables.
                sybeTixDBhandler.deleteFromBusStopInfo();
                sybeTixDBhandler.deleteFromPickupDropInfo();
                sybeTixDBhandler.addBusStopInfo(busRouteBeansArr);
                sybeTixDBhandler.addPickupDropInfo(pickupDropBean);
                s = "success";

            } catch (Exception exception) {
                exception.printStackTrace();
                s = "fail";
            }
            return s;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the shared dialog if a task or the logout flow left it showing when the fragment
        // is destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }
}
