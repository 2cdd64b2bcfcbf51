/*
 * Shows a month grid of school events and holidays in a fragment, with a dialog listing the events
 * of a tapped day. On creation it requests events for today's date, replaces the stored event
 * table with the answer and draws the grid from that table; without a connection it draws from the
 * table as last stored. Month steps, from the arrow buttons or from recognised gestures, stop at
 * the academic-year start and end months read through TSMDBManager. Each step fetches the target
 * month into the shared eventDataBeanArr on a background task, and only on success does the
 * Handler made by that step move month and year and rebuild GridCellAdapter. GridCellAdapter
 * encodes every cell as day, colour tag, month name and year, pads the month to whole weeks with
 * grey neighbouring days, and shades cells from the weekly day-status bean and the loaded events.
 */
package com.belbevo.tsmteacher;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.GestureOverlayView.OnGesturePerformedListener;
import android.gesture.Prediction;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adapters.CalenderHeader_Adapter_Event;
import com.belbevo.adapterteacher.CustomEventListAdapter;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.ColorBean;
import com.belbevo.beanclasses.WeeklyDayStatusBean;
import com.belbevo.beanclassesteacher.EventDataBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for the two month buttons, the touch listener for button colour
 * feedback and the listener for gestures drawn on the overlay.
 */
public class CalendarMain extends Fragment implements OnClickListener,OnGesturePerformedListener, OnTouchListener
{
	 	private Button btnBack;
		/**
		 * Bound in onCreateView; checkFirstEvent, checkFirstEventNextMonth and the day click hide
		 * the name and holiday-status views.
		 */
		TextView eventNameTextView;
		TextView eventNameTextView1;
		TextView eventDateTextView;
		TextView eventDateTextView1;
		TextView eventHolidayStatusTextView;
		TextView eventHolidayStatusTextView1;
	 	  // Internal components
	    private static final String tag = "SimpleCalendarViewActivity";
	    private GestureLibrary mLibrary;
	    private Button prevMonth;
	    private Button nextMonth;
	    private Button currentMonth;
	    private GridView calendarView;
	    private GridCellAdapter adapter;
	    /**
	     * Holds the shown month for the header text and for the month-name and year split in
	     * setEvent; setGridCellAdapterToDate moves it to the 1st of each new month.
	     */
	    private Calendar _calendar;
	    /**
	     * month is 1-based (1 to 12), unlike Calendar.MONTH, and year is the full year; after
	     * onCreateView only the navigation Handler changes them.
	     */
	    private int month, year;
	    private CalenderHeader_Adapter_Event calenderHeaderAdapter_event;
	    private GridView calenderHeaderGrid;
	    TSMDBManager tsmdbManager;
	    CheckUserDBhandler checkUsetDB;
	    WeeklyDayStatusBean weeklyDayStatusBean;
	    /**
	     * The real month at creation, 1-based; setGridCellAdapterToDate compares it with the shown
	     * month to choose between today's day and day 1.
	     */
	    int currentMonthOfYear;
	    /**
	     * Today's day of month as unpadded text, matched against event dates by day number alone.
	     */
	    String currentdayOfWeeak;
	    EventDataBean dataBean;
	    String newdateNew;
	    /**
	     * Query date for month navigation, always day 15 of the target month.
	     */
	    String globalDateStr;
	    private ImageView calendarToJournalButton;
	    	/**
	    	 * Events of the loaded month, read by the grid, the day dialog and checkFirstEvent.
	    	 * Background fetches and table reads replace the whole array; it is null until the
	    	 * first load assigns it.
	    	 */
	    	EventDataBean[] eventDataBeanArr;
	    	EventDataBean eventDataBeanTemp;
	    	CustomEventListAdapter eventListAdapter;
	    	/**
	    	 * Parallel lists of event names and holiday flags for one day, rebuilt by
	    	 * checkFirstEvent, checkFirstEventNextMonth and the day click; the dialog adapter
	    	 * pairs them by index.
	    	 */
	    	List<String> eventNamelist;
	    	List<String> eventStatuslist;
	    	/**
	    	 * Replaced by every navigation step to carry that step's target month;
	    	 * EventAsynchTask.onPostExecute sends to it only on a "success" result.
	    	 */
	    	Handler handler;
	    	
	    	LinearLayout headerlayout;
	    	/**
	    	 * Today as dd-MM-yyyy, sent as the date parameter of the first fetch.
	    	 */
	    	String currentDateandTime;
		 /**
		  * Builds the view, loads the weekly day-status bean used for shading and starts the first
		  * load. The grid adapter is created only once events are loaded, either right here when
		  * offline or in EventAsynchTaskOnCreate.onPostExecute.
		  */
		 @Override
	    	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tch_calendar_main, container, false);
		Button bacButton =(Button)view. findViewById(R.id.Back);
		 
		 ImageView view1=(ImageView)view.findViewById(R.id.teacher_img);
		 
		 SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			currentDateandTime = sdf.format(new Date());
			System.out.println("currentDateandTime== " + currentDateandTime);
		 
		 TextView view2=(TextView)view.findViewById(R.id.pagetitle);
				 headerlayout = (LinearLayout)view. findViewById(R.id.l2);
				 
				 CheckUserDBhandler checkTheme = new CheckUserDBhandler(getActivity());
				 ColorBean colorBean = new ColorBean();
					colorBean = checkTheme.fetchColorValue();
				 tsmdbManager = new TSMDBManager(getActivity());
				 checkUsetDB  = new CheckUserDBhandler(getActivity());
				 weeklyDayStatusBean = new WeeklyDayStatusBean();
				 // getView passes this bean to getDayOfWeekStatus to decide which days get the a1
				 // circle.
				 weeklyDayStatusBean = checkUsetDB.fetchWeeklyJson();
				 /*************************************STATEMENT OF Calendar METHOD****************************************/
				 _calendar = Calendar.getInstance(Locale.getDefault());
				   	// Calendar.MONTH counts from 0; adding 1 gives the 1-to-12 form used by month,
				   	// the adapter and the navigation wrap-around.
				   	month = _calendar.get(Calendar.MONTH) + 1;
					year = _calendar.get(Calendar.YEAR);
					int d = _calendar.get(Calendar.DAY_OF_MONTH);
					// Integer.toString adds no leading zero, so day 5 becomes "5".
					currentdayOfWeeak = Integer.toString(d);
					// current month of year
					 currentMonthOfYear = _calendar.get(Calendar.MONTH) + 1;
					 eventNameTextView = (TextView)view. findViewById(R.id.eventNameText);
					eventDateTextView = (TextView)view. findViewById(R.id.eventDateText);
					eventHolidayStatusTextView = (TextView)view. findViewById(R.id.eventStatus);
					
					prevMonth = (Button) view.findViewById(R.id.prevMonth);
					prevMonth.setOnClickListener(this);
					currentMonth = (Button)view. findViewById(R.id.currentMonth);
					UtilityMethods.textFontsTitle(currentMonth, getActivity());
					 // dateTemplate "MMMM yyyy" shows the full month name followed by the year.
					 currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));
					nextMonth = (Button)view. findViewById(R.id.nextMonth);
					nextMonth.setOnClickListener(this);
					calendarView = (GridView)view. findViewById(R.id.calendar);
					calenderHeaderGrid = (GridView)view. findViewById(R.id.calenderHeaderGrid);
					/*************************CHECKING THE INTERNET CONNECTION*********************************/
					if (UtilityMethods._f_chk_internet_conn(getActivity())) 
					{
						// The grid has no adapter until this task's onPostExecute sets one.
						new EventAsynchTaskOnCreate().execute();
					} else 
					{
						tsmdbManager = new TSMDBManager(getActivity());
						// Offline, the grid shows whatever the last successful first fetch stored
						// in the event table.
						eventDataBeanArr = tsmdbManager.fetchFromEventTable();
						/*******************************************Grid view on calendar adapter****************************************/
						adapter = new GridCellAdapter(getActivity(), R.id.calendar_day_gridcell,month, year);
						adapter.notifyDataSetChanged();
						calendarView.setAdapter(adapter);
						/**************************************Header of the Grid********************************************/
						calenderHeaderAdapter_event = new CalenderHeader_Adapter_Event(getActivity());
						calenderHeaderGrid.setAdapter(calenderHeaderAdapter_event);
						
						// checkFirstEvent reads eventDataBeanArr, so it must follow the table read
						// above.
						checkFirstEvent();
						setEvent();
					}
					 /*******************************************Defined Button on touch listener store color of pressed button***************/
					
					prevMonth.setOnTouchListener(this);
					nextMonth.setOnTouchListener(this);
					
					bacButton.setOnTouchListener(this);
					
					
					/**************************************************BACK BUTTON**********************************************/
					
					bacButton.setOnClickListener(new View.OnClickListener() 
					{	
						@Override
						public void onClick(View arg0) {
							  getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
							getActivity().finish();
						
						}
					});
		    	
					 // The gesture names tested in onGesturePerformed come from this raw resource;
					 // if it cannot be loaded the hosting activity is closed.
					 mLibrary = GestureLibraries.fromRawResource(getActivity(),R.raw.gestures);
					    
					        if (!mLibrary.load()) {
					        	getActivity().finish();
					        }
					    
					        GestureOverlayView mGestureOverlayView = (GestureOverlayView) view.findViewById(R.id.gestures);
					        // Transparent strokes keep the drawn gesture invisible over the
					        // calendar.
					        mGestureOverlayView.setGestureColor(Color.TRANSPARENT);
					        mGestureOverlayView.setUncertainGestureColor(Color.TRANSPARENT);
					        mGestureOverlayView.addOnGesturePerformedListener((OnGesturePerformedListener) this);
		        
		        return view;
	    }
		
		 /**
		  * Splits the "MMMM yyyy" text on whitespace into month name at index 0 and year at index
		  * 1, and puts today's day number between them.
		  */
		 public void setEvent()
		    {
		    	 DateFormat dateFormatter = new DateFormat();
					String[] spliteddate = ((dateFormatter.format(dateTemplate,_calendar.getTime())) + "").split("\\s");
					String newdate = spliteddate[0] + " " +currentdayOfWeeak+","+ spliteddate[1];
		    }
		    
		    
		    /**
		     * Gathers today's events into eventNamelist and eventStatuslist. The first loop only
		     * checks that some event carries today's day number; the second collects every such
		     * event, so several events on one day all appear. Month and year are not compared. A
		     * null or empty array leaves views and lists alone; with no match the views are hidden
		     * but the lists keep their previous contents.
		     */
		    public void checkFirstEvent()
		    {
		    	String currentDateFirst = (currentdayOfWeeak+"/"+month+"/"+year); 
				 Boolean flag =false;
				 int eventcount =0;
				 if(eventDataBeanArr !=null && eventDataBeanArr.length>0)
				 {
					 eventNameTextView.setVisibility(View.GONE);
					 eventHolidayStatusTextView.setVisibility(View.GONE);
					 for(int j=0;j<eventDataBeanArr.length;j++)
					 {
						flag = checkForCurrentDateEvent(eventDataBeanArr[j].getEventdate()); 
						if(flag)
						{
							break;
						}
					 }
				if(flag)
					{
					EventDataBean edb = new EventDataBean();
						if(eventDataBeanArr.length> 0)
						{
							eventNamelist = new ArrayList<>();
							eventStatuslist = new ArrayList<>();
								
							for(int k=0 ;k<eventDataBeanArr.length;k++)
				    		{
				    		  EventDataBean dataBeanObject = eventDataBeanArr[k];
				    			if(dataBeanObject.getEventdate().equals(currentdayOfWeeak))
				    			{
				    				eventNamelist.add(dataBeanObject.getEventname());
				    				eventStatuslist.add(dataBeanObject.getIsHoliday());
				    				
				    					eventcount++;
				    				
				    			}
				    		}
						}
				 	}
				 }
		    }
		    
		    
		    /**
		     * Exact String.equals against currentdayOfWeeak; a null dateTemp throws.
		     */
		    public boolean checkForCurrentDateEvent(String dateTemp)
		    {
		    boolean flag = false;
		    if(dateTemp.equals(currentdayOfWeeak))
		    	{
		    	flag = true;
		    	}
		    return flag;
		    }
		    
		    /**
		     * Same split as setEvent, with day 1 and a space after the comma.
		     */
		    public void setEventNextMonth()
		    {
		    	 DateFormat dateFormatter = new DateFormat();
					String[] spliteddate = ((dateFormatter.format(dateTemplate,_calendar.getTime())) + "").split("\\s");
					String newdate = spliteddate[0] + " " +"1"+", "+ spliteddate[1];
					
		    }
		    
		    /**
		     * Same as checkFirstEvent for day "1", used when the shown month is not the current
		     * one. It reads eventDataBeanArr.length without a null check, so the array must
		     * already be loaded.
		     */
		    public void checkFirstEventNextMonth()
		    {
		    	
		    	String currentDateFirst = ("1/"+month+"/"+year);
				 Boolean flag =false;
				 int eventcount =0;
				 if(eventDataBeanArr.length > 0)
				 {
					 eventNameTextView.setVisibility(View.GONE);
					 eventHolidayStatusTextView.setVisibility(View.GONE);
					 for(int j=0;j<eventDataBeanArr.length;j++)
					 {
						flag = checkForFirstDateEvent(eventDataBeanArr[j].getEventdate()); 
						if(flag)
						{
							break;
						}
					 }
				if(flag)
					{
						EventDataBean edb = new EventDataBean();
						if(eventDataBeanArr.length> 0)
						{
						eventNamelist = new ArrayList<>();
							eventStatuslist = new ArrayList<>();
								
							for(int k=0 ;k<eventDataBeanArr.length;k++)
				    		{
				    		  EventDataBean dataBeanObject = eventDataBeanArr[k];
				    			if(dataBeanObject.getEventdate().equals("1"))
				    			{
				    				eventNamelist.add(dataBeanObject.getEventname());
				    				eventStatuslist.add(dataBeanObject.getIsHoliday());
				    				
				    					eventcount++;
				    				
				    			}
				    		}
						}
				 	}
				 }
		    }
		    
		    
		    /**
		     * Exact String.equals against "1".
		     */
		    public boolean checkForFirstDateEvent(String dateTemp)
		    {
		    boolean flag = false;
		    if(dateTemp.equals("1"))
		    	{
		    	flag = true;
		    	}
		    return flag;
		    }
		    
		    /**************************************CALENDER IMPLEMENTATION******************************************************/
		    
	    private final DateFormat dateFormatter = new DateFormat();
	  
	    private static final String dateTemplate = "MMMM yyyy";
	    /**
	     * Redraws the grid for a 1-based month and year, moves _calendar and the header to that
	     * month, then refreshes the day lists. Only the month number is compared with
	     * currentMonthOfYear, so the same month of another year also takes today's day: shown
	     * month 4 with current month 4 runs checkFirstEvent, month 5 runs
	     * checkFirstEventNextMonth.
	     */
	    private void setGridCellAdapterToDate(int month, int year)
	    {
		adapter = new GridCellAdapter(getActivity(), R.id.calendar_day_gridcell,month, year);
		
		// month is converted back to Calendar's 0-based month. The day of the month is set to 1
		// so that shorter months do not roll over into the next one.
		_calendar.set(year, month - 1, 1);
		currentMonth.setText(DateFormat.format(dateTemplate,_calendar.getTime()));
		adapter.notifyDataSetChanged();
		calendarView.setAdapter(adapter);
		if(currentMonthOfYear == month)
		    {
		    checkFirstEvent();
		    setEvent();
		    DateFormat dateFormatter = new DateFormat();
			String[] spliteddate = ((dateFormatter.format(dateTemplate,_calendar.getTime())) + "").split("\\s");
			String newdate = spliteddate[0] + " " +currentdayOfWeeak+","+ spliteddate[1];
		    }
		    else
		    {
			checkFirstEventNextMonth();
		    	setEventNextMonth();
		    	DateFormat dateFormatter = new DateFormat();
				String[] spliteddate = ((dateFormatter.format(dateTemplate,_calendar.getTime())) + "").split("\\s");
				String newdate = spliteddate[0] + " " +"1"+", "+ spliteddate[1];
				
		    }
	    }
	    /**
	     * Only the two month buttons use this listener; the back button has its own, and day cells
	     * go to GridCellAdapter.onClick.
	     */
	    @Override
	    public void onClick(View v) {
		if (v == prevMonth) 
		{
		    previousmonth();
		}
		if (v == nextMonth)
		{
		    nextmonth();
		}
	    }
	    
	   /**
	    * Steps back one month unless the shown month is already the academic-year start month,
	    * then fetches the target month and leaves the actual move to the Handler.
	    */
	   public void previousmonth()
	   {
			TSMDBManager dBhandler = new TSMDBManager(getActivity());
			TeacherInfoBean teacherInfoBean = dBhandler.fetchTeachersInfo();
			String academic_year_fromdate = teacherInfoBean.getAcademicyearfromdate();
			Calendar c = Calendar.getInstance();
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
			int academic_year_month=0,academic_year_year=0; 
			Calendar cal = Calendar.getInstance();
			Date dateobj;
			try {
				dateobj = formatter.parse(academic_year_fromdate);
				c.setTime(dateobj);
				academic_year_month = c.get(Calendar.MONTH);
				academic_year_year = c.get(Calendar.YEAR);
				System.out.println("academic_year_month="+academic_year_month+" academic_year_year="+academic_year_year);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			int currentYear = cal.get(Calendar.YEAR);
			System.out.println("month=="+month +"year=="+year);
			// Calendar.MONTH is 0-based, hence the +1: a start date in month 06 blocks going back
			// from month 6 of that year. A parse failure leaves both values 0, which never equals
			// a real year, so nothing is blocked.
			if((academic_year_month+1)==month && academic_year_year==year)
			{
				Toast.makeText(getActivity(), "Event Detail is available for current session only.",Toast.LENGTH_LONG).show();	
			}
			else
			{
				if (UtilityClass._f_chk_internet_conn(getActivity())) 
				{
					final int newMonth, newYear;
					// January wraps to December of the previous year: month 1 gives 12 and year -
					// 1.
					if (month <= 1) 
			    		{
						newMonth = 12;
						newYear = year - 1;
			    		} else 
			    		{
						newMonth = month - 1;
						newYear = year;
			    		}
					// Day 15 with the unpadded target month and year, e.g. "15-3-" followed by the
					// year for March; EventAsynchTask.updateEvents reads this field, so it must be
					// set before execute().
					globalDateStr = "15-"+newMonth+"-"+newYear;
					 // _calendar still holds the shown month here, so the header keeps its text
					 // until setGridCellAdapterToDate runs.
					 currentMonth.setText(DateFormat.format(dateTemplate,_calendar.getTime()));
					 new EventAsynchTask().execute();
					 System.out.println(",,,,,,");
					 if(flag)
					 {
					flag=false;
					 }
					
					 // Assigning the Handler after execute() still works: this method runs on the
					 // main thread and onPostExecute cannot run until it returns. onPostExecute
					 // reads whichever Handler the field holds when it finishes.
					 handler = new Handler() 
					 {
					    @Override
					    public void handleMessage(Message msg)
					    {
						month = newMonth;
						year = newYear;
						setGridCellAdapterToDate(month, year);
					    }
					 };
				}
				else
				{
					Toast.makeText(getActivity(), "Internt/wi-fi not available",Toast.LENGTH_LONG).show();
				}
			}
				
	    }
	    
	    
	    /**
	     * Mirror of previousmonth bounded by the academic-year end date: going forward is refused
	     * when the shown month equals that end month and year.
	     */
	    public void nextmonth()
	    {
	    	TSMDBManager dBhandler = new TSMDBManager(getActivity());
			TeacherInfoBean teacherInfoBean = dBhandler.fetchTeachersInfo();
			String academic_year_fromdate = teacherInfoBean.getAcademicyeartodate();
			Calendar c = Calendar.getInstance();
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
			int academic_year_month=0,academic_year_year=0; 
			Calendar cal = Calendar.getInstance();
			Date dateobj;
			try {
				dateobj = formatter.parse(academic_year_fromdate);
				c.setTime(dateobj);
				academic_year_month = c.get(Calendar.MONTH);
				academic_year_year = c.get(Calendar.YEAR);
				System.out.println("academic_year_month="+academic_year_month+" academic_year_year="+academic_year_year);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			int currentYear = cal.get(Calendar.YEAR);
			// Same 0-based adjustment: an end date in month 03 stops forward steps at month 3 of
			// its year.
			if((academic_year_month+1)==month && academic_year_year==year)
			{
				Toast.makeText(getActivity(), "Event Detail is available for current session only.",Toast.LENGTH_LONG).show();	
			}
			else
			{
				if (UtilityClass._f_chk_internet_conn(getActivity())) 
				{
					final int newMonth, newYear;
					// Month 12 wraps to 1 of year + 1; any other month adds one.
					if (month > 11) 
					{
						newMonth = 1;
						newYear = year + 1;
					} else 
					{
						newMonth = month + 1;
						newYear = year;
					}
					globalDateStr = "15-"+newMonth+"-"+newYear;
					// Unlike previousmonth the header is not reset here; setGridCellAdapterToDate
					// updates it on success.
					new EventAsynchTask().execute();
					System.out.println();
					 // month and year are updated and setGridCellAdapterToDate runs only when the
					 // request succeeds. On failure, both stay on the month that is still shown.
					 handler = new Handler() 
					 {
					    @Override
					    public void handleMessage(Message msg)
					    {
						month = newMonth;
						year = newYear;
						setGridCellAdapterToDate(month, year);
					    }
					 };
				}
				else
				{
					Toast.makeText(getActivity(), "Internt/wi-fi not available",Toast.LENGTH_LONG).show();
				}
			}	
	    }
	    
	    
	    /**
	     * Fetches the month named by globalDateStr into eventDataBeanArr without touching the
	     * event table, then on success signals the Handler so the shown month moves.
	     */
	    public class EventAsynchTask extends AsyncTask<Void, Void, String> 
		{
	    	private JSONArray eventJsonArray;
			private ProgressDialog progressDialog;
			private EventDataBean eventDataBeansArray[];
			private Intent intent;
	
			@Override
			protected void onPreExecute() 
			{
				super.onPreExecute();
				// The dialog covers the screen until onPostExecute dismisses it.
				progressDialog = ProgressDialog.show(getActivity(), "Please wait","Getting data .... ");
			}
	
			@Override
			protected String doInBackground(Void... params)
			{
				String responce = updateEvents();
				return responce;
			}
	
			@Override
			protected void onPostExecute(String result)
			{
				super.onPostExecute(result);
				// A fragment detached meanwhile (the phone turned) has no activity to answer on.
				if (getActivity() == null)
					return;
				progressDialog.dismiss();
				// updateEvents returns either "success" or "fail"; "fail" ends in the last else
				// branch with its generic toast.
				if (result.equals("server error"))
				{
					Toast.makeText(getActivity(),"Seems, server is busy", Toast.LENGTH_SHORT).show();
				} else if (result.equals("ClientProtocolException Exception"))
				{
					Toast.makeText(getActivity(),"Seems, internet is too slow.",Toast.LENGTH_SHORT).show();
				} else if (result.equals("UnsupportedEncodingException Exception"))
				{
					Toast.makeText(getActivity(),"Seems, server is busy", Toast.LENGTH_SHORT).show();
				} else if (result.equals("IOException"))
				{
					Toast.makeText(getActivity(),"Seems, internet is too slow or not available.",Toast.LENGTH_SHORT).show();
				} else if (result.equals("JSON Exception"))
				{
					Toast.makeText(getActivity(),"Seems, server is busy", Toast.LENGTH_SHORT).show();
				} else if (result.equals("success"))
				{
				
					 // handleMessage runs afterwards on the main thread, where it moves month and
					 // year and redraws.
					 Message message = handler.obtainMessage();
					 handler.sendMessage(message);
					
				} else 
				{
					Toast.makeText(getActivity(),"Seems internet is too slow or server is unavailable",Toast.LENGTH_SHORT).show();
				}
			}
	
			/**
			 * Runs on the background thread. BasicResponseHandler throws for error statuses, and
			 * optJSONArray returns null when "eventcalender" is missing so length() throws; every
			 * exception becomes "fail".
			 */
			public String updateEvents() 
			{
			    HttpClient Client = new DefaultHttpClient();
			    String URL = ServerData.serverUrl+"/mobapps/teacher/eventcalenderservices?date=" + globalDateStr;
			    JSONObject jobj = null;
			    String SetServerString = "";
			    String response = "success";
			    try {
						HttpGet httpget = new HttpGet(URL);
						ResponseHandler<String> responseHandler = new BasicResponseHandler();
						SetServerString = Client.execute(httpget, responseHandler);
						jobj = new JSONObject(SetServerString);
					EventDataBean eventDataBeanTemp;
						 	eventJsonArray =  jobj.optJSONArray("eventcalender");	
						 	eventDataBeanArr = new EventDataBean[eventJsonArray.length()];
									// initializeEvent builds the beans; the loop then rewrites
									// each event date in place through UtilityClass.SplitMyString
									// and formateNumber, and getView and the day click compare
									// against the rewritten dates.
									eventDataBeanArr = UtilityClass.initializeEvent(eventJsonArray);
									for(int i=0; i<eventDataBeanArr.length; i++)
									{
										eventDataBeanTemp = new EventDataBean();
										eventDataBeanTemp = eventDataBeanArr[i];
										String eventDate = eventDataBeanTemp.getEventdate();
										eventDate = UtilityClass.SplitMyString(eventDate);
										eventDate = UtilityClass.formateNumber(eventDate);
										eventDataBeanTemp.setEventdate(eventDate);
										eventDataBeanArr[i] = eventDataBeanTemp;
									}
					} catch (Exception e) 
					{
					    e.printStackTrace();
					    response = "fail";
					}
					return response;
					}
	    }
	    
	    /***********************************************EVENT ASYNCH**************************************************************/
	    
	    public class EventAsynchTaskOnCreate extends AsyncTask<Void, Void, String> 
		{
	    	private JSONArray eventJsonArray;
			private ProgressDialog progressDialog;
			private EventDataBean eventDataBeansArray[];
			private Intent intent;
	
			@Override
			protected void onPreExecute() 
			{
				super.onPreExecute();
				progressDialog = ProgressDialog.show(getActivity(), "Please wait","Getting data ....");
			}
	
			@Override
			protected String doInBackground(Void... params) 
			{
				String responce = updateEvents();
				return responce;
			}
	
			/**
			 * Success and failure both rebuild the grid from the event table; failure only adds a
			 * toast, so a device that fetched before still sees the stored events.
			 */
			@Override
			protected void onPostExecute(String result)
			{
				super.onPostExecute(result);
				// A fragment detached meanwhile (the phone turned, or the screen left) has no activity:
				// its dialog's window is gone, and a new fragment fetches for the new screen.
				if (getActivity() == null)
					return;
				progressDialog.dismiss();
				if (result.equals("server error")) 
				{
					Toast.makeText(getActivity(),"Seems, server is busy", Toast.LENGTH_SHORT).show();
				} else if (result.equals("ClientProtocolException Exception")) 
				{
					Toast.makeText(getActivity(),"Seems, internet is too slow.",Toast.LENGTH_SHORT).show();
				} else if (result.equals("UnsupportedEncodingException Exception")) 
				{
					Toast.makeText(getActivity(),"Seems, server is busy", Toast.LENGTH_SHORT).show();
				} else if (result.equals("IOException")) 
				{
					Toast.makeText(getActivity(),"Seems, internet is too slow or not available.",Toast.LENGTH_SHORT).show();
				} else if (result.equals("JSON Exception")) 
				{
					Toast.makeText(getActivity(),"Seems, server is busy", Toast.LENGTH_SHORT).show();
				} else if (result.equals("success")) 
				{
					// The grid reads the table back rather than the parsed array, so online and
					// offline starts draw from the same stored rows.
					tsmdbManager = new TSMDBManager(getActivity());
					eventDataBeanArr = tsmdbManager.fetchFromEventTable();
					/*******************************************Grid view on calendar adapter****************************************/
					adapter = new GridCellAdapter(getActivity(), R.id.calendar_day_gridcell,month, year);
					adapter.notifyDataSetChanged();
					calendarView.setAdapter(adapter);
					/**************************************Header of the Grid********************************************/
					calenderHeaderAdapter_event = new CalenderHeader_Adapter_Event(getActivity());
					calenderHeaderGrid.setAdapter(calenderHeaderAdapter_event);
					
					checkFirstEvent();
					setEvent();
				} 
				else
				{
					Toast.makeText(getActivity(),"Seems internet is too slow or server is unavailable",Toast.LENGTH_SHORT).show();

					tsmdbManager = new TSMDBManager(getActivity());
					eventDataBeanArr = tsmdbManager.fetchFromEventTable();
					adapter = new GridCellAdapter(getActivity(), R.id.calendar_day_gridcell,month, year);
					calendarView.setAdapter(adapter);
					calenderHeaderAdapter_event = new CalenderHeader_Adapter_Event(getActivity());
					calenderHeaderGrid.setAdapter(calenderHeaderAdapter_event);
					
					checkFirstEvent();
					setEvent();
				}
			}
	
			/**
			 * Unlike EventAsynchTask.updateEvents, dates are not rewritten here and go into the
			 * table as parsed. deleteFromEventTable is reached only after the response and its
			 * array parsed, so a failed request keeps the previous rows.
			 */
			public String updateEvents()
			{
			    HttpClient Client = new DefaultHttpClient();
			    String URL = ServerData.serverUrl+"/mobapps/teacher/eventcalenderservices?date=" + currentDateandTime;
			    JSONObject jobj = null;
			    String SetServerString = "";
			    String response = "success";
			    try 
			    {
					HttpGet httpget = new HttpGet(URL);
					ResponseHandler<String> responseHandler = new BasicResponseHandler();
					SetServerString = Client.execute(httpget, responseHandler);
					jobj = new JSONObject(SetServerString);
					 	eventJsonArray =  jobj.optJSONArray("eventcalender");	
					 	eventDataBeanArr = new EventDataBean[eventJsonArray.length()];
							eventDataBeanArr = UtilityClass.initializeEvent(eventJsonArray);
							tsmdbManager = new TSMDBManager(getActivity());
							tsmdbManager.deleteFromEventTable();
							tsmdbManager.addEventData(eventDataBeanArr);
			    } catch (Exception e) 
			    {
				    e.printStackTrace();
				    response = "fail";
			    }
			    return response;
		    }
	    }
		
	    
	    /*****************************************GRIDCELLADAPTER FOR CALENDER***************************8*******************/
	    
	    public class GridCellAdapter extends BaseAdapter implements OnClickListener 
	    {
			private static final String tag = "GridCellAdapter";
		/**
		 * One entry per grid cell in row order, as "day-COLOR-MonthName-year" with COLOR GREY,
		 * WHITE or BLUE; printMonth fills it once in the constructor and getView splits it on "-".
		 */
		private final List<String> list;
		/**
		 * Turns a 0-based loop index into a 1-based day number.
		 */
		private static final int DAY_OFFSET = 1;
		private final String[] weekdays = new String[] { "S", "M", "T", "W","T", "F", "S" };
		private final String[] months = { "January", "February", "March","April", "May", "June", "July", "August", "September","October", "November", "December" };
		/**
		 * February is 28 here; printMonth adds the leap day only for the shown month.
		 */
		private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31,30, 31, 30, 31 };
		
		
		private final Context _context;
		/**
		 * These shadow the fragment's month and year: inside the adapter they are the 1-based
		 * month and year it was built for.
		 */
		private final int month;
		private final int year;
	
		/** Days in Current Month */
		private int daysInMonth;
		private int currentWeekDay;
		/**
		 * Today's real day of month; printMonth marks that day BLUE in whichever month is shown,
		 * and getView decides whether to highlight it.
		 */
		private int currentDayOfMonth;
		private int prevMonthDays;
		/**
		 * Builds the whole cell list eagerly; a new adapter is created for every month shown.
		 */
		@SuppressWarnings("deprecation")
		public GridCellAdapter(Context context, int textViewResourceId, int month,int year)
		{
		    super();
		    this._context = context;
		    this.list = new ArrayList<String>();
		    this.month = month;
		    this.year = year;
		    
		    Log.d(tag, "==> Passed in Date FOR Month: " + month + " "+ "Year: " + year);
		    Calendar calendar = Calendar.getInstance();
		    setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
		    setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
		    Log.d(tag, "New Calendar:= " + calendar.getTime().toString());
		    Log.d(tag, "CurrentDayOfWeek :" + getCurrentWeekDay());
		    Log.d(tag, "CurrentDayOfMonth :" + getCurrentDayOfMonth());
		    printMonth(month, year);
		    eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
		}
	
		/**
		 * Index is 0-based, 0 for January; anything outside 0 to 11 throws.
		 */
		private String getMonthAsString(int i)
		{
		    return months[i];
		}
	
		private String getWeekDayAsString(int i)
		{
		    return weekdays[i];
		}
	
		private int getNumberOfDaysOfMonth(int i)
		{
		    return daysOfMonth[i];
		}
	
		public String getItem(int position)
		{
		    return list.get(position);
		}
	
		@Override
		public int getCount() 
		{
		    return list.size();
		}
	
		/**
		 * Prints Month
		 * 
		 * @param mm
		 * @param yy
		 */
		private void printMonth(int mm, int yy)
		{
		    // mm is 1-based and becomes the 0-based currentMonth for the tables. Cells are: grey
		    // days ending the previous month so the 1st sits under its weekday column, then the
		    // month's days, then grey days of the next month until the last row holds 7 cells.
		    Log.d(tag, "==> printMonth: mm: " + mm + " " + "yy: " + yy);
		    // The number of days to leave blank at
		    // the start of this month.
		    int trailingSpaces = 0;
		    int daysInPrevMonth = 0;
		    int prevMonth = 0;
		    int prevYear = 0;
		    int nextMonth = 0;
		    int nextYear = 0;
			int currentMonth = mm - 1;
		    String currentMonthName = getMonthAsString(currentMonth);
		    daysInMonth = getNumberOfDaysOfMonth(currentMonth);
		    Log.d(tag, "Current Month:  " + currentMonthName + " having "+ daysInMonth + " days.");
		    GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);
		    Log.d(tag, "Gregorian Calendar:= " + cal.getTime().toString());
		    // December and January change the year of the neighbouring month; every other month
		    // keeps yy on both sides.
		    if (currentMonth == 11) 
		    {
		        prevMonth = currentMonth - 1;
		        daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
		        nextMonth = 0;
		        prevYear = yy;
		        nextYear = yy + 1;
		        Log.d(tag, "*->PrevYear: " + prevYear + " PrevMonth:" + prevMonth+ " NextMonth: " + nextMonth + " NextYear: " + nextYear);
		    } else if (currentMonth == 0) 
		    {
		        prevMonth = 11;
		        prevYear = yy -1;
		        nextYear = yy;
		        daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
		        nextMonth = 1;
		        Log.d(tag, "**--> PrevYear: " + prevYear + " PrevMonth:"+ prevMonth + " NextMonth: " + nextMonth + " NextYear: "+ nextYear);
		    } else 
		    {
		        prevMonth = currentMonth - 1;
		        nextMonth = currentMonth + 1;
		        nextYear = yy;
		        prevYear = yy ;
		        daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
		        Log.d(tag, "***---> PrevYear: " + prevYear + " PrevMonth:"+ prevMonth + " NextMonth: " + nextMonth + " NextYear: "+ nextYear);
		    }
		    // Compute how much to leave before before the first day of the
		    // month.
		    // getDay() returns 0 for Sunday.
		    int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
		    trailingSpaces = currentWeekDay;
		    Log.d(tag, "Week Day:" + currentWeekDay + " is "+ getWeekDayAsString(currentWeekDay));
		    Log.d(tag, "No. Trailing space to Add: " + trailingSpaces);
		    Log.d(tag, "No. of Days in Previous Month: " + daysInPrevMonth);
		    // Only February gains a day, giving 29 cells in a leap year.
		    if (cal.isLeapYear(cal.get(Calendar.YEAR)))
		    {
		        if (mm == 2)
		        {
		            ++daysInMonth;
		        }
		    }
		    // Trailing Month days
		    for (int i = 0; i < trailingSpaces; i++)
		    {
		        // Counts the previous month's last days up to its end: 3 columns and a 30-day
		        // previous month give 28, 29, 30.
		        Log.d(tag,"PREV MONTH:= "+ prevMonth+ " => "+ getMonthAsString(prevMonth)+ " "+String.valueOf((daysInPrevMonth- trailingSpaces + DAY_OFFSET)+ i));
		        list.add(String.valueOf((daysInPrevMonth- trailingSpaces + DAY_OFFSET)+ i)+ "-GREY" + "-" + getMonthAsString(prevMonth)+ "-" + prevYear);
		    }
		    // Current Month Days
		    for (int i = 1; i <= daysInMonth; i++)
		    {
		        Log.d(currentMonthName, String.valueOf(i) + " "+ getMonthAsString(currentMonth) + " " + yy);
		        // Compares only the day number, so when today is the 7th, day 7 is BLUE in every
		        // shown month; getView checks the month before colouring it.
		        if (i == getCurrentDayOfMonth())
		        {
		            list.add(String.valueOf(i) + "-BLUE" + "-"+ getMonthAsString(currentMonth) + "-" + yy);
		        } 
		        else
		        {
		            list.add(String.valueOf(i) + "-WHITE" + "-"+ getMonthAsString(currentMonth) + "-" + yy);
		        }
		    }
		    // Leading Month days
		    for (int i = 0; i < list.size() % 7; i++)
		    {
		        Log.d(tag, "NEXT MONTH:= " + getMonthAsString(nextMonth));
		        // list.size() grows inside this loop and is re-read on each pass, so exactly 7
		        // minus the remainder is added: 33 cells leave remainder 5, two passes reach 35
		        // and the third test fails. A list already a multiple of 7 gets none.
		        list.add(String.valueOf(i + DAY_OFFSET) + "-GREY" + "-"+ getMonthAsString(nextMonth) + "-" + nextYear);
		    }
		}
	
		/**
		 * Returns an empty map; per-day event counts are not computed.
		 * 
		 * @param year
		 * @param month
		 * @return
		 */
		private HashMap findNumberOfEventsPerMonth(int year, int month)
		{
		    HashMap map = new HashMap<String, Integer>();
		    return map;
		}
		@Override
		public long getItemId(int position)
		{
		    return position;
		}
		private final HashMap eventsPerMonthMap;
	
		/**
		 * Styles in this order: white background, weekday shading for WHITE and BLUE, event
		 * circles, then the GREY reset. Because the reset comes last, neighbouring-month cells
		 * never keep a circle, even when their day number matches an event.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
		    View row = convertView;
		    if (row == null) 
		    {
				// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE; the inflated
				// row is reused when convertView is given.
				LayoutInflater inflater = (LayoutInflater) _context.getSystemService("layout_inflater");
				row = inflater.inflate(R.layout.tch_calander_day_gridcell_event, parent, false);
		    }
		    // Get a reference to the Day gridcell
		    gridcell = (TextView) row.findViewById(R.id.calendar_day_gridcell);
		    UtilityMethods.textFonts(gridcell, getActivity());
		    // Each cell's click goes to onClick below, which reads the tag set here.
		    gridcell.setOnClickListener(this);
		    // Resets recycled rows that may carry a circle from an earlier position.
		    gridcell.setBackgroundColor(Color.rgb(255, 255, 255));
		    // ACCOUNT FOR SPACING
		    gridcell.setGravity(android.view.Gravity.CENTER);
		    Log.d(tag, "Current Day: " + getCurrentDayOfMonth());
		    String[] day_color = list.get(position).split("-");
		    String theday = day_color[0];
		    String themonth = day_color[2];
		    String theyear = day_color[3];
		    if ((!eventsPerMonthMap.isEmpty()) && (eventsPerMonthMap != null)) 
		    {
				if (eventsPerMonthMap.containsKey(theday))
				{
				    @SuppressWarnings("unused")
				    Integer numEvents = (Integer) eventsPerMonthMap.get(theday);
				   
				}
		    }
		    gridcell.setText(theday);
		    // onClick splits this "day-MonthName-year" tag.
		    gridcell.setTag(theday + "-" + themonth + "-" + theyear);
		    Log.d(tag, "Setting GridCell " + theday + "-" + themonth + "-"+ theyear);
		    if (day_color[1].equals("WHITE")) 
		    {
				// WHITE cells belong to the shown month, so the adapter's month and year form the
				// "d/m/yyyy" text; when getDayOfWeekStatus returns false for that weekday the cell
				// gets the a1 circle.
				String givenDate = gridcell.getText()+"/"+month+"/"+year;
				int weakday = UtilityMethods.getDayOfWeak(givenDate);
				boolean weekDaystatus = UtilityMethods.getDayOfWeekStatus(weakday, weeklyDayStatusBean);
				if(!(weekDaystatus))
				{
					gridcell.setBackgroundResource(R.drawable.textview_circle_a1);	
				}
				gridcell.setTextColor(Color.BLACK);
		    }
		    if(day_color[1].equals("BLUE")) 
		    {
		    	/*************CHECKING THAT SHOWN MONTH AND CURRENT MONTH ARE SAME OR NOT*************/
		    	
				Calendar cal = Calendar.getInstance();
				int currentMonth = cal.get(Calendar.MONTH);
				int currentYear = cal.get(Calendar.YEAR);
				// Calendar.MONTH is 0-based, so the 1-based month is lowered by one; the year is
				// not compared.
				if(currentMonth == month-1)
				{
					String givenDate = gridcell.getText()+"/"+month+"/"+year;
					int weakday = UtilityMethods.getDayOfWeak(givenDate);
					boolean weekDaystatus = UtilityMethods.getDayOfWeekStatus(weakday, weeklyDayStatusBean);
					if(!(weekDaystatus))
					{
						gridcell.setBackgroundResource(R.drawable.textview_circle_a1);	
					}
					gridcell.setTextColor(getResources().getColor(R.color.greenish));	
				}
				
				else
				{
					gridcell.setTextColor(Color.BLACK);
					
				}
		    }
		    EventDataBean temp = new EventDataBean();
		    // Event dates are cut at the first "-" before comparing with the cell's day number; a
		    // match gets the a1 circle when isHoliday is "true", else h1, and a later matching
		    // event overrides an earlier circle.
		    for(int k=0 ;k<eventDataBeanArr.length;k++)
    		{
    		  EventDataBean dataBeanObject = eventDataBeanArr[k];
    		  
    		  String date = SplitMyString(dataBeanObject.getEventdate());
    			if(theday.equals(date))
    			{
    				if(dataBeanObject.getIsHoliday().equals("true"))
    				{
    				gridcell.setBackgroundResource(R.drawable.textview_circle_a1);
    				}
    				else
    				{
    					gridcell.setBackgroundResource(R.drawable.textview_circle_h1);
    				}
    				
    			}
    		}
		    // Because this runs after the event loop, neighbouring-month days lose any circle set
		    // above and are drawn light grey on white.
		    if(day_color[1].equals("GREY")) 
		    {
				gridcell.setTextColor(Color.LTGRAY);
				gridcell.setBackgroundColor(Color.rgb(255, 255, 255));
		    }
		    
		    return row;
		}
	    private TextView gridcell;
		/**
		 * Shows the tapped day's events in a dialog. The tag gives the header text, e.g. "7
		 * March", and its day part is compared with each event date as stored, so a date matches
		 * only if it equals the bare day number. Any cell, grey ones included, matches by day
		 * number alone. With no match no dialog opens, but the event views are still hidden and
		 * both lists replaced by empty ones.
		 */
		public void onClick(View view)
		{
		   
		    int eventcount =0;
			String date_month_year = (String) view.getTag();
			String splittedDateArr[] = SplitString(date_month_year);
			
			newdateNew = splittedDateArr[0]+" "+splittedDateArr[1];
			
		    String tempDate = SplitMyString(date_month_year);
		   
		    EventDataBean edb = new EventDataBean();
		    
				if(eventDataBeanArr.length > 0)
				{
					eventNameTextView.setVisibility(View.GONE);
					eventHolidayStatusTextView.setVisibility(View.GONE);
					eventNamelist = new ArrayList<>();
					eventStatuslist = new ArrayList<>();
						
					for(int k=0 ;k<eventDataBeanArr.length;k++)
		    		{
		    		  EventDataBean dataBeanObject = eventDataBeanArr[k];
		    			if(tempDate.equals(dataBeanObject.getEventdate()))
		    			{
		    				eventNamelist.add(dataBeanObject.getEventname());
		    				eventStatuslist.add(dataBeanObject.getIsHoliday());
		    				
		    					eventcount++;
		    				
		    			}
		    		}
					if(eventcount > 0)
					{
				
					try
					{
						 View deleteDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.event_dialog, null);
						    final AlertDialog deleteDialog = new AlertDialog.Builder(getActivity(),AlertDialog.THEME_HOLO_LIGHT).create();
						    deleteDialog.setView(deleteDialogView);
						    TextView header = (TextView)deleteDialogView.findViewById(R.id.eventdate);
						    UtilityMethods.textFontsTitle(header, getActivity());
						    
						    /*******************************************CHECKING EVENT OR EVENTS*************************************/
						    if(eventNamelist.size() == 1)
						    {
						    	 if(eventNamelist.size()>0)
				    				{
						    		 header.setText("Event on "+newdateNew);
				    				}
				    				else
				    				{
				    					header.setText("Event(s) on "+newdateNew);
				    				}
						    }
						    else
						    {
						    	 header.setText("Event(s) on "+newdateNew);
						    }
						    
						     
						    ListView modeList = (ListView)deleteDialogView.findViewById(R.id.modelist);
						    // The adapter takes the two parallel lists, so names and holiday flags
						    // pair up by index.
						    eventListAdapter = new CustomEventListAdapter(getActivity(), eventNamelist,eventStatuslist);
						    modeList.setAdapter(eventListAdapter);
						    
						    // The closeButton and close views both dismiss the same dialog.
						    deleteDialogView.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener()
							{
								
								@Override
								public void onClick(View v) {
									
									deleteDialog.dismiss();
								}
							});
						    deleteDialog.show();
						    
						    deleteDialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() 
						    {
								
								@Override
								public void onClick(View v) 
								{
								
									deleteDialog.dismiss();
								}
							});
						    deleteDialog.show();
					}catch (Exception e) 
					{
					    // A failure while building the dialog is only logged, and the tap then
					    // shows nothing.
					    e.printStackTrace();
					}
					}
				}
			    
			} 
	    
	    /**
	     * Returns the text before the first "-": "7-March-" followed by the year gives "7". Empty
	     * input and the "***" marker give an empty string; a null argument throws at the first
	     * equals call.
	     */
	    public String SplitMyString(String str)
	    {
	    	String date = "";
			if(!(str.equals("") || str ==null || str.equals("***")))
			{
			String SplittedStrArray[] = str.split("-");
			date = SplittedStrArray[0];
			}
			return date;
	    }
	    
	    
	    /**
	     * Returns all "-"-separated parts, or a one-element array holding an empty string for
	     * empty or "***" input, so callers reading index 1 need a full tag.
	     */
	    public String[] SplitString(String str)
	    {
	    	String SplittedStrArray[] = {""};
	    	
			if(!(str.equals("") || str ==null || str.equals("***")))
			{
				 SplittedStrArray = str.split("-");
			}
			
			return SplittedStrArray;
	    }
	    
		public int getCurrentDayOfMonth() 
		{
		    return currentDayOfMonth;
		}
	
		private void setCurrentDayOfMonth(int currentDayOfMonth) 
		{
		    this.currentDayOfMonth = currentDayOfMonth;
		}
		public void setCurrentWeekDay(int currentWeekDay)
		{
		    this.currentWeekDay = currentWeekDay;
		}
		public int getCurrentWeekDay()
		{
		    return currentWeekDay;
		}
	    }
	    Boolean flag = false;
		
		 /**
		  * Acts on the first prediction only when its score exceeds 1.0. The gesture named
		  * "nextanil" calls previousmonth and "previousanil" calls nextmonth, so gestures pass
		  * through the same academic-year limits and fetch as the buttons.
		  */
		 @Override
		   public void onGesturePerformed( GestureOverlayView overlay, Gesture gesture) 
		    {
		        ArrayList<Prediction> predictions = mLibrary.recognize(gesture);
		       
		        // We want at least one prediction
		        if (predictions.size() > 0)
		        {
		            Prediction prediction = predictions.get(0);
		            // We want at least some confidence in the result
		            if (prediction.score > 1.0)
		            {
		            	 if(prediction.name.equals("nextanil"))
				    		{
				    		 previousmonth();
				    		
				    		}
				    	 if(prediction.name.equals("previousanil"))
				    		{
				    	        nextmonth();
				    		}
		            }
		        }
		    }
	
		/**
		 * Returning false leaves the event unconsumed, so the view's click listener still runs
		 * after UtilityClass applies the touch colour.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			UtilityClass.setViewTouchedCOlor(event, v, getActivity());
			return false;
		}
	   
}
