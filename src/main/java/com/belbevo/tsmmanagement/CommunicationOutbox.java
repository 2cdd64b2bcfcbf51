/*
 * Lists the teacher's sent messages and keeps a local copy of them in step with the server. When
 * the view is created, and each time the fragment resumes, an online device starts an AsyncTask.
 * It downloads the outbox as JSON, replaces the local outbox table and then redraws the list from
 * that table; offline, the list is drawn straight from the table. Because onResume follows
 * onCreateView, the first display starts two fetches. Redrawing copies each stored record into
 * parallel string arrays for the adapter; tapping a row opens the detail screen with its position,
 * and the compose area opens the write screen.
 */
package com.belbevo.tsmmanagement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adaptersmanagement.CustomCommunicationOutboxListAdapter;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.beanclassesmanagement.CommunicationOutboxDataBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommunicationOutbox extends Fragment implements OnTouchListener{

	View rootView;
	TSMDBManagerManagent schoolManagerDBhandler;
	CommunicationOutboxDataBean[] communicationDataBeansArr;
	CommunicationOutboxDataBean communicationDataBean;

	LinearLayout layoutList,composeLinearLayout;
	TextView textViewMsg; 
	/**
	 * Parallel arrays indexed by list position: entry n of each describes the n-th stored outbox
	 * record.
	 */
	String[] empNameArr,subArr,creationDateArr,messageFirstLine,imagePathArr,dateArr,filepath;
	CustomCommunicationOutboxListAdapter myCustomCommunicationListAdapter;
	ImageView adminImag,buttonCommunicate;

	ListView listViewMsg;
	Button buttonBack;

	Intent intent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.admin_communicationoutbox, container, false);


		composeLinearLayout = (LinearLayout) rootView.findViewById(R.id.composeLinearLayout);
		buttonCommunicate = (ImageView) rootView.findViewById(R.id.composeBtn);
		
		adminImag=(ImageView)rootView.findViewById(R.id.admin_img);
		listViewMsg = (ListView) rootView.findViewById(R.id.listViewMsg);
		layoutList = (LinearLayout) rootView.findViewById(R.id.linearLayoutList);
		textViewMsg = (TextView) rootView.findViewById(R.id.textmsg);
		buttonBack= (Button)rootView.findViewById(R.id.Back);

		ManagementUtilityClass.setTeacherImage(adminImag,getActivity());

		//check the internet connection
		if(ManagementUtilityClass._f_chk_internet_conn(getActivity())){
			//send request to server to get message and store them in databese
			new fetchMessageOutboxDataAsynchTask().execute();
		}else{
			//get the message form the database and show it
			fetchCommunicationOutboxData();
			Toast.makeText(getActivity(), "Internet/wi-fi not available", 2000).show();
		}

		// The touch listener only recolors the view and returns false, so the click listener set
		// next still receives the tap.
		composeLinearLayout.setOnTouchListener(this);
		composeLinearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(getActivity(), CommunicationWriteToTeacherActivity.class);
				startActivity(intent);
			}
		});


		listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// The detail screen receives the row position as "id"; it points to the right
				// record only while the list keeps the order of the cached outbox table.
				bundle.putInt("id", position);
				intent = new Intent(getActivity(),
						CommunicationOutboxDetail.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		 buttonBack.setOnTouchListener(this);
		 buttonBack.setOnClickListener(new OnClickListener() {
		 public void onClick(View v) { 
			 
			 getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			 getActivity().finish(); 
			 } 
		 });
		 

		return rootView;
	}

	//Fetch message from the server or the database and show
	@Override
	public void onResume() {
		super.onResume();

//		check the internet connection
		if(ManagementUtilityClass._f_chk_internet_conn(getActivity())){
//		send request to server to get message and store them in databese
			new fetchMessageOutboxDataAsynchTask().execute();
		}else{
//		get the message form the database and show it
			fetchCommunicationOutboxData();
			Toast.makeText(getActivity(), "Internet/wi-fi not available", 2000).show();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ManagementUtilityClass.setViewTouchedCOlor(event, v,getActivity());
		return false;
	}

	//fetch the message from the database
	public void fetchCommunicationOutboxData() {
		schoolManagerDBhandler = new TSMDBManagerManagent(getActivity());

		communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationOutboxData();
		// With no rows, the empty-state text shows and the list becomes INVISIBLE, which keeps its
		// layout space, rather than GONE.
		if(communicationDataBeansArr.length>0){
			listViewMsg.setVisibility(View.VISIBLE);
			textViewMsg.setVisibility(View.GONE);

			empNameArr = new String[communicationDataBeansArr.length];
			subArr = new String[communicationDataBeansArr.length];
			creationDateArr = new String[communicationDataBeansArr.length];
			messageFirstLine = new String[communicationDataBeansArr.length];
			imagePathArr = new String[communicationDataBeansArr.length];
			filepath = new String[communicationDataBeansArr.length];

			for (int count = 0; count < communicationDataBeansArr.length; count++) {
				communicationDataBean = new CommunicationOutboxDataBean();
				communicationDataBean = communicationDataBeansArr[count];
				
				empNameArr[count] = communicationDataBean.getEmpName(); 
				subArr[count] = communicationDataBean.getSubject();
				// messageFirstLine gets the full text that getMessage returns.
				messageFirstLine[count] = communicationDataBean.getMessage();
				creationDateArr[count] = communicationDataBean.getCreationDate();
				imagePathArr[count] = communicationDataBean.getImagePath();
				filepath[count] = communicationDataBean.getFilepath();
			}

			// A new adapter is built on each refresh from the arrays just filled, so the list
			// matches the table at this moment.
			myCustomCommunicationListAdapter = new CustomCommunicationOutboxListAdapter(getActivity(), empNameArr,
					subArr, creationDateArr, dateArr, messageFirstLine,imagePathArr,filepath);

			listViewMsg.setAdapter(myCustomCommunicationListAdapter);
		}else{

			textViewMsg.setVisibility(View.VISIBLE);
			listViewMsg.setVisibility(View.INVISIBLE);
		}

	}

 
	/**
	 * Shows a progress dialog on the UI thread and runs the HTTP GET and table rewrite in the
	 * background. It then redraws from the table whichever way the fetch ended.
	 */
	public class fetchMessageOutboxDataAsynchTask extends
	AsyncTask<Void, Void, String> {

		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(),
					"Please wait", "Fetching your conversation.......");
		}

		@Override
		protected String doInBackground(Void... params) {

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
			// On failure the list is redrawn from the old cache.
			if (result.equals("success")) {
				progressDialog.dismiss();

				// for fetching comm data
				fetchCommunicationOutboxData();
			} else {
				progressDialog.dismiss();
				Toast.makeText(getActivity(), "Seems internet is too slow or server not available" ,  3000).show() ;
				fetchCommunicationOutboxData();
			}
		}

		public String fetchMsgData() {
			String SetServerString = "";
			String empId = "";

			schoolManagerDBhandler = new TSMDBManagerManagent(getActivity());
			empId = schoolManagerDBhandler.fetchAdminInfo().getEmployeeid();

			// The employee id is appended to the query as is; an id of 17 gives
			// .../outboxservice?teacherid=17.
			String URL = ServerData.serverUrl+ "/mobapps/teacher/outboxservice?teacherid=" + empId;   //empId = teacherId here
			HttpClient Client = new DefaultHttpClient();

			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();

			try {

				// BasicResponseHandler throws for any status of 300 or above, so such answers
				// reach the catch and return "fail" before the table is touched.
				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject json = new JSONObject(SetServerString);
				// optJSONArray yields null when the key is missing or not an array; the length
				// call then throws and the method returns "fail".
				JSONArray JSONArraybookData = json.optJSONArray("comunicationdata");
				CommunicationOutboxDataBean[] communicationOutboxDataBeansArr =  new CommunicationOutboxDataBean[JSONArraybookData.length()];
				communicationOutboxDataBeansArr = ManagementUtilityClass.initializeCommunicationOutboxData(JSONArraybookData);

				schoolManagerDBhandler = new TSMDBManagerManagent(getActivity());
				// Rows are replaced wholesale, not merged, and the delete runs only after the
				// download and parsing above have succeeded.
				schoolManagerDBhandler.deleteFromCommunicationOutboxTable();

				schoolManagerDBhandler.addCommunicationOutboxDetail(	communicationOutboxDataBeansArr);

				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				// Every failure ends as "fail"; onPostExecute then shows a toast and redraws from
				// whatever the table holds.
				return "fail";
			}
		}
	}
}
