/*
 * Shows a month calendar of a student's school events and lets the user step between months within
 * the academic session. When a connection exists, EventAsynchTaskOnCreate downloads the class and
 * section's events, replaces the local event table, and then builds the grid from that table;
 * without a connection the grid is built from the table at once. Month steps, from the buttons or
 * from recognized gestures, first check the session bounds and then download the target month's
 * events into the shared eventDataBeanArr. Only after a successful download does a Handler move
 * month and year and rebuild the grid. GridCellAdapter turns month and year into day cells colored
 * by weekday status and events, and tapping a day opens a dialog listing its events.
 */
package com.belbevo.Main;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.adapters.CalenderHeader_Adapter_Event;
import com.belbevo.adapters.CustomEventListAdapter;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.ColorBean;
import com.belbevo.beanclasses.EventDataBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclasses.WeeklyDayStatusBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;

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
 * Clicks on the month buttons and recognized gestures both lead to previousMonth and nextMonth;
 * touches only recolor the buttons.
 */
public class Event extends Fragment implements View.OnClickListener,
		GestureOverlayView.OnGesturePerformedListener, View.OnTouchListener {

	private static final String tag = "SimpleCalendarViewActivity";
	private TextView selectedDayMonthYearButton;
	private Button nextMonth;
	private Button prevMonth;
	private Button currentMonth;
	private GridView calendarView;
	private GridCellAdapter adapter;
	/**
	 * Drives the title text; onCreateView starts it at today, and setGridCellAdapterToDate moves
	 * it to the first day of the shown month.
	 */
	private Calendar _calendar;
	/**
	 * Month of the shown grid, 1 to 12 unlike Calendar's 0-based field, and its year; after
	 * creation only the handlers built in previousMonth and nextMonth change them.
	 */
	private int month, year;
	Boolean flag = false;
	private GridView calenderHeaderGrid;

	@SuppressWarnings("unused")
	private final DateFormat dateFormatter = new DateFormat();
	private static final String dateTemplate = "MMMM yyyy";
	/**
	 * Day and month name of the last tapped cell, used in the dialog header.
	 */
	String newdateNew;

	View rootView;
	SchoolManagerDBhandler schoolManagerDBhandler;
	CheckUserDBhandler checkUsetDB;
	TextView eventNameTextView;
	TextView eventHolidayStatusTextView;
	Handler handler;
	EventDataBean dataBean;
	/**
	 * Events of the grid, shared by both tasks, the adapter and the detail methods; background
	 * fetches replace it whole while getView and onClick loop over it, so it must be non-null
	 * before any grid is shown. Its event dates are compared against plain day-of-month strings.
	 */
	EventDataBean[] eventDataBeanArr;
	LinearLayout headerlayout;

	/**
	 * Parallel lists where index i of each belongs to the same event; both feed
	 * CustomEventListAdapter in the day dialog.
	 */
	List<String> eventNamelist;
	List<String> eventStatuslist;
	CustomEventListAdapter eventListAdapter;

	private CalenderHeader_Adapter_Event calenderHeaderAdapter_event;
	private GestureLibrary mLibrary;

	GestureOverlayView gestureOverlayView;
	/**
	 * Weekly day status read from local storage; getView passes it with each day's weekday to
	 * UtilityMethods.getDayOfWeekStatus to choose a cell background.
	 */
	WeeklyDayStatusBean weeklyDayStatusBean;

	public Event() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.event, container, false);
		gestureOverlayView = ((GestureOverlayView) rootView
				.findViewById(R.id.gestures));
		ColorBean colorBean;
        CheckUserDBhandler checkTheme = new CheckUserDBhandler(getActivity());
        colorBean = new ColorBean();
        colorBean = checkTheme.fetchColorValue();

		schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
		checkUsetDB = new CheckUserDBhandler(getActivity());
		weeklyDayStatusBean = new WeeklyDayStatusBean();
		weeklyDayStatusBean = checkUsetDB.fetchWeeklyJson();
		// Initialize calendar for current month and year
		_calendar = Calendar.getInstance(Locale.getDefault());
		// Calendar months are 0-based, so adding 1 gives the 1 to 12 value that GridCellAdapter
		// and the bound checks expect.
		month = _calendar.get(Calendar.MONTH) + 1;
		year = _calendar.get(Calendar.YEAR);
		// Today's day of the month as unpadded text, such as "7"; it is set only here, so it stays
		// fixed while the user moves between months.
		currentdayOfWeeak = Integer.toString(_calendar.get(Calendar.DATE));
		// Today's month, 1 to 12; setGridCellAdapterToDate compares it with the shown month to
		// choose between today's details and those of day 1.
		currentMonthOfYear = _calendar.get(Calendar.MONTH) + 1;

		// Initialize header views
		eventNameTextView = (TextView) rootView
				.findViewById(R.id.eventNameText);
		eventHolidayStatusTextView = (TextView) rootView
				.findViewById(R.id.eventStatus);
		selectedDayMonthYearButton = (TextView) rootView
				.findViewById(R.id.eventDetail);
		selectedDayMonthYearButton.setText("Click on date to view details: ");

		prevMonth = (Button) rootView.findViewById(R.id.prevMonth);
		prevMonth.setOnClickListener(this);

		currentMonth = (Button) rootView.findViewById(R.id.currentMonth);
		UtilityMethods.textFontsTitle(currentMonth, getActivity());
		// The "MMMM yyyy" template gives the full month name and the four-digit year; setEvent and
		// the other label methods split this text on whitespace.
		currentMonth.setText(dateFormatter.format(dateTemplate,
				_calendar.getTime()));

		nextMonth = (Button) rootView.findViewById(R.id.nextMonth);
		nextMonth.setOnClickListener(this);

		calendarView = (GridView) rootView.findViewById(R.id.calendar);

		calenderHeaderGrid = (GridView) rootView
				.findViewById(R.id.calenderHeaderGrid);

		// Online, the task builds the grid in onPostExecute on both success and failure, after the
		// download has reached the local table; offline the same steps run here at once.
		if (UtilityMethods._f_chk_internet_conn(getActivity())) {
			new EventAsynchTaskOnCreate().execute();
		}else{
			//fetch local data
			schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
			eventDataBeanArr = schoolManagerDBhandler
					.fetchFromEventTable();
			adapter = new GridCellAdapter(getActivity(),
					R.id.calendar_day_gridcell, month, year);
			adapter.notifyDataSetChanged();

			calendarView.setAdapter(adapter);

			calenderHeaderAdapter_event = new CalenderHeader_Adapter_Event(
					getActivity());
			calenderHeaderGrid.setAdapter(calenderHeaderAdapter_event);
			// Both run after the grid exists: checkFirstEvent reads eventDataBeanArr, and setEvent
			// labels the details line with today's date.
			checkFirstEvent();
			setEvent();
		}
		/**
		 * Setting on touch listener for perform event
		 */
		prevMonth.setOnTouchListener(this);
		nextMonth.setOnTouchListener(this);
		applyGestures();
		return rootView;
	}

	/**
	 * Labels the details line with today's day in the shown title's month. The title splits into
	 * month name and year, so with day 7 the text reads the month name, a space, 7, a comma, then
	 * the year with no space after the comma.
	 */
	public void setEvent() {
		String date = dateFormatter.format(dateTemplate, _calendar.getTime())
				+ "";
		String[] spliteddate = date.split("\\s");
		String newdate = spliteddate[0] + " " + currentdayOfWeeak + ","
				+ spliteddate[1];
		selectedDayMonthYearButton
				.setText("Details of event on : " + newdate);
	}

	/**
	 * Checks whether any event falls on today's day number and, if one does, collects every event
	 * of that day into eventNamelist and eventStatuslist. When the array is non-null it first
	 * hides both event text views, whatever the outcome.
	 */
	public void checkFirstEvent() {
		String s = currentdayOfWeeak + "/" + month + "/" + year;
		boolean isEventStatusTrue = false;
		int eventcount = 0;
		if (eventDataBeanArr != null || eventDataBeanArr.length > 0) {
			eventNameTextView.setVisibility(View.GONE);
			eventHolidayStatusTextView.setVisibility(View.GONE);
			// The first pass only needs a yes or no, so it stops at the first event dated on
			// today's day.
			for (int j = 0; j < eventDataBeanArr.length; j++) {
				isEventStatusTrue = checkForCurrentDateEvent(eventDataBeanArr[j]
						.getEventdate());
				if (isEventStatusTrue)
					break;

			}
			if (isEventStatusTrue) {
				EventDataBean eventDataBean = new EventDataBean();
				if (eventDataBeanArr.length > 0) {
					eventNamelist = new ArrayList<String>();
					eventStatuslist = new ArrayList<String>();
					for (int i = 0; i < eventDataBeanArr.length; i++) {
						eventDataBean = eventDataBeanArr[i];
						if (eventDataBean.getEventdate().equals(
								currentdayOfWeeak)) {
							eventNamelist.add(eventDataBean.getEventname());
							eventStatuslist.add(eventDataBean.getIsHoliday());
							eventcount += 1;
						}
					}
				}
			}

		}
	}

	/**
	 * Same label as setEvent but for day 1 of the shown month, with a space after the comma; it is
	 * used when the shown month is not today's month.
	 */
	public void setEventNextMonth() {
		String date = dateFormatter.format(dateTemplate, _calendar.getTime())
				+ "";
		String[] spliteddate = date.split("\\s");
		String newdate = spliteddate[0] + " " + 1 + ", "
				+ spliteddate[1];
		selectedDayMonthYearButton
				.setText("Details of event on : " + newdate);
	}

	/**
	 * Counterpart of checkFirstEvent for day "1", used for months other than today's; it reads the
	 * array length directly, so the array must be non-null here.
	 */
	public void checkFirstEventNextMonth() {
		String s = "1" + "/" + month + "/" + year;
		boolean isEventStatusTrue = false;
		int eventcount = 0;
		if (eventDataBeanArr.length > 0) {
			eventNameTextView.setVisibility(View.GONE);
			eventHolidayStatusTextView.setVisibility(View.GONE);
			for (int j = 0; j < eventDataBeanArr.length; j++) {
				isEventStatusTrue = checkForFirstDateEvent(eventDataBeanArr[j]
						.getEventdate());
				if (isEventStatusTrue)
					break;

			}
			if (isEventStatusTrue) {
				EventDataBean eventDataBean = new EventDataBean();
				if (eventDataBeanArr.length > 0) {
					eventNamelist = new ArrayList<String>();
					eventStatuslist = new ArrayList<String>();
					for (int i = 0; i < eventDataBeanArr.length; i++) {
						eventDataBean = eventDataBeanArr[i];
						if (eventDataBean.getEventdate().equals("1")) {
							eventNamelist.add(eventDataBean.getEventname());
							eventStatuslist.add(eventDataBean.getIsHoliday());
							eventcount += 1;
						}
					}
				}
			}

		}
	}

	/**
	 * Loads named gestures from the raw resource; a failed load finishes the hosting activity,
	 * which ends this screen.
	 */
	public void applyGestures() {

		mLibrary = GestureLibraries.fromRawResource(getActivity(),
				R.raw.gestures);
		if (!mLibrary.load()) {
			getActivity().finish();
		}

		// Both stroke colors are transparent, so swipes over the calendar leave no visible trail
		// while still being recognized.
		gestureOverlayView.setGestureColor(Color.TRANSPARENT);
		gestureOverlayView.setUncertainGestureColor(Color.TRANSPARENT);
		gestureOverlayView.addOnGesturePerformedListener(this);
	}

	/**
	 * Displays the given month
	 * 
	 * @param month
	 * @param year
	 */
	private void setGridCellAdapterToDate(int month, int year) {

		// Rebuilding the adapter recomputes the cell list for the new month; setting it on the
		// grid makes the grid ask for every cell again.
		adapter = new GridCellAdapter(getActivity(),
				R.id.calendar_day_gridcell, month, year);
		// month - 1 converts the 1-based month to Calendar's 0-based field. The day of month is
		// set to 1, which exists in every month.
		_calendar.set(year, month - 1, 1);
		currentMonth.setText(dateFormatter.format(dateTemplate,
				_calendar.getTime()));
		adapter.notifyDataSetChanged();
		calendarView.setAdapter(adapter);
		// Only the month number is compared, not the year: when the shown month matches today's
		// month it shows today's details, and any other month shows day 1.
		if (currentMonthOfYear == month) {
			checkFirstEvent();
			setEvent();
			String date = dateFormatter.format(dateTemplate,
					_calendar.getTime()) + "";
			String[] spliteddate = date.split("\\s");
			String newdate = spliteddate[0] + " " + currentdayOfWeeak + ","
					+ spliteddate[1];
			selectedDayMonthYearButton.setText("Details of event on : "
					+ newdate);
		} else {
			checkFirstEventNextMonth();
			setEventNextMonth();
			String date = dateFormatter.format(dateTemplate,
					_calendar.getTime()) + "";
			String[] spliteddate = date.split("\\s");
			String newdate = spliteddate[0] + " " + 1 + ", "
					+ spliteddate[1];
			selectedDayMonthYearButton.setText("Details of event on : "
					+ newdate);
		}
	}

	@Override
	public void onClick(View v) {

		// Listener targets are compared by identity with the two stored buttons.
		if (v == prevMonth) {
			previousMonth();
		}
		if (v == nextMonth) {
			nextMonth();
		}
	}

	/**
	 * Steps the grid one month back unless it already shows the first month of the academic
	 * session; the grid changes only after that month's events download successfully.
	 */
	public void previousMonth() {
		SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(getActivity());
		StudentInfoBean studentInfoBean = dBhandler
				.fetchStudentInfo();
		// The session start arrives as text in dd-MM-yyyy form and is parsed below.
		String academic_year_fromdate = studentInfoBean
				.getAcademicyearfromdate();

		Calendar c = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		Calendar cal = Calendar.getInstance();

		Date dateobj;
		int academic_year_month = 0;
		int academic_year_year = 0;
		try {
			dateobj = formatter.parse(academic_year_fromdate);
			c.setTime(dateobj);
			academic_year_month= c.get(Calendar.MONTH);
			academic_year_year = c.get(Calendar.YEAR);

			System.out.println("academic_year_month="+academic_year_month+" academic_year_year="+academic_year_year);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
		int cal_year = cal.get(Calendar.YEAR);

		System.out.println("month==" + month + "year==" + year);
		// The parsed month is 0-based, so adding 1 matches the 1-based shown month. A session
		// starting in April gives 3, and going back is refused while April of that year is shown.
		// If parsing failed, both values stay 0 and the check matches only year 0.
		if(((academic_year_month+1==month) && (academic_year_year==year))){
			Toast.makeText(getActivity(), "Event Detail is available for current session only.", Toast.LENGTH_LONG).show();
		}else{	
		if (UtilityMethods._f_chk_internet_conn(getActivity())) {
			final int newMonth;
			final int newYear;
			// January wraps to December of the previous year; any other month just decreases by
			// one.
			if (month <= 1) {
				newMonth = 12;
				newYear = year - 1;
			} else {
				newMonth = month - 1;
				newYear = year;
			}
			// The request names day 15 of the target month without zero padding, so going back
			// from month 3 gives "15-2-" followed by the year.
			globalDateStr = "15-" + newMonth + "-" + newYear;
			// onPostExecute runs later on the main thread, after this method returns, so the
			// handler assigned below is in place when the task posts to it.
			new EventAsynchTask().execute();
			System.out.println(",,,,,,");
			// The title is set here for the month still shown. Month, year, title and grid move
			// to the new month only when the handler fires on success.
			_calendar.set(year, month - 1,
					_calendar.get(Calendar.DAY_OF_MONTH));
			currentMonth.setText(dateFormatter.format(dateTemplate,
					_calendar.getTime()));
			if (flag) {
				flag = false;
			}
			// Each step creates a new handler that captures its target month. The field keeps only
			// the latest one, and onPostExecute reads the field when it runs.
			handler = new Handler() {

				@Override
				public void handleMessage(android.os.Message msg) {

					// Month and year change only here, after a successful download, so a failed
					// fetch leaves the grid and its state on the old month.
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

	/**
	 * Date parameter for EventAsynchTask, written just before each month step starts the task.
	 */
	String globalDateStr;

	/**
	 * Mirror of previousMonth going forward, bounded by the session's end date rather than its
	 * start; the title stays as it is until the handler fires.
	 */
	public void nextMonth() {
		
		SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(getActivity());
		StudentInfoBean studentInfoBean = dBhandler
				.fetchStudentInfo();
		String academic_year_fromdate = studentInfoBean
				.getAcademicyeartodate();

		Calendar c = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		Calendar.getInstance();

		Date dateobj;
		int academic_year_month = 0;
		int academic_year_year = 0;
		try {
			dateobj = formatter.parse(academic_year_fromdate);
			c.setTime(dateobj);
			academic_year_month= c.get(Calendar.MONTH);
			academic_year_year = c.get(Calendar.YEAR);

			System.out.println("academic_year_month="+academic_year_month+" academic_year_year="+academic_year_year);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Moving forward is refused while the shown month is the month of the session's end date,
		// using the same 0-based to 1-based shift as previousMonth.
		if(((academic_year_month+1==month) && (academic_year_year==year))){
			Toast.makeText(getActivity(), "Event Detail is available for current session only.", Toast.LENGTH_LONG).show();
		}else{
		if (UtilityMethods._f_chk_internet_conn(getActivity())) {
			final int newMonth;
			final int newYear;
			// December, month 12, wraps to January of the next year; any other month just
			// increases by one.
			if (month > 11) {
				newMonth = 1;
				newYear = year + 1;
			} else {
				newMonth = month + 1;
				newYear = year;
			}
			globalDateStr = "15-" + newMonth + "-" + newYear;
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
		}}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 
	 * @param dateTemp
	 * @return true if the date is the current day
	 */
	public boolean checkForCurrentDateEvent(String dateTemp) {
		// Plain string equality: an event date stored as "07" does not match the unpadded day "7"
		// held in currentdayOfWeeak.
		boolean flag = false;
		if (dateTemp.equals(currentdayOfWeeak)) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 
	 * @param dateTemp
	 * @return true if the date is the first day of the month
	 */
	public boolean checkForFirstDateEvent(String dateTemp) {
		// Matches only the exact text "1", so a padded "01" is not treated as the first day.
		boolean flag = false;
		if (dateTemp.equals("1")) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Adapter for the month grid: the constructor lays out every cell as text up front, and
	 * getView turns each text into a colored, tappable day that opens that day's event dialog.
	 */
	public class GridCellAdapter extends BaseAdapter implements View.OnClickListener {
		private static final String tag = "GridCellAdapter";
		private final Context _context;

		/**
		 * One entry per cell in the form day-COLOR-MonthName-year. COLOR is GREY for days of
		 * neighbouring months, BLUE for the cell whose day number equals today's, and WHITE for
		 * every other day.
		 */
		private final List<String> list;
		/**
		 * The 1-based month and the year this grid shows; printMonth and getView both rely on the
		 * 1 to 12 range.
		 */
		private final int month, year;
		private final String[] weekdays = new String[] { "S", "M", "T", "W",
				"T", "F", "S" };
		private final String[] months = { "January", "February", "March",
				"April", "May", "June", "July", "August", "September",
				"October", "November", "December" };
		/**
		 * February is listed with 28 days; printMonth adds one in leap years.
		 */
		private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30,
				31, 30, 31 };
		private int daysInMonth;
		private int prevMonthDays;
		private int currentDayOfMonth;
		private int currentWeekDay;
		private TextView gridcell;
		private TextView num_events_per_day;
		private final HashMap eventsPerMonthMap;
		private final SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"dd-MMM-yyyy");

		public GridCellAdapter(Context context, int textViewResourceId,
				int month, int year) {
			super();
			this._context = context;
			this.list = new ArrayList();
			this.month = month;
			this.year = year;

			Log.d(tag, "==> Passed in Date FOR Month: " + month + " "
					+ "Year: " + year);
			// Today's day of the month selects which cell printMonth marks BLUE.
			Calendar calendar = Calendar.getInstance();
			setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
			setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
			Log.d(tag, "New Calendar:= " + calendar.getTime().toString());
			Log.d(tag, "CurrentDayOfWeek :" + getCurrentWeekDay());
			Log.d(tag, "CurrentDayOfMonth :" + getCurrentDayOfMonth());

			// printMonth must fill the list here, since getCount and getItem read it whenever the
			// grid asks for cells.
			printMonth(month, year);

			eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
		}

		private String getMonthAsString(int i) {
			return months[i];
		}

		private String getWeekDayAsString(int i) {
			return weekdays[i];
		}

		private int getNumberOfDaysOfMonth(int i) {
			return daysOfMonth[i];
		}

		@Override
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
			Log.d(tag, "==> printMonth: mm: " + mm + " " + "yy: " + yy);
			int trailingSpaces = 0;
			int daysInPrevMonth = 0;
			int prevMonth = 0;
			int prevYear = 0;
			int nextMonth = 0;
			int nextYear = 0;

			// Index into the 0-based name and length tables, so month 1 reads entry 0.
			int currentMonth = mm - 1;
			String currentMonthName = getMonthAsString(currentMonth);
			daysInMonth = getNumberOfDaysOfMonth(currentMonth);

			Log.d(tag, "Current Month:  " + currentMonthName + " having "
					+ daysInMonth + " days.");
			GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);
			Log.d(tag, "Gregorian Calendar:= " + cal.getTime().toString());
			// December and January have a neighbour in another year; every other month keeps the
			// same year on both sides.
			if (currentMonth == 11) {
				prevMonth = currentMonth - 1;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 0;
				prevYear = yy;
				nextYear = yy + 1;
				Log.d(tag, "*->PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth + " NextYear: "
						+ nextYear);
			} else if (currentMonth == 0) {
				prevMonth = 11;
				prevYear = yy - 1;
				nextYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 1;
				Log.d(tag, "**--> PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth + " NextYear: "
						+ nextYear);
			} else {
				prevMonth = currentMonth - 1;
				nextMonth = currentMonth + 1;
				nextYear = yy;
				prevYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				Log.d(tag, "***---> PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth + " NextYear: "
						+ nextYear);
			}

			// DAY_OF_WEEK counts Sunday as 1, so subtracting 1 gives the number of cells before
			// the first day, matching the S M T W T F S order. A month starting on Wednesday gets
			// 3.
			int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
			trailingSpaces = currentWeekDay;

			Log.d(tag, "Week Day:" + currentWeekDay + " is "
					+ getWeekDayAsString(currentWeekDay));
			Log.d(tag, "No. Trailing space to Add: " + trailingSpaces);
			Log.d(tag, "No. of Days in Previous Month: " + daysInPrevMonth);

			// The leap test uses the shown year, and only February gains its 29th day.
			if (cal.isLeapYear(cal.get(Calendar.YEAR)))

			{
				if (mm == 2) {
					++daysInMonth;
				}
			}

			// Leading cells show the last days of the previous month: with 3 leading cells and 31
			// days before, they read 31 - 3 + 1 = 29, then 30 and 31.
			for (int i = 0; i < trailingSpaces; i++) {
				Log.d(tag,
						"PREV MONTH:= " + prevMonth + " => "
								+ getMonthAsString(prevMonth) + " "
								+ String.valueOf((daysInPrevMonth
										- trailingSpaces + DAY_OFFSET)
										+ i));
				list.add(String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET)
						+ i)
						+ "-GREY-"
						+ getMonthAsString(prevMonth)
						+ "-"
						+ prevYear);
			}

			for (int i = 1; i <= daysInMonth; i++) {
				Log.d(currentMonthName, String.valueOf(i) + " "
						+ getMonthAsString(currentMonth) + " " + yy);
				// Only the day number is compared here, so the same day in any month is marked
				// BLUE; getView checks the month before coloring the cell as today.
				if (i == getCurrentDayOfMonth()) {
					list.add(String.valueOf(i) + "-BLUE-"
							+ getMonthAsString(currentMonth) + "-" + yy);
				} else {
					list.add(String.valueOf(i) + "-WHITE-"
							+ getMonthAsString(currentMonth) + "-" + yy);
				}
			}

			// The loop bound grows with the list, so the last row is padded up to seven cells
			for (int i = 0; i < list.size() % 7; i++) {
				Log.d(tag, "NEXT MONTH:= " + getMonthAsString(nextMonth));
				// Example: 3 leading cells and 30 days make 33. Then 33 % 7 is 5; after one added
				// cell the bound is 34 % 7 = 6, and after two it is 0, so days 1 and 2 of the next
				// month complete 35 cells.
				list.add(String.valueOf(i + 1) + "-GREY" + "-"
						+ getMonthAsString(nextMonth) + "-" + nextYear);
			}
		}

		/**
		 * 
		 * @param year
		 * @param month
		 * @return an empty map
		 */
		private HashMap<String, Integer> findNumberOfEventsPerMonth(int year,
				int month) {
			HashMap<String, Integer> map = new HashMap<String, Integer>();

			return map;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows keep their old view, so every property set below is reset on each
			// call.
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) _context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.calander_day_gridcell_event,
						parent, false);
			}
			gridcell = (TextView) row.findViewById(R.id.calendar_day_gridcell);
			UtilityMethods.textFonts(gridcell, getActivity());
			gridcell.setOnClickListener(this);
			// The white background is set before any decision so that a recycled cell loses an
			// earlier day's circle.
			gridcell.setBackgroundColor(Color.rgb(255, 255, 255));
			gridcell.setGravity(Gravity.CENTER);
			Log.d(tag, "Current Day: " + getCurrentDayOfMonth());
			// Splitting on "-" gives the day, color, month name and year, in that order.
			String[] day_color = list.get(position).split("-");
			String theday = day_color[0];
			String themonth = day_color[2];
			String theyear = day_color[3];

			if ((!eventsPerMonthMap.isEmpty())
					&& (eventsPerMonthMap != null)
					&& (eventsPerMonthMap.containsKey((String) theday))) {
				num_events_per_day = (TextView) row
						.findViewById(R.id.num_events_per_day);
				Integer numEvents = (Integer) eventsPerMonthMap
						.get((String) theday);
				num_events_per_day.setText(numEvents.toString());
			}
			gridcell.setText((CharSequence) theday);
			// The tag keeps day, month name and year for onClick, which splits it back on "-".
			gridcell.setTag(theday + "-" + themonth + "-" + theyear);
			Log.d(tag, "Setting GridCell " + (String) theday + "-" + themonth
					+ "-" + theyear);

			// For days of the shown month, UtilityMethods.getDayOfWeak gets the weekday from a
			// day/month/year string built with this adapter's month and year. When
			// getDayOfWeekStatus returns false for that weekday, the cell gets the circle
			// background.
			if (day_color[1].equals("WHITE")) {
				String givenDate = gridcell.getText() + "/" + month + "/" + year;
				int weakday = UtilityMethods.getDayOfWeak(givenDate);
				if (!UtilityMethods.getDayOfWeekStatus(weakday,
						weeklyDayStatusBean)) {
					gridcell.setBackgroundResource(R.drawable.textview_circle_a1);
				}
				gridcell.setTextColor(Color.BLACK);
			}
			if (day_color[1].equals("BLUE")) {
				Calendar cal = Calendar.getInstance();
				int cal_month = cal.get(Calendar.MONTH);
				int cal_year = cal.get(Calendar.YEAR);
				// Calendar's month is 0-based, so month - 1 aligns the two. Only then is the BLUE
				// cell drawn as today; otherwise it is drawn black like any other day, and the
				// year is never compared.
				if (cal_month == month - 1) {
					String givenDate = gridcell.getText() + "/" + month + "/"
							+ year;
					int weakday = UtilityMethods.getDayOfWeak(givenDate);
					if (!UtilityMethods.getDayOfWeekStatus(weakday,
							weeklyDayStatusBean)) {
						gridcell.setBackgroundResource(R.drawable.textview_circle_a1);
					}
					gridcell.setTextColor(getResources().getColor(
							R.color.greenish));
				} else {
					gridcell.setTextColor(Color.BLACK);
				}
			}
			// Every event whose date starts with this cell's day number marks the cell, and the
			// holiday flag "true" gives a different background from any other value. A later match
			// overrides an earlier one, and only the day is compared, not the month.
			EventDataBean eventDataBean = new EventDataBean();
			for (int i = 0; i < eventDataBeanArr.length; i++) {
				eventDataBean = eventDataBeanArr[i];
				String l_s_date_split = SplitMyString(eventDataBean
						.getEventdate());
				if (theday.equals(l_s_date_split)) {
					if (eventDataBean.getIsHoliday().equals("true")) {
						gridcell.setBackgroundResource(R.drawable.textview_circle_a1);
					} else {
						gridcell.setBackgroundResource(R.drawable.textview_circle_h1);
					}

				}
			}
			// Runs after the event loop so that cells of neighbouring months drop any weekday or
			// event background they just received.
			if (day_color[1].equals("GREY")) {
				gridcell.setTextColor(Color.DKGRAY);
				gridcell.setBackgroundColor(Color.rgb(255, 255, 255));
			}
			return row;
		}

		@Override
		public void onClick(View view) {
			int eventcount = 0;
			// The tag set in getView, day-MonthName-year, split into its three parts.
			String date_month_year = (String) view.getTag();
			String[] splittedDateArr = SplitString(date_month_year);

			// The label reads the month name, the day, a comma and the year.
			selectedDayMonthYearButton.setText("Details of event on : "
					+ splittedDateArr[1] + " " + splittedDateArr[0] + ", "
					+ splittedDateArr[2]);
			newdateNew = splittedDateArr[0] + " " + splittedDateArr[1];
			// Only the day part is compared below, with exact equality to each event date.
			String tempDate = SplitMyString(date_month_year);
			EventDataBean eventDataBean = new EventDataBean();
			if (eventDataBeanArr.length > 0) {
				eventNameTextView.setVisibility(View.GONE);
				eventHolidayStatusTextView.setVisibility(View.GONE);
				eventNamelist = new ArrayList<String>();
				eventStatuslist = new ArrayList<String>();
				for (int i = 0; i < eventDataBeanArr.length; i++) {
					eventDataBean = eventDataBeanArr[i];
					if (tempDate.equals(eventDataBean.getEventdate())) {
						eventNamelist.add(eventDataBean.getEventname());
						eventStatuslist.add(eventDataBean.getIsHoliday());
						eventcount += 1;
					}
				}

				// The dialog opens only when at least one event matches; otherwise the tap just
				// updates the label and hides the two text views.
				if (eventcount > 0) {
					try {
						LayoutInflater factory = LayoutInflater
								.from(getActivity());
						final View deleteDialogView = factory.inflate(
								R.layout.event_dialog, null);
						final AlertDialog deleteDialog = new AlertDialog.Builder(
								getActivity(),
								AlertDialog.THEME_HOLO_LIGHT).create();
						deleteDialog.setView(deleteDialogView);

						TextView header = (TextView) deleteDialogView
								.findViewById(R.id.eventdate);
						UtilityMethods.textFontsTitle(header, getActivity());
						// Exactly one event gives the singular header; zero cannot reach here, so
						// every larger count gives the plural one.
						if (eventNamelist.size() == 1 && eventNamelist.size() > 0) {
							header.setText("Event on " + newdateNew);
						} else {
							header.setText("Event(s) on " + newdateNew);
						}
						ListView modeList = (ListView) deleteDialogView
								.findViewById(R.id.modelist);
						eventListAdapter = new CustomEventListAdapter(
								getActivity(), eventNamelist, eventStatuslist);
						modeList.setAdapter(eventListAdapter);

						// Both the close button and the close view dismiss the same dialog.
						deleteDialogView
								.findViewById(R.id.closeButton)
								.setOnClickListener(
										new android.view.View.OnClickListener() {

											public void onClick(View v) {
												deleteDialog.dismiss();
											}
										});

						deleteDialogView.findViewById(R.id.close)
								.setOnClickListener(
										new android.view.View.OnClickListener() {

											public void onClick(View v) {
												deleteDialog.dismiss();
											}
										});
						deleteDialog.show();
					} catch (Exception e) {
						// Any failure while building or showing the dialog is printed, and the tap
						// then has no further effect.
						e.printStackTrace();
					}
				}
			}
		}

		/**
		 * Added so that the first leading cell is the trailingSpaces-th day from the end of the
		 * previous month, rather than one day earlier.
		 */
		private static final int DAY_OFFSET = 1;

		/**
		 * Returns the text before the first "-", or an empty string for "" and "***"; str must be
		 * non-null because equals is called on it first. A tag such as 9-month-year gives 9.
		 */
		public String SplitMyString(String str) {
			String n_str = "";
			if (!str.equals("") && str != null && !(str.equals("***"))) {
				String[] tempArr;
				String delimiter = "-";
				tempArr = str.split(delimiter);
				n_str = tempArr[0];
			}
			return n_str;
		}

		/**
		 * Splits on "-"; for "" or "***" it instead returns a one-element array holding an empty
		 * string, so callers that index beyond 0 need a real date.
		 */
		public String[] SplitString(String str) {
			String[] tempArr = null;
			if (!str.equals("") && str != null && !(str.equals("***"))) {
				String delimiter = "-";
				tempArr = str.split(delimiter);
			} else {
				tempArr = new String[] { "" };
			}
			return tempArr;
		}

		/**
		 * @return the currentDayOfMonth
		 */
		public int getCurrentDayOfMonth() {
			return currentDayOfMonth;
		}

		/**
		 * @param currentDayOfMonth
		 *            the currentDayOfMonth to set
		 */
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
	 * Set once in onCreateView and never advanced by month steps.
	 */
	String currentdayOfWeeak;
	int currentMonthOfYear;

	/**
	 * Downloads the events of the month named by globalDateStr into eventDataBeanArr without
	 * touching the local table; on success it posts to handler so that the grid moves to that
	 * month.
	 */
	public class EventAsynchTask extends AsyncTask<Void, Void, String> {
		private EventDataBean[] eventDataBeansArray;
		private JSONArray eventJsonArray;
		private ProgressDialog progressDialog;
		private Intent intent;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog is shown on the main thread before doInBackground starts and is dismissed
			// in onPostExecute.
			progressDialog = ProgressDialog.show(getActivity(),
					"Please wait", "Getting data ...");
		}

		@Override
		protected String doInBackground(Void... params) {

			String responce = updateEvents();

			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;

			// updateEvents returns only "success" or "fail", so a failure reaches the last branch.
			progressDialog.dismiss();
			if (result.equals("server error")) {
				Toast.makeText(getActivity(), "Seems, server is busy",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("ClientProtocolException Exception")) {
				Toast.makeText(getActivity(), "Seems, internet is too slow.",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("UnsupportedEncodingException Exception")) {
				Toast.makeText(getActivity(), "Seems, server is busy",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("IOException")) {
				Toast.makeText(getActivity(),
						"Seems, internet is too slow or not available.",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("JSON Exception")) {
				Toast.makeText(getActivity(), "Seems, server is busy",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("success")) {

				// The message carries no data, because the handler already holds the target month
				// and year.
				Message message = handler.obtainMessage();
				handler.sendMessage(message);

			} else {
				Toast.makeText(getActivity(),
						"Seems internet is too slow or server is unavailable",
						Toast.LENGTH_SHORT).show();
			}

		}

		/**
		 * Runs on the background thread: it reads class and section from the student record,
		 * requests that month's events, and replaces eventDataBeanArr with the parsed result.
		 */
		public String updateEvents() {
			schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
			StudentInfoBean studentInfoBean = schoolManagerDBhandler
					.fetchStudentInfo();
			String classId = studentInfoBean.getClassid();
			String sectionid = studentInfoBean.getSectionid();

			HttpClient Client = new DefaultHttpClient();
			String l_s_retrunString = "";
			String l_s_SetServerString = "";

			/**
			 * Creating web http URL
			 */

			String URL = ServerData.serverUrl + "/mobapps/studenteventdata?"
					+ "date=" + globalDateStr + "&classid=" + classId
					+ "&sectionid=" + sectionid;

			try {

				// GETTING RESPONCE
				HttpGet httpget = new HttpGet(URL);
				// BasicResponseHandler returns the body as text and throws for a status of 300 or
				// more, which the catch turns into "fail".
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				l_s_SetServerString = Client.execute(httpget, responseHandler);
				JSONObject eventDataJsonObject = new JSONObject(
						l_s_SetServerString);
				eventJsonArray = eventDataJsonObject
						.optJSONArray("studenteventcalender");

				// A missing "studenteventcalender" key makes optJSONArray return null; length then
				// throws, which also ends in "fail".
				eventDataBeanArr = new EventDataBean[eventJsonArray.length()];
				eventDataBeanArr = UtilityMethods.initializeEvent(eventJsonArray);

				// Each event date is cut to its part before "-" and passed through formateNumber,
				// and the result is what the grid and the day checks compare against.
				for (int i = 0; i < eventDataBeanArr.length; i++) {
					EventDataBean eventDataBean = new EventDataBean();
					eventDataBean = eventDataBeanArr[i];
					String s_date = eventDataBean.getEventdate();
					String l_s_date_split = schoolManagerDBhandler
							.SplitMyString(s_date);
					l_s_date_split = schoolManagerDBhandler
							.formateNumber(l_s_date_split);
					eventDataBean.setEventdate(l_s_date_split);
					eventDataBeanArr[i] = eventDataBean;
				}
				l_s_retrunString = "success";
			} catch (Exception e) {
				// Any exception, whether from the request, the JSON or the loop, becomes "fail".
				e.printStackTrace();
				l_s_retrunString = "fail";
			}
			return l_s_retrunString;
		}
	}

	

	/**
	 * Downloads every event for the student's class and section, with no date, and replaces the
	 * local event table with them; onPostExecute then builds the grid from that table.
	 */
	public class EventAsynchTaskOnCreate extends AsyncTask<Void, Void, String> {
		private ProgressDialog progressDialog;
		private Intent intent;
		private JSONArray eventJsonArray;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(getActivity(),
					"Please wait", "Getting data ...");
		}

		@Override
		protected String doInBackground(Void... params) {

			String responce = updateEvents();

			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned, or the screen left) has no activity:
			// its dialog's window is gone, and a new fragment fetches for the new screen.
			if (getActivity() == null)
				return;

			// As in EventAsynchTask, only "success" and "fail" can arrive here.
			progressDialog.dismiss();
			if (result.equals("server error")) {
				Toast.makeText(getActivity(), "Seems, server is busy",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("ClientProtocolException Exception")) {
				Toast.makeText(getActivity(), "Seems, internet is too slow.",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("UnsupportedEncodingException Exception")) {
				Toast.makeText(getActivity(), "Seems, server is busy",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("IOException")) {
				Toast.makeText(getActivity(),
						"Seems, internet is too slow or not available.",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("JSON Exception")) {
				Toast.makeText(getActivity(), "Seems, server is busy",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("success")) {
				// The grid reads events back from the local table rather than the just-parsed
				// array, so both branches show the stored form of the dates.
				schoolManagerDBhandler = new SchoolManagerDBhandler(
						getActivity());
				eventDataBeanArr = schoolManagerDBhandler
						.fetchFromEventTable();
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
				// On failure the user is told, and the grid is still built from whatever the local
				// table already holds.
				Toast.makeText(getActivity(),
						"Seems internet is too slow or server is unavailable",
						Toast.LENGTH_SHORT).show();

				schoolManagerDBhandler = new SchoolManagerDBhandler(
						getActivity());
				eventDataBeanArr = schoolManagerDBhandler
						.fetchFromEventTable();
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

		public String updateEvents() {
			schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
			StudentInfoBean studentInfoBean = schoolManagerDBhandler
					.fetchStudentInfo();
			String classId = studentInfoBean.getClassid();
			String sectionid = studentInfoBean.getSectionid();

			HttpClient Client = new DefaultHttpClient();
			String l_s_retrunString = "";
			String l_s_SetServerString = "";

			/**
			 * Creating web http URL
			 */

			String URL = ServerData.serverUrl
					+ "/mobapps/studenteventdata?"
					+ "classid=" + classId + "&sectionid=" + sectionid;

			try {

				// GETTING RESPONCE
				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				l_s_SetServerString = Client.execute(httpget, responseHandler);
				JSONObject eventDataJsonObject = new JSONObject(
						l_s_SetServerString);
				eventJsonArray = eventDataJsonObject
						.optJSONArray("studenteventcalender");

				eventDataBeanArr = new EventDataBean[eventJsonArray.length()];
				// The table is cleared right before the new events are added, so after a
				// successful download it holds only this download's events.
				eventDataBeanArr = UtilityMethods.initializeEvent(eventJsonArray);
				schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
				schoolManagerDBhandler.deleteFromEventInfo();
				schoolManagerDBhandler.addEventData(eventDataBeanArr);
				l_s_retrunString = "success";
			} catch (Exception e) {
				e.printStackTrace();
				l_s_retrunString = "fail";
			}
			return l_s_retrunString;
		}
	}

	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		// Predictions come from the raw gesture library; only the first is checked, and it must
		// score above 1.0 before a month step runs.
		ArrayList<Prediction> predictions = mLibrary.recognize(gesture);
		if (predictions.size() > 0) {
			Prediction prediction = predictions.get(0);
			if (prediction.score > 1.0) {
				if (prediction.name.equals("nextanil")) {
					nextMonth();
				}
				if (prediction.name.equals("previousanil")) {
					previousMonth();
				}
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only recolors the touched view through UtilityMethods; returning false leaves the event
		// unconsumed, so the button's click listener still fires.
		UtilityMethods.setViewTouchedCOlor(event, v, getActivity());
		return false;
	}

}
