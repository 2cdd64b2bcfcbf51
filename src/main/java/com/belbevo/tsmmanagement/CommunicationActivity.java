/*
 * Shows the user's message inbox from the local database and keeps each message's read status in
 * sync with the server. fetchCommunicationInboxData reads the stored rows and copies their fields
 * into parallel arrays for the list adapter; onCreate and onResume both call it, so the list
 * reloads whenever the screen returns to the front. Tapping a row sets a status "1" row to "2"
 * locally. Then, when online, the row's id is posted to the server on a background task; offline,
 * the badge count is refreshed at once. After either path the detail screen opens for that
 * position. communicationDataBeansArr is shared and reassigned by the UI thread and the background
 * tasks, and row positions rely on the database returning rows in the same order each time.
 */
package com.belbevo.tsmmanagement;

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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.MyProfile;
import com.belbevo.Main.R;
import com.belbevo.adaptersmanagement.MyCustomCommunicationListAdapter;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.CommunicationDataBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;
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

public class CommunicationActivity extends AppCompatActivity implements OnClickListener{
	
	ImageView nodataInbox,stuImag;
	Intent intent;
	Context context;
	/**
	 * Parallel arrays handed to the list adapter; index i in each one holds a field of the same
	 * database row, so they must be rebuilt together.
	 */
	String[] empNameArr,subArr,creationDateArr,dateArr,messageFirstLine,imagePathArr,markStatus,filepath;
	MyCustomCommunicationListAdapter myCustomCommunicationListAdapter;
	ListView listViewMsg;
	/**
	 * Latest snapshot of the stored messages, replaced on each reload both on the UI thread and
	 * inside sendMessage on a background thread.
	 */
	CommunicationDataBean[] communicationDataBeansArr;
	CommunicationDataBean communicationDataBean,communicationDataBeanUpdate;
	TSMDBManagerManagent tsmdbManager;
	Button buttonBack;
	TextView pagetitle;
	LinearLayout headerlayout,layoutList;
	View contentlayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.communicationinboxfab);
		contentlayout=findViewById(R.id.contentlayout);
		View toolbarinclude=contentlayout.findViewById(R.id.toolbarinclude);
		Toolbar toolbar=(Toolbar)toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title=(TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title,this);
		toolbar_title.setText("Inbox");
		// Blanking the action bar title leaves only the custom toolbar_title text visible.
		getSupportActionBar().setTitle("");	
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		context =this;
		
		stuImag = (ImageView) contentlayout.findViewById(R.id.stu_img);
		listViewMsg  = (ListView) contentlayout.findViewById(R.id.listViewMsg);
		layoutList=(LinearLayout) contentlayout.findViewById(R.id.linearLayoutList);	
		nodataInbox = (ImageView) contentlayout.findViewById(R.id.nodata);
		buttonBack = (Button) contentlayout.findViewById(R.id.Back);
		pagetitle = (TextView) contentlayout.findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, CommunicationActivity.this);
		headerlayout = (LinearLayout) contentlayout.findViewById(R.id.l2);
		pagetitle.setText("Inbox");
		
		final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
		// The full-screen overlay starts fully transparent so it does not dim the inbox until the
		// floating menu opens.
		frameLayout.getBackground().setAlpha(0);
		final FloatingActionsMenu fabMenu = (FloatingActionsMenu) findViewById(R.id.fab_menu);
		fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
			@Override
			public void onMenuExpanded() {
				// Alpha 200 of 255 dims the screen behind the open menu.
				frameLayout.getBackground().setAlpha(200);
				frameLayout.setOnTouchListener(new View.OnTouchListener() 
				{
					@Override
					public boolean onTouch(View v, MotionEvent event) 
					{
						// Consumes any touch on the dimmed overlay and closes the menu, so taps
						// outside the menu do not reach the list underneath.
						fabMenu.collapse();
						return true;
					}
				});
			}
			@Override
			public void onMenuCollapsed() {
				frameLayout.getBackground().setAlpha(0);
				// Removing the listener lets touches pass through the overlay again once the menu
				// is closed.
				frameLayout.setOnTouchListener(null);
			}

		});

		FloatingActionButton fabcomposegetbase = (FloatingActionButton) this.findViewById(R.id.fabcomposegetbase);
		fabcomposegetbase.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				intent = new Intent(CommunicationActivity.this,CommunicationWriteToTeacherActivity.class);
				startActivity(intent);
				// Collapsing after starting the new screen means the menu is already closed when
				// the user comes back.
				fabMenu.collapse();
			}
		});

		FloatingActionButton faboutboxgetbase = (FloatingActionButton) this.findViewById(R.id.faboutboxgetbase);
		faboutboxgetbase.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View view)
			{
				intent = new Intent(CommunicationActivity.this,CommunicationOutboxActivity.class);
				startActivity(intent);
				fabMenu.collapse();
			}
		});

		
		// To set profile picture in student info
		Bitmap bitmap=UtilityMethods.readFileFromMemory(getApplicationContext());
		stuImag.setImageBitmap(bitmap);
		
		fetchCommunicationInboxData();
		
		listViewMsg.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
				if(UtilityMethods._f_chk_internet_conn(getApplicationContext()))
				{
					tsmdbManager=new TSMDBManagerManagent(getApplicationContext());
					// Reloads from the database rather than using the adapter's arrays, so
					// position indexes a fresh array; this relies on the rows coming back in the
					// same order as in fetchCommunicationInboxData.
					communicationDataBeansArr = tsmdbManager.fetchCommunicationData();
					communicationDataBean = new CommunicationDataBean();
					communicationDataBean = communicationDataBeansArr[position];
					communicationDataBeanUpdate = new CommunicationDataBean();
					// Only a row whose status is "1" is rewritten, with both status and offline
					// status set to "2"; any other row is left untouched and only the server call
					// or detail screen follows.
					if (communicationDataBean.getStatus().equals("1"))
					{
						communicationDataBeanUpdate.setCommunicationTeacherId(communicationDataBean.getCommunicationTeacherId());
						communicationDataBeanUpdate.setOffLineStatus("2");
						communicationDataBeanUpdate.setStatus("2");
						tsmdbManager.updateCommunicationOffLineStatus(communicationDataBeanUpdate);
					}
					// The local update above finishes first, so when sendMessage reloads the rows
					// it already sees the "2" status, and the badge count set later reflects it.
					new sendMessagesStatusAsynchTask().execute(position);
				}
				else 
				{
					tsmdbManager=new TSMDBManagerManagent(getApplicationContext());
					communicationDataBeansArr = tsmdbManager.fetchCommunicationData();
					communicationDataBean = new CommunicationDataBean();
					communicationDataBean = communicationDataBeansArr[position];
					communicationDataBeanUpdate = new CommunicationDataBean();
					if (communicationDataBean.getStatus().equals("1"))
					{
						communicationDataBeanUpdate.setCommunicationTeacherId(communicationDataBean.getCommunicationTeacherId());
						communicationDataBeanUpdate.setOffLineStatus("2");
						communicationDataBeanUpdate.setStatus("2");
						tsmdbManager.updateCommunicationOffLineStatus(communicationDataBeanUpdate);
						// Reloading after the update is needed because the badge count is computed
						// from this array, which would otherwise still hold the old status.
						communicationDataBeansArr = tsmdbManager.fetchCommunicationData();
						ManagementUtilityClass.setCommunicationBadgeCount(CommunicationActivity.this,communicationDataBeansArr, "admin_communication");
					}

				}
				
				Bundle bun=new Bundle();
				// The detail screen receives only the list position under the key "id", not a
				// database id.
				bun.putInt("id",position);
				intent = new Intent(getApplicationContext(),CommunicationDetail.class);
				intent.putExtras(bun);
				startActivity(intent);
			}
		});

		buttonBack.setOnClickListener(CommunicationActivity.this);
		// This listener replaces the activity-level one set just above, so a tap only finishes the
		// screen.
		buttonBack.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				finish();
			}
		});

		stuImag.setOnClickListener(CommunicationActivity.this);
		// Also replaces the earlier listener; a tap opens the profile screen with a slide-in
		// animation and closes the inbox.
		stuImag.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				Intent intent = new Intent(getApplicationContext(),MyProfile.class);
				startActivity(intent);  
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Also runs right after onCreate on first launch, and again when returning from the
		// detail, compose or outbox screens, so status changes made there show up in the list.
		fetchCommunicationInboxData();
	}	
	
	/**
	 * Rebuilds the list from the local table. For example, three stored rows give seven arrays of
	 * length three, filled index by index from the same bean. With no rows, the empty-inbox image
	 * is shown and the list is hidden; INVISIBLE keeps its layout space, and any previous adapter
	 * stays attached.
	 */
	public void fetchCommunicationInboxData()
	{
		tsmdbManager=new TSMDBManagerManagent(getApplicationContext());
		communicationDataBeansArr = tsmdbManager.fetchCommunicationData();
		if(communicationDataBeansArr.length>0)
		{
			listViewMsg.setVisibility(View.VISIBLE);
			nodataInbox.setVisibility(View.GONE);
			empNameArr = new String[communicationDataBeansArr.length];
			subArr = new String[communicationDataBeansArr.length];
			creationDateArr = new String[communicationDataBeansArr.length];
			messageFirstLine = new String[communicationDataBeansArr.length];
			imagePathArr = new String[communicationDataBeansArr.length];
			markStatus = new String[communicationDataBeansArr.length];
			filepath = new String[communicationDataBeansArr.length];
			for (int i = 0; i < communicationDataBeansArr.length; i++) 
			{
				communicationDataBean = new CommunicationDataBean();
				communicationDataBean = communicationDataBeansArr[i];
				empNameArr[i] = communicationDataBean.getEmpName();
				subArr[i] = communicationDataBean.getSubject();
				messageFirstLine[i] = communicationDataBean.getMessage();
				creationDateArr[i] = communicationDataBean.getCreationDate();
				imagePathArr[i] = communicationDataBean.getImagePath();
				markStatus[i] = communicationDataBean.getStatus();
				filepath[i] = communicationDataBean.getFilepath();
			}    	

			myCustomCommunicationListAdapter = new MyCustomCommunicationListAdapter(CommunicationActivity.this,empNameArr,subArr,creationDateArr,dateArr,messageFirstLine,imagePathArr,markStatus,filepath);
			listViewMsg.setAdapter(myCustomCommunicationListAdapter);
		}
		else
		{
			nodataInbox.setVisibility(View.VISIBLE);
			listViewMsg.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Downloads the inbox from the server and replaces the local table, showing a blocking
	 * progress dialog meanwhile.
	 */
	public class fetchMessageDataAsynchTask extends AsyncTask<Void,Void,String>
	{
		ProgressDialog progressDialog;		
		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			progressDialog=ProgressDialog.show(CommunicationActivity.this, "Please wait", "Fetching your conversation.......");
		}
		@Override
		protected String doInBackground(Void... params) 
		{
			String responce=fetchMsgData();		
			return responce;
		}
		@Override
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
			// The dialog is dismissed on both outcomes; only on success is the list rebuilt from
			// the newly stored rows.
			if(result.equals("success"))
			{
				progressDialog.dismiss();
				fetchCommunicationInboxData();
			}
			else
			{
				progressDialog.dismiss();
				// A duration of 1 equals Toast.LENGTH_LONG.
				Toast.makeText(getApplicationContext(), "Seems internet is too slow or server not available", 1).show();
			}
		}

		public String fetchMsgData()
		{
			tsmdbManager = new TSMDBManagerManagent(CommunicationActivity.this);
			String userid = tsmdbManager.fetchAdminInfo().getEmployeeid();
			// The employee id of the stored admin record is sent as the teacherid query parameter
			// of a GET request.
			String URL=ServerData.serverUrl+"/mobapps/teacher/inboxservice?teacherid="+userid;
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler=new BasicResponseHandler();
			String SetServerString="";
			try 
			{
				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject JsonObjectData  = new JSONObject(SetServerString);
				// optJSONArray returns null when the key is absent, and the length() call below
				// then throws; the catch turns that into "fail".
				JSONArray JSONArraybookData = JsonObjectData.optJSONArray("comunicationdata");	
				CommunicationDataBean[] communicationDataBeans = new CommunicationDataBean[JSONArraybookData.length()];  
				communicationDataBeans = ManagementUtilityClass.initializeCommunicationData(JSONArraybookData);
				tsmdbManager = new TSMDBManagerManagent(CommunicationActivity.this);
				// The delete happens only after the response has been fetched and parsed, so a
				// network or parse failure leaves the existing rows in place; the table is fully
				// replaced rather than merged.
				tsmdbManager.deleteFromCommunicationTable();
				tsmdbManager.addCommunicationDetail(communicationDataBeans);
				return "success";
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			return "fail";  
		}
	}
	
	/**
	 * Reports to the server that one message was opened; the list position is passed as the single
	 * execute argument.
	 */
	public class sendMessagesStatusAsynchTask extends AsyncTask<Integer, String, String>
	{
		int pos;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Integer... params) {
			// Kept in a field because sendMessage takes no arguments and reads the position from
			// here.
			pos=params[0];
			String responce=sendMessage();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if(result.equals("success"))
			{
				System.out.println("Message Status Change Successfully.");
				
				//  Call the method to update the message badges
				ManagementUtilityClass.setCommunicationBadgeCount(CommunicationActivity.this,communicationDataBeansArr, "admin_communication");
			}
			if(result.equals("fail"))
			{
				Toast.makeText(CommunicationActivity.this, "Seems internet is too slow or server not available", 1).show();
				
				//  Call the method to update the message badges
				ManagementUtilityClass.setCommunicationBadgeCount(CommunicationActivity.this,communicationDataBeansArr, "admin_communication");
			}
		}

		public String sendMessage()
		{
			DefaultHttpClient defaultHttpclient = new DefaultHttpClient();
			String URL =ServerData.serverUrl + "/mobapps/teacher/updatecommunicationstatus";
			HttpClient Client = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(URL);
			BasicResponseHandler responseHandler=new BasicResponseHandler();
			HttpResponse httpResponse = null;
			InputStream inputStream = null;
			HttpEntity httpEntity = null;
			try
			{
				// Runs on the background thread and relies on tsmdbManager having been created by
				// the click handler before the task started.
				communicationDataBeansArr = tsmdbManager.fetchCommunicationData();
				communicationDataBean = new CommunicationDataBean();
				communicationDataBean = communicationDataBeansArr[pos];
				String id = communicationDataBean.getCommunicationTeacherId();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				// The server identifies the message by its communication teacher id, sent as a
				// URL-encoded form field.
				nameValuePairs.add(new BasicNameValuePair("communicationteacherid", id));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));  
				httpResponse = Client.execute(httppost);
				httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent();
				Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");  
				// The stream is wrapped only when the response declares gzip encoding; any other
				// value or a missing header leaves it as is.
				if((contentEncoding != null) && contentEncoding.getValue().equalsIgnoreCase("gzip"))  
				{ 
					inputStream=new GZIPInputStream(inputStream);
				}
				// "success" means the request completed and the response entity could be opened;
				// the HTTP status code is not examined.
				return "success";
			} 
			catch(Exception e) 
			{ 
				e.printStackTrace();
				// The array is reloaded on failure as well, so the badge update in onPostExecute
				// still sees the current local state.
				communicationDataBeansArr = tsmdbManager.fetchCommunicationData();
				Log.e("Fail", "Error send message " + e.getMessage());
			}
			return "fail";  
		}
	}
	
	public void onClick(View v) 
	{
		switch (v.getId())
		{
		
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {

			// The toolbar's up arrow closes the inbox instead of navigating to a parent screen.
			case android.R.id.home:
				finish();
				handled = true;
				break;

			default:
				// Other menu items fall through to the default handling, whose return value is
				// passed back unchanged.
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}	
}
