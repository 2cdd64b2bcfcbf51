/*
 * Shows a school's events as a list that scrolls to the row nearest the current month. Online,
 * EventAsynchTask downloads the events for the stored student's class and section, replaces the
 * local year-wise event table, and then rebuilds the list from that table. Offline, the list is
 * built straight from the table. prepareListData turns each stored event into parallel arrays that
 * the adapter reads by one shared index, and leaves in currentMonth the row to scroll to. The flag
 * field tells callers whether any rows exist, so the adapter is created only when it is true.
 */
package com.belbevo.Main;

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

import com.belbevo.adapters.CustomListAdapter_eventYearW;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.EventDataBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;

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

public class EventYearWise extends Fragment implements View.OnTouchListener {

    private ListView expListView;
    CustomListAdapter_eventYearW listAdapter_remarks;
    /**
     * Parallel arrays with one slot per cached event, all filled by prepareListData: day holds the
     * abbreviated weekday, eventName the event title, isholiday the stored holiday marker.
     */
    String[] day;
    String[] eventName;
    String[] isholiday;
    /**
     * date holds the two-digit day of the month; date2 and datedigit hold the raw yyyy-MM-dd
     * string and serve only as parse input.
     */
    String[] date,date2,datedigit;

    Button buttonbck;

    TextView pagetitle;
    private Intent intent;
    Activity context;
    EventDataBean[] beans;
    ImageView nodataEvent;
    /**
     * Set by prepareListData: true when the cached table had rows, false when the empty-state
     * image is shown instead.
     */
    boolean flag = true;

    /**
     * Written by EventAsynchTask on its worker thread with the parsed server events just before
     * they are saved; the list is always rebuilt from the database, not from this array.
     */
    EventDataBean[] eventDataBeanArr;

    String[] fullDate;
    /**
     * month holds the zero-based Calendar month of each event. yearName holds its year as a number
     * for the position search, and year holds the same year as text for the adapter.
     */
    int[] month;
    String[] year;
    /**
     * Both start as today's values, but the position search overwrites currentMonth with a list
     * row index.
     */
    int currentYear;
    int currentMonth;

    int[] yearName;
    String[] monthName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.event_yearwise, container, false);

        expListView = (ListView) rootView.findViewById(R.id.neweventcal);

        nodataEvent = (ImageView) rootView.findViewById(R.id.noDataEvent);

        context = getActivity();

        // The online path leaves all list building to the task's onPostExecute, so the list stays
        // empty until the download finishes or fails.
        if (UtilityMethods._f_chk_internet_conn(getActivity())) {
            new EventAsynchTask().execute();
        } else {
            prepareListData();
            if(flag){

                listAdapter_remarks = new CustomListAdapter_eventYearW(context, date,day, eventName,isholiday,month,year,fullDate,monthName);
                expListView.setAdapter(listAdapter_remarks);

                // By now currentMonth is a row index, not a month number; setSelection jumps to
                // that row and smoothScrollToPosition animates to the same row.
                expListView.setSelection(currentMonth);
                expListView.smoothScrollToPosition(currentMonth);
                }



            Toast.makeText(getActivity(), "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
        }

        return rootView;
    }

    private void prepareListData() {
        CheckUserDBhandler checkUserDBhandler = new CheckUserDBhandler(getActivity());
        EventDataBean[] eventDataBean = checkUserDBhandler.fetchFromYearWiseEventTable();
        checkUserDBhandler.close();

        if(eventDataBean.length>0){
            expListView.setVisibility(View.VISIBLE);
            nodataEvent.setVisibility(View.GONE);
        // The arrays are reallocated to the current row count on every call, so a reload never
        // keeps slots from an earlier, longer list.
        date = new String[eventDataBean.length];
        datedigit = new String[eventDataBean.length];
        date2 = new String[eventDataBean.length];
        day = new String[eventDataBean.length];
        isholiday = new String[eventDataBean.length];
        eventName = new String[eventDataBean.length];
        month = new int[eventDataBean.length];
        yearName = new int[eventDataBean.length];
        year = new String[eventDataBean.length];
        fullDate = new String[eventDataBean.length];
            monthName = new String[eventDataBean.length];
        flag = true;
        // Each event's yyyy-MM-dd string is parsed in five separate try blocks. An unparsable
        // string leaves that slot's date, monthName, day and year null and its month and yearName
        // 0, without stopping the other events.
        for (int i = 0; i < eventDataBean.length; i++) {
            EventDataBean eventDataBean1 = new EventDataBean();
            eventDataBean1 = eventDataBean[i];

            fullDate[i] =eventDataBean1.getEventdate();

            datedigit[i] =eventDataBean1.getEventdate();
            date2[i] =eventDataBean1.getEventdate();
            isholiday[i] =eventDataBean1.getIsHoliday();
            eventName[i] = eventDataBean1.getEventname();


            SimpleDateFormat df0 = new SimpleDateFormat("yyyy-MM-dd");

            try {
                Date dateDay = df0.parse(datedigit[i]);

                // applyPattern switches the same formatter from parsing to printing only the day,
                // so an event on the seventh gives 07.
                df0.applyPattern("dd");
                date[i] = df0.format(dateDay);

            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            SimpleDateFormat df4 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date dateMonth = df4.parse(datedigit[i]);

                // MMMM prints the full month name in the device's default locale; EEE below prints
                // the short weekday name the same way.
                df4.applyPattern("MMMM");
                monthName[i] = df4.format(dateMonth);

            } catch (ParseException e1) {
                e1.printStackTrace();
            }



            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            try {
                Date date0 = df.parse(date2[i]);

                df.applyPattern("EEE");
                day[i] = df.format(date0);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");

            try {
                Date dateMonth = df1.parse(date2[i]);

                Calendar cal=Calendar.getInstance();
                cal.setTime(dateMonth);
                // Calendar.MONTH is zero-based (January 0, December 11), and the position search
                // below relies on that range.
                month[i]=cal.get(Calendar.MONTH);
                yearName[i] = cal.get(Calendar.YEAR);

                System.out.println("month===="+month[i]);
                System.out.println("yearName===="+yearName[i]);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date dateMonth = df2.parse(date2[i]);

                df2.applyPattern("yyyy");
                year[i] = df2.format(dateMonth);

            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
            try {
                Calendar calendar = Calendar.getInstance();

                currentMonth = calendar.get(Calendar.MONTH);
                currentYear = calendar.get(Calendar.YEAR);

                System.out.println("currentMonth== "+currentMonth);
                System.out.println("currentYear== "+currentYear);

                // maxYear ends as the latest event year; starting from 0 is enough because real
                // years are positive.
                int maxYear = 0;
                for (int y : yearName) {
                    maxYear = Math.max(maxYear, y);
                }

                // Find the list position of the current month; if it has no events, step to a nearby month and rescan
                for (int k=0; k<month.length; k++){
                    // This is checked on every pass, so it also catches a roll past December into
                    // a year with no events; the last row is then chosen.
                    if(currentYear>maxYear){
                        currentMonth=month.length-1;
                        break;
                    }
                    // A match replaces the month number with the matching row index k, which is
                    // what setSelection needs.
                    if(currentMonth==month[k]&&currentYear==yearName[k]){
                        currentMonth=k;

                        break;
                    }
                    else if (currentMonth>month[k] && currentYear==yearName[k]){
                        // Only when a scan ends with no match does the month change. A month after
                        // an event of the same year steps back one, or December and January roll
                        // to January of the next year. Setting k=-1 restarts at 0 after the loop's
                        // increment.
                        if(k==(month.length-1)){
                            if(currentMonth==11||currentMonth==0){
                                currentMonth=0;
                                currentYear++;
                                k=-1;

                            }else if (currentMonth>0){
                                currentMonth--;
                                k=-1;
                            }
                        }
                    }
                    else if(k==(month.length-1)){
                        if(currentMonth==11){
                            currentMonth=0;
                            currentYear++;
                            k=-1;

                        }else {
                            currentMonth++;
                            k=-1;
                        }
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }else {
            // With no cached rows, flag false tells both callers to skip creating the adapter.
            expListView.setVisibility(View.GONE);
            nodataEvent.setVisibility(View.VISIBLE);
            flag = false;

        }
    }

    /**
     * Returns the day of the month (1 to 31) of the given SQL date in the device's default time
     * zone.
     */
    public static int getDay(java.sql.Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DATE);
    }


    /**
     * Formats the device's current date as dd-MM-yyyy and logs both the raw time and the result.
     */
    public static String getDateFromTime() {
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c.getTime());
        System.out.println("Current Date is " + formattedDate);

        return formattedDate;

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Downloads on a worker thread, saves to the year-wise table, then rebuilds the list on the UI
     * thread; progressDialog stays up for the whole run.
     */
    public class EventAsynchTask extends AsyncTask<Void, Void, String> {

        private ProgressDialog progressDialog;
        private Intent intent;
        private EventDataBean[] eventDataBeansArray;
        private JSONArray eventJsonArray;
        SchoolManagerDBhandler schoolManagerDBhandler;
        CheckUserDBhandler checkUsetDB;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting data ...");

        }

        @Override
        protected String doInBackground(Void... params) {

            // Runs on the worker thread; the returned string reaches onPostExecute unchanged.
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
            // updateEvents returns only "success" or "fail"; a result of "fail" shows the cached
            // events with a message.
            if (result.equals("server error")) {
                Toast.makeText(getActivity(), "Seems, server is busy", Toast.LENGTH_SHORT).show();

            } else if (result.equals("ClientProtocolException Exception")) {
                Toast.makeText(getActivity(), "Seems, internet is too slow.", Toast.LENGTH_SHORT).show();

            } else if (result.equals("UnsupportedEncodingException Exception")) {
                Toast.makeText(getActivity(), "Seems, server is busy", Toast.LENGTH_SHORT).show();

            } else if (result.equals("IOException")) {
                Toast.makeText(getActivity(), "Seems, internet is too slow or not available.", Toast.LENGTH_SHORT).show();

            } else if (result.equals("JSON Exception")) {
                Toast.makeText(getActivity(), "Seems, server is busy", Toast.LENGTH_SHORT).show();

            } else if (result.equals("success") || result.equals("fail")) {
                // Both results reload from the database: after success it holds the new download,
                // after fail it holds whatever the table still has.
                prepareListData();

                if(flag){

                    listAdapter_remarks = new CustomListAdapter_eventYearW(context, date, day, eventName,isholiday,month,year,fullDate,monthName);
                    expListView.setAdapter(listAdapter_remarks);

                    expListView.setSelection(currentMonth);
                    expListView.smoothScrollToPosition(currentMonth);
                    if (result.equals("fail")) {
                        Toast.makeText(getActivity(), "Seems internet is too slow or server is unavailable", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // No rows at all: the same message is shown for either result, since neither
                    // the download nor the cache produced events.
                    Toast.makeText(getActivity(), "Seems internet is too slow or server is unavailable", Toast.LENGTH_SHORT).show();
                }
            }
        }

        public String updateEvents() {


            // The stored student's class and section select which events the server returns.
            schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
            StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();
            String classId = studentInfoBean.getClassid();
            String sectionid = studentInfoBean.getSectionid();


            String SetServerString = "";
            // Create Request to server and get response
            HttpClient Client = new DefaultHttpClient();
            String URL = ServerData.serverUrl + "/mobapps/studenteventdata?classid=" + classId + "&sectionid=" + sectionid + "&alldata=1";
            try {
                HttpGet httpget = new HttpGet(URL);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a string and throws for any status of
                // 300 or above, which lands in the catch and yields fail.
                SetServerString = Client.execute(httpget, responseHandler);

                JSONObject jsonObj = new JSONObject(SetServerString);
                // optJSONArray gives null when the key is missing or is not an array; the length()
                // call on the next line then throws, and the task returns fail before the table is
                // touched.
                eventJsonArray = jsonObj.optJSONArray("studenteventcalender");
                eventDataBeanArr = new EventDataBean[eventJsonArray.length()];
                eventDataBeanArr = UtilityMethods.initializeEvent(eventJsonArray);

                checkUsetDB = new CheckUserDBhandler(getActivity());
                // The table is cleared before the insert so it holds only the latest server set;
                // this runs only after the response parsed.
                checkUsetDB.deleteFromEventInfoYearWise();
                checkUsetDB.addYarWiseEventData(eventDataBeanArr);

                return "success";

            } catch (Exception e) {

                // Every failure, whether from the network, the JSON or the database, collapses to
                // fail.
                e.printStackTrace();
                return "fail";
            }

        }
    }

}
