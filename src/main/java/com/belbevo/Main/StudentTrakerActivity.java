/*
 * Shows a live map of a school bus: markers for locally stored stops, a marker for the bus's
 * latest position, and the route it has driven, refreshed every 20 seconds. onCreate starts a
 * Timer whose task moves onto the main thread through a Handler, moves the bus marker and camera,
 * extends the route by one segment, then starts a background fetch that replaces
 * currentLatLangBean for the next tick. A separate one-off start-up fetch loads both the latest
 * position and the full route array, after which markers are re-added and the whole route is
 * drawn. currentLatLangBean, mark and LINE_LAT_LANG are shared by these steps, and the back
 * button, home item, back press and onDestroy all cancel the timer.
 */
package com.belbevo.Main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.CurrentLatLangBean;
import com.belbevo.beanclasses.StopLatLang;
import com.belbevo.beanclasses.StudentInfoBean;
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

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class StudentTrakerActivity extends AppCompatActivity implements GoogleMap.OnMarkerClickListener,GoogleMap.OnMarkerDragListener {

	private GoogleMap googleMap;
	/**
	 * Static, so the value outlives this activity instance; written only by the drag callbacks and
	 * read only for the drag-end message.
	 */
	private static LatLng fromPosition = null;
	private static LatLng toPosition = null;
	/**
	 * Last point drawn by addLines(); each refresh joins the new position to it, so the live route
	 * grows one segment per timer tick. Null until the first refresh with usable coordinates.
	 */
	private LatLng LINE_LAT_LANG = null;
	private LatLng CURRENT_POS = null;
	/**
	 * Reused for every stop in addMarkers(), so after the loop it holds the last stop in the
	 * array, which markerAnimate() takes as its start.
	 */
	private LatLng SCHOOL_STOP = null;
	/**
	 * Latest bus position. Both fetch tasks write it on worker threads, and the main thread reads
	 * it in the timer runnable, addMarkers() and addLines().
	 */
	CurrentLatLangBean currentLatLangBean;
	/**
	 * Whole route from the start-up fetch only; the periodic refresh never replaces it.
	 */
	CurrentLatLangBean [] currentLatLangBeanArr;
	Marker mark;
	LatLng startLatLng;
	long start ,duration;
	Timer timer;

	Button buttonBack;
	ImageView imageViewStu;
	TextView pagetitle;
	LinearLayout headerlayout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView(), because Android rejects window feature requests
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bustrakermap_activity);

		View toolbarinclude=findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title,StudentTrakerActivity.this);
		Bundle b=getIntent().getExtras();
		if (b != null) {
			toolbar_title.setText(b.getString("titlevalue","Vehicle Tracking"));
		}
		else
		{
			toolbar_title.setText("Vehicle Tracking");
		}
		// Blank because the custom toolbar_title TextView shows the title instead.
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		buttonBack=(Button)findViewById(R.id.Back);
		imageViewStu=(ImageView)findViewById(R.id.stu_img);
		pagetitle=(TextView)findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle,StudentTrakerActivity.this);
		headerlayout=(LinearLayout)findViewById(R.id.l2);
		if (b != null) {
			pagetitle.setText(b.getString("titlevalue","Vehicle Tracking"));
		}

		// The first tick is scheduled with zero delay, but it posts to a main-thread Handler, so
		// it runs only after onCreate returns, when addGoogleMap() has already set googleMap.
		callAsynchronousTask();
		addGoogleMap();
		// currentLatLangBean is still null here, so only the stored stops are drawn;
		// drawLineAsynchTask calls addMarkers() again after its fetch.
		addMarkers();

		if (UtilityMethods._f_chk_internet_conn(StudentTrakerActivity.this)) {

			new drawLineAsynchTask().execute();

		}
		else {
			Toast.makeText(StudentTrakerActivity.this, "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
		}

		// Student picture read from device storage; the same image is reused for the student's
		// stop marker.
		Bitmap bitmap=UtilityMethods.readFileFromMemory(StudentTrakerActivity.this);
		imageViewStu.setImageBitmap(bitmap);

		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Stops further ticks before leaving; onDestroy cancels again, and a second cancel
				// on a Timer has no effect.
				timer.cancel();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});

	}

   //---------이 메서드는 마커 등을 추가하기전에 맵이 인스턴스화했는지 확인합니다----------

	private void addGoogleMap() {
		if (googleMap == null) {

			// Runs only once; the listeners set here send marker clicks and drags to this
			// activity's callbacks.
			googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
			googleMap.setOnMarkerClickListener(this);
			googleMap.setOnMarkerDragListener(this);
		}
	}
	//-----------setup markers

	private void addMarkers() {

		if (googleMap != null) {
			Bitmap school_thumbnail = null;





			SchoolManagerDBhandler dBhandler=new SchoolManagerDBhandler(StudentTrakerActivity.this);
			// Stops stored locally, each with a key, label, coordinates and time.
			StopLatLang stopLatLangArr[]=dBhandler.fetchFromStopLatLangTable();


			try {
				// The bus marker is only added once currentLatLangBean has been fetched. On the
				// first call from onCreate it is still null, so mark stays null until a
				// position has been fetched.
				if (currentLatLangBean != null) {
					// Both coordinate strings must be non-empty; they are parsed as decimal
					// degrees, longitude first. A parse failure jumps to the catch below, which
					// also skips every stop marker.
					if (!currentLatLangBean.getCurrentLang().equals("") && !currentLatLangBean.getCurrentLat().equals("") && ! currentLatLangBean.getCurrentLang().equals(null) && ! currentLatLangBean.getCurrentLat().equals(null)) {
						double lng = Double.parseDouble(currentLatLangBean.getCurrentLang());
						double lat = Double.parseDouble(currentLatLangBean.getCurrentLat());

						CURRENT_POS = new LatLng(lat, lng);
						mark = googleMap.addMarker(new MarkerOptions().position(CURRENT_POS).title("School Bus").icon(BitmapDescriptorFactory.fromResource(R.drawable.tracking_icon)));
					}
					else {
						Toast.makeText(StudentTrakerActivity.this, "Current lat and lng is null",Toast.LENGTH_LONG).show();
					}
				}



				// A null or empty array leaves the map with only the bus marker, if any.
				if(stopLatLangArr!=null && stopLatLangArr.length > 0)
				{
					StopLatLang stopLatLang=new StopLatLang();
					for(int i=0; i<stopLatLangArr.length; i++)
					{
						stopLatLang=stopLatLangArr[i];

						double school_lng = Double.parseDouble(stopLatLang.getStop_lang());
						double school_lat = Double.parseDouble(stopLatLang.getStop_lat());
						SCHOOL_STOP = new LatLng(school_lat, school_lng);

						// The key, ignoring case, picks the icon: "student_stop" gets the student
						// photo and centres the camera at zoom 13, "school" gets the logo, any
						// other key gets the flag icon.
						if (stopLatLang.getKey().equalsIgnoreCase("student_stop")) {

							   Bitmap thumbnail=UtilityMethods.readFileFromMemory(StudentTrakerActivity.this);

								googleMap.addMarker(new MarkerOptions().position(SCHOOL_STOP).title(stopLatLang.getLabel()).snippet("ETA : " + stopLatLang.getStop_time()).icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(thumbnail))));
								// With several student_stop entries, the camera ends on the last
								// one.
								googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(SCHOOL_STOP, 13));
						}
						else if (stopLatLang.getKey().equalsIgnoreCase("school")) {
						  school_thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.logo_notify);

							// A time that is empty or the literal text "null" drops the ETA
							// snippet, so a stop with time "null" shows only its label.
							if(!stopLatLang.getStop_time().equalsIgnoreCase("") && !stopLatLang.getStop_time().equalsIgnoreCase("null"))
							{
								googleMap.addMarker(new MarkerOptions().position(SCHOOL_STOP).title(stopLatLang.getLabel()).snippet("ETA : " + stopLatLang.getStop_time()).icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(school_thumbnail))));
							}
							else
							{
								googleMap.addMarker(new MarkerOptions().position(SCHOOL_STOP).title(stopLatLang.getLabel()).icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(school_thumbnail))));
							}
						}
						else
						{
							// Other stops always get an ETA snippet, even when the time is empty.
							googleMap.addMarker(new MarkerOptions().position(SCHOOL_STOP).title(stopLatLang.getLabel()).snippet("ETA : " + stopLatLang.getStop_time()).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_flsg)));
						}
					}
				}


			}
			catch (Exception e) {
			}

		}
	}

	/**
	 * Extends the live route from the previous refresh's position to the current one. It runs
	 * every tick, so an unchanged position adds a zero-length segment.
	 */
	private void addLines() {
		if (googleMap != null) {

			if (currentLatLangBean != null) {
				if (!currentLatLangBean.getCurrentLang().equals("") && !currentLatLangBean.getCurrentLat().equals("")) {
					double lng = Double.parseDouble(currentLatLangBean.getCurrentLang());
					double lat = Double.parseDouble(currentLatLangBean.getCurrentLat());

					LatLng latLng = new LatLng(lat, lng);
					System.out.println("LINE_LAT_LANG===" + LINE_LAT_LANG);

									if (LINE_LAT_LANG == null) {
										// A one-point polyline draws no visible segment; it only
										// seeds LINE_LAT_LANG for the next tick.
										googleMap.addPolyline(new PolylineOptions().add(latLng).width(15).color(Color.parseColor("#073A8A")).geodesic(true));
									} else {
										googleMap.addPolyline(new PolylineOptions().add(latLng, LINE_LAT_LANG).width(15).color(Color.parseColor("#073A8A")).geodesic(true));
									}
									LINE_LAT_LANG = latLng;


				}  else {
					System.out.println("hiiiiiiiiiiiiiii");
				}
			}

		}
	}

	/**
	 * Draws the whole route fetched at start-up as consecutive two-point segments, in array order.
	 * Entries with an empty lat or lng are skipped.
	 */
	private void addLinesAtFirstTime()
	{

		if (googleMap!= null && currentLatLangBeanArr != null && currentLatLangBeanArr.length > 0) {

			LatLng first_time_lat_lang=null;;

							// Example: entries A, empty, B, C give polylines [A], [A,B], [B,C].
							// The skipped entry leaves first_time_lat_lang unchanged, so the line
							// bridges the gap.
							for(int i=0;i<currentLatLangBeanArr.length;i++)
							{

								CurrentLatLangBean currentLatLangBean = currentLatLangBeanArr[i];
								if (currentLatLangBean.getCurrentLang().equals("") || currentLatLangBean.getCurrentLat().equals(""))
									continue;

								double lng = Double.parseDouble(currentLatLangBean.getCurrentLang());
								double lat = Double.parseDouble(currentLatLangBean.getCurrentLat());

								LatLng latLng = new LatLng(lat, lng);
								System.out.println("first_time_lat_lang===" + first_time_lat_lang);

								if (first_time_lat_lang == null) {
									googleMap.addPolyline(new PolylineOptions().add(latLng).width(15).color(Color.parseColor("#073A8A")).geodesic(true));
								} else {
									googleMap.addPolyline(new PolylineOptions().add(first_time_lat_lang, latLng).width(15).color(Color.parseColor("#073A8A")).geodesic(true));
								}
								first_time_lat_lang = latLng;
							}


		}

	}

	@Override
	public boolean onMarkerClick(final Marker marker) {
		Log.i("GoogleMapActivity", "onMarkerClick");
		Toast.makeText(getApplicationContext(), "Marker Clicked: " + marker.getTitle(), Toast.LENGTH_LONG).show();
		// Returning false keeps the map's default click behaviour, which centres on the marker and
		// opens its info window, after the toast.
		return false;
	}

	@Override
	public void onMarkerDrag(Marker arg0) {

		//do nothing
		//this must be overriden, for the sake of the interface
	}

	@Override
	public void onMarkerDragEnd(final Marker marker) {

		toPosition = marker.getPosition();
		Toast.makeText(getApplicationContext(), "Marker " + marker.getTitle()+" dragged from "+fromPosition+" to "+toPosition, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onMarkerDragStart(Marker marker) {

		fromPosition = marker.getPosition();
		Log.d(this.getClass().getSimpleName(),"Drag start at: "+fromPosition);
	}

    	/**
    	 * Reads the device's own GPS position and only shows it in a toast, with city always
    	 * empty; when GPS is off it shows the tracker's settings prompt instead.
    	 */
    	public void getLocationVal() {

		GPSTracker gpsTracker=new GPSTracker(StudentTrakerActivity.this);

		if (gpsTracker.isGPSEnabled) {
			String stringLatitude = String.valueOf(gpsTracker.latitude);
			String stringLongitude = String.valueOf(gpsTracker.longitude);
			String city = "";

			Toast.makeText(getApplicationContext(), "stringLatitude=" + stringLatitude + "stringLongitude=" + stringLongitude + "city=" + city, Toast.LENGTH_LONG).show();
		}
		else {
			gpsTracker.showSettingsAlert();
		}
	}


	/**
	 * Posts a runnable that, every 10 ms, moves mark to currentLatLangBean's coordinates and
	 * reposts itself while the bean is non-null. It needs mark to be set already, since
	 * mark.getPosition() is read first.
	 */
	public void markerAnimate() {

		duration = 100000;
		final Handler handler = new Handler();
		 start = SystemClock.uptimeMillis();
		Projection proj = googleMap.getProjection();
		proj.toScreenLocation(mark.getPosition());
		// SCHOOL_STOP holds the last stop placed by addMarkers(), or null if none was placed.
		startLatLng = SCHOOL_STOP;
		final Interpolator interpolator = new LinearInterpolator();

		handler.post(new Runnable() {
			@Override
			public void run() {
				long elapsed = SystemClock.uptimeMillis() - start;
				interpolator.getInterpolation((float) elapsed / duration);

				if (currentLatLangBean != null) {
					if (!currentLatLangBean.getCurrentLang().equals("") && !currentLatLangBean.getCurrentLat().equals("") && ! currentLatLangBean.getCurrentLang().equals(null) && ! currentLatLangBean.getCurrentLat().equals(null)) {
						double lng = Double.parseDouble(currentLatLangBean.getCurrentLang());
						double lat = Double.parseDouble(currentLatLangBean.getCurrentLat());
						System.out.println("lng==" + lng + "lat==" + lat);
						mark.setPosition(new LatLng(lat, lng));
						handler.postDelayed(this, 10);
					} else {
						System.out.println("hiiiiiiiiiiiiiii");
                        handler.postDelayed(this, 10);
					}
				}

			}
		});
	}


	/**
	 * Puts the bus marker at the latest fetched position, creating it if needed, and animates the
	 * camera there at zoom 15, bearing 90 and tilt 30. Each tick runs this before starting its own
	 * fetch, so it shows the previous fetch's data, up to one 20-second interval old.
	 */
	public void getBuscurrentStatus()
	{
		if (currentLatLangBean!=null) {
			if (!currentLatLangBean.getCurrentLang().equals("") && !currentLatLangBean.getCurrentLat().equals("") && ! currentLatLangBean.getCurrentLang().equals(null) && ! currentLatLangBean.getCurrentLat().equals(null)) {
				double lng = Double.parseDouble(currentLatLangBean.getCurrentLang());
				double lat = Double.parseDouble(currentLatLangBean.getCurrentLat());
				System.out.println("lng==" + lng + "lat==" + lat);
				// mark is set by addMarkers() once a position is known. If the first fetch
				// failed but a later refresh succeeded, the marker is created here instead.
				if (mark == null) {
					mark = googleMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).title("School Bus").icon(BitmapDescriptorFactory.fromResource(R.drawable.tracking_icon)));
				} else {
					mark.setPosition(new LatLng(lat, lng));
				}

				CameraPosition cp = new CameraPosition.Builder().target( new LatLng(lat, lng)).zoom( 15 ).bearing(90).tilt(30).build();

				CameraUpdateFactory.newLatLngZoom(mark.getPosition(),15);

				googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cp));
			} else {
				System.out.println("hiiiiiiiiiiiiiii");
			}
		}


	}

	/**
	 * Timer tasks run on a background thread, so each tick posts its work to this Handler. The
	 * Handler is created on the main thread because onCreate calls this method, and the map and
	 * toasts must be touched there.
	 */
	public void callAsynchronousTask() {
		final Handler handler = new Handler();
		timer = new Timer();
		TimerTask doAsynchronousTask = new TimerTask()
		{
			@Override
			public void run() {

				handler.post(new Runnable() {
					public void run()
					{
						try
						{
							if (UtilityMethods._f_chk_internet_conn(getApplicationContext())) {

								// Order matters: the marker and line use the value left by the
								// previous fetch, and the fetch started next supplies the value
								// for the following tick.
								getBuscurrentStatus();
								addLines();
								new updateBusStatusAsynchTask().execute();
							} else {
								Toast.makeText(StudentTrakerActivity.this, "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
							}

						} catch (Exception e) {
						}
					}
				});
			}
		};

		// First run right away, then 20000 ms after each run starts.
		timer.schedule(doAsynchronousTask, 0, 20000);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Stops the refresh timer so no later tick posts map updates for a finished activity.
		timer.cancel();
		finish();
	}

	@Override
	protected void onDestroy() {
		// Covers every other way out; timer stays null only if onCreate stopped before
		// callAsynchronousTask().
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
	/**
	 * Turns a bitmap into a marker icon: it inflates the custom marker layout with the image,
	 * measures it with UNSPECIFIED specs to its natural size, lays it out at that size and draws
	 * it onto a new ARGB_8888 bitmap of the same dimensions.
	 */
	private Bitmap getMarkerBitmapFromView(Bitmap resId) {

		View customMarkerView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_custom_marker, null);
		ImageView markerImageView = (ImageView) customMarkerView.findViewById(R.id.profile_image);
		markerImageView.setImageBitmap(resId);
		customMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		customMarkerView.layout(0, 0, customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight());
		customMarkerView.buildDrawingCache();
		Bitmap returnedBitmap = Bitmap.createBitmap(customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
		Drawable drawable = customMarkerView.getBackground();
		// The background is drawn first so the view's content lands on top of it.
		if (drawable != null)
			drawable.draw(canvas);
		customMarkerView.draw(canvas);
		return returnedBitmap;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The up arrow enabled in onCreate; it cancels the timer and closes, like the back button.
		if (id == android.R.id.home) {
			timer.cancel();
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * One-off start-up load: fetchData() runs on a worker thread and fills both the latest
	 * position and the full route, then onPostExecute, back on the main thread, redraws the
	 * markers and the whole route.
	 */
	public class drawLineAsynchTask  extends AsyncTask<Void, Void, String> {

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

			// fetchData() returns only "success" or "fail".
			if (result.equals("success")) {

				addMarkers();
				// With an empty route the markers are still added; only the line is skipped, with
				// a toast.
				if(currentLatLangBeanArr!=null && currentLatLangBeanArr.length > 0)
				addLinesAtFirstTime();
				else
					Toast.makeText(StudentTrakerActivity.this,"No information available for the route ",Toast.LENGTH_LONG).show();

			} else {
				Toast.makeText(StudentTrakerActivity.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}


		public String fetchData() {
			String s = "";
			SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(StudentTrakerActivity.this);
			dBhandler.fetchFromTransportDetailInfoTable();
			dBhandler.fetchFromTransportDetailInfoTable();
			// The stored student's profile id picks which route the server returns.
			StudentInfoBean studentInfoBean = dBhandler.fetchStudentInfo();

			String URL = ServerData.serverUrl+"/mobapps/transport/routetripdatacurrent?studentprofileid=" + studentInfoBean.getStudentprofileid();



			String SetServerString;
			try {

				HttpClient Client = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(URL);

				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body as a string and throws for status 300 or
				// above, which ends in the catch as "fail".
				SetServerString = Client.execute(httpget, responseHandler);

				JSONObject jsonResponse = new JSONObject(SetServerString);
				// The body must be a JSON object with a "travel_array" array; otherwise a
				// JSONException leads to "fail" and neither field changes.
				JSONArray JSONArrayTravleArr = jsonResponse.getJSONArray("travel_array");


				// Both fields are written here on the worker thread and read later on the main
				// thread.
				currentLatLangBean = UtilityMethods.initializeBusRoute(JSONArrayTravleArr);
				currentLatLangBeanArr=UtilityMethods.initializeBusRouteArr(JSONArrayTravleArr);
				s = "success";
			} catch (Exception e) {
				e.printStackTrace();
				s = "fail";

			}
			return s;
		}
	}


	/**
	 * Per-tick refresh started by the timer. It calls the same endpoint but replaces only
	 * currentLatLangBean; on success it draws nothing, and the next tick shows the new value.
	 */
	public class updateBusStatusAsynchTask  extends AsyncTask<Void, Void, String> {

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

			// Only failures are reported, so a lasting outage shows this toast on every 20-second
			// tick.
			if (!result.equals("success")) {
				Toast.makeText(StudentTrakerActivity.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}


		public String fetchData() {
			String s = "";
			SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(StudentTrakerActivity.this);
			dBhandler.fetchFromTransportDetailInfoTable();
			dBhandler.fetchFromTransportDetailInfoTable();
			StudentInfoBean studentInfoBean = dBhandler.fetchStudentInfo();

			String URL = ServerData.serverUrl+"/mobapps/transport/routetripdatacurrent?studentprofileid=" + studentInfoBean.getStudentprofileid();

			String SetServerString;
			try {
				HttpClient Client = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				SetServerString = Client.execute(httpget, responseHandler);

				JSONObject jsonResponse = new JSONObject(SetServerString);
				JSONArray JSONArrayTravleArr = jsonResponse.getJSONArray("travel_array");
				currentLatLangBean = UtilityMethods.initializeBusRoute(JSONArrayTravleArr);
				s = "success";
			} catch (Exception e) {
				e.printStackTrace();
				s = "fail";

			}
			return s;
		}
	}
}
