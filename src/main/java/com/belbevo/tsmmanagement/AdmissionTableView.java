/*
 * Shows a five-column admission summary table (a category column plus Enquiries, Form Sale,
 * Registrations and Admissions) built from JSON cached in the local database. onResume restores
 * the saved window offset `count` and calls getDataFromDataBase, which parses the cached JSON in
 * initializeadmissionData and then draws the rows through addTableData and addHeader. The previous
 * and next buttons change `count` and start fetchAdmissionDataAsynchTask. The task downloads the
 * window for that offset, replaces the cached admission JSON and the stored date range, and on
 * success redraws from the database. The screen therefore always renders from the cache, never
 * straight from the network response.
 */
package com.belbevo.tsmmanagement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.DemoBase;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.beanclassesmanagement.AdmissionInfoBean;
import com.belbevo.beanclassesmanagement.GraphDateBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdmissionTableView extends DemoBase
{
	TableRow tr;
	TextView label;
	TableLayout tl;
	/**
	 * Cell size shared by header and data rows; it is set only in addHeader, so data rows depend
	 * on addHeader running first.
	 */
	int tableRowItemWidth;
	int tableRowItemHeight;
	LinearLayout tablelayout,chartheader,chartheader1;
	AdmissionInfoBean admissioninfoBean;
	TextView noData,tvcharth;
	/**
	 * Series names taken from the JSON; addHeader uses them as column titles.
	 */
	String enquiries,formSale,registrations,admissions;
	TSMDBManagerManagent tsmdbManager;
	/**
	 * Parallel column arrays indexed by row. They keep their values from earlier loads until a
	 * later response overwrites them.
	 */
	String[] enquiriesArray,formSaleArray,RegistrationsArray,AdmissionsArray,categoryArray;
	Button next,privious;
	/**
	 * Window offset: 0 hides the next button, previous adds one and next subtracts one. It is
	 * saved to the database as the graph-date count so onResume can restore it.
	 */
	int count=0;
	Typeface font,font1; 

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why these calls come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.admin_activity_admission_tableview);
		tl=(TableLayout)findViewById(R.id.tavleviewdata);
		noData=(TextView)findViewById(R.id.nodata);
		tablelayout=(LinearLayout)findViewById(R.id.tablelayout);
		chartheader=(LinearLayout) findViewById(R.id.chartheader);
		chartheader1=(LinearLayout) findViewById(R.id.chartheader1);
		privious=(Button)findViewById(R.id.privious);
		next=(Button)findViewById(R.id.next);
		tvcharth=(TextView)findViewById(R.id.chartheading);
		privious.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Going back a window needs the network; when offline only a toast is shown and
				// `count` is left unchanged.
				if(ManagementUtilityClass._f_chk_internet_conn(AdmissionTableView.this)){
					// The new offset is turned into the request's end date and passed to the task
					// as params[0].
					count++;
					String nextdate=ManagementUtilityClass.get_date(count);
					new fetchAdmissionDataAsynchTask().execute(nextdate);
				}
				else{
					Toast.makeText(getApplicationContext(), "Internet/wi-fi not available",Toast.LENGTH_LONG).show();
				}

			}
		});
		next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ManagementUtilityClass._f_chk_internet_conn(AdmissionTableView.this)){
					// Mirrors the previous button but moves the offset the other way; it is
					// reachable only while the button is visible, which needs count other than 0.
					count--;
					String nextdate=ManagementUtilityClass.get_date(count);
					new fetchAdmissionDataAsynchTask().execute(nextdate);
				}
				else{
					Toast.makeText(getApplicationContext(), "Internet/wi-fi not available",Toast.LENGTH_LONG).show();
				}
			}
		});
		font = Typeface.createFromAsset(getResources().getAssets(), "Typedepot - CentraleSans-Light.otf");
		// The bold face is applied to header cells only; data cells use the default typeface.
		font1 = Typeface.createFromAsset(getResources().getAssets(), "Typedepot - CentraleSans-Bold.otf");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		GraphDateBean graphbean=new GraphDateBean();
		tsmdbManager=new TSMDBManagerManagent(getApplicationContext());
		// The stored date row holds the offset from the last successful fetch, so the screen
		// reopens on the same window; with no stored row the field keeps its current value.
		graphbean=tsmdbManager.fetchGraphDate();
		if(graphbean!=null)
		{
			count=Integer.parseInt(graphbean.getCount());
		}
		// The table is always redrawn from the cache here, even when no fetch has happened since
		// the last display.
		getDataFromDataBase();
	}



	public void getDataFromDataBase()
	{
		// Clears old rows first; without this each refresh would add another header and another
		// set of rows below the previous ones.
		tl.removeAllViews();
		admissioninfoBean=new AdmissionInfoBean();
		tsmdbManager=new TSMDBManagerManagent(getApplicationContext());
		// A null bean means nothing is cached yet, so the table is hidden and the no-data label is
		// shown instead.
		admissioninfoBean=tsmdbManager.fetchAdmissiondata();
		if(admissioninfoBean != null)
		{
			// The integer returned by the parse is ignored here; the view is made visible whatever
			// it is.
			initializeadmissionData(admissioninfoBean.getAdmissionData());
			tablelayout.setVisibility(View.VISIBLE);

		}
		else
		{
			noData.setVisibility(View.VISIBLE);
			tablelayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Parses the cached JSON into the column arrays, updates the heading and the next button, then
	 * builds the table. It returns how many values across the four series are non-zero; for
	 * example Enquiries [0,3] and Admissions [1,0] give 2.
	 */
	public int initializeadmissionData(String serverResponse)
	{
		JSONArray JSONArrayAdmissionData= null,JSONArraycategory = null;
		JSONObject JSONObjectLandingData;
		int checkFeeData=0;
		GraphDateBean gBean=new GraphDateBean();
		gBean=tsmdbManager.fetchGraphDate();
		// Both branches show the headers and the stored From/To range; they differ only in whether
		// the next button is shown.
		if(count==0){
			next.setVisibility(View.GONE);
			chartheader.setVisibility(View.VISIBLE);
			chartheader1.setVisibility(View.VISIBLE);
			noData.setVisibility(View.GONE);
			tvcharth.setText("From : "+gBean.getFromDate()+" To : "+gBean.getToDate());
		}
		else{
			next.setVisibility(View.VISIBLE);
			chartheader.setVisibility(View.VISIBLE);
			chartheader1.setVisibility(View.VISIBLE);
			noData.setVisibility(View.GONE);
			tvcharth.setText("From : "+gBean.getFromDate()+" To : "+gBean.getToDate());
		}
		// When offline, the heading is replaced by the chart dates stored with the cached
		// admission data rather than those of the graph-date row.
		if(!ManagementUtilityClass._f_chk_internet_conn(getApplicationContext()))
		{
			chartheader.setVisibility(View.VISIBLE);
			chartheader1.setVisibility(View.VISIBLE);
			noData.setVisibility(View.GONE);
			tvcharth.setText("From: "+admissioninfoBean.getChartNextDate()+" To: "+admissioninfoBean.getChartDate());
		}
		try
		{
			JSONObjectLandingData = new JSONObject(serverResponse);
			if(!JSONObjectLandingData.equals(null) && !JSONObjectLandingData.equals("")) 
			{
				// optJSONArray returns null for a missing key rather than throwing; the length
				// calls below then throw, and the catch returns before any table is built.
				JSONArrayAdmissionData = JSONObjectLandingData.optJSONArray("admission_array");
				JSONArraycategory = JSONObjectLandingData.optJSONArray("category_array");
			}
			else
			{
				Toast.makeText(this, "Seems No Data for Admission Info", Toast.LENGTH_LONG).show();
			}

			// Category strings become the first column and decide how many data rows are drawn.
			if (JSONArraycategory.length()>0) {
				categoryArray=new String[JSONArraycategory.length()];
				for (int i = 0; i < JSONArraycategory.length(); i++) {
					categoryArray[i]=JSONArraycategory.optString(i);
				}
			}
			// Each element is an object with a `name` and a `data` array. Names are matched
			// case-insensitively to one of four series, and unmatched names are skipped.
			if (JSONArrayAdmissionData.length()>0) {
				for (int i = 0; i < JSONArrayAdmissionData.length(); i++) {
					JSONObject dataobj = JSONArrayAdmissionData.optJSONObject(i);
					String name=dataobj.optString("name");
					JSONArray data=dataobj.optJSONArray("data");
					if (name.equalsIgnoreCase("Enquiries")) {
						enquiries=name;
						enquiriesArray=new String[data.length()];
						for (int j = 0; j < data.length(); j++) {
							enquiriesArray[j]=data.optString(j);
							// Every value is also parsed as an integer to count non-zero entries;
							// a non-numeric value throws, which jumps to the catch and skips
							// drawing the table.
							if (Integer.parseInt(data.optString(j))!=0) {
								checkFeeData++;
							}
						}
					}
					if (name.equalsIgnoreCase("Form Sale")) {
						formSale=name;
						formSaleArray=new String[data.length()];
						for (int j = 0; j < data.length(); j++) {
							formSaleArray[j]=data.optString(j);
							if (Integer.parseInt(data.optString(j))!=0) {
								checkFeeData++;
							}
						}
					}
					if (name.equalsIgnoreCase("Registrations")) {
						registrations=name;
						RegistrationsArray=new String[data.length()];
						for (int j = 0; j < data.length(); j++) {
							RegistrationsArray[j]=data.optString(j);
							if (Integer.parseInt(data.optString(j))!=0) {
								checkFeeData++;
							}
						}
					}
					if (name.equalsIgnoreCase("Admissions")) {
						admissions=name;
						AdmissionsArray=new String[data.length()];
						for (int j = 0; j < data.length(); j++) {
							AdmissionsArray[j]=data.optString(j);
							if (Integer.parseInt(data.optString(j))!=0) {
								checkFeeData++;
							}
						}
					}
				}
			}


		}
		catch (Exception e)
		{
			e.printStackTrace();
			// On any parse failure the partial count is returned and addTableData is never called,
			// so the previously cleared table stays empty.
			return checkFeeData;
		}

		// Runs only after parsing completes; the arrays may still hold values from an earlier load
		// for any series absent from this response.
		addTableData(categoryArray,enquiriesArray,formSaleArray,RegistrationsArray,AdmissionsArray);
		return checkFeeData;
	}
	/**
	 * Builds the title row: a Date cell followed by the four series names, each in a fixed-size
	 * cell with dark grey background and orange bold 9sp text.
	 */
	void addHeader() {
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// The screen width is split evenly across the five columns; for example 1080 px gives 216
		// px per cell. Height is fixed at 50 px.
		tableRowItemWidth = width/5;
		tableRowItemHeight = 50;
		tr = new TableRow(getApplicationContext());
		label = new TextView(getApplicationContext());
		label.setText("Date");
		label.setTypeface(font1);
		label.setTextSize(9);
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 0, 0, 0);
		label.setTextColor(getResources().getColor(R.color.tableheader_orange));
		label.setBackgroundColor(Color.DKGRAY);
		TableRow labelrow=new TableRow(getApplicationContext());
		// Each cell's TextView sits in its own inner TableRow carrying the fixed-size
		// LayoutParams, and that inner row is added to the outer row `tr`. Only the first column
		// gets a 5 px left margin.
		LayoutParams textviewparmas=new LayoutParams(tableRowItemWidth, tableRowItemHeight);
		textviewparmas.setMargins(5, 2, 2, 2);
		labelrow.addView(label,textviewparmas);
		tr.addView(labelrow);
		/** Creating a TextView to add to the row **/
		TextView unit = new TextView(getApplicationContext());
		unit.setText(enquiries);
		unit.setTypeface(font1);
		unit.setGravity(Gravity.CENTER);
		System.out.println("height: "+unit.getHeight());
		unit.setTextSize(9);
		unit.setTextColor(getResources().getColor(R.color.tableheader_orange));
		unit.setBackgroundColor(Color.DKGRAY);
		unit.setPadding(0, 0, 0, 0);
		TableRow unitrow=new TableRow(getApplicationContext());
		LayoutParams textviewparmas1=new LayoutParams(tableRowItemWidth, tableRowItemHeight);
		textviewparmas1.setMargins(0, 2, 2, 2);
		unitrow.addView(unit,textviewparmas1);
		tr.addView(unitrow);
		TextView rate = new TextView(getApplicationContext());
		rate.setText(formSale);
		rate.setTypeface(font1);
		rate.setGravity(Gravity.CENTER);
		System.out.println("height: "+rate.getHeight());
		rate.setTextSize(9);
		rate.setPadding(0, 0, 0, 0);
		rate.setTextColor(getResources().getColor(R.color.tableheader_orange));
		rate.setBackgroundColor(Color.DKGRAY);
		TableRow raterow=new TableRow(getApplicationContext());
		LayoutParams textviewparmas2=new LayoutParams(tableRowItemWidth, tableRowItemHeight);
		textviewparmas2.setMargins(0, 2, 2, 2);
		raterow.addView(rate,textviewparmas2);
		tr.addView(raterow);
		TextView gst = new TextView(getApplicationContext());
		gst.setText(registrations);
		gst.setTypeface(font1);
		gst.setGravity(Gravity.CENTER);
		System.out.println("height: "+gst.getHeight());
		gst.setTextSize(9);
		gst.setPadding(0, 0, 0, 0);
		gst.setTextColor(getResources().getColor(R.color.tableheader_orange));
		gst.setBackgroundColor(Color.DKGRAY);
		TableRow gstrow=new TableRow(getApplicationContext());
		LayoutParams textviewparmas3=new LayoutParams(tableRowItemWidth, tableRowItemHeight);
		textviewparmas3.setMargins(0, 2, 2, 2);
		gstrow.addView(gst,textviewparmas3);
		tr.addView(gstrow);
		TextView totAm = new TextView(getApplicationContext());
		totAm .setText(admissions);
		totAm .setTypeface(font1);
		totAm .setGravity(Gravity.CENTER);
		System.out.println("height: "+totAm .getHeight());
		totAm .setTextSize(9);
		totAm .setPadding(0, 0, 2, 0);
		totAm .setTextColor(getResources().getColor(R.color.tableheader_orange));
		totAm.setBackgroundColor(Color.DKGRAY);
		TableRow totAmrow=new TableRow(getApplicationContext());
		LayoutParams textviewparmas4=new LayoutParams(tableRowItemWidth, tableRowItemHeight);
		textviewparmas4.setMargins(0, 2, 2, 2);
		totAmrow.addView(totAm,textviewparmas4);
		tr.addView(totAmrow);
		/** Add TableRow to TableLayout **/
		tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}
	/** Create a TableRow dynamically **/
	public void addTableData(String arr1[],String arr2[],String arr3[],String arr4[],String arr5[])
	{
		// A null category array means no parse succeeded, so neither a header nor rows are drawn.
		// Each other array is indexed by the category position, so it must be at least as long as
		// the category array.
		if (arr1!=null)
		{
			// The header must be added first: it sets tableRowItemWidth and tableRowItemHeight,
			// which every data cell below uses.
			addHeader();
			for (int i=0; i<arr1.length; i++)
			{
				int index = i + 1;
				tr = new TableRow(getApplicationContext());
				final String sno = "" + index;
				// The category cell keeps the header styling (orange on dark grey), while value
				// cells use black text on white.
				label = new TextView(getApplicationContext());
				label.setText(arr1[i]);
				label.setTextSize(10);
				label.setTextColor(getResources().getColor(R.color.tableheader_orange));
				label.setBackgroundColor(Color.DKGRAY);
				label.setGravity(Gravity.CENTER);
				label.setPadding(0, 0, 0, 0);
				TableRow labelrow=new TableRow(getApplicationContext());
				LayoutParams textviewparmas=new LayoutParams(tableRowItemWidth, tableRowItemHeight);
				textviewparmas.setMargins(5, 0, 2, 2);
				labelrow.addView(label,textviewparmas);
				tr.addView(labelrow);
				TextView unit = new TextView(getApplicationContext());
				// Row i shows arr2[i] to arr5[i] in the same column order as the header:
				// Enquiries, Form Sale, Registrations, Admissions.
				unit.setText(arr2[i]);					
				unit.setGravity(Gravity.CENTER);
				unit.setTextSize(10);
				unit.setTextColor(getResources().getColor(R.color.tableheader_black));
				unit.setPadding(0, 0, 0, 0);
				unit.setBackgroundColor(Color.WHITE);
				TableRow unitrow=new TableRow(getApplicationContext());
				LayoutParams textviewparmas1=new LayoutParams(tableRowItemWidth, tableRowItemHeight);
				textviewparmas1.setMargins(0, 0, 2, 2);
				unitrow.addView(unit,textviewparmas1);
				tr.addView(unitrow);
				TextView rate = new TextView(getApplicationContext());
				rate.setText(arr3[i]);
				rate.setGravity(Gravity.CENTER);
				rate.setTextSize(10);
				rate.setTextColor(getResources().getColor(R.color.tableheader_black));
				rate.setPadding(0, 0, 0, 0);
				rate.setBackgroundColor(Color.WHITE);
				TableRow raterow=new TableRow(getApplicationContext());
				LayoutParams textviewparmas2=new LayoutParams(tableRowItemWidth, tableRowItemHeight);
				textviewparmas2.setMargins(0, 0, 2, 2);
				raterow.addView(rate,textviewparmas2);
				tr.addView(raterow);
				TextView gst = new TextView(getApplicationContext());
				gst.setText(arr4[i]);
				gst.setGravity(Gravity.CENTER);
				gst.setTextSize(10);
				gst.setTextColor(getResources().getColor(R.color.tableheader_black));
				gst.setPadding(0, 0, 0, 0);
				gst.setBackgroundColor(Color.WHITE);
				TableRow gstrow=new TableRow(getApplicationContext());
				LayoutParams textviewparmas3=new LayoutParams(tableRowItemWidth, tableRowItemHeight);
				textviewparmas3.setMargins(0, 0, 2, 2);
				gstrow.addView(gst,textviewparmas3);
				tr.addView(gstrow);
				TextView totAm = new TextView(getApplicationContext());
				totAm .setText(arr5[i]);
				totAm .setGravity(Gravity.CENTER);
				totAm .setTextSize(10);
				totAm .setTextColor(getResources().getColor(R.color.tableheader_black));
				totAm .setPadding(0, 0, 0, 0);
				totAm.setBackgroundColor(Color.WHITE);
				TableRow totAmrow=new TableRow(getApplicationContext());
				LayoutParams textviewparmas4=new LayoutParams(tableRowItemWidth, tableRowItemHeight);
				textviewparmas4.setMargins(0, 0, 2, 2);
				totAmrow.addView(totAm,textviewparmas4);
				tr.addView(totAmrow);
				/** Add TableRow to TableLayout **/
				tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));			
			}
		}
	}
	/**
	 * Runs one fetch per button press. onPreExecute shows a blocking progress dialog,
	 * doInBackground downloads and caches the data, and onPostExecute dismisses the dialog and
	 * redraws or reports failure.
	 */
	public class fetchAdmissionDataAsynchTask extends AsyncTask<String, String, String>{
		Intent intent;
		TSMDBManagerManagent tsmdbManager;
		/**
		 * Stays 1 for offset 0 and becomes count+1 otherwise; it is the first argument passed to
		 * showHeader_date when building the From date.
		 */
		int nextcount=1;
		String current_date;
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(AdmissionTableView.this, "Please wait", "Fetching your Admission Data...");
		}

		@Override
		protected String doInBackground(String... params) {
			// params[0] is the end date the button computed from the new offset.
			current_date = params[0];
			String responce =fetchMsgData(current_date);
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Only the exact string "success" counts as success; both "Fail" and "fail" lead to
			// the toast.
			if(result.equals("success")){
				progressDialog.dismiss();
				// Repeats the button rule from initializeadmissionData, showing next only when the
				// offset is above 0.
				if (count>0) {
					next.setVisibility(View.VISIBLE);
				}
				else{
					next.setVisibility(View.GONE);
				}
				// The fresh data has already been written to the database in the background, so
				// redrawing reads the new cache.
				getDataFromDataBase();
			}
			else{
				// On failure the cache is unchanged, but `count` was already moved by the button,
				// so the offset and the displayed window can differ until a fetch succeeds.
				progressDialog.dismiss();
				Toast.makeText(AdmissionTableView.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Runs on the background thread: it requests seven days ending at `nextDate` for the
		 * stored academic year, then replaces both cached records. It returns "success", or "fail"
		 * if any step throws.
		 */
		public String fetchMsgData(String nextDate) {
			tsmdbManager=new TSMDBManagerManagent(getApplicationContext());
			String responce="Fail";
			String acid=tsmdbManager.fetchAcademicYearId();
			// Fixed query: daycount=7, todate is the requested date and academicyearid comes from
			// the local database.
			String URL=ServerData.serverUrl+"/mobapps/MobileAdmissionSummaryReport?daycount=7"+"&todate="+nextDate+"&academicyearid="+acid;
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			// BasicResponseHandler returns the body as a string and throws for non-2xx statuses,
			// which sends the flow to the catch and leaves the cache untouched.
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String SetServerString;
			try{
				AdmissionInfoBean ainfobean=new AdmissionInfoBean();
				SetServerString = Client.execute(httpget, responseHandler);
				if (count==0) {
					System.out.println("count="+count);
				}
				else{
					// For example count 2 gives nextcount 3, and showHeader_date(3, 2) supplies
					// the From date.
					nextcount=count+1; 
				}
				GraphDateBean graphbean=new GraphDateBean();
				graphbean.setFromDate(ManagementUtilityClass.showHeader_date(nextcount, count));
				graphbean.setToDate(ManagementUtilityClass.get_date(count));
				// The offset is stored as text so onResume can restore it with Integer.parseInt.
				graphbean.setCount(String.valueOf(count));
				// The old date row is deleted before the new one is added, so fetchGraphDate reads
				// this window's range.
				tsmdbManager.deleteFromGraphDate();
				tsmdbManager.addGraphDate(graphbean);
				// The raw response is cached unparsed; initializeadmissionData parses it later on
				// the UI thread.
				ainfobean.setAdmissionData(SetServerString);
				ainfobean.setChartDate(ManagementUtilityClass.get_date(count));
				ainfobean.setChartNextDate(ManagementUtilityClass.showHeader_date(nextcount,count));
				// The old admission row is deleted before the new one is added, so
				// fetchAdmissiondata reads this response.
				tsmdbManager.deleteFromAdmissionData();
				tsmdbManager.addAdmissionData(ainfobean);

				responce="success";
			}catch (Exception e) {
				e.printStackTrace();
				// Any failure, network or database, leads to the same toast in onPostExecute.
				responce="fail";
			}
			return responce;



		}
	}
}
