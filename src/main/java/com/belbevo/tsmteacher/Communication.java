/*
 * Shows the teacher's message inbox from the local SQLite store and keeps each message's read
 * status in step with the server. fetchCommunicationInboxData reads rows through TSMDBManager into
 * parallel string arrays for the list adapter; it runs on create and on every resume. Tapping a
 * row marks an unread message (status "1") as "2" locally, posts that change through
 * sendMessagesStatusAsynchTask when online, refreshes the badge count, and opens
 * CommunicationDetail with the row position. fetchMessageDataAsynchTask downloads the whole inbox,
 * replaces the table and reloads the list. The tsmdbManager and communicationDataBeansArr fields
 * are shared by the click handler, both tasks and the list loader.
 */
package com.belbevo.tsmteacher;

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
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adapterteacher.MyCustomCommunicationListAdapter;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.beanclassesteacher.CommunicationDataBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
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

public class Communication extends Fragment implements View.OnTouchListener {

	View rootView;
	ListView listViewMsg;
	TextView textViewMsg;
	LinearLayout layoutList;
	ImageView buttonCommunicate,stuImag;
	MyCustomCommunicationListAdapter myCustomCommunicationListAdapter;
	LinearLayout composeLinearLayout;
	Intent intent;
	Button buttonBack;
	
	/**
	 * Parallel arrays filled by fetchCommunicationInboxData, where index i of each holds one field
	 * of the i-th stored message.
	 */
	String [] empNameArr , subArr , creationDateArr , dateArr , messageFirstLine ,imagePathArr,markStatus,filepath;
	
	TSMDBManager tsmdbManager;
	/**
	 * Latest snapshot of the message table; the click handler, the status task and the badge
	 * updates all read it, and it is reassigned each time the table is queried again.
	 */
	CommunicationDataBean [] communicationDataBeansArr;
	CommunicationDataBean communicationDataBean;
	CommunicationDataBean communicationDataBeanUpdate;
	
	//Initiate variables in onCreateView, this function executes at first
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.tch_communication, container, false);
		//TYPE RESOLUTION
		composeLinearLayout = (LinearLayout)rootView.findViewById(R.id.composeLinearLayout);
		buttonCommunicate = (ImageView)rootView.findViewById(R.id.composeBtn);
		stuImag=(ImageView)rootView.findViewById(R.id.stu_img);
		listViewMsg=(ListView)rootView.findViewById(R.id.listViewMsg);
		layoutList = (LinearLayout)rootView.findViewById(R.id.linearLayoutList);
		textViewMsg = (TextView)rootView.findViewById(R.id.textmsg);
		buttonBack = (Button)rootView.findViewById(R.id.Back);
		
		Bitmap bitmap=UtilityClass.readFileFromMemory(getActivity());
		stuImag.setImageBitmap(bitmap);
		// The list is filled here and again in onResume, which the fragment lifecycle runs right
		// after this view is created.
		fetchCommunicationInboxData();
		
		// COMPOSE MESSAGE
		composeLinearLayout.setOnTouchListener(this);
		composeLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(getActivity() , WriteToTeacher.class);
				startActivity(intent);
			}
		});
		
		//LIST ITEM CLICK
		listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				
				
				// Both branches re-read the table so the tapped position indexes the same row
				// order that fetchCommunicationInboxData used to build the adapter.
				if(UtilityClass._f_chk_internet_conn(getActivity())==true)
				{
					tsmdbManager = new TSMDBManager(getActivity());
					communicationDataBeansArr = tsmdbManager.fetchCommunicationData();
					communicationDataBean = new CommunicationDataBean();
					communicationDataBean = communicationDataBeansArr[position];
					communicationDataBeanUpdate=new CommunicationDataBean();
					// Only unread rows ("1") are changed; a row already at "2" is left alone.
					// getStatus must not return null here.
					if(communicationDataBean.getStatus().equals("1"))
					{
						communicationDataBeanUpdate.setCommunicationTeacherId(communicationDataBean.getCommunicationTeacherId());
						communicationDataBeanUpdate.setOffLineStatus("2");
						communicationDataBeanUpdate.setStatus("2");
						tsmdbManager.updateCommunicationOffLineStatus(communicationDataBeanUpdate);
					}
					// Runs after tsmdbManager is assigned above, because sendMessage uses that
					// field from the background thread. The badge is refreshed in onPostExecute
					// once the post finishes.
					new sendMessagesStatusAsynchTask().execute(position);
				}
				else
				{
					tsmdbManager = new TSMDBManager(getActivity());
					communicationDataBeansArr = tsmdbManager.fetchCommunicationData();
					communicationDataBean = new CommunicationDataBean();
					communicationDataBean = communicationDataBeansArr[position];
					communicationDataBeanUpdate=new CommunicationDataBean();
                    // Offline, the local update is the only change, so the table is read again at
                    // once and the badge count is computed from the updated rows.
                    if(communicationDataBean.getStatus().equals("1"))
                    {
                    	communicationDataBeanUpdate.setCommunicationTeacherId(communicationDataBean.getCommunicationTeacherId());
    					communicationDataBeanUpdate.setOffLineStatus("2");
    					communicationDataBeanUpdate.setStatus("2");
    					
    					tsmdbManager.updateCommunicationOffLineStatus(communicationDataBeanUpdate);
                    
                    	
    					communicationDataBeansArr = tsmdbManager.fetchCommunicationData();
    					
    					UtilityClass.setCommunicationBadgeCount(getActivity(), communicationDataBeansArr, "communication");
                    }
				}
				
				
				// The detail screen opens whether or not the status could be posted, and receives
				// the list position under the key "id".
				Bundle bundle = new Bundle();   
				bundle.putInt("id", position);
				intent = new Intent(getActivity() , CommunicationDetail.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		//BACK
		buttonBack.setOnTouchListener(this);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				getActivity().finish();
			}
		});
		
		//IMAGE CLICK
		stuImag.setOnTouchListener(this);
		stuImag.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
				   Intent intent = new Intent(getActivity(),ProfileTeacher.class);
				   startActivity(intent);
				   getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);			
					}
				});
		
		
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every return to this screen, so status changes made elsewhere show up in the
		// list.
		fetchCommunicationInboxData();
	}
	
	//FUNCTION FOR TOUCH RESPONSE
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Returning false leaves the event unconsumed, so each view's own click handling still
		// runs.
		UtilityClass.setViewTouchedCOlor(event,v,getActivity());
		
		
		return false;
	}
	
	//FUNCTION TO FETCH MESSAGES FROM SQLITE DATABASE
	public void fetchCommunicationInboxData(){
		tsmdbManager = new TSMDBManager(getActivity());
		communicationDataBeansArr = tsmdbManager.fetchCommunicationData();
		
		// fetchCommunicationData must return a non-null array. With zero rows the list is made
		// INVISIBLE, keeping its layout space, and the empty-state text is shown.
		if(communicationDataBeansArr.length > 0)
		{
			listViewMsg.setVisibility(View.VISIBLE);
			textViewMsg.setVisibility(View.GONE);
			empNameArr = new String[communicationDataBeansArr.length];
			subArr= new String[communicationDataBeansArr.length];
			creationDateArr = new String[communicationDataBeansArr.length];
			messageFirstLine = new String[communicationDataBeansArr.length];
			imagePathArr=new String[communicationDataBeansArr.length];
			markStatus=new String[communicationDataBeansArr.length];
			filepath=new String[communicationDataBeansArr.length];
			for(int i=0 ; i < communicationDataBeansArr.length ; i++)
			{
				communicationDataBean = new CommunicationDataBean();
				communicationDataBean = communicationDataBeansArr[i];
				
				empNameArr[i] = communicationDataBean.getEmpName();
				subArr[i] = communicationDataBean.getSubject();
				messageFirstLine[i] = communicationDataBean.getMessage();
				creationDateArr[i] = communicationDataBean.getCreationDate();
				imagePathArr[i]=communicationDataBean.getImagePath();
				markStatus[i]=communicationDataBean.getStatus();
				filepath[i]=communicationDataBean.getFilepath();
			}
			
			// A new adapter is built on every call rather than updating the old one in place.
			myCustomCommunicationListAdapter = new MyCustomCommunicationListAdapter(getActivity(), empNameArr, 
					subArr, creationDateArr, dateArr, messageFirstLine, 
					imagePathArr,markStatus,filepath);
			listViewMsg.setAdapter(myCustomCommunicationListAdapter);
		}
		else
		{
			textViewMsg.setVisibility(View.VISIBLE);
			listViewMsg.setVisibility(View.INVISIBLE);
		}
	}
	
	//SEND MESSAGE STATUS
	public class sendMessagesStatusAsynchTask extends AsyncTask<Integer, String, String>
	{

		/**
		 * Set in doInBackground from the execute argument and read by sendMessage to pick the row.
		 */
		int pos;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Integer... params) {
			String responce = null;
			
			this.pos = params[0];
			
			responce = sendMessage();
			
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;

			// sendMessage only ever returns "success" or "fail", so result is non-null and exactly
			// one branch runs.
			if(result.equals("success"))
			{
				System.out.println("Message Status Change Successfully.");
				//Change Badge Count
				
				UtilityClass.setCommunicationBadgeCount(getActivity(), communicationDataBeansArr, "teacher_communicate");
			}
			if(result.equals("fail"))
			{
				Toast.makeText(getActivity(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
				UtilityClass.setCommunicationBadgeCount(getActivity(), communicationDataBeansArr, "teacher_communicate");
			}
		}

		//FUNCTION CONNECTING TO SERVER AND SENDING MESSAGE STATUS
		
		public String sendMessage()
		{

			String result ="";
			ResponseHandler<String> responseHandler=null;
			
			DefaultHttpClient httpClient = new DefaultHttpClient();
			// Form-encoded POST to the status endpoint, built from the shared server base URL.
			String URL = ServerData.serverUrl+"/mobapps/teacher/updatecommunicationstatus";
			
			HttpClient Client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);
			 responseHandler = new BasicResponseHandler();
			
			try 
			 {
				
				// The row is looked up again in the background by pos; if the table shrank
				// meanwhile, the index error falls into the catch and yields "fail".
				communicationDataBeansArr = tsmdbManager.fetchCommunicationData();
				communicationDataBean = new CommunicationDataBean();
				communicationDataBean = communicationDataBeansArr[pos];
				
				
				String communicationTeacherId = communicationDataBean.getCommunicationTeacherId();
				
				
		    	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		    	
		    	 // The server is sent only the message's communication-teacher id; the new status
		    	 // value itself is not included.
		    	 nameValuePairs.add(new BasicNameValuePair("communicationteacherid", communicationTeacherId));
		    	
		    	 httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		    	HttpResponse httpResponse = Client.execute(httpPost);
		    	InputStream inputStream = httpResponse.getEntity().getContent();
	            InputStream inputStreamToUse = inputStream;
	            Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
	            // The body is wrapped for gzip when the header says so, but it is not read
	            // afterwards; the outcome depends only on whether execute threw.
	            if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) 
	            {
	               inputStreamToUse = new GZIPInputStream(inputStream);
	            }
	           
	           // Reached only when nothing above threw, so any network or HTTP client exception
	           // ends in "fail" instead.
	           result = "success";
			 }
			catch(Exception e)
			{
				 e.printStackTrace();
				 
				 // The snapshot is refreshed on failure too, so the badge update in onPostExecute
				 // still sees the locally marked status.
				 communicationDataBeansArr = tsmdbManager.fetchCommunicationData();
				 
				 Log.e("Fail" , "Error send message " +e.getMessage());
				 result = "fail";
			} 	
			
			return result;
		}
	}
	
	public class fetchMessageDataAsynchTask extends AsyncTask<Void, Void, String>
	{

		ProgressDialog progressDialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog needs the hosting activity, so the task must be started while the
			// fragment is attached; both result branches dismiss it.
			progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Fetching your conversation.......");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = null;
			responce = fetchMsgData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			
			 
			// On success the table has already been replaced in the background, so reloading the
			// list here shows the downloaded messages.
			if(result.equals("success"))
			{
				progressDialog.dismiss();
				fetchCommunicationInboxData();
			
				}
			else
			{
				progressDialog.dismiss();
				
				Toast.makeText(getActivity(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
			
		}

		
		
		
		public String fetchMsgData()
		{
			
			String result ="";
			
			tsmdbManager = new TSMDBManager(getActivity());
			
			// fetchTeachersInfo must return a stored teacher; its employee id is appended to the
			// request URL as teacherid.
			String empId =tsmdbManager.fetchTeachersInfo().getEmployeeid();
			
			
			String URL = ServerData.serverUrl+"/mobapps/teacher/inboxservice?teacherid="+empId;
			
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			
			try 
			 {
				// BasicResponseHandler returns the body as a string and throws for an error HTTP
				// status, which the catch turns into "fail".
				String SetServerString = Client.execute(httpget, responseHandler);
				
				JSONObject ob = new JSONObject(SetServerString);
				// optJSONArray returns null when the key is missing, and the length call on the
				// next line then throws, so such a reply also ends in "fail".
				JSONArray JSONArraybookData = ob.optJSONArray("comunicationdata");
				
				//Fetch all communication data inside the content array
				CommunicationDataBean [] communicationDataBeansArr = new CommunicationDataBean[JSONArraybookData.length()]; 
			  
				// This local array hides the field, so the downloaded rows reach the screen only
				// through the table and the later fetchCommunicationInboxData call.
				communicationDataBeansArr = UtilityClass.initializeCommunicationData(JSONArraybookData);
				
			    
				tsmdbManager = new TSMDBManager(getActivity());
				// The old rows are deleted before the download is inserted, so the table holds
				// only the server's current list and no duplicates of earlier rows.
				tsmdbManager.deleteFromCommunicationTable();
				
				tsmdbManager.addCommunicationDetail(communicationDataBeansArr);
			    
				result = "success";
			 }
			catch(Exception e)
			{
				 e.printStackTrace();
				 result = "fail";
			} 	
			
			return result;
		}
		
	}
}
