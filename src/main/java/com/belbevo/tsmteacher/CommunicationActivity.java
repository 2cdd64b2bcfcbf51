/*
 * Shows the teacher's message inbox from the local database and keeps each message's read state in
 * step with the server. onCreate sets up the toolbar, a floating action menu that dims the screen
 * while open, and a list whose rows fetchCommunicationInboxData builds from the array the database
 * manager returns; onResume rebuilds the list so changes made on other screens appear on return.
 * Tapping a row rewrites status "1" to "2" locally, then, when online, posts the message id
 * through sendMessagesStatusAsynchTask, and opens the detail screen with the row position.
 * fetchMessageDataAsynchTask downloads the whole inbox, replaces the stored rows and redraws the
 * list. The click handler and the status task both use the list position as an index into a
 * freshly fetched array, so they rely on the database returning rows in the same order each time.
 */
package com.belbevo.tsmteacher;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.MyProfile;
import com.belbevo.Main.R;
import com.belbevo.adapterteacher.MyCustomCommunicationListAdapter;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.CommunicationDataBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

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

public class CommunicationActivity extends AppCompatActivity implements  View.OnClickListener {
	
	ListView listViewMsg;
	LinearLayout layoutList;
	Button buttonBack;
	ImageView nodataInbox,stuImag;
	MyCustomCommunicationListAdapter myCustomCommunicationListAdapter;
	TSMDBManager tsmdbManager;
	/**
	 * Latest result of fetchCommunicationData. The list builder, the click handler and sendMessage
	 * all reassign it, and sendMessagesStatusAsynchTask's onPostExecute reads it for the badge
	 * count, so the activity and the background task share it.
	 */
	CommunicationDataBean[] communicationDataBeansArr;
	CommunicationDataBean communicationDataBean;
	CommunicationDataBean communicationDataBeanUpdate;

	/**
	 * Parallel arrays filled by fetchCommunicationInboxData. Slot i of each holds one field of
	 * communicationDataBeansArr[i], and they are handed to the list adapter together.
	 */
	String []empNameArr,filepath;
	String []subArr;
	String []creationDateArr;
	String []dateArr;
	String []messageFirstLine;
	String[] imagePathArr,markStatus;

	Intent intent;
	Context context;

	TextView pagetitle;
	LinearLayout headerlayout;
	View contentlayout;


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	// Must run before setContentView, because Android rejects window features requested after
	// content has been added.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.communicationinboxfab);
		contentlayout = (View)findViewById(R.id.contentlayout);
		View toolbarinclude = (View) contentlayout.findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title,this);
		getIntent().getExtras();

		toolbar_title.setText("Inbox");
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		context=this;
		stuImag= (ImageView) contentlayout.findViewById(R.id.stu_img);
		listViewMsg = (ListView) contentlayout.findViewById(R.id.listViewMsg);
		layoutList=(LinearLayout) contentlayout.findViewById(R.id.linearLayoutList);
		nodataInbox= (ImageView) contentlayout.findViewById(R.id.nodata);
		buttonBack= (Button) contentlayout.findViewById(R.id.Back);
		pagetitle = (TextView)contentlayout.findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle,this);
		headerlayout = (LinearLayout)contentlayout.findViewById(R.id.l2);
		pagetitle.setText("Inbox");

		final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
		// Alpha runs from 0 to 255. Starting at 0 keeps the overlay invisible until the menu
		// opens.
		frameLayout.getBackground().setAlpha(0);

		final FloatingActionsMenu fabMenu = (FloatingActionsMenu) findViewById(R.id.fab_menu);
		fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
			@Override
			public void onMenuExpanded() {
				// 200 of 255 dims the content behind the open menu. The touch listener returns
				// true, so a tap on the overlay only collapses the menu and never reaches the list
				// underneath.
				frameLayout.getBackground().setAlpha(200);
				frameLayout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						fabMenu.collapse();
						return true;
					}
				});
			}

			@Override
			public void onMenuCollapsed() {
				frameLayout.getBackground().setAlpha(0);
				// Clearing the listener lets touches reach the content again once the menu is
				// closed.
				frameLayout.setOnTouchListener(null);
			}
		});

		FloatingActionButton fabcomposegetbase = (FloatingActionButton) findViewById(R.id.fabcomposegetbase);
		fabcomposegetbase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(CommunicationActivity.this, CommunicationWriteToTeacherActivity.class);
				startActivity(intent);
				fabMenu.collapse();
			}
		});

		FloatingActionButton faboutboxgetbase = (FloatingActionButton) findViewById(R.id.faboutboxgetbase);
		faboutboxgetbase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(CommunicationActivity.this, CommunicationOutboxActivity.class);
				startActivity(intent);
				fabMenu.collapse();
			}
		});

		// Profile picture is read from the app's internal storage and shown in the header.
		Bitmap bitmap=UtilityMethods.readFileFromMemory(getApplicationContext());
		stuImag.setImageBitmap(bitmap);

		fetchCommunicationInboxData();
		
		// Open a message from the list---------------------------
		listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				
				// Both branches re-read the database, take the bean at the tapped position and, if
				// its status is "1", write "2" into both the status and offline-status columns for
				// that message id.
				if(UtilityMethods._f_chk_internet_conn(getApplicationContext())){

					/*
					 Change read and unread status
					 */
					tsmdbManager =new TSMDBManager(getApplicationContext());
					communicationDataBeansArr=tsmdbManager.fetchCommunicationData();

					communicationDataBean =new CommunicationDataBean();
					communicationDataBean=communicationDataBeansArr[pos];

					communicationDataBeanUpdate =new CommunicationDataBean();
					if(communicationDataBean.getStatus().equals("1")){

						communicationDataBeanUpdate.setCommunicationTeacherId(communicationDataBean.getCommunicationTeacherId());
						communicationDataBeanUpdate.setOffLineStatus("2");
						communicationDataBeanUpdate.setStatus("2");
						tsmdbManager.updateCommunicationOffLineStatus(communicationDataBeanUpdate);
					}
					// Online path: the task gets only the position, re-reads the row itself and
					// refreshes the badge count in its onPostExecute.
					new sendMessagesStatusAsynchTask().execute(pos);
				}else{

					// Offline path: only the local row changes, and nothing is sent to the server.
					tsmdbManager =new TSMDBManager(getApplicationContext());
					communicationDataBeansArr=tsmdbManager.fetchCommunicationData();

					communicationDataBean =new CommunicationDataBean();
					communicationDataBean=communicationDataBeansArr[pos];

					communicationDataBeanUpdate =new CommunicationDataBean();
					if(communicationDataBean.getStatus().equals("1")){
						communicationDataBeanUpdate.setCommunicationTeacherId(communicationDataBean.getCommunicationTeacherId());
						communicationDataBeanUpdate.setOffLineStatus("2");
						communicationDataBeanUpdate.setStatus("2");
						tsmdbManager.updateCommunicationOffLineStatus(communicationDataBeanUpdate);
						// Re-reading after the update lets the badge count be computed from the
						// new statuses rather than the stale array.
						communicationDataBeansArr=tsmdbManager.fetchCommunicationData();
						UtilityClass.setCommunicationBadgeCount(CommunicationActivity.this, communicationDataBeansArr,"teacher_communicate");
					}
				}
				// The detail screen receives only the list position, under the key "id".
				Bundle bundle=new Bundle();
				bundle.putInt("id", pos);
		   
				 // Go to detail page--------
				intent= new Intent(getApplicationContext(),CommunicationDetail.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		// A view keeps a single click listener, so the anonymous listener set next replaces this
		// one.
		buttonBack.setOnClickListener(this);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});
		// As with the back button, the listener set below replaces this registration.
		stuImag.setOnClickListener(this);

		stuImag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), MyProfile.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				// Finishing after opening the profile removes the inbox from the back stack.
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the list when returning from the detail or compose screens, so read-state
		// changes made there show up.
		fetchCommunicationInboxData();
	}

	/**
	 * Rebuilds the list from a fresh database read. With at least one row, it copies each bean's
	 * fields into the parallel arrays and sets a new adapter. With zero rows, it shows the no-data
	 * image and hides the list; INVISIBLE still keeps the list's space in the layout.
	 */
	public void fetchCommunicationInboxData(){
				  	tsmdbManager = new TSMDBManager(getApplicationContext());
					communicationDataBeansArr=tsmdbManager.fetchCommunicationData();

					if(communicationDataBeansArr.length>0){

						listViewMsg.setVisibility(View.VISIBLE);
						nodataInbox.setVisibility(View.GONE);

						empNameArr =new String[communicationDataBeansArr.length];
						subArr =new String[communicationDataBeansArr.length];
						creationDateArr =new String[communicationDataBeansArr.length];
						messageFirstLine=new String[communicationDataBeansArr.length];
						imagePathArr=new String[communicationDataBeansArr.length];
						markStatus=new String[communicationDataBeansArr.length];
						filepath = new String[communicationDataBeansArr.length];

						for(int i=0;i<communicationDataBeansArr.length;i++)
						{
							communicationDataBean=new CommunicationDataBean();
							communicationDataBean=communicationDataBeansArr[i];

							empNameArr[i]=communicationDataBean.getEmpName();
							subArr[i]=communicationDataBean.getSubject();
							messageFirstLine[i]=communicationDataBean.getMessage();
							creationDateArr[i]=communicationDataBean.getCreationDate();
							imagePathArr[i]=communicationDataBean.getImagePath();
							markStatus[i]=communicationDataBean.getStatus();
							filepath[i]=communicationDataBean.getFilepath();
						}

						myCustomCommunicationListAdapter=new MyCustomCommunicationListAdapter(this, empNameArr, subArr, creationDateArr, dateArr, messageFirstLine, imagePathArr, markStatus, filepath);
						listViewMsg.setAdapter(myCustomCommunicationListAdapter);

					}
					else{

						nodataInbox.setVisibility(View.VISIBLE);
						listViewMsg.setVisibility(View.INVISIBLE);
					}
	}

	/**
	 * Downloads the teacher's inbox and replaces the stored messages. A modal progress dialog
	 * covers the whole run.
	 */
	public class fetchMessageDataAsynchTask extends AsyncTask<Void, Void, String> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// ProgressDialog.show must run on the UI thread, which onPreExecute does.
			progressDialog= ProgressDialog.show(CommunicationActivity.this, "Please wait", "Fetching your conversation.......");
		}

		@Override
		protected String doInBackground(Void... params) {

			String responce=fetchMsgData();

			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);	

			// fetchMsgData returns only "success" or "fail". The dialog is dismissed in either
			// case, before the list is redrawn or the toast appears.
			if(result.equals("success"))
			{
				progressDialog.dismiss();
				
				fetchCommunicationInboxData();

			}
			else
			{
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}	



		}	
		public String fetchMsgData(){

			tsmdbManager=new TSMDBManager(CommunicationActivity.this);
			// The employee id comes from the stored teacher record and is sent as the teacherid
			// query parameter.
			String empId=tsmdbManager.fetchTeachersInfo().getEmployeeid();
			String URL = ServerData.serverUrl+"/mobapps/teacher/inboxservice?teacherid="+empId;

			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget= new HttpGet(URL);

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String result="";

			try
			{
				// BasicResponseHandler returns the body as a String and throws for status codes of
				// 300 or more, which lands in the catch as "fail".
				String SetServerString= Client.execute(httpget,responseHandler);

				//parsing JSON---------------------------------
				JSONObject jsonMainObj=new JSONObject(SetServerString);

				// optJSONArray returns null when the key is absent. The length call then throws,
				// the catch handles it, and the stored messages stay untouched.
				JSONArray JSONArraybookData = jsonMainObj.optJSONArray("comunicationdata");
				CommunicationDataBean[] messageDataBeansArr=new CommunicationDataBean[JSONArraybookData.length()];

				messageDataBeansArr=UtilityClass.initializeCommunicationData(JSONArraybookData);

				tsmdbManager=new TSMDBManager(CommunicationActivity.this);

				// Deleting only after the download and parse have succeeded means a network or
				// JSON failure leaves the old rows in place. Delete plus add replaces the table
				// wholesale, with no merge.
				tsmdbManager.deleteFromCommunicationTable();
				tsmdbManager.addCommunicationDetail(messageDataBeansArr);
				result="success";
			}
			catch(Exception e)
			{
				e.printStackTrace();
				result="fail";
			}
			return result;
		}
	}

	/**
	 * Tells the server that one message was read. The position passed to execute is kept in pos
	 * for sendMessage.
	 */
	public class sendMessagesStatusAsynchTask extends AsyncTask<Integer, String, String> {
		int pos;


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Integer... params) {
			String responce="";
			// params[0] is the list position given by execute(pos) in the click handler.
			pos=params[0];
			responce=sendMessage();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if(result.equals("success"))
			{
				System.out.println("Message Status Change Successfully.");
				// The badge count is recomputed on both outcomes from the array sendMessage last
				// re-read, which already holds the local status change.
				UtilityClass.setCommunicationBadgeCount(CommunicationActivity.this, communicationDataBeansArr, "teacher_communicate");

			}
			if(result.equals("fail"))
			{
				Toast.makeText(CommunicationActivity.this ,"Seems internet is too slow or server not available",Toast.LENGTH_LONG).show();
				UtilityClass.setCommunicationBadgeCount(CommunicationActivity.this, communicationDataBeansArr, "teacher_communicate");
			}
		}

		/**
		 * Runs on the background thread. It reuses the activity's tsmdbManager, which the click
		 * handler created just before starting the task, and reassigns the shared
		 * communicationDataBeansArr and communicationDataBean fields.
		 */
		public String sendMessage() {

			HttpClient httpClient = new DefaultHttpClient();

			String URL = ServerData.serverUrl+"/mobapps/teacher/updatecommunicationstatus";
			HttpClient Client = new DefaultHttpClient();
			HttpPost httpPost= new HttpPost(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String result="";

			try
			{
				communicationDataBeansArr=tsmdbManager.fetchCommunicationData();


				communicationDataBean=new CommunicationDataBean();
				// pos indexes the array freshly fetched here, so the same row ordering as the
				// tapped list is assumed.
				communicationDataBean=communicationDataBeansArr[pos];

				String communicationteacherid =communicationDataBean.getCommunicationTeacherId();

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("communicationteacherid",communicationteacherid));
				// The message id travels as a URL-encoded form field named communicationteacherid.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse httpresponse = Client.execute(httpPost);
				InputStream is = null;
				HttpEntity entity = httpresponse.getEntity();
				is = entity.getContent();

				Header contentEncoding = httpresponse.getFirstHeader("Content-Encoding");

				// The stream is wrapped for gzip only when the Content-Encoding header says so,
				// compared case-insensitively.
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					is = new GZIPInputStream(is);
				}
				// The result becomes "success" once a reply arrives without an exception; the
				// response status code is not examined.
				result="success";

			}catch (Exception e) {
				e.printStackTrace();
				// Re-reading on failure gives onPostExecute a current array for the badge count.
				communicationDataBeansArr=tsmdbManager.fetchCommunicationData();
				Log.e("Fail", "Error send message "+e.getMessage());
				result="fail";
			}
			return result;

		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean eventConsumed = false;
		// The toolbar's up arrow, enabled in onCreate, closes the activity. Any other item falls
		// back to the default handling.
		if(item.getItemId()==android.R.id.home){

			this.finish();
			eventConsumed = true;
		}else{
			eventConsumed = super.onOptionsItemSelected(item);
		}
		return eventConsumed;
	}
}
