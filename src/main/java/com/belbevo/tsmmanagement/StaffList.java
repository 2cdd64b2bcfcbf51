/*
 * Shows the staff records held in the local database as a tappable list, with the toolbar title
 * taken from the "titlevalue" extra when one is sent. onCreate wires the views and calls
 * fetchStaffListData, which copies each StaffInfoBean's name, id, designation and image path into
 * four parallel arrays and hands them to the list adapter. A tap reads empIdArr at the tapped
 * position, so the arrays must stay aligned with the adapter rows. That id opens StaffProfile, but
 * only when a connection check passes. An empty table hides the list and shows the message view
 * instead.
 */
package com.belbevo.tsmmanagement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adaptersmanagement.CustomStaffListAdapter;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.StaffInfoBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

public class StaffList extends AppCompatActivity implements View.OnTouchListener {

	ListView listViewMsg;

	ImageView adminImag, buttonCommunicate;

	TSMDBManagerManagent schoolManagerDBhandler;

	LinearLayout layoutList, headerlayout;

	/**
	 * Parallel arrays filled by fetchStaffListData: index i of each array refers to the same staff
	 * record and the same list row.
	 */
	String[] empNameArr, empIdArr;

	StaffInfoBean[] staffInfoBeansArr;

	StaffInfoBean staffInfoBean;

	TextView textViewMsg, pagetitle;

	CustomStaffListAdapter staffListAdapter;

	Bitmap bitmap;

	Intent intent;

	/**
	 * Aligned with empNameArr and empIdArr; all four arrays always have the same length.
	 */
	String[] designationArr, imagePathArr;

	Button buttonBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.admin_stafflist);
		View vv = findViewById(R.id.toolbarinclude);
        Toolbar tb = (Toolbar) vv.findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        final TextView toolbar_title=(TextView)vv.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, StaffList.this);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The "Staff List" default covers extras that lack the key, and the else branch covers
			// an intent with no extras at all.
			toolbar_title.setText(extras.getString("titlevalue", "Staff List"));
		} else {
			toolbar_title.setText("Staff List");
		}
		getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		adminImag = (ImageView) findViewById(R.id.imgemp);
		listViewMsg = (ListView) findViewById(R.id.listViewMsg);
		layoutList = (LinearLayout) findViewById(R.id.linearLayoutList);
		textViewMsg = (TextView) findViewById(R.id.textmsg);
		UtilityMethods.textFonts(textViewMsg ,this);
		buttonBack = (Button) findViewById(R.id.Back);

		pagetitle = (TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle ,this);
		headerlayout = (LinearLayout) findViewById(R.id.l2);
		
		ManagementUtilityClass.setTeacherImage(adminImag,this);
		
		fetchStaffListData();

		listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opening a profile needs connectivity; when offline the tap only shows a toast
				// and no screen is opened.
				if (ManagementUtilityClass._f_chk_internet_conn(StaffList.this)) {
					Bundle bundle = new Bundle();
					// The position maps straight into empIdArr because the adapter was built from
					// these arrays in the same order.
					bundle.putString("id", empIdArr[position]);
					intent = new Intent(StaffList.this, StaffProfile.class);
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in,0);
				}else{
					Toast.makeText(getApplicationContext(), "Internet/wi-fi not available",Toast.LENGTH_LONG).show();
				}
			}
		});
		// The touch listener only recolors the button and returns false, so the click listener
		// below still receives the tap.
		buttonBack.setOnTouchListener(this);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

    @Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * Adds no items, so the options menu stays empty.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onBackPressed() {
				super.onBackPressed();
				finish();
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the event unconsumed, so the button's click handling still runs
		// after the color change.
		ManagementUtilityClass.setViewTouchedCOlor(event, v,this);
		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.gc();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	// fatch data from shool manager data-base
	public void fetchStaffListData() {
		// A new database manager is created on each call and kept in the field.
		schoolManagerDBhandler = new TSMDBManagerManagent(this);
		staffInfoBeansArr = schoolManagerDBhandler.fetchFromStaffInfo();

		// An empty staff table takes the else branch, so the user sees the message text instead of
		// an empty list.
		if (staffInfoBeansArr.length > 0) {
			listViewMsg.setVisibility(View.VISIBLE);
			textViewMsg.setVisibility(View.GONE);
			empNameArr = new String[staffInfoBeansArr.length];
			empIdArr = new String[staffInfoBeansArr.length];
			designationArr = new String[staffInfoBeansArr.length];
			imagePathArr = new String[staffInfoBeansArr.length];

			// Example: three stored records give three-element arrays, and row 2 shows
			// empNameArr[2] and later opens the profile for empIdArr[2].
			for (int i = 0; i < staffInfoBeansArr.length; i++) {
				staffInfoBean = new StaffInfoBean();
				staffInfoBean = staffInfoBeansArr[i];
				empNameArr[i] = staffInfoBean.getName();
				empIdArr[i] = staffInfoBean.getId();
				designationArr[i] = staffInfoBean.getDesignation();
				imagePathArr[i] = staffInfoBean.getImgPath();
			}
			staffListAdapter = new CustomStaffListAdapter(
					this, 
					empNameArr, 
					empIdArr, 
					designationArr, 
					imagePathArr);
			listViewMsg.setAdapter(staffListAdapter);
		} else {
			textViewMsg.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the list's layout space, while the message view is made visible.
			listViewMsg.setVisibility(View.INVISIBLE);
		}
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean eventDone=false;
        switch (item.getItemId()) {
            // android.R.id.home is the up arrow enabled in onCreate; finishing returns to the
            // previous screen.
            case android.R.id.home:
                finish();
                eventDone=true;
                break;
            default:
                eventDone=super.onOptionsItemSelected(item);
        }
        return eventDone;
    }

}
