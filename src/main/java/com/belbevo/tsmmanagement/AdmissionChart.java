/*
 * Shows a four-series line chart of admission figures over a date window, with two buttons that
 * move the window. Each button changes the shared count offset and starts
 * fetchAdmissionDataAsynchTask. That task downloads the window's JSON, stores it with its header
 * dates and the count in the local database, then calls ShowLineChart. Each call to ShowLineChart
 * re-reads the stored JSON rather than using the task's result, parses it through
 * initializeadmissionData into the series fields, and builds the chart with generateDataLine. On
 * resume the count is restored from the stored graph date, so the window and button state survive
 * restarts.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.belbevo.beanclassesmanagement.AdmissionInfoBean;
import com.belbevo.beanclassesmanagement.AdmissionInfoTodayBean;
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

public class AdmissionChart extends DemoBase {
	
	AdmissionInfoTodayBean admissioninfoTodayBean;
	AdmissionInfoBean admissioninfoBean;
	
	TextView label;
	/**
	 * Parsed series values, one per category label. Each array is replaced only when a response
	 * names its series, so a series missing from a response keeps its previous values.
	 */
	float[] enquiriesArray;
	String enquiries;
	float[] formSaleArray;
	String formSale;
	float[] RegistrationsArray;
	String registrations;
	float[] AdmissionsArray;
	String admissions;
	String[] categoryArray;
	TextView tvcharth;
	
	Button privious,next;
	/**
	 * Window offset passed to ManagementUtilityClass.get_date. The previous button raises it and
	 * the next button lowers it; it is saved with the graph date and restored in onResume.
	 */
	int count=0;
	TSMDBManagerManagent tsmdbManager;
	ListView lv;
	
	TextView noData;
	LinearLayout tablelayout,chartheader,chartheader1;
	TableLayout tl;
	TableRow tr;
	int tableRowItemWidth;
	Typeface font,font1;
	int tableRowItemHeight;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, because requesting a window
		// feature after content is added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.admin_activity_listview_chart);
		
		privious=(Button)findViewById(R.id.privious);
		next=(Button)findViewById(R.id.next);
		lv = (ListView) findViewById(R.id.listView1);
		noData=(TextView)findViewById(R.id.nodata);
		tablelayout=(LinearLayout)findViewById(R.id.tablelayout);
	
		chartheader=(LinearLayout)findViewById(R.id.chartheader);
		chartheader1=(LinearLayout)findViewById(R.id.chartheader1);
		tvcharth=(TextView)findViewById(R.id.chartheading);
		
		
		// The asset names must match files bundled in the assets folder, or typeface creation
		// fails.
		font=Typeface.createFromAsset(getResources().getAssets(), "Typedepot - CentraleSans-Light.otf");
		font1=Typeface.createFromAsset(getResources().getAssets(), "Typedepot - CentraleSans-Bold.otf");
		
		privious.setOnClickListener(new View.OnClickListener() 
  		{
  		@Override
  		public void onClick(View v) 
  		{
  			// Connectivity is checked first so that count only moves when a fetch actually starts.
  			boolean ischange=ManagementUtilityClass._f_chk_internet_conn(AdmissionChart.this);
  			if(ischange)
  			{
					// For example, count 0 becomes 1, and get_date(1) becomes the todate sent to
					// the server.
					count++;
					String nextDate =ManagementUtilityClass.get_date(count);
					new fetchAdmissionDataAsynchTask().execute(nextDate);
  			
  			}else
  			{
  				Toast.makeText(getApplicationContext(), "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
  			} 
  		
  		}
  	});
		
		
		next.setOnClickListener(new View.OnClickListener() 
  		{
  		@Override
  		public void onClick(View v) 
  		{
  			boolean ischange=ManagementUtilityClass._f_chk_internet_conn(AdmissionChart.this);
  			if(ischange)
  			{
				// This is the inverse step of the previous button. The next button is hidden
				// whenever a chart is shown with count 0.
				count--;
				String nextDate =ManagementUtilityClass.get_date(count);
				new fetchAdmissionDataAsynchTask().execute(nextDate);
  			
  			}else
  			{
  				Toast.makeText(getApplicationContext(), "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
  			} 
  		
  		}
  	});
		
		
	
		// The today bean only decides whether anything is cached, since ShowLineChart reads the
		// full admission record itself. A null result shows the no-data message instead.
		admissioninfoTodayBean=new AdmissionInfoTodayBean();
		tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
		admissioninfoTodayBean=tsmdbManager.fetchAdmissionTodaydata();
		if(admissioninfoTodayBean!=null)
		{
		   ShowLineChart();
		}else
		{
			noData.setVisibility(View.VISIBLE);
		}
		
		
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		GraphDateBean graphDateBean=new GraphDateBean();
		tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
		graphDateBean=tsmdbManager.fetchGraphDate();
		if(graphDateBean!=null)
		{
			// The stored count is a decimal string. Restoring it keeps button visibility and later
			// fetch offsets in line with the last saved chart.
			count=Integer.parseInt(graphDateBean.getCount());
		}
		getDataFromDataBase();	
		
}

	
	/**
	 * Reloads the cached admission record. ShowLineChart is reached only when one exists;
	 * otherwise just the no-data message is shown.
	 */
	public void getDataFromDataBase()
	{

		admissioninfoBean=new AdmissionInfoBean();
		tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
		admissioninfoBean=tsmdbManager.fetchAdmissiondata();
		if(admissioninfoBean!=null)
		{
			
		    ShowLineChart();
		}else
		{
			noData.setVisibility(View.VISIBLE);
		}
		
	}


	
	/** line chart 1 data **/
	private LineData generateDataLine(int cnt) {
	    
		// Builds one LineDataSet per series with equal line and circle sizes, a distinct colour
		// each, and values drawn through ValueFormate. Each Entry takes the value and its array
		// index as x index, so index i lines up with label i from getMonths. The four arrays must
		// already be filled by initializeadmissionData.
		ArrayList<Entry> Enquiriesline = new ArrayList<>();
		ValueFormate vf=new ValueFormate();
		    for (int i = 0; i < enquiriesArray.length; i++) 
		    {
		    	Enquiriesline.add(new Entry(enquiriesArray[i], i));   
		    }
		    LineDataSet d1 = new LineDataSet(Enquiriesline, "Enquiries");
		    d1.setLineWidth(2.5f);
		    d1.setCircleSize(4.5f);		    
		    d1.setHighLightColor(Color.rgb(124, 181, 236));
		    d1.setColor(Color.rgb(124, 181, 236));
		    d1.setCircleColor(Color.rgb(124, 181, 236));
		    d1.setDrawValues(true);
		    d1.setValueFormatter(vf);
		    
		    ArrayList<Entry> Formsaleline = new ArrayList<>();
		    for (int i = 0; i < formSaleArray.length; i++) 
		    {
		    	Formsaleline.add(new Entry(formSaleArray[i], i));   
		    }
		    LineDataSet d2 = new LineDataSet(Formsaleline,"Form Sale");
		    d2.setLineWidth(2.5f);
		   d2.setCircleSize(4.5f);		    
		    d2.setHighLightColor(Color.rgb(67, 67, 72));
		    d2.setColor(Color.rgb(67, 67, 72));
		    d2.setCircleColor(Color.rgb(67, 67, 72));
		    d2.setDrawValues(true);
		    d2.setValueFormatter(vf);

		    
		    ArrayList<Entry> Registrationsline = new ArrayList<>();
		    for (int i = 0; i < RegistrationsArray.length; i++) 
		    {
		    	Registrationsline.add(new Entry(RegistrationsArray[i], i));   
		    }
		    LineDataSet d3 = new LineDataSet(Registrationsline,"Registrations");
		    d3.setLineWidth(2.5f);
		    d3.setCircleSize(4.5f);		    
		    d3.setHighLightColor(Color.rgb(144, 237, 125));
		    d3.setColor(Color.rgb(144, 237, 125));
		    d3.setCircleColor(Color.rgb(144, 237, 125));
		    d3.setDrawValues(true);
		    d3.setValueFormatter(vf);

		    
		    ArrayList<Entry> Admissionsline = new ArrayList<>();
		    for (int i = 0; i < AdmissionsArray.length; i++) 
		    {
		    	Admissionsline.add(new Entry(AdmissionsArray[i], i));   
		    }
		    LineDataSet d4 = new LineDataSet(Admissionsline,"Admissions");
		    d4.setLineWidth(2.5f);
		    d4.setCircleSize(4.5f);		    
		    d4.setHighLightColor(Color.rgb(247, 163, 92));
		    d4.setColor(Color.rgb(247, 163, 92));
		    d4.setCircleColor(Color.rgb(247, 163, 92));
		    d4.setDrawValues(true);
		    d4.setValueFormatter(vf);

		     
	     
	    ArrayList<LineDataSet> sets = new ArrayList<>();
	    sets.add(d1);
	    sets.add(d2);
	    sets.add(d3);
	    sets.add(d4);       
	      
	    // Category labels form the x axis, and the library matches each entry's x index against
	    // this list.
	    LineData cd = new LineData(getMonths(), sets);
	    return cd;
	}


	/**
	 * Copies categoryArray into the list form that LineData takes for x labels.
	 */
	private ArrayList<String> getMonths() {
		 ArrayList<String> m = new ArrayList<>();
		 for (int i = 0; i < categoryArray.length; i++) {
			   m.add(categoryArray[i]);	
		}
		    return m;
		}

	/**
	 * Parses stored JSON: category_array becomes the x labels, and each object in admission_array
	 * is matched by its name field, ignoring case, to one of four series. Returns how many data
	 * points across the recognised series are non-zero. For example, Enquiries [0,3,0] and
	 * Admissions [1,0,0] give 2, and ShowLineChart treats 0 as nothing to chart.
	 */
	public int initializeadmissionData(String serverResponse)
	{
		int checkFeeData=0;
		JSONArray JSONArrayAdmissionData=null, JSONArraycategory = null;
		JSONObject jsonObject;
		try
		{
		  jsonObject=new JSONObject(serverResponse);
		  if(jsonObject.equals(null) || jsonObject.equals(""))
		  {
			Toast.makeText(this, "Seems No Data for Admission Info", Toast.LENGTH_LONG).show();
		  }else
		  {
			JSONArrayAdmissionData=jsonObject.optJSONArray("admission_array");
			JSONArraycategory = jsonObject.optJSONArray("category_array");

		  }
		  if(JSONArraycategory.length()>0)
		  {
				
				categoryArray=new String[JSONArraycategory.length()];
				for(int i=0;i<JSONArraycategory.length();i++)
				{
					categoryArray[i]=JSONArraycategory.optString(i);
					
				}
				
		   }
		  
		  // Objects whose name matches none of the four series are skipped and add nothing to the
		  // total.
		  if(JSONArrayAdmissionData.length()>0)
			{
				for(int i=0;i<JSONArrayAdmissionData.length();i++)
				{
					JSONObject jsonObject1=JSONArrayAdmissionData.optJSONObject(i);
					String name=jsonObject1.optString("name");
					JSONArray JSONArrayData = jsonObject1.optJSONArray("data");
					if(name.equalsIgnoreCase("Enquiries"))
					{
						enquiries=name;
						enquiriesArray=new float[JSONArrayData.length()];
						for(int j=0;j<JSONArrayData.length();j++)
						{
							// Enquiries keep the float parse for the chart, while the other three
							// series store the int parse. Each int parse decides whether the point
							// counts toward the non-zero total.
							enquiriesArray[j] = Float.parseFloat(JSONArrayData.optString(j));
							int extra = Integer.parseInt(JSONArrayData.optString(j));
							if(extra != 0)
							{
								checkFeeData = checkFeeData+1;
							}
						
						}
						
					}
					if(name.equalsIgnoreCase("Form Sale"))
					{
						formSale=name;
						  formSaleArray=new float[JSONArrayData.length()];
							
						for(int j=0;j<JSONArrayData.length();j++)
						{
							
							formSaleArray[j] = Integer.parseInt(JSONArrayData.optString(j));
							int extra = Integer.parseInt(JSONArrayData.optString(j));
							if(extra != 0)
							{
								checkFeeData = checkFeeData+1;
							}
						
						}
						
					}
					
					if(name.equalsIgnoreCase("Registrations"))
					{
						registrations=name;
						  RegistrationsArray=new float[JSONArrayData.length()];
							
						for(int j=0;j<JSONArrayData.length();j++)
						{
							
							RegistrationsArray[j] = Integer.parseInt(JSONArrayData.optString(j));
							int extra = Integer.parseInt(JSONArrayData.optString(j));
							if(extra != 0)
							{
								checkFeeData = checkFeeData+1;
							}
						
						}
						
					}
					if(name.equalsIgnoreCase("Admissions"))
					{
						admissions=name;
						  AdmissionsArray=new float[JSONArrayData.length()];
							
						for(int j=0;j<JSONArrayData.length();j++)
						{
							
							AdmissionsArray[j] = Integer.parseInt(JSONArrayData.optString(j));
							int extra = Integer.parseInt(JSONArrayData.optString(j));
							if(extra != 0)
							{
								checkFeeData = checkFeeData+1;
							}
						
						}
						
					}
				
				}
			}	
			
			
		}catch(Exception e)
		{
			// A parse error ends parsing at that point; the total so far is returned, and fields
			// already replaced keep their new values.
			e.printStackTrace();
		}
		
		return checkFeeData;
		
	}
	
	
	/**
	 * Fetches one window of admission data off the UI thread, stores it locally, and redraws from
	 * the store. The single argument is the todate sent to the server.
	 */
	public class fetchAdmissionDataAsynchTask extends AsyncTask<String, String, String>
	{
		ProgressDialog progressDialog;
		TSMDBManagerManagent tsmdbManager;
		String current_date;
		/**
		 * Starts at 1 in each new task. fetchMsgData sets it to count+1 when count is non-zero, so
		 * count 2 gives 3; it then passes this with count to showHeader_date for the from date.
		 */
		int nextcount=1;
		Intent intent;
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// The dialog stays up until onPostExecute dismisses it, on either outcome.
			progressDialog = ProgressDialog.show(AdmissionChart.this, "Please wait", "Fetching your Admission Data...");
		}
		
		@Override
		protected String doInBackground(String... params) 
		{
			
			current_date=params[0];
			// Network and database work both run here on the background thread, and the result is
			// only "success" or "fail".
			String responce=fetchMsgData(current_date);
			return responce;
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			
			super.onPostExecute(result);
			// The result only signals the outcome; the chart is rebuilt from the rows that
			// fetchMsgData just wrote.
			if(result.equals("success"))
			{
				
				progressDialog.dismiss();
				// This reads the activity's count, which the button already changed before
				// execute.
				if(count>0)
				{
					next.setVisibility(View.VISIBLE);	
				}else
				{
					next.setVisibility(View.GONE);	
				}
				ShowLineChart();
			}else
			{
				progressDialog.dismiss();
				Toast.makeText(AdmissionChart.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
				
			}
			
		}
		

		/**
		 * Requests seven days ending at nextDate for the stored academic year id.
		 * BasicResponseHandler throws for a status of 300 or above, so error responses reach the
		 * catch like network failures and yield "fail". The stored rows stay untouched in that
		 * case, since the writes come after the request.
		 */
		public String fetchMsgData(String nextDate) 
		{
			tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
			String academicId=tsmdbManager.fetchAcademicYearId();
			String URL= ServerData.serverUrl+"/mobapps/MobileAdmissionSummaryReport?daycount=7&todate="+nextDate+"&academicyearid="+academicId;
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String SetServerString="";
			String s="success";
			try
			{
				  AdmissionInfoBean admissionInfoBean=new AdmissionInfoBean();
				  SetServerString = Client.execute(httpget, responseHandler);
				  
				  if(count==0)
				  {
					  System.out.println("count="+count);
				  }else
				  {
					  nextcount=count+1;
				  }
				  
				  GraphDateBean graphDateBean=new GraphDateBean();
				  graphDateBean.setFromDate(ManagementUtilityClass.showHeader_date(nextcount, count));
				  graphDateBean.setToDate(ManagementUtilityClass.get_date(count));
				  // The count saved here as a string is what onResume parses back into count.
				  graphDateBean.setCount(String.valueOf(count));
				
				  tsmdbManager.deleteFromGraphDate();
				  tsmdbManager.addGraphDate(graphDateBean);
			     
				  // The raw response is stored unparsed, and ShowLineChart parses it again on
				  // every display.
				  admissionInfoBean.setAdmissionData(SetServerString);
				  // The stored chart dates describe the window that was fetched. The offline
				  // header in ShowLineChart uses these.
				  admissionInfoBean.setChartDate(ManagementUtilityClass.get_date(count));
				  admissionInfoBean.setChartNextDate(ManagementUtilityClass.showHeader_date(nextcount, count));				  
				 
				  tsmdbManager.deleteFromAdmissionData();
				  tsmdbManager.addAdmissionData(admissionInfoBean);
				  
			}catch(Exception exception)
			{
				  s="fail";
				  exception.printStackTrace();	
			}
			
			return s;
		}
		
		
	}
	/**
	 * Hands view creation to each ChartItem, so one list can hold different chart kinds.
	 */
	private class ChartDataAdapter extends ArrayAdapter<ChartItem> {

		public ChartDataAdapter(Context context, List<ChartItem> objects) {
			super(context, 0, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each item builds or recycles its own view from convertView.
			return getItem(position).getView(position, convertView, getContext());
		}
		

		@Override
		public int getItemViewType(int position) {
			// return the views type
			return getItem(position).getItemType();
		}
		

		@Override
		public int getViewTypeCount() {
			// ListView requires getItemViewType to return values from 0 up to this count minus
			// one, so every ChartItem type must fall in 0 to 2.
			return 3; // we have 3 different item-types
		}
	}
	
	/**
	 * Rebuilds the screen from the stored rows. It parses the admission JSON, then picks the
	 * online, offline or empty layout based on connectivity and the non-zero point count.
	 */
	public void ShowLineChart()
	{
		admissioninfoBean=new AdmissionInfoBean();
		tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
		GraphDateBean graphDateBean=new GraphDateBean();
		graphDateBean=tsmdbManager.fetchGraphDate();
		admissioninfoBean=tsmdbManager.fetchAdmissiondata();
			
		      ArrayList<ChartItem> list = new ArrayList<>();
		    
		      int chackData = initializeadmissionData(admissioninfoBean.getAdmissionData());
		      // Online, the header shows the stored graph date range. The next button is hidden at
		      // count 0 and shown otherwise, so count 1 shows it.
		      if(ManagementUtilityClass._f_chk_internet_conn(getApplicationContext()) && chackData > 0)
				{
		      list.add(new LineChartItem(generateDataLine(1), getApplicationContext()));
		      
		      ChartDataAdapter cda = new ChartDataAdapter(getApplicationContext(), list);
		      lv.setAdapter(cda);
		      if(count==0)
				{
			      
					next.setVisibility(View.GONE);
					chartheader.setVisibility(View.VISIBLE);
					chartheader1.setVisibility(View.VISIBLE);
					noData.setVisibility(View.GONE);
					tvcharth.setText("From : "+graphDateBean.getFromDate() + " To : "+graphDateBean.getToDate());
				}else
				{
					next.setVisibility(View.VISIBLE);
					chartheader.setVisibility(View.VISIBLE);
					chartheader1.setVisibility(View.VISIBLE);
					noData.setVisibility(View.GONE);
					tvcharth.setText("From : "+graphDateBean.getFromDate() + " To : "+graphDateBean.getToDate());
				}
		      
				}
		      // Offline, the header uses the dates saved with the admission data, which describe
		      // the window that was fetched.
		      if(!ManagementUtilityClass._f_chk_internet_conn(getApplicationContext()) && chackData > 0)
		      {
		    	  chartheader.setVisibility(View.VISIBLE);
					chartheader1.setVisibility(View.VISIBLE);
					noData.setVisibility(View.GONE);
					tvcharth.setText("From: "+admissioninfoBean.getChartNextDate()+" To: "+admissioninfoBean.getChartDate());
					list.add(new LineChartItem(generateDataLine(1), getApplicationContext()));

					ChartDataAdapter cda = new ChartDataAdapter(getApplicationContext(), list);
					lv.setAdapter(cda);
		      }
				// With no non-zero points the list and headers are cleared whatever the
				// connectivity, for example a window where all four series are zero.
				if(chackData == 0)
				{
					noData.setVisibility(View.VISIBLE);
					lv.setAdapter(null);
					chartheader.setVisibility(View.GONE);
					chartheader1.setVisibility(View.GONE);
					tvcharth.setText("");
					
					
				}
			
		
	}

	
}
