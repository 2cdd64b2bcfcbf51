/*
 * Shows a student's inbox of communication messages, read from a local database, as a list, and
 * marks a tapped message as read both locally and on the server. onCreateView binds the views and
 * fills the list through fetchCommunicationInboxData, which onResume runs again. Tapping a row
 * starts sendMessagesStatusAsynchTask with the row position, rewrites that row's status in the
 * database, and opens CommunicationDetail with the same position. fetchMessageDataAsynchTask
 * replaces the whole communication table with the server's inbox and then refills the list. The
 * click handler and both tasks share the communicationDataBeansArr and schoolManagerDBhandler
 * fields, and list positions index that array in the order the database returns it.
 */
package com.belbevo.Main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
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

import com.belbevo.adapters.MyCustomCommunicationListAdapter;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.CommunicationDataBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the touch listener on the compose area, the back button and the profile image, so
 * all three get the same pressed-colour feedback.
 */
public class Communication extends Fragment implements View.OnTouchListener{

LinearLayout composeLinearLayout;	

ImageView buttonCommunicate;
Intent intent;

LinearLayout layoutList;
ListView listViewMsg;
Button buttonBack;

SchoolManagerDBhandler schoolManagerDBhandler;

ImageView stuImag;
ImageView nodataInbox;

CommunicationDataBean communicationDataBean,communicationDataBeanUpdate;
/**
 * Last array read from the database; the click handler, fetchCommunicationInboxData and
 * sendMessage all reassign it, and sendMessage does so on a background thread.
 */
CommunicationDataBean[] communicationDataBeansArr;

/**
 * Parallel arrays handed to the adapter, where index i of each holds a field of
 * communicationDataBeansArr[i].
 */
String empNameArr[],subArr[],creationDateArr[],imagePathArr[],markStatus[],filepath[];
String dateArr[],messageFirstLine[];

MyCustomCommunicationListAdapter myCustomCommunicationListAdapter;


@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	// Inflate the layout for this fragment
	View rootView = inflater.inflate(R.layout.communication, container, false);
	super.onCreate(savedInstanceState);
	
    composeLinearLayout = (LinearLayout)rootView.findViewById(R.id.composeLinearLayout);
	buttonCommunicate = (ImageView)rootView.findViewById(R.id.composeBtn);
	stuImag = (ImageView)rootView.findViewById(R.id.stu_img);
	
	listViewMsg = (ListView)rootView.findViewById(R.id.listViewMsg);
	layoutList = (LinearLayout)rootView.findViewById(R.id.linearLayoutList);
	nodataInbox = (ImageView)rootView.findViewById(R.id.nodatainbox);
	buttonBack = (Button)rootView.findViewById(R.id.Back);
	
	// For showing profile image
			Bitmap bitmap = UtilityMethods.readFileFromMemory(getActivity());
			stuImag.setImageBitmap(bitmap);
			

			// Filled before the listeners are attached, so the list already has its adapter when
			// taps can arrive.
			fetchCommunicationInboxData();

			
composeLinearLayout.setOnTouchListener(this);
composeLinearLayout.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
		
		intent = new Intent(getActivity(), CommunicationWriteToTeacher.class);
		startActivity(intent);
		
	}
});

		
		//*********** On click of inbox item, update read status and open detail *******
		
		listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				
				
			// Both branches make the same local status update; the connection check only decides
			// whether the read status is also sent to the server.
			if(UtilityMethods._f_chk_internet_conn(getActivity())){	
				
				// The task receives only the position and re-reads the array itself in the
				// background, so it relies on the database order being unchanged since the list
				// was built.
				new sendMessagesStatusAsynchTask().execute(position);
				
				// To get CommunicationBeanData
				
				schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
				communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationData();

				communicationDataBean = new CommunicationDataBean();
				// The position is used directly as an array index, which holds only while the
				// freshly fetched array matches the rows the adapter shows.
				communicationDataBean = communicationDataBeansArr[position];
//				*********update offline status********
				
				communicationDataBeanUpdate = new CommunicationDataBean();
				
				// Only rows whose status is "1" are rewritten: for example, status "1" becomes
				// status "2" with offline status "2", while a row already at "2" causes no
				// database write.
				if(communicationDataBean.getStatus().equals("1")){
					
					communicationDataBeanUpdate.setCommunicationStudentId(communicationDataBean.getCommunicationStudentId());
					communicationDataBeanUpdate.setOffLineStatus("2");
					communicationDataBeanUpdate.setStatus("2");
					
					schoolManagerDBhandler.updateCommunicationOffLineStatus(communicationDataBeanUpdate);
				}
				
			}else{
				
				// To get CommunicationBeanData
				schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
				communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationData();

				communicationDataBean = new CommunicationDataBean();
				communicationDataBean = communicationDataBeansArr[position];
				
				
//				*********update offline status********
				
				communicationDataBeanUpdate = new CommunicationDataBean();

				
				if(communicationDataBean.getStatus().equals("1")){
					
					communicationDataBeanUpdate.setCommunicationStudentId(communicationDataBean.getCommunicationStudentId());
					communicationDataBeanUpdate.setOffLineStatus("2");
					communicationDataBeanUpdate.setStatus("2");
					
					schoolManagerDBhandler.updateCommunicationOffLineStatus(communicationDataBeanUpdate);
				}
				
			}	
				
				
				// The detail screen gets the list position under "id", not a database key, so it
				// must read the same table in the same order.
				Bundle p = new Bundle();
				p.putInt("id",position);
				
				intent = new Intent(getActivity(),CommunicationDetail.class);
				intent.putExtras(p);
				startActivity(intent);
			}
		});
		
		
buttonBack.setOnTouchListener(this);
buttonBack.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
	
		// Finishes the host activity rather than removing the fragment, so back leaves the whole
		// screen.
		getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
		getActivity().finish();
	}
});

stuImag.setOnTouchListener(this);
stuImag.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
		
		Intent intent = new Intent(getActivity(),MyProfile.class);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
	}
});


	return rootView;
}


@Override
public void onResume() {
	super.onResume();

	// On first display this runs right after the load in onCreateView, so the database is read
	// twice; on later resumes it shows status changes made while another activity was in front.
	fetchCommunicationInboxData();
}


//**** On touch button color

@Override
public boolean onTouch(View v, MotionEvent event) {

// Returning false leaves the event unconsumed, so the click listener on the same view still fires
// after the colour change.
UtilityMethods.setViewTouchedCOlor(event, v, getActivity());
return false;
}

//********************************************

//*********Fetch Data of communication*************

public void fetchCommunicationInboxData() {

schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationData();


// An empty table shows the no-data image instead of the list; the length check expects
// fetchCommunicationData to return an array rather than null.
if(communicationDataBeansArr.length>0){
	//****** Show ListView,Hide NoDataImg ********//
	listViewMsg.setVisibility(View.VISIBLE);
	nodataInbox.setVisibility(View.GONE);
	
// Every parallel array is sized from the same length, so the adapter sees matching counts.
empNameArr = new String[communicationDataBeansArr.length];
subArr = new String[communicationDataBeansArr.length];
creationDateArr = new String[communicationDataBeansArr.length];
messageFirstLine = new String[communicationDataBeansArr.length];
imagePathArr = new String[communicationDataBeansArr.length];
markStatus = new String[communicationDataBeansArr.length];
filepath = new String[communicationDataBeansArr.length];

for(int i = 0 ; i<communicationDataBeansArr.length ; i++){
	
	communicationDataBean = new CommunicationDataBean();
	communicationDataBean = communicationDataBeansArr[i];
	

	empNameArr[i] = communicationDataBean.getEmpName();
	subArr[i] = communicationDataBean.getSubject();
	messageFirstLine[i] = communicationDataBean.getMessage();
	creationDateArr[i] = communicationDataBean.getCreationDate();
	imagePathArr[i] = communicationDataBean.getImagePath();
	markStatus[i] = communicationDataBean.getStatus();
	filepath[i] = communicationDataBean.getFilePath();
	
	
	
}
	
	// A new adapter is built on each reload instead of updating the old one, so the list always
	// matches the latest database read.
	myCustomCommunicationListAdapter = new MyCustomCommunicationListAdapter(getActivity(), empNameArr, subArr, creationDateArr, dateArr, messageFirstLine, imagePathArr,markStatus,filepath);
	listViewMsg.setAdapter(myCustomCommunicationListAdapter);
	
}else
{	    //****** Hide ListView,Show NoDataImg
		nodataInbox.setVisibility(View.VISIBLE);
		// INVISIBLE keeps the list's layout space while the no-data image is shown.
		listViewMsg.setVisibility(View.INVISIBLE);
	
}

}

//************************************************************

//*********Async Task to send message read status*************

	public class sendMessagesStatusAsynchTask extends AsyncTask<Integer, String, String>{
		
		/**
		 * Set in doInBackground and read by sendMessage on the same background thread.
		 */
		int pos;
		
		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}
			
		@Override
		protected String doInBackground(Integer... params) {
	
			 pos = params[0];
			// sendMessage returns only "success" or "fail", which onPostExecute compares against.
			String responce = sendMessage();
			return responce;
			
	
		}
		
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			
			// Both outcomes refresh the badge count, because the local status change has already
			// been written whether or not the server call worked.
			if(result.equals("success")){
				
				System.out.println("Message Status Change Successfully.");
				
				// The count is computed from communicationDataBeansArr, which sendMessage re-read
				// from the database after the click handler updated it.
				UtilityMethods.setCommunicationBadgeCount(getActivity(), communicationDataBeansArr, "communication");
				
			}
			
			if(result.equals("fail")){
				
				Toast.makeText(getActivity(), "Seems internet is too slow or server not available", 2000).show();
				
				UtilityMethods.setCommunicationBadgeCount(getActivity(), communicationDataBeansArr, "communication");
				
			}
	}

		
		
		//*********Send read status of the selected message to WebServer*************
		
		public String sendMessage() {
			
			String s=null;
			HttpClient Client = new DefaultHttpClient();
			
			
	
		String URL = ServerData.serverUrl+"/mobapps/teacher/updatecommunicationstatus";
	HttpClient Clientt = new DefaultHttpClient(); 

	HttpPost httpPost = new HttpPost(URL);
	ResponseHandler<String> responseHandler = new BasicResponseHandler();

	try 
	{
		

		// To get CommunicationBeanData
				communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationData();

				communicationDataBean = new CommunicationDataBean();
				// A position outside the re-read array throws here; the catch below turns that
				// into "fail".
				communicationDataBean = communicationDataBeansArr[pos];
		
		// The message's student-communication id is the only form field posted, under the name
		// "communicationstudentid".
		String communicationTeacherId=communicationDataBean.getCommunicationStudentId();
		
		List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
		
		
		urlParameters.add(new BasicNameValuePair("communicationstudentid",communicationTeacherId));

		
		httpPost.setEntity(new UrlEncodedFormEntity(urlParameters));
		// Success depends only on execute returning: the status code and body are not examined, so
		// an HTTP error reply still leads to "success".
		HttpResponse response = Client.execute(httpPost);
		HttpEntity httpEntity = response.getEntity();

		InputStream inputStream = null;

		inputStream = httpEntity.getContent();
		Header contentEncoding = response
				.getFirstHeader("Content-Encoding");
		if (contentEncoding != null
				&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
			inputStream = new GZIPInputStream(inputStream);
		}

		s="success";


	} catch (Exception e) {

		e.printStackTrace();
		Log.e("Fail", "Error send message " + e.getMessage());
		// Any exception, whether from the network, the database or the index, ends as "fail",
		// which shows the slow-connection toast.
		s="fail";

	} 

		
		return s;
	}
	}	
	
	
	
// ****************Fetch inbox data from server and load it to DB ******************************
	
	
	public class fetchMessageDataAsynchTask extends AsyncTask<Void, Void , String>{

		/**
		 * Shown on the UI thread in onPreExecute and dismissed in both branches of onPostExecute.
		 */
		ProgressDialog progressDialog;
		
		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// The dialog is tied to the current activity, so getActivity must not be null when the
			// task starts.
			progressDialog = ProgressDialog.show(getActivity(), "Please wait","Fetching your conversation.......");
		}
			
		@Override
		protected String doInBackground(Void... params) {
			
			String responce = fetchMsgData();	

			return responce;
		}
		
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			
			if(result.equals("success")){
				
				progressDialog.dismiss();
				
				// Reloads the list from the database the background step has just rewritten.
				fetchCommunicationInboxData();
				
			}else{
				progressDialog.dismiss();
				Toast toast = Toast.makeText(getActivity(), "Seems internet is too slow or server not available", 3000);
				toast.show();
			}
		}
			//*********Fetch inbox data from server and store it in DB *************
			
			public String fetchMsgData() {
				
				 String s;
				schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
				// The student id is read from the local student record and concatenated unencoded
				// into the query string.
				String studentId = schoolManagerDBhandler.fetchStudentInfo().getStudent_id();
		
		String URL = ServerData.serverUrl+"/mobapps/studentinbox?studentid="+studentId;
		HttpClient Client = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(URL);
		ResponseHandler<String> responseHandler = new BasicResponseHandler();
		
		try
		{
			// BasicResponseHandler throws for status codes of 300 and above, so error replies end
			// in "fail" before any JSON parsing.
			String SetServerString =  Client.execute(httpget, responseHandler);
			
			JSONObject jsonResponse = new JSONObject(SetServerString);
			 // optJSONArray returns null when "comunicationdata" is missing, and the length() call
			 // on the next line then throws, which is caught as "fail" with the table untouched.
			 JSONArray JSONArraybookData = jsonResponse.optJSONArray("comunicationdata");

			 CommunicationDataBean communicationDataBeanArr[] = new CommunicationDataBean[JSONArraybookData.length()];
			
			// This local variable hides the field of the same name, so the field keeps its old
			// contents until fetchCommunicationInboxData reloads it in onPostExecute.
			CommunicationDataBean[] communicationDataBeansArr = UtilityMethods.initializeCommunicationData(JSONArraybookData);
			 
  			schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
            
            
            //*************Insert in DB**********
            
            schoolManagerDBhandler.deleteFromCommunicationTable();
            
            // The table is cleared before the insert, so afterwards it holds only the latest
            // server inbox; an exception thrown after the clear still returns "fail".
            schoolManagerDBhandler.addCommunicationDetail(communicationDataBeansArr);
            
            
            s="success";
			
		}catch (Exception e)
		{
			e.printStackTrace();
			s="fail";
			
		}

			return s;
		}
	
	}
	
	

}
