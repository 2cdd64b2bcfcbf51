/*
 * Shows a list of events for the year, fetched from the server when a connection exists and
 * otherwise read from the local database. With a connection, an AsyncTask downloads the event
 * calendar JSON in the background and replaces the stored year-wise events with it. Then, on the
 * UI thread, it runs the same prepareListData path used offline, which reads the table back.
 * prepareListData splits each stored event into parallel arrays that feed the list adapter, and
 * works out which list position to scroll to. The fragment's fields carry these arrays, the scroll
 * target and the has-data flag between those steps.
 */
package com.belbevo.tsmmanagement;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adapters.CustomListAdapter_eventYearW;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.EventDataBean;
import com.belbevo.database.CheckUserDBhandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdminEventYearWise extends Fragment implements View.OnTouchListener {

	/**
	 * Returns false, so a touch delivered here is never consumed and stays available to other
	 * handlers.
	 */
	public boolean onTouch (View view, MotionEvent event) {
		return false;
	}

	Button buttonbck;
	Activity activity;
	private ListView expListView;
	TextView pagetitle;
	CheckUserDBhandler checkUserType;
	/**
	 * Filled by the background fetch and written to the database; the list itself is built from
	 * the database rows, not from this array.
	 */
	EventDataBean eventDataBeanArr[];
	/**
	 * Parallel arrays indexed like the stored events. date holds the two-digit day of month, day
	 * the short weekday name, monthName the full month name, year the four-digit year and fullDate
	 * the raw yyyy-MM-dd string. datedigit and date2 hold that same raw string as parse input, and
	 * an entry whose date fails to parse stays null.
	 */
	String date[], eventName[], day[], datedigit[], date2[], isholiday[],
			fullDate[],monthName[],year[];
	/**
	 * month and yearName hold each event's numeric month and year. currentMonth starts as today's
	 * month and is then turned into a list index used as the scroll target.
	 */
	int currentMonth,currentYear,month[],yearName[];
	CustomListAdapter_eventYearW listAdapter_remarks;
	ImageView textViewNoRemarksMsg;
	/**
	 * Cleared when the stored table is empty, so the adapter is only built when rows exist.
	 */
	boolean flag=true;

	public AdminEventYearWise() {

	}

	private Intent intent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.event_yearwise, container,false);
		expListView = (ListView) rootView.findViewById(R.id.neweventcal);
		textViewNoRemarksMsg = (ImageView) rootView.findViewById(R.id.noDataEvent);
		activity = getActivity();
		// Hidden until prepareListData finds no stored events.
		textViewNoRemarksMsg.setVisibility(View.GONE);

		// Offline, the events from the last successful fetch are shown from the database.
		if(UtilityMethods._f_chk_internet_conn(getActivity()))
		{
			new EventAsynchTask().execute();
		}
		else
		{
			prepareListData();
			if(flag)
			{
				listAdapter_remarks = new CustomListAdapter_eventYearW(getActivity(), date, day,
						eventName, isholiday, month, year, fullDate, monthName);
				expListView.setAdapter(listAdapter_remarks);
				// By now currentMonth is a list index set by prepareListData, not a month.
				expListView.setSelection(currentMonth);
				expListView.smoothScrollToPosition(currentMonth);
			}
			Toast.makeText(getActivity(),"Internet/wi-fi not available",Toast.LENGTH_LONG).show();

		}

		return rootView;
	}

	public class EventAsynchTask extends AsyncTask<Void, Void, String> {
		private Intent intent;
		private ProgressDialog progressDialog;
		private JSONArray eventJsonArray;

		private com.belbevo.beanclassesteacher.EventDataBean[] eventDataBeansArray;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown over the fragment's activity until onPostExecute dismisses it.
			progressDialog = ProgressDialog.show(getActivity(), "Please wait",
					"Getting data .... ");
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs on the worker thread, keeping network and database work off the UI thread.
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
			progressDialog.dismiss();

			// updateEvents only returns "success" or "fail", so both reach the final else branch,
			// which draws the stored events (after a toast on "fail").
			if (result.equals("server error")) {
				Toast.makeText(getActivity(), "Seems, server is busy",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("ClientProtocolException Exception")) {
				Toast.makeText(getActivity(),
						"Seems, internet is too slow.", Toast.LENGTH_SHORT)
						.show();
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
			} else {
				if (!result.equals("success"))
					Toast.makeText(getActivity(),
							"Seems internet is too slow or server is unavailable",
							Toast.LENGTH_SHORT).show();
				// On success this reads the rows just written; on failure it reads whatever the
				// table held before.
				prepareListData();
				if(flag)
				{
					listAdapter_remarks = new CustomListAdapter_eventYearW(getActivity(), date, day,
							eventName, isholiday, month, year, fullDate, monthName);
					expListView.setAdapter(listAdapter_remarks);
					expListView.setSelection(currentMonth);
					expListView.smoothScrollToPosition(currentMonth);
				}
			}

		}

		/**
		 * Returns "success" only when every step from the request to the database insert
		 * completes. Any exception yields "fail", including a non-2xx reply, which
		 * BasicResponseHandler turns into an exception, or a missing "eventcalender" array, where
		 * optJSONArray gives null and length() then throws.
		 */
		public String updateEvents() {
			String result = "";
			String SetServerString = "";
			// Create Request to server and get response
			HttpClient Client = new DefaultHttpClient();
			String URL =ServerData.serverUrl+"/mobapps/teacher/eventcalenderservices";

			try {

				// Create Request to server and get response
				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				SetServerString = Client.execute(httpget, responseHandler);

				// Parse String To Json Object
				JSONObject jsonResponse = new JSONObject(SetServerString);
				// Optional JSONArray with the event calendar entries

				eventJsonArray = jsonResponse.optJSONArray("eventcalender");

				eventDataBeanArr = new EventDataBean[eventJsonArray.length()];

				// Parse the events and replace the stored year-wise events
				eventDataBeanArr = UtilityMethods.initializeEvent(eventJsonArray);
				checkUserType = new CheckUserDBhandler(getActivity());
				// Old rows are deleted before the new ones are added, so the table holds only this
				// fetch's events.
				checkUserType.deleteFromEventInfoYearWise();
				checkUserType.addYarWiseEventData(eventDataBeanArr);

				result = "success";
			} catch (Exception e) {

				// process exception
				e.printStackTrace();
				result = "fail";

			}

			return result;

		}
	}


	/**
	 * Reads every stored event and fills the parallel arrays in table order. With no rows it hides
	 * the list, shows the no-data image and clears flag instead.
	 */
	private void prepareListData() {
		CheckUserDBhandler checkname = new CheckUserDBhandler(getActivity());
		EventDataBean eventDataBean[] = checkname.fetchFromYearWiseEventTable();
		checkname.close();

		if (eventDataBean.length > 0) {
			date = new String[eventDataBean.length];
			datedigit = new String[eventDataBean.length];
			date2 = new String[eventDataBean.length];
			day = new String[eventDataBean.length];
			isholiday = new String[eventDataBean.length];
			eventName = new String[eventDataBean.length];
			month= new int[eventDataBean.length];
			yearName = new int[eventDataBean.length];
			year= new String[eventDataBean.length];
			fullDate = new String[eventDataBean.length];
			monthName = new String[eventDataBean.length];
			flag=true;
			for (int i = 0; i < eventDataBean.length; i++) {
				EventDataBean bean = new EventDataBean();
				bean = eventDataBean[i];
				fullDate[i] = bean.getEventdate();
				datedigit[i] = bean.getEventdate();
				date2[i] = bean.getEventdate();
				isholiday[i] = bean.getIsHoliday();
				eventName[i] = bean.getEventname();

				// day of month
				SimpleDateFormat df0 = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date date1 = df0.parse(datedigit[i]);
					df0.applyPattern("dd");
					System.out.println("Date is = " + df0.format(date1));
					System.out.println("Full date is " + fullDate[i]);
					date[i] = df0.format(date1);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}

				// month name
				SimpleDateFormat df4 = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date date1 = df4.parse(datedigit[i]);
					df4.applyPattern("MMMM");
					monthName[i] = df4.format(date1);
					System.out.println("Month Name======="+ monthName[i] );
				} catch (ParseException e1) {
					e1.printStackTrace();
				}

				// day name
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date date1 = df.parse(date2[i]);
					df.applyPattern("EEE");
					System.out.println("Day name is = " + df.format(date1));
					day[i] = df.format(date1);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}

				// month and year as numbers
				SimpleDateFormat monthInt = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date monthNameInt = monthInt.parse(date2[i]);
					Calendar cal = Calendar.getInstance();
					cal.setTime(monthNameInt);
					// Calendar.MONTH counts from 0, so January is 0 and December is 11; the scroll
					// search below compares against these values.
					month[i] =cal.get(Calendar.MONTH);
					yearName[i] =cal.get(Calendar.YEAR);

					System.out.println("month===="+ month[i] );
					System.out.println("yearName===="+ yearName[i] );
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				// year
				SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date date1 = df2.parse(date2[i]);
					df2.applyPattern("yyyy");
					System.out.println("Year Name is = " + df2.format(date1));
					year[i] = df2.format(date1);
				} catch (ParseException e1) {
						e1.printStackTrace();
					}
			}

			/* Find the list position of the first event in the current (or nearest) month to scroll to */
			try
			{
				Calendar calendar = Calendar.getInstance();
				currentMonth = calendar.get(Calendar.MONTH);
				currentYear = calendar.get(Calendar.YEAR);
				System.out.println("currentMonth== "+currentMonth);
				System.out.println("currentYear== "+currentYear);
				// The latest year among the events; once the search steps past it, no row can
				// match.
				int maxYear = yearName[0];
				for(int y=1; y<yearName.length; y++)
				{
					if(yearName[y] > maxYear)
					{
						maxYear = yearName[y];
					}
				}
				// If no row can match any more, the loop stops at the last list position. Any
				// exception here leaves currentMonth at whatever value it last had.
				for(int i=0; i<month.length;i++)
				{
					if(currentYear > maxYear)
					{
						// E.g. today is in December and every row is earlier in the same year: the
						// search moves to January of the next year, passes maxYear and picks the
						// last row.
						currentMonth = month.length-1;
						break;
					}
					if(currentMonth== month[i] && currentYear==yearName[i])
					{
						currentMonth = i;
						break;
					}
					else if(currentMonth>month[i] && currentYear==yearName[i])
					{
						// Today's month is later than this row in the same year. At the last row
						// the search steps one month back and rescans, except from month 11 or 0,
						// which jumps to January of the next year.
						if(i== month.length-1)
						{ if(currentMonth==11||currentMonth==0)
						{
							currentMonth=0;
							currentYear = currentYear+1;
							i=-1;

						}else{
							if(currentMonth>0)
							{
								currentMonth = currentMonth-1;
								i=-1;
							}
						}
						}
					}
					else
					{
						// The row is later or in another year. At the last row the search moves
						// one month forward, wrapping December to January of the next year, and
						// rescans from index 0. For example, a single May row with today in March
						// steps through April to May and lands at index 0.
						if(i== month.length-1)
						{
							if(currentMonth==11)
							{
								currentMonth=0;
								currentYear = currentYear+1;
								i=-1;

							}else{
								currentMonth = currentMonth+1;
								i=-1;
							}
						}
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

		}
		else
		{
			// Empty table: the list is hidden and the placeholder image is shown instead.
			expListView.setVisibility(View.GONE);
			textViewNoRemarksMsg.setVisibility(View.VISIBLE);
			flag=false;
		}

	}

	// Method calling to get day from date
	public static int getDay(java.sql.Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// DAY_OF_MONTH counts from 1, so the result ranges from 1 to 31.
		return cal.get(Calendar.DAY_OF_MONTH);
	}

	// Method calling to get todays date
	public static String getDateFromTime() {
		SimpleDateFormat df;
		Calendar c = Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());
		// Today's date in the default time zone, as a two-digit day and month followed by the
		// four-digit year.
		df = new SimpleDateFormat("dd-MM-yyyy");
		String formattedDate = df.format(c.getTime());
		System.out.println("Current Date is " + formattedDate);
		return formattedDate;
	}



}
