/*
 * Hosts the fee screen as a tab container: one tab starts FeeChart and the other starts
 * FeeTableView. Above the tabs it shows a small table of today's fee totals. onCreate builds the
 * tabs, then reads the cached today's-fee JSON from TSMDBManagerManagent. initializefeeTodayData
 * parses it into the name and amount arrays, and addData draws them, calling addHeader first so
 * that the name row and the cell size exist before the amounts row. The header text depends on
 * connectivity and on whether a cached row exists.
 */
package com.belbevo.tsmmanagement;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.FeeInfoTodayBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeeMain extends TabActivity {
	ImageView imageViewadmin;
	Button back,next;
	Intent tableView,chartView;
	ListView lv;
	Typeface font,font1;
	FeeInfoTodayBean feeinfoTodayBean;
	TSMDBManagerManagent tsmdbManager;
	int tableRowItemWidth ,tableRowItemHeight;
	TextView label;
	TableLayout tl;
	TextView tvtableh;
	TableRow tr,trh;
	LinearLayout tableheader,headerlayout;
	String total;
	String[] feeName,feeAmount;
	int count=0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hide title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.admin_activity_fee_main);
        
        back=(Button)findViewById(R.id.Back);
        lv=(ListView)findViewById(R.id.listView1);
        tl=(TableLayout)findViewById(R.id.maintable);
        imageViewadmin=(ImageView)findViewById(R.id.teacheImage);
        tableheader=(LinearLayout)findViewById(R.id.tableheader);
		tvtableh=(TextView)findViewById(R.id.tableheading);
		UtilityMethods.textFonts(tvtableh,FeeMain.this);
		TextView pagetitle=(TextView)findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, FeeMain.this);
        
        headerlayout=(LinearLayout)findViewById(R.id.l2);
        // The caller may pass titlevalue; without it the title becomes "Fees", and with no extras
        // at all the layout's own text stays.
        Bundle extras = getIntent().getExtras();
        if (extras != null) 
        {
        	pagetitle.setText(extras.getString("titlevalue","Fees"));
        }
        // Typefaces from assets
        font=Typeface.createFromAsset(getResources().getAssets(),"Typedepot - CentraleSans-Light.otf");
        font1=Typeface.createFromAsset(getResources().getAssets(),"Typedepot - CentraleSans-Bold.otf");
        ManagementUtilityClass.setTeacherImage(imageViewadmin, FeeMain.this);
        
        back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});
        try {
        	  TabHost tabHost = getTabHost();
              // Each tab's content is a whole activity started from these intents, not a view
              // built here.
              chartView = new Intent(this, FeeChart.class);
              tableView = new Intent(this, FeeTableView.class);

              // Tab for chart
              TabHost.TabSpec tabspectable = tabHost.newTabSpec("chart");
              tabspectable.setIndicator("Chart View");
              tabspectable.setContent(chartView);

              // Tab for table
              TabHost.TabSpec tabCategories = tabHost.newTabSpec("table");
              tabCategories.setIndicator("Table View");
              tabCategories.setContent(tableView);
              
              // Adding all TabSpec to TabHost
              tabHost.addTab(tabspectable);
              tabHost.addTab(tabCategories);
              
              // Tab heights by screen density
              final int N = 2;      // total number of tabs
              // density is cast to int before the checks: 0.75 becomes 0 and gives a height of 30
              // px, 1.0 gives 60, 1.5 becomes 1 and also gives 60, and 2.0 or more keeps the 110
              // set first.
              int densityDPI = (int)getResources().getDisplayMetrics().density;
              		for (int i = 0; i < N; i++) 
              		{
              			
              			tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 110;
                        if (densityDPI <= .75) {tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 30;}
                        if (densityDPI >= .75 && densityDPI <= 1) {tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 60;}
              		}
        } catch (Exception e) {
      	    e.printStackTrace();
      	    System.err.println();
      	}
        
        // Only the cached row is read; nothing here downloads today's data, so the table shows
        // whatever was last stored.
        feeinfoTodayBean=new FeeInfoTodayBean();
		tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
		feeinfoTodayBean=tsmdbManager.fetchfeeTodaydata();
		if(feeinfoTodayBean!=null)
		{
			initializefeeTodayData(feeinfoTodayBean.getFeeTodayData());
		}
		// Online, the header shows the generic heading even when no row is cached; offline, it
		// appears only with a cached row and shows that row's stored date.
		if(ManagementUtilityClass._f_chk_internet_conn(FeeMain.this))
		{
			tableheader.setVisibility(View.VISIBLE);
			tvtableh.setText("Today's Fees Status :");
		}else
		{
			if(feeinfoTodayBean!=null)
			{
				tableheader.setVisibility(View.VISIBLE);
				tvtableh.setText("Fees Status : "+feeinfoTodayBean.getCurrentDate());
			}
		}
    }
   
	/**
	 * A missing payment_array makes getJSONArray throw, which is caught and leaves the table
	 * empty. An empty array skips allocation but still calls addData, which draws nothing while
	 * the arrays are still null.
	 */
	public void initializefeeTodayData(String serverResponse)
	{
		try {
			JSONObject jsonObject;
			jsonObject = new JSONObject(serverResponse);
			if(!jsonObject.equals(null)&& !jsonObject.equals(""))
			{
				JSONArray jsonArry = jsonObject.getJSONArray("payment_array");
				if(jsonArry.length()>0)
				{
					feeName=new String[jsonArry.length()];
					feeAmount=new String[jsonArry.length()];
					
					for(int i=0;i<jsonArry.length();i++)
					{
						JSONObject jsonObjectFee=jsonArry.optJSONObject(i);
						feeName[i]=jsonObjectFee.optString("name");
						feeAmount[i]=jsonObjectFee.optString("amount");
					}
					
				}
				addData(feeName, feeAmount);
			}else
			{
				Toast.makeText(FeeMain.this, "Seems No Data for Fee Info", 1).show();
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}
	/**
	 * Sizes every cell to a quarter of the screen width by 50 px and adds one row of fee names.
	 * For example, on a 1080 px wide screen each cell is 270 px, so five or more names need more
	 * than the screen's width.
	 */
	void addHeader() {
		 Display display=getWindowManager().getDefaultDisplay();
		   int width= display.getWidth()/4;  // deprecated
		   display.getHeight();  // deprecated
		   tableRowItemWidth =width;
		   tableRowItemHeight =50;
	       trh = new TableRow(getApplicationContext());
	       
	        if (feeName != null)
	        {
	        	for (int i = 0; i <feeName.length; i++) 
		   		 {
		              label = new TextView(getApplicationContext());
		              label.setText(feeName[i]);
		              
		              label.setTypeface(font1);
		              label.setTextSize(12);
		              label.setGravity(Gravity.CENTER);
		              label.setPadding(0, 0, 0, 0);
		              label.setTextColor(getResources().getColor(R.color.tableheader_orange));
		              label.setBackgroundColor(Color.DKGRAY);
		             
		             
		              // Each label sits in its own inner TableRow so the 2 px margins from these
		              // params apply around it.
		              TableRow Ll = new TableRow(getApplicationContext());
		              TableRow.LayoutParams params = new TableRow.LayoutParams(
		                tableRowItemWidth, tableRowItemHeight);
		            params.setMargins(2, 2, 0, 2);
		              Ll.addView(label, params);
		              trh.addView(Ll);
		           }

	   		 tl.addView(trh, new TableLayout.LayoutParams(
	                 LayoutParams.FILL_PARENT,
	                 LayoutParams.WRAP_CONTENT));
	        }
	        }
	/**
	 * addHeader must run first because it sets tableRowItemWidth and tableRowItemHeight, which are
	 * 0 before that call. The loop length comes from the feeAmount field and the texts from
	 * Amount, so callers pass that same field.
	 */
	public void addData(String Name[],String Amount[]) 
	{
	       tr = new TableRow(getApplicationContext());
	       if (feeAmount != null) 
	       {
	    	addHeader();
	        for (int i = 0; i <feeAmount.length; i++) 
	          {
	              label = new TextView(getApplicationContext());
	              label.setText(Amount[i]);
	              label.setTypeface(font1);
	              label.setTextSize(15);
	              label.setTextColor(getResources().getColor(R.color.tableheader_black));
	              label.setGravity(Gravity.CENTER);
	              label.setPadding(0, 0, 0, 0);
	              label.setBackgroundColor(Color.WHITE);
	              
	              TableRow Ll = new TableRow(getApplicationContext());
	              TableRow.LayoutParams params = new TableRow.LayoutParams(
	                tableRowItemWidth, tableRowItemHeight);
	            params.setMargins(2, 2, 0, 2);
	              Ll.addView(label, params);
	              tr.addView(Ll);
	           }

	        // Rows are appended to tl without removing old ones, so a second call adds another
	        // header row and amount row.
	        tl.addView(tr, new TableLayout.LayoutParams(
	             LayoutParams.FILL_PARENT,
	             LayoutParams.WRAP_CONTENT));
	        }
	   }
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		finish();
	}
}
