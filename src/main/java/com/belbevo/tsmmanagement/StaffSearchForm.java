/*
 * Lets the user pick a department and type a name, posts both to the server's employee service,
 * and on success replaces the locally stored staff records with the returned list before opening
 * StaffList to show them. Department names and ids come from the local database into two parallel
 * arrays, with an extra "All" entry whose id is "-1". The spinner listener maps the selected name
 * back to its id in the shared departmentId field. The search button validates and checks
 * connectivity, then runs getEmployeeInfosAsynchTask. Its background step posts the form, parses
 * "employee_array", rewrites the staff table and reports "success" or "fail" to onPostExecute.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.DepartmentInfoBean;
import com.belbevo.beanclassesmanagement.StaffInfoBean;
import com.belbevo.customspinner.CustomSpinner;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import java.util.ArrayList;
import java.util.List;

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

public class StaffSearchForm extends AppCompatActivity {
	EditText empName;

	Button searchEmp, buttonBack;

	/**
	 * Department id sent with the search; only the spinner listener sets it, so it stays unset
	 * until a real department entry is reported as selected.
	 */
	String departmentId;

	/**
	 * Parallel arrays: index i holds a department's name and id, and the last slot holds "All" and
	 * "-1". With no departments, the names array holds only "Department not defined" and the id
	 * array is empty.
	 */
	String[] departmentIdStringArr, departmentStringArr;
	
	Resources res;
	
	Spinner departmentInfoSpinner ;
	
	TextView textdep,textname;
		
	ImageView imageViewEmp;

	LinearLayout  headerlayout;
		
	TSMDBManagerManagent tsmdbManager;
	
	TextView pagetitle;
	
	int positionDepartmentType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.admin_activity_staff_search_form);
		// setting the view
		View vv = findViewById(R.id.toolbarinclude);
        Toolbar tb = (Toolbar) vv.findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        final TextView toolbar_title=(TextView)vv.findViewById(R.id.toolbar_title);
        UtilityMethods.textFontsTitle(toolbar_title, StaffSearchForm.this);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			toolbar_title.setText(extras.getString("titlevalue", "Search Staff"));
		} else {
			toolbar_title.setText("Search Staff");
		}
		getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		imageViewEmp = (ImageView) findViewById(R.id.empImg);
		buttonBack = (Button) findViewById(R.id.Back);
		
		// spinner listing the departments stored in the local database
		departmentInfoSpinner = (Spinner) findViewById(R.id.deparmentspinner);

		// Get Refrence of Views
		// set typeface for name field and search button
		empName = (EditText) findViewById(R.id.empNameEditText);
		UtilityMethods.textFontsTitle(empName ,this);
		searchEmp = (Button) findViewById(R.id.searchBtn);
		UtilityMethods.textFontsTitle(searchEmp ,this);
		
		TextView pagetitle = (TextView)findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle ,this);
		
		textname= (TextView) findViewById(R.id.textname);
		UtilityMethods.textFontsTitle(textname ,this);
		
		textdep= (TextView) findViewById(R.id.textdep);
		UtilityMethods.textFontsTitle(textdep ,this);
		headerlayout = (LinearLayout) findViewById(R.id.l2);
		
		// The page title takes the same extra as the toolbar title; without extras it keeps its
		// layout text.
		if (extras != null) {
			pagetitle.setText(extras.getString("titlevalue", "Search Staff"));
		}
		ManagementUtilityClass.setTeacherImage(imageViewEmp,this);

		// call resource string
		res = getResources();

		// call employee_database
		tsmdbManager = new TSMDBManagerManagent(this);

		// fetch department info data from employee_database

		setComponent();
		searchEmp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// validate input, then fetch employee list based on
				// given input employee
				boolean validationStatus = validationMethod();
				// The search runs only when validation passes.
				if(validationStatus){
					fatchListOfEmp();		
				}
			}
		});
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	// check connection for server conection
	public void fatchListOfEmp() {
		// Connectivity is checked before the task starts, so no progress dialog appears when
		// offline.
		if (ManagementUtilityClass._f_chk_internet_conn(this)) {
			new getEmployeeInfosAsynchTask().execute();
		} else {
			Toast.makeText(getApplicationContext(), "Internet/wi-fi not available",Toast.LENGTH_LONG).show();

		}
	}

	// method is used for exiting activity
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}


	// method is used for fetching the employee list from server
	public class getEmployeeInfosAsynchTask extends
			AsyncTask<Void, String, String> {
		ProgressDialog pd;

		// Before doInBackground : show ProgressDialog
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown on the UI thread before the background step and dismissed in onPostExecute
			// whatever the outcome.
			pd = ProgressDialog.show(StaffSearchForm.this, "Please wait ",
					"Getting list of employee ...");
		}

		// check get employee info from server
		@Override
		protected String doInBackground(Void... params) {
			// Runs off the UI thread; the result is one of the two status strings from
			// getEmployeeInfo.
			String responce = getEmployeeInfo();
			return responce;
		}

		// After doInBackground : dismiss ProgressDialog
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			// "success" and "fail" are the only values getEmployeeInfo returns, so exactly one
			// branch runs.
			if (result.equals("success")) {
				Intent intent = new Intent(StaffSearchForm.this,
						StaffList.class);
				// StaffList reads the staff table that was just rewritten, so it lists this
				// search's results.
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
				Toast.makeText(getBaseContext(),
						"Get employee info successfully.", Toast.LENGTH_LONG)
						.show();
			}

			if (result.equals("fail")) {
				Toast.makeText(
						getBaseContext(),
						"Employee Info couldn't be Search. Seems server is busy or internet not available..",
						Toast.LENGTH_LONG).show();
			}
		}

		// method for get employee info from server
		public String getEmployeeInfo() {
			HttpClient client;
			new DefaultHttpClient();
			// Starts as "success" and changes to "fail" only in the catch, so any exception in the
			// request, the parsing or the database write reports failure.
			String responce = "success";
			String serveUrl = ServerData.serverUrl
					+ "/mobapps/management/employeeservice";
			client = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(serveUrl);
			ResponseHandler<String> handler = new BasicResponseHandler();

			try {
				// The typed name and departmentId are read here at request time and sent as the
				// "name" and "departmentid" form fields.
				String empname = empName.getText().toString();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				// add input data parameter in nameValuePairs arraylist
				nameValuePairs.add(new BasicNameValuePair("name", empname));
				nameValuePairs.add(new BasicNameValuePair("departmentid",
						departmentId));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// BasicResponseHandler returns the body as a string and throws for status codes of
				// 300 or above, which lands in the catch.
				String SetServerString = client.execute(httppost, handler);// get
																			// value
																			// from
																			// server
																			// in
																			// the
																			// form
																			// of
																			// string
				// call json Array
				StaffInfoBean[] staffInfoBeanAyy;
				JSONObject responceJsonData = new JSONObject(SetServerString);
				// optJSONArray returns null when the key is missing or not an array; the length()
				// call below then throws, and the result becomes "fail".
				JSONArray jsonArrayEmplyeeInfo = responceJsonData
						.optJSONArray("employee_array");
				StaffInfoBean[] staffInfoBean = new StaffInfoBean[jsonArrayEmplyeeInfo
						.length()];
				staffInfoBeanAyy = ManagementUtilityClass
						.initializeStaffInfoData(jsonArrayEmplyeeInfo);

				// replace the stored employee info with the fetched list
				tsmdbManager = new TSMDBManagerManagent(StaffSearchForm.this);

				// Deleting first leaves the table holding only this response. If adding throws
				// after the delete, the table stays empty and the result is "fail".
				tsmdbManager.deleteFromStaffInfo();
				tsmdbManager.addStaffInfo(staffInfoBeanAyy);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Fail", "Error search Employee Info" + e.getMessage());
				responce = "fail";
			}
			return responce;
		}

		/**
		 * Installs a spinner listener that does the same name-to-id lookup as
		 * initializeDepartmentInfo, replacing whichever listener the spinner had before.
		 */
		public void getStudentProfileId() {
			departmentInfoSpinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id)
						{
							if (!departmentStringArr[0]
									.equals("Department not defined")) {
								String deptNameString = parent
										.getItemAtPosition(position).toString();
								for (int i = 0; i < departmentIdStringArr.length; i++) {
									if (departmentStringArr[i]
											.equals(deptNameString)) {
										departmentId = departmentIdStringArr[i];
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
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	//method for validate user inputed valid employee name & employee department
	public boolean validationMethod() {
		boolean valid = false;
		// Rejects only when no departments exist and the name is empty; when departments exist, an
		// empty name is accepted.
		if(departmentStringArr[0].equals("Department not defined")&&(empName.getText().toString().equalsIgnoreCase("")||empName.getText().toString().equalsIgnoreCase(null))){
			Toast.makeText(getBaseContext(), "Not a valid Department Name",
					Toast.LENGTH_LONG).show();
		}else{
			valid=true;
		}
		return valid;
	}

	
	
	//method for set department info spinnner 
	public void setComponent(){
		// The spinner reflects whatever departments were stored locally earlier; no server call is
		// made here.
		DepartmentInfoBean[]departmentInfoBeanArr = tsmdbManager.fetchFromDepartmentInfo();
		initializeDepartmentInfo(departmentInfoBeanArr);		
	}
	
	//fill the department spinner and track the selected department
	public void initializeDepartmentInfo(DepartmentInfoBean[]departmentInfoBeanArray ){
		DepartmentInfoBean departmentInfoBean;
		// k advances with i and ends equal to the department count, which is the index of the
		// extra "All" slot.
		int i,k = 0;
		
		// This length is kept only in the empty case, leaving a zero-length id array; the
		// non-empty branch reallocates it with room for "All".
		departmentIdStringArr = new String[departmentInfoBeanArray.length];
		
		if (departmentInfoBeanArray.length > 0) {
			//sets the prompt to display when the spinner's dropdown is visible
			departmentInfoSpinner.setPrompt("Select Department");
			//Set the spinner to clickable 
			departmentInfoSpinner.setClickable(true);
			// One extra slot in each array for the "All" entry.
			departmentStringArr = new String[departmentInfoBeanArray.length + 1];
			departmentIdStringArr = new String[departmentInfoBeanArray.length + 1];

			for (i = 0; i < departmentInfoBeanArray.length; i++) {
				k++;
				departmentInfoBean = new DepartmentInfoBean();
				departmentInfoBean = departmentInfoBeanArray[i];
				departmentStringArr[i] = departmentInfoBean.getDeptName();
				departmentIdStringArr[i] = departmentInfoBean.getDeptId();
			}
			// Example: departments A (id 4) and B (id 7) give names [A, B, All] and ids [4, 7,
			// -1]; choosing All posts departmentid -1.
			departmentStringArr[k] = "All";
			departmentIdStringArr[k] = "-1";
		} else {
			//Set the spinner to un clickable 
			departmentInfoSpinner.setClickable(false);
			// This value is checked by validationMethod and both listeners to detect that no
			// departments exist.
			departmentStringArr = new String[]{"Department not defined"};		
		}

		//set into spinner departmentInfoSpinner class as CustomSpinner
		CustomSpinner arrayAdapterRemarksCategory = new CustomSpinner(this,
				res, R.layout.admin_custom_spinner_row, departmentStringArr);
		departmentInfoSpinner.setAdapter(arrayAdapterRemarksCategory);
		departmentInfoSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
							
						// With the placeholder entry, departmentId is left unchanged.
						if(!departmentStringArr[0].equals("Department not defined")){
							String categoryNameString;
							positionDepartmentType = position;
							categoryNameString = parent
									.getItemAtPosition(position).toString();
							// The first matching name wins, so two departments sharing a name both
							// resolve to the earlier id.
							for (int i = 0; i < departmentIdStringArr.length; i++) {
								if (departmentStringArr[i]
										.equals(categoryNameString)) {
									departmentId = departmentIdStringArr[i];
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean eventDone=false;
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes this screen.
            case android.R.id.home:
                finish();
                eventDone=true;
                break;
            default:
                eventDone=super.onOptionsItemSelected(item);
        }
        return eventDone;
    }
}
