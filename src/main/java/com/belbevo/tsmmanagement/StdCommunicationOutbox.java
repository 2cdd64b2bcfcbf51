/*
 * Shows the student's sent messages, read from the local database, as a list that is rebuilt each
 * time the screen resumes. onCreate only wires the views: the compose panel opens the write
 * screen, a row opens the detail screen with its position, the back button closes with a slide,
 * and the photo opens the profile. fetchCommunicationOutboxData copies each stored row into
 * parallel string arrays and passes them to the list adapter, or shows a placeholder image when
 * there are no rows. The inner AsyncTask downloads the outbox for the stored student id, replaces
 * the cached table with it, and on success rebuilds the list on the UI thread.
 */
package com.belbevo.tsmmanagement;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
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

import com.belbevo.Main.CommunicationOutboxDetail;
import com.belbevo.Main.CommunicationWriteToTeacher;
import com.belbevo.Main.MyProfile;
import com.belbevo.Main.R;
import com.belbevo.adapters.CustomCommunicationOutboxListAdapter;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.CommunicationOutboxDataBean;
import com.belbevo.database.SchoolManagerDBhandler;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onTouch handler serves the compose panel, back button and photo, so each of them gets the
 * same press tint.
 */
public class StdCommunicationOutbox extends Activity implements View.OnTouchListener {

	Button buttonBack;
	LinearLayout layoutList;
	ListView listViewMsg;
	CommunicationOutboxDataBean communicationDataBean;
	CommunicationOutboxDataBean[] communicationDataBeansArr;
	SchoolManagerDBhandler schoolManagerDBhandler;
	String empNameArr[];
	String subArr[];
	String dateArr[];
	String[] messageFirstLine;
	CustomCommunicationOutboxListAdapter myCustomCommunicationListAdapter;
	ImageView textViewMsg;
	Intent intent;
	String creationDateArr[];
	ImageView buttonCommunicate,stuImag;
	LinearLayout composeLinearLayout;
	/**
	 * The arrays filled in fetchCommunicationOutboxData are parallel: index i in each one belongs
	 * to the same database row i.
	 */
	String[] imagePathArr,filepath;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView; calling it after
		// the layout is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.communicationoutbox);

		
		
		composeLinearLayout=(LinearLayout) findViewById(R.id.composeLinearLayout);
		buttonCommunicate = (ImageView) findViewById(R.id.composeBtn);
		stuImag = (ImageView) findViewById(R.id.stu_img);
		listViewMsg = (ListView) findViewById(R.id.listViewMsg);
		layoutList = (LinearLayout) findViewById(R.id.linearLayoutList);
		textViewMsg = (ImageView) findViewById(R.id.nodataoutbox);
		buttonBack = (Button) findViewById(R.id.Back);
		
		Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
		stuImag.setImageBitmap(bitmap);
		
			
		composeLinearLayout.setOnTouchListener(this);
		composeLinearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				intent = new Intent(StdCommunicationOutbox.this,CommunicationWriteToTeacher.class);
				startActivity(intent);

			}
		});
		
		listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				Bundle bundle = new Bundle();

				// Only the list position is sent, not the message itself, so the position is an
				// index into the order in which the rows were read for the adapter.
				bundle.putInt("id", position);
				
				intent = new Intent(StdCommunicationOutbox.this,CommunicationOutboxDetail.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		
		buttonBack.setOnTouchListener(this);
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});
		
		stuImag.setOnTouchListener(this);
		stuImag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StdCommunicationOutbox.this,MyProfile.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
			// Loading here rather than in onCreate rereads the table every time the screen comes
			// back to the front, including the first start, since onResume follows onCreate.
			fetchCommunicationOutboxData();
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
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		finish();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		UtilityMethods.setViewTouchedCOlor(event, v, this);
		// Returning false leaves the event unconsumed, so after the tint the view's click listener
		// still fires.
		return false;
	}

	public void fetchCommunicationOutboxData() {
		this.schoolManagerDBhandler = new SchoolManagerDBhandler(this);
		communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationOutboxData();
		// For example, three stored rows give six arrays of length three; zero rows go to the else
		// branch and show only the placeholder.
		if (communicationDataBeansArr.length > 0) {
			listViewMsg.setVisibility(View.VISIBLE);
			textViewMsg.setVisibility(View.GONE);
			empNameArr = new String[this.communicationDataBeansArr.length];
			subArr = new String[this.communicationDataBeansArr.length];
			creationDateArr = new String[this.communicationDataBeansArr.length];
			messageFirstLine = new String[this.communicationDataBeansArr.length];
			imagePathArr = new String[this.communicationDataBeansArr.length];
			filepath = new String[this.communicationDataBeansArr.length];
			
			for (int i = 0; i < this.communicationDataBeansArr.length; i++) {
				this.communicationDataBean = new CommunicationOutboxDataBean();
				this.communicationDataBean = this.communicationDataBeansArr[i];
				this.empNameArr[i] = this.communicationDataBean.getEmpName();
				this.subArr[i] = this.communicationDataBean.getSubject();
				this.messageFirstLine[i] = this.communicationDataBean.getMessage();
				this.creationDateArr[i] = this.communicationDataBean.getCreationDate();
				this.imagePathArr[i]=this.communicationDataBean.getImagePath();
				this.filepath[i]=this.communicationDataBean.getFilePath();
			}
			// Arrays are passed in the order the adapter's constructor declares them, so swapping
			// two arguments would show one field in another's place.
			myCustomCommunicationListAdapter = new CustomCommunicationOutboxListAdapter(this, empNameArr, subArr,creationDateArr, dateArr, messageFirstLine,imagePathArr,filepath);
			listViewMsg.setAdapter(myCustomCommunicationListAdapter);

		} else {
			textViewMsg.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the list's layout space, while the placeholder above uses GONE to
			// give up its own.
			listViewMsg.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Being a non-static inner class lets the task use the activity's database handler field and
	 * call fetchCommunicationOutboxData when it finishes.
	 */
	public class fetchMessageOutboxDataAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog opens on the UI thread before the background work starts and is dismissed
			// in every branch of onPostExecute.
			progressDialog = ProgressDialog.show(StdCommunicationOutbox.this, "Please wait", "Fetching your conversation.......");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String responce;
			// The network and database work runs off the UI thread and reports only the string
			// "success" or "fail".
			responce = fetchMsgData();
			return responce;
		}

		@Override
		protected void onPostExecute(String responce) {
			super.onPostExecute(responce);
			// Only "success" rebuilds the list; on "fail" the dialog just closes and the list
			// built earlier from the cache stays as it was.
			if (responce.equals("success")) {
				progressDialog.dismiss();

				if (responce.equals("success")) {
					progressDialog.dismiss();
					// The table was rewritten in the background, so the list is rebuilt from it
					// here on the UI thread.
					fetchCommunicationOutboxData();

				} else {

					progressDialog.dismiss();
					Toast.makeText(StdCommunicationOutbox.this,"Seems internet is too slow or server not available",3000).show();
				}

			} else {
				progressDialog.dismiss();
				
			}
		}

		public String fetchMsgData() {
			String studentId;
			schoolManagerDBhandler = new SchoolManagerDBhandler(StdCommunicationOutbox.this);
			studentId = schoolManagerDBhandler.fetchStudentInfo().getStudent_id();
			String URL = ServerData.serverUrl + "/mobapps/studentoutbox?studentid=" + studentId;

			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			try {
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body as a string and throws for any status of
				// 300 or above, which lands in the catch and yields "fail".
				String SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonresponse = new JSONObject(SetServerString);
				// optJSONArray returns null when the key is missing, so the length() call on the
				// next line throws and the task reports "fail".
				JSONArray JSONArraybookData = jsonresponse.optJSONArray("comunicationdata");
				CommunicationOutboxDataBean[] communicationOutboxDataBeansArr = new CommunicationOutboxDataBean[JSONArraybookData.length()];

				communicationOutboxDataBeansArr = UtilityMethods
						.initializeCommunicationOutboxData(JSONArraybookData);
				// Replace the locally cached outbox with the server's copy
				schoolManagerDBhandler = new SchoolManagerDBhandler(StdCommunicationOutbox.this);
				// Deleting before inserting leaves the table with only the server's rows rather
				// than a mix with older cached ones.
				schoolManagerDBhandler.deleteFromCommunicationOutboxTable();
				schoolManagerDBhandler.addCommunicationOutboxDetail(communicationOutboxDataBeansArr);

				return "success";
			} catch (Exception exception) {
				exception.printStackTrace();
				// Any failure, whether network, JSON or database, collapses to "fail", and the
				// stack trace is the only detail kept.
				return "fail";
			}
		}
	}

}
