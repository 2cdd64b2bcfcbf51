/*
 * Fragment listing the teacher's sent messages. When it is created and whenever it resumes, it
 * either downloads the outbox in an AsyncTask, replaces the local outbox table with the result and
 * rebuilds the list from that table, or, when offline, rebuilds directly from the table and shows
 * a toast. The list is always drawn from the database, never straight from the network reply, so
 * the stored rows are the state shared by the fetch task, the list builder and the detail screen,
 * which gets a row's list position. One touch listener recolours the compose area, back button and
 * profile image.
 */
package com.belbevo.tsmteacher;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adapterteacher.CustomCommunicationOutboxListAdapter;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.beanclassesteacher.CommunicationOutboxDataBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommunicationOutbox extends Fragment implements View.OnTouchListener {
	
	CustomCommunicationOutboxListAdapter myCustomCommunicationListAdapter;
    ListView listViewMsg;
	LinearLayout layoutList, composeLinearLayout;
	Button buttonBack;
	
	ImageView buttonCommunicate;

    /**
     * Parallel arrays: index i in each holds one field of outbox row i, in the order the table
     * returned them.
     */
    String dateArr[], empNameArr[], subArr[], creationDateArr[], messageFirstLine[],imagePathArr[],filepath[];
	TextView textViewMsg;
	TSMDBManager schoolManagerDBhandler;
    CommunicationOutboxDataBean[] communicationDataBeansArr;
    CommunicationOutboxDataBean communicationDataBean;
    ImageView  stuImag;
    Intent intent;
    
    View rootView;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tch_communicationoutbox, container, false);
		composeLinearLayout = (LinearLayout) rootView.findViewById(R.id.composeLinearLayout);
		buttonCommunicate = (ImageView) rootView.findViewById(R.id.composeBtn);
        stuImag = (ImageView) rootView.findViewById(R.id.stu_img);
		listViewMsg = (ListView) rootView.findViewById(R.id.listViewMsg);
		layoutList = (LinearLayout) rootView.findViewById(R.id.linearLayoutList);
		textViewMsg = (TextView) rootView.findViewById(R.id.textmsg);
		buttonBack = (Button) rootView.findViewById(R.id.Back);
		Bitmap bitmap = UtilityClass.readFileFromMemory(getActivity());
		stuImag.setImageBitmap(bitmap);
		// Online starts a download whose completion rebuilds the list; offline rebuilds at once
		// from whatever rows were stored before.
		if (UtilityClass._f_chk_internet_conn(getActivity())) {
			fetchMessageOutboxDataAsynchTask asynchTask = new fetchMessageOutboxDataAsynchTask();
			asynchTask.execute();
		} else {
			fetchCommunicationOutboxData();
			Toast.makeText(getActivity(), "Internet/wi-fi not available", 2000).show();
		}
		
		// onTouch returns false, so after the colour change the click listener below still
		// receives the tap.
		composeLinearLayout.setOnTouchListener(this);
		composeLinearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(getActivity(), WriteToTeacher.class);
				startActivity(intent);
			}});
		
		
		listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {

                Bundle bundle = new Bundle();
                // The list position equals the index in the array built from the table, so the
                // detail screen can look up the same row by this "id".
                bundle.putInt("id", position);
                intent = new Intent(getActivity(), CommunicationOutboxDetail.class);
                intent.putExtras(bundle);
                startActivity(intent);
			}
		}
		);
		
		buttonBack.setOnTouchListener(this);
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				getActivity().finish();

			}
		});
		
		stuImag.setOnTouchListener(this);
       	stuImag.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ProfileTeacher.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		return rootView;
	}
	

	
	
	@Override
	public void onResume() {
		super.onResume();
		// Resuming, for example after returning from the compose screen, refreshes the list the
		// same way as creation.
		if (UtilityClass._f_chk_internet_conn(getActivity())) {
			fetchMessageOutboxDataAsynchTask asynchTask = new fetchMessageOutboxDataAsynchTask();
			asynchTask.execute();
		} else {
			fetchCommunicationOutboxData();
			Toast.makeText(getActivity(), "Internet/wi-fi not available", 2000).show();
		}
	}

/**
 * Downloads the outbox for the current teacher and replaces the local table. The list is rebuilt
 * from the database either way.
 */
public class fetchMessageOutboxDataAsynchTask extends AsyncTask<Void, Void, String> {

		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog= ProgressDialog.show(getActivity(),"Please wait","Fetching your conversation.......");
		}
		
		@Override
		protected String doInBackground(Void... arg0) {
			String responce= fetchMsgData();
			return responce;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned, or the screen left) has no activity:
			// its dialog's window is gone, and a new fragment fetches for the new screen.
			if (getActivity() == null)
				return;
			// Both branches dismiss the dialog and rebuild from the table; on failure the table
			// keeps its earlier rows, so the last downloaded outbox is shown along with a toast.
			if(result.equals("success")){
				progressDialog.dismiss();
				
				fetchCommunicationOutboxData();
			}else{
				progressDialog.dismiss();
				Toast.makeText(getActivity(), "Seems internet is too slow or server not available", 3000).show();
				fetchCommunicationOutboxData();
			}
		}
		
		
		
		/**
		 * Runs on the background thread: fetches the outbox JSON for the stored teacher, converts
		 * its "comunicationdata" array into beans and replaces the local outbox table, returning
		 * "success", or "fail" on any exception.
		 */
		public String fetchMsgData() {
			 schoolManagerDBhandler = new TSMDBManager(getActivity());
			 String empId = schoolManagerDBhandler.fetchTeachersInfo().getEmployeeid();
					String SetServerString = "";

					// Create Request to server and get response

					String URL = ServerData.serverUrl + "/mobapps/teacher/outboxservice?teacherid="+empId;
					HttpClient Client = new DefaultHttpClient();
					HttpGet httpget = new HttpGet(URL);
					ResponseHandler<String> responseHandler = new BasicResponseHandler();
					
					try {
						// BasicResponseHandler throws for statuses of 300 and above, so such
						// replies reach the catch and yield "fail".
						SetServerString = Client.execute(httpget, responseHandler);
						
						JSONObject JOBJECT = new JSONObject(SetServerString);
						// optJSONArray returns null when the key is missing or not an array; the
						// length() call below then throws and the method returns "fail" without
						// touching the table.
						JSONArray JSONArraybookData = JOBJECT.optJSONArray("comunicationdata");
						CommunicationOutboxDataBean[] communicationDataBeansArr = new CommunicationOutboxDataBean[JSONArraybookData.length()];
						communicationDataBeansArr = UtilityClass.initializeCommunicationOutboxData(JSONArraybookData);
						schoolManagerDBhandler = new TSMDBManager(getActivity());
						// The old rows are deleted only after the download and parsing have
						// succeeded, then replaced by the new set.
						schoolManagerDBhandler.deleteFromCommunicationOutboxTable();
						schoolManagerDBhandler.addCommunicationOutboxDetail(communicationDataBeansArr);
						return "success";
					} catch (Exception e) {
						e.printStackTrace();
						return "fail";
					}
			 
			}

	}


   /**
    * Reloads every outbox row from the local table into the parallel arrays and sets a fresh
    * adapter; with no rows it shows the message text instead of the list.
    */
   public void fetchCommunicationOutboxData() {
		schoolManagerDBhandler = new TSMDBManager(getActivity());
		communicationDataBeansArr = schoolManagerDBhandler
				.fetchCommunicationOutboxData();
		// For example 3 stored rows give arrays of length 3 and an adapter with 3 items; 0 rows
		// take the else branch.
		if (communicationDataBeansArr.length > 0) {
			listViewMsg.setVisibility(View.VISIBLE);
			textViewMsg.setVisibility(View.GONE);
			empNameArr = new String[communicationDataBeansArr.length];
			subArr = new String[communicationDataBeansArr.length];
			creationDateArr = new String[communicationDataBeansArr.length];
			messageFirstLine = new String[communicationDataBeansArr.length];
			
			imagePathArr = new String[communicationDataBeansArr.length];
			filepath = new String[communicationDataBeansArr.length];

			for (int i = 0; i < communicationDataBeansArr.length; i++) {
				communicationDataBean = new CommunicationOutboxDataBean();
				communicationDataBean = communicationDataBeansArr[i];
				empNameArr[i] = communicationDataBean.getEmpName();
				subArr[i] = communicationDataBean.getSubject();
				messageFirstLine[i] = communicationDataBean.getMessage();
				creationDateArr[i] = communicationDataBean.getCreationDate();
				imagePathArr[i] = communicationDataBean.getImagePath();
				filepath[i] = communicationDataBean.getFilepath();
			}
			myCustomCommunicationListAdapter = new CustomCommunicationOutboxListAdapter(
					getActivity(), empNameArr, subArr, creationDateArr,
					dateArr, messageFirstLine,imagePathArr,filepath);
			listViewMsg.setAdapter(myCustomCommunicationListAdapter);
		} else {
			textViewMsg.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the list's space in the layout while the empty
			// message shows.
			listViewMsg.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the event unconsumed, so clicks are still delivered after the
		// touch colour is applied.
		UtilityClass.setViewTouchedCOlor(event, v, getActivity());
		return false;

	}


}
