/*
 * Lets an administrator pick a staff member and browse that person's inspection records. On
 * creation, when a connection is available, getEmployeeInfosAsynchTask posts to the employee
 * service, turns "employee_array" into StaffInfoBean objects and passes them to
 * autoSearchListData, which fills the auto-complete box. Choosing a suggestion stores its id in
 * emp_id and starts fetchAdminObservationDataAsynchTask, which fetches that employee's
 * "observation_data" and hands the beans to prepareListData. That method fills the parallel
 * empName and inspType arrays shown by the list and keeps the beans in adminObserveArr, so tapping
 * row i opens showObservationDetail for adminObserveArr[i].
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adaptersmanagement.AutoCompleteTextViewCustomerAdapter;
import com.belbevo.adaptersmanagement.CustomObservationListAdapter;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesmanagement.AdminObservationBean;
import com.belbevo.beanclassesmanagement.StaffInfoBean;
import com.belbevo.beanclassesmanagement.StaffSearchList;
import com.belbevo.beanclassesteacher.HomeWorkBean;
import com.belbevo.database.CheckUserDBhandler;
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
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdminObservationSearch extends AppCompatActivity implements View.OnTouchListener {
	Button buttonBack;
	Button buttonDetailview;

	/**
	 * True when the array last passed to prepareListData or autoSearchListData had entries. The
	 * observation task reads it right after calling prepareListData, so only that method's write
	 * decides whether a new list adapter is built.
	 */
	boolean flag=true;
	HomeWorkBean bean;
	TextView homeWorkdateTextView;
	TextView homeWorknameTextView;
	TextView homeWorkSubjectTextView;
	TextView homeWorkNo;
	ListView expListView;
	ImageView imageViewLogo,imageViewStu;
	CustomObservationListAdapter listAdapter;

	TSMDBManagerManagent dbManagerAdmin;
	Intent intent;
	TableLayout tableLayoutHomework;
	TableRow tableRow;
	/**
	 * Id of the staff member last chosen in the auto-complete box. It is assigned before the
	 * observation task starts, so the background request reads the pick that launched it.
	 */
	String emp_id;
	private SpannableString spannableString;
	Context gobobalContext;
	LinearLayout headerlayout;
	AutoCompleteTextView autoTextBox;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.admin_observation_search);
		Toolbar toolbar;
		final View include = findViewById(R.id.toolbarinclude);
		toolbar = (Toolbar) include.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) include
				.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, this);
		Bundle getBundle = this.getIntent().getExtras();
		// The "titlevalue" extra names the screen. "Inspection" is used both when there are no
		// extras and when the key is absent.
		if (getBundle != null)
			toolbar_title.setText(getBundle.getString("titlevalue",
					"Inspection"));
		else
			toolbar_title.setText("Inspection");
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		buttonBack = (Button) findViewById(R.id.Back); 
		
		imageViewLogo=(ImageView) findViewById(R.id.comp_logo);

		imageViewStu = (ImageView) findViewById(R.id.teacheImage);
		expListView = (ListView) findViewById(R.id.listViewMsg);
		homeWorkNo=(TextView) findViewById(R.id.textmsg);
		
		UtilityMethods.textFontsTitle(homeWorkNo, this);
		autoTextBox = (AutoCompleteTextView)findViewById(R.id.autoCompleteTextView1);
		
		UtilityMethods.textFontsTitle(autoTextBox, this);
		TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);
		headerlayout = (LinearLayout) findViewById(R.id.l2);
		if (getBundle != null) {
			pagetitle.setText(getBundle.getString("titlevalue", "Inspection"));
		}

		gobobalContext = this;
		
		ManagementUtilityClass.setTeacherImage(imageViewStu, this);
		imageViewStu.setOnTouchListener(this);
		buttonBack.setOnTouchListener(this);
		imageViewLogo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Uri uri = Uri.parse("http://www.vendor-site.example/");
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentLaunchBrowser);
			}
		});
		
		// Returns false so the click listener above still receives the gesture and opens the
		// browser. The background changes colour on press and turns black again on release.
		imageViewLogo.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {


				case MotionEvent.ACTION_DOWN:
					imageViewLogo.setBackgroundColor(Color.rgb(214, 79, 91));
					break;
				case MotionEvent.ACTION_UP:
					imageViewLogo.setBackgroundColor(Color.rgb(0, 0, 0));
					break;
				}
				return false;
			}
		});
		buttonBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			}
		});
		// The staff list is requested only once, here. When offline, only a toast appears and the
		// auto-complete box gets no adapter, so nothing can be picked.
		if (ManagementUtilityClass._f_chk_internet_conn(getBaseContext())) {
			new AdminObservationSearch.getEmployeeInfosAsynchTask()
					.execute();
		} else {
			Toast.makeText(this, "Internet/wi-fi not working.",
					Toast.LENGTH_LONG).show();
		}
		autoTextBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(final AdapterView<?> av, final View view, final int index, final long id) {
	            // The adapter is the one set in autoSearchListData, so each item is a
	            // StaffSearchList built from a StaffInfoBean.
	            final AutoCompleteTextViewCustomerAdapter adapter = (AutoCompleteTextViewCustomerAdapter) av.getAdapter();
	            final StaffSearchList customObject = adapter.getItem(index);
	            System.out.println("emp code=" + customObject.getEmp_code());
	            // The id, not the employee code, is what later goes into the employeeid query
	            // value.
	            emp_id = customObject.getId();
	            
	            if (ManagementUtilityClass._f_chk_internet_conn(getBaseContext())) {
					new AdminObservationSearch.fetchAdminObservationDataAsynchTask()
							.execute();
				} else {
					Toast.makeText(AdminObservationSearch.this, "Internet/wi-fi not working.",
							Toast.LENGTH_LONG).show();
				}
		}
		});
		
		expListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The list rows were built from empName and inspType, which share the length and
				// order of adminObserveArr, so a row position indexes the matching bean.
				AdminObservationBean adminObservationBean = adminObserveArr[position];
				showObservationDetail(adminObservationBean);

			}

		});

	}

	/**
	 * Parallel display arrays for the list adapter: index i of each comes from bean i.
	 */
	String empName[];
	String inspType[];
	AdminObservationBean[] adminObserveArr;

	/**
	 * Expects a non-null array; null would throw inside onPostExecute's try block and be printed.
	 * For example, 3 beans give two arrays of length 3, a visible list and a hidden "textmsg"
	 * view. An empty array sets flag to false, shows the message and leaves adminObserveArr
	 * holding the previous employee's beans while their rows are hidden.
	 */
	private void prepareListData(AdminObservationBean[] adminObsevationBeansArr) {
		TSMDBManagerManagent dbManagerAdmin = new TSMDBManagerManagent(
				this);
		if (adminObsevationBeansArr.length > 0) {
			empName = new String[adminObsevationBeansArr.length];
			inspType = new String[adminObsevationBeansArr.length];
			adminObserveArr = adminObsevationBeansArr;
			AdminObservationBean bean = new AdminObservationBean();
			bean = adminObsevationBeansArr[0];
			flag = true;
			expListView.setVisibility(View.VISIBLE);
			homeWorkNo.setVisibility(View.GONE);
			// Copies each bean's teacher name and inspection type into the slot with the same
			// index.
			for (int i = 0; i < adminObsevationBeansArr.length; i++) {
				AdminObservationBean observaationBean = new AdminObservationBean();
				observaationBean = adminObsevationBeansArr[i];

				empName[i] = observaationBean.getTeacherName();
				inspType[i] = observaationBean.getInspectionType();
			}
		} else {
			// The list is hidden here; it is shown again above when a later employee has
			// records.
			flag = false;
			expListView.setVisibility(View.GONE);
			homeWorkNo.setVisibility(View.VISIBLE);

		}// end of if

	}

	/**
	 * Builds one StaffSearchList per staff bean, copying name, id, image path and employee code,
	 * and installs them as auto-complete suggestions. An empty array leaves any earlier adapter in
	 * place and only clears flag.
	 */
	private void autoSearchListData(StaffInfoBean[] staffinfoBeanArr) {
		
		if (staffinfoBeanArr.length > 0) {
			
			String emp_Name[] = null;
			emp_Name = new String[staffinfoBeanArr.length];
			String emp_code[] = null;
			emp_code = new String[staffinfoBeanArr.length];
			ArrayList<StaffSearchList> item = new ArrayList<>();
			
			flag = true;
			for (int i = 0; i < staffinfoBeanArr.length; i++) {
				StaffSearchList custumer = new StaffSearchList();
				StaffInfoBean staffInfoBean = new StaffInfoBean();
				staffInfoBean = staffinfoBeanArr[i];

				emp_Name[i] = staffInfoBean.getName();
				
				emp_code[i] = staffInfoBean.getId();
				
				custumer.setName(staffInfoBean.getName());
				custumer.setId(staffInfoBean.getId());
				custumer.setImgUrl(staffInfoBean.getImgPath());
				custumer.setEmp_code(staffInfoBean.getEmp_code());

				item.add(custumer);
			}
			
			// Each call creates a fresh adapter, so suggestions always reflect the latest server
			// list.
			final AutoCompleteTextViewCustomerAdapter adapter = new AutoCompleteTextViewCustomerAdapter(this,
					R.layout.admin_mycustom_list_autocomplate, item);
			 autoTextBox.setAdapter(adapter);
		} else {
			flag = false;

		}// end of if
		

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
		// Gives touch feedback on the profile image and back button, then returns false so their
		// click listeners still fire.
		UtilityClass.setViewTouchedCOlor(event, v, this);
		return false;
	}

	/**
	 * Builds a new dialog on each tap, showing the bean's staff name, date, inspection type and
	 * inspector with fixed labels. The single button only dismisses it.
	 */
	public void showObservationDetail(final AdminObservationBean adminObservationBean) {

		final Dialog dialog = new Dialog(this);
		 CheckUserDBhandler checkUserDBhandler=new CheckUserDBhandler(
		 getApplicationContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.observation_detail_dialog);
		TextView empname = (TextView) dialog
				.findViewById(R.id.title);
		UtilityMethods.textFonts(empname, this);
		TextView observedate = (TextView) dialog
				.findViewById(R.id.observdate);
		UtilityMethods.textFonts(observedate, this);
		TextView tpye = (TextView) dialog
				.findViewById(R.id.type);
		UtilityMethods.textFonts(tpye, this);
		
		TextView observeby = (TextView) dialog
				.findViewById(R.id.observeby);
		UtilityMethods.textFonts(observeby, this);
		Button dialogButton = (Button) dialog
				.findViewById(R.id.dialogButton);
		UtilityMethods.textFonts(dialogButton, this);
		TextView titleMain = (TextView) dialog
				.findViewById(R.id.titleMain);
		UtilityMethods.textFontsBold(titleMain, this);
		 
			empname.setText("Staff Name: "
					+ adminObservationBean.getTeacherName());
			observedate.setText("Date: "
					+ adminObservationBean.getInspectionDate());
			tpye.setText("Inspection Type: " + adminObservationBean.getInspectionType());
			observeby.setText("Inspected By: " + adminObservationBean.getInspectionBy());;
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
		boolean bResult = true;
		// The toolbar's home arrow closes the screen; other items go to the default handling.
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else
			bResult = super.onOptionsItemSelected(item);
		return bResult;
	}

	
	// loads the inspection records of the selected employee

		public class fetchAdminObservationDataAsynchTask extends
				AsyncTask<Void, Void, String> {
			/**
			 * Created on the UI thread in onPreExecute and dismissed in both branches of
			 * onPostExecute.
			 */
			ProgressDialog progressDialog = null;
			/**
			 * Filled on the background thread and read in onPostExecute; AsyncTask makes the write
			 * visible on the UI thread.
			 */
			AdminObservationBean[] observationBeansArr = null;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = ProgressDialog.show(
						AdminObservationSearch.this, "Please wait",
						"Getting inspection data .......");

			}

			@Override
			protected String doInBackground(Void... params) {
				String responce = fetchSchoolNewsData();
				return responce;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				// fetchSchoolNewsData returns only "success" or "fail". On failure the current
				// list is left unchanged and a toast is shown.
				if (result.equals("success")) {
					progressDialog.dismiss();
					try {
						// prepareListData must run before flag is read, because it sets flag for
						// this result. An empty result therefore skips building the adapter.
						prepareListData(observationBeansArr);
						if (flag) {
							listAdapter = new CustomObservationListAdapter(
									AdminObservationSearch.this, empName,inspType);
							expListView.setAdapter(listAdapter);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else {
					progressDialog.dismiss();
					Toast.makeText(AdminObservationSearch.this,
							"Seems internet is too slow or server not available",
							Toast.LENGTH_LONG).show();
				}
			}

			public String fetchSchoolNewsData() {
				dbManagerAdmin = new TSMDBManagerManagent(
						AdminObservationSearch.this);
				AdminInfoBean adminInfo = new AdminInfoBean();
				adminInfo = dbManagerAdmin.fetchAdminInfo();

				// The current date is passed to initializeAdminObservation together with the JSON
				// records.
				String currentStudentDay = UtilityMethods
						.extractCurrentDate();

				// The request is the server base URL plus the teacher observation path, with
				// emp_id as the employeeid value.
				String URL = ServerData.serverUrl + "/mobapps/teacher/teacherobservation?employeeid=" + emp_id; 		
				HttpClient Client = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(URL);

				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String SetServerString = "";
				String result = "";
				try {
					// BasicResponseHandler returns the body as a string and throws for statuses of
					// 300 and above. That exception lands in the catch, giving "fail".
					SetServerString = Client.execute(httpget, responseHandler);
					JSONObject studentInfoJson = new JSONObject(SetServerString);
					// optJSONArray returns null when the key is missing or not an array. The
					// length() call then throws, and the catch turns that into "fail".
					JSONArray observationDataJsonArr = studentInfoJson
							.optJSONArray("observation_data");
					observationBeansArr = new AdminObservationBean[observationDataJsonArr
							.length()];
					observationBeansArr = ManagementUtilityClass
							.initializeAdminObservation(observationDataJsonArr,
									currentStudentDay);
					result = "success";
				} catch (Exception e) {
					e.printStackTrace();
					result = "fail";

				}
				return result;
			}

		}
		
		 //asynch load employee info

	public class getEmployeeInfosAsynchTask extends
				AsyncTask<Void, String, String> {
			ProgressDialog progressDialog = null;
			StaffInfoBean[] staffInfoBeanAyy = null;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = ProgressDialog.show(
						AdminObservationSearch.this, "Please wait..",
						"Getting list of employee ....");

			}

			@Override
			protected String doInBackground(Void... params) {
				String responce = getEmployeeInfo();
				return responce;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Dismissed before the result is checked, so the spinner closes on either outcome.
				progressDialog.dismiss();
				if (result.equals("success")) {
					autoSearchListData(staffInfoBeanAyy);
				}
				// Only "success" or "fail" come back from getEmployeeInfo, so exactly one of these
				// two branches runs.
				if (result.equals("fail")) {
					Toast.makeText(
							getBaseContext(),
							"Employee Info couldn't be Search. Seems server is busy or internet not available..",
							Toast.LENGTH_LONG).show();
				}

			}

			public String getEmployeeInfo() {
				DefaultHttpClient Client = new DefaultHttpClient();

				String URL = ServerData.serverUrl + "/mobapps/management/employeeservice";
				HttpClient Client1 = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String name = "";
				String id = "";
				
				String SetServerString = "";
				String result = "";
				try {
					// The form body carries name and departmentid, both still holding the initial
					// values assigned above.
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("name", name));
					nameValuePairs.add(new BasicNameValuePair("departmentid",
							id));
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					HttpResponse response = Client1.execute(httpPost);
					InputStream inputStream = response.getEntity().getContent();
					Header contentEncoding = response
							.getFirstHeader("Content-Encoding");
					if (contentEncoding != null
							&& contentEncoding.getValue().equalsIgnoreCase(
									"gzip")) {
						inputStream = new GZIPInputStream(inputStream);
					}
					// the list itself is read from a second request
					SetServerString = Client1.execute(httpPost, responseHandler);
					JSONObject responceJsonData = new JSONObject(
							SetServerString);
					JSONArray jsonArrayEmplyeeInfo = responceJsonData
							.optJSONArray("employee_array");
					staffInfoBeanAyy = new StaffInfoBean[jsonArrayEmplyeeInfo
							.length()];
					staffInfoBeanAyy = ManagementUtilityClass
							.initializeStaffInfoData(jsonArrayEmplyeeInfo);

					result = "success";
				} catch (Exception e) {
					e.printStackTrace();
					// Logs the exception message under the "Fail" tag as well as printing the
					// stack trace.
					Log.e("Fail", "Error search Employee Info" + e.getMessage());
					result = "fail";
				}
				return result;
			}
		}

	
}
