package com.belbevo.tsmmanagement;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.belbevo.Main.MyProfile;
import com.belbevo.Main.R;
import com.belbevo.Main.SearchBooks;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.CommunicationToMapBean;
import com.belbevo.database.SchoolManagerDBhandler;

/**
 * Host screen with Inbox and Outbox tabs. Each tab runs its own activity.
 */
public class StdCommunicationMain extends TabActivity implements
		View.OnTouchListener {
	Intent intentAll, intentReturned;
	@SuppressWarnings("deprecation")
	
	LinearLayout headerlayout;
	Button buttonSearch, btnBack;
	ImageView imageViewStudent;
	TextView pagetitle;
	SchoolManagerDBhandler schoolmanagerdb;
	CommunicationToMapBean communicationToMapBeanArr[];

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.communication1);
		imageViewStudent = (ImageView) findViewById(R.id.imgStu);
		buttonSearch = (Button) findViewById(R.id.searchBtn);
		btnBack = (Button) findViewById(R.id.Back);
		pagetitle = (TextView) findViewById(R.id.pagetitle);
		headerlayout = (LinearLayout) findViewById(R.id.l2);
		
		// get data from intent
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// A title passed in the extras replaces the heading. If the key is absent, the heading
			// is "Communication".
			String title = extras.getString("titlevalue","Communication");
			pagetitle.setText(title);

	
		}
		Bitmap bmp = UtilityMethods.readFileFromMemory(StdCommunicationMain.this);
		 imageViewStudent.setImageBitmap(bmp);
		
		imageViewStudent.setOnTouchListener(this);
		btnBack.setOnTouchListener(this);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
				
			}
		});

		// fetch communication mapping from database fetchFromCommunicationToMapInfoTable
		try {
			
			
		
		schoolmanagerdb=new SchoolManagerDBhandler(StdCommunicationMain.this);
		// The mapping rows are loaded but not used anywhere in this class.
		communicationToMapBeanArr = schoolmanagerdb.fetchFromCommunicationToMapInfoTable();

		// Get the tabHost
		TabHost tabHost = getTabHost();
		// Create intent to launch an Activity for the tab (to be reused)

		// Get TabSpec Object from TabHost by using newTabSpec() method and
		// specifying tag name
		// Returns TabSpec instance
		TabSpec tabSpec1 = tabHost.newTabSpec("All");
		tabSpec1.setIndicator("Inbox");
		intentAll = new Intent(StdCommunicationMain.this,StdCommunicationInbox.class);
		intentReturned = new Intent(StdCommunicationMain.this,
				StdCommunicationOutbox.class);

		tabSpec1.setContent(intentAll);
		// Compose tab spec, not added to the tab host
		TabSpec tabSpec2 = tabHost.newTabSpec("Issued");
		tabSpec2.setIndicator("Compose");
		

		// Get TabSpec Object from TabHost by using newTabSpec() method and
		// specifying tag name
		// Returns TabSpec instance
		TabSpec tabSpec3 = tabHost.newTabSpec("History");
		tabSpec3.setIndicator("Outbox");
		tabSpec3.setContent(intentReturned);

		// add Activity tabs as content of TabSpec object
		tabHost.addTab(tabSpec1);
		tabHost.addTab(tabSpec3);
		
		// set height of tab indicators by screen density
		int densty =(int) getResources().getDisplayMetrics().density;
	
		for (int i = 0; i < 2; i++) {
			// to change height of tab indicotor
			tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 110;
			if (densty <= .75) {
				tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 30;
			
			}
			// 0 is not caught here because the previous check already set 30 for it. At exactly 1,
			// the result is 60.
			if (densty >= .75 && densty <= 1) {
				tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 60;
			}
		}
		   
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println();
		}
buttonSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(StdCommunicationMain.this,
						SearchBooks.class);
				// The transition is requested before startActivity, unlike the profile click
				// below.
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				startActivity(intent);

			}
		});
imageViewStudent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			
				Intent intent = new Intent(StdCommunicationMain.this, MyProfile.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);

			}
		});	
	}
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.library_main, menu);
	        return true;
	    }
	 @Override
	    public void onBackPressed() {
	        super.onBackPressed();
	        overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
	        finish();
	    }
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
 // Returning false lets the click listener still receive the touch.
 UtilityMethods.setViewTouchedCOlor(arg1, arg0, StdCommunicationMain.this);
		return false;
	}

}
