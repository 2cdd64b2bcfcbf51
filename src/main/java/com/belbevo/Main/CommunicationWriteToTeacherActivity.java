/*
 * Screen where a student writes a message to a recipient picked from a locally stored list, then
 * sends it to the server as an HTTP GET. onCreate wires the views, fills parallel name and key
 * arrays from the database, and sets teacherType to the first key; tapping the recipient label
 * opens a chooser that replaces teacherType. The send button checks the subject, the recipient and
 * connectivity, asks for confirmation, then runs postMessageAsynchTask. That task reads the
 * student and section ids, builds the URL, turns the server reply into "success" or "fail", and
 * shows a result dialog that leads back to CommunicationActivity.
 */
package com.belbevo.Main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.CommunicationToMapBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CommunicationWriteToTeacherActivity extends AppCompatActivity implements
		OnClickListener {
	ImageView stuImg;
	View contentlayout;
	LinearLayout headerlayout;
	TextView pagetitle;
	Context globalContext;
	EditText editText;
	EditText subjectEditText;
	/**
	 * Filled by the send click on the UI thread and read by senddata on the worker thread, so it
	 * must be set before the task is executed; the same holds for subject below.
	 */
	String messagaeData;
	String subject;
	ArrayAdapter<String> simpleAdapterteacherSpinner;
	/**
	 * Parallel to stringTeacherNameKey and communicationToMapBeanArr: the same index refers to the
	 * same recipient in all three arrays.
	 */
	String[] stringTeacherName=null;
	CommunicationToMapBean communicationToMapBean;
	CommunicationToMapBean communicationToMapBeanArr[];
	SchoolManagerDBhandler schoolmanagerdb;
	String[] stringTeacherNameKey;
	/**
	 * Key sent as the teachertype query parameter; it stays null while the recipient table is
	 * empty.
	 */
	String teacherType;

	/**
	 * Shared by both floating-button handlers, each of which overwrites it before starting its
	 * screen.
	 */
	Intent intent;
	LinearLayout layoutList;
	Spinner teacherName;
	Button buttonSend, buttonBack;
	TextView to,subject1,message,textTeacherName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.communication_writetoteacher_fab1);
		contentlayout = (View) findViewById(R.id.contentlayout);

		View toolbarinclude = (View) contentlayout.findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, CommunicationWriteToTeacherActivity.this);
		toolbar_title.setText("Compose");
		// The action bar title is blanked so only the custom toolbar_title text is shown; the up
		// arrow enabled next is handled in onOptionsItemSelected.
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		teacherName = (Spinner) contentlayout
				.findViewById(R.id.spinerTeacherName);
		buttonBack = (Button) contentlayout.findViewById(R.id.Back);
		stuImg = (ImageView) contentlayout.findViewById(R.id.stuImg);
		buttonSend = (Button) contentlayout.findViewById(R.id.btnSend);
		UtilityMethods.textFonts(buttonSend, CommunicationWriteToTeacherActivity.this);
		editText = (EditText) contentlayout.findViewById(R.id.textMsgData);
		UtilityMethods.textFonts(editText, CommunicationWriteToTeacherActivity.this);
		subjectEditText = (EditText) contentlayout.findViewById(R.id.subEditText);
		UtilityMethods.textFonts(subjectEditText, CommunicationWriteToTeacherActivity.this);
		textTeacherName = (TextView) findViewById(R.id.textTeacherName);
		UtilityMethods.textFonts(textTeacherName, CommunicationWriteToTeacherActivity.this);

		pagetitle = (TextView) contentlayout.findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, CommunicationWriteToTeacherActivity.this);
		to=(TextView) contentlayout.findViewById(R.id.to);
		UtilityMethods.textFonts(to, CommunicationWriteToTeacherActivity.this);
		subject1=(TextView) contentlayout.findViewById(R.id.subject);
		UtilityMethods.textFonts(subject1, CommunicationWriteToTeacherActivity.this);
		message=(TextView) contentlayout.findViewById(R.id.message);
		UtilityMethods.textFonts(message, CommunicationWriteToTeacherActivity.this);
		layoutList = (LinearLayout) contentlayout
				.findViewById(R.id.linearLayoutList);
		headerlayout = (LinearLayout) contentlayout.findViewById(R.id.l2);
		pagetitle.setText("Compose");
		
		


		final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
		// The overlay starts fully transparent and only dims the screen while the menu is open.
		frameLayout.getBackground().setAlpha(0);

		final FloatingActionsMenu fabMenu = (FloatingActionsMenu) findViewById(R.id.fab_menu);
		fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
			@Override
			public void onMenuExpanded() {
				// An alpha of 200 out of 255 dims the content, and the touch listener returns
				// true, so any tap on the overlay is consumed and only collapses the menu instead
				// of reaching the views below.
				frameLayout.getBackground().setAlpha(200);
				frameLayout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event){
						fabMenu.collapse();
						return true;
					}
				});
			}

			@Override
			public void onMenuCollapsed() {
				frameLayout.getBackground().setAlpha(0);
				// Removing the listener lets touches reach the content again once the menu is
				// closed.
				frameLayout.setOnTouchListener(null);
			}
		});
		FloatingActionButton fabcomposegetbase = (FloatingActionButton) findViewById(R.id.faboutboxgetbase);
		fabcomposegetbase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// This button (id faboutboxgetbase) opens CommunicationOutboxActivity; this screen
				// is not finished, so it stays on the back stack.
				intent = new Intent(CommunicationWriteToTeacherActivity.this, CommunicationOutboxActivity.class);

				startActivity(intent);
				fabMenu.collapse();
			}
		});

		FloatingActionButton faboutboxgetbase = (FloatingActionButton) findViewById(R.id.fabinboxgetbase);
		faboutboxgetbase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// This button (id fabinboxgetbase) opens CommunicationActivity, again without
				// finishing this screen.
				intent = new Intent(CommunicationWriteToTeacherActivity.this, CommunicationActivity.class);

				startActivity(intent);
				fabMenu.collapse();
			}
		});
		
		Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
		globalContext = this;
		stuImg.setImageBitmap(bitmap);

		//send Data Spinner Populated
		schoolmanagerdb = new SchoolManagerDBhandler(this);
		communicationToMapBeanArr = schoolmanagerdb
				.fetchFromCommunicationToMapInfoTable();
		// When the table is empty, the spinner gets no adapter and teacherType stays null, so
		// sending is blocked. The recipient click below is ignored because of the same length check.
		if (communicationToMapBeanArr.length > 0) {
			stringTeacherName = new String[communicationToMapBeanArr.length];
			stringTeacherNameKey = new String[communicationToMapBeanArr.length];
			// Example: beans (ka, "A") and (kb, "B") give names ["A","B"] and keys ["ka","kb"], so
			// choosing index 1 later selects key kb.
			for (int i = 0; i < communicationToMapBeanArr.length; i++) {

				communicationToMapBean = communicationToMapBeanArr[i];
				stringTeacherName[i] = communicationToMapBean
						.getCommunicationToMapValue();
				stringTeacherNameKey[i] = communicationToMapBean
						.getCommunicationToMapKey();

			}
			simpleAdapterteacherSpinner = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, stringTeacherName);
			teacherName.setAdapter(simpleAdapterteacherSpinner);
			// The label, not the spinner, is what the user taps to choose a recipient; the spinner
			// only receives the adapter.
			textTeacherName.setText(stringTeacherName[0]);
			// the first recipient is shown as selected, so its key is the default
			teacherType = stringTeacherNameKey[0];
		} else {
			System.out.println("you can not made communicate");
		}
		
		
		textTeacherName.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (communicationToMapBeanArr.length > 0) {
					SingleChoice();
				}
				
			}
		});
		textTeacherName.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the event unconsumed, so the click listener above still
				// fires after the touch colour is applied.
				UtilityMethods.setViewTouchedCOlor(event, v, CommunicationWriteToTeacherActivity.this);
				return false;
			}
		});

		buttonSend.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Captured at click time; later edits to the fields do not change what the task
				// sends.
				messagaeData = editText.getText().toString();
				subject = subjectEditText.getText().toString();
				// The checks run in order: first an empty subject, then a missing recipient key.
				// Connectivity is checked only after both pass.
				if(subject.equals("")){
					Toast.makeText(CommunicationWriteToTeacherActivity.this, "Subject field is mandatory.",
							Toast.LENGTH_LONG).show();
				}
				else if (subject.equals("")) {
				} 
				else if (teacherType == null) {
					Toast.makeText(CommunicationWriteToTeacherActivity.this, "No recipient available.",
							Toast.LENGTH_LONG).show();
				}
				else {
					if (UtilityMethods._f_chk_internet_conn(CommunicationWriteToTeacherActivity.this)) {
						new AlertDialog.Builder(CommunicationWriteToTeacherActivity.this)
								.setMessage("Are you sure to send this message?")
								.setCancelable(false)
								.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// A new task object is created for each confirmed send,
										// because an AsyncTask instance can be executed only once.
										new postMessageAsynchTask().execute();
										dialog.cancel();
									}
								})
								.setNegativeButton("No", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								}).show();
					} else {
						Toast.makeText(CommunicationWriteToTeacherActivity.this, "Internet/wi-fi not available",
								Toast.LENGTH_LONG).show();
					}
					
				}
			}
		});

		buttonBack.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				CommunicationWriteToTeacherActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				CommunicationWriteToTeacherActivity.this.finish();
			}
		});

	}
	

	/**
	 * Shows stringTeacherName as a plain list. The tapped position `which` indexes
	 * communicationToMapBeanArr directly, which is valid because the arrays were filled in the
	 * same order.
	 */
	private void SingleChoice() {

        AlertDialog.Builder builder = new AlertDialog.Builder(CommunicationWriteToTeacherActivity.this);
        builder.setTitle("Select communication to");

        builder.setItems(stringTeacherName, new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
			communicationToMapBean=new CommunicationToMapBean();
			communicationToMapBean=	communicationToMapBeanArr[which];
				// The key and the label are updated together, so the send uses the recipient that
				// is shown.
				teacherType=communicationToMapBean.getCommunicationToMapKey();
             textTeacherName.setText(communicationToMapBean.getCommunicationToMapValue());
           dialog.dismiss();

			}
		});

        AlertDialog alert = builder.create();
       alert.show();
    }

	@Override
	public void onClick(View v) {

		int id=v.getId();
		switch (id) {
	
		default:
			break;
		}	
		}

	// URL-encodes a query parameter value; null is passed through unchanged
	private static String encodeParam(String value) {
		// A null value passes through, and string concatenation in senddata then writes the text
		// null into the URL.
		if (value == null) {
			return null;
		}
		try {
			// Example: "Hi there & bye" becomes "Hi+there+%26+bye", so spaces and ampersands
			// cannot break the query string.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 support is required on every Java platform, so this fallback to the raw value
			// is not expected to run.
			return value;
		}
	}

	/**
	 * Runs one send. The progress dialog brackets the background work, and the result dialog is
	 * shown on the UI thread.
	 */
	public    class postMessageAsynchTask extends AsyncTask<Void, Void, String> 
	{
		ProgressDialog progressDialog;
		 @Override
		 protected void onPreExecute() 
		 {
			 super.onPreExecute();
			 // Shown on the UI thread before doInBackground starts, and dismissed in onPostExecute
			 // whatever the outcome.
			 progressDialog= ProgressDialog.show(CommunicationWriteToTeacherActivity.this,"Please wait","Sending.......");
		 }
		 @Override
		 protected String doInBackground(Void... params) 
		 {
			// The network call runs here on a worker thread, because Android does not allow
			// network access on the main thread.
			String responce= senddata();
			return responce;
		 }
		 @Override
		 protected void onPostExecute(String result) 
		 {
			 super.onPostExecute(result);
			 progressDialog.dismiss();
			 // senddata starts status as an empty string and sets it to "success" or "fail" on
			 // every path, so result is never null here.
			 if(result.equals("success"))
			 {
				 myTextDialog(CommunicationWriteToTeacherActivity.this,"Your message has been sent.");
			 }
			 else
			 {
				 myTextDialog(CommunicationWriteToTeacherActivity.this,"Message was not sent successfully");
			 }
		 }
		 
		 
		 
		 public String senddata()
		 {
			SchoolManagerDBhandler bhandler = new SchoolManagerDBhandler(
					CommunicationWriteToTeacherActivity.this);
			StudentInfoBean studentInfoBean=new StudentInfoBean();
			// The student id and the section id come from the locally stored student record, not
			// from the UI.
			studentInfoBean=bhandler.fetchStudentInfo();
			String stringStuId = studentInfoBean.getStudent_id();
			String sectionID=studentInfoBean.getSectionid();	
			// Example: with student id 5, key kb, message "Hi there" and subject "Test", the query
			// is studentid=5&teachertype=kb&message=Hi+there&subject=Test&sectionid=… after the
			// server URL.
			String URL = ServerData.serverUrl+"/mobapps/studentcreatecomunicationdata?studentid="
					+ stringStuId
					+ "&teachertype="
					+teacherType
					+ "&message="
					+encodeParam(messagaeData)
					+"&subject="
					+encodeParam(subject)
					+"&sectionid="
					+sectionID;
			// The message and subject are already encoded at this point, so their spaces have
			// become "+" and are not affected by this step.
			URL = UtilityMethods.removeSpaceFromString(URL);
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String status = "";
			try 
			{
				// BasicResponseHandler returns the body only for status codes below 300 and throws
				// for any other status, which the catch below turns into "fail".
				final String SetServerString = Client.execute(httpget,responseHandler);
				// Only this exact body text counts as a failure; any other reply, including an
				// empty body, is treated as success.
				if (SetServerString.equals("data not saved")) {
					status = "fail";
				} else {
					status = "success";
				}
		
			} catch (Exception e) 
			{
				// Any exception, whether a network error, a malformed URL or an error status,
				// gives "fail".
				e.printStackTrace();
				status="fail";
			}
			return status;
		 }
		 	
	}
	/**
	 * Shows message as the dialog title. Its only button, Ok, opens CommunicationActivity and
	 * closes this screen after both success and failure.
	 */
	private void myTextDialog(Context context, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				CommunicationWriteToTeacherActivity.this);
		builder.setIcon(0);
		builder.setTitle(message);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) {

				Intent intent = new Intent(CommunicationWriteToTeacherActivity.this, CommunicationActivity.class);
				startActivity(intent);
				CommunicationWriteToTeacherActivity.this.finish();
			}
		});
		Dialog dialog = builder.create();
		dialog.show();
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean onOptionsItemSelected=false;
		// The home id comes from the up arrow enabled in onCreate; finishing returns to the
		// previous screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
			onOptionsItemSelected= true;
		} else {
			onOptionsItemSelected= super.onOptionsItemSelected(item);
		}
		return onOptionsItemSelected;
	}
	
}
