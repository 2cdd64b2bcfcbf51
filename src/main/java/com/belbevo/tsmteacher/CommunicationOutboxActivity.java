/*
 * Shows the teacher's sent messages as a list. On create and on every resume, with a connection
 * present, an AsyncTask fetches the outbox JSON for the teacher's employee id, replaces the local
 * outbox table with it, and then rebuilds the list from that table on the UI thread. Without a
 * connection the list is built straight from the local table. fetchCommunicationOutboxData turns
 * the stored rows into parallel arrays for the adapter, and a tapped row's position is handed to
 * CommunicationOutboxDetail, which reads the same table again and indexes it by that position. A
 * floating action menu opens the compose and inbox screens.
 */
package com.belbevo.tsmteacher;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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
import com.belbevo.adapterteacher.CustomCommunicationOutboxListAdapter;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.CommunicationOutboxDataBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommunicationOutboxActivity extends AppCompatActivity implements
		View.OnClickListener {

	ListView listViewMsg;
	TextView pagetitle;
	ImageView stuImag, nodataoutbox;
	TSMDBManager schoolManagerDBhandler;
	CommunicationOutboxDataBean communicationDataBean;
	CommunicationOutboxDataBean[] communicationDataBeansArr;
	CustomCommunicationOutboxListAdapter myCustomCommunicationListAdapter;
	String[] empNameArr, subArr, dateArr, creationDateArr, messageFirstLine,
			imagePathArr, filepath;
	Button buttonBack;
	LinearLayout headerlayout, layoutList;
	View contentlayout;
	Intent intent;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.communicationoutboxfab);
		contentlayout=(View)findViewById(R.id.contentlayout);

		View toolbarinclude = (View) contentlayout.findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) toolbarinclude
				.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title,this);
		getIntent().getExtras();
		toolbar_title.setText("Outbox");
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		stuImag = (ImageView) contentlayout.findViewById(R.id.stu_img);
		listViewMsg = (ListView)contentlayout. findViewById(R.id.listViewMsg);
		layoutList = (LinearLayout) contentlayout.findViewById(R.id.linearLayoutList);
		nodataoutbox = (ImageView) contentlayout.findViewById(R.id.nodata);
		buttonBack = (Button)contentlayout. findViewById(R.id.Back);
		pagetitle = (TextView) contentlayout.findViewById(R.id.pagetitle);
		pagetitle.setText("Outbox");
		UtilityMethods.textFontsTitle(pagetitle,this);
		final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
	    // The overlay frame starts fully transparent, so it shows nothing until the menu expands.
	    frameLayout.getBackground().setAlpha(0);	  
		final FloatingActionsMenu fabMenu = (FloatingActionsMenu) findViewById(R.id.fab_menu);
		
        fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                 // An alpha of 200 out of 255 dims the content behind the expanded menu.
                 frameLayout.getBackground().setAlpha(200);
                // Returning true consumes every touch on the dimmed frame, so a tap outside the
                // menu only collapses it and never reaches the list underneath.
                frameLayout.setOnTouchListener( new View.OnTouchListener() {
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
                // Clearing the listener lets touches reach the list again once the menu is closed.
                frameLayout.setOnTouchListener(null);
            }
        });
        
        FloatingActionButton fabcomposegetbase = (FloatingActionButton) findViewById(R.id.fabcomposegetbase);
        fabcomposegetbase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	intent = new Intent(CommunicationOutboxActivity.this,CommunicationWriteToTeacherActivity.class);
				startActivity(intent);
                fabMenu.collapse();
            }
        });
        FloatingActionButton faboutboxgetbase = (FloatingActionButton) findViewById(R.id.fabinboxgetbase);
        faboutboxgetbase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	intent = new Intent(CommunicationOutboxActivity.this,CommunicationActivity.class);
            	startActivity(intent);
                fabMenu.collapse();
            }
        });
        
		// display user image
		Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
		stuImag.setImageBitmap(bitmap);

		// Because onResume also runs right after onCreate, a first launch with a connection runs
		// this sync and then the one in onResume, each showing its own progress dialog.
		if (UtilityMethods._f_chk_internet_conn(this)) {
			// *******Background thread will fetch data for
			// Outbox********//
			new fetchMessageOutboxDataAsynchTask().execute();
		} else {
			fetchCommunicationOutboxData();
			Toast.makeText(this, "Internet/wi-fi not available",
					Toast.LENGTH_LONG).show();
		}

		listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// The parameter named id is the row position, not a database id. The detail screen
			// uses it as an index into fetchCommunicationOutboxData's array, so both screens
			// depend on that method returning rows in the same order.
			public void onItemClick(AdapterView<?> arg0, View arg1, int id,
					long arg3) {
				Bundle bundle = new Bundle();
				bundle.putInt("id", id);
				intent = new Intent(
						CommunicationOutboxActivity.this,
						CommunicationOutboxDetail.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		
		// A View keeps only one click listener, so the anonymous listener set next replaces this
		// one.
		buttonBack.setOnClickListener(this);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The transition is set before finish so that the closing animation uses it.
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				
				finish();
			}
		});
		stuImag.setOnClickListener(this);
		stuImag.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		Intent intent = new Intent(
				CommunicationOutboxActivity.this,
				MyProfile.class);
		CommunicationOutboxActivity.this.startActivity(intent);
		
		CommunicationOutboxActivity.this.overridePendingTransition(
				R.anim.push_left_in, 
				R.anim.push_left_out);
			}
		});
	}

	/**
	 * This is empty; the back button and the profile image each get their own anonymous listeners
	 * instead.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onResume() {
		super.onResume();
		if (UtilityMethods._f_chk_internet_conn(this)) {

			// ****** code for fetching data for conversation module.*******//
			new fetchMessageOutboxDataAsynchTask().execute();
		} else {

			fetchCommunicationOutboxData();

			Toast.makeText(this, "Internet/wi-fi not available",
					Toast.LENGTH_LONG).show();
		}

	}

	public class fetchMessageOutboxDataAsynchTask extends
			AsyncTask<Void, Void, String> {
		/**
		 * The dialog is created in onPreExecute and dismissed in onPostExecute on both outcomes,
		 * so it never stays on screen after the task ends.
		 */
		ProgressDialog progressDialog;

		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog before sending http request will give a
			// good view to the user
			progressDialog = ProgressDialog.show(
					CommunicationOutboxActivity.this, "Please wait",
					"Getting your conversation.......");
		}

		@Override
		protected String doInBackground(Void... params) {

			// Runs off the UI thread, so both the network call and the database writes happen here
			// and not in onPostExecute.
			String responce = fetchMsgData();
			return responce;
		}

		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			// Only the exact string "success" refreshes the local table. On "fail" the list is
			// drawn from whatever the local table already holds.
			if (result.equals("success")) {

				progressDialog.dismiss();
				fetchCommunicationOutboxData();

			} else {
				progressDialog.dismiss();
				// This is the only path that shows the slow-network toast.
				fetchCommunicationOutboxData();

				Toast.makeText(CommunicationOutboxActivity.this,
						"Seems internet is too slow or server not available",
						Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Builds a GET URL with the employee id as the teacherid query parameter.
		 * BasicResponseHandler throws for any status of 300 or above, and optJSONArray returns
		 * null when "comunicationdata" is missing, which makes length() throw. Any such exception
		 * is caught and turned into "fail". The local table is only cleared after the response has
		 * been parsed, so a failed request or a bad body leaves the previous outbox rows in place.
		 */
		public String fetchMsgData() {
			schoolManagerDBhandler = new TSMDBManager(
					CommunicationOutboxActivity.this);
			String empId = schoolManagerDBhandler.fetchTeachersInfo()
					.getEmployeeid();
			String URL = ServerData.serverUrl
					+ "/mobapps/teacher/outboxservice?" + "teacherid=" + empId;

			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String result;
			try {
				String SetServerString = Client.execute(httpget,
						responseHandler);

				JSONObject jsonObject = new JSONObject(SetServerString);
				JSONArray JSONArraybookData = jsonObject
						.optJSONArray("comunicationdata");

				CommunicationOutboxDataBean[] communicationOutboxDataBeansArr = new CommunicationOutboxDataBean[JSONArraybookData
						.length()];

				communicationOutboxDataBeansArr = UtilityClass
						.initializeCommunicationOutboxData(JSONArraybookData);

				schoolManagerDBhandler = new TSMDBManager(
						CommunicationOutboxActivity.this);

				// Clearing before inserting leaves the table holding exactly the latest server
				// list, with no duplicates of rows already stored.
				schoolManagerDBhandler.deleteFromCommunicationOutboxTable();

				// adding outbox data to local database
				schoolManagerDBhandler
						.addCommunicationOutboxDetail(communicationOutboxDataBeansArr);

				result = "success";
			} catch (Exception e) {
				e.printStackTrace();
				result = "fail";
			}
			return result;
		}
	}

	/**
	 * Reads every stored outbox row and copies each field into its own array at the same index, so
	 * position i in each array describes the same message. For example, 3 rows give six arrays of
	 * length 3 that the adapter reads side by side. If there are no rows, the no-data image is
	 * shown and the list is hidden.
	 */
	public void fetchCommunicationOutboxData() {

		schoolManagerDBhandler = new TSMDBManager(this);
		communicationDataBeansArr = schoolManagerDBhandler
				.fetchCommunicationOutboxData();
		if (communicationDataBeansArr.length > 0) {
			// LinearLayout.VISIBLE is the inherited View constant, so any view can take it.
			listViewMsg.setVisibility(LinearLayout.VISIBLE);
			nodataoutbox.setVisibility(ImageView.GONE);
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
					this, empNameArr, subArr, creationDateArr, dateArr,
					messageFirstLine, imagePathArr, filepath);

			listViewMsg.setAdapter(myCustomCommunicationListAdapter);
		} else {
			nodataoutbox.setVisibility(ImageView.VISIBLE);
			// INVISIBLE hides the list but keeps its space in the layout, unlike GONE.
			listViewMsg.setVisibility(LinearLayout.INVISIBLE);

		}

	}

	/**
	 * The toolbar's up arrow arrives as android.R.id.home and simply closes this screen. Other
	 * items go to the default handling.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		switch (item.getItemId()) {
		case android.R.id.home:

			finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}

}
