/*
 * Shows the meal menu for a chosen date, with one row per meal that pairs a frequency with that
 * meal's menu names. fetchMalMenuDataAsynchTask downloads the meals for the student type, class
 * and date in dateField, and replaces the local meal table with them. Then, on the UI thread,
 * fetchCommunicationInboxData reads the table back into two parallel lists for
 * CustomMealMenuListAdapter. When there is no connection, or the download fails, the screen shows
 * whatever the table already holds. A download starts in onCreate, in onResume and from the submit
 * button, and each one reads the date currently in dateField.
 */
package com.belbevo.Main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.adapters.CustomMealMenuListAdapter;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.MyCalendar;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.MealDataBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MealMenu extends AppCompatActivity implements View.OnTouchListener{
	Button buttonBack;
	ListView listViewMsg;
	CustomMealMenuListAdapter CustomMealMenuListAdapter;
	Intent intent;
	ImageView buttonCommunicate, stuImag, nodatamealmenu;
	LinearLayout composeLinearLayout, headerlayout, layoutList;
	Button dateDialogButton, submitView;
	EditText dateField;
	/**
	 * Rows loaded from the local meal table by fetchCommunicationInboxData; the download task uses
	 * its own local array of the same name.
	 */
	MealDataBean[] mealMenuDataBeansArr = null;
	MealDataBean mealMenuDataBean = null;
	TextView pagetitle;
	/**
	 * Parallel lists: frequencyList[i] and mealMenuList[i] describe the same meal row.
	 */
	List<String> frequencyList;
	List<String> mealMenuList;
	SchoolManagerDBhandler schoolManagerDBhandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.mealmenu);

		View appBarLayout = (View) findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar) appBarLayout.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) appBarLayout.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title,this);
		Bundle bundle = getIntent().getExtras();
		if(bundle!= null){
			toolbar_title.setText(bundle.getString("titlevalue", "Daily Meal"));

		}else{
			toolbar_title.setText("Daily Meal");
		}

		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		composeLinearLayout = (LinearLayout) findViewById(R.id.composeLinearLayout);
		buttonCommunicate = (ImageView) findViewById(R.id.composeBtn);
		stuImag = (ImageView) findViewById(R.id.stu_img);
		listViewMsg = (ListView) findViewById(R.id.listViewMsg);
		layoutList = (LinearLayout) findViewById(R.id.linearLayoutList);
		nodatamealmenu = (ImageView) findViewById(R.id.nodatamealmenu);
		buttonBack = (Button) findViewById(R.id.Back);
		dateDialogButton = (Button) findViewById(R.id.dateDialogButton);
		submitView = (Button) findViewById(R.id.submitViewlist);
		dateField = (EditText) findViewById(R.id.dateField);
		pagetitle = (TextView) findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);
		headerlayout = (LinearLayout) findViewById(R.id.l2);
		Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
		stuImag.setImageBitmap(bitmap);
		// The field starts on today's date, and the download reads it. A cached load later
		// overwrites it with the cached rows' date.
		dateField.setText(UtilityMethods.extractCurrentDate());
		if(bundle != null){
			pagetitle.setText(bundle.getString("titlevalue", "Daily Meal"));
		}
		// With a connection, the task downloads the meals and then displays them. Without one, the
		// cached table is shown at once, along with a toast.
		if (UtilityMethods._f_chk_internet_conn(getApplicationContext())) {

			new fetchMalMenuDataAsynchTask().execute();

		} else {
			fetchCommunicationInboxData();
			Toast.makeText(getApplicationContext(), "Internet/wi-fi not available", Toast.LENGTH_LONG)
					.show();
		}
		buttonBack.setOnTouchListener(this);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MealMenu.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();

			}
		});
		stuImag.setOnTouchListener(this);
		stuImag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MealMenu.this, MyProfile.class);
				startActivity(intent);
				MealMenu.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

			}
		});

		dateDialogButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The MyCalendar instance is not kept; it is only given dateField. A new date is
				// fetched only on submit or on resume.
				MyCalendar myCalendar = new MyCalendar(MealMenu.this, dateField);
			}
		});

		submitView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Unlike onCreate and onResume, this path shows no cached fallback when offline,
				// only a toast.
				if (ManagementUtilityClass._f_chk_internet_conn(getBaseContext())) {

					new fetchMalMenuDataAsynchTask().execute();

				} else {
					Toast.makeText(MealMenu.this, "Internet/wi-fi not working.", Toast.LENGTH_LONG)
							.show();
				}

			}
		});

	}// oncreate() ends

	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so starting the screen online launches a
		// download here as well as in onCreate.
		if (UtilityMethods._f_chk_internet_conn(getApplicationContext())) {

			new fetchMalMenuDataAsynchTask().execute();

		} else {
			fetchCommunicationInboxData();
			Toast.makeText(getApplicationContext(), "Internet/wi-fi not available", Toast.LENGTH_LONG)
					.show();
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
		UtilityMethods.setViewTouchedCOlor(event, v, MealMenu.this);
		return false;
	}

	/**
	 * Reads the meal table and binds it to the list. The first row's date replaces dateField's
	 * text, so after an offline or failed load the field shows the date of the cached data.
	 */
	public void fetchCommunicationInboxData() {

		schoolManagerDBhandler = new SchoolManagerDBhandler(MealMenu.this);
		mealMenuDataBeansArr = schoolManagerDBhandler.fetchFromMeaalDataInfoTable();

		if (mealMenuDataBeansArr.length > 0) {
			MealDataBean mealDataBean = new MealDataBean();
			mealDataBean = mealMenuDataBeansArr[0];
			dateField.setText(mealDataBean.getMealDate());

			listViewMsg.setVisibility(View.VISIBLE);
			nodatamealmenu.setVisibility(View.GONE);

			frequencyList = new ArrayList<String>();
			mealMenuList = new ArrayList<>();

			for (int i = 0; i < mealMenuDataBeansArr.length; i++) {
				String mealMenuString = "";
				mealMenuDataBean = new MealDataBean();
				mealMenuDataBean = mealMenuDataBeansArr[i];
				try {
					// Each row's menu is a JSON array of objects, and their "menu_name" values are
					// joined with commas and end with a period. Example: Rice and Dal give
					// "Rice,Dal.", and an empty array gives "". On a parse error the row is still
					// added, with the string built so far.
					JSONArray mealMenuJsonArr = new JSONArray(mealMenuDataBean.getMealMenu());
					for (int j = 0; j < mealMenuJsonArr.length(); j++) {
						JSONObject mealMenuJsonObj = mealMenuJsonArr.getJSONObject(j);
						if ( mealMenuJsonArr.length() - 1 == j){
							mealMenuString = mealMenuString + mealMenuJsonObj.optString("menu_name") + ".";
						}else {
							mealMenuString = mealMenuString + mealMenuJsonObj.optString("menu_name") + ",";
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				frequencyList.add(mealMenuDataBean.getFequency());
				mealMenuList.add(mealMenuString);
			}

			CustomMealMenuListAdapter = new CustomMealMenuListAdapter(MealMenu.this, frequencyList, mealMenuList);
			listViewMsg.setAdapter(CustomMealMenuListAdapter);

		} else {
			nodatamealmenu.setVisibility(View.VISIBLE);
			listViewMsg.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}

	}

	public class fetchMalMenuDataAsynchTask extends AsyncTask<Void, Void, String> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown on the UI thread before the download; both branches of onPostExecute dismiss
			// it.
			progressDialog = ProgressDialog.show(MealMenu.this, "Please wait", "Getting your meal data ....");
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs on the worker thread and returns "success" or "fail"; onPostExecute compares
			// that string.
			String responce = fetchMsgData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Both outcomes reload from the table; on failure a toast comes first, and the cached
			// rows are shown.
			if (result.equals("success")) {
				progressDialog.dismiss();
				fetchCommunicationInboxData();
			} else {
				progressDialog.dismiss();
				Toast.makeText(MealMenu.this, "Seems internet is too slow or server not available", Toast.LENGTH_LONG)
						.show();
				fetchCommunicationInboxData();
			}

		}

		/**
		 * Called from doInBackground, yet it reads dateField directly to get the date for the
		 * request.
		 */
		public String fetchMsgData() {
			String result = "fail";
			schoolManagerDBhandler = new SchoolManagerDBhandler(MealMenu.this);
			StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();
			// Each '/' becomes '-' before URL-encoding, and the same dashed string is passed to
			// initializeMealMenuData together with the rows.
			String mealMenudate = dateField.getText().toString().replace('/','-');
			String URL = ServerData.serverUrl + "/mobapps/mealmenus?studenttypeid="
					+ studentInfoBean.getStudentTypeId() + "&classid=" + studentInfoBean.getClassid() + "&menudate="
					+ Uri.encode(mealMenudate);
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				final String SetServerString = Client.execute(httpget, responseHandler);

				JSONObject JSONResponse = new JSONObject(SetServerString);
				// optJSONArray gives null when "meals" is absent or is not an array; the length
				// call then throws, and the catch returns "fail".
				JSONArray JSONArraybookData = JSONResponse.optJSONArray("meals");
				// This local array shadows the field and is replaced on the next line by the
				// result of initializeMealMenuData.
				MealDataBean mealMenuDataBeansArr[] = new MealDataBean[JSONArraybookData.length()];

				mealMenuDataBeansArr = UtilityMethods.initializeMealMenuData(JSONArraybookData, mealMenudate);
				schoolManagerDBhandler = new SchoolManagerDBhandler(MealMenu.this);
				// The old rows are deleted before the new ones are added, so the table holds only
				// the meals from this response.
				schoolManagerDBhandler.deleteFromMealData();
				schoolManagerDBhandler.addMealDataInfo(mealMenuDataBeansArr);

				result = "success";

			} catch (Exception e) {
				e.printStackTrace();

				result = "fail";
			}
			return result;
		}
	}
}
