/*
 * Lists visitor records read from the management database, with a title taken from the launching
 * intent. The title comes from the "titlevalue" extra and falls back to "Visitors" only when
 * extras exist but lack that key; with no extras the layout's own title stays. The data is loaded
 * once in onCreate by copying each record into parallel arrays for the adapter, or a message text
 * is shown when there are none. Tapping a row opens ParentVisitorDetail with the row position and
 * a fixed "openval" of "std".
 */
package com.belbevo.tsmmanagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.adaptersmanagement.CustomParentVisitorListAdapter;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.ParentVisitorBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

public class StdVisitors extends Activity implements View.OnTouchListener {

	Button buttonBack;
	LinearLayout layoutList;
	ListView listViewMsg;
	ParentVisitorBean parentVisitorBean;
	ParentVisitorBean[] parentVisitorBeansArr;
	TSMDBManagerManagent schoolManagerDBhandler;
	/**
	 * Parallel arrays: index i in each holds a field of the same visitor record i.
	 */
	String empNameArr[], purposeArr[], mobileno[], dateArr[], inTimeArr[],visitorName[];
	CustomParentVisitorListAdapter myCustomCommunicationListAdapter;
	LinearLayout headerlayout;
	TextView textViewMsg;
	ImageView adminImag;
	Intent intent;
	ImageView buttonCommunicate;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android rejects feature requests once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.admin_stdvisitor);

		
		buttonCommunicate = (ImageView) findViewById(R.id.composeBtn);
		adminImag = (ImageView) findViewById(R.id.admin_img);
		listViewMsg = (ListView) findViewById(R.id.listViewMsg);
		layoutList = (LinearLayout) findViewById(R.id.linearLayoutList);
		textViewMsg = (TextView) findViewById(R.id.textmsg);
		UtilityMethods.textFontsTitle(textViewMsg, StdVisitors.this);
		buttonBack = (Button) findViewById(R.id.Back);
		TextView pagetitle=(TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, StdVisitors.this);
		headerlayout =(LinearLayout)findViewById(R.id.l2);
		

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The default is used only when the key is absent from a non-null bundle.
			String headerText = bundle.getString("titlevalue","Visitors");
			pagetitle.setText(headerText);

		}
		ManagementUtilityClass.setTeacherImage(adminImag, this);

		// The list is filled only here; onResume does not reload it, so returning from the detail
		// screen shows the rows read at creation.
		fetchParentVisitorData();



			listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,
				int position, long arg3) {
				Bundle bundle = new Bundle();
		
				bundle.putInt("id", position);
				// The detail screen gets only the position plus this marker, so the position is an
				// index into the order of fetchFromStdVisitorTable.
				bundle.putString("openval", "std");
				
				intent = new Intent(StdVisitors.this,ParentVisitorDetail.class);
				intent.putExtras(bundle);
				startActivity(intent);
				// An exit animation of 0 means the current screen leaves without its own animation
				// while the new one slides in.
				overridePendingTransition(R.anim.push_left_in, 0);
				}
			});


		buttonBack.setOnTouchListener(this);
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				finish();
			}
		});
		
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.communication, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ManagementUtilityClass.setViewTouchedCOlor(event, v, this);
		// Returning false lets the click listener still run after the tint is applied.
		return false;
	}

	public void fetchParentVisitorData() {

		this.schoolManagerDBhandler = new TSMDBManagerManagent(this);
		parentVisitorBeansArr = schoolManagerDBhandler.fetchFromStdVisitorTable();

		// For example, two stored visitors give five arrays of length two; zero visitors hide the
		// list and show the message text.
		if (parentVisitorBeansArr.length > 0) {
			listViewMsg.setVisibility(View.VISIBLE);
			textViewMsg.setVisibility(View.GONE);
			
			this.empNameArr = new String[this.parentVisitorBeansArr.length];
			this.purposeArr = new String[this.parentVisitorBeansArr.length];
			this.inTimeArr = new String[this.parentVisitorBeansArr.length];
			this.visitorName = new String[this.parentVisitorBeansArr.length];
			this.mobileno = new String[this.parentVisitorBeansArr.length];

			for (int i = 0; i < this.parentVisitorBeansArr.length; i++) {
				this.parentVisitorBean = new ParentVisitorBean();
				this.parentVisitorBean = this.parentVisitorBeansArr[i];
				this.empNameArr[i] = this.parentVisitorBean.getStaffFullName();
				this.purposeArr[i] = this.parentVisitorBean.getPurpose();
				this.visitorName[i]=this.parentVisitorBean.getName();
				this.inTimeArr[i] = this.parentVisitorBean.getIntime();
				this.mobileno[i]=this.parentVisitorBean.getMobileno();

			}
			// inTimeArr is passed before visitorName, matching the adapter's parameter order
			// rather than the order the fields were filled.
			myCustomCommunicationListAdapter = new CustomParentVisitorListAdapter(this, empNameArr, purposeArr, inTimeArr, visitorName,mobileno);
			listViewMsg.setAdapter(myCustomCommunicationListAdapter);

		} else {
			textViewMsg.setVisibility(View.VISIBLE);

			// INVISIBLE keeps the list's layout space while the message text is shown.
			listViewMsg.setVisibility(View.INVISIBLE);

		}

	}
}
