/*
 * Shows homework entries cached in a local database and refreshes them from a server for a chosen
 * date and class section. onCreate wires the views, fills the class-section spinner from the
 * database, and then calls fetchHomeworkData, which restores the last saved query (date and
 * spinner position) and fills the list from the cached rows. The search button starts
 * getHomeworkAsynchTask, which posts the date and the selected section id and replaces both cached
 * tables with the reply. On success it calls fetchHomeworkData again, so the list shows the new
 * cache. Tapping a row opens HomeworkDetail with that row's position.
 */
package com.belbevo.tsmmanagement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adaptersmanagement.CustomHomeWorkListAdapter;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.MyCalendar;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.ClassNameSectionBean;
import com.belbevo.beanclassesmanagement.HomeWorkBean;
import com.belbevo.beanclassesmanagement.HomeWorkUpdateBean;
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

public class HomeWorkList extends AppCompatActivity implements OnTouchListener {
	Button buttonBack;
	TextView textViewMsg;
	ListView listViewMsg;
	EditText dateField;
	Button showlist, dateDialogButton;
	/**
	 * Parallel arrays: index 0 holds the label "All" with the id "", and each later index pairs a
	 * section label with its database id.
	 */
	String[] classSection;
	String[] classSectionID;
	Spinner classSectionNameSpinner;
	TSMDBManagerManagent schoolManagerDBhandler;

	HomeWorkBean staffInfoBean;
	HomeWorkUpdateBean homeworkUpdateBean;
	HomeWorkBean[] staffInfoBeansArr;

	Bitmap bitmap;
	LinearLayout layoutList, headerlayout;
	Resources res;
	/**
	 * Parallel arrays with one slot per cached homework row, handed together to
	 * CustomHomeWorkListAdapter.
	 */
	String[] classNameArr,homrworkIdArr,subArr,createdateArr;
	/**
	 * Set only by the spinner's selection listener, and posted as "sectionid"; it stays null until
	 * a selection event fires.
	 */
	String sectionId;
	Intent intent;
	CustomHomeWorkListAdapter staffListAdapter;
	ImageView adminImag, buttonCommunicate;

	/**
	 * Spinner index of the current selection; getHomeworkInfo saves it so fetchHomeworkData can
	 * reselect the same entry later.
	 */
	int positionClass = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.admin_homeworklist);

		View toolbarinclude = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) toolbarinclude.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) toolbarinclude.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, HomeWorkList.this);
		Bundle extras = getIntent().getExtras();
		// Falls back to "Homework" both when there are no extras and when the "titlevalue" key is
		// absent.
		if (extras != null)
			toolbar_title.setText(extras.getString("titlevalue", "Homework"));
		else
			toolbar_title.setText("Homework");
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		adminImag = (ImageView) findViewById(R.id.imgemp);
		listViewMsg = (ListView) findViewById(R.id.listViewMsg);
		layoutList = (LinearLayout) findViewById(R.id.linearLayoutList);
		textViewMsg = (TextView) findViewById(R.id.textmsg);
		buttonBack = (Button) findViewById(R.id.Back);
		dateDialogButton = (Button)findViewById(R.id.dateDialogButton);
		classSectionNameSpinner = (Spinner) findViewById(R.id.classSectionNameSpinner);
		dateField = (EditText) findViewById(R.id.dateField);
		UtilityMethods.textFonts(dateField, HomeWorkList.this);
		showlist = (Button) findViewById(R.id.submitViewlist);	// Button for Search..
		UtilityMethods.textFonts(showlist, HomeWorkList.this);
		TextView pagetitle = (TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, HomeWorkList.this);

		headerlayout = (LinearLayout) findViewById(R.id.l2);

		res = getResources();

		ManagementUtilityClass.setTeacherImage(adminImag, HomeWorkList.this);

		showlist.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(ManagementUtilityClass._f_chk_internet_conn(HomeWorkList.this.getBaseContext())){
					// A new task is built on every click because an AsyncTask instance can be
					// executed only once.
					new getHomeworkAsynchTask().execute();
				}else{
					Toast.makeText(HomeWorkList.this, "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
				}

			}
		});
		dateDialogButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new MyCalendar(HomeWorkList.this, dateField);
			}
		});

		// The spinner must have its adapter before fetchHomeworkData calls setSelection with the
		// saved position, so these two calls must stay in this order.
		initializeClassSpinner();
		fetchHomeworkData();
		listViewMsg.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// get the selected dynamic row from dynamic listview_msg 
				Bundle bundle = new Bundle();

				// Only the list position goes into the extras under "id", so it refers to the row
				// order that fetchHomeworkData loaded from the cache.
				int index = position;
				bundle.putInt("id",index);

				intent = new Intent(HomeWorkList.this, HomeworkDetail.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// The touch listener only recolours the button and returns false, so the click listener
		// below still receives the tap.
		buttonBack.setOnTouchListener(this);
		buttonBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// move to the previous screen
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish(); //finish current Activity
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ManagementUtilityClass.setViewTouchedCOlor(event,v, HomeWorkList.this);
		return false;
	}

	public void initializeClassSpinner(){
		schoolManagerDBhandler = new TSMDBManagerManagent(this);
		ClassNameSectionBean[] classNameSectionBeansArr = schoolManagerDBhandler.fetchClassSectionName();
		// With N sections in the database both arrays get N+1 slots; for example, 3 sections give
		// labels ["All", s1, s2, s3] and ids ["", id1, id2, id3].
		if (classNameSectionBeansArr.length>0){
			classSectionNameSpinner.setClickable(true);
			classSection = new String[classNameSectionBeansArr.length+1];
			classSectionID= new String[classNameSectionBeansArr.length+1];
			/*
			Now below set first element manually as All..
			 */
			classSection[0] ="All";
			classSectionID[0] = "";
			int i = 0;
			int count = 1;
			// i trails count by one, so bean i fills slot i+1 and slot 0 keeps "All".
			while(count<=classNameSectionBeansArr.length){
				classSectionNameSpinner.setPrompt("Select Class");
				ClassNameSectionBean classNameDataBean = new ClassNameSectionBean();
				classNameDataBean  = classNameSectionBeansArr[i];
				classSection[count] = classNameDataBean.getClassSectionName();
				classSectionID[count] = classNameDataBean.getId();
				i++;
				count++;
			}
		}else{
			classSectionNameSpinner.setClickable(false);
			// classSectionID is left unassigned here; the selection listener checks for this
			// placeholder label before reading it.
			classSection= new String[]{ "Classes not defined"};
		}

		try {
			CustomSpinner arrayAdapterClassSectionName = new CustomSpinner(HomeWorkList.this, res, R.layout.admin_custom_spinner_row, classSection);


			classSectionNameSpinner.setAdapter(arrayAdapterClassSectionName);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			classSectionNameSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long arg3) {
					// Selections are ignored while the spinner only shows the "Classes not
					// defined" placeholder.
					if (!classSection[0].equals("Classes not defined")) {
						positionClass = pos;
						String classNameSection = parent.getItemAtPosition(pos).toString();
						
						int num = classSection.length;
						// The id is found by matching the label text, so if two sections share a
						// name the first one's id wins.
						for(int i=0;i<classSectionID.length;i++){
							if(classSection[i].equals(classNameSection)){
								sectionId = classSectionID[i];
								break;
							}
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/*
	 * Fetch old saved Data. If there is no old saved data then set today's
	 * date in the dateField...
	 */
	public void fetchHomeworkData(){
		schoolManagerDBhandler = new TSMDBManagerManagent(this);
		// Cached homework rows, written by the last successful getHomeworkInfo.
		staffInfoBeansArr = schoolManagerDBhandler.fetchFromHomeworkTable();
		homeworkUpdateBean = new HomeWorkUpdateBean();
		homeworkUpdateBean = schoolManagerDBhandler.fetchFromHomeworkUpdate();
		if(homeworkUpdateBean!=null){
			dateField.setText(homeworkUpdateBean.getTodayDate());
			// The saved class-section value is parsed as a spinner position; getHomeworkInfo
			// stores positionClass as a string together with the date.
			int pos = Integer.parseInt(homeworkUpdateBean.getClassSectionName());
			classSectionNameSpinner.setSelection(pos);
		}else{
			// No saved query yet, so the date field gets today's date from get_date(0).
			dateField.setText(ManagementUtilityClass.get_date(0));
		}
		// An empty cache hides the list and shows the message view instead.
		if(staffInfoBeansArr.length>0){
			listViewMsg.setVisibility(View.VISIBLE);
			textViewMsg.setVisibility(View.GONE);
			classNameArr = new String[staffInfoBeansArr.length];
			homrworkIdArr  = new String[staffInfoBeansArr.length];
			subArr  = new String[staffInfoBeansArr.length];
			createdateArr  = new String[staffInfoBeansArr.length];
			for(int i = 0;i<staffInfoBeansArr.length;i++){
				staffInfoBean = new HomeWorkBean();
				staffInfoBean = staffInfoBeansArr[i];

				classNameArr[i] = staffInfoBean.getClassName();
				homrworkIdArr[i] =  staffInfoBean.getHomeworkId();
				subArr[i] = staffInfoBean.getSubjectName();
				createdateArr[i] = staffInfoBean.getCreateDate();
			}
			staffListAdapter = new CustomHomeWorkListAdapter(HomeWorkList.this, classNameArr,homrworkIdArr,subArr, createdateArr);
			listViewMsg.setAdapter(staffListAdapter);
		}else{
			textViewMsg.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the list's layout space while it is hidden, unlike GONE.
			listViewMsg.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public class getHomeworkAsynchTask extends AsyncTask<Void,String,String>
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeWorkList.this, "Please wait","Getting homeworks data ...");
		}
		@Override
		protected String doInBackground(Void... arg0) {
			// Network and database work runs here, off the UI thread; onPostExecute then receives
			// "success" or "fail".
			String responce = getHomeworkInfo();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			progressDialog.dismiss();
			// Both outcomes dismiss the dialog first; only "success" reloads the list from the
			// refreshed cache.
			if(result.equals("success")){
				fetchHomeworkData();
			}
			if(result.equals("fail")){
				Toast.makeText(HomeWorkList.this.getBaseContext(), "Homeworks Info couldn't be Search. Seems server is busy or internet not available..", Toast.LENGTH_SHORT).show();
			}
		}

		public String getHomeworkInfo() {
			HttpClient httpClient1 = new DefaultHttpClient();

			String URL = ServerData.serverUrl + "/mobapps/management/homeworkservice";

			/*
			 * Call Post Method
			 */
			HttpClient Client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				// The date is read from the field on the background thread, so it uses whatever
				// text is present when the task runs.
				String date = dateField.getText().toString();
				// Slashes become dashes before posting and saving, so "a/b/c" is sent as "a-b-c".
				date = date.replace("/", "-");

				int selectPos = positionClass;

				String selectPosString = Integer.toString(selectPos);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("date", date));
				// Choosing "All" posts an empty section id, because classSectionID[0] is "".
				nameValuePairs.add(new BasicNameValuePair("sectionid", sectionId));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse httpResponse = Client.execute(httpPost);
				InputStream inputStream = httpResponse.getEntity().getContent();

				Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					inputStream = new GZIPInputStream(inputStream);
				}

				// BasicResponseHandler returns the response body as a string and throws for status
				// codes of 300 and above; the catch block turns that into "fail".
				String SetServerString1 = Client.execute(httpPost, responseHandler);
				JSONObject responceJsonData = new JSONObject(SetServerString1);
				// optJSONArray returns null when "assignments" is missing, and the length() call
				// below then throws, which also ends in "fail".
				JSONArray jsonArrayHomeworkInfo = responceJsonData.optJSONArray("assignments");

				HomeWorkBean staffInfoBeansAy[]= new HomeWorkBean[jsonArrayHomeworkInfo .length()];

				HomeWorkBean staffInfoBeanAyy[] = ManagementUtilityClass.initializeHomeWork(jsonArrayHomeworkInfo);

				// Records the spinner position and the dashed date so that fetchHomeworkData can
				// restore this query.
				HomeWorkUpdateBean homeworkUpdate = ManagementUtilityClass.initializeHomeWorkUpdate(selectPosString, date);

				// Delete homework data & homework update data as well.
				schoolManagerDBhandler = new TSMDBManagerManagent(HomeWorkList.this);
				// Both tables are cleared before the inserts, so the cache holds only this reply;
				// any exception before this point leaves the old cache untouched.
				schoolManagerDBhandler.deleteFromHomeworkInfo();
				schoolManagerDBhandler.deleteFromHomeworkUpdateInfo();

				schoolManagerDBhandler.addHomeworkData(staffInfoBeanAyy);
				schoolManagerDBhandler.addHomeWorkUpdareData(homeworkUpdate);

				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Fail", "Error search Employee Info" + e.getMessage());
				return "fail";
			}
		}
	}
}
