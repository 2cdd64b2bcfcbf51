/*
 * Shows the student's inbox messages from the local database in a list. onCreate and onResume both
 * call fetchCommunicationInboxData, which reads the stored rows, copies each row's fields into
 * parallel arrays and hands them to the list adapter, or shows an empty-inbox image when no rows
 * exist. Tapping a row opens the detail screen with that row's position. The nested download task
 * replaces the stored messages with the server's inbox JSON and then reloads the list. The nested
 * status task posts an update for the message at a given position and refreshes the badge count.
 * Both tasks share the communicationDataBeansArr and schoolManagerDBhandler fields with the list
 * loader.
 */
package com.belbevo.tsmmanagement;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.belbevo.Main.CommunicationDetail;
import com.belbevo.Main.CommunicationWriteToTeacher;
import com.belbevo.Main.MyProfile;
import com.belbevo.Main.R;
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
 * Each registered view uses this activity as its touch listener to get the shared touched-colour
 * feedback.
 */
public class StdCommunicationInbox extends Activity implements View.OnTouchListener{
	SchoolManagerDBhandler schoolManagerDBhandler;
	LinearLayout composeLinearLayout,layoutList;
	ImageView textViewMsg,buttonCommunicate,stuImag;
	 ListView listViewMsg;
	 MyCustomCommunicationListAdapter myCustomCommunicationListAdapter;
	 Intent intent;
	 Button buttonBack;
	 /**
	  * Rows last read from the database; list positions and the status task's pos both index into
	  * this array.
	  */
	 CommunicationDataBean communicationDataBeansArr[]; 
	 CommunicationDataBean communicationDataBean;
	 CommunicationDataBean communicationDataBeanUpdate;
	 /**
	  * Parallel arrays built by fetchCommunicationInboxData, where index i in every array
	  * describes the same message i.
	  */
	 String empNameArr[],subArr[],creationDateArr[],dateArr[],messageFirstLine[],imagePathArr[],markStatus[],filepath[];
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.communication);
		 composeLinearLayout=(LinearLayout)findViewById(R.id.composeLinearLayout);
		 buttonCommunicate=(ImageView)findViewById(R.id.composeBtn);
		 stuImag=(ImageView)findViewById(R.id.stu_img);
		 listViewMsg=(ListView)findViewById(R.id.listViewMsg);
		 layoutList=(LinearLayout)findViewById(R.id.linearLayoutList);
		 textViewMsg=(ImageView)findViewById(R.id.nodatainbox);
		 buttonBack=(Button)findViewById(R.id.Back);
		 // fetch student image on action bar
		 Bitmap bmp = UtilityMethods.readFileFromMemory(StdCommunicationInbox.this);
		 stuImag.setImageBitmap(bmp);
		 
		 // Builds the list before any listener is attached; onResume runs right after onCreate and
		 // builds it a second time.
		 fetchCommunicationInboxData();
		 
		// The touch listener only changes colour, and onTouch returns false, so the click listener
		// below still fires.
		composeLinearLayout.setOnTouchListener(this);
		composeLinearLayout.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View arg0) {
						
						 intent=new Intent(StdCommunicationInbox.this,CommunicationWriteToTeacher.class);
						startActivity(intent);
						
					}
			
		});
		
		 // handle click event on list view 
		 listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		        @Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Bundle b=new Bundle();
					// The list position, not a database id, is sent under the key "id"; it matches
					// the order of rows returned by fetchCommunicationData.
					b.putInt("id", position);
					intent=new Intent(StdCommunicationInbox.this,CommunicationDetail.class);
					intent.putExtras(b);
					startActivity(intent);
					
		        }
		    });
		 
		 buttonBack.setOnTouchListener(this);
		 buttonBack.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					// The transition is set before finish so the exit uses the push-left
					// animation.
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					finish();
					
				}
			});
		 stuImag.setOnTouchListener(this);
		 stuImag.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					Intent intent=new Intent(StdCommunicationInbox.this,MyProfile.class);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					

				}
			});
	 
		
	}
	 
	 // override onResume() method
	 @Override
		public void onResume() {
		    super.onResume();  // Always call the superclass method first
		  // Reloading on every resume means returning from the compose or detail screens shows
		  // whatever rows are currently stored.
		  fetchCommunicationInboxData();
		}
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.communication, menu);
	        return true;
	    }
	
	 @Override
	    public void onBackPressed() {
	        super.onBackPressed();
	        overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
	        finish();
	    }
	   
	 

	
	/**
	 * Returning false leaves the event unconsumed, so the views' click listeners still receive it.
	 */
	public boolean onTouch(View arg0, MotionEvent arg1) {
		UtilityMethods.setViewTouchedCOlor(arg1, arg0, StdCommunicationInbox.this);
		return false;
	}


	


		    /**
	  * Background Async task to fetch message data from the server
	  * and store it in the database
	  */

	 public class fetchMessageDataAsynchTask extends AsyncTask<Void, Void, String> {
	 /**
	  * Created in onPreExecute and dismissed in onPostExecute on both the success and the failure
	  * branch.
	  */
	 ProgressDialog progressDialog;
		 /**
		 * Show a progress dialog while the messages are fetched.
		 * */
		 @Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(StdCommunicationInbox.this,
					"Please wait", "Fetching your conversation.......");

		}

		@Override
		protected String doInBackground(Void... params) {
			String responce=fetchMsgData();
			return responce;
		}

		
		@Override
		protected void onPostExecute(String result) {

			

			super.onPostExecute(result);

			// fetchMsgData returns only "success" or "fail", so result is not null here.
			if (result.equals("success")) {
				
				progressDialog.dismiss();
				// Reloads from the database, which now holds the rows just downloaded.
				fetchCommunicationInboxData();
			} else {

				progressDialog.dismiss();
				Toast.makeText(StdCommunicationInbox.this,
						"Seems internet is too slow or server not available",
						Toast.LENGTH_LONG).show();

			}

		}


	
	 public String fetchMsgData(){

		 schoolManagerDBhandler=new SchoolManagerDBhandler(StdCommunicationInbox.this);
		 // The stored student's id becomes the studentid query parameter of the inbox request.
		 String studentId=schoolManagerDBhandler.fetchStudentInfo().getStudent_id();
		 
		 String URL =ServerData.serverUrl+"/mobapps/studentinbox?studentid="+studentId;
		 HttpClient Client = new DefaultHttpClient();
		 HttpGet httpget = new HttpGet(URL);
		 // Create a response handler
		 ResponseHandler<String> responseHandler = new BasicResponseHandler();
		 String SetServerString = "";
		 try {
				// BasicResponseHandler returns the body as a string and throws for a non-2xx
				// status, which is caught below and becomes "fail".
				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonObjectSub = new JSONObject(SetServerString);
				// optJSONArray gives null when the key is missing or is not an array; length() on
				// the next line then throws, which also ends in "fail".
				JSONArray JSONArraybookData = jsonObjectSub.optJSONArray("comunicationdata");
				// This local array hides the activity field of the same name, and the next line
				// replaces its contents.
				CommunicationDataBean communicationDataBeansArr[] = new CommunicationDataBean[JSONArraybookData.length()];
				communicationDataBeansArr = UtilityMethods.initializeCommunicationData(JSONArraybookData);
				schoolManagerDBhandler=new SchoolManagerDBhandler(StdCommunicationInbox.this);
						// The table is cleared and then refilled, so stored messages that are
						// absent from the response are removed rather than merged.
						schoolManagerDBhandler.deleteFromCommunicationTable();
						schoolManagerDBhandler.addCommunicationDetail(communicationDataBeansArr);
				return "success";
				
			
				
			} catch (Exception e) {
				 e.printStackTrace();
					// Any network, JSON or database exception is reported as "fail", which shows
					// the slow-internet toast.
					return "fail";
			}
		
	 
	 }
	}
	 /**
	  * display data on list view
	 */
	 public void fetchCommunicationInboxData(){
		 // Also sets the handler field that sendMessage later uses to re-read the rows.
		 schoolManagerDBhandler=new SchoolManagerDBhandler(StdCommunicationInbox.this);
		 communicationDataBeansArr=schoolManagerDBhandler.fetchCommunicationData();
		// With zero rows, only the no-data image is shown; otherwise only the list is shown.
		if (communicationDataBeansArr.length>0) {
			listViewMsg.setVisibility(View.VISIBLE);
			textViewMsg.setVisibility(View.GONE);
			empNameArr=new String[communicationDataBeansArr.length];
			subArr=new String[communicationDataBeansArr.length];
			creationDateArr=new String[communicationDataBeansArr.length];
			messageFirstLine=new String[communicationDataBeansArr.length];
			imagePathArr=new String[communicationDataBeansArr.length];
			markStatus=new String[communicationDataBeansArr.length];
			filepath=new String[communicationDataBeansArr.length];
			// For example, with 3 stored rows each of the seven arrays has length 3, and index 2
			// of every array holds the third message's fields.
			for (int i = 0; i < communicationDataBeansArr.length; i++) {
				communicationDataBean=new CommunicationDataBean();
				communicationDataBean=communicationDataBeansArr[i];
				empNameArr[i]=communicationDataBean.getEmpName();
				subArr[i]=communicationDataBean.getSubject();
				messageFirstLine[i]=communicationDataBean.getMessage();
				creationDateArr[i]=communicationDataBean.getCreationDate();
				imagePathArr[i]=communicationDataBean.getImagePath();
				markStatus[i]=communicationDataBean.getStatus();
				filepath[i]=communicationDataBean.getFilePath();
				

			}
			myCustomCommunicationListAdapter=new MyCustomCommunicationListAdapter(StdCommunicationInbox.this, empNameArr, subArr, creationDateArr, dateArr,messageFirstLine,imagePathArr,markStatus,filepath);
			// A new adapter is built on each call and replaces the previous one.
			listViewMsg.setAdapter(myCustomCommunicationListAdapter);
		}else {
			textViewMsg.setVisibility(View.VISIBLE);
			listViewMsg.setVisibility(View.GONE);
		}
		
	 }
	 /** 
	  * Background Async task to update the status of a message on the server.
	  * 
	  * */
	 public class sendMessagesStatusAsynchTask extends AsyncTask<Integer, String, String> {

		 
		 /**
		  * Set from the first execute argument; it is the list position of the message whose
		  * status is posted.
		  */
		 int pos;
		 @Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
	 
		@Override
		protected String doInBackground(Integer... params) {
			// At least one Integer must be passed to execute, or reading params[0] throws.
			pos=params[0];
			String responce=sendMessage();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("success")) {
				System.out.println("Message Status Change Successfully.");
				// The badge count is computed from communicationDataBeansArr, which sendMessage
				// has just refreshed from the database.
				UtilityMethods.setCommunicationBadgeCount(StdCommunicationInbox.this, communicationDataBeansArr, "communication");

			}
			if (result.equals("fail")) {
				
				Toast.makeText(getBaseContext(),
									"Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
				// The badge count is refreshed even on failure, so it still reflects the stored
				// rows.
				UtilityMethods.setCommunicationBadgeCount(StdCommunicationInbox.this, communicationDataBeansArr, "communication");
			}
		}


		public String sendMessage() {
		
				HttpClient httpClient = new DefaultHttpClient();
				
				String URL =ServerData.serverUrl+"/mobapps/teacher/updatecommunicationstatus";

				HttpClient Client = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(URL);

				ResponseHandler<String> responseHandler2 = new BasicResponseHandler();
				try {
					// get id of the message at the given position
					communicationDataBeansArr =schoolManagerDBhandler.fetchCommunicationData();
					communicationDataBean=new CommunicationDataBean();
					communicationDataBean=(CommunicationDataBean)communicationDataBeansArr[pos];
					// This bean's getCommunicationStudentId value is sent as the
					// communicationstudentid form field.
					String communicationTeacherId = communicationDataBean.getCommunicationStudentId();
					
					//senddata
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("communicationstudentid",
							communicationTeacherId));

					// UrlEncodedFormEntity sends the pair as an application/x-www-form-urlencoded
					// body.
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					// The result depends only on whether these steps throw; the reply's status
					// code is not inspected before "success" is returned.
					HttpResponse httpResponse = Client.execute(httppost);

					InputStream inputStream = null;
					HttpEntity entity = httpResponse.getEntity();
					inputStream = entity.getContent();

					// check if the response needs decompressing
					Header contentEncoding = httpResponse
							.getFirstHeader("Content-Encoding");
					// Wraps the stream for decompression only when the first Content-Encoding
					// header equals gzip, ignoring case.
					if (contentEncoding != null
							&& contentEncoding.getValue().equalsIgnoreCase(
									"gzip")) {
						inputStream = new GZIPInputStream(inputStream);
					}

				} catch (Exception e) {
					e.printStackTrace();
					// Logs the failure under the tag "Fail" before returning "fail", which shows
					// the toast in onPostExecute.
					Log.e("Fail", "Error send message " + e.getMessage());

					return "fail";
				}

				return "success";
			
		}
	 }
}
