/*
 * Shows staff inspection records for one date in a list, first from the local database table and
 * then, on request, from the server. onCreate binds the views, fills the list through
 * prepareListData and wires the buttons. The submit button starts
 * fetchAdminObservationDataAsynchTask, which downloads JSON for the date in dateField, calls
 * deleteFromObservationInfo and then addAdminObservationInfo with the parsed beans, and reruns
 * prepareListData. prepareListData sets obsevationBeansArr, empName, inspType and flag, which the
 * adapter setup and the row click handler read. Tapping a row opens a detail dialog for that
 * record.
 */
package com.belbevo.tsmmanagement;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adaptersmanagement.CustomObservationListAdapter;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.MyCalendar;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesmanagement.AdminObservationBean;
import com.belbevo.beanclassesteacher.HomeWorkBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdminObservation extends AppCompatActivity implements
        View.OnTouchListener {
    TextView homeWorknameTextView;
    TextView homeWorkdateTextView;
    TextView homeWorkSubjectTextView;
	TableLayout tableLayoutHomework;
	TextView homeWorkNo;
	ListView expListView;
    Button buttonBack;
    ImageView imageViewLogo;
    ImageView imageViewStu;
    Button submitView;
    Button searchBtn;
	TableRow tableRow;
	Button dateDialogButton;
    private SpannableString spannableString;
    EditText dateField;
    String[] empName;
	String[] inspType;
	/**
	 * Rows loaded by prepareListData. empName and inspType are built from it in the same order, so
	 * list position i is array index i, which the item click handler relies on.
	 */
	AdminObservationBean[] obsevationBeansArr;
	TSMDBManagerManagent dbManagerAdmin;
	LinearLayout headerlayout;
	/**
	 * True when the last prepareListData found rows. The adapter is only rebuilt when this is
	 * true; with no rows the old adapter stays but the list is hidden.
	 */
	boolean flag=true;
	Intent intent;
	CustomObservationListAdapter listAdapter;
	Context gobobalContext;
	HomeWorkBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.admin_observation);
		View toolbarinclude = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title,this);
		Bundle extras2 = getIntent().getExtras();
		// The title comes from the "titlevalue" extra, falling back to "Inspection" when the extra
		// or the whole bundle is absent.
		if (extras2 != null) {
			toolbar_title.setText(extras2.getString("titlevalue", "Inspection"));
		}
		else {
			toolbar_title.setText("Inspection");

		}
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        buttonBack = (Button)findViewById(R.id.Back);
        imageViewLogo = (ImageView)findViewById(R.id.comp_logo);
		imageViewStu = (ImageView)findViewById(R.id.teacheImage);
        expListView = (ListView)findViewById(R.id.listViewMsg);
		homeWorkNo =(TextView)findViewById(R.id.textmsg);
        dateField = (EditText)findViewById(R.id.dateField);
		dateDialogButton = (Button)findViewById(R.id.dateDialogButton);
        submitView = (Button)findViewById(R.id.submitViewlist);
		searchBtn = (Button)findViewById(R.id.searchBtn);
		UtilityMethods.textFontsTitle(searchBtn, this);
		TextView pagetitle =(TextView)findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);
		headerlayout = (LinearLayout)findViewById(R.id.l2);
		if (extras2 != null) {
			pagetitle.setText(extras2.getString("titlevalue", "Inspection"));
		}
		gobobalContext=this;
		ManagementUtilityClass.setTeacherImage(imageViewStu, AdminObservation.this);
		// This only sets a default. prepareListData runs afterwards and replaces it with the first
		// cached row's date whenever the table has rows.
		dateField.setText(UtilityMethods.extractCurrentDate());
		imageViewStu.setOnTouchListener(this);
		buttonBack.setOnTouchListener(this);
		try {
			// prepareListData must run before the adapter is created because it fills empName and
			// inspType. It also sets flag, which decides whether an adapter is built at all.
			prepareListData();
			if(flag){
				listAdapter = new CustomObservationListAdapter(AdminObservation.this,
					empName, inspType);
				expListView.setAdapter(listAdapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		imageViewLogo
				.setOnClickListener(new ImageView.OnClickListener() {

					@Override
					public void onClick(View v) {
						Uri uri = Uri
								.parse("http://www.vendor-site.example/");
						Intent intentLaunchBrowser = new Intent(
								"android.intent.action.VIEW", uri);
						startActivity(intentLaunchBrowser);
					}
				});
		imageViewLogo.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The press colour is set on ACTION_DOWN and reset to black on ACTION_UP.
				// Returning false leaves the event unconsumed, so the click listener still opens
				// the browser.
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						imageViewLogo.setBackgroundColor(Color.rgb(214, 79, 91));
						break;
					case MotionEvent.ACTION_UP:
						imageViewLogo.setBackgroundColor(Color.rgb(0, 0, 0));

				}
				return false;
			}
		});
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				finish();
			}
		});
		dateDialogButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MyCalendar calendar = new MyCalendar(AdminObservation.this,dateField);
					}
				}
		);
		submitView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Connectivity is checked first. With no connection only a toast is shown and no
				// request is made.
				if (ManagementUtilityClass._f_chk_internet_conn(getBaseContext())) {
					// A new task is created for every tap because an AsyncTask instance can only
					// be executed once.
					fetchAdminObservationDataAsynchTask th = new fetchAdminObservationDataAsynchTask();
					th.execute();

				} else
					Toast.makeText(AdminObservation.this, "Internet/wi-fi not working.",
							Toast.LENGTH_LONG).show();
			}
		});
		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(AdminObservation.this,AdminObservationSearch.class);
				overridePendingTransition(R.anim.push_left_in,
						0);
				startActivity(intent);
			}
		});
		expListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// Show the detail dialog for the tapped entry
				AdminObservationBean bean = obsevationBeansArr[position];
				// The index is valid because the list is only visible when obsevationBeansArr has
				// rows, and the adapter was built from that same array.
				showObservationDetail(bean);
			}
		});


    }

	/**
	 * Reads the cached rows and switches between the list and the empty message. For example, 3
	 * rows give 3-element name and type arrays, dateField takes row 0's getCurrentDate and flag
	 * becomes true. 0 rows set flag false, hide the list and show homeWorkNo instead.
	 */
	private void prepareListData() {
		TSMDBManagerManagent dBhandler = new TSMDBManagerManagent(AdminObservation.this);
		obsevationBeansArr = dBhandler.fetchFromAdminObservationInfoTable();
		expListView.setVisibility(View.VISIBLE);
		homeWorkNo.setVisibility(View.GONE);
		if (obsevationBeansArr.length > 0) {
			empName = new String[obsevationBeansArr.length];
			inspType = new String[obsevationBeansArr.length];
			AdminObservationBean bean = new AdminObservationBean();
			bean = obsevationBeansArr[0];
			// The date field shows the date stored with the first cached row rather than today's
			// date, so the screen matches the data it lists.
			dateField.setText(bean.getCurrentDate());
			flag = true;
			for (int i = 0; i < obsevationBeansArr.length; i++) {
				bean = new AdminObservationBean();
				bean = obsevationBeansArr[i];
				empName[i] = bean.getTeacherName();
				inspType[i] = bean.getInspectionType();
			}

		}
		else{
			flag=false;
			expListView.setVisibility(View.GONE);
			homeWorkNo.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		UtilityClass.setViewTouchedCOlor(event,v,this);
		// Only the touched view's colour changes. Returning false lets the view's click listener
		// still run.
		return false;
	}
	// Method for showing dialog
	public void showObservationDetail(AdminObservationBean bean) {
		final Dialog dialog;
		dialog = new Dialog(this);
		CheckUserDBhandler dbHelper = new CheckUserDBhandler(getApplicationContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The dialog reads only the bean passed in. It does not query either database helper
		// created here.
		AdminObservationBean addObservation= bean;
		dialog.setContentView(R.layout.observation_detail_dialog);
		TextView empname = (TextView) dialog.findViewById(R.id.title);
		UtilityMethods.textFonts(empname, this);
		TextView observedate = (TextView) dialog.findViewById(R.id.observdate);
		UtilityMethods.textFonts(observedate,this);
		TextView tpye = (TextView) dialog.findViewById(R.id.type);
		UtilityMethods.textFonts(tpye,this);
		TextView observeby = (TextView) dialog.findViewById(R.id.observeby);
		UtilityMethods.textFonts(observeby,this);
		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButton);
		UtilityMethods.textFonts(dialogButton,this);
		TextView titleMain = (TextView) dialog.findViewById(R.id.titleMain);
		UtilityMethods.textFontsBold(titleMain, this);

		// Each label joins a fixed caption with one bean field. A null field would appear as the
		// text "null".
		empname.setText("Staff Name : " + addObservation.getTeacherName());
		observedate.setText("Date : " + addObservation.getInspectionDate());
		tpye.setText("Inspection Type : " + addObservation.getInspectionType());
		observeby.setText("Inspected By : " + addObservation.getInspectionBy());
		titleMain.setText("Inspection Detail");
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar up arrow closes this screen, the same as the Back button.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// ASYNCHTASK TO FETCH data
	public class fetchAdminObservationDataAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(AdminObservation.this, "Please wait",
					"Getting inspection data ...");
		}

		@Override
		protected String doInBackground(Void... params) {

			// fetchSchoolNewsData returns "fail" from its catch block or "success" at its end, so
			// onPostExecute never receives null.
			String responce = fetchSchoolNewsData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The progress dialog is dismissed in both branches, so it never stays open after the
			// task ends.
			if (result.equals("success")) {
				progressDialog.dismiss();
				try {
					// The list is reloaded from the local table rather than from the response, so
					// it shows exactly what was just stored.
					prepareListData();
					if(flag){
						listAdapter = new CustomObservationListAdapter(AdminObservation.this,
								empName, inspType);
						expListView.setAdapter(listAdapter);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				progressDialog.dismiss();
				Toast.makeText(
						AdminObservation.this,
						"Seems internet is too slow or server not available",
						Toast.LENGTH_LONG).show();
			}

		}

		public String fetchSchoolNewsData() {
			String s = null;
			AdminObservationBean[] beans;
			AdminObservationBean[] observationBeansArr;
			dbManagerAdmin = new TSMDBManagerManagent(AdminObservation.this);
			AdminInfoBean adminInfoBean = new AdminInfoBean();
			adminInfoBean=dbManagerAdmin.fetchAdminInfo();
			String currentdate = dateField.getText().toString();
			// Each '/' in the entered date becomes '-', so "a/b/c" becomes "a-b-c". It is then
			// URL-encoded as the date query parameter.
			currentdate=currentdate.replace('/','-');
			String URL = ServerData.serverUrl+ "/mobapps/teacher/teacherobservation?date="+ Uri.encode(currentdate);
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				// BasicResponseHandler throws for a non-2xx status. That lands in the catch block
				// and yields "fail" before the table is touched.
				String SetServerString = Client.execute(httpget,responseHandler);
				JSONObject jsonObject = new JSONObject(SetServerString);
				// optJSONArray returns null when the "observation_data" key is missing. The
				// following length() call then throws, so a response without the key fails without
				// deleting the cached rows.
				JSONArray JSONArrayschoolnewsData = jsonObject.optJSONArray("observation_data");
				 beans = new AdminObservationBean[JSONArrayschoolnewsData.length()];
				 observationBeansArr = ManagementUtilityClass.initializeAdminObservation(JSONArrayschoolnewsData,currentdate);
				// The delete runs only after the download and parsing have succeeded. A network or
				// parse failure leaves the old cached rows in place for prepareListData to show.
				dbManagerAdmin.deleteFromObservationInfo();
				dbManagerAdmin.addAdminObservationInfo(observationBeansArr);

				s = "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";

			}

			return s;
		}
	}

}
