/*
 * Shows a month calendar of school events inside a fragment and lets the user step through the
 * academic year one month at a time. At creation, when a connection is present,
 * EventAsynchTaskOnCreate downloads events for today's date, replaces the local event table and
 * then builds the grid from that table; without a connection the grid is built straight from the
 * table. The month buttons and the two recognised swipe gestures call previousmonth or nextmonth.
 * These start EventAsynchTask for a mid-month date and leave a Handler that, on success, commits
 * the new month and year and rebuilds the grid through setGridCellAdapterToDate. GridCellAdapter
 * lays out the cells and reads eventDataBeanArr, which all these paths share, to mark event and
 * holiday days and to open a list dialog when a day with events is tapped.
 */
package com.belbevo.tsmmanagement;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.ColorBean;
import com.belbevo.beanclasses.WeeklyDayStatusBean;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesmanagement.EventDataBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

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
 * Serves as the click, gesture and touch listener for its own views; the fields below are shared
 * state written by onCreateView, the two tasks and the navigation methods, and read by
 * GridCellAdapter.
 */
public class CalendarMain extends Fragment implements View.OnClickListener,
		GestureOverlayView.OnGesturePerformedListener, View.OnTouchListener {
	private CalenderHeader_Adapter_Event calenderHeaderAdapter_event;
	CheckUserDBhandler checkUsetDB;
	WeeklyDayStatusBean weeklyDayStatusBean;

	/**
	 * Day and month name of the last tapped cell, e.g. '7 March', used in the event dialog header.
	 */
	String newdateNew;

	private final DateFormat dateFormatter = new DateFormat();
	private static final String dateTemplate = "MMMM yyyy";
	LinearLayout headerlayout;
	/**
	 * Starts at now; after each navigation setGridCellAdapterToDate moves it to day 1 of the shown
	 * month, and its time feeds every 'MMMM yyyy' label.
	 */
	private Calendar _calendar;
	/**
	 * month is 1-based (1 = January, 12 = December), unlike Calendar.MONTH; with year it names the
	 * month the grid shows, and after creation both change only inside a navigation Handler.
	 */
	private int month, year;
	/**
	 * Today's day of month as text without zero padding, e.g. '7'; event dates are compared with
	 * it as strings.
	 */
	String currentdayOfWeeak;
	/**
	 * Today's 1-based month, fixed at creation; setGridCellAdapterToDate compares the shown month
	 * with it to choose between today and day 1 for the detail label.
	 */
	int currentMonthOfYear;

	private GridCellAdapter adapter;
	private GridView calendarView;
	private GridView calenderHeaderGrid;

	/**
	 * Query date for EventAsynchTask, built by the navigation methods as day 15 of the target
	 * month, e.g. '15-3-y' for March, with the month not zero padded.
	 */
	String globalDateStr;

	private Button currentMonth;

	
	/* event related */
	EventDataBean[] eventDataBeanArr;
	/**
	 * Recreated by each path that reads or rewrites the local event table.
	 */
	TSMDBManagerManagent tsmdbManager;

	TextView eventDateTextView, eventHolidayStatusTextView;
	TextView eventNameTextView;
	/**
	 * Names and holiday flags of one day's events, kept index-aligned so entry i of both lists
	 * comes from the same EventDataBean; rebuilt by checkFirstEvent, checkFirstEventNextMonth and
	 * cell taps, and handed to CustomEventListAdapter.
	 */
	List<String> eventNamelist;
	List<String> eventStatuslist;
	/**
	 * Today as dd-MM-yyyy, e.g. '07-03-y'; the creation task sends it as the query date.
	 */
	String currentDateandTime;

	/**
	 * Replaced by each navigation call; EventAsynchTask.onPostExecute sends it one message on
	 * success, which carries out the pending month change. It is null until the first navigation.
	 */
	Handler handler;

	Boolean flag = false;

	private Button nextMonth;

	private Button prevMonth;
	/**
	 * Gestures loaded from the raw resource; onGesturePerformed matches the user's strokes against
	 * them.
	 */
	private GestureLibrary mLibrary;

	private TextView selectedDayMonthYearButton;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.admin_calendar_main, container, false);

		TextView event = (TextView) rootView.findViewById(R.id.event);
		TextView holiday = (TextView) rootView.findViewById(R.id.holiday);

		UtilityMethods.textFonts(event, getActivity());
		UtilityMethods.textFonts(holiday, getActivity());

		Button bacButton = (Button) rootView.findViewById(R.id.Back);

		ImageView view1 = (ImageView) rootView.findViewById(R.id.teacher_img);

		// dd-MM-yyyy pads day and month, so this query date differs in form from the unpadded day
		// held in currentdayOfWeeak.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		currentDateandTime = sdf.format(new Date());
		System.out.println("currentDateandTime== " + currentDateandTime);

		CheckUserDBhandler checkTheme = new CheckUserDBhandler(getActivity());
		ColorBean drawablecolorvalue = new ColorBean();
		drawablecolorvalue = checkTheme.fetchColorValue();
		TextView pagetitle = (TextView) rootView.findViewById(R.id.pagetitle);
		headerlayout = (LinearLayout) rootView.findViewById(R.id.l2);
		UtilityMethods.setHeaderBackColor(getActivity(), headerlayout, pagetitle, "#BFB191");
		

		checkUsetDB = new CheckUserDBhandler(getActivity());
		weeklyDayStatusBean = new WeeklyDayStatusBean();
		// Weekly day statuses read once here and passed to UtilityMethods.getDayOfWeekStatus for
		// every white or blue cell.
		weeklyDayStatusBean = checkUsetDB.fetchWeeklyJson();

		_calendar = Calendar.getInstance(Locale.getDefault());
		// Calendar.MONTH is 0-based, so adding 1 gives the 1-based month the adapter and the
		// navigation use, e.g. 2 becomes 3 for March.
		month = _calendar.get(Calendar.MONTH) + 1;

		year = _calendar.get(Calendar.YEAR);

		currentdayOfWeeak = Integer.toString(_calendar.get(Calendar.DAY_OF_MONTH));
		currentMonthOfYear = _calendar.get(Calendar.MONTH) + 1;


		eventNameTextView = (TextView) rootView.findViewById(R.id.eventNameText);
		eventDateTextView = (TextView) rootView.findViewById(R.id.eventDateText);
		eventHolidayStatusTextView = (TextView) rootView.findViewById(R.id.eventStatus);
		selectedDayMonthYearButton = (TextView) rootView.findViewById(R.id.eventDetail);
		
		// Placeholder until setEvent replaces it once events are loaded.
		selectedDayMonthYearButton.setText("Click on date to view details: ");

		prevMonth = (Button) rootView.findViewById(R.id.prevMonth);
		prevMonth.setOnClickListener(this);

		currentMonth = (Button) rootView.findViewById(R.id.currentMonth);
		UtilityMethods.textFonts(currentMonth, getActivity());

		currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));

		nextMonth = (Button) rootView.findViewById(R.id.nextMonth);
		nextMonth.setOnClickListener(this);

		calendarView = (GridView) rootView.findViewById(R.id.calendar);

		calenderHeaderGrid = (GridView) rootView.findViewById(R.id.calenderHeaderGrid);

		// With a connection the grid is built later in EventAsynchTaskOnCreate.onPostExecute,
		// after the table is refreshed; without one the stored table is shown at once. Either way
		// eventDataBeanArr must be set before checkFirstEvent or GridCellAdapter.getView runs,
		// because both iterate it.
		if (UtilityMethods._f_chk_internet_conn(getActivity())) {

			new EventAsynchTaskOnCreate().execute();

		} else {

			/* getting data from Database */
			tsmdbManager = new TSMDBManagerManagent(getActivity());
			eventDataBeanArr = tsmdbManager.fetchFromEventTable();

			adapter = new GridCellAdapter(getActivity(), R.id.calendar_day_gridcell, month, year);

			adapter.notifyDataSetChanged();

			calendarView.setAdapter(adapter);

			calenderHeaderAdapter_event = new CalenderHeader_Adapter_Event(getActivity());
			calenderHeaderGrid.setAdapter(calenderHeaderAdapter_event);

			checkFirstEvent();

			setEvent();

		}

		// The touch listeners only recolour the buttons; onTouch returns false, so the click
		// listeners still fire.
		prevMonth.setOnTouchListener(this);
		nextMonth.setOnTouchListener(this);
		bacButton.setOnTouchListener(this);
		bacButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				getActivity().finish();

			}
		});

		// If the gesture file cannot be loaded, the hosting activity is finished instead of
		// running with an unloaded library.
		mLibrary = GestureLibraries.fromRawResource(getActivity(), R.raw.gestures);
		if (!mLibrary.load()) {
			getActivity().finish();
		}

		GestureOverlayView gestureOverlayView = (GestureOverlayView) rootView.findViewById(R.id.gestures);
		// Both colours are transparent, so strokes are recognised but never drawn over the
		// calendar.
		gestureOverlayView.setGestureColor(Color.TRANSPARENT);
		gestureOverlayView.setUncertainGestureColor(Color.TRANSPARENT);

		gestureOverlayView.addOnGesturePerformedListener(this);

		
		return rootView;
	}

	/**
	 * Builds the detail label for today in the shown month: the 'MMMM yyyy' text is split on
	 * whitespace and today's day is inserted, e.g. 'March y' with day 7 gives 'March 7,y'. Index 1
	 * must be the year, so the month name must contain no space.
	 */
	public void setEvent() {

		String[] spliteddate = DateFormat
				.format(dateTemplate, _calendar.getTime()).toString()
				.split("\\s");

		String newdate = spliteddate[0] + " " + currentdayOfWeeak + ","
				+ spliteddate[1];

		selectedDayMonthYearButton.setText("Details of event on : " + newdate);

	}

	/**
	 * When any event date equals today's day text, refills eventNamelist and eventStatuslist with
	 * every matching event in array order. If the array is non-empty the two single-event text
	 * views are hidden; an empty array changes nothing. It iterates eventDataBeanArr, so it runs
	 * only after the array is loaded.
	 */
	public void checkFirstEvent() {

		String textToday = currentdayOfWeeak + "/" + month + "/" + year;

		boolean isEventStatusTrue = false;
		int eventcount = 0;

		if (eventDataBeanArr.length > 0) {

			eventNameTextView.setVisibility(View.GONE);
			eventHolidayStatusTextView.setVisibility(View.GONE);

			// Stops at the first match; the second pass below then collects every match, so
			// several events on one day all reach the lists.
			for (int j = 0; j < eventDataBeanArr.length; j++) {
				isEventStatusTrue = checkForCurrentDateEvent(eventDataBeanArr[j]
						.getEventdate());
				if (isEventStatusTrue) {
					break;
				}
			}

			if (isEventStatusTrue) {

				EventDataBean eventDataBean;

				eventDataBean = new EventDataBean();

				if (eventDataBeanArr.length > 0) {

					eventNamelist = new ArrayList<String>();
					eventStatuslist = new ArrayList<String>();

					for (int k = 0; k < eventDataBeanArr.length; k++) {
						eventDataBean = eventDataBeanArr[k];

						if (eventDataBean.getEventdate().equals(currentdayOfWeeak)) {
							eventNamelist.add(eventDataBean.getEventname());
							eventStatuslist.add(eventDataBean.getIsHoliday());
							eventcount++;
						}
					}
				}
			}

		}
	}

	/**
	 * Uses an exact string comparison, so '07' does not match '7'.
	 */
	public boolean checkForCurrentDateEvent(String dateTemp) {
		boolean isMatch = false;
		if (dateTemp.equals(currentdayOfWeeak)) {
			isMatch = true;
		}
		return isMatch;
	}

	/**
	 * Same label as setEvent but fixed to day 1, e.g. 'March 1, y', used when the shown month is
	 * not the current month.
	 */
	public void setEventNextMonth() {

		String[] spliteddate = DateFormat
				.format(dateTemplate, _calendar.getTime()).toString()
				.split("\\s");

		String newdate = spliteddate[0] + " " + 1 + ", "
				+ spliteddate[1];

		selectedDayMonthYearButton.setText("Details of event on : " + newdate);

	}

	/**
	 * Counterpart of checkFirstEvent for day 1: collects the events whose date text is exactly
	 * '1'.
	 */
	public void checkFirstEventNextMonth() {

		String textToday = 1 + "/" + month + "/" + year;

		boolean isEventStatusTrue = false;
		int eventcount = 0;

		if (eventDataBeanArr.length > 0) {

			eventNameTextView.setVisibility(View.GONE);
			eventHolidayStatusTextView.setVisibility(View.GONE);

			for (int j = 0; j < eventDataBeanArr.length; j++) {
				isEventStatusTrue = checkForFirstDateEvent(eventDataBeanArr[j]
						.getEventdate());
				if (isEventStatusTrue) {
					break;
				}
			}

			if (isEventStatusTrue) {

				EventDataBean eventDataBean;

				eventDataBean = new EventDataBean();

				if (eventDataBeanArr.length > 0) {

					eventNamelist = new ArrayList<String>();
					eventStatuslist = new ArrayList<String>();

					for (int k = 0; k < eventDataBeanArr.length; k++) {
						eventDataBean = eventDataBeanArr[k];

						if (eventDataBean.getEventdate().equals("1")) {
							eventNamelist.add(eventDataBean.getEventname());
							eventStatuslist.add(eventDataBean.getIsHoliday());
							eventcount++;
						}
					}
				}
			}

		}
	}

	public boolean checkForFirstDateEvent(String dateTemp) {
		boolean isMatch = false;
		if (dateTemp.equals("1")) {
			isMatch = true;
		}
		return isMatch;
	}

	/**
	 * Commits a navigation. It builds a fresh adapter for the new month, moves _calendar and the
	 * month label, swaps the grid adapter, and then refreshes the event lists and the detail
	 * label. It is reached from the navigation Handlers only after a successful fetch, so
	 * eventDataBeanArr already holds the new month's events.
	 */
	private void setGridCellAdapterToDate(int month, int year) {
		adapter = new GridCellAdapter(getActivity(), R.id.calendar_day_gridcell, month, year);

		// Converts back to 0-based for Calendar on day 1, so the month never rolls over.
		_calendar.set(year, month - 1, 1);

		currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));
		adapter.notifyDataSetChanged();

		calendarView.setAdapter(adapter);

		// Only the month number is compared with today's month, so showing March of any year uses
		// today's day; any other month uses day 1.
		if (currentMonthOfYear == month) {

			checkFirstEvent();

			setEvent();

			String[] spliteddate = DateFormat.format(dateTemplate,
					_calendar.getTime()).toString().split("\\s");

			String newdate = spliteddate[0] + " " + currentdayOfWeeak + ","
					+ spliteddate[1];

			selectedDayMonthYearButton.setText("Details of event on : "
					+ newdate);

		} else {
			checkFirstEventNextMonth();

			setEventNextMonth();

			String[] spliteddate = DateFormat.format(dateTemplate,
					_calendar.getTime()).toString().split("\\s");

			String newdate = spliteddate[0] + " " + 1 + ", "
					+  spliteddate[1];

			selectedDayMonthYearButton.setText("Details of event on : "
					+ newdate);
		}

	}

	@Override
	public void onClick(View v) {

		// The two checks run independently, and v can match at most one of the buttons.
		if (v == prevMonth) {
			
			previousmonth();
		}
		if (v == nextMonth) {
			
			nextmonth();

		}

	}

	/**
	 * Moves one month back unless the shown month is the month of the academic-year start date.
	 * month and year change, and the grid is rebuilt, only after the fetch succeeds and posts
	 * to handler.
	 */
	public void previousmonth() {
		
		// The academic-year start date is read from the stored admin record and parsed as
		// dd-MM-yyyy.
		TSMDBManagerManagent dBhandler = new TSMDBManagerManagent(getActivity());
	
		AdminInfoBean adminInfoBean = dBhandler.fetchAdminInfo();
		
		String academic_year_fromdate = adminInfoBean.getAcademicyearfromdate();
		
		Calendar c = Calendar.getInstance();
		
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		
		
		Calendar cal = Calendar.getInstance();
		
		int academic_year_month = 0, academic_year_year = 0;
		
		try {
			Date dateobj = formatter.parse(academic_year_fromdate);

			c.setTime(dateobj);

			academic_year_month = c.get(Calendar.MONTH);
			academic_year_year = c.get(Calendar.YEAR);
			System.out.println("academic_year_month="+academic_year_month+" academic_year_year="+academic_year_year);

		} catch (ParseException e1) {

			// On a parse failure both values stay 0, so the boundary check below compares against
			// month 1 of year 0 and the move goes ahead.
			e1.printStackTrace();
		}
		
		
		int current_year = cal.get(Calendar.YEAR);
		System.out.println("month=="+month+"year=="+year);
	
		// Adds 1 to the 0-based Calendar month to compare it with the 1-based shown month. For
		// example, a start date of '01-06-y' gives 5+1 = 6, so moving back from June of y is
		// refused with a toast.
		if ((academic_year_month+1)==month && (academic_year_year==year)) {
			Toast.makeText(getActivity(), "Event Detail is available for current session only.",
					Toast.LENGTH_LONG).show();
		} else {
			if (ManagementUtilityClass._f_chk_internet_conn(getActivity())) {
				
			
		// Wraps January back to December of the previous year, e.g. month 1 of year y gives 12 and
		// y-1; these final values are captured by the Handler below.
		final int newMonth = month <= 1 ? 12 : month - 1;
		final int newYear = month <= 1 ? year - 1 : year;
		globalDateStr = 15 + "-" + newMonth + "-" + newYear;

		// _calendar still holds the old month at this point, so the label is not updated until
		// setGridCellAdapterToDate runs.
		currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));

			// The task starts before handler is replaced, but onPostExecute runs later on the main
			// thread, after this method returns, so it sees the new Handler.
			new EventAsynchTask().execute();
			System.out.println(",,,,,,");

			if (flag) {
				flag = false;
			}

			// On success the handler applies the pending month and year and rebuilds the grid; on
			// failure no message is sent, so month, year and the grid stay as they were.
			handler = new Handler() {

				@Override
				public void handleMessage(android.os.Message msg) {

					month = newMonth;
					year = newYear;
					setGridCellAdapterToDate(month, year);

				}

			};
			 }else {
				 
					Toast.makeText(getActivity(), "Internt/wi-fi not available",
							Toast.LENGTH_LONG).show();

		}

	}

	}

	/**
	 * Moves one month forward, mirroring previousmonth. It refuses when the shown month and year
	 * equal those of the admin record's academic-year end date, needs a connection, fetches events
	 * for day 15 of the next month, and leaves a Handler that commits the move once the fetch
	 * succeeds.
	 */
	public void nextmonth() {
		
		TSMDBManagerManagent dBhandler = new TSMDBManagerManagent(getActivity());
	
		AdminInfoBean adminInfoBean = dBhandler.fetchAdminInfo();
		
		String academic_year_fromdate = adminInfoBean.getAcademicyeartodate();
		
		Calendar c = Calendar.getInstance();
		
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		
		
		Calendar cal = Calendar.getInstance();
		
		int academic_year_month = 0, academic_year_year = 0;
		
		try {
			Date dateobj = formatter.parse(academic_year_fromdate);

			c.setTime(dateobj);

			academic_year_month = c.get(Calendar.MONTH);
			academic_year_year = c.get(Calendar.YEAR);
			System.out.println("academic_year_month="+academic_year_month+" academic_year_year="+academic_year_year);

		} catch (ParseException e1) {

			// A parse failure leaves 0 and 0, which no shown year matches, so the move goes ahead.
			e1.printStackTrace();
		}
		
		if ((academic_year_month+1)==month && (academic_year_year==year)) {
			Toast.makeText(getActivity(), "Event Detail is available for current session only.",
					Toast.LENGTH_LONG).show();
		} else {
			
			if (ManagementUtilityClass._f_chk_internet_conn(getActivity())) {
				
		// Wraps December to January of the next year, e.g. month 12 of year y gives 1 and y+1.
		final int newMonth = month > 11 ? 1 : month + 1;
		final int newYear = month > 11 ? year + 1 : year;

		globalDateStr = 15 + "-" + newMonth + "-" + newYear;

		new EventAsynchTask().execute();
		System.out.println();

		handler = new Handler() {

			@Override
			public void handleMessage(android.os.Message msg) {

				month = newMonth;
				year = newYear;
				setGridCellAdapterToDate(month, year);

			}

		};
			} else {
				Toast.makeText(getActivity(), "Internt/wi-fi not available",
						Toast.LENGTH_LONG).show();
			}
}

	}

	

	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		// Acts only on the best prediction and only when its score exceeds 1.0. The names are
		// matched crosswise: the next-named gesture calls previousmonth and the previous-named one
		// calls nextmonth.
		ArrayList<Prediction> predictions = mLibrary.recognize(gesture);

		if (predictions.size() > 0) {
			Prediction prediction = predictions.get(0);

			if (prediction.score > 1.0) {

				if (prediction.name.equals("nextanil")) {
					previousmonth();
				} 

				if (prediction.name.equals("previousanil")) {
					nextmonth();

				}
			}

		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Recolours the touched view through the helper and returns false, so the event is not
		// consumed and onClick still fires.
		ManagementUtilityClass.setViewTouchedCOlor(event, v,
				getActivity());

		return false;
	}

	/**
	 * Builds the list of day cells for one month when constructed, then renders them. Each entry
	 * has the form 'day-COLOR-MonthName-year', e.g. '29-GREY-February-y', where GREY marks days of
	 * the neighbouring months, BLUE today's day number and WHITE the rest. The cell list does not
	 * change after construction, so showing another month means creating a new adapter.
	 */
	public class GridCellAdapter extends BaseAdapter implements View.OnClickListener {
		private static final String tag = "GridCellAdapter";
		private final Context _context;

		private final List<String> list;
		/**
		 * Adding this makes the first grey day daysInPrevMonth - trailingSpaces + 1 rather than
		 * one less.
		 */
		private static final int DAY_OFFSET = 1;
		private final String[] weekdays = new String[] { "S", "M", "T", "W",
				"T", "F", "S" };
		private final String[] months = { "January", "February", "March",
				"April", "May", "June", "July", "August", "September",
				"October", "November", "December" };
		/**
		 * Non-leap lengths indexed by 0-based month; printMonth adds the leap day for February
		 * itself.
		 */
		private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30,
				31, 30, 31 };
		private int daysInMonth;
		/**
		 * Today's day of month, taken at construction; printMonth marks the cell with this number
		 * BLUE in whichever month is shown.
		 */
		private int currentDayOfMonth;
		private int currentWeekDay;
		private TextView gridcell;
		
		private final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");
		private final int month, year;
		private int prevMonthDays;
		/**
		 * Filled by findNumberOfEventsPerMonth; getView only looks values up in it.
		 */
		private final HashMap eventsPerMonthMap;

		/**
		 * month is 1-based, as in the fragment; the cell list is complete when the constructor
		 * returns, so getCount stays fixed from then on.
		 */
		@SuppressWarnings("unchecked")
		public GridCellAdapter(Context context, int textViewResourceId,
				int month, int year) {
			super();
			_context = context;
			this.list = new ArrayList<String>();
			this.month = month;
			this.year = year;
			
			Log.d("GridCellAdapter", "==> Passed in Date FOR Month: " + month
					+ " Year: " + year);
			Calendar calendar = Calendar.getInstance();
			setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
			setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
			Log.d("GridCellAdapter", "New Calendar:= "
					+ calendar.getTime().toString());
			Log.d("GridCellAdapter", "CurrentDayOfWeek :" + getCurrentWeekDay());
			Log.d("GridCellAdapter",
					"CurrentDayOfMonth :" + getCurrentDayOfMonth());

			// Print Month
			printMonth(month, year);

			// Find Number of Events
			eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
		}

		/**
		 * i is 0-based, from 0 to 11; any other value throws ArrayIndexOutOfBoundsException.
		 */
		private String getMonthAsString(int i) {
			return months[i];
		}

		/**
		 * i runs from 0 for Sunday to 6 for Saturday, matching DAY_OF_WEEK - 1.
		 */
		private String getWeekDayAsString(int i) {
			return weekdays[i];
		}

		private int getNumberOfDaysOfMonth(int i) {
			return daysOfMonth[i];
		}

		public String getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * Prints Month
		 * 
		 * @param mm
		 * @param yy
		 */
		private void printMonth(int mm, int yy) {
			// Fills list in three runs: a grey tail of the previous month up to the weekday of day
			// 1, every day of this month, then a grey head of the next month until the last row is
			// full.
			Log.d("GridCellAdapter", "==> printMonth: mm: " + mm + " yy: " + yy);
			int trailingSpaces = 0;
			int daysInPrevMonth = 0;
			int prevMonth = 0;
			int prevYear = 0;
			int nextMonth = 0;
			int nextYear = 0;

			int currentMonth = mm - 1;
			String currentMonthName = getMonthAsString(currentMonth);
			daysInMonth = getNumberOfDaysOfMonth(currentMonth);

			Log.d("GridCellAdapter", "Current Month:  " + currentMonthName
					+ " having " + daysInMonth + " days.");

			// Day 1 of the shown month, used only for its weekday and the leap-year test.
			GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);
			Log.d("GridCellAdapter",
					"Gregorian Calendar:= " + cal.getTime().toString());

			// For December the next month wraps to January of yy+1; for January the previous month
			// wraps to December of yy-1; every other month keeps the same year on both sides.
			if (currentMonth == 11) {
				prevMonth = currentMonth - 1;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 0;
				prevYear = yy;
				nextYear = yy + 1;
				Log.d("GridCellAdapter", "*->PrevYear: " + prevYear
						+ " PrevMonth:" + prevMonth + " NextMonth: " + nextMonth
						+ " NextYear: " + nextYear);
			} else if (currentMonth == 0) {
				prevMonth = 11;
				prevYear = yy - 1;
				nextYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 1;
				Log.d("GridCellAdapter", "**--> PrevYear: " + prevYear
						+ " PrevMonth:" + prevMonth + " NextMonth: " + nextMonth
						+ " NextYear: " + nextYear);
			} else {
				prevMonth = currentMonth - 1;
				nextMonth = currentMonth + 1;
				nextYear = yy;
				prevYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				Log.d("GridCellAdapter", "***---> PrevYear: " + prevYear
						+ " PrevMonth:" + prevMonth + " NextMonth: " + nextMonth
						+ " NextYear: " + nextYear);
			}

			// A month starting on Sunday gives 0 leading cells and one starting on Saturday gives
			// 6, matching the S M T W T F S header order.
			int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
			trailingSpaces = currentWeekDay;

			Log.d("GridCellAdapter", "Week Day:" + currentWeekDay + " is "
					+ getWeekDayAsString(currentWeekDay));
			Log.d("GridCellAdapter", "No. Trailing space to Add: "
					+ trailingSpaces);
			Log.d("GridCellAdapter", "No. of Days in Previous Month: "
					+ daysInPrevMonth);

			// In a leap year February gets 29 days and March's grey tail counts back from 29. The
			// else belongs to the inner if, so both adjustments apply only in leap years.
			if (cal.isLeapYear(cal.get(Calendar.YEAR)))
				if (mm == 2)
					++daysInMonth;
				else if (mm == 3)
					++daysInPrevMonth;

			// Trailing Month days
			for (int i = 0; i < trailingSpaces; i++) {
				Log.d("GridCellAdapter",
						"PREV MONTH:= " + prevMonth + " => "
								+ getMonthAsString(prevMonth) + " "
								+ String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET)
										+ i));
				// Example: a month whose day 1 is a Wednesday, following a 31-day month, gives
				// trailingSpaces 3 and grey days 31-3+1+i, that is 29, 30 and 31.
				list.add(String
						.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET)
								+ i)
						+ "-GREY-"
						+ getMonthAsString(prevMonth)
						+ "-"
						+ prevYear);
			}

			// Current Month Days
			for (int i = 1; i <= daysInMonth; i++) {
				Log.d(currentMonthName, String.valueOf(i) + " "
						+ getMonthAsString(currentMonth) + " " + yy);
				// Only the day number is compared, so when today is the 7th, day 7 is BLUE in
				// every shown month; getView decides whether it gets coloured.
				if (i == getCurrentDayOfMonth()) {
					list.add(String.valueOf(i) + "-BLUE-"
							+ getMonthAsString(currentMonth) + "-" + yy);
				} else {
					list.add(String.valueOf(i) + "-WHITE-"
							+ getMonthAsString(currentMonth) + "-" + yy);
				}
			}

			// Leading Month days
			for (int i = 0; i < list.size() % 7; i++) {
				// list.size() is re-read after each add, so the loop pads to a full week. For
				// example, 33 cells give remainder 5; the loop adds one cell to reach 34
				// (remainder 6), one more to reach 35 (remainder 0), and stops after adding 2. A
				// full last row adds none.
				Log.d("GridCellAdapter", "NEXT MONTH:= "
						+ getMonthAsString(nextMonth));
				list.add(String.valueOf(i + 1) + "-GREY-"
						+ getMonthAsString(nextMonth) + "-" + nextYear);
			}
		}

		/**
		 * Event counts per day are not computed; always returns an empty map.
		 */
		private HashMap findNumberOfEventsPerMonth(int year, int month) {
			HashMap map = new HashMap<String, Integer>();
			return map;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Renders one cell. It sets the text and tag from the entry, colours the cell by its COLOR
		 * part and weekday status, overlays a marker for any event whose day matches, and finally
		 * forces grey cells back to plain white.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) _context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(
						R.layout.admin_calander_day_gridcell_event, parent, false);
			}
			// Get a reference to the Day gridcell

			gridcell = (TextView) row.findViewById(R.id.calendar_day_gridcell);

			UtilityMethods.textFonts(gridcell, getActivity());
			gridcell.setOnClickListener(this);

			// Reset to white because a recycled convertView may still carry the drawable of an
			// earlier cell.
			gridcell.setBackgroundColor(Color.rgb(255, 255, 255));
			gridcell.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);

			Log.d("GridCellAdapter", "Current Day: " + getCurrentDayOfMonth());
			// Splitting on '-' gives day, colour, month name and year, e.g. '7-WHITE-March-y'.
			String[] day_color = list.get(position).split("-");
			String theday = day_color[0];
			String themonth = day_color[2];
			String theyear = day_color[3];
			if ((!eventsPerMonthMap.isEmpty() && eventsPerMonthMap != null)) {
				if (eventsPerMonthMap.containsKey(theday)) {
					@SuppressWarnings("unused")
					Integer numEvents = (Integer) eventsPerMonthMap.get(theday);
				}
			}
			gridcell.setText(theday);
			// The tag 'day-MonthName-year', e.g. '7-March-y', is what onClick reads back.
			gridcell.setTag(theday + "-" + themonth + "-" + theyear);
			Log.d("GridCellAdapter", "Setting GridCell " + theday + "-"
					+ themonth + "-" + theyear);

			if (day_color[1].equals("WHITE")) {

				// Builds 'day/month/year' with the adapter's 1-based month, e.g. '7/3/y', for the
				// weekday helper.
				String textToday = gridcell.getText() + "/" + month + "/" + year;

				int weakday = UtilityMethods.getDayOfWeak(textToday);
				boolean isWeekend = UtilityMethods.getDayOfWeekStatus(weakday,
						weeklyDayStatusBean);

				// Days the helper reports as not weekend get the circle drawable; the others keep
				// the white background.
				if (!isWeekend) {
					gridcell.setBackgroundResource(R.drawable.textview_circle_a1);
				}
				gridcell.setTextColor(Color.BLACK);

			}

			if (day_color[1].equals("BLUE")) {

				Calendar cal = Calendar.getInstance();
				int current_month = cal.get(Calendar.MONTH);
				int current_year = cal.get(Calendar.YEAR);

				// Calendar.MONTH is 0-based, hence month - 1. Today's number is coloured only when
				// the adapter shows the current month; otherwise it gets black text and no circle.
				if (current_month == month - 1) {

					String textToday = gridcell.getText() + "/" + month + "/"
							+ year;

					int weakday = UtilityMethods.getDayOfWeak(textToday);
					boolean isWeekend = UtilityMethods.getDayOfWeekStatus(
							weakday, weeklyDayStatusBean);

					if (!isWeekend) {
						gridcell.setBackgroundResource(R.drawable.textview_circle_a1);
					}

					gridcell.setTextColor(getResources().getColor(
							R.color.greenish));
				} else {

					gridcell.setTextColor(Color.BLACK);
				}
			}

			EventDataBean eventDataBean;
			String stringDate;

			eventDataBean = new EventDataBean();

			// Events match on day number only. Each match overwrites the background, so when
			// several events fall on one day, the last one in the array decides which drawable is
			// used.
			for (int k = 0; k < eventDataBeanArr.length; k++) {

				eventDataBean = eventDataBeanArr[k];

				stringDate = SplitMyString(eventDataBean.getEventdate());

				if (theday.equals(stringDate)) {
					// A holiday flag of exactly 'true' selects textview_circle_a1; any other value
					// selects textview_circle_h1.
					if (eventDataBean.getIsHoliday().equals("true")) {

						gridcell.setBackgroundResource(R.drawable.textview_circle_a1);

					} else {
						gridcell.setBackgroundResource(R.drawable.textview_circle_h1);
					}
				}

			}

			// Runs after the event loop so that neighbouring-month days, whose numbers can also
			// match an event day, never show a marker.
			if (day_color[1].equals("GREY")) {
				gridcell.setTextColor(Color.LTGRAY);
				gridcell.setBackgroundColor(Color.rgb(255, 255, 255));
			}

			return row;
		}

		@Override
		public void onClick(View view) {

			// Tapping a cell shows its date in the detail label and collects every event whose
			// date equals the cell's day number. If at least one matches, a dialog lists them;
			// otherwise only the label changes.
			String date_month_year = (String) view.getTag();

			String splittedDateArr[] = SplitString(date_month_year);

			// SplitString of '7-March-y' gives ['7', 'March', 'y'], which is shown as 'March 7,
			// y'.
			selectedDayMonthYearButton.setText("Details of event on : "
					+ splittedDateArr[1] + " " + splittedDateArr[0] + ", "
					+ splittedDateArr[2]);
			newdateNew = splittedDateArr[0] + " " + splittedDateArr[1];

			String tempDate = SplitMyString(date_month_year);
			EventDataBean eventDataBean;

			eventDataBean = new EventDataBean();
			int eventcount = 0;

			if (eventDataBeanArr.length > 0) {

				eventNameTextView.setVisibility(View.GONE);
				eventHolidayStatusTextView.setVisibility(View.GONE);

				// The lists are rebuilt on every tap, so the dialog shows only the tapped day's
				// events.
				eventNamelist = new ArrayList<String>();
				eventStatuslist = new ArrayList<String>();

				for (int k = 0; k < eventDataBeanArr.length; k++) {

					eventDataBean = eventDataBeanArr[k];

					// SplitMyString keeps the part before the first '-', so '7-March-y' is
					// compared as '7'.
					if (tempDate.equals(eventDataBean.getEventdate())) {
						eventNamelist.add(eventDataBean.getEventname());
						eventStatuslist.add(eventDataBean.getIsHoliday());
						eventcount++;
					}
				}

			}

			// eventcount stays 0 when the array is empty or nothing matched, and then no dialog
			// opens.
			if (eventcount > 0) {

				try {

					View deleteDialogView = LayoutInflater.from(
							getActivity()).inflate(R.layout.event_dialog, null);

					// build the delete event dialog box
					final AlertDialog deleteDialog = new AlertDialog.Builder(
							getActivity(), AlertDialog.THEME_HOLO_LIGHT).create();

					deleteDialog.setView(deleteDialogView);

					TextView header = (TextView) deleteDialogView
							.findViewById(R.id.eventdate);

					UtilityMethods.textFontsTitle(header, getActivity());

					// One event gives the singular header; more give 'Event(s) on'.
					if (eventNamelist.size() == 1 && eventNamelist.size() > 0) {
						header.setText("Event on " + newdateNew);
					} else {
						header.setText("Event(s) on " + newdateNew);
					}
				
					ListView modeList = (ListView) deleteDialogView
							.findViewById(R.id.modelist);

					// Names and statuses are passed as the parallel lists built above.
					CustomEventListAdapter eventListAdapter = new CustomEventListAdapter(
							getActivity(), eventNamelist, eventStatuslist);
					modeList.setAdapter(eventListAdapter);

					// The close button and the close view both dismiss the same dialog.
					deleteDialogView.findViewById(R.id.closeButton)
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									deleteDialog.dismiss();
								}
							});

					deleteDialog.show();

					deleteDialogView.findViewById(R.id.close)
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									deleteDialog.dismiss();
								}
							});

					deleteDialog.show();

				} catch (Exception e) {
					// Any failure while building the dialog is only logged; the detail label has
					// already been updated by then.
					e.printStackTrace();
				}

			}

		}

		/**
		 * Returns the text before the first '-', e.g. '12-March-y' gives '12', and an empty string
		 * for '' or '***'. Text with no '-' comes back whole.
		 */
		public String SplitMyString(String str) {

			String strArr[] = null;
			String retStr = "";
			if (!(str.equals("") || str == null || str.equals("***"))) {
				strArr = str.split("-");
				retStr = strArr[0];
			}
			return retStr;
		}

		/**
		 * Splits on every '-'; '' and '***' give a one-element array holding ''. The caller reads
		 * indexes 0 to 2, so it needs a 'day-month-year' value.
		 */
		public String[] SplitString(String str) {

			String strArr[] = new String[] { "" };
			if (!(str.equals("") || str == null || str.equals("***"))) {
				strArr = str.split("-");
			}
			return strArr;
		}

		public int getCurrentDayOfMonth() {
			return currentDayOfMonth;
		}

		private void setCurrentDayOfMonth(int currentDayOfMonth) {
			this.currentDayOfMonth = currentDayOfMonth;
		}

		public void setCurrentWeekDay(int currentWeekDay) {
			this.currentWeekDay = currentWeekDay;
		}

		public int getCurrentWeekDay() {
			return currentWeekDay;
		}
	}

	/**
	 * Fetches events for globalDateStr during month navigation. A progress dialog shows while
	 * updateEvents runs off the main thread, and onPostExecute then either posts to the pending
	 * Handler or shows a toast. It does not write to the local table.
	 */
	public class EventAsynchTask extends AsyncTask<Void, Void, String> {

		private Intent intent;
		private EventDataBean[] eventDataBeansArray;
		private JSONArray eventJsonArray;

		private ProgressDialog progressDialog;

		public EventAsynchTask() {

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(getActivity(),
					"Please wait", "Getting data .... ");

		}

		@Override
		protected String doInBackground(Void... params) {

			String responce = updateEvents();

			return responce;

		}

		@SuppressWarnings("null")
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;

			// Dismissed before the result is checked, so every result branch runs with the dialog
			// already closed.
			progressDialog.dismiss();

			if (result.equals("server error")) {
				Toast.makeText(getActivity(),
						"Seems, server is busy", Toast.LENGTH_SHORT)
						.show();
			} else if (result.equals("ClientProtocolException Exception")) {
				Toast.makeText(getActivity(),
						"Seems, internet is too slow.", Toast.LENGTH_SHORT)
						.show();
			} else if (result.equals("UnsupportedEncodingException Exception")) {
				Toast.makeText(getActivity(),
						"Seems, server is busy", Toast.LENGTH_SHORT)
						.show();
			} else if (result.equals("IOException")) {
				Toast.makeText(getActivity(),
						"Seems, internet is too slow or not available.",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("JSON Exception")) {
				Toast.makeText(getActivity(),
						"Seems, server is busy", Toast.LENGTH_SHORT)
						.show();
			} else if (result.equals("success")) {

				// Success is the only path that commits a month change; handler was set by the
				// navigation call that started this task.
				Message message = handler.obtainMessage();
				handler.sendMessage(message);

			} else {
				Toast.makeText(getActivity(),
						"Seems internet is too slow or server is unavailable",
						Toast.LENGTH_SHORT).show();
			}

		}

		/**
		 * Runs on the background thread. It sends a GET to the calendar service, reads the
		 * 'eventcalender' array, replaces eventDataBeanArr through
		 * ManagementUtilityClass.initializeEvent, and rewrites each event date with SplitMyString
		 * and formateNumber before getView and onClick compare it with day numbers. Any exception
		 * yields 'fail'; otherwise the result is 'success'.
		 */
		public String updateEvents() {

			HttpClient Client = new DefaultHttpClient();
			String responseString = "";

			// globalDateStr is appended as it stands, e.g. '?date=15-3-y'.
			String URL = ServerData.serverUrl + "/mobapps/teacher/eventcalenderservices?date="
					+ globalDateStr;
			
			try {
				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body as a string and throws for status codes of
				// 300 and above, which ends in the catch below.
				String SetServerString = Client.execute(httpget,
						responseHandler);
				JSONObject jsonObjectMain = new JSONObject(SetServerString);

				// optJSONArray returns null when the key is missing or is not an array; the length
				// call below then throws and the result is 'fail'.
				eventJsonArray = jsonObjectMain.optJSONArray("eventcalender");

				eventDataBeanArr = new EventDataBean[eventJsonArray.length()];
				eventDataBeanArr = ManagementUtilityClass
						.initializeEvent(eventJsonArray);
				EventDataBean eventDataBean;

				for (int i = 0; i < eventDataBeanArr.length; i++) {
					eventDataBean = new EventDataBean();

					// The date is rewritten in place in the shared array, so the array already
					// holds the rewritten dates when success is reported.
					eventDataBean = eventDataBeanArr[i];

					String s1 = ManagementUtilityClass
							.SplitMyString(eventDataBean.getEventdate());
					s1 = ManagementUtilityClass.formateNumber(s1);
					eventDataBean.setEventdate(s1);

					eventDataBeanArr[i] = eventDataBean;

				}

				responseString = "success";

			} catch (Exception e) {
				e.printStackTrace();
				// Once initializeEvent has run, eventDataBeanArr keeps its new contents even if a
				// later step throws.
				responseString = "fail";

			}

			return responseString;
		}
	}

	/**
	 * Startup fetch: downloads events for today's date and replaces the stored event table, then
	 * on the main thread builds the grid from the table. On failure it shows a toast and still
	 * builds the grid from whatever the table holds.
	 */
	public class EventAsynchTaskOnCreate extends AsyncTask<Void, Void, String> {

		private Intent intent;
		private com.belbevo.beanclassesteacher.EventDataBean[] eventDataBeansArray;
		private JSONArray eventJsonArray;

		private ProgressDialog progressDialog;

		public EventAsynchTaskOnCreate() {

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(getActivity(),
					"Please wait", "Getting data ....");
		}

		@Override
		protected String doInBackground(Void... params) {

			String responce = updateEvents();

			return responce;

		}

		@SuppressWarnings("null")
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned, or the screen left) has no activity:
			// its dialog's window is gone, and a new fragment fetches for the new screen.
			if (getActivity() == null)
				return;

			progressDialog.dismiss();

			if (result.equals("server error")) {
				Toast.makeText(getActivity(),
						"Seems, server is busy", Toast.LENGTH_SHORT)
						.show();
			} else if (result.equals("ClientProtocolException Exception")) {
				Toast.makeText(getActivity(),
						"Seems, internet is too slow.", Toast.LENGTH_SHORT)
						.show();
			} else if (result.equals("UnsupportedEncodingException Exception")) {
				Toast.makeText(getActivity(),
						"Seems, server is busy", Toast.LENGTH_SHORT)
						.show();
			} else if (result.equals("IOException")) {
				Toast.makeText(getActivity(),
						"Seems, internet is too slow or not available.",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("JSON Exception")) {
				Toast.makeText(getActivity(),
						"Seems, server is busy", Toast.LENGTH_SHORT)
						.show();
			} else if (result.equals("success")) {

				// Reads back from the table rather than using the downloaded array, so the grid
				// shows exactly what was stored.
				tsmdbManager = new TSMDBManagerManagent(getActivity());
				eventDataBeanArr = tsmdbManager.fetchFromEventTable();

				adapter = new GridCellAdapter(getActivity(),
						R.id.calendar_day_gridcell, month, year);

				adapter.notifyDataSetChanged();

				calendarView.setAdapter(adapter);
				calenderHeaderAdapter_event = new CalenderHeader_Adapter_Event(
						getActivity());
				calenderHeaderGrid.setAdapter(calenderHeaderAdapter_event);

				checkFirstEvent();
				setEvent();

			} else {
				// 'fail' ends up here; the same table-based build as in the success branch runs,
				// so the screen is not left empty.
				Toast.makeText(getActivity(),
						"Seems internet is too slow or server is unavailable",
						Toast.LENGTH_SHORT).show();

				tsmdbManager = new TSMDBManagerManagent(getActivity());
				eventDataBeanArr = tsmdbManager.fetchFromEventTable();

				adapter = new GridCellAdapter(getActivity(),
						R.id.calendar_day_gridcell, month, year);

				calendarView.setAdapter(adapter);
				calenderHeaderAdapter_event = new CalenderHeader_Adapter_Event(
						getActivity());
				calenderHeaderGrid.setAdapter(calenderHeaderAdapter_event);

				checkFirstEvent();
				setEvent();
			}

		}

		/**
		 * Sends the same request as EventAsynchTask.updateEvents but with today's date, and
		 * deletes all stored events before adding the new ones. The delete runs only after the
		 * response has been parsed, so a failed request or parse leaves the old table in place.
		 */
		public String updateEvents() {

				HttpClient Client = new DefaultHttpClient();

				String responseString = "";

				String URL = ServerData.serverUrl
						+ "/mobapps/teacher/eventcalenderservices?date=" + currentDateandTime;

				try {
					HttpGet httpget = new HttpGet(URL);
					ResponseHandler<String> responseHandler = new BasicResponseHandler();
					String SetServerString = Client.execute(httpget,
							responseHandler);
					JSONObject jsonObjectMain = new JSONObject(SetServerString);

					eventJsonArray = jsonObjectMain
							.optJSONArray("eventcalender");

					eventDataBeanArr = new EventDataBean[eventJsonArray
							.length()];
					eventDataBeanArr = ManagementUtilityClass
							.initializeEvent(eventJsonArray);

					tsmdbManager = new TSMDBManagerManagent(getActivity());
					tsmdbManager.deleteFromEventInfo();

					tsmdbManager.addEventData(eventDataBeanArr);

					responseString = "success";

				} catch (Exception e) {
					e.printStackTrace();
					responseString = "fail";

				}
				return responseString;
		}
	}

}
