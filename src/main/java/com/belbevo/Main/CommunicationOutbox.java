/*
 * Lists the student's sent messages in a fragment. On create and on each resume, with a connection
 * it runs an AsyncTask that GETs the outbox JSON for the stored student id, replaces the local
 * outbox table with the parsed rows, and then redraws from the database. Without a connection it
 * redraws from the database straight away and shows a toast. The list is always drawn from the
 * local table, never from the response directly. Tapping a row opens CommunicationOutboxDetail
 * with the row position as the "id" extra.
 */
package com.belbevo.Main;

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
import android.widget.Toast;

import com.belbevo.adapters.CustomCommunicationOutboxListAdapter;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.CommunicationOutboxDataBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the touch listener for the compose area, back button and profile image, so a single
 * handler colors each touched view.
 */
public class CommunicationOutbox extends Fragment implements View.OnTouchListener {

	ListView listViewMsg;
	LinearLayout composeLinearLayout,layoutList;
	CommunicationOutboxDataBean communicationDataBeansArr[];
	CommunicationOutboxDataBean communicationDataBean;
	Button buttonBack;
	ImageView stuImag, buttonCommunicate,nodataoutbox;
	Intent intent;
	SchoolManagerDBhandler schoolManagerDBhandler;
	CustomCommunicationOutboxListAdapter myCustomCommunicationListAdapter;
	/**
	 * Parallel arrays rebuilt in fetchCommunicationOutboxData; index i in each belongs to the same
	 * stored row.
	 */
	String empNameArr[], subArr[], dateArr[], imagePathArr[], creationDateArr[], messageFirstLine[], filepath[];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.communicationoutbox, container, false);
		super.onCreate(savedInstanceState);

		composeLinearLayout = (LinearLayout) rootView.findViewById(R.id.composeLinearLayout);
		buttonCommunicate = (ImageView) rootView.findViewById(R.id.composeBtn);
		stuImag = (ImageView) rootView.findViewById(R.id.stu_img);
		listViewMsg = (ListView) rootView.findViewById(R.id.listViewMsg);
		layoutList = (LinearLayout) rootView.findViewById(R.id.linearLayoutList);
		nodataoutbox = (ImageView)rootView.findViewById(R.id.nodataoutbox);
		buttonBack = (Button) rootView.findViewById(R.id.Back);

		// The profile bitmap is read from the app's own storage by UtilityMethods.
		Bitmap bitmap = UtilityMethods.readFileFromMemory(getActivity());
		stuImag.setImageBitmap(bitmap);


		// onResume repeats this same refresh each time the fragment comes back into view.
		if (UtilityMethods._f_chk_internet_conn(getActivity())) {
			new fetchMessageOutboxDataAsynchTask().execute();
		} else {

			fetchCommunicationOutboxData();

			Toast.makeText(getActivity(), "Internet/wi-fi not available", 2000).show();

		}

		// onTouch returns false, so the click listener below still fires after the color change.
		composeLinearLayout.setOnTouchListener(this);
		composeLinearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				intent = new Intent(getActivity(),CommunicationWriteToTeacher.class);
				startActivity(intent);
			}
		});


		listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				Bundle bundle = new Bundle();
				// The row position becomes the detail screen's "id" extra.
				bundle.putInt("id", position);
				intent = new Intent(getActivity(),CommunicationOutboxDetail.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		buttonBack.setOnTouchListener(this);
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Closes the host activity, not just this fragment.
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				getActivity().finish();

			}
		});

		stuImag.setOnTouchListener(this);
		stuImag.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(getActivity(),MyProfile.class);
				startActivity(intent);
				
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

			}
		});

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (UtilityMethods._f_chk_internet_conn(getActivity())) {
			new fetchMessageOutboxDataAsynchTask().execute();
		} else {

			fetchCommunicationOutboxData();

			Toast.makeText(getActivity(), "Internet/wi-fi not available", 2000).show();

		}

	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		UtilityMethods.setViewTouchedCOlor(event, v, getActivity());
		// Returning false leaves the event unconsumed so click handling proceeds.
		return false;
	}

	public class fetchMessageOutboxDataAsynchTask extends AsyncTask<Void, Void, String> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Uses the host activity as context; it is dismissed on every branch of onPostExecute.
			progressDialog = ProgressDialog.show(getActivity(), "Please wait",
					"Fetching your conversation.......");
		}

		@Override
		protected String doInBackground(Void... arg0) {

			String responce = fetchMsgData();

			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;

			// On "success" the inner check always passes, so the slow-server toast is never shown;
			// a failed fetch closes the dialog and draws the stored rows.
			if (result.equals("success")) {

				progressDialog.dismiss();
				if (result.equals("success")) {
					progressDialog.dismiss();
					fetchCommunicationOutboxData();
				} else {
					progressDialog.dismiss();
					Toast.makeText(getActivity(), "Seems internet is too slow or server not available", 3000).show();
				}
			} else {
				progressDialog.dismiss();
				fetchCommunicationOutboxData();
			}
		}

		/**
		 * Runs on the worker thread. It reads the student id from the local database, GETs the
		 * outbox, parses the "comunicationdata" array and rewrites the outbox table.
		 * BasicResponseHandler throws for statuses of 300 and above, and a missing array makes
		 * optJSONArray return null so length() throws. Both cases end in the catch and return
		 * "fail".
		 */
		public String fetchMsgData() {

			String result = "fail";

			schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
			StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();
			String studentId = studentInfoBean.getStudent_id();
			// The student id goes into the query string as "studentid".
			String URL = ServerData.serverUrl + "/mobapps/studentoutbox?studentid=" + studentId;

			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			// Execute the GET call and obtain the response
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {

				String SetServerString = Client.execute(httpget, responseHandler);

				JSONObject jsonResponse = new JSONObject(SetServerString);

				JSONArray JSONArraybookData = jsonResponse.optJSONArray("comunicationdata");

				CommunicationOutboxDataBean[] communicationDataBeansArr = new CommunicationOutboxDataBean[JSONArraybookData.length()];

				communicationDataBeansArr = UtilityMethods.initializeCommunicationOutboxData(JSONArraybookData);

				// Reached only after the response has been parsed, so a failed request or bad JSON
				// leaves the stored rows as they were.
				schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
				// replace the stored outbox entries with the fetched ones
				schoolManagerDBhandler.deleteFromCommunicationOutboxTable();
				schoolManagerDBhandler.addCommunicationOutboxDetail(communicationDataBeansArr);

				result = "success";
			} catch (Exception e) {

				e.printStackTrace();
				// On "fail", onPostExecute still redraws the list from the previously stored rows.
				result = "fail";
			}

			return result;
		}
	}

	/**
	 * Reads the stored outbox rows and either fills the list or shows the empty-state image. Each
	 * call builds a new adapter, so the list reflects the table at that moment.
	 */
	public void fetchCommunicationOutboxData() {
		schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
		communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationOutboxData();
		// An empty table shows nodataoutbox and hides the list.
		if (communicationDataBeansArr.length > 0) {

			listViewMsg.setVisibility(View.VISIBLE);
			nodataoutbox.setVisibility(View.GONE);

			empNameArr = new String[communicationDataBeansArr.length];
			subArr = new String[communicationDataBeansArr.length];
			creationDateArr = new String[communicationDataBeansArr.length];
			messageFirstLine = new String[communicationDataBeansArr.length];
			imagePathArr = new String[communicationDataBeansArr.length];
			filepath = new String[communicationDataBeansArr.length];


			// For example, 3 stored rows give arrays of length 3, and index 2 of each holds the
			// third row's fields.
			for (int i = 0; i < communicationDataBeansArr.length; i++) {

				communicationDataBean = new CommunicationOutboxDataBean();
				communicationDataBean = communicationDataBeansArr[i];

				empNameArr[i] = communicationDataBean.getEmpName();
				subArr[i] = communicationDataBean.getSubject();
				messageFirstLine[i] = communicationDataBean.getMessage();
				creationDateArr[i] = communicationDataBean.getCreationDate();
				imagePathArr[i] = communicationDataBean.getImagePath();
				filepath[i] = communicationDataBean.getFilePath();
			}
			myCustomCommunicationListAdapter = new CustomCommunicationOutboxListAdapter(
					getActivity(), empNameArr, subArr, creationDateArr, dateArr,
					messageFirstLine, imagePathArr,filepath);


			listViewMsg.setAdapter(myCustomCommunicationListAdapter);
		} else {
			nodataoutbox.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the list's space in the layout while the image is
			// shown.
			listViewMsg.setVisibility(View.INVISIBLE);
		}
	}

}
