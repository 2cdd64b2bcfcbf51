/*
 * Shows the list of a student's attenders and opens a details screen for the tapped row. When a
 * connection is available, FetchAttenderData reads the student's profile id from the local
 * database and downloads that student's attenders. It then replaces the stored attender rows, and
 * its onPostExecute calls prepareListData. Without a connection, prepareListData runs at once on
 * whatever rows were stored earlier. prepareListData always reads from the database, so the list
 * shows the stored copy whether or not the download succeeded. studentAttendarBeanArr is written
 * both by the background task and by prepareListData.
 */
package com.belbevo.Main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.adapters.CustomStudentAttenderListAdapter;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.StudentAttendarBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class StudentAttender extends AppCompatActivity implements OnTouchListener
{

	private ListView expListView;
	LinearLayout headerlayout;
	Button buttonbck;
	ImageView imgImageViewStu, imageViewLogo, imageViewNodata;
	/**
	 * Parallel arrays that prepareListData fills from the beans; index j in each one belongs to
	 * list row j and is handed to the adapter.
	 */
	String id[],imagePath[],name[],relationType[],mobileNo[],emailId[];
	/**
	 * Set to true when stored rows exist and to false when there are none; nothing in this class
	 * reads it.
	 */
	boolean flag = true;
	TextView pagetitle;
	StudentAttendarBean studentAttendarBeanArr[]=null;

	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.student_attender);

		final View toolbarinclude = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		final TextView toolbar_title=(TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, this);
		// Extras are null when the screen is started without a bundle, so the title falls back to
		// "Attender".
		final Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			toolbar_title.setText(extras.getString("titlevalue", "Attender"));
		} else
		{
			toolbar_title.setText("Attender");
		}
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);	
		
	    imageViewLogo = (ImageView) findViewById(R.id.comp_logo);
		imgImageViewStu = (ImageView) findViewById(R.id.imgStu);
		buttonbck = (Button) findViewById(R.id.Back);
		expListView = (ListView) findViewById(R.id.lvStudent_Attender);
		imageViewNodata=(ImageView) findViewById(R.id.imageViewNodata);
		pagetitle = (TextView) findViewById(R.id.pagetitle);
		headerlayout = (LinearLayout) findViewById(R.id.l2);


		expListView.setVisibility(View.VISIBLE);
		imageViewNodata.setVisibility(View.GONE);		

		if (extras != null)
			pagetitle.setText(extras.getString("titlevalue", "Attender"));
		
		
		UtilityMethods.textFontsTitle( pagetitle, this);


		Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
		imgImageViewStu.setImageBitmap(bitmap);

		
		
		
		// Only the row position travels as "pos". The details screen reloads the same table and
		// indexes it with this position, so both screens depend on
		// fetchFromStudentAttenderInfoTable returning rows in the same order.
		expListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
			{
				
				Bundle bundle = new Bundle();
				bundle.putInt("pos", position);
				
				
				Intent in = new Intent(StudentAttender.this, StudentAttenderDetails.class);
				in.putExtras(bundle);
				startActivity(in);
				
			}
		});

		imageViewLogo.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				
				Uri uri = Uri.parse("http://www.schoolsoftware.example/");
                Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentLaunchBrowser);
				
			}
		});
		
		
		buttonbck.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The transition is requested before finish so that it applies to this screen's
				// exit.
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});

		imgImageViewStu.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent it = new Intent(StudentAttender.this, MyProfile.class);
				startActivity(it);
				overridePendingTransition(R.anim.push_left_in, 0);

			}
		});
		
		
		// The connection check picks the data source. Any exception here is only printed, which
		// leaves the list visible but without an adapter.
		try
		{
			if (UtilityMethods._f_chk_internet_conn(getApplicationContext()))
			{
				
				new FetchAttenderData().execute();
			} else
				prepareListData();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returning false leaves every touch event unconsumed, so normal view handling goes on.
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1)
	{
		return false;
	}
	
	
	/** Fetch data from database to populate views */
	private void prepareListData()
	{

		SchoolManagerDBhandler dBhandler=new SchoolManagerDBhandler(StudentAttender.this);
		studentAttendarBeanArr=dBhandler.fetchFromStudentAttenderInfoTable();
		System.out.println("studentAttendarBeanArr"+studentAttendarBeanArr.length);
		// With zero stored rows, the list is hidden and the no-data image is shown instead. In
		// that case the arrays keep whatever they held before.
		if(studentAttendarBeanArr.length >0)
		{
			id=new String[studentAttendarBeanArr.length];
			imagePath=new String[studentAttendarBeanArr.length];
			name=new String[studentAttendarBeanArr.length];
			relationType=new String[studentAttendarBeanArr.length];
			mobileNo=new String[studentAttendarBeanArr.length];
			emailId=new String[studentAttendarBeanArr.length];
			
			
			flag = true;
			
			// With 3 stored rows, each array gets length 3, and slot j is filled from bean j.
			for (int j = 0; j < studentAttendarBeanArr.length; j++)
			{
				
				StudentAttendarBean stuAttendarBean=new StudentAttendarBean();
				stuAttendarBean=studentAttendarBeanArr[j];
				id[j]=stuAttendarBean.getId();
				imagePath[j]=stuAttendarBean.getAttendarImage();
				name[j]=stuAttendarBean.getAttendarName();
				relationType[j]=stuAttendarBean.getAttendarRelationTypeName();
				mobileNo[j]=stuAttendarBean.getAttendarMobileNo();
				emailId[j]=stuAttendarBean.getAttendarEmailId();
				
				// An adapter is set on every pass; the one set on the last pass sees every slot
				// filled.
				CustomStudentAttenderListAdapter attenderListAdapter = new CustomStudentAttenderListAdapter(StudentAttender.this, id,imagePath, name, relationType,mobileNo,emailId);
				expListView.setAdapter(attenderListAdapter);
				
				
				
			}
		}
		else
		{
			
			flag = false;
			expListView.setVisibility(View.GONE);
			imageViewNodata.setVisibility(View.VISIBLE);
						
			
		}

	}
	
	/**
	 * super.onBackPressed already finishes the activity, so the extra finish call has no further
	 * effect.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	
	
	// Downloads the attender list and stores it in the local database

		public class FetchAttenderData extends AsyncTask<Void, String, String>
		{

			/**
			 * Shown in onPreExecute and dismissed in onPostExecute, both on the UI thread.
			 */
			ProgressDialog progressDialog;

			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
				progressDialog = ProgressDialog.show(StudentAttender.this, "Please wait","Getting attender data ....");
			}


			@Override
			protected String doInBackground(Void... params)
			{
				
				// The student profile id comes from the local database and becomes the query
				// parameter of the request.
				SchoolManagerDBhandler schoolManagerDBhandler = new SchoolManagerDBhandler(getApplicationContext());
				StudentInfoBean studInfoBean = new StudentInfoBean();
				
				studInfoBean = schoolManagerDBhandler.fetchStudentInfo();
				
				String URL = ServerData.serverUrl + "/mobapps/studentcontactdata?studentprofileid="+studInfoBean.getStudentprofileid();
				

				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpGet request = new HttpGet(URL);

				// Response handler
				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				try
				{
					String SetServerString = "";
					// Execute HTTP Get Request
					SetServerString = httpClient.execute(request, responseHandler);
					
					JSONObject jsonObjSchoolData = new JSONObject(SetServerString);
					
					// optJSONArray returns null, rather than throwing, when "studentcontact" is
					// missing or is not an array.
					JSONArray jsonArrStudentAttenderData=jsonObjSchoolData.optJSONArray("studentcontact");
					studentAttendarBeanArr=UtilityMethods.initializeAttenerData(jsonArrStudentAttenderData);
					
					//Store data in local database
					
					SchoolManagerDBhandler schoolManagerDBhandler1 = new SchoolManagerDBhandler(getApplicationContext());
					// Deleting first means the table holds only the latest download rather than an
					// accumulation of old and new rows.
					schoolManagerDBhandler1.deleteFromStudentAttenderInfo();
					schoolManagerDBhandler1.addStudentAttenderInfo(studentAttendarBeanArr);
					

					return "success";

				} catch (Exception e)
				{
					e.printStackTrace();
				}
				// The result string is not checked in onPostExecute, so "fail" and "success" lead
				// to the same UI step.
				return "fail";
			}

			@Override
			protected void onPostExecute(String result)
			{
				super.onPostExecute(result);
				// The dialog is dismissed before the list is rebuilt from the database.
				progressDialog.dismiss();
			
				// Drawn from the database either way: the stored rows, or the no-data image.
				prepareListData();
			}
		}
		
		/**
		 * The home item is the up arrow enabled in onCreate; tapping it closes this screen.
		 */
		@Override
		
		public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		if (id == android.R.id.home) {
				finish();
		return true;
		}
		return super.onOptionsItemSelected(item);
		}
}
