/*
 * Shows a line chart of fee collections in four series (total, cash, cheque and other), and lets
 * the user page to earlier and later windows. Each page change starts fetchFeeDataAsynchTask. The
 * task downloads the JSON report, stores it with the window's dates through TSMDBManagerManagent,
 * and then calls ShowLineChart. ShowLineChart always draws from that stored copy: it reads the fee
 * row and graph dates back, has initializefeeData fill the shared series arrays, and passes them
 * to generateDataLine. The count field is the page offset shared by the buttons, the task and the
 * stored graph date, and onResume restores it before drawing.
 */
package com.belbevo.tsmmanagement;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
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
import com.belbevo.beanclassesmanagement.FeeInfoBean;
import com.belbevo.beanclassesmanagement.FeeInfoTodayBean;
import com.belbevo.beanclassesmanagement.GraphDateBean;
import com.belbevo.chartlistviewitems.ChartItem;
import com.belbevo.chartlistviewitems.LineChartItem;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class FeeChart extends DemoBase {
	Button privious,next;
	ListView lv;
	ImageView imageViewadmin;
	Typeface font,font1;
	FeeInfoBean feeinfoBean;
	FeeInfoTodayBean feeinfoTodayBean;
	TSMDBManagerManagent tsmdbManager;
	int tableRowItemWidth ,tableRowItemHeight;
	TextView label ,noData;
	TableLayout tl;
	TextView tvtableh,tvcharth;
	TableRow tr,trh;
	LinearLayout chartheader,chartheader1;
	String total ,cash,cheque,other;
	String[] feeName,feeAmount ,categoryArray;
	/**
	 * Series values are filled by initializefeeData and read by generateDataLine. An array is only
	 * replaced when a response contains that series name, so a series missing from a newer
	 * response keeps its older values.
	 */
	float[] totalArray ,cashArray ,chequeArray ,otherArray;
	/**
	 * Page offset passed to ManagementUtilityClass.get_date: previous adds one, next subtracts
	 * one, and an offset of 0 or less hides the next button. It is saved with the graph dates and
	 * reloaded in onResume.
	 */
	int count=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// hide title bar and status bar
	    requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.admin_activity_fee_chart);
		
		privious=(Button)findViewById(R.id.privious);
		next=(Button)findViewById(R.id.next);
		lv=(ListView)findViewById(R.id.listView1);
		chartheader=(LinearLayout)findViewById(R.id.chartheader);
		chartheader1=(LinearLayout)findViewById(R.id.chartheader1);
		tvcharth=(TextView)findViewById(R.id.chartheading);
		noData=(TextView)findViewById(R.id.nodata);
		
		font=Typeface.createFromAsset(getResources().getAssets(),"Typedepot - CentraleSans-Light.otf");
		font1=Typeface.createFromAsset(getResources().getAssets(),"Typedepot - CentraleSans-Bold.otf");

		privious.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// With no connection, count is left unchanged and no request is made.
				if(ManagementUtilityClass._f_chk_internet_conn(FeeChart.this))
				{
					// count changes before the request is sent. If the request then fails, the
					// in-memory count keeps the new value while the stored graph date keeps the
					// old one.
					count=count+1;
					String nextDate=ManagementUtilityClass.get_date(count);
					new fetchFeeDataAsynchTask().execute(nextDate);
				}else
				{
					Toast.makeText(getApplicationContext(), "Internet/wi-fi not available", 2000).show();
				}
			}
		});
		
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				if(ManagementUtilityClass._f_chk_internet_conn(FeeChart.this))
				{
					count=count-1;
					String nextDate=ManagementUtilityClass.get_date(count);
					new fetchFeeDataAsynchTask().execute(nextDate);
				}else
				{
					Toast.makeText(getApplicationContext(), "Internet/wi-fi not available", 2000).show();
				}				
			}
		});
		
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Restores the page offset from the last stored graph-date row so that the header and
		// buttons match the stored chart; with no stored row, count keeps its current value.
		GraphDateBean graphDateBean=new GraphDateBean();
		tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
		graphDateBean=tsmdbManager.fetchGraphDate();
		if(graphDateBean!=null)
		{
			count=Integer.parseInt(graphDateBean.getCount());
		}
		getDataFromDataBase();
	}
	/**
	 * Works from cached data only: the chart is built when a today's-fee row exists, otherwise the
	 * no-data label shows. The chart header is made visible when online, or offline only when that
	 * cached row exists, and is never hidden here.
	 */
	public void getDataFromDataBase() 
	{
		feeinfoTodayBean=new FeeInfoTodayBean();
		tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
		feeinfoTodayBean = tsmdbManager.fetchfeeTodaydata();
		if(feeinfoTodayBean!=null)
		{
			ShowLineChart();
		}
		else
		{
			noData.setVisibility(View.VISIBLE);
		}
		
		if(ManagementUtilityClass._f_chk_internet_conn(FeeChart.this))
		{
			chartheader.setVisibility(View.VISIBLE);
		}	
		else
		{
			if(feeinfoTodayBean!=null)
			{
				chartheader.setVisibility(View.VISIBLE);
			}
		}
	}
	/**builds the line data: total, cash, cheque and other fees**/
	private LineData generateDataLine(int cnt) 
	{


		ArrayList<Entry> TotalFeeline = new ArrayList<Entry>();

		// Each value becomes an Entry whose x index is its array position, so position i lines up
		// with label i from getMonths. All four arrays must have been filled by initializefeeData
		// before this runs, and their lengths are not checked against each other.
		for (int i = 0; i < totalArray.length; i++ )
			TotalFeeline.add(new Entry(totalArray[i], i));

		LineDataSet totalSet = new LineDataSet(TotalFeeline, "Total Fees");
		totalSet.setLineWidth(2.5f);
		totalSet.setCircleSize(4.5f);
		totalSet.setHighLightColor(Color.rgb(0, 0, 205));
		totalSet.setColor(Color.rgb(0, 0, 205));
		totalSet.setCircleColor(Color.rgb(0, 0, 205));
		totalSet.setDrawValues(true);
	
		
		ArrayList<Entry> CashFeeline = new ArrayList<Entry>();
				
		for (int i = 0; i < cashArray.length; i++)
			CashFeeline.add(new Entry(cashArray[i], i));

		LineDataSet cashSet = new LineDataSet(CashFeeline, "Cash Fees");
		cashSet.setLineWidth(2.5f);
		cashSet.setCircleSize(4.5f);
		cashSet.setHighLightColor(Color.rgb(255, 0, 0));
		cashSet.setColor(Color.rgb(255, 0, 0));
		cashSet.setCircleColor(Color.rgb(255, 0, 0));
		cashSet.setDrawValues(true);

		ArrayList<Entry> OtherFeeline = new ArrayList<Entry>();
		
		for (int i = 0; i < otherArray.length; i++)
			OtherFeeline.add(new Entry(otherArray[i],i));

		LineDataSet otherSet = new LineDataSet(OtherFeeline, "Other Fees");
		otherSet.setLineWidth(2.5f);
		otherSet.setCircleSize(4.5f);
		otherSet.setHighLightColor(Color.rgb(153, 0, 153));
		otherSet.setColor(Color.rgb(153, 0, 153));
		otherSet.setCircleColor(Color.rgb(153, 0, 153));
		otherSet.setDrawValues(true);

		ArrayList<Entry> ChequeFeeline = new ArrayList<Entry>();
		
		for (int i = 0; i < chequeArray.length; i++)
			ChequeFeeline.add(new Entry(chequeArray[i],i));

		LineDataSet chequeSet = new LineDataSet(ChequeFeeline, "Cheque Fees");
		chequeSet.setLineWidth(2.5f);
		chequeSet.setCircleSize(4.5f);
		chequeSet.setHighLightColor(Color.rgb(34, 177, 76));
		chequeSet.setColor(Color.rgb(34, 177, 76));
		chequeSet.setCircleColor(Color.rgb(34, 177, 76));
		chequeSet.setDrawValues(true);
		
		
		// This list order (total, cash, cheque, other) is the order the sets are handed to
		// LineData, which differs from the order they are built above.
		ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
		sets.add(totalSet);
		sets.add(cashSet);
		sets.add(chequeSet);
		sets.add(otherSet);
		// All four sets share the one x-label list that getMonths builds from categoryArray.
		LineData d = new LineData(getMonths(),sets);


		return d;
	}
	/**
	 * Copies categoryArray into a list for the chart's x labels, so categoryArray must already
	 * have been set by initializefeeData.
	 */
	private ArrayList<String> getMonths() {

		ArrayList<String> m = new ArrayList<String>();

		for (int i = 0; i < categoryArray.length; i++) {
			m.add(categoryArray[i]);
		}

		return m;

	}
	
	/**
	 * Parses the cached server JSON into the four fee arrays and the category labels. Returns how
	 * many values across all series are nonzero; 0 means nothing to plot. Any parse error is
	 * swallowed and 0 is returned.
	 */
	public int initializefeeData(String serverResponse)
	{
		// Counts nonzero values over all four series; for example Total [0, 5] with Cash [0, 5]
		// gives 2, and all zeros give 0.
		int checkFeeData=0;
		try {
			JSONObject jsonObject;
			jsonObject = new JSONObject(serverResponse);
			JSONArray JSONArrayFeeData,JSONArraycategory = null;
			JSONArrayFeeData=null;
			if(!jsonObject.equals(null)&& !jsonObject.equals(""))
			{
				JSONArrayFeeData = jsonObject.optJSONArray("admission_array");
				JSONArraycategory=jsonObject.optJSONArray("category_array");
			}else
			{
				Toast.makeText(FeeChart.this, "Seems No Data for Fee Info", 3000).show();
			}
						
			// If category_array or admission_array is absent, optJSONArray gives null and the
			// length call throws; the catch then returns 0.
			if(JSONArraycategory.length()>0)
			{
				// categoryArray is replaced only when the response has at least one label; an
				// empty array keeps the previous labels.
				categoryArray=new String[JSONArraycategory.length()];
				for(int i=0;i<JSONArraycategory.length();i++)
				{
					categoryArray[i]=JSONArraycategory.optString(i);
				}
				
			}
			if(JSONArrayFeeData.length()>0)
			{
				for(int i=0;i<JSONArrayFeeData.length();i++)
				{
					// Series are matched by name ignoring case, and names other than the four are
					// skipped. A repeated name replaces the earlier array and adds its nonzero
					// values to the count again.
					JSONObject jsonObject1=JSONArrayFeeData.optJSONObject(i);
					String name=jsonObject1.optString("name");
					JSONArray JSONArrayData=jsonObject1.optJSONArray("data");
					if(name.equalsIgnoreCase("Total"))
					{
						total=name;
						totalArray=new float[JSONArrayData.length()];
						for(int j=0;j<JSONArrayData.length();j++)
						{
							// Total values go through Float.parseFloat, so a decimal value such as
							// "12.5" is kept.
							totalArray[j]=Float.parseFloat(JSONArrayData.optString(j));
							
							if(totalArray[j]!=0)
							{
								checkFeeData++;
							}
						}
					}
					if(name.equalsIgnoreCase("Cash"))
					{
						cash=name;
						cashArray=new float[JSONArrayData.length()];
						for(int j=0;j<JSONArrayData.length();j++)
						{
							// Cash, cheque and other values go through Float.parseFloat like Total,
							// so a decimal value such as "12.5" is kept.
							cashArray[j]=Float.parseFloat(JSONArrayData.optString(j));
							if(cashArray[j]!=0)
							{
								checkFeeData++;
							}

						}
					}
					if(name.equalsIgnoreCase("Cheque"))
					{
						cheque=name;
						chequeArray=new float[JSONArrayData.length()];
						for(int j=0;j<JSONArrayData.length();j++)
						{
							// A value that is not a number throws NumberFormatException, and the
							// catch returns 0. Arrays already filled earlier in this call keep
							// their new contents.
							chequeArray[j]=Float.parseFloat(JSONArrayData.optString(j));
							if(chequeArray[j]!=0)
							{
								checkFeeData++;
							}
						}
						
					}
					if(name.equalsIgnoreCase("Other"))
					{
						other=name;
						otherArray=new float[JSONArrayData.length()];
						for(int j=0;j<JSONArrayData.length();j++)
						{
							otherArray[j]=Float.parseFloat(JSONArrayData.optString(j));
							if(otherArray[j]!=0)
							{
								checkFeeData++;
							}
						}
						
					}
				}
			}
			
		} catch (Exception e) 
		{
			e.printStackTrace();
			checkFeeData=0;
		}
		return checkFeeData;
	}
	// linechart show
	public void ShowLineChart() 
	{
		// Both stored rows are re-read on every call rather than taken from the task, so the chart
		// always matches the database. fetchFeedata must return a row here, since its getFeeData
		// is read unconditionally.
		feeinfoBean=new FeeInfoBean();
		GraphDateBean graphDateBean=new GraphDateBean();
		tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
		graphDateBean=tsmdbManager.fetchGraphDate();
		feeinfoBean=tsmdbManager.fetchFeedata();
		ArrayList<ChartItem> list = new ArrayList<ChartItem>();
		// The shared arrays are updated before either drawing branch runs; a chart is drawn only
		// when at least one value is nonzero.
		int checkData=initializefeeData(feeinfoBean.getFeeData());
		
		// Online with data: the header dates come from the stored graph-date row, and the next
		// button is hidden at offset 0.
		if(ManagementUtilityClass._f_chk_internet_conn(getApplicationContext()) && checkData>0)
		{
			// 1. LineChart
			list.add(new LineChartItem(generateDataLine(1), getApplicationContext()));
			ChartDataAdapter cda = new ChartDataAdapter(getApplicationContext(), list);
			lv.setAdapter(cda);
			if(count==0){
				next.setVisibility(View.GONE);
				chartheader1.setVisibility(View.VISIBLE);
				noData.setVisibility(View.GONE);
				tvcharth.setText("From : "+graphDateBean.getFromDate()+" To : "+graphDateBean.getToDate());
			}else
			{
				next.setVisibility(View.VISIBLE);
				chartheader1.setVisibility(View.VISIBLE);
				noData.setVisibility(View.GONE);
				tvcharth.setText("From : "+graphDateBean.getFromDate()+" To : "+graphDateBean.getToDate());	
			}
			
		}
		// Connectivity is checked again here, so if it changes between the two checks, both
		// branches or neither can run. Offline, the header uses the fee row's dates; fetchMsgData
		// stores the same strings as the graph dates, in the order printed here, so the text
		// matches the online header.
		if(!ManagementUtilityClass._f_chk_internet_conn(getApplicationContext()) && checkData>0)
		{
			chartheader1.setVisibility(View.VISIBLE);
			noData.setVisibility(View.GONE);
			tvcharth.setText("From : "+feeinfoBean.getFeeTodate()+" To : "+feeinfoBean.getFeeFromDate());	
			list.add(new LineChartItem(generateDataLine(1), getApplicationContext()));
			ChartDataAdapter cda = new ChartDataAdapter(getApplicationContext(), list);
			lv.setAdapter(cda);
		}
		// Shown, with the old chart and header cleared, whenever every value is zero or parsing
		// failed.
		if(checkData==0)
		{
			noData.setVisibility(View.VISIBLE);	
			lv.setAdapter(null);
			chartheader1.setVisibility(View.GONE);
			tvcharth.setText("");
		}
	
	}
	/**
	 * Delegates each row's view to its ChartItem; the 0 layout resource passed to the super
	 * constructor is never inflated because getView is overridden.
	 */
	private class ChartDataAdapter extends ArrayAdapter<ChartItem> {

		public ChartDataAdapter(Context context, List<ChartItem> objects) {
			super(context, 0, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getItem(position).getView(position, convertView, getContext());
		}

		@Override
		public int getItemViewType(int position) {
			// return the views type
			return getItem(position).getItemType();
		}

		/**
		 * ListView requires every getItemViewType result to be below this count, so ChartItem
		 * types must stay within 0 to 2.
		 */
		@Override
		public int getViewTypeCount() {
			return 3;
		}
	}
	/**
	 * Runs one page fetch. A progress dialog shows on the UI thread, the download and database
	 * writes run in doInBackground, and onPostExecute redraws through ShowLineChart. The click
	 * handlers create a new instance each time, since an AsyncTask can execute only once.
	 */
	public  class fetchFeeDataAsynchTask extends AsyncTask<String, String, String>
	{

		ProgressDialog progressDialog ;
		Intent intent;
		TSMDBManagerManagent tsmdbManager;
		/**
		 * Starts at 1 for each task; fetchMsgData keeps 1 at offset 0 and uses count + 1
		 * otherwise.
		 */
		int nextcount =1;
		String current_date;
		
 
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// Showing progress dialog
			progressDialog = ProgressDialog.show(FeeChart.this, "Please wait","Getting your Fee Data...");
		}
 
		@Override
		protected String doInBackground(String... params) 
		{

			current_date=params[0];

			String responce=fetchMsgData(current_date);
			return responce;
		}
 
		@Override
		protected void onPostExecute(String result) 
		{
 
			super.onPostExecute(result);
 
			// fetchMsgData returns only "success" or "fail", so result is never null here.
			if (result.equals("success")) 
			{
				progressDialog.dismiss();
				
				// Sets next from the sign of count; ShowLineChart then sets it again in its online
				// branch.
				if(count>0)
				{
					next.setVisibility(View.VISIBLE);
				}else
				{
					next.setVisibility(View.GONE);
				}
				ShowLineChart();

			} else
			{
				progressDialog.dismiss();
				Toast.makeText(FeeChart.this, "Seems internet is too slow or server not available", 3000).show();
			}
		}
 
		public String fetchMsgData(String current_date) 
		{
			tsmdbManager= new TSMDBManagerManagent(getApplicationContext());
			String status;
			// The report is requested with daycount=7 and todate set to the date string the click
			// handler computed for the new offset.
			String URL = ServerData.serverUrl+"/mobapps/MobileFeeSummaryReport?daycount=7&todate="+current_date;

			// Send the created HTTP request and get the response
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();

			try {
				FeeInfoBean feeInfoBean=new FeeInfoBean();
				String SetServerString = "";
				// BasicResponseHandler throws for an HTTP status of 300 or above. Any exception
				// here skips the remaining database writes and returns "fail".
				SetServerString = Client.execute(httpget, responseHandler);

				// Example: count 0 keeps nextcount at 1, so the start header is showHeader_date(1,
				// 0); count 3 gives nextcount 4 and showHeader_date(4, 3).
				if(count==0)
				{
					System.out.println("count="+count);
				}
				else
				{
					nextcount = count + 1;
				}

				GraphDateBean graphDateBean=new GraphDateBean();
				graphDateBean.setFromDate(ManagementUtilityClass.showHeader_date(nextcount,count));
				graphDateBean.setToDate(ManagementUtilityClass.get_date(count));
				graphDateBean.setCount(String.valueOf(count));
				// Delete then add leaves a single graph-date row, which onResume and ShowLineChart
				// read back.
				tsmdbManager.deleteFromGraphDate();
				tsmdbManager.addGraphDate(graphDateBean);

				// The raw response is stored unparsed; initializefeeData parses it later when
				// ShowLineChart reads the row back. feeTodate gets the same string as the graph
				// FromDate and feeFromDate the same as ToDate.
				feeInfoBean.setFeeData(SetServerString);
				feeInfoBean.setFeeTodate(ManagementUtilityClass.showHeader_date(nextcount, count));
				feeInfoBean.setFeeFromDate(ManagementUtilityClass.get_date(count));
				tsmdbManager.deleteFromFeeData();
				tsmdbManager.addFeeData(feeInfoBean);
				status="success";
			} catch (Exception e) {
				e.printStackTrace();
				status="fail";
			} 
			return status;
		}
		    	
	}
	
}
