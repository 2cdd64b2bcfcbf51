/*
 * Lists the teacher's own leaves, always reading them from the local employee-leave table. With a
 * connection, onCreateView starts fetchMyLeavesDataAsynchTask, which reads the teacher's employee
 * id from the local database and requests that teacher's leaves from the server. It parses the
 * "employee_leaves" JSON array and replaces the table contents, then rebuilds the list from the
 * table whether the download worked or not. Without a connection the table is read straight away
 * and a toast warns the user. Tapping a row opens MyLeavesDetail with the row position as "id".
 * The add image opens ApplyLeave.
 */
package com.belbevo.tsmteacher;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adapterteacher.CustomTchMyLeavesListAdapter;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.TchLeavesBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyLeaves extends Fragment implements View.OnTouchListener {
	ListView listViewMsg;
	TchLeavesBean studentleavesBean;
	TchLeavesBean[] studentLeavesBeansArr;
	TSMDBManager tsmdbManager;
	CustomTchMyLeavesListAdapter myLeavesListAdapter;
	/**
	 * Parallel arrays filled by fetchStudentLeavesData; the same index in each describes one leave
	 * row.
	 */
	String[] dateArr, leaveAprovedByArr, leaveFromDateArr, leaveToDateArr, 
	leaveStatusArr, leaveReasionArr, leaveStatusIdArr, leaveRejectedReasionArr;
	Intent intent;
	ImageView applyleave;
	ImageView nodataleaves;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.tch_myleaves, container, false);
		listViewMsg = (ListView) rootView.findViewById(R.id.listViewMsg);
		nodataleaves = (ImageView) rootView.findViewById(R.id.nodataleaves);
		applyleave = (ImageView) rootView.findViewById(R.id.applyleave ); 
		applyleave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)  { 
				Intent intent = new Intent(getActivity(),  ApplyLeave.class);
				startActivity(intent); 
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			}
		});
		// Offline, the cached rows show at once; online, nothing is listed until the background
		// task finishes and reloads the table.
		if (UtilityMethods._f_chk_internet_conn(getActivity())) {
			new fetchMyLeavesDataAsynchTask().execute();
		} else {
			fetchStudentLeavesData();
			Toast.makeText(getActivity(), "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
		}
 
		listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Bundle bundle3 = new Bundle();
				// MyLeavesDetail indexes its own fresh read of the leave table with this position,
				// so it shows the tapped row only while the table is unchanged and returns rows in
				// the same order.
				bundle3.putInt("id", position);
				intent = new Intent(getActivity(), MyLeavesDetail.class);
				intent.putExtras(bundle3);
				startActivity(intent);
			
			}
		});

		return rootView;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		UtilityMethods.setViewTouchedCOlor(event, v, getActivity());
		// Returning false leaves the touch unconsumed, so the view's normal click handling still
		// runs after the colour change.
		return false;
	}

	// fetch the employee leaves data from the database
	public void fetchStudentLeavesData() {
		tsmdbManager = new TSMDBManager(getActivity());
		// fetching the leaves of this employee
		studentLeavesBeansArr = tsmdbManager.fetchFromEmployeeLeaveInfoTable();
		// check that leave data is already in db
		if (studentLeavesBeansArr.length > 0) {
			listViewMsg.setVisibility(View.VISIBLE);
			nodataleaves.setVisibility(View.GONE);
			leaveAprovedByArr = new String[studentLeavesBeansArr.length];
			leaveFromDateArr = new String[studentLeavesBeansArr.length];
			leaveStatusArr = new String[studentLeavesBeansArr.length];
			leaveToDateArr = new String[studentLeavesBeansArr.length];
			leaveReasionArr = new String[studentLeavesBeansArr.length];
			leaveRejectedReasionArr = new String[studentLeavesBeansArr.length];
			leaveStatusIdArr = new String[studentLeavesBeansArr.length];

			for (int index = 0; index < studentLeavesBeansArr.length; index++) {
				studentleavesBean = new TchLeavesBean();
				studentleavesBean = (TchLeavesBean) studentLeavesBeansArr[index];
				leaveAprovedByArr[index] = studentleavesBean.getApproval_name();
				leaveFromDateArr[index] = studentleavesBean.getFromdate();
				leaveToDateArr[index] = studentleavesBean.getTodate();
				leaveStatusArr[index] = studentleavesBean.getStatus();
				leaveReasionArr[index] = studentleavesBean.getReason();
				leaveStatusIdArr[index] = studentleavesBean.getId();
			}
			// Argument order is approver, from date, status, to date, reason, id, and must match
			// the adapter constructor's parameter order.
			myLeavesListAdapter = new CustomTchMyLeavesListAdapter(getActivity(), leaveAprovedByArr,
					leaveFromDateArr, leaveStatusArr, leaveToDateArr, leaveReasionArr, leaveStatusIdArr);
			listViewMsg.setAdapter(myLeavesListAdapter);
		} else {
			nodataleaves.setVisibility(View.VISIBLE);
			listViewMsg.setVisibility(View.GONE);
		}

	}

	public class fetchMyLeavesDataAsynchTask extends  AsyncTask<Void, Void, String> {

		ProgressDialog progressDialog;

		/**
		 * Runs on the UI thread before doInBackground; the dialog it shows is dismissed in both
		 * branches of onPostExecute.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait",    "Getting your leaves data.......");

		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs off the UI thread and returns "success" only when the whole download-and-store
			// path completes, otherwise "fail".
			String responce = fetchMsgData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned, or the screen left) has no activity:
			// its dialog's window is gone, and a new fragment fetches for the new screen.
			if (getActivity() == null)
				return;

			// Both branches rebuild the list from the table, so after a failure the list shows
			// whatever the table still holds.
			if (result.equals("success")) {
				progressDialog.dismiss();
				fetchStudentLeavesData(); 
			} else {
				progressDialog.dismiss(); 
				Toast.makeText(getActivity(),
						"Seems internet is too slow or server not available",Toast.LENGTH_LONG).show();
				fetchStudentLeavesData();
			}
		}

		public String fetchMsgData() {
			// Stays "fail" unless every step in the try block completes; any network, JSON or
			// database exception is caught and leaves it unchanged.
			String state = "fail";

			tsmdbManager = new TSMDBManager(getActivity());
			TeacherInfoBean teacherInfoBean = tsmdbManager.fetchTeachersInfo();
			
			// The employee id goes into the query string of a POST; for employee id 57 the path
			// ends in "/mobapps/teacher/EmployeeMyLeaves?employeeid=57".
			String URL = ServerData.serverUrl + "/mobapps/teacher/EmployeeMyLeaves?" 
					+ "employeeid=" + teacherInfoBean.getEmployeeid();
			
			HttpClient Client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();

			try {
				HttpResponse httpResponse = Client.execute(httpPost);
				InputStream inputStream = httpResponse.getEntity().getContent();
				Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					inputStream = new GZIPInputStream(inputStream);
				}
				// BasicResponseHandler returns the body as a string and throws for status codes of
				// 300 or more, which the catch below turns into "fail".
				String SetServerString = Client.execute(httpPost, responseHandler);
				JSONObject jsonObjectBook = new JSONObject(SetServerString);

				// reading the json array
				JSONArray JSONArraystudentleaves = jsonObjectBook.optJSONArray("employee_leaves");
				TchLeavesBean[] empLeavesBeansArr = new TchLeavesBean[JSONArraystudentleaves.length()];
 
				empLeavesBeansArr = UtilityClass.initializEmployeeLeavesData(JSONArraystudentleaves);

				tsmdbManager = new TSMDBManager(getActivity());
				// first delete the old data
				tsmdbManager.deleteFromEmployeeLeaveTable(); 
				//then put new data
				tsmdbManager.addEmployeeLeavesInfo(empLeavesBeansArr);
				
				state = "success";
			} catch (Exception e) {
				e.printStackTrace();
			}
			return state;
		}
	}

}
