/*
 * Lets a user search students by name and class. The class spinner is filled from the local class
 * table; the selected class id and the typed name are posted to the management studentservice
 * endpoint, and the returned "student_array" is shown in a list. Picking a spinner entry stores
 * the matching id in classId, which the background task reads when the search button is pressed
 * and validationMethod passes. getStudentInfosAsynchTask sets studentInfoBeanArr on the worker
 * thread and passes it to fetchStudentListData on the UI thread. Item clicks read the same list to
 * open StudentProfileMoreDetail with the chosen StudentDetailBean.
 */
package com.belbevo.tsmmanagement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adaptersmanagement.CustomStudentListAdapter;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.StudentDetailBean;
import com.belbevo.beanclassesteacher.ClassNameBean;
import com.belbevo.customspinner.CustomSpinner;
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
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class StudentSearchForm extends AppCompatActivity{

	EditText empName;
	Button buttonBack;
	int positionClassSection;
	CustomStudentListAdapter studentlistAdepter;
	/**
	 * Result of the last search; null until a search succeeds, and read by position in the list
	 * item click handler.
	 */
	ArrayList<StudentDetailBean> studentInfoBeanArr=null;
	/**
	 * Parallel to classSectionIdStringArr: index i holds the name for id i. With no classes it
	 * holds only the placeholder, and the id array is left unset.
	 */
	String[] classSectionNameStringArr;
	String[] classSectionIdStringArr;

	Spinner departmentInfoSpinner; 
	Resources res;
	ImageView imageViewEmp;
	ListView listViewMsg;
	TextView textViewMsg;
	Button searchEmp;
	TextView pagetitle;
	LinearLayout headerlayout;

	// database reference

	TSMDBManagerManagent tsmdbManager;
	/**
	 * Id of the class picked in the spinner; it stays null until onItemSelected finds a match, and
	 * it is posted as "classid" exactly as it stands.
	 */
	String classId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.admin_activity_student_search_form);
		View header = (View)findViewById(R.id.toolbarinclude);
		Toolbar mToolbar= (Toolbar) header.findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		// toolbar title font text
		TextView toolbar_title=(TextView)header.findViewById(R.id.toolbar_title);

		UtilityMethods.textFontsTitle(toolbar_title, StudentSearchForm.this);

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			// getString with a default returns "Search Student" when the "titlevalue" key is
			// absent.
			toolbar_title.setText(extras.getString("titlevalue","Search Student"));    		

		}else
			toolbar_title.setText("Search Student"); 
		// The action bar title is cleared so that only the custom toolbar_title text is shown.
		getSupportActionBar().setTitle("");
		// Shows the up arrow, whose press reaches onOptionsItemSelected as android.R.id.home.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		

		imageViewEmp = (ImageView) findViewById(R.id.empImg);

		// Set back button
		buttonBack = (Button) findViewById(R.id.Back);

		// -----class name--
		departmentInfoSpinner = (Spinner) findViewById(R.id.deparmentspinner);

		empName = (EditText) findViewById(R.id.empNameEditText);
		UtilityMethods.textFonts(empName, StudentSearchForm.this);
		searchEmp = (Button) findViewById(R.id.searchBtn);

		TextView pagetitle=(TextView)findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, StudentSearchForm.this);
		TextView selectclass = (TextView)findViewById(R.id.selectclass);
		UtilityMethods.textFontsBold(selectclass, StudentSearchForm.this);

		UtilityMethods.textFontsTitle(pagetitle, StudentSearchForm.this);
		headerlayout=(LinearLayout)findViewById(R.id.l2);

		listViewMsg = (ListView) findViewById(R.id.listViewMsg);
		textViewMsg = (TextView) findViewById(R.id.textmsg);
		UtilityMethods.textFontsBold(textViewMsg, StudentSearchForm.this);
		UtilityMethods.textFontsTitle(empName, StudentSearchForm.this);
		if (extras != null) {
			pagetitle.setText(extras.getString("titlevalue","Search Student"));    		

		}
		
		//  set Profile pic

		ManagementUtilityClass.setTeacherImage(imageViewEmp, StudentSearchForm.this);

		// resources object for use in customizing spinner later

		res = getResources();

		//creating database object
		tsmdbManager= new TSMDBManagerManagent(StudentSearchForm.this);

		//call method for loading all details
		setComponent();

		searchEmp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A failed validation already shows its own toast, so nothing more happens here.
				boolean validationStatus = validationMethod();

				if (validationStatus) {

					fatchListOfStd();
					
				}

			}
		});

		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();		
			}
		});
		


		listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

			// Opening a profile depends on connectivity; offline, a toast is shown and no screen
			// opens.
			if (ManagementUtilityClass._f_chk_internet_conn(StudentSearchForm.this)) {

					StudentDetailBean studentDetailBean = new StudentDetailBean() ;
					 // position indexes studentInfoBeanArr directly, which relies on the adapter
					 // having been built from this same list in fetchStudentListData.
					 studentDetailBean=studentInfoBeanArr.get(position);
					
					
					Intent intent = new Intent(StudentSearchForm.this, StudentProfileMoreDetail.class);

					// The bean travels as the "studentDetail" extra; this bean type is read back
					// with getSerializable in StudentLeavesList, so it goes as a Serializable.
					intent.putExtra("studentDetail", studentDetailBean);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, 0);
				} else {
					Toast.makeText(getApplicationContext(),
							"Internet/wi-fi not available", Toast.LENGTH_LONG).show();
				}
			}
		}); // closing for student list oon-click onItemClick

	} // Closing for on-create

	public void fatchListOfStd() {

	// A search runs only when online; offline, a toast is shown and the list keeps what it showed
	// before.
	if (ManagementUtilityClass._f_chk_internet_conn(StudentSearchForm.this)) {

			new getStudentInfosAsynchTask().execute();
		} else {
			Toast.makeText(getApplicationContext(),
					"Internet/wi-fi not available", Toast.LENGTH_LONG).show();
		}
}; // fatchListOfStd close

@Override
public void onBackPressed() {
	super.onBackPressed();
	finish();
}

public boolean onCreateOptionsMenu(Menu menu) {
	// Returning true with nothing inflated gives an empty options menu; the toolbar's up arrow is
	// still handled in onOptionsItemSelected.
	return true;
}


// defined method for validation of widgets

public boolean validationMethod() {
	// The search is blocked only when no classes exist and the name field is empty. For example,
	// with no classes but the name "abc", validation passes and the search posts that name with
	// classId still null.
	boolean submitStatus = false;

	// -----------class name Spinner valdation------------
	if (classSectionNameStringArr[0].equals("Class Name not defined") && ((empName.getText().toString().equalsIgnoreCase(""))||(empName.getText().toString().equalsIgnoreCase(null)))) {
		Toast.makeText(getBaseContext(), "Not a valid Class Name",
				Toast.LENGTH_LONG).show();
	} else {
		submitStatus = true;
	}

	return submitStatus;
}// Clsoing for validation method


public void setComponent() {

	// The class list comes only from the local database, so an empty table leaves the spinner
	// disabled and showing the placeholder.
	ClassNameBean[] classSectionNameBeansArr =tsmdbManager.fetchClassName();
	initializeClassInfo(classSectionNameBeansArr);
}

// method for filling data in class spinner

public void initializeClassInfo(ClassNameBean[] classSectionBeansArr){

	ClassNameBean classSectionNameBean;

	if (classSectionBeansArr.length > 0) {
		int count1 = 0;
		departmentInfoSpinner.setPrompt("Select Class Name");
		departmentInfoSpinner.setClickable(true);
		classSectionNameStringArr = new String[classSectionBeansArr.length];
		classSectionIdStringArr = new String[classSectionBeansArr.length];

		// Copies each bean's name and id into the two arrays at the same index, keeping them
		// aligned for the lookup in onItemSelected.
		for (int count = 0; count < classSectionBeansArr.length; count++) {
			count1++;
			classSectionNameBean = new ClassNameBean();
			classSectionNameBean = classSectionBeansArr[count];
			classSectionNameStringArr[count] = classSectionNameBean
					.getClassName();
			classSectionIdStringArr[count] = classSectionNameBean
					.getId();
		}
	} else {
		departmentInfoSpinner.setClickable(false);
		// A one-entry placeholder keeps the adapter from being empty; its text is the sentinel
		// that validationMethod and onItemSelected compare against.
		classSectionNameStringArr = new String[1];
		classSectionNameStringArr[0] = "Class Name not defined";
	}

	// creating object for custome spinner

	// define array adapter for late use
	CustomSpinner arrayAdapterRemarksCategory = new CustomSpinner(
			StudentSearchForm.this, res,
			R.layout.admin_custom_spinner_row, classSectionNameStringArr);

	// assign adapter to class spinner
	departmentInfoSpinner.setAdapter(arrayAdapterRemarksCategory);

	// A Spinner reports its initial selection once it is laid out, so classId usually already
	// holds the first class's id before any tap.
	departmentInfoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View arg1,
				int position, long arg3) {
			// Skipped for the placeholder, where the id array was never created.
			if (!classSectionNameStringArr[0].equals("Class Name not defined")) {

				positionClassSection=position;
				// get selected class name string
				String categoryNameString = parent.getItemAtPosition(position)
						.toString();

				// compare selected item string with string array items
				for (int count = 0; count < classSectionIdStringArr.length; count++) {
					if (classSectionNameStringArr[count]
							.equals(categoryNameString)) {
						classId = classSectionIdStringArr[count];
						break;
					}
				}

			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	});

}

// method for showing student list data

public void fetchStudentListData(ArrayList<StudentDetailBean> studentDetailBeanArr) {

	// An empty result hides the list with INVISIBLE, so it still takes up its space, and shows
	// textViewMsg instead.
	if (studentDetailBeanArr.size() > 0) {
		listViewMsg.setVisibility(View.VISIBLE);
		textViewMsg.setVisibility(View.GONE);

		studentlistAdepter = new CustomStudentListAdapter(
				StudentSearchForm.this, studentDetailBeanArr);
		
		listViewMsg.setAdapter(studentlistAdepter);
	} else {

		// if no data present message to user
		textViewMsg.setVisibility(View.VISIBLE);
		// Listview to invisible
		listViewMsg.setVisibility(View.INVISIBLE);
	}
}

public class getStudentInfosAsynchTask extends
AsyncTask<Void, String, String> {

	/**
	 * Shown in onPreExecute and dismissed first thing in onPostExecute, before either outcome is
	 * handled.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		progressDialog = ProgressDialog.show(StudentSearchForm.this,
				"Please wait", "Getting student list ...");
	}

	@Override
	protected String doInBackground(Void... params) {

		// Runs on the worker thread; studentInfoBeanArr is set there and is read in onPostExecute
		// on the UI thread once the result is handed back.
		String responce = getEmployeeInfo();

		return responce;
	}

	@Override
	protected void onPostExecute(String result) {

		super.onPostExecute(result);
		progressDialog.dismiss();

		// getEmployeeInfo returns only "success" or "fail", so exactly one of these two branches
		// runs.
		if (result.equals("success")) {

			// show student list data

			fetchStudentListData(studentInfoBeanArr);

		}
		if (result.equals("fail")) {
			Toast.makeText(
					getBaseContext(),
					"Student Info couldn't be Search. Seems server is busy or internet not available..",
					Toast.LENGTH_LONG).show();
		}
	}

	public String getEmployeeInfo() {

		DefaultHttpClient httpClient = new DefaultHttpClient();
		String URL = ServerData.serverUrl + "/mobapps/management/studentservice";

		HttpClient Client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(URL);
		ResponseHandler<String> responseHandler = new BasicResponseHandler();
		String SetServerString = "";
		try {

			String empname = empName.getText().toString();
			/* Add data to List */
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();

			// The name may be empty; it is posted as typed, alongside whatever classId the spinner
			// last set.
			pairs.add(new BasicNameValuePair("name", empname));
			pairs.add(new BasicNameValuePair("classid", classId));



			// entity passed to url connection
			httpPost.setEntity(new UrlEncodedFormEntity(pairs));

			HttpResponse httpResponse = Client.execute(httpPost);

			InputStream inputStream = httpResponse.getEntity().getContent();

			Header contentEncoding = httpResponse
					.getFirstHeader("Content-Encoding");

			if (contentEncoding != null
					&& contentEncoding.getValue().equalsIgnoreCase("gzip"))

				new GZIPInputStream(inputStream);

			/* Execute URL and attach after execution response handler */
			SetServerString = Client.execute(httpPost, responseHandler);

			// The body string comes from BasicResponseHandler; a status of 300 or above throws and
			// ends in "fail".
			JSONObject responceJsonData = new JSONObject(SetServerString);


			JSONArray jsonArrayEmplyeeInfo = responceJsonData
					.optJSONArray("student_array");


			studentInfoBeanArr = new ArrayList<StudentDetailBean>();

			studentInfoBeanArr = ManagementUtilityClass.initializeStudentInfoData(jsonArrayEmplyeeInfo);

			return "success";

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Fail", "Error search Student Info" + e.getMessage());
			return "fail";
		}
	}
	
	/**
	 * Installs a selection listener that maps the chosen name to classId the same way as the
	 * listener in initializeClassInfo; setting it replaces the earlier listener.
	 */
	public void getStudentProfileId() {

		departmentInfoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				if (!classSectionNameStringArr[0].equals("Class Name not defined")) {

					// get selected class name string
					String deptNameString = parent.getItemAtPosition(position)
							.toString();


					// compare selected item string with string array items
					for (int count = 0; count < classSectionIdStringArr.length; count++) {
						if (classSectionNameStringArr[count]
								.equals(deptNameString)) {
							classId = classSectionIdStringArr[count];
							break;
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}

}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	boolean returnType;
	// android.R.id.home is the up arrow enabled in onCreate and it closes the screen; any other
	// item goes to the default handling.
	if (item.getItemId() == android.R.id.home) {

		finish();
		returnType=true;
	} else {
		returnType=super.onOptionsItemSelected(item);
	}
	return returnType;

}

}
