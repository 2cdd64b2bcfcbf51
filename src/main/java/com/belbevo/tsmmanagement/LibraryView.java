/*
 * Shows library figures stored in the local database as a list of label and count pairs, or a
 * no-data image and toast when there are none. onCreate sets up the toolbar, title and views, then
 * calls prepareListData once, which reads all rows through the database manager and hands two
 * parallel arrays to the list adapter. The activity is its own touch listener for the back button
 * and the teacher image; it applies a pressed colour and returns false so the click listeners
 * still run.
 */
package com.belbevo.tsmmanagement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adaptersmanagement.CustomLibraryListAdapter;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.LibraryBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

@SuppressLint("NewApi")
public class LibraryView extends AppCompatActivity implements View.OnTouchListener{


	LinearLayout headerlayout;
	private ImageView imageViewLogo, imageViewstudent;
	Context globalContext;
	/**
	 * Cleared when the database has no library rows.
	 */
	boolean flag = true;
	ListView listViewLibrary;
	TextView pagetitle;
	Button bacButton;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.admin_activity_libraryview);

		View v1 = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar)v1.findViewById( R.id.toolbar );
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) v1.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, this);

		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			String titlevalue = extras.getString("titlevalue", "Library");
			toolbar_title.setText(titlevalue);
		}else{
			toolbar_title.setText("Library");
		}

		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		bacButton =  (Button) findViewById(R.id.Back);
		globalContext = this;
		imageViewLogo = (ImageView) findViewById(R.id.imglogo);
		imageViewstudent = (ImageView) findViewById(R.id.stu_img);
		pagetitle = (TextView)findViewById(R.id.pagetitle);
		UtilityMethods.textFonts(pagetitle, this);
		listViewLibrary = (ListView)findViewById(R.id.listViewLibrary);
		headerlayout = (LinearLayout)findViewById(R.id.l2);

		// The page heading follows the same "titlevalue" extra as the toolbar but keeps its layout
		// text when no extras were passed.
		if(extras!=null){
			String titlevalue = extras.getString("titlevalue", "Library");
			pagetitle.setText(titlevalue);
		}

		ManagementUtilityClass.setTeacherImage(imageViewstudent, this);

		// Touch and click listeners coexist: onTouch only recolours the view and returns false,
		// leaving the event to the click handlers.
		imageViewstudent.setOnTouchListener(this);
		bacButton.setOnTouchListener(this);

		prepareListData();

		bacButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			}
		});

		// Tapping the logo opens a fixed web address in the browser through an ACTION_VIEW intent.
		imageViewLogo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Uri uri = Uri.parse("http://www.vendor.example/");
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentLaunchBrowser);
			}
		});

		imageViewstudent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {


			}
		});

	}



	/**
	 * Reads the rows once at creation; changes in the database appear only when the activity is
	 * created again.
	 */
	private void prepareListData()
	{
		ImageView noLibraryImg = (ImageView)findViewById(R.id.noDataLibrary);

		TSMDBManagerManagent bhandler = new TSMDBManagerManagent(this);
		LibraryBean[] libraryBeanArr = bhandler.fetchAdminLibrarydata();
		// The handler is closed as soon as the array has been read, so the rest of the method
		// works only on the in-memory beans.
		bhandler.close();

		if(libraryBeanArr.length > 0){	

			noLibraryImg.setVisibility(View.GONE);
			listViewLibrary.setVisibility(View.VISIBLE);

			String[] count= new String[libraryBeanArr.length];
			String[] label= new String[libraryBeanArr.length];

			// Index i of label and count always come from the same bean, e.g. row 0's label and
			// count both sit at index 0, which is how the adapter pairs them.
			for(int i=0; i< libraryBeanArr.length; i++)
			{
				LibraryBean libraryBean = new LibraryBean();
				libraryBean = libraryBeanArr[i];
				label[i] = libraryBean.getLabel();
				count[i] = libraryBean.getCount();
			}

			CustomLibraryListAdapter libraryListAdapter = new CustomLibraryListAdapter(this,label,count);
			listViewLibrary.setAdapter(libraryListAdapter);

		}else{		
			noLibraryImg.setVisibility(View.VISIBLE);
			listViewLibrary.setVisibility(View.GONE);
			Toast.makeText(this, "There is no Data in Library.", Toast.LENGTH_LONG).show();
			flag = false;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		ManagementUtilityClass.setViewTouchedCOlor(motionEvent, view, this);
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
			// The toolbar up arrow closes the screen like the Back button, though without the
			// slide animation.
			case android.R.id.home:
				finish();
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
