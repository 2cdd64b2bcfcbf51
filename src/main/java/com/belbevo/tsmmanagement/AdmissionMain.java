/*
 * Shows admission statistics in a tab screen. A table at the top shows today's enquiry, form sale,
 * registration and admission counts, read from the local database cache. Two tabs host the chart
 * and table activities, and a spinner picks the academic year. Picking a year starts two
 * background downloads that write server responses into local tables. When both have finished and
 * the summary download succeeded, the activity relaunches itself so onCreate reads the fresh
 * cache. The UI thread sets academicYearId, pos and the task counters before the tasks start, and
 * the tasks then read them.
 */
package com.belbevo.tsmmanagement;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.AcademicYearInfoBean;
import com.belbevo.beanclassesmanagement.AdmissionInfoBean;
import com.belbevo.beanclassesmanagement.AdmissionInfoTodayBean;
import com.belbevo.beanclassesmanagement.GraphDateBean;
import com.belbevo.customviews.CustomSpinnerSMS;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class AdmissionMain extends TabActivity{

	/**
	 * Table that receives a header row and a data row for each addData call.
	 */
	TableLayout tl;
	TableRow tr;
	/**
	 * Cell size set by addHeader and then reused by addData, so addHeader must run before any data
	 * cells are built.
	 */
	int tableRowItemWidth, tableRowItemHeight;
	TextView label;
	ListView lv;
	
	Typeface font=null, font1 = null;

	AdmissionInfoTodayBean admissioninfoTodayBean;
	TSMDBManagerManagent tsmdbManager;
	
	int count=0;
	/**
	 * Index of the selected spinner item. prepareListData loads it from the database, and the
	 * today task writes it back so the same year is reselected after a relaunch.
	 */
	int pos =0;
	/**
	 * Id of the selected academic year, embedded in both download URLs and stored by the summary
	 * task.
	 */
	String academicYearId = "";
	/**
	 * Parallel lists filled from the same bean at each index. The spinner shows listName, so a
	 * spinner position indexes listId directly.
	 */
	List<String> listId = new LinkedList<String>();
	List<String> listName = new LinkedList<String>();
	List<String> listDefault = new LinkedList<String>();
	
	AdmissionInfoBean admissioninfoBean;
	Button back,privious, next;
	TextView tvtableh;
	Intent chartView, tableView;
	LinearLayout tableheader,headerlayout;
	ImageView imageViewadmin;
	Spinner spinnerAcademicYear;
	Boolean validation = false;
	/**
	 * Number of downloads not yet reported back. onPostExecute runs on the UI thread, so the
	 * decrements in restartWhenTasksDone never run concurrently.
	 */
	int pendingTasks = 0;
	/**
	 * Set only by the summary task on success; it is the only condition besides the counter that
	 * allows a relaunch.
	 */
	boolean admissionSucceeded = false;
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.admin_activity_admission_main);
		back=(Button)findViewById(R.id.Back);
		lv=(ListView)findViewById(R.id.listView1);
		tl=(TableLayout)findViewById(R.id.maintable);
		imageViewadmin =(ImageView)findViewById(R.id.teacheImage);
		tableheader =(LinearLayout)findViewById(R.id.tableheader);
		TextView textView=(TextView)findViewById(R.id.textView);
		UtilityMethods.textFontsTitle(textView, this);
		tvtableh=(TextView)findViewById(R.id.tableheading);
		TextView pagetitle=(TextView)findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);
		headerlayout = (LinearLayout)findViewById(R.id.l2);
		spinnerAcademicYear =(Spinner)findViewById(R.id.spinnerAcademicYear);
		//applying title through intent value
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			// Falls back to "Admissions" when the extras exist but carry no titlevalue key.
			pagetitle.setText(extras.getString("titlevalue", "Admissions"));
		}
		font = Typeface.createFromAsset(getResources().getAssets(),"Typedepot - CentraleSans-Light.otf");
		font1 = Typeface.createFromAsset(getResources().getAssets(),"Typedepot - CentraleSans-Bold.otf");

		ManagementUtilityClass.setTeacherImage(imageViewadmin, AdmissionMain.this);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				overridePendingTransition( R.anim.push_left_in,R.anim.push_left_out);
				finish();		
			}
		});

		// Tab setup is wrapped so that any exception is printed and the rest of onCreate (cached
		// table, spinner) still runs.
		try
		{
			TabHost tabHost = getTabHost(); // The activity TabHost
			chartView = new Intent(this, AdmissionChart.class);
			tableView = new Intent(this, AdmissionTableView.class);
			TabSpec tab1 = tabHost.newTabSpec("chart");
			tab1.setIndicator("Chart View");
			tab1.setContent(chartView);

			TabSpec tab2 = tabHost.newTabSpec("table"); 
			tab2.setIndicator("Table View");
			tab2.setContent(tableView);

			// Adding all TabSpec to TabHost
			tabHost.addTab(tab1);
			tabHost.addTab(tab2);


			// to change the height according to DpI//
			int currentapiVersion = (int) getResources().getDisplayMetrics().density;  
			for (int i = 0; i < 3; i++) 
			{
				tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 110; 

				if (currentapiVersion <= 0.75) 
				{
					tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 30; 
				}
				if (currentapiVersion >= 0.75 && currentapiVersion<=1) 
				{
					tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 60; 
				}

			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.err.println();
		}

		admissioninfoTodayBean = new AdmissionInfoTodayBean();
		tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
		// Replaces the empty bean just created. The result is null when nothing is cached yet, and
		// then no table is built.
		admissioninfoTodayBean = tsmdbManager.fetchAdmissionTodaydata();

		if(admissioninfoTodayBean!=null)
		{
			initializeadmissionTodayData(admissioninfoTodayBean.getAdmissionTodayData());
		}
		// Online, the heading says "today". Offline, it shows the date saved with the cached row,
		// and with no cache the header keeps its layout state.
		if(ManagementUtilityClass._f_chk_internet_conn(this))
		{
			tableheader.setVisibility(View.VISIBLE);
			tvtableh.setText("Today's Admission Status :");
		}
		else
		{
			if(admissioninfoTodayBean!=null)
			{
				tableheader.setVisibility(View.VISIBLE);
				tvtableh.setText("Admission Status :"+admissioninfoTodayBean.getCurrentDate());
			}
		}
		
		//fetch academic years for the spinner
		prepareListData();
		
		// The listener is attached in a posted runnable, so it runs only after onCreate has
		// returned and prepareListData has already set the selection.
		spinnerAcademicYear.post(new Runnable() {
			public void run() {
				spinnerAcademicYear.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						
						academicYearId = ""; //reset academic year id
	    				
						// Valid because the adapter was built from listName in the same order as
						// listId.
						academicYearId = listId.get(position);
						System.out.println("academicYearId=="+academicYearId);
						
						pos= position;
						
							// Both tasks run at once and each writes its own tables; the activity
							// restarts only after both have finished and the first one succeeded.
							pendingTasks = 2;
							admissionSucceeded = false;
							new fetchAdmissionDataAsynchTask().execute();		
						    new fetchAdmissionTodayDataAsynchTask().execute();						
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});
			}
		});	
			
	
	}

	/**
	 * Parses the cached JSON and reads four count keys with optString, which yields an empty
	 * string for a missing key, so a cell may be blank. Malformed JSON throws, the exception is
	 * printed, and no rows are added.
	 */
	public void initializeadmissionTodayData(String serverResponse)
	{

		try
		{
			JSONObject jsonObj = new JSONObject(serverResponse);

			if(!jsonObj.equals(null) && !jsonObj.equals(""))
			{

				String admissionCount = jsonObj.optString("admission_count_today");
				String registrationCount = jsonObj.optString("registration_count_today");
				String prospectusCount = jsonObj.optString("prospectus_count_today");
				String enquiryCount = jsonObj.optString("enquiry_count_today");

				addData(admissionCount,registrationCount,prospectusCount,enquiryCount);

			}
			else
			{
				Toast.makeText(AdmissionMain.this, "Seems No Data for Admission Info", Toast.LENGTH_LONG).show();
			}

		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}

	}
	/**
	 * Builds the orange-on-grey header row with columns Enquiry, Form Sale, Registration and
	 * Admission. Each column is a quarter of the screen width, so on a 720-pixel-wide display each
	 * cell is 180 by 50. Each label sits in its own nested TableRow that is added to the outer
	 * row; only the first cell has a left margin of 5.
	 */
	void addHeader()
	{
		Display display = getWindowManager().getDefaultDisplay();

		int displayWidth = display.getWidth()/4;
		display.getHeight();
		
		this.tableRowItemWidth = displayWidth;
		this.tableRowItemHeight = 50;
		
		tr=new TableRow(getApplicationContext());
		

		label = new TextView(getApplicationContext());
		label.setText("Enquiry");
		label.setTypeface(font1);
		label.setTextSize(12);
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 0, 0, 0);
		label.setTextColor(getResources().getColor(R.color.tableheader_orange));
		label.setBackgroundColor(Color.DKGRAY);

		TableRow Row0=new TableRow(getApplicationContext());
		TableRow.LayoutParams lp=new TableRow.LayoutParams(this.tableRowItemWidth,this.tableRowItemHeight);
		lp.setMargins(5, 2, 2, 2);
		Row0.addView(label, lp);

		tr.addView(Row0);
		

		TextView place = new TextView(getApplicationContext());
		place.setText("Form Sale");
		place.setTypeface(font1);
		place.setGravity(Gravity.CENTER);
		System.out.println("height: "+place.getHeight());
		place.setTextSize(12);
		place.setTextColor(getResources().getColor(R.color.tableheader_orange));
		place.setBackgroundColor(Color.DKGRAY);
		place.setPadding(0, 0, 0, 0);
		TableRow Row1=new TableRow(getApplicationContext());
		TableRow.LayoutParams lp1=new TableRow.LayoutParams(this.tableRowItemWidth,this.tableRowItemHeight);
		lp1.setMargins(0, 2, 2, 2);
		Row1.addView(place,lp1);
		tr.addView(Row1);

		TextView place2 = new TextView(getApplicationContext());
		place2.setText("Registration");
		place2.setTypeface(font1);
		place2.setGravity(Gravity.CENTER);
		System.out.println("height: "+place2.getHeight());
		place2.setTextSize(12);
		place2.setPadding(0, 0, 0, 0);
		place2.setTextColor(getResources().getColor(R.color.tableheader_orange));
		place2.setBackgroundColor(Color.DKGRAY);
		TableRow Row2=new TableRow(getApplicationContext());
		TableRow.LayoutParams lp2=new TableRow.LayoutParams(this.tableRowItemWidth,this.tableRowItemHeight);
		lp2.setMargins(0, 2, 2, 2);
		Row2.addView(place2,lp2);
		tr.addView(Row2);

		TextView place3 = new TextView(getApplicationContext());
		place3.setText("Admission");
		place3.setTypeface(font1);
		place3.setGravity(Gravity.CENTER);
		System.out.println("height: "+place3.getHeight());
		place3.setTextSize(12);
		place3.setPadding(0, 0, 0, 0);
		place3.setTextColor(getResources().getColor(R.color.tableheader_orange));
		place3.setBackgroundColor(Color.DKGRAY);
		TableRow Row3=new TableRow(getApplicationContext());
		TableRow.LayoutParams lp3=new TableRow.LayoutParams(this.tableRowItemWidth,this.tableRowItemHeight);
		lp3.setMargins(0, 2, 2, 2);
		Row3.addView(place3,lp3);
		tr.addView(Row3);

		tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Appends a header row and then a data row with the same cell sizes. The parameters arrive as
	 * admission, registration, form-sale/prospectus and enquiry, but the cells are placed in
	 * reverse (e, s, reg, ad) to line up with the header. From initializeadmissionTodayData, for
	 * example, the prospectus count lands under Form Sale.
	 */
	public void addData(String ad, String reg , String s , String e)
	{
		addHeader();
		tr=new TableRow(getApplicationContext());
		

		label = new TextView(getApplicationContext());
		label.setText(e);
		label.setTypeface(font1);
		label.setTextSize(15);
		label.setTextColor(getResources().getColor(R.color.tableheader_black));
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 0, 0, 0);
		label.setBackgroundColor(Color.WHITE);

		TableRow Row0=new TableRow(getApplicationContext());
		TableRow.LayoutParams lp=new TableRow.LayoutParams(this.tableRowItemWidth,this.tableRowItemHeight);
		lp.setMargins(5, 2, 2, 2);
		Row0.addView(label, lp);

		tr.addView(Row0);
		
		TextView place = new TextView(getApplicationContext());
		place.setText(s);
		place.setTypeface(font1);
		place.setGravity(Gravity.CENTER);
		place.setTextSize(15);
		place.setTextColor(getResources().getColor(R.color.tableheader_black));
		place.setPadding(0, 0, 0, 0);
		place.setBackgroundColor(Color.WHITE);
		TableRow Row1=new TableRow(getApplicationContext());
		TableRow.LayoutParams lp1=new TableRow.LayoutParams(this.tableRowItemWidth,this.tableRowItemHeight);
		lp1.setMargins(0, 2, 2, 2);
		Row1.addView(place,lp1);
		tr.addView(Row1);
		
		TextView place2 = new TextView(getApplicationContext());
		place2.setText(reg);
		place2.setTypeface(font1);
		place2.setGravity(Gravity.CENTER);
		place2.setTextSize(15);
		place2.setTextColor(getResources().getColor(R.color.tableheader_black));
		place2.setPadding(0, 0, 0, 0);
		place2.setBackgroundColor(Color.WHITE);
		TableRow Row2=new TableRow(getApplicationContext());
		TableRow.LayoutParams lp2=new TableRow.LayoutParams(this.tableRowItemWidth,this.tableRowItemHeight);
		lp2.setMargins(0, 2, 2, 2);
		Row2.addView(place2,lp2);
		tr.addView(Row2);

		TextView place3 = new TextView(getApplicationContext());
		place3.setText(ad);
		place3.setTypeface(font1);
		place3.setGravity(Gravity.CENTER);
		place3.setTextSize(15);
		place3.setTextColor(getResources().getColor(R.color.tableheader_black));
		place3.setPadding(0, 0, 0, 0);
		place3.setBackgroundColor(Color.WHITE);
		TableRow Row3=new TableRow(getApplicationContext());
		TableRow.LayoutParams lp3=new TableRow.LayoutParams(this.tableRowItemWidth,this.tableRowItemHeight);
		lp3.setMargins(0, 2, 2, 2);
		Row3.addView(place3,lp3);
		tr.addView(Row3);


		tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		finish();
	}

	/**
	 * Each task calls this exactly once from onPostExecute, whether it failed or succeeded. For
	 * example, if the summary succeeds first, the counter goes from 2 to 1 and nothing happens;
	 * when the today task ends, it reaches 0 and the activity relaunches. If the summary fails,
	 * the screen keeps its old data even though the today task may have stored new rows.
	 */
	private void restartWhenTasksDone()
	{
		pendingTasks--;
		if(pendingTasks == 0 && admissionSucceeded)
		{
			AdmissionMain.this.finish();
			startActivity(new Intent(AdmissionMain.this, AdmissionMain.class));
			overridePendingTransition(  R.anim.push_left_in,  0);
		}
	}
	/**
	 * Downloads the seven-day admission summary for the selected year behind a modal progress
	 * dialog. It reports a success or fail string to onPostExecute.
	 */
	public class fetchAdmissionDataAsynchTask extends AsyncTask<Void, Void, String> {

		ProgressDialog progressDialog;
		TSMDBManagerManagent tsmdbManagerAdminn;
		Intent intent;


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(AdmissionMain.this, "Please wait", "Getting admission data...");

		}

		@Override
		protected String doInBackground(Void... params) {
			String responce =fetchMsgData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The result is always one of the two literals returned by fetchMsgData, so it is
			// never null here.
			if(result.equals("success")){
				progressDialog.dismiss();
				// On success, once the other task has also finished, this activity finishes and
				// starts a fresh copy of itself, so onCreate re-reads the cached rows just written
				// and rebuilds the table, tabs and spinner from them.
				admissionSucceeded = true;
				restartWhenTasksDone();
			}
			else
			{
				progressDialog.dismiss();

				Toast.makeText(getApplicationContext(), "Seems internet is too slow or server not available",
						Toast.LENGTH_LONG).show();
				restartWhenTasksDone();
			}
		}

		/**
		 * Runs on the background thread. The stored academic year id is replaced before the
		 * request, so it changes even if the download fails.
		 */
		public String fetchMsgData() {
			tsmdbManagerAdminn = new TSMDBManagerManagent(getApplicationContext());
			tsmdbManagerAdminn.fetchFromAcademicYearInfoWhere();
			
			tsmdbManagerAdminn.deleteFromAcademicYearId();
			tsmdbManagerAdminn.addAcademicYearId(academicYearId);
			
			// Requests seven days of data ending on the date from get_date(0) for the selected
			// year.
			String URL = ServerData.serverUrl + "/mobapps/MobileAdmissionSummaryReport?daycount=7&todate="+ManagementUtilityClass.get_date(0)+"&academicyearid="+academicYearId;
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String SetServerString="";
			try 
			{
				AdmissionInfoBean admissionInfoBean = new AdmissionInfoBean();
				// BasicResponseHandler throws for a non-2xx status, so such responses, like
				// network errors, return "fail".
				SetServerString = Client.execute(httpget, responseHandler);
				admissionInfoBean.setAdmissionData(SetServerString);
				admissionInfoBean.setChartDate(ManagementUtilityClass.get_date(0));
				admissionInfoBean.setChartNextDate(ManagementUtilityClass.showHeader_date(1, 0));		
				// The old summary row is deleted only after a response arrives, so a failed
				// request leaves the previous cache in place.
				tsmdbManagerAdminn.deleteFromAdmissionData();
				tsmdbManagerAdminn.addAdmissionData(admissionInfoBean);
				return "success";
			} 
			catch (Exception e)
			{
				e.printStackTrace();
				return "fail";		
			}
		}

	}
	
	/**
	 * Downloads the date-wise admission counts that the top table reads. It shows no dialog and
	 * never touches admissionSucceeded, so its failure alone does not block a relaunch.
	 */
	public class fetchAdmissionTodayDataAsynchTask extends AsyncTask<Void, Void, String> {

		TSMDBManagerManagent tsmdbManagerAdmin;
		Intent intent;


		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(Void... params) {
			String responce =fetchMsgData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A successful result needs no UI step here; the data shows after the activity
			// restarts.
			if(result.equals("success")){
				
			}
			else
			{

				Toast.makeText(getApplicationContext(), "Seems internet is too slow or server not available",
						Toast.LENGTH_LONG).show();
			}
			restartWhenTasksDone();
		}

		public String fetchMsgData() {
			tsmdbManagerAdmin = new TSMDBManagerManagent(getApplicationContext());
			// The spinner position is saved before the request, so the chosen year is remembered
			// even when the download fails.
			tsmdbManagerAdmin.deleteFromAcademicYearPos();
			tsmdbManagerAdmin.addAcademicYearPos(pos);
			tsmdbManagerAdmin.fetchFromAcademicYearInfoWhere();
			
			String URL = ServerData.serverUrl + "/mobapps/MIS_AdmissionSummaryDatewise?academicyearid="+academicYearId;
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String SetServerString="";
			try 
			{
				AdmissionInfoTodayBean admissionInfoTodayBean = new AdmissionInfoTodayBean();
				GraphDateBean graphDateBean = new GraphDateBean();
				SetServerString = Client.execute(httpget, responseHandler);
				// Stores the raw JSON together with today's date, which the offline heading later
				// displays.
				admissionInfoTodayBean.setAdmissionTodayData(SetServerString);
				admissionInfoTodayBean.setCurrentDate(ManagementUtilityClass.get_date(0));
				tsmdbManagerAdmin.deleteFromAdmissionTodayData();
				tsmdbManagerAdmin.addAdmissionTodayData(admissionInfoTodayBean);

				// Replaces the single stored graph-date row with a from/to pair taken from
				// showHeader_date and a count of "0".
				graphDateBean.setFromDate(ManagementUtilityClass.showHeader_date(1, 0));
				graphDateBean.setToDate(ManagementUtilityClass.showHeader_date(0, 0));
				graphDateBean.setCount("0");

				tsmdbManagerAdmin.deleteFromGraphDate();
				tsmdbManagerAdmin.addGraphDate(graphDateBean);

				return "success";
			} 
			catch (Exception e)
			{
				e.printStackTrace();
				return "fail";		
			}
		}

	}
	/**
	 * Loads every cached academic year into the three parallel lists, builds the spinner adapter
	 * from the names, and selects the saved position. The lists are appended to without being
	 * cleared, which fits the single call each activity instance makes from onCreate.
	 */
	public void prepareListData()
	{
		TSMDBManagerManagent dbManagerManagent = new TSMDBManagerManagent(getApplicationContext());	
		
		AcademicYearInfoBean[] academicYearInfoBeans = dbManagerManagent.fetchFromAcademicYearInfo();
		AcademicYearInfoBean academicYearInfoBean = new AcademicYearInfoBean();
		
		for(int i=0; i< academicYearInfoBeans.length; i++ )
		{
			academicYearInfoBean = academicYearInfoBeans[i];
			listId.add(academicYearInfoBean.getAcademicYearId());
			listName.add(academicYearInfoBean.getAcademicYearName());
			listDefault.add(academicYearInfoBean.getAcademicYearDefault());
		}
		
		pos = dbManagerManagent.fetchAcademicYearPos();
		
		CustomSpinnerSMS spinnerSMS = new CustomSpinnerSMS(this,this.getResources(), R.layout.tch_custom_spinner_row, listName);
		spinnerAcademicYear.setAdapter(spinnerSMS);
		spinnerSMS.notifyDataSetChanged();
		spinnerAcademicYear.setSelection(pos);
	}
}
