/*
 * Builds the yearly list of school events shown in the first tab of the event calendar. When the
 * device is online, onCreateView starts EventAsynchTask, which downloads the events, stores them
 * in the year-wise table and then builds the list from that table; offline, the list is built from
 * the table straight away. prepareListData turns the stored rows into parallel arrays, one slot
 * per event, that CustomListAdapter_eventYearW reads by index. It also works out the row for the
 * current month so the list opens scrolled there, and the shared flag tells both callers whether
 * any rows were found and an adapter should be set.
 */
package com.belbevo.tsmteacher;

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

public class TeacherEventYearWise extends Fragment implements View.OnTouchListener {

    private ListView expListView;
    private Intent intent;
    Button buttonbck;
    TextView pagetitle;
    /**
     * True once prepareListData has filled the arrays from at least one stored event; false after
     * it found none, so no adapter is built.
     */
    boolean flag=true;
    /**
     * Parallel arrays: index i of each holds one formatted part of the i-th stored event, in the
     * order the table returns them.
     */
    String[] date, date2, datedigit, isholiday, eventName,day,fullDate,monthName,year;
    CustomListAdapter_eventYearW listAdapter_remarks;
    Activity activity;
    ImageView textViewNoRemarksMsg;
    CheckUserDBhandler checkUserType;
    EventDataBean[] beans;
    EventDataBean[] eventDataBeanArr;
    /**
     * month holds zero-based Calendar months (January is 0) and yearName holds the four-digit year
     * of each event; both are used to find the opening row.
     */
    int[] month,yearName;
    /**
     * currentMonth starts as today's month, but prepareListData ends by storing in it the list
     * position to scroll to.
     */
    int   currentMonth,currentYear;

    public TeacherEventYearWise() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.event_yearwise, container, false);
        expListView = (ListView)rootView.findViewById(R.id.neweventcal);
        textViewNoRemarksMsg = (ImageView) rootView.findViewById(R.id.noDataEvent);
        textViewNoRemarksMsg.setVisibility(View.GONE);
        activity = this.getActivity();

        // Online, the list is built in the task's onPostExecute after the download; offline, the
        // previously stored events are shown together with a toast.
        if (UtilityMethods._f_chk_internet_conn(getActivity())) {
            new EventAsynchTask().execute();
        } else {
            prepareListData();
            if (flag) {

                listAdapter_remarks = new CustomListAdapter_eventYearW(getActivity(), date, day, eventName, isholiday, month, year, fullDate, monthName);
                expListView.setAdapter(listAdapter_remarks);
                // currentMonth is a list position here, computed at the end of prepareListData.
                expListView.setSelection(currentMonth);
                expListView.smoothScrollToPosition(currentMonth);
            }
            Toast.makeText(getActivity(), "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
        }

        return rootView;
    }


    private void prepareListData() {

        // Reads every stored year-wise event; updateEvents refills this table after a download.
        CheckUserDBhandler checkUserType = new CheckUserDBhandler(getActivity());
        EventDataBean[] eventDataBean = checkUserType.fetchFromYearWiseEventTable();
        checkUserType.close();
        // Arrays are reallocated on each call, so a rebuild after a download replaces the old
        // contents entirely.
        if (eventDataBean.length > 0) {
            date = new String[eventDataBean.length];
            datedigit = new String[eventDataBean.length];
            date2 = new String[eventDataBean.length];
            day = new String[eventDataBean.length];
            isholiday = new String[eventDataBean.length];
            eventName = new String[eventDataBean.length];
            month =  new int[eventDataBean.length];
            yearName =  new int[eventDataBean.length];
            year =  new String[eventDataBean.length];
            fullDate =  new String[eventDataBean.length];
            monthName = new String[eventDataBean.length];


            flag = true;

            for (int i = 0; i < eventDataBean.length; i++) {

                EventDataBean eventTeacherDataBean = new EventDataBean();
                eventTeacherDataBean = eventDataBean[i];

                fullDate[i]=eventTeacherDataBean.getEventdate();
                datedigit[i] = eventTeacherDataBean.getEventdate();
                date2[i] = eventTeacherDataBean.getEventdate();
                isholiday[i] = eventTeacherDataBean.getIsHoliday();
                eventName[i] = eventTeacherDataBean.getEventname();

                // Each part is parsed from the stored "yyyy-MM-dd" text with its own formatter,
                // and a text that fails to parse leaves its slots null. Example: "2016-04-15"
                // gives date "15", monthName "April", day "Fri", month 3, yearName 2016 and year
                // "2016"; month and day names follow the device's default locale.
                SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date standardDate = simpledateformat.parse(datedigit[i]);
                    // applyPattern switches the same formatter to output after the parse has used
                    // the input pattern.
                    simpledateformat.applyPattern("dd");
                    System.out.println("Date is = "+simpledateformat.format(standardDate));
                    System.out.println("Full date is "+fullDate[i]);
                    date[i] = simpledateformat.format(standardDate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat simpledateformat4 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date standardDate = simpledateformat4.parse(datedigit[i]);
                    simpledateformat4.applyPattern("MMMM");
                    monthName[i] = simpledateformat4.format(standardDate);
                    System.out.println("Month Name======="+monthName[i]);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat simpledateformat2 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date standardDate = simpledateformat2.parse(date2[i]);
                    simpledateformat2.applyPattern("EEE");
                    System.out.println("Day name is = "+simpledateformat2.format(standardDate));
                    day[i] = simpledateformat2.format(standardDate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat simpledateformat5 = new SimpleDateFormat("yyyy-MM-dd");
                try {


                    // These numeric fields, not the formatted strings, drive the search for the
                    // opening row.
                    Date standard = simpledateformat5.parse(date2[i]);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(standard);
                    month[i] = cal.get(Calendar.MONTH);
                    yearName[i]=cal.get(Calendar.YEAR);
                    System.out.println("month===="+month[i]);
                    System.out.println("yearName===="+yearName[i]);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat simpledateformat3 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date standardDate = simpledateformat3.parse(date2[i]);
                    simpledateformat3.applyPattern("yyyy");
                    System.out.println("Year Name is = "+simpledateformat3.format(standardDate));
                    year[i] = simpledateformat3.format(standardDate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            //Calculated Current year and Current month
            try {
                Calendar cal = Calendar.getInstance();
                currentMonth = cal.get(Calendar.MONTH);
                currentYear=cal.get(Calendar.YEAR);
                System.out.println("currentMonth== "+currentMonth);
                System.out.println("currentYear== "+currentYear);

                // Latest year among the events; once the target year moves past it, no entry can
                // match. maxYear starts at 0, which is below any real year.
                int maxYear = 0;
                for (int y : yearName) {
                    maxYear = Math.max(maxYear, y);
                }

                // Example: today is April 2016 (3) and the entries have months 0 and 1 of 2016.
                // The target steps to 2, then to 1, which matches index 1. Once the target year
                // passes every entry's year, the last list position is taken.
                for(int  checkmonth=0;checkmonth<month.length;checkmonth++){

                    // Searches for the first entry whose month and year equal the target, starting
                    // from today. Only the last entry decides how the target moves when nothing
                    // matches: if it lies in the target year and an earlier month, the target
                    // steps back one month, otherwise it steps forward one month, wrapping
                    // December to January of the next year. Setting checkmonth to -1 restarts the
                    // scan at index 0 after the loop's increment.
                    if(currentYear>maxYear){
                        currentMonth=month.length-1;
                        break;
                    }
                    if (currentMonth == month[checkmonth] && currentYear == yearName[checkmonth]){
                        currentMonth=checkmonth;
                        break;
                    }else{
                        if (currentMonth > month[checkmonth] && currentYear == yearName[checkmonth]) {
                            if (checkmonth == month.length - 1) {
                                // A December target that is past the last entry's month jumps to
                                // January of the next year rather than stepping back; the search
                                // continues from there, and a year past maxYear selects the last
                                // row.
                                if (currentMonth == 11 || currentMonth == 0) {
                                    currentMonth = 0;
                                    currentYear++;
                                    checkmonth=-1;
                                    continue;
                                } else {
                                    if(currentMonth>0){
                                        currentMonth--;
                                        checkmonth=-1;
                                        continue;
                                    }

                                }
                            }
                        }else {
                            // Example: today is November 2015 and the only entries are in January
                            // 2016. The last entry's year differs, so the target goes to December,
                            // wraps to January 2016 and then matches index 0.
                            if(checkmonth==month.length-1){
                                if(currentMonth==11){
                                    currentMonth=0;
                                    currentYear++;
                                    checkmonth=-1;
                                    continue;
                                }else{
                                    currentMonth++;
                                    checkmonth=-1;
                                    continue;
                                }
                            }
                        }
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No stored events: the list is hidden, the no-data image is shown, and flag false
            // tells the caller not to set an adapter.
            expListView.setVisibility(View.GONE);
            textViewNoRemarksMsg.setVisibility(View.VISIBLE);
            flag = false;
        }
    }

    /**
     * Day of month of a java.sql.Date, read through the default Calendar; for example 15 for
     * 2016-04-15.
     */
    public static int getDay(java.sql.Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    /**
     * Today's date in the default time zone as "dd-MM-yyyy"; for example "05-04-2016" on 5 April
     * 2016.
     */
    public static String getDateFromTime() {
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c.getTime());
        System.out.println("Current Date is " + formattedDate);

        return formattedDate;
    }

    /**
     * Downloads the event list off the main thread and stores it, then rebuilds the list on the
     * main thread; a progress dialog covers the wait.
     */
    public class EventAsynchTask extends AsyncTask<Void, Void, String> {

        private Intent intent;
        private ProgressDialog progressDialog;
        private com.belbevo.beanclassesteacher.EventDataBean[] eventDataBeansArray;
        private JSONArray eventJsonArray;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting data .... ");
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on a background thread; only the status string from updateEvents reaches
            // onPostExecute.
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
            // On "fail" a toast is shown and the list is still rebuilt from the stored events.
            if (result.equals("server error")) {
                Toast.makeText(TeacherEventYearWise.this.getActivity(), "Seems, server is busy", Toast.LENGTH_SHORT).show();
            } else if (result.equals("ClientProtocolException Exception")) {
                Toast.makeText(TeacherEventYearWise.this.getActivity(), "Seems, internet is too slow.", Toast.LENGTH_SHORT).show();
            } else if (result.equals("UnsupportedEncodingException Exception")) {
                Toast.makeText(TeacherEventYearWise.this.getActivity(), "Seems, server is busy", Toast.LENGTH_SHORT).show();
            } else if (result.equals("IOException")) {
                Toast.makeText(TeacherEventYearWise.this.getActivity(), "Seems, internet is too slow or not available.", Toast.LENGTH_SHORT).show();
            } else if (result.equals("JSON Exception")) {
                Toast.makeText(TeacherEventYearWise.this.getActivity(), "Seems, server is busy", Toast.LENGTH_SHORT).show();
            } else {
                if (!result.equals("success"))
                    Toast.makeText(TeacherEventYearWise.this.getActivity(), "Seems internet is too slow or server is unavailable",Toast.LENGTH_SHORT).show();

                // The rebuild reads from the stored table, so after a failed download it shows
                // whatever the table still holds.
                prepareListData();
                if (flag) {

                    listAdapter_remarks = new CustomListAdapter_eventYearW(getActivity(), date, day, eventName, isholiday, month, year, fullDate, monthName);
                    expListView.setAdapter(listAdapter_remarks);
                    expListView.setSelection(currentMonth);
                    expListView.smoothScrollToPosition(currentMonth);
                }
            }
        }

        /**
         * Fetches the events with an HTTP GET, parses the "eventcalender" array and stores it. Any
         * exception returns "fail", for example a network failure, an HTTP error status, a
         * response that is not JSON, or a missing "eventcalender" array, whose null makes length()
         * throw. A failure before the delete leaves the stored rows as they were.
         */
        public String updateEvents(){
            HttpClient Client = new DefaultHttpClient();
            String SetServerString = "";
            String URL = ServerData.serverUrl+"/mobapps/teacher/eventcalenderservices";
            try {
                HttpGet httpget = new HttpGet(URL);
                // Create Response handler
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                // Execute the request;
                SetServerString = Client.execute(httpget, responseHandler);
                JSONObject jsonobject = new JSONObject(SetServerString);

                eventJsonArray = jsonobject.optJSONArray("eventcalender");

                eventDataBeanArr = new EventDataBean[eventJsonArray.length()];
                eventDataBeanArr = UtilityMethods.initializeEvent(eventJsonArray);

                checkUserType = new CheckUserDBhandler(getActivity());
                // The delete runs before the add, so the new rows are written after the old ones
                // are removed.
                checkUserType.deleteFromEventInfoYearWise();
                checkUserType.addYarWiseEventData(eventDataBeanArr);

                return "success";

            } catch (Exception e) {
                e.printStackTrace();
            }
            return "fail";
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch for the view's own handling.
        return false;
    }
}
