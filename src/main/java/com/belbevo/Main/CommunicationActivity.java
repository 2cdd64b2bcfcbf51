/*
 * Shows the inbox messages held in the local database as a list and rebuilds that list on creation
 * and on every resume. Tapping a row marks an unread message (status "1") as read ("2") in the
 * database. When online it then posts the new status to the server in the background; when offline
 * it recomputes the badge count locally. Either way it opens the detail screen with the row
 * position. A floating action menu opens the compose and outbox screens, and a second background
 * task can download the inbox, replace the local table and reload the list. The list position is
 * the shared key: it indexes the array the database returns in the adapter, the click handler and
 * the status task alike.
 */
package com.belbevo.Main;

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

import com.belbevo.adapters.MyCustomCommunicationListAdapter;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.CommunicationDataBean;
import com.belbevo.database.SchoolManagerDBhandler;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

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

public class CommunicationActivity extends AppCompatActivity implements View.OnClickListener {

	Context context;
	Intent intent;
	ListView listViewMsg;
	Button buttonBack;
	ImageView stuImag,nodataInbox;
	SchoolManagerDBhandler schoolManagerDBhandler;
	/**
	 * Shared by the list builder, the click handler and the status task, and reloaded from the
	 * database before each use so its indexes follow the current database order.
	 */
	CommunicationDataBean[] communicationDataBeansArr;
	CommunicationDataBean communicationDataBean,communicationDataBeanUpdate;
	MyCustomCommunicationListAdapter myCustomCommunicationListAdapter;
	TextView pagetitle;
	LinearLayout layoutList,headerlayout;
	/**
	 * Parallel arrays handed to the adapter; index i of each holds one field of the i-th message
	 * returned by the database.
	 */
	String[] dateArr, empNameArr, subArr,creationDateArr,imagePathArr,messageFirstLine,markStatus,filepath;
	View contentlayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.communicationinboxfab);

		/*toolbar*/
		/**
		 * Setup the contentlayout and Toolbar
		 */
		contentlayout = (View) findViewById(R.id.contentlayout);
		View toolbarinclude = (View)contentlayout.findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title=(TextView)toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, CommunicationActivity.this);
		toolbar_title.setText("Inbox");
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		context = this;
		stuImag = (ImageView) contentlayout.findViewById(R.id.stu_img);
		listViewMsg = (ListView) contentlayout.findViewById(R.id.listViewMsg);
		layoutList = (LinearLayout)contentlayout.findViewById(R.id.linearLayoutList);
		nodataInbox = (ImageView) contentlayout.findViewById(R.id.nodata);
		buttonBack = (Button) contentlayout.findViewById(R.id.Back);
		pagetitle =(TextView) contentlayout.findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, CommunicationActivity.this);
		headerlayout = (LinearLayout)contentlayout.findViewById(R.id.l2);
		pagetitle.setText("Inbox");

		// The frame's background acts as a dimming overlay behind the menu; alpha 0 keeps it fully
		// transparent until the menu expands.
		final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
		frameLayout.getBackground().setAlpha(0);

		final FloatingActionsMenu fabMenu = (FloatingActionsMenu) findViewById(R.id.fab_menu);
		fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
			@Override
			public void onMenuExpanded() {
				// Alpha 200 of 255 dims the screen, and the touch listener consumes every touch
				// (returns true), so a tap anywhere collapses the menu instead of reaching the
				// list beneath.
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
				// Dropping the listener lets touches pass through to the list again once the
				// overlay is transparent.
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

		Bitmap bitmap = UtilityMethods.readFileFromMemory(getApplicationContext());
		stuImag.setImageBitmap(bitmap);

		// onResume runs right after onCreate, so on first start the list is built twice; the
		// onResume call is what picks up changes made on the detail, compose or outbox screens.
		fetchCommunicationInboxData();

		// on item click mark the message as read
		// and update its status
		listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int id, long rowId) {
				if(UtilityMethods._f_chk_internet_conn(getApplicationContext())){
					schoolManagerDBhandler = new SchoolManagerDBhandler(getApplicationContext());
					communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationData();
					communicationDataBean = new CommunicationDataBean();
					communicationDataBean = communicationDataBeansArr[id];

					communicationDataBeanUpdate = new CommunicationDataBean();
					// Only unread messages (status "1") are rewritten; opening an already read
					// message leaves the database untouched, though the online branch still sends
					// the status request.
					if(communicationDataBean.getStatus().equals("1")){
						communicationDataBeanUpdate.setCommunicationStudentId(communicationDataBean.getCommunicationStudentId());
						communicationDataBeanUpdate.setOffLineStatus("2");
						communicationDataBeanUpdate.setStatus("2");
						schoolManagerDBhandler.updateCommunicationOffLineStatus(communicationDataBeanUpdate);
					}
					// The badge count is refreshed in onPostExecute after the request finishes,
					// not here.
					new sendMessagesStatusAsynchTask().execute(id);
				}else{
					schoolManagerDBhandler = new SchoolManagerDBhandler(getApplicationContext());
					communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationData();
					communicationDataBean = new CommunicationDataBean();
					communicationDataBean = communicationDataBeansArr[id];

					communicationDataBeanUpdate = new CommunicationDataBean();
					if(communicationDataBean.getStatus().equals("1")){
						communicationDataBeanUpdate.setCommunicationStudentId(communicationDataBean.getCommunicationStudentId());
						communicationDataBeanUpdate.setOffLineStatus("2");
						communicationDataBeanUpdate.setStatus("2");
						schoolManagerDBhandler.updateCommunicationOffLineStatus(communicationDataBeanUpdate);

						// With no network request to wait for, the array is reloaded right after
						// the update so the badge count already reflects the newly read message.
						communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationData();
						UtilityMethods.setCommunicationBadgeCount(CommunicationActivity.this, communicationDataBeansArr, "communication");
					}
				}

				// The detail screen receives only the position, so it must resolve the message
				// against the same database ordering.
				Bundle bundle = new Bundle();
				bundle.putInt("id", id);
				intent = new Intent(getApplicationContext(), CommunicationDetail.class);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});

		buttonBack.setOnClickListener(this);
		// A view keeps a single click listener, so this anonymous listener replaces the activity
		// set just above; Back plays the slide animation and closes the screen.
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});

		stuImag.setOnClickListener(this);
		// Likewise replaces the activity listener; tapping the photo opens the profile screen and
		// finishes this one, so Back from the profile does not return here.
		stuImag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getApplicationContext(), MyProfile.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		fetchCommunicationInboxData();
	}


	/**
	 * Reads all messages from the database and copies each field into the parallel arrays before
	 * building a new adapter. For example, three stored messages give seven arrays of length 3. An
	 * empty result shows the no-data image and makes the list INVISIBLE, which keeps its layout
	 * space.
	 */
	public void fetchCommunicationInboxData(){
		schoolManagerDBhandler = new SchoolManagerDBhandler(getApplicationContext());
		communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationData();
		if(communicationDataBeansArr.length>0){
			listViewMsg.setVisibility(View.VISIBLE);
			nodataInbox.setVisibility(View.GONE);
			empNameArr = new String[communicationDataBeansArr.length];
			subArr = new String[communicationDataBeansArr.length];
			creationDateArr = new String[communicationDataBeansArr.length];
			messageFirstLine = new String[communicationDataBeansArr.length];
			imagePathArr = new String[communicationDataBeansArr.length];
			markStatus = new String[communicationDataBeansArr.length];
			filepath = new String[communicationDataBeansArr.length];
			/* here fetch the message details and convert it in to listview */
			for (int i = 0; i < communicationDataBeansArr.length; i++) {
				communicationDataBean = new CommunicationDataBean();
				communicationDataBean = communicationDataBeansArr[i];

				empNameArr[i] = communicationDataBean.getEmpName();
				subArr[i] = communicationDataBean.getSubject();
				messageFirstLine[i] =  communicationDataBean.getMessage();
				creationDateArr[i] =  communicationDataBean.getCreationDate();
				imagePathArr[i] =  communicationDataBean.getImagePath();
				markStatus[i] =  communicationDataBean.getStatus();
				filepath[i] = communicationDataBean.getFilePath();
			}

			myCustomCommunicationListAdapter = new MyCustomCommunicationListAdapter(CommunicationActivity.this, empNameArr,
					subArr, creationDateArr, dateArr, messageFirstLine,imagePathArr,markStatus,filepath);
			listViewMsg.setAdapter(myCustomCommunicationListAdapter);
		}else{
			nodataInbox.setVisibility(View.VISIBLE);
			listViewMsg.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The anonymous listeners set in onCreate replace this one on both Back and the photo, so this
	 * method only reads the view id.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		/**
		 * Handle toolbar item clicks; the Home/Up button closes this screen.
		 */
		int id = item.getItemId();
		// The Up arrow enabled in onCreate arrives as android.R.id.home and simply closes the
		// activity.
		if (id == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * here when user open the Communication File and readed it's then call this method to update status
	 */
	public class sendMessagesStatusAsynchTask extends
	AsyncTask<Integer, String, String> {
		int pos;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Integer... params) {
			String responce = "";
			// Stored in the field because sendMessage takes no arguments and reads the position
			// from here.
			pos = params[0];
			responce = sendMessage();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// sendMessage returns only "success" or "fail", so exactly one of these branches runs.
			if ((result.equals("success"))) {
				System.out.println("Message Status Change Successfully.");
				UtilityMethods.setCommunicationBadgeCount(CommunicationActivity.this, communicationDataBeansArr, "communication");
			}
			if (result.equals("fail")) {
				// On failure the status has already been changed locally, so the badge is still
				// recalculated from the database state.
				Toast.makeText(getApplicationContext(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
				UtilityMethods.setCommunicationBadgeCount(CommunicationActivity.this, communicationDataBeansArr, "communication");
			}
		}

		@SuppressWarnings("resource")
		public String sendMessage( ) {

			//here first fetch communication student id from databse according to position

			new DefaultHttpClient();
			String URL = ServerData.serverUrl + "/mobapps/teacher/updatecommunicationstatus";
			String status = "";
			HttpClient Client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);
			Header contentEncoding;
			InputStream inputStream = null;
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {

				// Uses the handler created by the click listener, which always runs before this
				// task starts.
				communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationData();
				communicationDataBean = new CommunicationDataBean();
				communicationDataBean = communicationDataBeansArr[pos];
				String communicationTeacherId = communicationDataBean.getCommunicationStudentId();

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("communicationstudentid", communicationTeacherId));
				httpPost.setEntity(new UrlEncodedFormEntity(params));
				HttpResponse httpResponse = Client.execute(httpPost);
				inputStream = httpResponse.getEntity().getContent();
				contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
				// A gzip-encoded response is wrapped so it could be read decompressed; an absent
				// header leaves the raw stream.
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					inputStream = new GZIPInputStream(inputStream);
				}
				status = "success";
			}catch (Exception e) {
				e.printStackTrace();
				// Reloaded so the badge count computed in onPostExecute uses current database
				// values even after a failure.
				communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationData();
				Log.e("Fail", "Error send message "+e.getMessage());
				status = "fail";
			}
			return status;
		}
	}


	/**
	 * here fetch the Message of parent
	 */
	public class fetchMessageDataAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before doInBackground starts so it is visible for the whole download.
			progressDialog = ProgressDialog.show(getApplicationContext(), "Please wait", "Fetching your conversation.......");
		}
		@Override
		protected String doInBackground(Void... params)  {
			String responce = "";
			responce = fetchMsgData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if ((result.equals("success"))) {
				progressDialog.dismiss();
				// Rebuilds the list from the table that fetchMsgData just rewrote.
				fetchCommunicationInboxData();
			} else {
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}

		@SuppressWarnings("resource")
		public String fetchMsgData() {
			schoolManagerDBhandler = new SchoolManagerDBhandler(getApplicationContext());
			// The server keys the inbox by the student id stored locally with the student's info.
			String studentId = schoolManagerDBhandler.fetchStudentInfo().getStudent_id();
			String URL = ServerData.serverUrl +"/mobapps/studentinbox?studentid="+studentId;
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				String SetServerString = Client.execute(httpget, responseHandler);
				String connectingString = SetServerString;
				// optJSONArray returns null when the "comunicationdata" key is missing, so the
				// length call below then throws and the method returns "fail" without touching the
				// table.
				JSONArray JSONArraybookData = new JSONObject(connectingString).optJSONArray("comunicationdata");
				// This local array shadows the activity field, so the field keeps its old rows
				// until fetchCommunicationInboxData reloads it.
				CommunicationDataBean[] communicationDataBeansArr = new CommunicationDataBean[JSONArraybookData.length()];
				communicationDataBeansArr =  UtilityMethods.initializeCommunicationData(JSONArraybookData);
				schoolManagerDBhandler = new SchoolManagerDBhandler(getApplicationContext());
				// The table is cleared before inserting, so it ends up holding exactly the
				// server's current list with no duplicates from earlier downloads.
				schoolManagerDBhandler.deleteFromCommunicationTable();
				schoolManagerDBhandler.addCommunicationDetail(communicationDataBeansArr);
				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}
	}

}
