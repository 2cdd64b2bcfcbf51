/*
 * Loads a class's student list for a chosen date, lets the teacher mark each student, shows a
 * count of each status for confirmation, and then posts the attendance to the server. onCreateView
 * builds the screen and starts a fetch for today's date through createDynaicAttendanceData, which
 * runs AttendanceAsynchTask off the main thread. That task fills studentAttendanceInfoBeenList and
 * two status maps, then hands them to AttendanceCreateAdapter along with the
 * attendanceCreateInterface callback. Submitting calls createAlertMessage, which first runs
 * prepareJSONData to read each student's status from the default SharedPreferences, count the
 * statuses and build jsonArrayAttendanceData. Confirming starts SaveAttendanceAsynchTask, which
 * sends that array together with the date and is_sms_send. Because the save reads fields filled by
 * earlier steps, a fetch must have succeeded and prepareJSONData must have run before it.
 */
package com.belbevo.tsmteacher;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adapterteacher.AttendanceCreateAdapter;
import com.belbevo.adapterteacher.RecycleViewAdapter;
import com.belbevo.adapterteacher.RecycleViewAdapterAttendanceAlert;
import com.belbevo.appglobaldata.MyCalendar;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.AttendanceStatusBean;
import com.belbevo.beanclassesteacher.StudentAttendanceInfoBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment behind the attendance-marking screen; its fields are the shared state passed between
 * the fetch task, the confirmation dialog and the save task.
 */
public class AttendanceTeacherCreate extends Fragment{
    EditText dateField;
    TextView noDataTextView;
    Button subMitBtn;
    ListView listViewAttendanceView;
    /**
     * One stored status id per student, in the same order as studentAttendanceInfoBeenList; filled
     * by prepareJSONData.
     */
    String[] statusResult;
    /**
     * Built on the main thread by prepareJSONData and read later on the worker thread by
     * saveAttendance.
     */
    JSONArray jsonArrayAttendanceData;
    TextView stuNametextView,stuNametextView1,rollNotextView;
    /**
     * Replaced on each fetch; its order fixes the indexes used by statusResult and by the integer
     * keys of the fetch task's myMap.
     */
    ArrayList<StudentAttendanceInfoBean> studentAttendanceInfoBeenList;
    private RecyclerView horizontal_recycler_view;
    private RecyclerView horizontal_recycler_view_aler_dialog;
    TextView totalabsent,totalleave,totalpresent;
    RecycleViewAdapter recycleViewAdapter;
    RecycleViewAdapterAttendanceAlert recycleViewAdapterAttendanceAlert;
    LinearLayout linearlayout_recycler_view;
    CheckBox absentsms;
    /**
     * Kept as the text "1" or "0" because it goes into the save payload unchanged; it starts at
     * "1" to match the checkbox being checked in onCreateView.
     */
    String is_sms_send="1";
    /**
     * Maps a status id to the number of students holding it; rebuilt by prepareJSONData for the
     * confirmation dialog.
     */
    Map<String, Integer> status_count_map_dialog;
    /**
     * Reset to zero and counted up again on every prepareJSONData call, so it equals the list size
     * when the dialog opens.
     */
    int totalstudent=0;
    /**
     * Callback given to the list adapter so that a status change in a row can refresh the count
     * strip above the list.
     */
    AttendanceCreateInterface attendanceCreateInterface = new AttendanceCreateInterface() {
        @Override
        public void updateTextView(Map<String, Integer> status_textview_map) {

            // A new adapter is built and attached on each update instead of changing the existing
            // one's data.
            recycleViewAdapter=new RecycleViewAdapter(getActivity(),status_textview_map);
            horizontal_recycler_view.setAdapter(recycleViewAdapter);
        }
        @Override
        public void updateTextViewRefrash(Map<String, Integer> status_textview_map) {

            // The refresh variant stores a new adapter in recycleViewAdapter and notifies it
            // without calling setAdapter on the recycler view.
            recycleViewAdapter=new RecycleViewAdapter(getActivity(),status_textview_map);
            recycleViewAdapter.notifyDataSetChanged();

        }
    };

    /**
     * Inflates and styles the screen, wires the buttons, and starts the first fetch right away for
     * the date shown in dateField.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.tch_attendance_create,container, false);

        subMitBtn=(Button)rootView.findViewById(R.id.submitBtn);
        UtilityMethods.textFontsTitle(subMitBtn,getActivity());
        noDataTextView=(TextView)rootView.findViewById(R.id.noDataTextView);
        UtilityMethods.textFontsTitle(noDataTextView,getActivity());

        totalpresent=(TextView)rootView.findViewById(R.id.totalpresent);
        UtilityMethods.textFontsTitle(totalpresent,getActivity());

        totalabsent=(TextView)rootView.findViewById(R.id.totalabsent);
        UtilityMethods.textFontsTitle(totalabsent,getActivity());

        totalleave=(TextView)rootView.findViewById(R.id.totalleave);
        UtilityMethods.textFontsTitle(totalleave,getActivity());

        // Fixed colours for the present, absent and leave labels, which sit next to the count
        // strip.
        totalpresent.setTextColor(Color.parseColor("#009900"));
        totalabsent.setTextColor(Color.RED);
        totalleave.setTextColor(Color.parseColor("#FFE99103"));

        horizontal_recycler_view = (RecyclerView) rootView.findViewById(R.id.horizontal_recycler_view);
        // The status count strip scrolls sideways.
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);

        linearlayout_recycler_view=(LinearLayout) rootView.findViewById(R.id.linearlayout_recycler_view);

        rollNotextView=(TextView)rootView.findViewById(R.id.rollNotextView);
        UtilityMethods.textFontsTitle(rollNotextView,getActivity());
        stuNametextView=(TextView)rootView.findViewById(R.id.stuNametextView);
        UtilityMethods.textFontsTitle(stuNametextView,getActivity());
        stuNametextView1=(TextView)rootView.findViewById(R.id.stuNametextView1);
        UtilityMethods.textFontsTitle(stuNametextView1,getActivity());

        Button dateDialogButton=(Button)rootView.findViewById(R.id.dateDialogButton);
        UtilityMethods.textFontsTitle(dateDialogButton,getActivity());
        Button submitViewAttendance=(Button)rootView.findViewById(R.id.submitViewAttendance);
        UtilityMethods.textFontsTitle(submitViewAttendance,getActivity());

        absentsms=(CheckBox)rootView.findViewById(R.id.absentsms);
        // Checked by default so that the checkbox agrees with is_sms_send's starting value of "1".
        absentsms.setChecked(true);
        UtilityMethods.textFonts(absentsms,getActivity());

        dateField = (EditText) rootView.findViewById(R.id.dateField);
        UtilityMethods.textFontsTitle(dateField,getActivity());
        dateField.setText(UtilityClass.extractCurrentDate());

        listViewAttendanceView = (ListView) rootView.findViewById(R.id.listViewAttendanceData);

        // Every slash becomes a dash before the date is placed in the request URL; the save task
        // applies the same conversion to its own copy.
        String stringdate = dateField.getText().toString();
        stringdate = stringdate.replace("/", "-");

        // The first load happens as the view is created, before the user touches anything.
        createDynaicAttendanceData(stringdate,noDataTextView);

        dateDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar is given dateField; this fragment reads dateField only when a
                // button is pressed, so choosing a date does not reload anything by itself.
                MyCalendar myCalendar=new MyCalendar(getActivity(),dateField);
            }
        });

        System.out.println("is_sms_send By default=="+is_sms_send);

        // The flag is read only when the save task runs, so the checkbox state at the moment of
        // saving is what gets sent.
        absentsms.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
            {
                if(!isChecked)
                {
                    is_sms_send="0";
                    System.out.println("is_sms_send=="+is_sms_send);
                }
                else{
                    is_sms_send="1";
                    System.out.println("is_sms_send=="+is_sms_send);
                }
            }
        }
        );

        // Reloads the list for whatever date is now in dateField.
        submitViewAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("submitViewAttendance");
                String stringdate = dateField.getText().toString();
                stringdate = stringdate.replace("/", "-");
                createDynaicAttendanceData(stringdate,noDataTextView);
            }
        });

        subMitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("subMitBtn==");
                // The unconverted date text is used only in the dialog's message; saveAttendance
                // reads dateField again and converts it itself.
                String stringdate = dateField.getText().toString();
                createAlertMessage(stringdate);
            }
        });
        return rootView;
    }

    /**
     * Builds and shows the confirmation dialog. prepareJSONData runs first so that the totals
     * shown and the JSON later sent both reflect the statuses stored at this moment.
     */
    public void createAlertMessage(String date){
        prepareJSONData();
        View deleteDialogView = LayoutInflater.from(getActivity())
                .inflate(R.layout.custom_dialog_attendance, null);

        // The dialog is created through Builder.create() and given a custom view, so its yes and
        // no buttons are plain TextViews with their own listeners.
        final AlertDialog deleteDialog = new AlertDialog.Builder(getActivity(),AlertDialog.THEME_HOLO_LIGHT).create();
        deleteDialog.setView(deleteDialogView);

        TextView header = (TextView) deleteDialogView.findViewById(R.id.header);
        TextView header1 = (TextView) deleteDialogView.findViewById(R.id.header1);
        TextView allstudent = (TextView) deleteDialogView.findViewById(R.id.allstudent);
        TextView btn_no = (TextView) deleteDialogView.findViewById(R.id.btn_no);
        TextView btn_yes = (TextView) deleteDialogView.findViewById(R.id.btn_yes);

        horizontal_recycler_view_aler_dialog = (RecyclerView) deleteDialogView.findViewById(R.id.horizontal_recycler_view_alert_dialog);
        // Although the field is named horizontal, the dialog's status list is laid out vertically.
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        horizontal_recycler_view_aler_dialog.setLayoutManager(horizontalLayoutManagaer);

        allstudent.setTextColor(Color.BLUE);


        UtilityMethods.textFontsHeader(header,getActivity());
        UtilityMethods.textFonts(header1,getActivity());
        UtilityMethods.textFonts(allstudent,getActivity());
        UtilityMethods.textFonts(btn_no,getActivity());
        UtilityMethods.textFonts(btn_yes, getActivity());

        // totalstudent was just recalculated by prepareJSONData.
        allstudent.setText("Total Student "+totalstudent);
        header.setText("Confirmation Alert !");

        // The dialog lists one row per entry of status_count_map_dialog, including any entry under
        // the empty key for unmarked students.
        recycleViewAdapterAttendanceAlert=new RecycleViewAdapterAttendanceAlert(getActivity(),status_count_map_dialog);
        System.out.println("status_count_map_dialog===="+status_count_map_dialog);
        horizontal_recycler_view_aler_dialog.setAdapter(recycleViewAdapterAttendanceAlert);

        header1.setText("Do you want to update attendance for "+date+" ?");
        btn_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is closed before the save starts. The save sends
                // jsonArrayAttendanceData as built when the dialog opened, together with dateField
                // and is_sms_send as they are when the task runs.
                deleteDialog.dismiss();
                SaveAttendanceAsynchTask saveAttendanceAsynchTaskObj = new SaveAttendanceAsynchTask();
                saveAttendanceAsynchTaskObj.execute();
            }
        });

        deleteDialog.show();
    }

    /**
     * Collects each student's stored status into statusResult, counts how many students hold each
     * status, and converts the list into the JSON array to be sent. It needs
     * studentAttendanceInfoBeenList to be non-null, which only a fetch provides.
     */
    public void prepareJSONData(){
        SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(getActivity());
        totalstudent=0;
        status_count_map_dialog = new HashMap<>();
        // Sized from the current list so that indexes match one to one.
        statusResult=new String[studentAttendanceInfoBeenList.size()];
        // Each student's chosen status is stored in the preferences under the student id
        for(int i=0;i<studentAttendanceInfoBeenList.size();i++){
            // A student with no stored value gets the empty string, and that student is counted
            // and sent with an empty status id.
            String statusVal=sharedPreferences.getString(studentAttendanceInfoBeenList.get(i).getStudentId(), "");
            System.out.println("statusVal ="+statusVal);
            statusResult[i]=statusVal;

            totalstudent++;
            // The counting works like this: statuses "1", "1" and "" give {"1"=2, ""=1}. The first
            // sighting of a key puts 1, and each later sighting adds one.
            Integer counter = 0;
            if (status_count_map_dialog.containsKey(statusVal)) {
                counter = status_count_map_dialog.get(statusVal);
                counter++;
                status_count_map_dialog.put(statusVal, counter);
            } else {
                counter++;
                status_count_map_dialog.put(statusVal, counter);
            }
        }

        // The array is rebuilt from scratch. Each element holds studentid, name and statusid in
        // list order.
        jsonArrayAttendanceData=new JSONArray();
        JSONObject jsonObjectAttendanceData;

        try{
            for(int count=0;count<studentAttendanceInfoBeenList.size();count++){
                jsonObjectAttendanceData=new JSONObject();
                jsonObjectAttendanceData.put("studentid",studentAttendanceInfoBeenList.get(count).getStudentId());
                jsonObjectAttendanceData.put("name", studentAttendanceInfoBeenList.get(count).getName());
                jsonObjectAttendanceData.put("statusid", statusResult[count]);
                System.out.println("statusResult== "+statusResult[count]);
                jsonArrayAttendanceData.put(jsonObjectAttendanceData);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts a fetch when the device reports a connection. Otherwise it hides the list, the submit
     * button and the SMS checkbox, and shows a message in the given text view.
     */
    public void createDynaicAttendanceData(String date,TextView textView) {
        boolean IntenetAvailable=UtilityClass._f_chk_internet_conn(getActivity());
        if(IntenetAvailable){
            // A fresh task is built each time, because an AsyncTask instance can be executed only
            // once.
            AttendanceAsynchTask  AttendanceAsynchTaskObj = new AttendanceAsynchTask(date);
            AttendanceAsynchTaskObj.execute();
        }else {
            listViewAttendanceView.setVisibility(View.GONE);
            subMitBtn.setVisibility(View.GONE);
            absentsms.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText("internet not available.");
        }
    }
    /**
     * Implemented by the anonymous attendanceCreateInterface field and called by the list adapter.
     */
    public interface AttendanceCreateInterface {
        void updateTextView(Map<String, Integer> status_count_map);
        void updateTextViewRefrash(Map<String, Integer> status_count_map);
    }
    /**
     * Posts the prepared attendance and, when the server accepts it, moves on to the attendance
     * main screen.
     */
    public class SaveAttendanceAsynchTask extends AsyncTask<Void,Void,String>{
        ProgressDialog progressDialog;
        TSMDBManager tsmdbManager;
        Intent intent;
        /**
         * Set on the worker thread by saveAttendance and shown by onPostExecute when the save is
         * not accepted.
         */
        String message;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog stays up until onPostExecute dismisses it on either branch.
            progressDialog = ProgressDialog.show(getActivity(), "Please wait",  "Saving Attendance.......");
        }

        @Override
        protected String doInBackground(Void... voids) {
            String result=saveAttendance();
            return result;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A fragment detached meanwhile (the phone turned) has no activity to answer on.
            if (getActivity() == null)
                return;
            System.out.println("result== "+result);
            // Only a valid value of "yes", in any case, counts as success. optString gives "" for
            // a missing key, so the result is a string on every path.
            if(result.equalsIgnoreCase("Yes")){
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Attendance saved.", Toast.LENGTH_LONG).show();
                try{
                    // A new Attendance_main is started and the host activity is finished; any
                    // exception from this step is ignored after the toast has already shown.
                    intent=new Intent(getActivity(),Attendance_main.class);
                    startActivity(intent);
                    getActivity().finish();
                }catch (Exception ee){}

            }else{
                progressDialog.dismiss();
                // Shows the server's message, or "Server Error" when the request or parsing threw.
                Toast.makeText(getActivity(),message, Toast.LENGTH_LONG).show();
            }
        }
        /**
         * Reads teacher, academic year and section ids from the local database, wraps them with
         * the prepared array and options in one JSON object, and posts it. It returns the server's
         * valid field.
         */
        public String saveAttendance() {

            tsmdbManager = new TSMDBManager(getActivity());

            TeacherInfoBean teacherInfoBean = new TeacherInfoBean();
            teacherInfoBean = tsmdbManager.fetchTeachersInfo();
            String teacherId = teacherInfoBean.getEmployeeid();
            String acedmicYearId = teacherInfoBean.getCurrentacademicyearid();
            String sectionID = teacherInfoBean.getClassSectionID();
            String stringdate = dateField.getText().toString();

            // Same slash-to-dash conversion as the fetch path, so both requests use one date
            // format.
            stringdate = stringdate.replace("/", "-");

            String responce="";



            String URL = ServerData.serverUrl+ "/mobapps/teacher/createdailyattendance";

            HttpClient Client = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(URL);
            String valid;
            try {

                // The payload joins the per-student array with the context fields; is_sms_send
                // carries the checkbox choice.
                JSONObject jsonObjectData=new JSONObject();
                jsonObjectData.put("attendancearray", jsonArrayAttendanceData);
                jsonObjectData.put("teacherid", teacherId);
                jsonObjectData.put("academicyearid", acedmicYearId);
                jsonObjectData.put("sectionid", sectionID);
                jsonObjectData.put("date", stringdate);
                jsonObjectData.put("is_sms_send", is_sms_send);
                jsonObjectData.put("is_response_json", "1");

                jsonObjectData.put("is_response_json", "1");

                StringEntity stringEntity=new StringEntity(jsonArrayAttendanceData.toString());
                List<NameValuePair> urlEncodedFormEntity = new ArrayList<NameValuePair>();
                // The whole JSON object travels as the text value of a single URL-encoded form
                // field named attendancedata, sent next to auto_status=1.
                urlEncodedFormEntity.add(new BasicNameValuePair("attendancedata",jsonObjectData.toString()));

                urlEncodedFormEntity.add(new BasicNameValuePair("auto_status", "1"));

                httpPost.setEntity(new UrlEncodedFormEntity(urlEncodedFormEntity));
                stringEntity.setContentType(new BasicHeader("Content-Type","application/json"));
                HttpResponse httpResponse = Client.execute(httpPost);

                InputStream inputStream = httpResponse.getEntity().getContent();
                Header contentEncodingHeader = httpResponse.getFirstHeader("Content-Encoding");

                // The response body is unzipped only when the server marks it as gzip-encoded.
                if (contentEncodingHeader != null
                        && contentEncodingHeader.getValue().equalsIgnoreCase(
                        "gzip")) {
                    inputStream = new GZIPInputStream(inputStream);
                }

                String resultString = convertStreamToString(inputStream);
                System.out.println(responce);

                // The body must parse as a JSON object; any network or parse exception is turned
                // into "No" with the message "Server Error".
                JSONObject jsonObj=new JSONObject(resultString);
                valid = jsonObj.optString("valid");
                message= jsonObj.optString("message");
            }
            catch(final Exception e) {
                e.printStackTrace();
                valid="No";
                message="Server Error";
            }
            return valid;
        }

        /**
         * Joins the response lines without newline characters, which does not change the meaning
         * of JSON. A read error returns whatever text was read before it.
         */
        private String convertStreamToString(InputStream is) {
            StringBuilder total = new StringBuilder();
            String line;
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            try {
                while ((line = rd.readLine()) != null) {
                    total.append(line);
                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Stream Exception", Toast.LENGTH_SHORT).show();
            }
            return total.toString();
        }

    }
    /**
     * Fetches the student list for one date and section, and records each student's current status
     * for the list adapter.
     */
    public class AttendanceAsynchTask extends AsyncTask<Void,String,String>{

        ProgressDialog progressDialog;
        String date;
        /**
         * Header text for the roll-number column; the server's student_roll_no value replaces it
         * when that value is non-empty.
         */
        String roll_no_val = "Roll No";
        /**
         * myMap maps a list index to a status id, and myMapStatustype maps a student id to a type
         * id. Both are filled only for students whose status id matches an entry in the local
         * status table.
         */
        Map<Integer,String> myMap = new HashMap<>();
        Map<String,String> myMapStatustype = new HashMap<>();
        /**
         * The date is expected to be already converted to dashes, because it is concatenated into
         * the query string.
         */
        public AttendanceAsynchTask(String date){
            this.date=date;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "Please wait",  "Getting student list.......");
        }

        @Override
        protected String doInBackground(Void... voids) {

            String responce=fetchAttendanceData();
            return responce;
        }
        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            // A fragment detached meanwhile (the phone turned) has no activity to answer on.
            if (getActivity() == null)
                return;

            progressDialog.dismiss();
            // fetchAttendanceData returns exactly one of "success", "NoData" or "fail".
            if (result.equals("success")) {
                try {
                    listViewAttendanceView.setVisibility(View.VISIBLE);
                    subMitBtn.setVisibility(View.VISIBLE);
                    absentsms.setVisibility(View.VISIBLE);
                    noDataTextView.setVisibility(View.GONE);
                    linearlayout_recycler_view.setVisibility(View.VISIBLE);

                    Resources res =getResources();

                    // The adapter receives the list, the callback and both status maps, so rows
                    // can show existing statuses and report changes back through the callback.
                    AttendanceCreateAdapter attendanceAdapter = new AttendanceCreateAdapter(getActivity(), studentAttendanceInfoBeenList,listViewAttendanceView,res,attendanceCreateInterface,myMap,myMapStatustype);
                    listViewAttendanceView.setAdapter(attendanceAdapter);
                    rollNotextView.setText(roll_no_val);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An empty studentattendance array leads here and hides the marking controls.
            if (result.equals("NoData")) {
                listViewAttendanceView.setVisibility(View.GONE);
                noDataTextView.setVisibility(View.VISIBLE);
                noDataTextView.setText("You are not the class teacher of any class. Only a class teacher can update attendance for his/her class.");
                subMitBtn.setVisibility(View.GONE);
                absentsms.setVisibility(View.GONE);
                linearlayout_recycler_view.setVisibility(View.GONE);
            }else if( result.equals("fail")){
                // On failure only a toast is shown; the views keep whatever state they had before.
                Toast.makeText(getActivity(),"Seems internet is too slow or server not available",Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Looks up the class section and the status table in the local database, GETs the
         * attendance list, and turns each entry into a bean. It returns a result code rather than
         * throwing for network or parse problems.
         */
        public String fetchAttendanceData() {

            String status;
            TSMDBManager tsmdbManager = new TSMDBManager(getActivity());

            try {
                String classsectionid = tsmdbManager.fetchTeachersInfo().getClassSectionID();

                ArrayList<AttendanceStatusBean> attStatusBeanList=tsmdbManager.fetchFromAttandanceStatus();


                // The query parameters are joined into the URL by plain string concatenation.
                String URL = ServerData.serverUrl + "/mobapps/teacher/mobattendanceservice"+"?classsectionid="+classsectionid+"&date="+date+"&auto_status=1";

                HttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(URL);
                // BasicResponseHandler returns the body as a string and throws for status codes of
                // 300 or above, which the catch below turns into "fail".
                ResponseHandler<String> responceHandler = new BasicResponseHandler();
                try {

                    String listStudentAttendance = httpClient.execute(httpGet, responceHandler);
                    JSONObject rootJSONObject=new JSONObject(listStudentAttendance);
                    // optJSONArray gives null when the key is absent; the length check then
                    // throws, and the catch turns that into "fail".
                    JSONArray jsonArrayAttendance = rootJSONObject.optJSONArray("studentattendance");
                    // The old list is replaced before parsing starts, so a failure partway through
                    // leaves a partly filled list.
                    studentAttendanceInfoBeenList =new ArrayList<>();
                    System.out.println("jsonArrayAttendance=="+jsonArrayAttendance);
                    StudentAttendanceInfoBean studentAttendanceInfoBean;


                    // Falls back to the default "Roll No" label when the server sends no
                    // roll-number label.
                    if(!(rootJSONObject.optString("student_roll_no").equalsIgnoreCase(""))&&!(rootJSONObject.optString("student_roll_no").equalsIgnoreCase(null))){
                        roll_no_val=rootJSONObject.optString("student_roll_no");
                    }else {
                        roll_no_val="Roll No";
                    }

                    if (jsonArrayAttendance.length() > 0) {
                        for (int count = 0; count < jsonArrayAttendance.length(); count++) {
                            studentAttendanceInfoBean = new StudentAttendanceInfoBean();

                            JSONObject jsonObject = jsonArrayAttendance.optJSONObject(count);
                            studentAttendanceInfoBean.setName(jsonObject.optString("name"));
                            studentAttendanceInfoBean.setStudentId(jsonObject.optString("studentid"));
                            studentAttendanceInfoBean.setRollNumber(jsonObject.optString("rollno"));
                            studentAttendanceInfoBean.setStatusName(jsonObject.optString("attendancestatus"));
                            studentAttendanceInfoBean.setAttStatusId(jsonObject.optString("statusid"));


                            studentAttendanceInfoBean.setTypeId(jsonObject.optString("typeid"));
                            String att_status_id=jsonObject.optString("statusid");

                            String type_id=jsonObject.optString("typeid");
                            String student_id=jsonObject.optString("studentid");

                            System.out.println("att_status_id=="+att_status_id);
                            System.out.println("type_id=="+type_id);
                            System.out.println("student_id=="+student_id);

                            // Keep only statuses that are known in the local status table
                            for (Integer j=0;j<attStatusBeanList.size();j++){
                                if(att_status_id.equalsIgnoreCase(attStatusBeanList.get(j).getId())){
                                    myMap.put(count,att_status_id);
                                    myMapStatustype.put(student_id,type_id);
                                }

                            }
                            // Every student is added to the list, whether or not the status
                            // matched.
                            studentAttendanceInfoBeenList.add(studentAttendanceInfoBean);
                        }
                        System.out.println("myMap==="+myMap);
                        status = "success";
                    } else {
                        status = "NoData";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    status = "fail";
                }
            } finally {
                // The database is closed on every path. Exceptions from the two local reads above
                // the inner try are not caught in this method and pass out of it.
                tsmdbManager.close();
            }
            return status;
        }

    }


}
