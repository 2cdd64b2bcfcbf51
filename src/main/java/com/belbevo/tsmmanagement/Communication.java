/*
 * Shows the inbox of messages stored in the local database as a list and lets the user open,
 * compose or leave. Each tap re-reads the stored messages and uses the tapped row's index into
 * them. An unread row (status "1") is marked read ("2") locally. When online, an AsyncTask then
 * posts the message's teacher id to the server and updates the badge count; offline, the badge is
 * updated at once. The shared field communicationDataBeansArr is reloaded by the list builder, the
 * tap handler and the background task, and is passed to the badge update. A second task downloads
 * the inbox as JSON, replaces the stored table and rebuilds the list.
 */
package com.belbevo.tsmmanagement;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.belbevo.adaptersmanagement.MyCustomCommunicationListAdapter;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.beanclassesmanagement.CommunicationDataBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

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

/**
 * Acts as the touch listener for the compose area and the back button, so both get the same
 * pressed-state colouring.
 */
public class Communication extends Fragment implements View.OnTouchListener
{    
	View rootView;
	LinearLayout composeLinearLayout, layoutList;
	ImageView   adminImag;
	ImageView buttonCommunicate;	
	Intent intent;
	TSMDBManagerManagent schoolManagerDBhandler;
	Button buttonBack;
	
	
	/**
	 * Parallel arrays rebuilt by fetchCommunicationInboxData; index i in each holds one field of
	 * the i-th stored message, in the order the database returned them.
	 */
	String[] empNameArr, subArr, messageFirstLine, creationDateArr, imagePathArr;
	String[] dateArr,markStatus,filepath;
	ListView listViewMsg;
	TextView textViewMsg;
	
	CommunicationDataBean communicationDataBean,communicationDataBeanUpdate;
	/**
	 * Latest snapshot of the stored messages, overwritten by several methods and by the background
	 * task, so its contents depend on which of them ran last.
	 */
	CommunicationDataBean communicationDataBeansArr[];
	
	MyCustomCommunicationListAdapter myCustomCommunicationListAdapter;
	
	@Override
  	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
	    rootView = inflater.inflate(R.layout.admin_communication, container, false); 
	      	    
	    composeLinearLayout = (LinearLayout) rootView.findViewById(R.id.composeLinearLayout);
  		buttonCommunicate = (ImageView) rootView.findViewById(R.id.composeBtn);
  		adminImag=(ImageView)rootView.findViewById(R.id.admin_img);
  		listViewMsg = (ListView) rootView.findViewById(R.id.listViewMsg);
  		layoutList = (LinearLayout) rootView.findViewById(R.id.linearLayoutList);
  		textViewMsg = (TextView) rootView.findViewById(R.id.textmsg);
  		buttonBack = (Button) rootView.findViewById(R.id.Back);
  		
  		ManagementUtilityClass.setTeacherImage(adminImag, getActivity());
  		
			// The list is built here and again in onResume, so it reflects read-status changes
			// made on the detail or compose screens.
			fetchCommunicationInboxData();
  		
  		
  	   composeLinearLayout.setOnTouchListener(this);
  	 	 
  	 composeLinearLayout.setOnClickListener(new View.OnClickListener() 
  		{
 			@Override
 			public void onClick(View v) 
 			{
 				intent = new Intent(getActivity(), CommunicationWriteToTeacherActivity.class);
 				startActivity(intent);
 			}
 		});
  	 
  	listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int id,long position) 
		{
			if(ManagementUtilityClass._f_chk_internet_conn(getActivity()))
			{
				schoolManagerDBhandler = new TSMDBManagerManagent(getActivity());
				communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationData();
				
				communicationDataBean = new CommunicationDataBean();
				communicationDataBean = communicationDataBeansArr[(int) id];
				
				communicationDataBeanUpdate = new CommunicationDataBean();
				
				// Only unread rows (status "1") are written back; a row already at "2" skips the
				// update, so opening it twice costs one write.
				if(communicationDataBean.getStatus().equals("1"))
				{
					communicationDataBeanUpdate.setCommunicationTeacherId(communicationDataBean.getCommunicationTeacherId());
					communicationDataBeanUpdate.setOffLineStatus("2");
					communicationDataBeanUpdate.setStatus("2");
					
					schoolManagerDBhandler.updateCommunicationOffLineStatus(communicationDataBeanUpdate);
				}
				
				// The local row is already marked read before this runs; the task re-reads the
				// array in the background and posts the teacher id for index id, and the badge is
				// refreshed when the task finishes.
				new sendMessagesStatusAsynchTask().execute((int) id);
			}
			else
			{
				// Offline path: only the local status changes, and the badge is recomputed at once
				// because no task will do it.
				schoolManagerDBhandler = new TSMDBManagerManagent(getActivity());
				communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationData();
				
				communicationDataBean = new CommunicationDataBean();
				communicationDataBean = communicationDataBeansArr[(int) id];
				
				communicationDataBeanUpdate = new CommunicationDataBean();
				
				if(communicationDataBean.getStatus().equals("1"))
				{
					communicationDataBeanUpdate.setCommunicationTeacherId(communicationDataBean.getCommunicationTeacherId());
					communicationDataBeanUpdate.setOffLineStatus("2");
					communicationDataBeanUpdate.setStatus("2");
					
					schoolManagerDBhandler.updateCommunicationOffLineStatus(communicationDataBeanUpdate);
					
					//To update badge count
					communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationData();
					ManagementUtilityClass.setCommunicationBadgeCount(getActivity(), communicationDataBeansArr,"admin_communication");
				}
			}
			
			// The detail screen receives only the row index, so it must read the same stored list
			// in the same order to find the message.
			Bundle extras = new Bundle();
			extras.putInt("id", (int) id);
			
			intent = new Intent(getActivity(), CommunicationDetail.class);
			intent.putExtras(extras);
			startActivity(intent);
		}
	});
  	 
  	buttonBack.setOnTouchListener(this);
  	buttonBack.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			// The transition is set before finish() so that the closing activity uses these
			// animations.
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			getActivity().finish();
		}
	}); 
  	 
	    return rootView;
	  }

	@Override
	public void onResume() {
		super.onResume();
		fetchCommunicationInboxData();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		ManagementUtilityClass.setViewTouchedCOlor(event, v,getActivity());
		// Returning false leaves the event unconsumed, so the click listeners on the same views
		// still fire after the colour change.
		return false;
	}
	
	
	
	/**
	 * Reads every stored message, splits its fields into the parallel arrays and attaches a new
	 * adapter; with no rows it shows the empty-inbox text instead.
	 */
	public void fetchCommunicationInboxData()
	{
		schoolManagerDBhandler = new TSMDBManagerManagent(getActivity());
		communicationDataBeansArr =  schoolManagerDBhandler.fetchCommunicationData();
		
		// For example, 3 stored rows give arrays of length 3 and a visible list; 0 rows hide the
		// list with INVISIBLE, which still reserves its space, and show textViewMsg.
		if(communicationDataBeansArr.length > 0)
		{
			//Fetch values from database and set all values on respective fields
			listViewMsg.setVisibility(View.VISIBLE);
			textViewMsg.setVisibility(View.GONE);
			
			empNameArr = new String[communicationDataBeansArr.length];
			subArr = new String[communicationDataBeansArr.length];
			creationDateArr = new String[communicationDataBeansArr.length];
			messageFirstLine = new String[communicationDataBeansArr.length];
			imagePathArr = new String[communicationDataBeansArr.length];
			markStatus = new String[communicationDataBeansArr.length];
			filepath = new String[communicationDataBeansArr.length];
			
			for(int i=0 ; i<communicationDataBeansArr.length ; i++)
			{
				communicationDataBean = new CommunicationDataBean();
				communicationDataBean = communicationDataBeansArr[i];
				
				empNameArr[i] = communicationDataBean.getEmpName();
				subArr[i] = communicationDataBean.getSubject();
				messageFirstLine[i] = communicationDataBean.getMessage();
				creationDateArr[i] = communicationDataBean.getCreationDate();
				imagePathArr[i] = communicationDataBean.getImagePath();
				markStatus[i] = communicationDataBean.getStatus();
				 filepath[i] =communicationDataBean.getFilepath();
			}
			
			// A new adapter is created on every refresh rather than updating the old one, so the
			// list always matches the latest database read.
			myCustomCommunicationListAdapter = new MyCustomCommunicationListAdapter(getActivity(), empNameArr, subArr, creationDateArr, dateArr, messageFirstLine, imagePathArr, markStatus,filepath);
			listViewMsg.setAdapter(myCustomCommunicationListAdapter);
		}
		else
		{
			textViewMsg.setVisibility(View.VISIBLE);
			listViewMsg.setVisibility(View.INVISIBLE);
		}
	}
	
	
	/**
	 * Posts one message's read status to the server off the UI thread; the Integer parameter is
	 * the row index into the stored messages.
	 */
	public class sendMessagesStatusAsynchTask extends AsyncTask<Integer, String, String>
	{
		int pos;
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Integer... param) 
		{
			// Kept in a field because sendMessage takes no arguments and reads the index from
			// here.
			pos = param[0];
			String responce =	sendMessage();
			return responce;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			
			// sendMessage returns only "success" or "fail", and both branches refresh the badge
			// from the array that sendMessage re-read.
			if(result.equals("success"))
			{
				System.out.println("Message Status Change Successfully.");
				
				//To update badge count
				ManagementUtilityClass.setCommunicationBadgeCount(getActivity(), communicationDataBeansArr,"admin_communication");
			}
			
			if(result.equals("fail")) {
				Toast.makeText(getActivity(), "Seems internet is too slow or server not available", 2000).show();
				ManagementUtilityClass.setCommunicationBadgeCount(getActivity(), communicationDataBeansArr,"admin_communication");
			}
		}
		
		public String sendMessage()
		{
			new DefaultHttpClient();
			
			ResponseHandler<String> responseHandler = null;
			String 				response 	= null;
			// Endpoint that receives the status change as a form-encoded POST with a single field,
			// communicationteacherid.
			String 				URL 		= ServerData.serverUrl+"/mobapps/teacher/updatecommunicationstatus";
			HttpClient 			Client 		= new DefaultHttpClient();
			HttpPost 			httpPost 	= new HttpPost(URL);
			HttpResponse 		httpResponse;
			InputStream 		inputStream = null;
			responseHandler 				= new BasicResponseHandler();
			
			try 
			{
				// Re-reads the rows in the background; an index beyond the current row count
				// throws here and is reported as "fail".
				communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationData();
				communicationDataBean = new CommunicationDataBean();
				communicationDataBean = communicationDataBeansArr[pos];
				
				String communicationTeacherId = communicationDataBean.getCommunicationTeacherId();
				
		        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		        nameValuePairs.add(new BasicNameValuePair("communicationteacherid", communicationTeacherId));
		        
		        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		        // The outcome depends only on whether building and executing the request throws; a
		        // network failure lands in the catch block.
		        httpResponse = Client.execute(httpPost);
		        inputStream = httpResponse.getEntity().getContent();
		        
		        Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
				
				// The content stream is wrapped for decompression only when the server marks the
				// body as gzip.
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip"))
				{
					inputStream = new GZIPInputStream((inputStream));
				}
				
				response = "success";
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// Reloads the array even on failure, so onPostExecute updates the badge from
				// current database data.
				communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationData();
				
				Log.e("Fail", "Error send message "+e.getMessage());
				
				response = "fail";
			}
			return response;
		}
	}
	
	
	
	/**
	 * Downloads the inbox behind a blocking progress dialog, replaces the stored messages and
	 * rebuilds the list when done.
	 */
	public class fetchMessageDataAsynchTask extends AsyncTask<Void, Void, String>
	{
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// Created on the UI thread before the download starts, and dismissed in both result
			// branches of onPostExecute.
			progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Fetching your conversation.......");
		}

		@Override
		protected String doInBackground(Void... param) 
		{
			String responce =	fetchMsgData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			
			if(result.equals("success"))
			{
				progressDialog.dismiss();
				
				fetchCommunicationInboxData(); 
			}
			else
			{
				progressDialog.dismiss();
				
				Toast.makeText(getActivity(), "Seems internet is too slow or server not available", 3000).show();
			}
		}
		
		public String fetchMsgData()
		{
			schoolManagerDBhandler = new TSMDBManagerManagent(getActivity());
			// The logged-in admin's employee id from the database becomes the teacherid query
			// parameter of the inbox request.
			String empId = schoolManagerDBhandler.fetchAdminInfo().getEmployeeid();
			
			ResponseHandler<String> responseHandler = null;
			String 				response 	= null;
			String 				URL 		= ServerData.serverUrl+"/mobapps/teacher/inboxservice?teacherid="+empId;
			HttpClient 			Client 		= new DefaultHttpClient();
			HttpGet 			httpget 	= new HttpGet(URL);
			responseHandler 				= new BasicResponseHandler();
			
			try 
			{
				// BasicResponseHandler throws for any HTTP status of 300 or above, which sends
				// error responses to the "fail" path.
				String SetServerString = Client.execute(httpget, responseHandler);
				JSONObject json1 = new JSONObject(SetServerString);
				// optJSONArray returns null when the key is absent; the length() call below then
				// throws and the result becomes "fail".
				JSONArray JSONArraybookData = json1.optJSONArray("comunicationdata");
				CommunicationDataBean communicationDataBeansArr[] = new CommunicationDataBean[JSONArraybookData.length()];
				communicationDataBeansArr = ManagementUtilityClass.initializeCommunicationData(JSONArraybookData);
				
				//TO Delete all old data from table and again store in database
				schoolManagerDBhandler = new TSMDBManagerManagent(getActivity());
				// The stored table is cleared and refilled with the downloaded rows, so local data
				// mirrors the server's list rather than merging with it.
				schoolManagerDBhandler.deleteFromCommunicationTable();
				schoolManagerDBhandler.addCommunicationDetail(communicationDataBeansArr);
				
				response = "success";
			}
			catch (Exception e)
			{
				e.printStackTrace();
				
				response = "fail";
			}
			return response;
		}
	}
}
