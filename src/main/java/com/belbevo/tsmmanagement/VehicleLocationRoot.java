/*
 * Displays vehicle positions on a Google Map in one of two modes, picked by the "flag" intent
 * extra. In vehicle mode it pins every entry of a serialized vehicle list passed in the intent. In
 * trip mode it pins stops read from the local database and fetches the route trip from the server
 * once to place the bus marker and draw the travelled path. A 20-second timer then moves the bus
 * marker, extends the trail and refetches the latest position. The background fetches write
 * currentLatLangBean and the UI-thread drawing code reads it, so each tick draws the position
 * fetched on the previous tick.
 */
package com.belbevo.tsmmanagement;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.CurrentLatLangBean;
import com.belbevo.beanclasses.StopLatLang;
import com.belbevo.beanclassesmanagement.VehicleInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.gps.GPSTracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own marker click and drag listener; addGoogleMap registers both on the map.
 */
public class VehicleLocationRoot extends AppCompatActivity implements GoogleMap.OnMarkerClickListener, GoogleMap.OnMarkerDragListener {
    /**
     * Last live bus position drawn by addLines. Each new position is joined to it with a segment,
     * and it stays null until the first tick draws a point.
     */
    private LatLng LINE_LAT_LANG = null;
    private LatLng CURRENT_POS = null;
    /**
     * Position of the most recently placed stop or vehicle marker. The camera is centred on it
     * after markers are added, so it ends up on the last entry.
     */
    private LatLng SCHOOL_STOP = null;
    /**
     * Static, so the drag start and end positions are shared by every instance of this activity.
     * onMarkerDragStart sets the first and onMarkerDragEnd reports both.
     */
    private static LatLng fromPosition = null; // for dragging markers
    private static LatLng toPosition = null; // for dragging markers
    private GoogleMap googleMap;
    ArrayList<VehicleInfoBean> vechicleLocationBeanList;
    /**
     * Most recently added marker. In trip mode it is the bus marker that getBuscurrentStatus and
     * markerAnimate move. It stays null until addMarkers runs with a non-empty current position.
     */
    Marker mark;
    /**
     * Start time and length in milliseconds for markerAnimate's loop; both are set on each call.
     */
    long start;
    long duration;

    Button buttonBack;
    ImageView imageViewStu;

    /**
     * Latest bus position parsed from the server's travel array. Both fetch tasks write it on a
     * background thread, and the drawing methods read it on the UI thread.
     */
    CurrentLatLangBean currentLatLangBean;
    /**
     * Read from intent extras. route_id and vehicle_trableid default to "0", are set only in trip
     * mode and go into the request URL. flag defaults to "vehicle" and selects the mode.
     */
    String route_id,vehicle_trableid, flag;
    LatLng startLatLng;

    TextView pagetitle;
    LinearLayout headerlayout;

    /**
     * Polling timer, created only by callAsynchronousTask in trip mode.
     */
    Timer timer;

    /**
     * Full list of recorded positions for the trip, in server order. drawLineAsynchTask fills it
     * once and it is drawn as the initial path.
     */
    CurrentLatLangBean[]currentLatLangBeanArr;
    /**
     * Builds the screen, then branches on flag. In trip mode polling starts before the first fetch
     * finishes, but each tick is posted to the main Handler, so it runs only after onCreate
     * returns and draws nothing until currentLatLangBean is set. addMarkers runs here while
     * currentLatLangBean is still null, so only stop markers appear at first. The bus marker is
     * added when drawLineAsynchTask completes and calls addMarkers again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bustrakermap_activity);
        View toolbar_include = (View) findViewById(R.id.toolbarinclude);
        Toolbar toolbar = (Toolbar) toolbar_include.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title = (TextView) toolbar_include.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            toolbar_title.setText(extras.getString("titlevalue", "Vehicle Location"));
        } else {
            toolbar_title.setText("Vehicle Location");
        }
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        buttonBack = (Button) findViewById(R.id.Back);
        imageViewStu = (ImageView) findViewById(R.id.stu_img);
        pagetitle = (TextView) findViewById(R.id.pagetitle);
        UtilityMethods.textFontsTitle(pagetitle, this);
        headerlayout = (LinearLayout) findViewById(R.id.l2);
        addGoogleMap();
        if(extras != null) {
            flag=extras.getString("flag", "vehicle");
        }
        // Any flag value other than "trip", compared case-insensitively, takes the vehicle-list
        // branch.
        if(flag.equalsIgnoreCase("trip")){
            if (extras != null) {
                pagetitle.setText(extras.getString("titlevalue", "Route Detail"));
                vehicle_trableid= extras.getString("vehicle_trableid", "0");
                route_id=extras.getString("route_id", "0");
            }
            callAsynchronousTask(); //api calling
            addMarkers(); //initially adding the markers when we open the map for the first time.
            if (UtilityMethods._f_chk_internet_conn(this)) {
                // A vehicle travel id of "0", the default when the extra is missing, skips the
                // initial route fetch. The timer started above keeps polling regardless.
                if (vehicle_trableid.equalsIgnoreCase("0")){
                    Toast.makeText(this, "Not a Valid Data", Toast.LENGTH_LONG).show();
                }else{
                    new drawLineAsynchTask().execute();
                }
            } else {
                Toast.makeText(this, "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
            }
        }else{
            if (extras != null) {
                pagetitle.setText(extras.getString("titlevalue", "Vehicle Location"));
                // The list arrives as a Serializable extra. If it is absent, addMarkers receives
                // null and shows its "Stop lat and lng is null" toast.
                vechicleLocationBeanList=(ArrayList<VehicleInfoBean>) extras.getSerializable("vechicleLocatioList");
            }
            addMarkers(vechicleLocationBeanList);
        }

        // The header image is loaded from storage through UtilityMethods and is shown in both
        // modes.
        Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
        imageViewStu.setImageBitmap(bitmap);

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag.equalsIgnoreCase("trip")){
                    timer.cancel();
                }
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        });
    }


    /**
     * Looks up the map from the fragment only once; later calls reuse the cached instance and its
     * registered listeners.
     */
    private void addGoogleMap() {
        if (googleMap == null) {
            googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
                    R.id.map)).getMap();
            googleMap.setOnMarkerClickListener(this);
            googleMap.setOnMarkerDragListener(this);
        }
    }

    /**
     * Vehicle mode: places one tracking marker per vehicle at its current coordinates, opens its
     * info window, then zooms to level 15 on the last vehicle. Coordinates are parsed from
     * strings, and a parse failure is swallowed by the catch. The markers placed before the bad
     * entry remain and the camera does not move. For example, entries A, B, C where B's latitude
     * is not numeric give only A's marker and no zoom.
     */
    private void addMarkers(List<VehicleInfoBean> vechicleLocation) {
        GoogleMap googleMap = this.googleMap;
        try{
            if (googleMap != null) {
                if (vechicleLocation != null && vechicleLocation.size() > 0) {
                    for(int i=0; i<vechicleLocation.size();i++){
                        double school_lng = Double.parseDouble(vechicleLocation.get(i).getCurrent_longitude());
                        double school_lat = Double.parseDouble(vechicleLocation.get(i).getCurrent_latitude());
                        SCHOOL_STOP = new LatLng(school_lat, school_lng);

                        // mark is overwritten on each pass, so after the loop it refers to the
                        // last vehicle's marker.
                        mark = this.googleMap.addMarker(new MarkerOptions().
                                position(SCHOOL_STOP).
                                title(vechicleLocation.get(i).getVechicle_name()).
                                icon(BitmapDescriptorFactory.fromResource(R.drawable.tracking_icon)));
                        mark.showInfoWindow();

                        // The map holds a single click listener, so each pass replaces the
                        // previous one. The listener left reads the mark field at click time and
                        // reopens that marker's info window.
                        this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                            @Override public void onMapClick(LatLng clickedPoint) {
                                Log.d("arg0", clickedPoint.latitude + "-" + clickedPoint.longitude);
                                mark.showInfoWindow();
                            }
                        });
                    }
                    this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(SCHOOL_STOP, (float) 15.0));
                } else {
                    Toast.makeText(this, "Stop lat and lng is null", Toast.LENGTH_LONG).show();
                }
            }
        }catch(Exception e){

        }

    }

    /**
     * Schedules the trip-mode poll. Each tick first moves the bus marker and camera, then appends
     * a trail segment, and finally starts a fetch whose result is drawn only on the next tick, 20
     * s later.
     */
    public void callAsynchronousTask() {
        final Handler handler = new Handler();
        timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        // The outer catch keeps an exception from escaping the posted Runnable,
                        // where it would crash the main thread.
                        try {
                            if (UtilityMethods._f_chk_internet_conn(getApplicationContext())) {
                                // A failure while moving the marker, for example while mark is
                                // still null, is logged so the trail and the refetch still run.
                                try {
                                    getBuscurrentStatus();
                                } catch (Exception e) {
                                    Log.e("VehicleLocationRoot", "Bus marker update failed", e);
                                }
                                // The finally block starts the next fetch even when addLines
                                // throws, so one bad coordinate does not stop future updates.
                                try {
                                    addLines();
                                } finally {
                                    new updateBusStatusAsynchTask().execute();
                                }
                            } else {
                                Toast.makeText(VehicleLocationRoot.this, "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Log.e("VehicleLocationRoot", "Polling tick failed", e);
                        }
                    }
                });
            }
        };
        // First run fires immediately (delay 0), then every 20000 ms. Each tick is posted through
        // the main-thread Handler so marker, camera and polyline changes happen on the UI thread.
        // The timer is only created in "trip" mode, so the timer.cancel() calls elsewhere are
        // guarded by the same flag check or by a null check.
        timer.schedule(doAsynchronousTask, 0, 20000); //execute in every 20 sec
    }

    /**
     * Trip mode: adds the bus marker at currentLatLangBean when it is present with non-empty
     * coordinates. It then adds one flag marker per stop stored in the local database, with its
     * label and "ETA :" time, and zooms to level 15 on the last stop. Each call adds new markers
     * and removes none placed earlier.
     */
    private void addMarkers() {
        if (googleMap != null) {
            SchoolManagerDBhandler schoolManagerDBhandler=new SchoolManagerDBhandler(this);
            StopLatLang stopLatLang;
            StopLatLang[] stopLatLangArr=schoolManagerDBhandler.fetchFromStopLatLangTable();
            try{
                if(currentLatLangBean != null) {
                    // Both coordinate strings must be non-empty; otherwise the bus marker is
                    // skipped and a toast is shown.
                    if(!currentLatLangBean.getCurrentLang().equals("") && !currentLatLangBean.getCurrentLat().equals("")
                            && !currentLatLangBean.getCurrentLang().equals(null) && !currentLatLangBean.getCurrentLat().equals(null) ) {
                        double lng = Double.parseDouble(currentLatLangBean.getCurrentLang());
                        double lat = Double.parseDouble(currentLatLangBean.getCurrentLat());
                        CURRENT_POS = new LatLng(lat, lng);
                        // This becomes mark, the marker that each polling tick later repositions.
                        mark = googleMap.addMarker(new MarkerOptions().
                                position(CURRENT_POS).
                                title("School Bus").
                                icon(BitmapDescriptorFactory.fromResource(R.drawable.tracking_icon)));
                    }else{
                        Toast.makeText(this, "Current lat and lng is null", Toast.LENGTH_LONG).show();
                    }
                }
                // A null or empty stop table adds no flag markers and leaves the camera where it
                // is.
                if(stopLatLangArr != null && stopLatLangArr.length>0) {
                    stopLatLang = new StopLatLang();
                    for(int i=0; i<stopLatLangArr.length;i++) {
                        stopLatLang = stopLatLangArr[i];
                        double school_lng = Double.parseDouble(stopLatLang.getStop_lang());
                        double school_lat = Double.parseDouble(stopLatLang.getStop_lat());
                        SCHOOL_STOP = new LatLng(school_lat, school_lng);
                        googleMap.addMarker(new MarkerOptions().
                                position(SCHOOL_STOP).
                                title(stopLatLang.getLabel()).
                                snippet("ETA : " + stopLatLang.getStop_time()).
                                icon(BitmapDescriptorFactory.fromResource(R.drawable.map_flsg)));
                    }
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(SCHOOL_STOP, (float)15.0));
                }
            }catch (Exception e){
                // A parse failure in the bus position or in any stop ends the method here, and
                // markers added before it stay. The camera moves to SCHOOL_STOP if this or an
                // earlier call has set a stop position.
                if (SCHOOL_STOP != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(SCHOOL_STOP, (float)15.0));
                }
            }

        }
    }

    /**
     * Extends the live trail by one segment per call, keeping the previous point in LINE_LAT_LANG.
     * The first call adds a one-point polyline at A; a later call at B adds the segment B–A and
     * makes B the new previous point. An unchanged position adds a zero-length segment. The live
     * trail starts from its own first point, not from the last point of the path drawn by
     * addLinesAtFirstTime.
     */
    private void addLines() {
        if (googleMap != null) {
            if(currentLatLangBean != null) {
                if(!currentLatLangBean.getCurrentLang().equals("") && !currentLatLangBean.getCurrentLat().equals("")
                        && !currentLatLangBean.getCurrentLang().equals(null) && !currentLatLangBean.getCurrentLat().equals(null) ) {
                    double lng = Double.parseDouble(currentLatLangBean.getCurrentLang());
                    double lat = Double.parseDouble(currentLatLangBean.getCurrentLat());
                    LatLng latLng=new LatLng(lat,lng);
                    System.out.println("LINE_LAT_LANG==="+LINE_LAT_LANG);
                    if (LINE_LAT_LANG == null) {
                        googleMap.addPolyline(new PolylineOptions().add(latLng)
                                .width(15).color(Color.parseColor("#073A8A")).geodesic(true));
                    } else {
                        googleMap.addPolyline(new PolylineOptions().add(latLng, LINE_LAT_LANG)
                                .width(15).color(Color.parseColor("#073A8A"))
                                .geodesic(true));
                    }
                    LINE_LAT_LANG = latLng;
                }else{
                    System.out.println("hiiiiiiiiiiiiiii");
                }

            }
        }
    }

    /**
     * Draws the recorded path as separate polylines between consecutive entries of
     * currentLatLangBeanArr. Points P0, P1, P2 give three polylines: the single point P0, then
     * P0–P1 and P1–P2. There is no catch here, so a non-numeric coordinate throws out of
     * onPostExecute after the earlier segments are drawn.
     */
    private void addLinesAtFirstTime() {
        LatLng first_lat_lang=null;
        if (googleMap != null) {
            // This local shadows the field of the same name, so the loop does not change the
            // current bus position.
            CurrentLatLangBean currentLatLangBean;
            if(currentLatLangBeanArr !=null && currentLatLangBeanArr.length >0) {

                for (int i = 0; i < currentLatLangBeanArr.length; i++) {
                    currentLatLangBean = currentLatLangBeanArr[i];
                    double lng = Double.parseDouble(currentLatLangBean.getCurrentLang());
                    double lat = Double.parseDouble(currentLatLangBean.getCurrentLat());
                    LatLng latLng=new LatLng(lat,lng);
                    System.out.println("first_time_lat_lang==="+first_lat_lang);
                    if (first_lat_lang == null) {
                        googleMap.addPolyline(new PolylineOptions().add(latLng)
                                .width(15).color(Color.parseColor("#073A8A")).geodesic(true));
                    } else {
                        googleMap.addPolyline(new PolylineOptions().add(first_lat_lang, latLng)
                                .width(15).color(Color.parseColor("#073A8A")).geodesic(true));
                    }
                    first_lat_lang=latLng;
                }
            }

        }
    }


    /**
     * Shows the marker title in a toast. Returning false lets the map's default handling still
     * centre on the marker and open its info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Log.i("GoogleMapActivity", "onMarkerClick");
        Toast.makeText(getApplicationContext(),
                "Marker Clicked: " + marker.getTitle(), Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    /**
     * Reports the position captured at drag start together with the end position. fromPosition
     * holds whatever the last drag start recorded.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        toPosition = marker.getPosition();
        Toast.makeText(getApplicationContext(),
                "Marker " + marker.getTitle() + " dragged from "
                        + fromPosition + " to " + toPosition, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        fromPosition = marker.getPosition();
        Log.d(getClass().getSimpleName(), "Drag start at: " + fromPosition);
    }

    /**
     * Reads the device position from GPSTracker and shows it in a toast when GPS is enabled;
     * otherwise asks GPSTracker to show its settings prompt. Nothing follows the "city=" label.
     */
    public void getLocationVal() {
        String stringLatitude, stringLongitude;
        GPSTracker gpsTracker = new GPSTracker(this);
        if (gpsTracker.isGPSEnabled) {
            stringLatitude = String.valueOf(gpsTracker.latitude);
            stringLongitude = String.valueOf(gpsTracker.longitude);
            Toast.makeText(getApplicationContext(), "stringLatitude=" + stringLatitude + "stringLongitude="
                    + stringLongitude + "city=", Toast.LENGTH_LONG).show();
        } else {
            gpsTracker.showSettingsAlert();
        }
    }

    /**
     * Moves the bus marker to currentLatLangBean and animates the camera to it at zoom 15, bearing
     * 90 and tilt 30. It needs mark to have been created by addMarkers. With a null bean or an
     * empty coordinate it changes nothing.
     */
    public void getBuscurrentStatus() {
        if(currentLatLangBean != null) {
            if(!currentLatLangBean.getCurrentLang().equals("") && !currentLatLangBean.getCurrentLat().equals("")
                    && !currentLatLangBean.getCurrentLang().equals(null) && !currentLatLangBean.getCurrentLat().equals(null) ) {
                double lng = Double.parseDouble(currentLatLangBean.getCurrentLang());
                double lat = Double.parseDouble(currentLatLangBean.getCurrentLat());
                System.out.println("lng=="+lng+"lat=="+lat);
                mark.setPosition((new LatLng(lat,lng)));
                CameraPosition cp = new CameraPosition.Builder().target((new LatLng(lat,lng))).zoom(15).bearing(90).tilt(30).build();
                CameraUpdateFactory.newLatLngZoom(mark.getPosition(),(float)15);
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cp));
            }else{
                System.out.println("hiiiiiiiiiiiiiii");
            }

        }
    }

    /**
     * Starts a loop on a new main-thread Handler that resets mark to currentLatLangBean every 10
     * ms; duration is 100000 ms, that is 100 seconds. The loop reposts itself only while
     * currentLatLangBean is non-null, so a null bean ends it.
     */
    public void markerAnimate() {
        duration = 1000*100;
        final Handler handler = new Handler();
        start = SystemClock.uptimeMillis();
        Projection proj = googleMap.getProjection();
        proj.toScreenLocation(mark.getPosition());
        startLatLng = SCHOOL_STOP;
        final Interpolator interpolator =  new LinearInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                interpolator.getInterpolation((float) elapsed / duration);

                if(currentLatLangBean != null) {
                    if(!currentLatLangBean.getCurrentLang().equals("") && !currentLatLangBean.getCurrentLat().equals("")
                            && !currentLatLangBean.getCurrentLang().equals(null) && !currentLatLangBean.getCurrentLat().equals(null) ) {
                        double lng = Double.parseDouble(currentLatLangBean.getCurrentLang());
                        double lat = Double.parseDouble(currentLatLangBean.getCurrentLat());
                        System.out.println("lng=="+lng+"lat=="+lat);
                        mark.setPosition(new LatLng(lat,lng));
                        handler.postDelayed(this, 10);
                    }else{
                        System.out.println("hiiiiiiiiiiiiiii");
                        handler.postDelayed(this, 10);
                    }
                }
            }
        });
    }


    /**
     * Stops the polling timer in trip mode so no further ticks post map updates. onDestroy cancels
     * it again, and a second cancel on a Timer has no effect.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(flag.equalsIgnoreCase("trip")){
            timer.cancel();
        }
        finish();
    }

    /**
     * Renders the custom marker layout, with the given bitmap in its profile image, into a new
     * ARGB_8888 bitmap. The view is measured with UNSPECIFIED specs so it takes its natural size,
     * then laid out at that size so the bitmap matches it exactly.
     */
    private Bitmap getMarkerBitmapFromView(Bitmap resId) {

        View customMarkerView = ((LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_custom_marker, null);
        ImageView markerImageView = (ImageView) customMarkerView.findViewById(R.id.profile_image);
        markerImageView.setImageBitmap(resId);
        customMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        customMarkerView.layout(0, 0, customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight());
        customMarkerView.buildDrawingCache();
        Bitmap returnedBitmap = Bitmap.createBitmap(customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable drawable = customMarkerView.getBackground();
        if (drawable != null)
            drawable.draw(canvas);
        customMarkerView.draw(canvas);
        return returnedBitmap;
    }
    /**
     * Cancels the timer however the screen closes, including through the toolbar up button, which
     * calls finish without touching the timer.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The toolbar up arrow finishes the screen; any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean itemToReturn = false;

        // Handle item selection
        if (item.getItemId() == android.R.id.home) { // the back button on the
            // top-left
            finish();
            itemToReturn = true;
        } else {
            itemToReturn = super.onOptionsItemSelected(item);
        }
        return itemToReturn;
    }

    /**
     * Initial trip load: fetches the full travel array once, then places markers and draws the
     * recorded path on the UI thread.
     */
    public class drawLineAsynchTask extends AsyncTask<Void, Void, String> {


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
            // On success currentLatLangBean is set, so this addMarkers call adds the bus marker
            // and assigns mark, which the polling ticks then move.
            if (result.equals("success")) {

                addMarkers();
                if(currentLatLangBeanArr!= null && currentLatLangBeanArr.length > 0)
                    addLinesAtFirstTime();
                else
                    Toast.makeText(VehicleLocationRoot.this, "No information available for the route ", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(VehicleLocationRoot.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Runs on the background thread. It builds the trip detail URL from route_id and
         * vehicle_trableid, issues a GET, and parses "travel_array" into both the latest position
         * and the full history. Any failure returns "fail", including a status of 300 or above,
         * which BasicResponseHandler turns into an exception. A field keeps its previous value
         * when the request or parsing fails before it is assigned.
         */
        public String fetchData() {
            SchoolManagerDBhandler schoolManagerDBhandler = new SchoolManagerDBhandler(VehicleLocationRoot.this);
            schoolManagerDBhandler.fetchFromTransportDetailInfoTable();
            schoolManagerDBhandler.fetchFromTransportDetailInfoTable();
            schoolManagerDBhandler.fetchStudentInfo();

            String SetServerString = "";
            String URL = ServerData.serverUrl + "/mobapps/transport/routetripdetail?route_id="+route_id+"&vehicle_travel_id="+vehicle_trableid;
            try {
                HttpClient Client = new DefaultHttpClient();
                HttpGet httpget = new HttpGet(URL);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                SetServerString = Client.execute(httpget, responseHandler);
                JSONObject MainJsonData = new JSONObject(SetServerString);
                JSONArray JSONArrayTravleArr = MainJsonData.getJSONArray("travel_array");
                currentLatLangBean = UtilityMethods.initializeBusRoute(JSONArrayTravleArr);

                currentLatLangBeanArr=UtilityMethods.initializeBusRouteArr(JSONArrayTravleArr);	//array of travel bean

                return "success";
            } catch (Exception e) {
                e.printStackTrace();
                return "fail";
            }
        }
    }


    /**
     * Per-tick refresh: repeats the trip detail request but updates only currentLatLangBean.
     * Nothing is drawn here; the next timer tick consumes the new value. Tasks started with
     * execute() run one after another on AsyncTask's default serial executor, so a slow request
     * delays later ones instead of overlapping them.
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
            // Only failures are reported; a success is silent because the drawing happens on the
            // next tick.
            if (!result.equals("success")) {
                Toast.makeText(VehicleLocationRoot.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
            }
        }


        /**
         * Same request and parsing as the initial load, without the history array. On failure the
         * previous position is kept and the next tick uses it again.
         */
        public String fetchData() {
            String SetServerString = "";
            String URL =  ServerData.serverUrl +"/mobapps/transport/routetripdetail?route_id="+route_id+"&vehicle_travel_id="+vehicle_trableid;
            try {
                HttpClient Client = new DefaultHttpClient();
                HttpGet httpget = new HttpGet(URL);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                SetServerString = Client.execute(httpget, responseHandler);
                JSONObject MainJsonData = new JSONObject(SetServerString);
                JSONArray JSONArrayTravleArr = MainJsonData.getJSONArray("travel_array");
                currentLatLangBean = UtilityMethods.initializeBusRoute(JSONArrayTravleArr);

                return "success";

            } catch (Exception e) {
                e.printStackTrace();
                return "fail";
            }
        }
    }

}
