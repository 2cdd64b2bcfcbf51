/*
 * Shows a fee summary as a five-column table of date, cash, cheque, other and total, fetched from
 * the server one window at a time and cached in the local database. onResume restores the window
 * offset from the stored graph date, then getDataFromDataBase reads the cached fee JSON,
 * initializefeeData parses it into series arrays held in fields, and addHeader with addTableData
 * builds the rows. The previous and next buttons move the offset count by one and start
 * fetchFeeDataAsynchTask, which downloads the report for the matching date, replaces the cached
 * graph date and fee data, and on success redraws. The table is drawn only from the cached copy: a
 * fetch writes the database and then rereads it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.DemoBase;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.beanclassesmanagement.FeeInfoBean;
import com.belbevo.beanclassesmanagement.GraphDateBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class FeeTableView extends DemoBase {
	ListView lv;
	TableLayout tl;
	TableRow tr;
	TextView label;
	TSMDBManagerManagent tsmdbManager;
	Typeface font, font1;
	/**
	 * Per-series cell values parsed from the fee JSON, indexed like categoryArray. They are
	 * fields, so a series missing from a later response keeps its earlier values.
	 */
	String[] categoryArray, totalArray, cashArray, chequeArray, othersArray, feeName, feeAmount;
	/**
	 * Series names as the server sent them; addHeader uses them as column titles.
	 */
	String total, cash, cheque, others;
	FeeInfoBean feeinfoBean;
	/**
	 * Window offset used to build request dates. At 0 the next button is hidden; privious adds one
	 * and next subtracts one. onResume reloads it from the stored graph date.
	 */
	int count = 0;
	TextView noData, tvcharth, tvtableh;
	LinearLayout tablelayout, chartheader, chartheader1;
	Button privious, next;
	TableRow trh;
	/**
	 * Cell size set by addHeader and read by addTableData, so the header must be built before any
	 * data row.
	 */
	int tableRowItemWidth, tableRowItemHeight;
	ImageView imageViewadmin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.admin_activity_fee_tableview);

		tl = (TableLayout) findViewById(R.id.tavleviewdata);
		tablelayout=(LinearLayout)findViewById(R.id.tablelayout);
		chartheader = (LinearLayout) findViewById(R.id.chartheader);
		chartheader1 = (LinearLayout) findViewById(R.id.chartheader1);
		privious = (Button) findViewById(R.id.privious);
		next = (Button) findViewById(R.id.next);
		tvcharth = (TextView) findViewById(R.id.chartheading);
		noData = (TextView) findViewById(R.id.nodata);
		
		font = Typeface.createFromAsset(getResources().getAssets(),
				"Typedepot - CentraleSans-Light.otf");
		// font1 styles the header cells.
		font1 = Typeface.createFromAsset(getResources().getAssets(),
				"Typedepot - CentraleSans-Bold.otf");
		
		privious.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				boolean chkinternet = ManagementUtilityClass
						._f_chk_internet_conn(FeeTableView.this);
				if (chkinternet) {
					// Steps back one window: the offset grows and get_date turns it into the date
					// sent to the server. count changes before the request, so if the request
					// fails the database still holds the previous window and its stored count,
					// which onResume restores.
					count = count + 1;
					String nextDate = ManagementUtilityClass.get_date(count);
					fetchFeeDataAsynchTask fetchmsgData = new fetchFeeDataAsynchTask();
					fetchmsgData.execute(nextDate);
				} else {
					Toast.makeText(getApplicationContext(),
							"Internet/wi-fi not available", 2000).show();

				}
			}
		});

		next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				boolean chkinternet = ManagementUtilityClass
						._f_chk_internet_conn(FeeTableView.this);
				if (chkinternet) {
					// Steps forward one window; this button is hidden whenever a load finds count
					// at 0.
					count = count - 1;
					String nextDate = ManagementUtilityClass.get_date(count);
					fetchFeeDataAsynchTask fetchmsgData = new fetchFeeDataAsynchTask();
					fetchmsgData.execute(nextDate);
				} else {
					Toast.makeText(getApplicationContext(),
							"Internet/wi-fi not available", 2000).show();

				}
			}
		});

	}
	@Override
	protected void onResume() {
		super.onResume();
		// The stored count is the offset of the window whose data is cached, so reopening the
		// screen resumes at that window. With no stored row, count keeps its current value.
		GraphDateBean graphDateBean = new GraphDateBean();
		tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
		graphDateBean = tsmdbManager.fetchGraphDate();
		if (graphDateBean != null) {

			count = Integer.parseInt(graphDateBean.getCount());
		}
		getDataFromDataBase();
		
	}
	public void getDataFromDataBase() {
		// Cleared first so a reload replaces the rows instead of appending below the old ones.
		tl.removeAllViews();
		feeinfoBean = new FeeInfoBean();
		tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
		feeinfoBean = tsmdbManager.fetchFeedata();
		// A null bean means nothing has been cached yet, so the no-data message replaces the
		// table.
		if (feeinfoBean != null) {
			initializefeeData(feeinfoBean.getFeeData());
			tablelayout.setVisibility(View.VISIBLE);
		} else {
			noData.setVisibility(View.VISIBLE);
			tablelayout.setVisibility(View.GONE);
		}
	}

	@SuppressWarnings("deprecation")
	public int initializefeeData(String vData) {
		JSONArray JSONArrayFeeData = null;
		int checker=0;
		JSONArray JSONArraycategory = null;
		GraphDateBean graphDateBean = new GraphDateBean();
		// Online, the header dates come from the stored graph date.
		graphDateBean = tsmdbManager.fetchGraphDate();
		boolean chkinternet = ManagementUtilityClass
				._f_chk_internet_conn(FeeTableView.this);
		if (chkinternet) {
			chartheader.setVisibility(View.VISIBLE);
		} else {

			if (feeinfoBean != null) {
				chartheader.setVisibility(View.VISIBLE);
			}
		}
		// At offset 0 there is no newer window, so next is hidden; both branches otherwise set the
		// same header.
		if (count == 0) {
			next.setVisibility(View.GONE);
			chartheader1.setVisibility(View.VISIBLE);
			noData.setVisibility(View.GONE);
			tvcharth.setText("From : " + graphDateBean.getFromDate() + " To : "
					+ graphDateBean.getToDate());
		} else {
			next.setVisibility(View.VISIBLE);
			chartheader1.setVisibility(View.VISIBLE);
			noData.setVisibility(View.GONE);
			tvcharth.setText("From : " + graphDateBean.getFromDate() + " To : "
					+ graphDateBean.getToDate());

		}
		boolean chkinternet1 = ManagementUtilityClass
				._f_chk_internet_conn(getApplicationContext());
		// fetchMsgData saves the window start as FeeTodate and the end as FeeFromDate, so printing
		// FeeTodate after From keeps the same order as the graph-date header.
		if (!chkinternet1) {
			chartheader1.setVisibility(View.VISIBLE);
			noData.setVisibility(View.GONE);
			tvcharth.setText("From : " + feeinfoBean.getFeeTodate() + " To : "
					+ feeinfoBean.getFeeFromDate());
		}
		try {
			JSONObject jsonObj = new JSONObject(vData);
			if (jsonObj.equals(null) || jsonObj.equals("")) {
				Toast.makeText(FeeTableView.this, "Seems No Data for Fee Info",
						3000).show();
			} else {
				// admission_array holds one object per series, each with a name and a data array
				// aligned by index with category_array.
				JSONArrayFeeData = jsonObj.optJSONArray("admission_array");

				JSONArraycategory = jsonObj.optJSONArray("category_array");
			}
			// Reset so an empty category_array leaves no stale dates; the series arrays are not
			// reset here.
			categoryArray = null;
			if (JSONArraycategory.length() > 0) {
				categoryArray = new String[JSONArraycategory.length()];
				for (int i = 0; i < JSONArraycategory.length(); i++) {
					categoryArray[i] = JSONArraycategory.optString(i);
				}
			}
			if (JSONArrayFeeData.length() > 0) {
				for (int k = 0; k <JSONArrayFeeData.length(); k++) {
					JSONObject	jsonObjectfeeName = JSONArrayFeeData.optJSONObject(k);
					String FeeName = jsonObjectfeeName.optString("name");

					JSONArray JSONArrayData = jsonObjectfeeName
							.optJSONArray("data");
					// Names match without regard to case; the name as received becomes the column
					// title.
					if (FeeName.equalsIgnoreCase("Total")) {
						total = FeeName;
						totalArray = new String[JSONArrayData.length()];
						for (int j = 0; j < JSONArrayData.length(); j++) {
							totalArray[j] = JSONArrayData.optString(j);
							// parseFloat accepts a decimal value such as "12.5" but throws on a
							// non-number such as "". The catch then stops parsing and skips
							// addTableData.
							if(Float.parseFloat(JSONArrayData.optString(j))!=0){
								checker=checker+1;
							}
						}
					}
					if (FeeName.equalsIgnoreCase("Cash")) {
						cash = FeeName;
						cashArray = new String[JSONArrayData.length()];
						for (int j = 0; j < JSONArrayData.length(); j++) {
							cashArray[j] = JSONArrayData.optString(j);
							if(Float.parseFloat(JSONArrayData.optString(j))!=0){
								checker=checker+1;
							}
						}
					}

					if (FeeName.equalsIgnoreCase("Cheque")) {
						cheque = FeeName;
						chequeArray = new String[JSONArrayData.length()];
						for (int j = 0; j < JSONArrayData.length(); j++) {
							chequeArray[j] = JSONArrayData.optString(j);
							if(Float.parseFloat(JSONArrayData.optString(j))!=0){
								checker=checker+1;
							}
						}
					}

					if (FeeName.equalsIgnoreCase("Other")) {
						others = FeeName;
						othersArray = new String[JSONArrayData.length()];
						for (int j = 0; j < JSONArrayData.length(); j++) {
							othersArray[j] = JSONArrayData.optString(j);
							if(Float.parseFloat(JSONArrayData.optString(j))!=0){
								checker=checker+1;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any JSON or number error ends parsing here; the table is not drawn, while the header
			// and buttons set above stay as they are.
			e.printStackTrace();
			return checker;
		}
		// categoryArray is null when category_array was empty, and addTableData then draws no
		// rows. Rows are drawn only when all four series arrays are non-null.
		if (cashArray != null && chequeArray != null && othersArray != null
				&& totalArray != null) {
			addTableData(categoryArray, cashArray, chequeArray, othersArray,
					totalArray);
		}
		return checker;

	}
	void addHeader() {
		/** Create a TableRow dynamically **/
		Display display = getWindowManager().getDefaultDisplay(); 
		// Five equal columns: a display 720 pixels wide gives 144 pixels per cell. The row height
		// is a fixed 60 pixels whatever the display.
		int width = display.getWidth()/5;  
		int height = display.getHeight();
		tableRowItemWidth=width;
		tableRowItemHeight=60;

		// Each label sits in its own nested TableRow with fixed LayoutParams so every column gets
		// the same width; the first cell has a 5-pixel left margin, the rest none, with 2-pixel
		// gaps.
		tr = new TableRow(getApplicationContext());

		// category
		label = new TextView(getApplicationContext());
		label.setText("Date");
		label.setTypeface(font1);
		label.setTextSize(9);
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 0, 0, 0);
		label.setTextColor(getResources()
				.getColor(R.color.tableheader_orange));
		label.setBackgroundColor(Color.DKGRAY);
		TableRow trhd2 = new TableRow(getApplicationContext());
		LayoutParams llp1 =  new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
 
		/* Create marginLayoutParams */
		llp1.setMargins(5, 2, 2, 2);
		trhd2.addView(label, llp1);
		tr.addView(trhd2);
		// Cash
		label = new TextView(getApplicationContext());
		// The title is the series name as the response gave it.
		label.setText(cash);
		label.setTypeface(font1);
		label.setGravity(Gravity.CENTER);
		// getHeight reports 0 here because the label has not been laid out yet.
		System.out.println("height: "+label.getHeight());
		label.setTextSize(9);
		label.setTextColor(getResources()
				.getColor(R.color.tableheader_orange));
		label.setBackgroundColor(Color.DKGRAY);
		label.setPadding(0, 0, 0, 0);
		TableRow trhd = new TableRow(getApplicationContext());
		LayoutParams llp2 =  new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
		
		/* Create marginLayoutParams */
		llp2.setMargins(0, 2, 2, 2);
		trhd.addView(label, llp2);
		tr.addView(trhd);

		// cheque
		label = new TextView(getApplicationContext());
		label.setText(cheque);
		label.setTypeface(font1);
		label.setGravity(Gravity.CENTER);
		System.out.println("height: "+label.getHeight());
		label.setTextSize(9);
		label.setPadding(0, 0, 0, 0);
		label.setTextColor(getResources()
				.getColor(R.color.tableheader_orange));
		label.setBackgroundColor(Color.DKGRAY);
		TableRow trhd1 = new TableRow(getApplicationContext());
		LayoutParams llp3 =  new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
		/* Create marginLayoutParams */
		llp3.setMargins(0, 2, 2, 2);
		trhd1.addView(label, llp3);
		tr.addView(trhd1);
		// others
		label = new TextView(getApplicationContext());
		label.setText(others);
		label.setTypeface(font1);
		label.setGravity(Gravity.CENTER);
		System.out.println("height: "+label.getHeight());
		label.setTextSize(9);
		label.setPadding(0, 0, 0, 0);
		label.setTextColor(getResources()
				.getColor(R.color.tableheader_orange));
		label.setBackgroundColor(Color.DKGRAY);
		TableRow trhd4 = new TableRow(getApplicationContext());
		LayoutParams llp4 =  new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
		/* Create marginLayoutParams */
		llp4.setMargins(0, 2, 2, 2);
		trhd4.addView(label, llp4);
		tr.addView(trhd4);
		// total
		label = new TextView(getApplicationContext());
		label.setText(total);
		label.setTypeface(font1);
		label.setGravity(Gravity.CENTER);
		System.out.println("height: "+label.getHeight());
		label.setTextSize(9);
		label.setPadding(0, 0, 0, 0);
		label.setTextColor(getResources()
				.getColor(R.color.tableheader_orange));
		label.setBackgroundColor(Color.DKGRAY);
		TableRow trhd3 = new TableRow(getApplicationContext());
		LayoutParams llp5 =  new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);

		/* Create marginLayoutParams */
		llp5.setMargins(0, 2, 2, 2);
		trhd3.addView(label, llp5);
		tr.addView(trhd3);

		/**
		 * Add the TableRow to the TableLayout
		 * **/
		tl.addView(tr, new TableLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Adds the header, then one row per category index i, reading cashArray[i], chequeArray[i],
	 * othersArray[i] and totalArray[i]; each series needs at least as many entries as
	 * categoryArray or indexing throws. Three categories give four rows in total. A null
	 * categoryArray draws nothing, not even the header.
	 */
	public void addTableData(String[] categoryArray, String[] cashArray,
			String[] chequeArray, String[] othersArray, String[] totalArray) {
		if (categoryArray != null) {
			addHeader();
		for (int i = 0; i < categoryArray.length; i++) {
			final int sNo = i + 1;
			tr = new TableRow(getApplicationContext());
			final String str = sNo + "";
			label = new TextView(getApplicationContext());
			// The date cell is styled like the header, orange on dark gray; the value cells after
			// it are black on white.
			label.setText(categoryArray[i]);
			label.setTextSize(10);

			label.setTextColor(getResources().getColor(R.color.tableheader_orange));
			label.setBackgroundColor(Color.DKGRAY);
			label.setGravity(Gravity.CENTER);
			label.setPadding(0, 0, 0, 0);
			TableRow trd5 = new TableRow(getApplicationContext());
			LayoutParams lp0 =  new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
			 
			 
			 /* Create marginLayoutParams */
			lp0.setMargins(5, 0, 2, 2);
			trd5.addView(label,lp0);
			tr.addView(trd5);

			label = new TextView(getApplicationContext());
			label.setText(cashArray[i]);
			label.setGravity(Gravity.CENTER);
			label.setTextSize(10);
			label.setTextColor(getResources().getColor(R.color.tableheader_black));
			label.setPadding(0, 0, 0, 0);
			label.setBackgroundColor(Color.WHITE);
			TableRow trd1 = new TableRow(getApplicationContext());
			LayoutParams lp1 =  new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
			 
			 
			 /* Create marginLayoutParams */
			lp1.setMargins(0, 0, 2, 2);
			trd1.addView(label,lp1);
			tr.addView(trd1);

			label = new TextView(getApplicationContext());
			label.setText(chequeArray[i]);
			label.setGravity(Gravity.CENTER);
			label.setTextSize(10);
			label.setTextColor(getResources().getColor(R.color.tableheader_black));
			label.setPadding(0, 0, 0, 0);
			label.setBackgroundColor(Color.WHITE);
			TableRow trd2 = new TableRow(getApplicationContext());
			LayoutParams lp2 =  new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
			 
			 
			 /* Create marginLayoutParams */
			lp2.setMargins(0, 0, 2, 2);
			trd2.addView(label,lp2);
			tr.addView(trd2);

			label = new TextView(getApplicationContext());
			label.setText(othersArray[i]);
			label.setGravity(Gravity.CENTER);
			label.setTextSize(10);
			label.setPadding(0, 0, 0, 0);
			label.setTextColor(getResources().getColor(R.color.tableheader_black));
			label.setBackgroundColor(Color.WHITE);
			TableRow trd4 = new TableRow(getApplicationContext());
			LayoutParams lp4 =  new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
			 
			 
			 /* Create marginLayoutParams */
			lp4.setMargins(0, 0, 2, 2);
			trd4.addView(label,lp4);
			tr.addView(trd4);

			label = new TextView(getApplicationContext());
			label.setText(totalArray[i]);
			label.setGravity(Gravity.CENTER);
			label.setTextSize(10);
			label.setPadding(0, 0, 0, 0);
			label.setTextColor(getResources().getColor(R.color.tableheader_black));
			label.setBackgroundColor(Color.WHITE);
			TableRow trd3 = new TableRow(getApplicationContext());
			LayoutParams lp3 =  new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
			 
			 
			 /* Create marginLayoutParams */
			lp3.setMargins(0, 0, 2, 2);
			trd3.addView(label,lp3);
			tr.addView(trd3);
			// Each finished row is appended in category order.
			tl.addView(tr, new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		}
	}}

	/**
	 * Runs one report download: shows a progress dialog, fetches and caches in the background,
	 * then redraws or shows an error on the main thread. It reads the activity's count from the
	 * background thread.
	 */
	public class fetchFeeDataAsynchTask extends AsyncTask<String, String, String> {
		ProgressDialog progressDialog;
		Intent intent;
		TSMDBManagerManagent tsmdbManager;
		String current_date;
		/**
		 * Starts at 1 for each new task; fetchMsgData sets it to count + 1 when count is not 0.
		 */
		int nextcount = 1;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(FeeTableView.this,
					"Please wait", "Getting your Fee Data...");
		}

		@Override
		protected String doInBackground(String... params) {
			// params[0] is the date the click handler built from count.
			current_date = params[0];
			String responce = fetchMsgData(current_date);
			return responce;
		}

		@Override 
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Only the exact string success counts as a result; the dialog is dismissed in both
			// branches.
			if (result.equals("success")) {
				progressDialog.dismiss(); 
			if(count>0){
				next.setVisibility(View.VISIBLE);
			}else{
				next.setVisibility(View.GONE);
			}
				// Redraws from the data just written to the cache.
				getDataFromDataBase();

			} else {
				progressDialog.dismiss();
				Toast.makeText(FeeTableView.this,
						"Seems internet is too slow or server not available",
						3000).show();
			}
		}

		public String fetchMsgData(String current_date) {
			tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
			String SetServerString = "";
			// The request always sends daycount=7, with the given date as todate.
			String URL = ServerData.serverUrl
					+ "/mobapps/MobileFeeSummaryReport?daycount=7&todate="
					+ current_date;
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			// BasicResponseHandler returns the body as a string and throws for a status of 300 or
			// above, which the catch turns into fail.
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				FeeInfoBean feeInfoBean = new FeeInfoBean();
				SetServerString = Client.execute(httpget, responseHandler);
				// At offset 0 nextcount keeps its starting 1; otherwise it becomes count + 1, so
				// count 2 gives 3, and both values go to showHeader_date.
				if (count == 0) {
					System.out.println("count=" + count);
				} else {
					nextcount = count+1;

				}
				GraphDateBean graphDateBean = new GraphDateBean();
				graphDateBean.setFromDate(ManagementUtilityClass
						.showHeader_date(nextcount, count));
				graphDateBean.setToDate(ManagementUtilityClass.get_date(count));
				graphDateBean.setCount(String.valueOf(count));
				// Delete then add keeps a single stored graph date, which onResume and
				// initializefeeData read back.
				tsmdbManager.deleteFromGraphDate();
				tsmdbManager.addGraphDate(graphDateBean);
				// The raw body is cached unparsed and initializefeeData parses it later, so a body
				// that is not valid JSON still returns success here.
				feeInfoBean.setFeeData(SetServerString);
				feeInfoBean.setFeeTodate(ManagementUtilityClass
						.showHeader_date(nextcount, count));
				feeInfoBean
						.setFeeFromDate(ManagementUtilityClass.get_date(count));
				// Same replace pattern for the fee cache. The two writes are separate, so an
				// exception between them leaves the new graph date beside the old fee data.
				tsmdbManager.deleteFromFeeData();
				tsmdbManager.addFeeData(feeInfoBean);

				return "success";
			} catch (Exception Ex) {
				Ex.printStackTrace();
				// Any network or database error yields fail and leaves the already cached data in
				// place.
				return "fail";
			}
		}
	}
}
