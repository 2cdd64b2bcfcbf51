/*
 * Shows staff attendance for one date as two tables: per-department totals (staff, present, half
 * day, absent) and a numbered list of absent staff with their departments. The submit button
 * starts fetchAdminAttendanceDataAsynchTask, which downloads raw JSON for the date in dateField,
 * deletes the stored attendance data and adds the new record through TSMDBManagerManagent, then
 * calls showAttendanceBarChart on success. showAttendanceBarChart, also run from onCreate and
 * onResume, reads the stored record and passes its JSON to initializeAttendanceData, which fills
 * parallel String arrays held in fields. It then rebuilds both TableLayouts from those arrays. The
 * fields tableRowItemWidth, tr and label are scratch state shared by the header and row builders,
 * so each header must be built just before its own rows.
 */
package com.belbevo.tsmmanagement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.DemoBase;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.MyCalendar;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.beanclassesmanagement.AttendanceInfoBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The chart listener methods only log; all visible output is the two tables and their headings.
 */
public class AttendanceTableView extends DemoBase implements OnChartValueSelectedListener {
	private BarChart mChart;
	private Typeface tf;
	/**
	 * tl is bound to the absenttable view and tl1 to tableviewdata; addTableDataTableView clears
	 * both, while addAbsentData clears and refills only tl.
	 */
	TableLayout tl,tl1;
	/**
	 * Scratch row and cell written by addHeader and addAbsentData; every new row overwrites them,
	 * so they carry nothing from one build to the next.
	 */
	TableRow tr;
	TextView label;
    EditText dateField;
    Button dateDialogButton;
    LinearLayout chartheader,tableheader;
    TextView tvcharth,tvtableh;
    /**
     * Parallel arrays filled by initializeAttendanceData: index i of the five department arrays
     * describes one department, and index i of the two absent_ arrays describes one absent staff
     * member. They stay in the fields until a later parse reassigns them.
     */
    String[] department_nameArr,teacher_absentArr,teacher_presentArr,teacher_halfdayArr,teacher_countArr,
    absent_teacherNameArr,absent_deptNameArr;
    Button submitView;
    TSMDBManagerManagent tsmdbManager;
    AttendanceInfoBean attendanceInfoBean;
    Typeface font,font1;
    LinearLayout headerlayout;
    /**
     * Written by both header builders: addHeaderTableView sets the width to a fifth of the display
     * width and addHeader sets it to half, both with a 75 px height. The rows that follow each
     * header read these values, so rows must be built right after their own header.
     */
    int tableRowItemWidth, tableRowItemHeight;
    TextView nodata;
	/**
	 * Binds the views, loads the fonts and draws whatever attendance data is already stored, so
	 * the tables appear before any network request. On first start onResume runs right after and
	 * draws them again.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.admin_activity_attendance_tableview);		
		
		chartheader= (LinearLayout) findViewById (R.id.chartheader);
		tvcharth=(TextView) findViewById(R.id.chartheading);
		
		tableheader= (LinearLayout) findViewById (R.id.tableheader);
		tvtableh=(TextView) findViewById(R.id.tableheading);
		tl = (TableLayout) findViewById(R.id.absenttable);
		tl1 = (TableLayout) findViewById(R.id.tableviewdata);
		
		dateField = (EditText) findViewById(R.id.dateField);
		dateDialogButton = (Button) findViewById(R.id.dateDialogButton);
		submitView = (Button) findViewById(R.id.submitViewlist);
		mChart = (BarChart) findViewById(R.id.chart1);

		font = Typeface.createFromAsset(getResources().getAssets(),
				"Typedepot - CentraleSans-Light.otf");
		
		// font1 styles every header cell in both tables.
		font1 = Typeface.createFromAsset(getResources().getAssets(),
				"Typedepot - CentraleSans-Bold.otf");
		showAttendanceBarChart();
		
		// MyCalendar is handed dateField, the field whose text fetchMsgData reads as the request
		// date.
		dateDialogButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new MyCalendar(AttendanceTableView.this, dateField);

			}
		});

		submitView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The fetch task starts only when the connection check returns true; otherwise a
				// toast appears and the stored data stays on screen.
				if (ManagementUtilityClass._f_chk_internet_conn(getBaseContext())) {
					new fetchAdminAttendanceDataAsynchTask().execute();
				} else {
					Toast.makeText(AttendanceTableView.this,"Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
				}

			}
		});
		

	}
	
	/*
	 * Refresh the tables whenever the activity comes back to the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		showAttendanceBarChart();
	}
		
/*
 * initializeAttendanceData parses the stored server response into the attendance and absent arrays
 * and returns the number of departments that have data
 */
	public int initializeAttendanceData(String serverResponse){
		
		// Stays null when the "department_data_array" key is missing, so the length check below
		// throws and the method returns 0 through the catch.
		JSONArray JSONArrayAttendanceData = null;
		// Counts departments with any figure other than "0". Only this count is returned, while
		// the arrays keep every department, including all-zero ones.
		int checkFeeData = 0;
		try{
			// A response that is not a JSON object throws here, so the catch returns 0.
			JSONObject jsonObject = new JSONObject(serverResponse);
			
			if(!jsonObject.equals(null) && !jsonObject.equals("")){
					JSONArrayAttendanceData = jsonObject.optJSONArray("department_data_array");
					JSONArray JSONabsentArrayData= jsonObject.optJSONArray("absentArray");
				    // The absent arrays are reassigned on every call; an empty "absentArray" leaves
				    // them empty. A missing key throws here, before any department data is read.
				    	absent_teacherNameArr=new String[JSONabsentArrayData.length()];
				    	absent_deptNameArr=new String[JSONabsentArrayData.length()];
				    	
						for(int i=0;i<JSONabsentArrayData.length();i++)
						{
							JSONObject jsonObjectAbsent = JSONabsentArrayData.optJSONObject(i);
							absent_teacherNameArr[i]=jsonObjectAbsent.optString("name");
							absent_deptNameArr[i]=jsonObjectAbsent.optString("departmentname");

						}
					
					
				
			}else{
				Toast.makeText(AttendanceTableView.this, "Seems No Data for Admission Info", Toast.LENGTH_LONG).show();
			}
			
			if(JSONArrayAttendanceData.length() > 0){
				// The department arrays are reassigned only when the array has entries. An empty
				// array keeps the previous arrays but returns 0, so showAttendanceBarChart clears
				// the department table anyway.
				teacher_absentArr = new String[JSONArrayAttendanceData.length()];
				teacher_presentArr = new String[JSONArrayAttendanceData.length()];
				teacher_countArr = new String[JSONArrayAttendanceData.length()];
				teacher_halfdayArr = new String[JSONArrayAttendanceData.length()];
				department_nameArr = new String[JSONArrayAttendanceData.length()];
				
				for(int i = 0; i<JSONArrayAttendanceData.length(); i++){
					
					JSONObject jsonObjectAttendance = JSONArrayAttendanceData.optJSONObject(i);
					System.out.println("JSONOBJECT ATTENDANCE== "+jsonObjectAttendance);
					teacher_presentArr[i] = jsonObjectAttendance.optString("present");
					teacher_absentArr[i] = jsonObjectAttendance.optString("absent");
					teacher_countArr[i] = jsonObjectAttendance.optString("teacher_count");
					teacher_halfdayArr[i] = jsonObjectAttendance.optString("halfday");
					department_nameArr[i] = jsonObjectAttendance.optString("department_name");
					
					// A department counts when any of the four strings differs from "0", and
					// optString gives "" for a missing key, so a missing field also counts.
					// Example: present "0", absent "0", teacher_count "4", halfday "0" is counted,
					// while all four "0" is not.
					if(!"0".equals(teacher_presentArr[i]) || !"0".equals(teacher_absentArr[i])
							|| !"0".equals(teacher_countArr[i]) || !"0".equals(teacher_halfdayArr[i])){
						checkFeeData ++;
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Zero means no department table; showAttendanceBarChart uses this value as the only gate
		// for that table.
		return checkFeeData;
	}
	
	/**
	 *  Loads the stored attendance data and fills the attendance and absent tables
	 */
	public void showAttendanceBarChart(){
		int chackData = 0;
		attendanceInfoBean = new AttendanceInfoBean();
			tsmdbManager = new TSMDBManagerManagent(getApplicationContext());
			// The fresh bean above is replaced by whatever the database returns. A null result
			// skips parsing, leaves chackData at 0 and also skips the absent blocks below.
			attendanceInfoBean = tsmdbManager.fetchAttendancedata();				
				if (attendanceInfoBean != null) {
					 // The stored date is written back into dateField, so after a fetch the field
					 // shows the hyphenated form that fetchMsgData stored.
					 dateField.setText(attendanceInfoBean.getChartDate());
					 chackData = initializeAttendanceData(attendanceInfoBean.getAttendanceData());
				}
				// The connected and offline branches do the same thing, so the department table is
				// shown whenever chackData > 0, whatever the connection state. When chackData is
				// 0, the table is cleared and its heading hidden.
				if (ManagementUtilityClass._f_chk_internet_conn(getApplicationContext())
						&& chackData > 0) {
					chartheader.setVisibility(View.VISIBLE);
					tvcharth.setText("Attendance Status of : "+attendanceInfoBean.getChartDate());
					
				    addTableDataTableView(department_nameArr, teacher_countArr, teacher_presentArr, teacher_halfdayArr, teacher_absentArr);
				} 
				if (!ManagementUtilityClass._f_chk_internet_conn(getApplicationContext())
						&& chackData > 0) {
					chartheader.setVisibility(View.VISIBLE);
					tvcharth.setText("Attendance Status of : "+attendanceInfoBean.getChartDate());
					addTableDataTableView(department_nameArr, teacher_countArr, teacher_presentArr, teacher_halfdayArr, teacher_absentArr);

				}				
				// With no counted departments only tl1 and its heading are reset; the absent table
				// tl is handled separately below.
				if (chackData == 0) {
					tl1.removeAllViews();
					chartheader.setVisibility(View.GONE);
				}
			// The absent blocks must come after the department table, because
			// addTableDataTableView clears tl and only these blocks refill it. Both connection
			// branches behave alike, so the list is rebuilt whenever the absent arrays exist and a
			// bean was loaded.
			if (ManagementUtilityClass._f_chk_internet_conn(getApplicationContext())
						&& absent_deptNameArr!= null && attendanceInfoBean != null) {
					tableheader.setVisibility(View.VISIBLE);
					tvtableh.setText("Absent Status of : "+attendanceInfoBean.getChartDate());
					addAbsentData(absent_teacherNameArr,absent_deptNameArr);
				} 
				if (!ManagementUtilityClass._f_chk_internet_conn(getApplicationContext())
						&& absent_deptNameArr!= null && attendanceInfoBean != null) {
					tableheader.setVisibility(View.VISIBLE);
					tvtableh.setText("Absent Status of : "+attendanceInfoBean.getChartDate());
				    addAbsentData(absent_teacherNameArr,absent_deptNameArr);
					

				}
		
	}
	
	//Add Header row in the tableview
	void addHeaderTableView() {
		Display display = getWindowManager().getDefaultDisplay(); 
		
        // Example: a 1080 px display gives 216 px per numeric column. The department column uses a
        // fixed 200 px, so the row is 200 + 4 × 216 = 1064 px plus margins.
        tableRowItemWidth = (int)(display.getWidth()/5);
        int height = display.getHeight();
        
        
        // Fixed row height in pixels, reused by the data rows that follow.
        tableRowItemHeight = 75;
          TableRow tr = new TableRow(getApplicationContext());
          TextView label = new TextView(getApplicationContext());
          label.setText("Department");
          
          label.setTypeface(font1); 
          label.setTextSize(9);
          label.setGravity(Gravity.CENTER);
          label.setPadding(0, 0, 0, 0);
        
          label.setTextColor(getResources().getColor(R.color.tableheader_orange));
          label.setBackgroundColor(Color.DKGRAY);
          // Each header cell is a TextView wrapped in its own inner TableRow so it can carry
          // fixed-size LayoutParams with margins. The inner rows are then added to the outer row
          // tr.
          TableRow labelRow= new TableRow(getApplicationContext());
          TableRow.LayoutParams params = new TableRow.LayoutParams(200, tableRowItemHeight);
            params.setMargins(5, 2, 2, 2);
            labelRow.addView(label, params);
          
          tr.addView(labelRow);

          TextView place =new TextView(getApplicationContext());
          place.setText("Total Staff");
          place.setTypeface(font1); 
          place.setGravity(Gravity.CENTER);
          System.out.println("height: "+place.getHeight());
          place.setTextSize(9);
          place.setTextColor(getResources().getColor(R.color.tableheader_orange));
          place.setBackgroundColor(Color.DKGRAY);
          place.setPadding(0, 0, 0, 0);
          
           TableRow placeRow= new TableRow(getApplicationContext());
          TableRow.LayoutParams params1 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
            params1.setMargins(0, 2, 2, 2);
            placeRow.addView(place, params1);
          
          tr.addView(placeRow);

          TextView place2 =new TextView(getApplicationContext());
          place2.setText("Present");
          place2.setTypeface(font1); 
          place2.setGravity(Gravity.CENTER);
          System.out.println("height: "+place2.getHeight());
          place2.setTextSize(9);
          place2.setPadding(0, 0, 0, 0);
          place2.setTextColor(getResources().getColor(R.color.tableheader_orange));
          place2.setBackgroundColor(Color.DKGRAY);
          TableRow place2Row= new TableRow(getApplicationContext());
          TableRow.LayoutParams params2 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
            params2.setMargins(0, 2, 2, 2);
            place2Row.addView(place2,params2);

          tr.addView(place2Row);
          
          TextView place3 =new TextView(getApplicationContext());
          place3.setText("Half Day");
          place3.setTypeface(font1); 
          place3.setGravity(Gravity.CENTER);
          System.out.println("height: "+place3.getHeight());
          place3.setTextSize(9);
          place3.setPadding(0, 0, 0, 0);
          place3.setTextColor(getResources().getColor(R.color.tableheader_orange));
          place3.setBackgroundColor(Color.DKGRAY);
          TableRow place3Row= new TableRow(getApplicationContext());
          TableRow.LayoutParams params3 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
            params3.setMargins(0, 2, 2, 2);
            place3Row.addView(place3, params3);

          tr.addView(place3Row);
          
          TextView place4 =new TextView(getApplicationContext());
          place4.setText("Absent");
          place4.setTypeface(font1); 
          place4.setGravity(Gravity.CENTER);
          System.out.println("height: "+place4.getHeight());
          place4.setTextSize(9);
          place4.setPadding(0, 0, 2, 0);
          place4.setTextColor(getResources().getColor(R.color.tableheader_orange));
          place4.setBackgroundColor(Color.DKGRAY);
          TableRow place4Row= new TableRow(getApplicationContext());
          TableRow.LayoutParams params4 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
            params4.setMargins(0, 2, 2, 2);
            place4Row.addView(place4,params4);

          tr.addView(place4Row);
        

        // The header becomes the first row of tl1, which addTableDataTableView clears just before
        // calling this.
        tl1.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

	
	}
	
	//Add Data in the TableView
	public void addTableDataTableView(String[] dept,String[] total,String[] present,String[] halfday,String[] absetn){
		
		int teacherDataCount = 0;
		int count = 0;
		
		// A null department array leaves both tables untouched. The other four arrays are read at
		// the same index and must be at least as long as dept; initializeAttendanceData allocates
		// all five at the same length.
		if(dept!= null){
			teacherDataCount = dept.length;
			// Clearing tl here empties the absent table too, and showAttendanceBarChart refills it
			// afterwards. addHeaderTableView also resets tableRowItemWidth for the cells below.
			tl.removeAllViews();
			tl1.removeAllViews();
			addHeaderTableView();
			
		for(count=0; count<teacherDataCount; count++){
			
			int sNo = count+1;
             TableRow tr = new TableRow(getApplicationContext());
             String s = ""+sNo;
             

             TextView label =new TextView(getApplicationContext());
             // Department names share the header's orange-on-dark-gray style, while the numeric
             // cells are black on white.
             label.setText(dept[count]);
             System.out.println("department=== "+count+" "+dept[count]);
             
             
             label.setTextSize(10);
             label.setTextColor(getResources().getColor(R.color.tableheader_orange));
             label.setBackgroundColor(Color.DKGRAY);
             label.setGravity(Gravity.CENTER);
             label.setPadding(0, 0, 0, 0);
             TableRow labelRow= new TableRow(getApplicationContext());
             TableRow.LayoutParams params = new TableRow.LayoutParams(200, tableRowItemHeight);
             params.setMargins(5, 0, 2, 2);
               labelRow.addView(label, params);
             
             tr.addView(labelRow);
             TextView place =new TextView(getApplicationContext());
             // String concatenation shows "null" for a null entry instead of throwing.
             place.setText(""+total[count]);
             place.setGravity(Gravity.CENTER);
             
             place.setTextSize(10);
             place.setTextColor(getResources().getColor(R.color.tableheader_black));
             place.setPadding(0, 0, 0, 0);
             place.setBackgroundColor(Color.WHITE);
             
              TableRow placeRow= new TableRow(getApplicationContext());
             TableRow.LayoutParams params1 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
               params1.setMargins(0, 0, 2, 2);
               placeRow.addView(place, params1);
             
             tr.addView(placeRow);

             TextView place1 =new TextView(getApplicationContext());
             place1.setText(""+present[count]);
             place1.setGravity(Gravity.CENTER);
             
             place1.setTextSize(10);
             place1.setTextColor(getResources().getColor(R.color.tableheader_black));
             place1.setPadding(0, 0, 0, 0);
             place1.setBackgroundColor(Color.WHITE);
             
             TableRow place1Row= new TableRow(getApplicationContext());
             TableRow.LayoutParams params2 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
               params2.setMargins(0, 0, 2, 2);
               place1Row.addView(place1,params2);

             tr.addView(place1Row);
             
             TextView place2 =new TextView(getApplicationContext());
             place2.setText(""+halfday[count]);
             place2.setGravity(Gravity.CENTER);
            
             
             place2.setTextSize(10);
             place2.setTextColor(getResources().getColor(R.color.tableheader_black));
             place2.setPadding(0, 0, 0, 0);
             place2.setBackgroundColor(Color.WHITE);
             
             TableRow place2Row= new TableRow(getApplicationContext());
             TableRow.LayoutParams params3 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
               params3.setMargins(0, 0, 2, 2);
               place2Row.addView(place2, params3);

             tr.addView(place2Row);
             
             TextView place3 =new TextView(getApplicationContext());
             place3.setText(""+absetn[count]);
             place3.setGravity(Gravity.CENTER);
        
             
             place3.setTextSize(10);
             place3.setTextColor(getResources().getColor(R.color.tableheader_black));
             place3.setPadding(0, 0, 0, 0);
             place3.setBackgroundColor(Color.WHITE);
             
             TableRow place3Row= new TableRow(getApplicationContext());
             TableRow.LayoutParams params4 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
               params4.setMargins(0, 0, 2, 2);
               place3Row.addView(place3, params4);

             tr.addView(place3Row);
             

           tl1.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
           
		}
		}
		
	}
	
	// Add Header Row in the Table
	void addHeader() {
		Display display = getWindowManager().getDefaultDisplay(); 
		
        // Three columns of half the display width each: on a 1080 px display that is 540 px per
        // column, so the row is 1620 px plus margins.
        tableRowItemWidth = (int)(display.getWidth()/2);
        int height = display.getHeight();
        
        
        tableRowItemHeight = 75;
          // Writes the shared tr and label fields; addAbsentData overwrites them again for each
          // data row.
          tr = new TableRow(getApplicationContext());
          label = new TextView(getApplicationContext());
          label.setText("S.No.");
          label.setTypeface(font1); 
          label.setTextSize(12);
          label.setGravity(Gravity.CENTER_VERTICAL);
          label.setPadding(0, 0, 0, 0);
          label.setTextColor(getResources().getColor(R.color.tableheader_orange));
          label.setBackgroundColor(Color.DKGRAY);
          TableRow labelRow= new TableRow(getApplicationContext());
            TableRow.LayoutParams params = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
              params.setMargins(5, 2, 2, 2);
              labelRow.addView(label, params);
          
          tr.addView(labelRow);

          TextView place =new TextView(getApplicationContext());
          place.setText("Name");
          place.setTypeface(font1); 
          place.setGravity(Gravity.CENTER);
          System.out.println("height: "+place.getHeight());
          place.setTextSize(12);
          place.setTextColor(getResources().getColor(R.color.tableheader_orange));
          place.setBackgroundColor(Color.DKGRAY);
          place.setPadding(0, 0, 0, 0);
          
           TableRow placeRow= new TableRow(getApplicationContext());
          TableRow.LayoutParams params1 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
            params1.setMargins(0, 2, 2, 2);
            placeRow.addView(place, params1);
          
          tr.addView(placeRow);

          TextView place2 =new TextView(getApplicationContext());
          place2.setText("Department Name");
          place2.setTypeface(font1); 
          place2.setGravity(Gravity.CENTER_VERTICAL);
          System.out.println("height: "+place2.getHeight());
          place2.setTextSize(12);
          place2.setPadding(20, 0, 0, 0);
          place2.setTextColor(getResources().getColor(R.color.tableheader_orange));
          place2.setBackgroundColor(Color.DKGRAY);
          TableRow place2Row= new TableRow(getApplicationContext());
          TableRow.LayoutParams params2 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
            params2.setMargins(0, 2, 2, 2);
            place2Row.addView(place2,params2);

          tr.addView(place2Row);
        

        tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

	}
	
	
	/**
	 * Draws one numbered row per absent staff member under a fresh header in tl. deptName is read
	 * at the same index, so it must be at least as long as teacherName; initializeAttendanceData
	 * allocates both from the same JSON array. An empty array leaves only the header row, and a
	 * null array leaves tl as it was.
	 */
	public void addAbsentData(String[] teacherName,String[] deptName)
	{
		int teacherDataCount = 0;
		int count = 0;
		
		if(teacherName!= null){
			teacherDataCount = teacherName.length;
			
			// tl is cleared first, so each refresh does not append the header and rows again.
			tl.removeAllViews();
			addHeader();
			for(count=0; count<teacherDataCount; count++){
				
				// Serial numbers start at 1, so index 0 shows "1".
				int sNo = count+1;
               tr = new TableRow(getApplicationContext());
               String sNumber = ""+sNo;
               
		  
               label =new TextView(getApplicationContext());
               label.setText(sNumber);
               label.setTextSize(10);
               label.setTextColor(getResources().getColor(R.color.tableheader_black));
               
               label.setGravity(Gravity.CENTER);
               label.setPadding(0, 0, 0, 0);
               label.setBackgroundColor(Color.WHITE);;
               TableRow labelRow= new TableRow(getApplicationContext());
               TableRow.LayoutParams params = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
               params.setMargins(5, 0, 2, 2);
                 labelRow.addView(label, params);
               
               tr.addView(labelRow);
               TextView place =new TextView(getApplicationContext());
               // An empty name shows "N/A", and optString also returns "" for a missing "name"
               // key. Any other name is shown in upper case.
               if(!teacherName[count].equalsIgnoreCase("") && !teacherName[count].equalsIgnoreCase(null)){
      			place.setText(teacherName[count].toUpperCase());}
	      		else{
	      			place.setText("N/A");
	      				}
               place.setGravity(Gravity.CENTER_VERTICAL);
               
               place.setTextSize(10);
               place.setTextColor(getResources().getColor(R.color.tableheader_black));
               place.setPadding(0, 0, 0, 0);
               place.setBackgroundColor(Color.WHITE);;
               
                TableRow placeRow= new TableRow(getApplicationContext());
               TableRow.LayoutParams params1 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
                 params1.setMargins(0, 0, 2, 2);
                 placeRow.addView(place, params1);
               
               tr.addView(placeRow);

               TextView place1 =new TextView(getApplicationContext());
               // Department names follow the same "N/A" rule but keep their case.
               if(!deptName[count].equalsIgnoreCase("") && !deptName[count].equalsIgnoreCase(null)
            		   ){
            	   place1.setText(deptName[count]);
            	   }
               else{
          			place1.setText("N/A");
          				}
               place1.setGravity(Gravity.CENTER_VERTICAL);
                
               place1.setTextSize(10);
               place1.setTextColor(getResources().getColor(R.color.tableheader_black));
               place1.setPadding(0, 0, 0, 0);
               place1.setBackgroundColor(Color.WHITE);;
               TableRow place1Row= new TableRow(getApplicationContext());
               TableRow.LayoutParams params2 = new TableRow.LayoutParams(tableRowItemWidth, tableRowItemHeight);
                 params2.setMargins(0, 0, 2, 2);
                 place1Row.addView(place1,params2);

               tr.addView(place1Row);
             
             
              
			tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
	}
	}
	}
	
	/**
	 * Chart callbacks only log the selected entry or the cleared selection under the tag
	 * "Activity"; they do not touch the tables.
	 */
	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
		Log.i("Activity", "Selected: " + e.toString() + ", dataSet: " + dataSetIndex);
	}

	@Override
	public void onNothingSelected() {
		Log.i("Activity", "Nothing selected.");
	}
		
	// fetchAdminAttendanceDataAsynchTask fetches the attendance data for the selected date and stores it locally
	public class fetchAdminAttendanceDataAsynchTask extends AsyncTask<Void, Void, String>{
		/**
		 * Shown modally in onPreExecute and dismissed on both outcomes in onPostExecute.
		 */
		ProgressDialog progressDialog;
       	TSMDBManagerManagent tsmdbManagerAdmin;
		Intent intent;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(
					AttendanceTableView.this,"Please wait", "Getting attendance data .....");
		}

		/**
		 * Runs fetchMsgData off the UI thread. It returns only "success" or "fail", so
		 * onPostExecute never receives null.
		 */
		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchMsgData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// On success the screen is redrawn from the database rather than from result, because
			// fetchMsgData stored the response there. On failure the stored data and the tables
			// stay as they were.
			if (result.equals("success")) {
				progressDialog.dismiss();
				showAttendanceBarChart();
			} else {
				progressDialog.dismiss();
				Toast.makeText(AttendanceTableView.this, "Seems internet is too slow or server not available",
						Toast.LENGTH_LONG).show();
			}
		}
		
		public String fetchMsgData() {

			tsmdbManagerAdmin = new TSMDBManagerManagent(
					AttendanceTableView.this);
			// Each slash in the date text becomes a hyphen, so a/b/c becomes a-b-c. Uri.encode
			// then percent-encodes any remaining reserved characters for the query string.
			String currentdate = dateField.getText().toString().replace('/', '-');
			String URL = ServerData.serverUrl
					+ "/mobapps/management/attendanceservice?date="
					+ Uri.encode(currentdate);

			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			// BasicResponseHandler returns the body as a String and throws for status codes of 300
			// and above, which the catch turns into "fail".
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String SetServerString = "";

			try {
				AttendanceInfoBean attendanceInfoBean = new AttendanceInfoBean();
				SetServerString = Client.execute(httpget, responseHandler);
				attendanceInfoBean.setAttendanceData(SetServerString);
				// The hyphenated date is stored with the data and later shown in dateField and in
				// both headings.
				attendanceInfoBean.setChartDate(currentdate);
				attendanceInfoBean.setChartNextDate(ManagementUtilityClass.showHeader_date(1, 0));				
				// Old data is deleted only after the response has arrived, so a failed request
				// keeps the previous record. The raw JSON is stored unparsed, and
				// initializeAttendanceData parses it when the screen is redrawn.
				tsmdbManagerAdmin.deleteFromAttendanceData();
				tsmdbManagerAdmin.addAttendanceData(attendanceInfoBean);
				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}			
		}		
	}
}
