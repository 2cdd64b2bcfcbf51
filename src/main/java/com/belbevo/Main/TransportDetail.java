/*
 * Shows a student's transport details from the local database under three icon tabs (bus stop,
 * driver and conductor, bus incharge), plus an icon that opens a bus tracking page in a browser.
 * onCreate inflates the layout, wires the toolbar and titles, then assigns the four icon fields
 * that every tab listener touches. Each tab listener swaps every icon's drawable so only the
 * chosen one shows its highlighted image, then calls setData with a fixed label. setData reads the
 * transport record again, builds a one-row adapter view for that label and puts it in place of
 * whatever mainlayout showed before. It then reloads the student photo.
 */
package com.belbevo.Main;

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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbevo.adapters.CustomTranspoartListAdapter;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.ThemeDataBean;
import com.belbevo.beanclasses.TransportDetailBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;

public class TransportDetail extends AppCompatActivity implements View.OnTouchListener {
	// initializing button
	Button buttonBack;

	// imageview for company logo
	ImageView imageViewLogo;

	// Textview for page title
	TextView pagetitle;

	// LinearLayout for tittle
	LinearLayout headerlayout;

	// ImageView showStudentImage
	ImageView imgStuTop;

	// LinearLayout
	LinearLayout mainlayout;

	// Button bus_stop
	Button bus_stop;

	// Button driver_cond
	Button driver_cond;

	// Button incharg
	Button incharg;

	// Button bus_traking
	Button bus_traking;

	// SchoolManagerDBhandler
	SchoolManagerDBhandler dBhandler;

	/**
	 * Replaced with a new adapter on every setData call; only the view it returns is kept on
	 * screen.
	 */
	CustomTranspoartListAdapter cutomtransportDetail;

    /**
     * Assigned once in onCreate and shared by all tab listeners, each of which resets the images
     * of the others.
     */
    ImageView stop, driver, incharge, bustracking;

	// CheckUserDBhandler class instance
	CheckUserDBhandler checkUserType;

	String tempStr;

	// initializing RelativeLayout
	RelativeLayout container1, container;

	ImageView img4;

	ImageView imgStudent;

	// Define object of ThemeDataBean class
	ThemeDataBean themeDataBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since a window feature cannot be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		checkUserType = new CheckUserDBhandler(getApplicationContext());

		// initializing object
		themeDataBean = new ThemeDataBean();
		// checking theme value
		themeDataBean = checkUserType.fetchThemeValue();

		// Every theme shows this layout (the tree has none other for this screen), so the icon views
		// are always assigned before the listeners below.
		setContentView(R.layout.activity_transport_light);

		View includedLayout = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) includedLayout.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		TextView myTitle = (TextView) includedLayout.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(myTitle, TransportDetail.this);

		Bundle tit = getIntent().getExtras();
		if (tit != null) {
			myTitle.setText(tit.getString("titlevalue", "Transport"));
		} else {
			myTitle.setText("Transport");
		}

		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Two containers hold separate sets of icons; the one made visible below is the one whose
		// icons get assigned, so the listeners act on the icons the user can see.
		container1 = (RelativeLayout) findViewById(R.id.container1);
		container = (RelativeLayout) findViewById(R.id.container);

		if ("schoola".equalsIgnoreCase("schoolb")) {
			container.setVisibility(View.VISIBLE);
			container1.setVisibility(View.GONE);

			stop = (ImageView) findViewById(R.id.stop1);
			driver = (ImageView) findViewById(R.id.driver1);
			incharge = (ImageView) findViewById(R.id.incharge1);
			bustracking = (ImageView) findViewById(R.id.bustracking1);

		} else {
			container.setVisibility(View.GONE);
			container1.setVisibility(View.VISIBLE);

			stop = (ImageView) findViewById(R.id.stop);
			driver = (ImageView) findViewById(R.id.driver);
			incharge = (ImageView) findViewById(R.id.incharge);
			bustracking = (ImageView) findViewById(R.id.bustracking);
		}

		buttonBack = (Button) findViewById(R.id.Back);
		imageViewLogo = (ImageView) findViewById(R.id.comp_logo);

		// student photo
		imgStuTop = (ImageView) findViewById(R.id.stu_img);
		mainlayout = (LinearLayout) findViewById(R.id.show_detail);

		pagetitle = (TextView) findViewById(R.id.pagetitle);
        // The title font is applied before the text is set; without extras the page title keeps
        // its layout text.
        UtilityMethods.textFontsTitle(pagetitle, TransportDetail.this);
		headerlayout = (LinearLayout) findViewById(R.id.l2);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			pagetitle.setText(extras.getString("titlevalue", "Transport"));
		}

		// click on bus stop button
		stop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The drawables ending in "1" mark the selected tab; each tab listener sets all
				// four images so no earlier highlight remains.
				stop.setImageResource(R.drawable.busicon1);
				driver.setImageResource(R.drawable.driver);
				incharge.setImageResource(R.drawable.incharge);
				bustracking.setImageResource(R.drawable.bustraking);
				// The label must match one of the strings setData compares against, ignoring case,
				// or no panel is drawn.
				setData("Bus Stop Details");
			}
		});

		// click on driver button
		driver.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				stop.setImageResource(R.drawable.busicon);
				driver.setImageResource(R.drawable.driver1);
				incharge.setImageResource(R.drawable.incharge);
				bustracking.setImageResource(R.drawable.bustraking);
				setData("Driver & Conductor Details");
			}
		});

		// click on incharg button
		incharge.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				stop.setImageResource(R.drawable.busicon);
				driver.setImageResource(R.drawable.driver);
				incharge.setImageResource(R.drawable.incharge1);
				bustracking.setImageResource(R.drawable.bustraking);
				setData("Bus Incharge Detail");
			}
		});

		// click in bus traking
		bustracking.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tracking opens a fixed address in an external browser rather than a tab, so the
				// tab icons and the panel stay as they were.
				String school_gps_track_url = "http://bustracking.example";
				Uri resulturi = Uri
						.parse(school_gps_track_url);
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW,
						resulturi);
				startActivity(intentLaunchBrowser);
			}
		});

		// Opens on the bus stop tab, with the stop, driver and incharge icons in the same state
		// the stop listener leaves them.
		setData("Bus Stop Details");
		stop.setImageResource(R.drawable.busicon1);
		driver.setImageResource(R.drawable.driver);
		incharge.setImageResource(R.drawable.incharge);

		// onTouch returns false, so the touch colour is applied without consuming the event and
		// the click listener below still fires.
		buttonBack.setOnTouchListener(this);
		buttonBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			}
		});

		// The logo opens a fixed web address in an external browser.
		imageViewLogo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = "http://www.schoolapp.example/";
				Uri uri = Uri.parse(url);
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentLaunchBrowser);

			}
		});

	}

	/**
	 * Returns true without adding items, so the menu has nothing in it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		finish();
	}

	/**
	 * Each call opens a new handler and reads the whole transport record afresh, so a tab shows
	 * the values stored at the time it is tapped.
	 */
	public void setData(String detail) {
		try {
			dBhandler = new SchoolManagerDBhandler(TransportDetail.this);
            TransportDetailBean infoBean = new TransportDetailBean();
			infoBean = dBhandler.fetchFromTransportDetailInfoTable();

			// The three checks are separate ifs on exact labels; any other string adds no panel,
			// but the photo is still reloaded.
			if (detail.equalsIgnoreCase("Bus Stop Details")) {
				String bus_stop_value1 = infoBean.getPickupRoute();
				String bus_stop_value2 = infoBean.getPickupStop();
				String bus_stop_value3 = infoBean.getDropRoute();
				String bus_stop_value4 = infoBean.getDropStop();
				String bus_stop_value5 = infoBean.getPickuptime();
				String bus_stop_value6 = infoBean.getDroptime();
				String bus_stop_value7 = infoBean.getSeateno();
				String bus_stop_value8 = infoBean.getRemarks();

				// The adapter takes eight value slots, and this tab fills all of them: pickup
				// route and stop, drop route and stop, pickup and drop times, seat number and
				// remarks.
				cutomtransportDetail = new CustomTranspoartListAdapter(
						TransportDetail.this, detail, bus_stop_value1,
						bus_stop_value2, bus_stop_value3, bus_stop_value4,
						bus_stop_value5, bus_stop_value6, bus_stop_value7,
						bus_stop_value8);
				// Only one row view is built and mainlayout is cleared first, so after each call
				// that succeeds exactly one panel is showing.
				View childView = cutomtransportDetail.getView(1, null, null);
				mainlayout.removeAllViews();
				mainlayout.addView(childView);
			}

			if (detail.equalsIgnoreCase("Driver & Conductor Details")) {
				String infoBeanvalue1 = infoBean.getDriverNamae();
				String infoBeanvalue2 = infoBean.getDriverContactNo();
				String infoBeanvalue3 = infoBean.getConductorName();
				String infoBeanvalue4 = infoBean.getConductorContactNo();
				// This tab has four values, so the last four slots are passed as empty strings.
				String infoBeanvalue5 = "";
				String infoBeanvalue6 = "";
				String infoBeanvalue7 = "";
				String infoBeanvalue8 = "";

				cutomtransportDetail = new CustomTranspoartListAdapter(
						TransportDetail.this, detail, infoBeanvalue1,
						infoBeanvalue2, infoBeanvalue3, infoBeanvalue4,
						infoBeanvalue5, infoBeanvalue6, infoBeanvalue7,
						infoBeanvalue8);
				View childView = cutomtransportDetail.getView(1, null, null);
				mainlayout.removeAllViews();
				mainlayout.addView(childView);

			}
			if (detail.equalsIgnoreCase("Bus Incharge Detail")) {
				String infoBeanvalue1 = infoBean.getFirstInchargeName();
				String infoBeanvalue2 = infoBean.getFirstInchargeContactNo();
				String infoBeanvalue3 = infoBean.getSecondInchargeName();
				String infoBeanvalue4 = infoBean.getSecondInchargeContactNo();
				// Same four-value layout as the driver tab: first and second incharge name and
				// contact number.
				String infoBeanvalue5 = "";
				String infoBeanvalue6 = "";
				String infoBeanvalue7 = "";
				String infoBeanvalue8 = "";
				cutomtransportDetail = new CustomTranspoartListAdapter(
						TransportDetail.this, detail, infoBeanvalue1,
						infoBeanvalue2, infoBeanvalue3, infoBeanvalue4,
						infoBeanvalue5, infoBeanvalue6, infoBeanvalue7,
						infoBeanvalue8);
				View childView = cutomtransportDetail.getView(1, null, null);
				mainlayout.removeAllViews();
				mainlayout.addView(childView);
			}

			// The photo is read from storage on every call, so each tab switch reloads it.
			Bitmap m2 = UtilityMethods.readFileFromMemory(TransportDetail.this);
			imgStuTop.setImageBitmap(m2);

		} catch (Exception e) {
			// Any exception from the database read or view building is printed and dropped;
			// whatever mainlayout held at that point stays on screen.
			e.printStackTrace();
		}
	}

	/**
	 * Returns the first whitespace-separated word, or "***" for null, empty or "***" input; "Bus
	 * 12" gives "Bus".
	 */
	public String splitString(String get_info) {
		if (get_info == null || get_info.equals("") || get_info.equals("***")) {
			get_info = "***";

		} else {
			get_info.split("\\s+");
			get_info = get_info.split("\\s+")[0];
		}
		return get_info;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		UtilityMethods.setViewTouchedCOlor(motionEvent, view, TransportDetail.this);
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow enabled in onCreate closes the screen.
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
