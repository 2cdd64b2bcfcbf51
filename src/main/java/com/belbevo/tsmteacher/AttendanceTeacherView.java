/*
 * Shows one class section's attendance for a chosen date. On creation the fragment fills the date
 * field with today, and if a connection check passes it starts AttendanceAsynchTask; the submit
 * button starts a fresh task for whatever date the field then holds. The task reads the teacher's
 * class section from the local database and calls the attendance service over HTTP on a background
 * thread. It builds a student list and a per-status count map from the reply. Back on the UI
 * thread it binds the list to the ListView and the counts to the horizontal RecyclerView, or it
 * shows a no-data message or a toast.
 */
package com.belbevo.tsmteacher;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adapterteacher.AttendanceViewAdapter;
import com.belbevo.adapterteacher.RecycleViewAdapter;
import com.belbevo.appglobaldata.MyCalendar;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.StudentAttendanceInfoBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class AttendanceTeacherView  extends Fragment {

	private RecyclerView horizontal_recycler_view;
	ListView listViewAttendanceView;
	TextView noDataTextView;
	Dialog dialog;
	EditText editTextDateField;
	TextView rollNotextView,stuNametextView,stuNametextView1;
	LinearLayout linearlayout_recycler_view;
	TextView totalpresent,totalabsent,totalleave;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.tch_attendance_view, container, false);

		Button btShow = (Button) rootView.findViewById(R.id.dateDialogButton);
		editTextDateField = (EditText) rootView.findViewById(R.id.dateField);
		UtilityMethods.textFontsTitle(editTextDateField,getActivity());

		Button submitViewAttendance=(Button)rootView.findViewById(R.id.submitViewAttendance);
		UtilityMethods.textFontsTitle(submitViewAttendance,getActivity());

		noDataTextView=(TextView) rootView.findViewById(R.id.noDataTextView);
		UtilityMethods.textFontsTitle(noDataTextView,getActivity());

		totalpresent=(TextView)rootView.findViewById(R.id.totalpresent);
		UtilityMethods.textFontsTitle(totalpresent,getActivity());

		totalabsent=(TextView)rootView.findViewById(R.id.totalabsent);
		UtilityMethods.textFontsTitle(totalabsent,getActivity());

		totalleave=(TextView)rootView.findViewById(R.id.totalleave);
		UtilityMethods.textFontsTitle(totalleave,getActivity());

		linearlayout_recycler_view=(LinearLayout)rootView.findViewById(R.id.linearlayout_recycler_view);

		rollNotextView=(TextView) rootView.findViewById(R.id.rollNotextView);
		UtilityMethods.textFontsTitle(rollNotextView,getActivity());

		stuNametextView=(TextView) rootView.findViewById(R.id.stuNametextView);
		UtilityMethods.textFontsTitle(stuNametextView,getActivity());

		stuNametextView1=(TextView) rootView.findViewById(R.id.stuNametextView1);
		UtilityMethods.textFontsTitle(stuNametextView1,getActivity());

		// Green, red and orange set apart the present, absent and leave totals.
		totalpresent.setTextColor(Color.parseColor("#009900"));
		totalabsent.setTextColor(Color.parseColor("#FFFF0000"));
		totalleave.setTextColor(Color.parseColor("#FFE99103"));

		// TYPE_NULL stops the soft keyboard from editing the field, so the date is not typed in by
		// hand.
		editTextDateField.setInputType(InputType.TYPE_NULL);

		listViewAttendanceView=(ListView)rootView.findViewById(R.id.listViewAttendanceData);
		horizontal_recycler_view=(RecyclerView)rootView.findViewById(R.id.horizontal_recycler_view);
		// A horizontal layout puts the per-status counts in one scrolling row.
		LinearLayoutManager horizontalLayoutManagaer
				= new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
		horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);

		// The field starts at today, so the first load just below has a date to query.
		editTextDateField.setText(UtilityClass.extractCurrentDate());

		if(UtilityClass._f_chk_internet_conn(getActivity())) {
			// Slashes become dashes before the date goes into the request URL, e.g. a/b/c is sent
			// as a-b-c.
			String stringdate = editTextDateField.getText().toString().replace("/", "-");
			// Each load uses a new task, because an AsyncTask instance can be executed only once;
			// this also means the list and the count map start empty for every query.
			new AttendanceAsynchTask(stringdate).execute();
		}else{
			listViewAttendanceView.setVisibility(View.GONE);
			noDataTextView.setVisibility(View.VISIBLE);
			noDataTextView.setText("internet not available.");
		}

		submitViewAttendance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(UtilityClass._f_chk_internet_conn(getActivity())) {
					String stringdate = editTextDateField.getText().toString().replace("/", "-");
					new AttendanceAsynchTask(stringdate).execute();
				}else {
					noDataTextView.setVisibility(View.VISIBLE);
					noDataTextView.setText("internet not available.");
				}
			}
		});

		// Show the DatePickerDialog when button is clicked
		btShow.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				// The picker receives the date field itself and the returned object is not kept;
				// the next submit reads whatever text the field holds at that moment.
				MyCalendar myCalendar= new MyCalendar(getActivity(),editTextDateField);
			}
		});


		return rootView;
	}


	/**
	 * Sets the current date in the date field.
	 */
	public void setCurrentDateToField(String date) {
		String currentDate=UtilityClass.extractCurrentDate();
		editTextDateField.setText(currentDate);
	}


	/**
	 * Loads attendance for one date. Its results live in this task's own fields: doInBackground
	 * fills them and onPostExecute reads them, and AsyncTask runs those two in that order.
	 */
	public class AttendanceAsynchTask extends AsyncTask<Void,String,String>{
		ArrayList<StudentAttendanceInfoBean> studentAttendanceInfoBeenList=new ArrayList<StudentAttendanceInfoBean>();
		/**
		 * Maps each statusid string to the number of students that have it.
		 */
		Map<String, Integer> status_count_map=new HashMap<>();
		ProgressDialog progressDialog;
		String date;
		/**
		 * Column header for roll numbers; it keeps "Roll No" unless the response supplies its own
		 * label.
		 */
		String roll_no_val="Roll No";
		public  AttendanceAsynchTask(String date){
			this.date=date;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The modal dialog stays up until onPostExecute dismisses it.
			progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting attendance data.......");
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs off the UI thread and returns "success", "NoData" or "fail", which
			// onPostExecute branches on.
			String responce=fetchAttendanceData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			progressDialog.dismiss();
			// result is never null, because fetchAttendanceData assigns one of its three strings
			// on every path.
			if(result.equals("success")){
				listViewAttendanceView.setVisibility(View.VISIBLE);
				noDataTextView.setVisibility(View.GONE);
				linearlayout_recycler_view.setVisibility(View.VISIBLE);
				AttendanceViewAdapter attendanceViewAdapter=new AttendanceViewAdapter(getActivity(),studentAttendanceInfoBeenList);
				listViewAttendanceView.setAdapter(attendanceViewAdapter);
				// The counts go to the horizontal row; e.g. rows with statusids 1, 1 and 2 arrive
				// here as {1=2, 2=1}.
				RecycleViewAdapter recycleViewAdapterAttendance = new RecycleViewAdapter(getActivity(),status_count_map);
				System.out.println("status_count_map_dialog===="+status_count_map);
				horizontal_recycler_view.setAdapter(recycleViewAdapterAttendance);
				rollNotextView.setText(roll_no_val);

			}else if(result.equals("NoData")){
				listViewAttendanceView.setVisibility(View.GONE);
				noDataTextView.setVisibility(View.VISIBLE);
				noDataTextView.setText("   Attendance is not marked.");
				linearlayout_recycler_view.setVisibility(View.GONE);
			}else if(result.equals("fail")){
				// On failure the views keep whatever the previous load left in them.
				Toast.makeText(getActivity(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}

		public String fetchAttendanceData(){
			// The teacher record in the local database supplies the class section this request is
			// for.
			TSMDBManager tsmdbManager=new TSMDBManager(getActivity());

			TeacherInfoBean teacherInfoBean=tsmdbManager.fetchTeachersInfo();
			String classSectionID=teacherInfoBean.getClassSectionID();
			String result;

			// The query carries the class section, the dashed date and a fixed auto_status of 1.
			final String URL = ServerData.serverUrl+"/mobapps/teacher/attendanceservice?classsectionid=" + classSectionID+"&date="+date+"&auto_status=1";
			final HttpClient httpClient = new DefaultHttpClient();
			final HttpGet httpGet = new HttpGet(URL);
			final ResponseHandler<String> responceHandler = new BasicResponseHandler();

			try {
				// BasicResponseHandler returns the body as a string and throws for any status of
				// 300 or above, which the catch below turns into "fail".
				final String SetServerString = httpClient.execute(httpGet, responceHandler);
				JSONObject jsonObject=new JSONObject(SetServerString);
				// optJSONArray gives null when the key is absent or is not an array; the length()
				// call below then throws, and the catch reports "fail".
				JSONArray jsonArrayAttendance=jsonObject.optJSONArray("studentattendance");

				//to get roll no alphanumaric
				if(jsonObject.optString("student_roll_no").equalsIgnoreCase("")||jsonObject.optString("student_roll_no").equalsIgnoreCase(null)){
					roll_no_val="Roll No";
				}else{
					roll_no_val=jsonObject.optString("student_roll_no");

				}

				// An empty array means nothing was recorded for that date, which is reported as
				// "NoData".
				if(jsonArrayAttendance.length()>0){

					for(int count=0;count<jsonArrayAttendance.length();count++){

						JSONObject jsonObject1=jsonArrayAttendance.optJSONObject(count);
						StudentAttendanceInfoBean studentAttendanceInfoBean=new StudentAttendanceInfoBean();
						studentAttendanceInfoBean.setName(jsonObject1.optString("name"));
						studentAttendanceInfoBean.setRollNumber(jsonObject1.optString("rollno"));
						studentAttendanceInfoBean.setStatusName(jsonObject1.optString("attendancestatus"));
						studentAttendanceInfoBean.setStudentId(jsonObject1.optString("statusid"));
						studentAttendanceInfoBean.setTypeId(jsonObject1.optString("typeid"));

						// Tally per statusid: a new key starts at 1 and a key already seen is
						// incremented.
						Integer status_count=0;
						String statusVal=jsonObject1.optString("statusid");
						if(status_count_map.containsKey(statusVal)){
							status_count=status_count_map.get(statusVal);
							status_count=status_count+1;
							status_count_map.put(statusVal,status_count);}else{
							status_count=status_count+1;
							status_count_map.put(statusVal,status_count);
						}


						studentAttendanceInfoBeenList.add(studentAttendanceInfoBean);
					}
					result="success";
				}else{
					result="NoData";
				}
			}catch (Exception e){
				e.printStackTrace();
				result="fail";
			}

			return result;
		}

	}


}
