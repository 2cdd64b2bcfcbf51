/*
 * Shows daily login counts as two three-column tables (date, Computer, Mobile): one for the series
 * under "seriesArray" and one for "studentseriesArray", both read from a JSON string cached in the
 * local database. onResume restores the page offset `count` from the stored graph date, then
 * getDataFromDataBase clears both tables and calls ShowLineChart. ShowLineChart parses the JSON
 * with initializeUserLoginInfoData into shared array fields, then builds the rows from them. The
 * previous and next buttons shift `count` by one and start fetchUserLoginInfoDataAsynchTask, which
 * downloads a seven-day window, replaces the cached rows and redraws. Parsing must run before the
 * table builders, because they read the fields it fills.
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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.DemoBase;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.beanclassesmanagement.GraphDateBean;
import com.belbevo.beanclassesmanagement.UserLoginInfoBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserLoginInfoTableView extends DemoBase {
	ListView lv,lv2;
	/**
	 * Series names taken from each entry's "name" value, only when it matches "Computer" or
	 * "Mobile" ignoring case; they become the column labels in the header rows.
	 */
	String seriesmob ,seriescomp,studentcomp ,studentmob;
	/**
	 * Filled by initializeUserLoginInfoData; index i of each series array belongs to the date in
	 * categoryArray[i].
	 */
	String[] seriesmobArray,seriescompArray ,categoryArray ,studentcompArray ,studentmobArray;
	/**
	 * Scratch references to the row and date cell being built, reused by every header and data
	 * row.
	 */
	TableRow tr;
	TextView label;
	Typeface font, font1;
	TSMDBManagerManagent tsmdbManager;
	UserLoginInfoBean userLoginInfoBean;
	LinearLayout headerlayout;
	LinearLayout teachertablelayout;
	LinearLayout stdtablelayout;
	LinearLayout chartheader ,chartheader1;
	LinearLayout tableheader;
	TextView tvtableh,tvcharth;
	LinearLayout holechartlayout;
	ImageView imageViewadmin;
	Button privious, next,back;
	/**
	 * Page offset handed to ManagementUtilityClass.get_date: previous adds one, next subtracts
	 * one, and 0 hides the next button. It is saved as a string in the graph date and read back in
	 * onResume.
	 */
	int count = 0;
	/**
	 * Cell size set by the header builders (a third of the display width, 50 px high); data rows
	 * reuse it, so a header must be built first.
	 */
	int tableRowItemHeight,tableRowItemWidth;
	TableLayout tl;
	TableLayout  teachertl,stdtl;
	
	TextView noData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; requesting one after content is
		// set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.admin_activity_userlogininfo_tableview);
		
		privious = (Button) findViewById(R.id.privious);
		next = (Button) findViewById(R.id.next);
		
	 
		
		 lv = (ListView) findViewById(R.id.listView1);
		 lv2 = (ListView) findViewById(R.id.listView2);
		 tl = (TableLayout) findViewById(R.id.maintable);
		 teachertl = (TableLayout) findViewById(R.id.tavleviewteacherdata);
		 stdtl = (TableLayout) findViewById(R.id.tavleviewstddata);
		 
		 tableheader = (LinearLayout)findViewById(R.id.tableheader);
		 chartheader = (LinearLayout)findViewById(R.id.chartheader);
		 chartheader1 = (LinearLayout)findViewById(R.id.chartheader1);
		 
		 teachertablelayout = (LinearLayout)findViewById(R.id.tablelayoutteacher);
		 stdtablelayout = (LinearLayout)findViewById(R.id.tablelayoutstd);
		 holechartlayout = (LinearLayout)findViewById(R.id.holechart_layout);
		 
		 tvtableh = (TextView)findViewById(R.id.tableheading);
		 tvcharth = (TextView)findViewById(R.id.chartheading);
		 noData = (TextView)findViewById(R.id.nodata);
			//Fonts
			font = Typeface.createFromAsset(getResources().getAssets(),"Typedepot - CentraleSans-Light.otf");
			font1 = Typeface.createFromAsset(getResources().getAssets(),"Typedepot - CentraleSans-Bold.otf");
		 
		 privious.setOnClickListener( new  View.OnClickListener() {					
				@Override
				public void onClick(View arg0) {
					if(ManagementUtilityClass.
							_f_chk_internet_conn(UserLoginInfoTableView.this))
					{
						// The offset changes before the download starts; only a successful task
						// writes it into the stored graph date.
						count = count + 1;
						String nextDate = ManagementUtilityClass.get_date(count);
						new fetchUserLoginInfoDataAsynchTask().execute(nextDate);

					}
					else{
						Toast.makeText(getApplicationContext(), "Internet/wi-fi not available",2000).show();

					}
				}
			});

			next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(ManagementUtilityClass.
							_f_chk_internet_conn(UserLoginInfoTableView.this))
					{
						// Decrementing moves back toward offset 0; the button is hidden at 0 after
						// a successful redraw.
						count = count - 1;
						String nextDate = ManagementUtilityClass.get_date(count);
						new fetchUserLoginInfoDataAsynchTask().execute(nextDate);

					}
					else{
						Toast.makeText(getApplicationContext(), "Internet/wi-fi not available",2000).show();

					}
				}
			});
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// If nothing is stored, `count` keeps its current value (0 on first launch); a stored
		// count that is not an integer string makes parseInt throw.
		GraphDateBean graphDateBean = new GraphDateBean();
		tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
		graphDateBean = tsmdbManager.fetchGraphDate();
		if(graphDateBean != null)
		count = Integer.parseInt(graphDateBean.getCount());
		getDataFromDataBase();
	}

	/**
	 * Clears both tables first so a redraw does not append duplicate rows. With no cached bean it
	 * only shows the no-data label. The heading reads "Today's…" whenever a connection exists, and
	 * shows the cached chart date otherwise.
	 */
	public void getDataFromDataBase() {
		teachertl.removeAllViews();
		stdtl.removeAllViews();
		userLoginInfoBean = new UserLoginInfoBean();
		tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
		userLoginInfoBean = tsmdbManager.fetchUserLoginInfoData();
		if(userLoginInfoBean != null)
		{
			ShowLineChart();		
		}else{
			noData.setVisibility(View.VISIBLE);
		}
		
		if(ManagementUtilityClass._f_chk_internet_conn(UserLoginInfoTableView.this))
		{
			tableheader.setVisibility(View.GONE);
			tvtableh.setText("Today's User Login Status:");
		}else
		{
			
			if(userLoginInfoBean != null)
			{
				tableheader.setVisibility(View.GONE);
				tvtableh.setText("User Login Status:"+userLoginInfoBean.getChartDate());
			}
		}
		
	}

	/**
	 * Re-reads the graph date and the cached bean itself instead of using the caller's bean, so it
	 * depends on getDataFromDataBase having already found a non-null bean. Online, the heading
	 * uses the stored graph dates and the next button follows `count`. Offline, it uses the bean's
	 * chart dates. A result of 0 shows the no-data label instead of tables.
	 */
	public void ShowLineChart() {			
			userLoginInfoBean = new UserLoginInfoBean();
			GraphDateBean graphDateBean = new GraphDateBean();
			tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
			graphDateBean = tsmdbManager.fetchGraphDate();												
			userLoginInfoBean = tsmdbManager.fetchUserLoginInfoData();		
	
		// Non-zero value count across all four series. For example, Computer ["0","3","0"], Mobile
		// ["1","0","0"] and all-zero student series give 2, so tables are drawn; all zeros give 0.
		int chackData = initializeUserLoginInfoData(userLoginInfoBean.getUserLoginInfoData());
		if (ManagementUtilityClass._f_chk_internet_conn(getApplicationContext())
				&& chackData > 0) {
			addTeacherTableData(categoryArray, seriescompArray,seriesmobArray);
			addStdTableData(categoryArray, studentcompArray,studentmobArray);
			
			if(count ==0 )
				{
				
					next.setVisibility(View.GONE);
					chartheader.setVisibility(View.VISIBLE);
					chartheader1.setVisibility(View.VISIBLE);
							
					noData.setVisibility(View.GONE);
					tvcharth.setText("From : "+graphDateBean.getFromDate()+" To : "+graphDateBean.getToDate());	
				}
			
			else{
			
					next.setVisibility(View.VISIBLE);
					chartheader.setVisibility(View.VISIBLE);
					chartheader1.setVisibility(View.VISIBLE);
			
			noData.setVisibility(View.GONE);
			tvcharth.setText("From : "+graphDateBean.getFromDate()+" To : "+graphDateBean.getToDate());	
					
				}
		}
		// Offline branch: the header dates come from the bean's chart dates stored at download
		// time, not from the graph date.
		if (!ManagementUtilityClass._f_chk_internet_conn(getApplicationContext())
				&& chackData > 0) {			
			chartheader.setVisibility(View.VISIBLE);
			chartheader1.setVisibility(View.VISIBLE);
			
			noData.setVisibility(View.GONE);
			tvcharth.setText("From : "+userLoginInfoBean.getChartNextDate()+" To : "+userLoginInfoBean.getChartDate());
			addTeacherTableData(categoryArray, seriescompArray,seriesmobArray);
			addStdTableData(categoryArray, studentcompArray,studentmobArray);
		}
		if(chackData == 0)
		{
			noData.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Expects an object with "categoryArray" (dates) and "seriesArray"/"studentseriesArray", each
	 * holding objects with "name" and a "data" array of integer strings. It returns how many data
	 * values are non-zero. Any exception is caught and the count reached so far is returned, with
	 * the arrays filled up to that point. This covers invalid JSON, a missing array (null length
	 * call) or a non-integer value (parseInt).
	 */
	public int initializeUserLoginInfoData(String UserLoginInfoData) {
		   int checkFeeData = 0;
		JSONArray JSONArraySeriesData = null,JSONArraycategory = null,JSONArrayStudentData = null;
		// Clears series arrays from the previous page so that a series missing from this response
		// shows as blank cells, not old values.
		seriescompArray = null;
		seriesmobArray = null;
		studentcompArray = null;
		studentmobArray = null;

		try {
			JSONObject jsonFinalObject = new JSONObject(UserLoginInfoData);

			if (!jsonFinalObject.equals(null) && !jsonFinalObject.equals("")) {

				JSONArraySeriesData = jsonFinalObject.optJSONArray("seriesArray");
				JSONArraycategory = jsonFinalObject.optJSONArray("categoryArray");
				JSONArrayStudentData = jsonFinalObject.optJSONArray("studentseriesArray");
				
				} else {
				Toast.makeText(UserLoginInfoTableView.this,"Seems No Data for User Login Info", 3000).show();
			}

			//set data for the date column
			if (JSONArraycategory.length() > 0) {
				categoryArray = new String[JSONArraycategory.length()];
				for (int i = 0; i < JSONArraycategory.length(); i++) {

					categoryArray[i] = JSONArraycategory.optString(i);					
					
				}				
			}					
			
			
			// Only entries named Computer or Mobile are kept, in any case; other names are
			// skipped. A later entry with the same name replaces the earlier array.
			if (JSONArraySeriesData.length() > 0) {
				for (int i = 0; i < JSONArraySeriesData.length(); i++) {

					JSONObject jobjseriesDate = JSONArraySeriesData.optJSONObject(i);
					String seriesName = jobjseriesDate.optString("name");
					
					JSONArray JSONArraydata = jobjseriesDate.optJSONArray("data");
					if (seriesName.equalsIgnoreCase("Computer")) {

						seriescomp = seriesName;
						seriescompArray = new String[JSONArraydata.length()];

						for (int j = 0; j < JSONArraydata.length(); j++) {

							seriescompArray[j] = JSONArraydata.optString(j);
							// Each value must parse as an int; only non-zero values count toward
							// the returned total.
							int lgValue = Integer.parseInt(JSONArraydata.optString(j));

							if (lgValue != 0) {
								checkFeeData = checkFeeData + 1;
							}
						}
					}
					if (seriesName.equalsIgnoreCase("Mobile")) {
						seriesmob = seriesName;
						seriesmobArray = new String[JSONArraydata.length()];

						for (int j = 0; j < JSONArraydata.length(); j++) {
							seriesmobArray[j] = JSONArraydata.optString(j);
							int lgValue = Integer.parseInt(JSONArraydata.optString(j));

							if (lgValue != 0) {
								checkFeeData = checkFeeData + 1;
							}
						}
					}			
					
				}
			}
			
			// Same handling as above for the "studentseriesArray" series, filling the student
			// fields.
			if (JSONArrayStudentData.length() > 0) {
				for (int i = 0; i < JSONArrayStudentData.length(); i++) {

					JSONObject jobjseriesDate = JSONArrayStudentData.optJSONObject(i);
					String seriesName = jobjseriesDate.optString("name");
					
					JSONArray JSONArraydata = jobjseriesDate.optJSONArray("data");
					if (seriesName.equalsIgnoreCase("Computer")) {

						studentcomp = seriesName;
						studentcompArray = new String[JSONArraydata.length()];

						for (int j = 0; j < JSONArraydata.length(); j++) {

							studentcompArray[j] = JSONArraydata.optString(j);
							int lgValue = Integer.parseInt(JSONArraydata.optString(j));

							if (lgValue != 0) {
								checkFeeData = checkFeeData + 1;
							}
						}
					}
					if (seriesName.equalsIgnoreCase("Mobile")) {
						studentmob = seriesName;
						studentmobArray = new String[JSONArraydata.length()];

						for (int j = 0; j < JSONArraydata.length(); j++) {
							studentmobArray[j] = JSONArraydata.optString(j);
							int lgValue = Integer.parseInt(JSONArraydata.optString(j));

							if (lgValue != 0) {
								checkFeeData = checkFeeData + 1;
							}
						}
					}			
					
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return checkFeeData;
	}
	
	/**
	 * Header row for the first table. Each cell is wrapped in its own nested TableRow so it can
	 * carry its own size and margins. Width is display width / 3, e.g. 1080 px gives 360 px per
	 * cell. Only the first cell gets the 5 px left margin.
	 */
	void addHeaderteache() {
		/** Creating a TableRow Elements for teacherData */

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth()/3;

		int height = display.getHeight();
		tableRowItemWidth = width;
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
		
		TableRow rowDate = new TableRow(getApplicationContext());
		TableRow.LayoutParams lpDate = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
		lpDate.setMargins(5, 2, 2, 2);
		
		rowDate.addView(label, lpDate);
		tr.addView(rowDate);

		/** Creating a TextView to add to the row */

		TextView place = new TextView(getApplicationContext());
		// Label comes from the parsed series name; it stays at the previous value if this response
		// had no Computer series.
		place.setText(seriescomp);
		place.setTypeface(font1);
		place.setGravity(Gravity.CENTER);
		System.out.println("height: " + place.getHeight());
		place.setTextSize(9);
		place.setTextColor(getResources().getColor(R.color.tableheader_orange));
		place.setBackgroundColor(Color.DKGRAY);
		place.setPadding(0, 0, 0, 0);
		
		TableRow rowCom = new TableRow(getApplicationContext());
		TableRow.LayoutParams lpC = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
		lpC.setMargins(0, 2, 2, 2);
		rowCom.addView(place, lpC);
		tr.addView(rowCom);

		TextView place2 = new TextView(getApplicationContext());
		place2.setText(seriesmob);
		place2.setTypeface(font1);
		place2.setGravity(Gravity.CENTER);
		System.out.println("height: " + place2.getHeight());
		place2.setTextSize(9);
		place2.setPadding(0, 0, 0, 0);
		place2.setTextColor(getResources().getColor(R.color.tableheader_orange));
		place2.setBackgroundColor(Color.DKGRAY);
		TableRow rowMob = new TableRow(getApplicationContext());
		TableRow.LayoutParams lpM = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
		lpM.setMargins(0, 2, 2, 2);
		rowMob.addView(place2, lpM);
		tr.addView(rowMob);

		teachertl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));

	}
	/**
	 * Draws nothing, not even a header, when the date array is null. Otherwise it builds the
	 * header, which sets the cell size, then one row per date. A series shorter than the dates, or
	 * null, leaves its cell blank. For example, 7 dates with 5 Computer values leave rows 6 and 7
	 * blank in that column.
	 */
	public void addTeacherTableData(String[] categaryArray,	String[] seriescompArray, String[] seriesmobArray) {

		if (categaryArray != null) {
			addHeaderteache();
		for (int i = 0; i < categaryArray.length; i++) {

			int sNo = i + 1;
			tr = new TableRow(getApplicationContext());
			String counter = "" + sNo;

			label = new TextView(getApplicationContext());
			label.setText(categaryArray[i]);
			label.setTextSize(10);
			label.setTextColor(getResources().getColor(R.color.tableheader_orange));
			label.setBackgroundColor(Color.DKGRAY);
			label.setGravity(Gravity.CENTER);
			label.setPadding(0, 0, 0, 0);
			TableRow rowDate = new TableRow(getApplicationContext());
			TableRow.LayoutParams lpno = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
			lpno.setMargins(5, 0, 2, 2);
			rowDate.addView(label, lpno);
			tr.addView(rowDate);

			TextView place = new TextView(getApplicationContext());
			// Bounds check lets series of unequal length share the date column without an index
			// error.
			place.setText(seriescompArray != null && i < seriescompArray.length ? seriescompArray[i] : "");
			place.setGravity(Gravity.CENTER);
			place.setTextSize(10);
			place.setTextColor(getResources().getColor(R.color.tableheader_black));
			place.setPadding(0, 0, 0, 0);
			place.setBackgroundColor(Color.WHITE);
			TableRow rowCom = new TableRow(getApplicationContext());
			TableRow.LayoutParams lpc = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);

			lpc.setMargins(0, 0, 2, 2);
			rowCom.addView(place, lpc);
			tr.addView(rowCom);
			/** Creating a TextView to add to the row */
			TextView place1 = new TextView(getApplicationContext());
			place1.setText(seriesmobArray != null && i < seriesmobArray.length ? seriesmobArray[i] : "");
			place1.setGravity(Gravity.CENTER);
			place1.setTextSize(10);
			place1.setTextColor(getResources().getColor(R.color.tableheader_black));
			place1.setPadding(0, 0, 0, 0);
			place1.setBackgroundColor(Color.WHITE);
			TableRow rowMob = new TableRow(getApplicationContext());
			TableRow.LayoutParams lpM = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
			lpM.setMargins(0, 0, 2, 2);
			rowMob.addView(place1, lpM);
			tr.addView(rowMob);
			teachertl.addView(tr,	new TableLayout.LayoutParams(	LayoutParams.FILL_PARENT,	LayoutParams.WRAP_CONTENT));
		}
	}
	}
	
	/**
	 * Same header layout as the first table, labelled with the student series names and added to
	 * stdtl.
	 */
	void addHeaderStd() {
		/** Creating a TableRow Elements for studentData */

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth()/3;

		int height = display.getHeight();
		tableRowItemWidth = width;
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
		TableRow rowDate = new TableRow(getApplicationContext());
		TableRow.LayoutParams lpDate = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
		lpDate.setMargins(5, 2, 2, 2);
		rowDate.addView(label, lpDate);
		tr.addView(rowDate);

		/** Creating a TextView to add to the row */

		TextView place = new TextView(getApplicationContext());
		place.setText(studentcomp);
		place.setTypeface(font1);
		place.setGravity(Gravity.CENTER);
		System.out.println("height: " + place.getHeight());
		place.setTextSize(9);
		place.setTextColor(getResources().getColor(R.color.tableheader_orange));
		place.setBackgroundColor(Color.DKGRAY);
		place.setPadding(0, 0, 0, 0);
		TableRow rowCom = new TableRow(getApplicationContext());
		TableRow.LayoutParams lpC = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
		lpC.setMargins(0, 2, 2, 2);
		rowCom.addView(place, lpC);
		tr.addView(rowCom);

		TextView place2 = new TextView(getApplicationContext());
		place2.setText(studentmob);
		place2.setTypeface(font1);
		place2.setGravity(Gravity.CENTER);
		System.out.println("height: " + place2.getHeight());
		place2.setTextSize(9);
		place2.setPadding(0, 0, 0, 0);
		place2.setTextColor(getResources().getColor(R.color.tableheader_orange));
		place2.setBackgroundColor(Color.DKGRAY);
		TableRow rowMob = new TableRow(getApplicationContext());
		TableRow.LayoutParams lpM = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
		lpM.setMargins(0, 2, 2, 2);
		rowMob.addView(place2, lpM);
		tr.addView(rowMob);

		stdtl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));

	}
	/**
	 * Mirrors addTeacherTableData for the second table and also skips everything when the date
	 * array is null.
	 */
	public void addStdTableData(String[] categaryArray,	String[] seriescompArray, String[] seriesmobArray) {

		if (categaryArray != null) {
			addHeaderStd();
		for (int i = 0; i < categaryArray.length; i++) {

			int sNo = i + 1;
			tr = new TableRow(getApplicationContext());
			String counter = "" + sNo;

			label = new TextView(getApplicationContext());
			label.setText(categaryArray[i]);
			label.setTextSize(10);
			label.setTextColor(getResources().getColor(R.color.tableheader_orange));
			label.setBackgroundColor(Color.DKGRAY);
			label.setGravity(Gravity.CENTER);
			label.setPadding(0, 0, 0, 0);
			TableRow rowDate = new TableRow(getApplicationContext());
			TableRow.LayoutParams lpno = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
			lpno.setMargins(5, 0, 2, 2);
			rowDate.addView(label, lpno);
			tr.addView(rowDate);

			TextView place = new TextView(getApplicationContext());
			// Reads the studentcompArray field filled by initializeUserLoginInfoData; the cell is
			// blank when that array is null or shorter than the dates.
			place.setText(studentcompArray != null && i < studentcompArray.length ? studentcompArray[i] : "");
			place.setGravity(Gravity.CENTER);
			place.setTextSize(10);
			place.setTextColor(getResources().getColor(R.color.tableheader_black));
			place.setPadding(0, 0, 0, 0);
			place.setBackgroundColor(Color.WHITE);
			TableRow rowCom = new TableRow(getApplicationContext());
			TableRow.LayoutParams lpc = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);

			lpc.setMargins(0, 0, 2, 2);
			rowCom.addView(place, lpc);
			tr.addView(rowCom);
			/** Creating a TextView to add to the row */
			TextView place1 = new TextView(getApplicationContext());
			// Same bound and blank rule for the studentmobArray field.
			place1.setText(studentmobArray != null && i < studentmobArray.length ? studentmobArray[i] : "");
			place1.setGravity(Gravity.CENTER);
			place1.setTextSize(10);
			place1.setTextColor(getResources().getColor(R.color.tableheader_black));
			place1.setPadding(0, 0, 0, 0);
			place1.setBackgroundColor(Color.WHITE);
			TableRow rowMob = new TableRow(getApplicationContext());
			TableRow.LayoutParams lpM = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
			lpM.setMargins(0, 0, 2, 2);
			rowMob.addView(place1, lpM);
			tr.addView(rowMob);
			stdtl.addView(tr,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		}
	}
	}
	
	
	/**
	 * Runs the download off the UI thread. onPreExecute shows a blocking progress dialog,
	 * doInBackground fetches and caches the window ending at the given date, and onPostExecute
	 * dismisses the dialog on either result. On "success" it sets the next button from `count` and
	 * redraws from the database. It reads the activity's `count`, which the button handler has
	 * already changed.
	 */
	public class fetchUserLoginInfoDataAsynchTask extends AsyncTask<String, String, String> {
		ProgressDialog progressDialog;
		String current_date;
		Intent intent;
		TSMDBManagerManagent tsmdbManager;
		/**
		 * Start offset for the header range: stays 1 when count is 0; otherwise it becomes count +
		 * 1 (count 3 gives showHeader_date(4, 3)).
		 */
		int nextcount = 1;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(UserLoginInfoTableView.this,	"Please wait", "Getting your User Login Info...");
		}

		@Override
		protected String doInBackground(String... arg0) {
			current_date = arg0[0];
			String responce = fetchMsgData(current_date);
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// fetchMsgData returns only "success" or "fail", so result is never null here.
			if (result.equals("success")) {
				progressDialog.dismiss();
				if (count > 0) {
					next.setVisibility(View.VISIBLE);
				} else {
					next.setVisibility(View.GONE);
				}
				getDataFromDataBase();
			} else {
				progressDialog.dismiss();
				Toast.makeText(UserLoginInfoTableView.this, "Seems internet is too slow or server not available",
						3000)
						.show();
			}

		}

		public String fetchMsgData(String currentDate) {

			tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
			// Asks for seven days ending at the requested date.
			String URL = ServerData.serverUrl + "/mobapps/management/userlogininfo?daycount=7&todate=" + currentDate;

			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();

			try {
				UserLoginInfoBean userLoginfoBean = new UserLoginInfoBean();
				// BasicResponseHandler returns the body as a string and throws for status codes of
				// 300 or above. That exception, or any network error, gives "fail" before anything
				// is deleted, so the previous cache is kept.
				String SetServerString = Client.execute(httpget,	responseHandler);

				if (count == 0) {

					System.out.println("count=" + count);

				} else {

					nextcount = count + 1;
				}
				
				GraphDateBean graphDateBean = new GraphDateBean();
				graphDateBean.setFromDate(ManagementUtilityClass.	showHeader_date(nextcount,	count));
				graphDateBean.setToDate(ManagementUtilityClass.get_date(count));
				// Stored as a string; onResume parses it back into `count`.
				graphDateBean.setCount(String.valueOf(count));

				// Graph date and login rows are each deleted before the new ones are added; this
				// happens only after the body was received.
				tsmdbManager.deleteFromGraphDate();
				tsmdbManager.addGraphDate(graphDateBean);
				userLoginfoBean.setUserLoginInfoData(SetServerString);
				// The stored chart dates describe the window that was fetched; they are used only
				// for the offline header.
				userLoginfoBean.setChartDate(ManagementUtilityClass.get_date(count));
				userLoginfoBean.setChartNextDate(ManagementUtilityClass.showHeader_date(nextcount, count));
				tsmdbManager.deleteFromUserLoginInfoTable();
				tsmdbManager.addUserLoginInfoData(userLoginfoBean);								
					
				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}
	}

}
