/*
 * Lets the user pick a bus stop from a server list, see its stored coordinates, replace them with
 * a device GPS reading and post the new pair back. onCreate starts
 * fetchAdminLattitudeLangtitudeDataAsynchTask, whose background GET fills
 * lattitudeLangtitudeBeans; its onPostExecute then calls prepareListData to build four parallel
 * lists and attach them to the spinner. The selection listener, getLocationVal and updateStatus
 * all share the id, lattitude1 and langtitude1 fields: selection fills them from the lists, the
 * GPS button overwrites only the coordinates, and the save button posts all three. A successful
 * save reruns the fetch so the spinner shows the stored values.
 */
package com.belbevo.tsmmanagement;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.LattitudeLangtitudeBean;
import com.belbevo.customviews.CustomSpinnerSMS;
import com.belbevo.gps.GPSTracker;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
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

public class LattitudeActivity extends AppCompatActivity {

	ImageView imageViewStudent;
	LinearLayout headerlayout;
	TextView pagetitle;
	Button btnget, btnsave;
	Spinner spinner;
	TextView lattitude, langtitude;
	/**
	 * Coordinates as text, sent by the save task; they come either from the selected stop's stored
	 * data or from the last GPS reading.
	 */
	String lattitude1, langtitude1;
	String id, name;
	/**
	 * Parallel lists built in prepareListData: index i in each list describes the same bus stop,
	 * so one spinner position reads all four.
	 */
	List<String> idstr, namestr, lattitudestr, langtitudestr;
	Resources res;
	Button back;

	/**
	 * Written by the fetch task's background thread and read on the UI thread in prepareListData
	 * after onPostExecute.
	 */
	LattitudeLangtitudeBean[] lattitudeLangtitudeBeans = null;
	LattitudeLangtitudeBean langtitudeBean;
	/**
	 * Last spinner position chosen, reapplied after a refetch so a save does not jump the spinner
	 * back to the first stop.
	 */
	int currentpos=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.lattitude_activity);
		
		View v1 = findViewById(R.id.toolbarinclude);
		Toolbar toolbar = (Toolbar)v1.findViewById( R.id.toolbar );
		setSupportActionBar(toolbar);
		TextView toolbar_title = (TextView) v1.findViewById(R.id.toolbar_title);
		UtilityMethods.textFontsTitle(toolbar_title, this);

		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			String titlevalue = extras.getString("titlevalue", "Bus Stop Details");
			toolbar_title.setText(titlevalue);
		}else{
			toolbar_title.setText("Bus Stop Details");
		}

		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		back = (Button)findViewById(R.id.Back);
		spinner = (Spinner)findViewById(R.id.spinner);
		lattitude = (TextView)findViewById(R.id.lattitude);
		UtilityMethods.textFontsTitle(lattitude, this);
		langtitude = (TextView)findViewById(R.id.langtitude);
		UtilityMethods.textFontsTitle(langtitude, this);
		imageViewStudent = (ImageView)findViewById(R.id.stuImg);
		headerlayout = (LinearLayout)findViewById(R.id.l2);
		pagetitle = (TextView)findViewById(R.id.pagetitle);
		UtilityMethods.textFontsTitle(pagetitle, this);

		btnget = (Button)findViewById(R.id.btnget);
		UtilityMethods.textFontsTitle(btnget, this);
		btnsave = (Button)findViewById(R.id.btnsave);
		UtilityMethods.textFontsTitle(btnsave, this);

		Bitmap icon = ManagementUtilityClass.readFileFromMemory(this);
		imageViewStudent.setImageBitmap(icon);
		TextView text1 = (TextView) findViewById(R.id.text1);
		UtilityMethods.textFontsBold(text1, this);
		TextView text2 = (TextView) findViewById(R.id.text2);
		UtilityMethods.textFontsBold(text2, this);

		
		res = getResources();

		// The spinner has no adapter until this task finishes and prepareListData runs, so the
		// selection listener below only sees positions that exist in the lists.
		new fetchAdminLattitudeLangtitudeDataAsynchTask().execute();
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
				// Each pick reloads id and both coordinates from the same index, e.g. position 2
				// reads idstr.get(2), lattitudestr.get(2) and langtitudestr.get(2); this discards
				// any GPS reading taken for the previously shown stop.
				currentpos = position;
				int pos=position;
				id="";
				id=idstr.get(pos);
				System.out.println("id=="+id);
				name="";
				name=namestr.get(pos);
				System.out.println("Name=="+name);

				langtitude1="";
				langtitude1=langtitudestr.get(pos);
				System.out.println("langtitude1=="+langtitude1);

				lattitude1="";
				lattitude1=lattitudestr.get(pos);
				System.out.println("lattitude1=="+lattitude1);

				// An empty stored value is shown as "N/A", while the field keeps the empty string
				// so the save button refuses to post it.
				if(!(lattitude1.equalsIgnoreCase(null)) && !(lattitude1.equalsIgnoreCase("")))
				{
					lattitude.setText(lattitude1);
				}
				else
				{
					lattitude.setText("N/A");
				}

				if(!(langtitude1.equalsIgnoreCase(null)) && !(langtitude1.equalsIgnoreCase("")))
				{
					langtitude.setText(langtitude1);
				}
				else
				{
					langtitude.setText("N/A");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {		
			}
		});

		btnget.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The Handler is created on the UI thread, so the delayed Runnable also runs there
				// and getLocationVal may update the TextViews directly; the dialog stays up for
				// the 3000 ms delay.
				Handler handler = new Handler();
				final ProgressDialog progressDialog = ProgressDialog.show(LattitudeActivity.this, "Please wait","Getting Location Data ...");
				Runnable r = new Runnable() {
					public void run() {
						getLocationVal();
						progressDialog.dismiss();
					}
				};
				handler.postDelayed(r, 3000);
			}
		});

		btnsave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Saving needs both coordinates non-null and non-empty; otherwise a toast asks the
				// user to get data first.
				if(lattitude1 != null && !(lattitude1.equalsIgnoreCase(""))  && langtitude1 != null && !(langtitude1.equalsIgnoreCase(""))){
					new updateGPSStatusAsynchTask().execute();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Please !! Getting Data First....", Toast.LENGTH_LONG).show();
				}
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();

			}
		});
	}

	/**
	 * Only does anything when the fetched array has at least one bus stop; with an empty array the
	 * lists and spinner keep their previous state, which is no adapter on the first load.
	 */
	public void prepareListData()
	{
		if(lattitudeLangtitudeBeans.length>0){

			namestr = new LinkedList<String>();
			idstr = new LinkedList<String>();
			lattitudestr = new LinkedList<String>();
			langtitudestr = new LinkedList<String>();

			for(int i=0; i< lattitudeLangtitudeBeans.length; i++)
			{
				langtitudeBean = new LattitudeLangtitudeBean();
				langtitudeBean = lattitudeLangtitudeBeans[i];
				namestr.add(langtitudeBean.getName());
				idstr.add(langtitudeBean.getId());
				lattitudestr.add(langtitudeBean.getLattitude());
				langtitudestr.add(langtitudeBean.getLangtitude());
			}

			CustomSpinnerSMS arrayAdapterClass = new CustomSpinnerSMS(LattitudeActivity.this,res,R.layout.tch_custom_spinner_row, namestr);
			spinner.setAdapter(arrayAdapterClass);
			// Restores the remembered position after a refetch; the fields below still take index
			// 0, so until the listener reports a selection they hold the first stop's id and
			// coordinates.
			spinner.setSelection(currentpos);
			arrayAdapterClass.notifyDataSetChanged();

			id="";
			id=idstr.get(0);
			System.out.println("id=="+id);

			lattitude1="";
			lattitude1=lattitudestr.get(0);
			System.out.println("lattitude1=="+lattitude1);

			langtitude1="";
			langtitude1=langtitudestr.get(0);
			System.out.println("langtitude1=="+langtitude1);
		}
	}

	/**
	 * Replaces only the coordinates and keeps id, so a later save writes the GPS fix onto
	 * whichever stop is currently selected.
	 */
	public void getLocationVal()
	{
		GPSTracker tracker = new GPSTracker(this);
		lattitude1="";
		langtitude1="";


		// With GPS off, both coordinates stay empty and the settings prompt is shown, so the save
		// button rejects the empty pair.
		if (tracker.isGPSEnabled) {
			lattitude1 = String.valueOf(tracker.latitude);
			langtitude1 = String.valueOf(tracker.longitude);

			if(!(langtitude1.equalsIgnoreCase(null)) && !(langtitude1.equalsIgnoreCase("")))
			{
				langtitude.setText(langtitude1);
			}
			else
			{
				langtitude.setText("N/A");
			}

			if(!(lattitude1.equalsIgnoreCase(null)) && !(lattitude1.equalsIgnoreCase("")))
			{
				lattitude.setText(lattitude1);
			}
			else
			{
				lattitude.setText("N/A");
			}

		}else{
			tracker.showSettingsAlert();
		}
	}

	/**
	 * Loads the bus stop list; onPostExecute runs on the UI thread and only then calls
	 * prepareListData, so the bean array is filled before it is read.
	 */
	public class fetchAdminLattitudeLangtitudeDataAsynchTask extends AsyncTask<Void, Void, String>
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(LattitudeActivity.this, "Please wait", "Getting Location Data.......");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce=fetchMsgData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Each outcome dismisses the dialog; only "success" rebuilds the list, and any other
			// result shows a connection toast.
			if(result.equals("success"))
			{
				progressDialog.dismiss();
				prepareListData();
			}
			else
			{
				progressDialog.dismiss();
				Toast.makeText(LattitudeActivity.this, "Seems internet is too slow or server not available",3000).show();
			}
		}

		/**
		 * Every failure collapses to "fail": BasicResponseHandler throws on a status of 300 or
		 * more, bad JSON throws, and a missing "busstop_array" key makes optJSONArray return null
		 * so length() throws.
		 */
		public String fetchMsgData(){
			String URL = ServerData.serverUrl + "/mobapps/transport/busroutes";
			HttpClient Client = new DefaultHttpClient();
			String SetServerString = "";

			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String response = "";
			try {
				SetServerString = Client.execute(httpget, responseHandler);

				JSONObject jsonObject = new JSONObject(SetServerString);
				JSONArray JSONArrayBusstop = jsonObject.optJSONArray("busstop_array");
				lattitudeLangtitudeBeans = new LattitudeLangtitudeBean[JSONArrayBusstop.length()];
				lattitudeLangtitudeBeans = ManagementUtilityClass.initializeLattitudeLongtitudeData(JSONArrayBusstop);
				response = "success";

			} catch (Exception e) {
				e.printStackTrace();
				response = "fail";
			}
			return response;
		}
	}


	/**
	 * Posts the current id and coordinates and, on success, starts a fresh fetch so the spinner
	 * reflects what was saved.
	 */
	public class updateGPSStatusAsynchTask extends AsyncTask<Void, String, String>
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(LattitudeActivity.this, "Save Data...", "Please wait...");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce=updateStatus();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// The two checks are separate ifs, but updateStatus only returns "success" or "fail",
			// so exactly one branch runs.
			if(result.equals("success"))
			{
				Toast.makeText(LattitudeActivity.this, "Location Saved successfully.", Toast.LENGTH_LONG).show();
				new fetchAdminLattitudeLangtitudeDataAsynchTask().execute();
			}
			if(result.equals("fail"))
			{
				Toast.makeText(LattitudeActivity.this, "Seems server is busy or internet not available..", Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Sends busstopid, latitude and longitude as a URL-encoded form body; the fields are read
		 * from this background thread as they stand when the task runs.
		 */
		public String updateStatus(){
			HttpClient Client = new DefaultHttpClient();
			String URL = ServerData.serverUrl + "/mobapps/transport/updatebusstopdata";

			HttpClient client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);
			BasicResponseHandler responseHandler = new BasicResponseHandler();
			String response = "";
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("busstopid", id));
				nameValuePairs.add(new BasicNameValuePair("latitude", lattitude1));
				nameValuePairs.add(new BasicNameValuePair("longitude", langtitude1));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response1 = Client.execute(httpPost);
				// The body stream is opened and gzip-wrapped but never read; only a 2xx HTTP
				// status counts as success.
				InputStream in = response1.getEntity().getContent();
				Header contentEncoding = response1.getFirstHeader("Content-Encoding");
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip"))
				{
					in = new GZIPInputStream(in);
				}
				int statusCode = response1.getStatusLine().getStatusCode();
				// For example status 204 gives "success", while 302 or 500 give "fail".
				response = (statusCode >= 200 && statusCode < 300) ? "success" : "fail";
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e("Fail", "Error send message " + e.getMessage());
				response = "fail";
			}
			return response;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
			// The toolbar up arrow, enabled in onCreate, closes the screen in the same way as the
			// Back button.
			case android.R.id.home:
				finish();
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
