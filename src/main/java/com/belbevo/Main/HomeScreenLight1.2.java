package com.belbevo.Main;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesmanagement.AdminObservationBean;
import com.belbevo.beanclassesmanagement.AttendanceInfoBean;
import com.belbevo.beanclassesmanagement.FeeInfoTodayBean;
import com.belbevo.beanclassesmanagement.GraphDateBean;
import com.belbevo.beanclassesmanagement.LibraryBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.beanclassesteacher.TeacherObservationBean;
import com.belbevo.tsmmanagement.AttendanceMain;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;
import com.belbevo.tsmteacherdatabase.TSMDBManager;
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

public class HomeScreenLight1 extends Fragment{
	int i;
	/**
	 * Downloads today's fee data and the default graph date range into the management database
	 * without opening any screen. Each task instance can run only once.
	 */
	public class fetchAdminFeeTodayDataAsynchTask extends AsyncTask<Void, Void, String> {
		TSMDBManagerManagent tsmdbManagerAdmin;
		Intent intent;
		
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchMsgData();
			return responce;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// This task shows no dialog and starts no screen, so a failure is reported only by
			// this toast.
			if (!result.equals("success")) 
			{
				Toast.makeText(getActivity(), "Seems internet is too slow or server not available",Toast.LENGTH_LONG).show();
			}
		}
		
		public String fetchMsgData() {
			tsmdbManagerAdmin = new TSMDBManagerManagent(getActivity());
			String URL = ServerData.serverUrl+ "/mobapps/management/todayfee";
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			String SetServerString = "";
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				FeeInfoTodayBean feetodaybean = new FeeInfoTodayBean();
				GraphDateBean graphdatebean = new GraphDateBean();
				SetServerString = Client.execute(httpget, responseHandler);
				feetodaybean.setFeeTodayData(SetServerString);
				feetodaybean.setCurrentDate(ManagementUtilityClass.get_date(0));
				// The old row is deleted only after the download has succeeded, so a network
				// failure leaves the previous fee data in place. The delete-then-add order keeps a
				// single fee row.
				tsmdbManagerAdmin.deleteFromFeeTodayData();
				tsmdbManagerAdmin.addFeeTodayData(feetodaybean);
				graphdatebean.setFromDate(ManagementUtilityClass.showHeader_date(1, 0));
				graphdatebean.setToDate(ManagementUtilityClass.showHeader_date(0, 0));
				graphdatebean.setCount("0");
				// The graph range is reset to the same pair of header dates with a count of "0"
				// each time today's fee is fetched.
				tsmdbManagerAdmin.deleteFromGraphDate();
				tsmdbManagerAdmin.addGraphDate(graphdatebean);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
	}
	
	/**
	 * Fetches today's attendance, stores it, and then opens AttendanceMain, which reads it from
	 * the database.
	 */
	public class fetchAdminAttendanceDataAsynchTask extends AsyncTask<Void, Void, String> {
		TSMDBManagerManagent tsmdbManagerAdmin;
		Intent intent;
		ProgressDialog progressDialog;
		
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting attendance data...");
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchMsgData();
			return responce;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The progress dialog is dismissed on both branches; each branch must keep its own
			// dismiss call, or the dialog stays on screen.
			if (result.equals("success")) 
			{
				progressDialog.dismiss();
				intent = new Intent(getActivity(), AttendanceMain.class);
				// The screen that opens receives activityTitle as "titlevalue", so it must be set
				// before this task runs.
				intent.putExtra("titlevalue",activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			}
			else 
			{
				progressDialog.dismiss();
				Toast.makeText(getActivity(), "Seems internet is too slow or server not available",Toast.LENGTH_LONG).show();
			}
		}
		
		public String fetchMsgData() {
			tsmdbManagerAdmin = new TSMDBManagerManagent(getActivity());
			String currentdate = UtilityMethods.extractCurrentDate();
			// Slashes become hyphens so the date can go into the query string, and the same
			// hyphenated form is stored as the chart date.
			currentdate = currentdate.replace('/', '-');
			String URL = ServerData.serverUrl+ "/mobapps/management/attendanceservice?date="+currentdate;
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			String SetServerString = "";
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				AttendanceInfoBean attendancebean = new AttendanceInfoBean();
				SetServerString = Client.execute(httpget, responseHandler);
				attendancebean.setAttendanceData(SetServerString);
				attendancebean.setChartDate(currentdate);
				attendancebean.setChartNextDate(ManagementUtilityClass.showHeader_date(1, 0));
				// Delete and add run only after a successful download, so the stored attendance is
				// replaced only when new data has arrived.
				tsmdbManagerAdmin.deleteFromAttendanceData();
				tsmdbManagerAdmin.addAttendanceData(attendancebean);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
	}
	
	/**
	 * Sends the ids of communications that are flagged offline-status "2" to the server as one
	 * comma-separated form field.
	 */
	public class sendAdminMessagesStatusAsynchTask extends AsyncTask<Void, String, String> 
	{
		int pos;
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce = sendMessage();
			return responce;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("success")) 
			{
				System.out.println("Message Status Change Successfully.");
			}
			if (result.equals("fail")) 
			{
				Toast.makeText(getActivity(), "Seems internet is too slow or server not available",Toast.LENGTH_LONG).show();
			}
		}
		
		public String sendMessage() 
		{
			DefaultHttpClient httpClient = new DefaultHttpClient();
			String URL = ServerData.serverUrl+ "/mobapps/teacher/updatecommunicationstatus";
			
			HttpClient Client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				
				dbManagerAdmin = new TSMDBManagerManagent(getActivity());
				
				com.belbevo.beanclassesmanagement.CommunicationDataBean[] communication_bean_data = dbManagerAdmin
						.fetchCommunicationData();
				int i = 0;
				com.belbevo.beanclassesmanagement.CommunicationDataBean communicationId = null;
				String CommunicationTeacherIds = "";
				String commucationtxt = "";
				// With no stored communication, or none marked "2", the form still goes out with
				// an empty "communicationteacher" value.
				if (communication_bean_data.length > 0) {
					communicationId = new com.belbevo.beanclassesmanagement.CommunicationDataBean();
					for (i = 0; i < communication_bean_data.length; i++) {
						communicationId = communication_bean_data[i];
						// Only entries whose offline status is the string "2" are reported. A null
						// status throws here, and the whole send then returns "fail".
						if (communicationId.getOffLineStatus().equals("2")) 
						{
							// Each id is followed by a comma, so for ids 7 and 12 the text builds
							// up as "7,12," before the trailing comma is removed.
							CommunicationTeacherIds = CommunicationTeacherIds+ communicationId.getCommunicationTeacherId() + ",";
						}
					}
				}
				List<NameValuePair> Communication = new ArrayList<NameValuePair>();
				// drop the trailing comma
				if( CommunicationTeacherIds.length() > 0 )
					commucationtxt = CommunicationTeacherIds.substring(0,CommunicationTeacherIds.length() - 1);
				Communication.add(new BasicNameValuePair("communicationteacher",commucationtxt.trim()));
				
				// url encoding the form content into url address string
				httpPost.setEntity(new UrlEncodedFormEntity(Communication));
				// The server reply is not read or checked for content; any response that arrives
				// without an exception counts as success, so only a thrown exception yields
				// "fail".
				HttpResponse httpresponse = Client.execute(httpPost);
				
				// Hold the response body from server into instream object
				InputStream inputstream = httpresponse.getEntity().getContent();
				Header contentencoding = httpresponse.getFirstHeader("Content-Encoding");
				if (contentencoding != null
						&& contentencoding.getValue().equalsIgnoreCase("gzip")) 
				{
					inputstream = new GZIPInputStream(inputstream);
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				Log.e("Fail", "Error send message " + e.getMessage());
				return "fail";
			}
			return "success";
		}
	}
	
	/**
	 * Downloads the current teacher's observations, stores them, and opens TeacherObservation.
	 */
	public class fetchTeacherObservationDataAsynchTask extends AsyncTask<Void, Void, String> 
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait","Getting inspection data.......");
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchSchoolNewsData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("success")) 
			{
				progressDialog.dismiss();
				intent = new Intent(getActivity(),  com.belbevo.tsmteacher.TeacherObservation.class);
				intent.putExtra("titlevalue",activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			} 
			else 
			{
				progressDialog.dismiss();
				Toast.makeText(getActivity(),"Seems internet is too slow or server not available",Toast.LENGTH_LONG).show();
			}
		}

		public String fetchSchoolNewsData() 
		{
			// The employee id in the request comes from the locally stored teacher info, so that
			// info must be saved before this task runs.
			tsmdbManager =  new TSMDBManager(getActivity());
			TeacherInfoBean teacherinfo = new TeacherInfoBean();
			teacherinfo = tsmdbManager.fetchTeachersInfo();
			String URL = ServerData.serverUrl
					+ "/mobapps/teacher/teacherobservation?employeeid="+teacherinfo.getEmployeeid();
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			String SetServerString = "";
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonResponse = new JSONObject(SetServerString);
				JSONArray JSONArrayschoolnewsData = jsonResponse
						.optJSONArray("observation_data");
				// The sized array is replaced on the next line by the one UtilityClass returns. If
				// "observation_data" is missing, optJSONArray gives null, and the length call
				// throws, which ends in "fail".
				TeacherObservationBean[] schhoolDataAll = new TeacherObservationBean[JSONArrayschoolnewsData.length()];
				schhoolDataAll = UtilityClass.initializeTeacherObservation(JSONArrayschoolnewsData);
				// A fresh manager is created after the download, and the old observations are
				// cleared only once parsing has succeeded.
				tsmdbManager =  new TSMDBManager(getActivity());
				tsmdbManager.deleteFromObservationInfo();
				tsmdbManager.addObservationInfo(schhoolDataAll);
				
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
	}

	
	/**
	 * Downloads today's observations for management, stores them, and opens AdminObservation.
	 */
	public class fetchAdminObservationDataAsynchTask extends AsyncTask<Void, Void, String> 
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait","Getting your inspection data.......");
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchSchoolNewsData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("success")) 
			{
				progressDialog.dismiss();
				intent = new Intent(getActivity(),  com.belbevo.tsmmanagement.AdminObservation.class);
				intent.putExtra("titlevalue",activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			} 
			else 
			{
				progressDialog.dismiss();
				Toast.makeText(getActivity(),"Seems internet is too slow or server not available",Toast.LENGTH_LONG).show();
			}
		}

		public String fetchSchoolNewsData() 
		{
			dbManagerAdmin =  new TSMDBManagerManagent(getActivity());
			AdminInfoBean admininfo = new AdminInfoBean();
			// The returned admin info is not used, and the request below depends only on the date.
			dbManagerAdmin.fetchAdminInfo();
			// The hyphenated date is passed to the observation parser, while the URL carries the
			// date as extractCurrentDate returns it.
			String currentdate = UtilityMethods.extractCurrentDate();
			currentdate = currentdate.replace('/','-');
			String URL = ServerData.serverUrl
					+ "/mobapps/teacher/teacherobservation?date="+UtilityMethods.extractCurrentDate();
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			String SetServerString = "";
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonResponse = new JSONObject(SetServerString);
				JSONArray JSONArrayschoolnewsData = jsonResponse
						.optJSONArray("observation_data");
				// As in the teacher task, a missing "observation_data" array makes length() throw,
				// and the task returns "fail".
				AdminObservationBean[] schhoolDataAll = new AdminObservationBean[JSONArrayschoolnewsData.length()];
				schhoolDataAll = ManagementUtilityClass.initializeAdminObservation(JSONArrayschoolnewsData,currentdate);
				dbManagerAdmin.deleteFromObservationInfo();
				dbManagerAdmin.addAdminObservationInfo(schhoolDataAll);
				
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
	}
	
	/**
	 * Downloads school news, stores it, and opens SchoolNews.
	 */
	public class fetchSchoolNewsTeacherDataAsynchTask extends AsyncTask<Void, Void, String> 
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait","Getting school news.......");
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchSchoolNewsData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("success")) 
			{
				progressDialog.dismiss();
				intent = new Intent(getActivity(), com.belbevo.tsmteacher.SchoolNews.class);
				intent.putExtra("titlevalue",activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			} 
			else 
			{
				progressDialog.dismiss();
				Toast.makeText(getActivity(),"Seems internet is too slow or server not available",Toast.LENGTH_LONG).show();
			}
		}

		public String fetchSchoolNewsData() 
		{
			String URL = ServerData.serverUrl
					+ "/mobapps/schoolnews?newsfor=2,3&limit=10";
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			String SetServerString = "";
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonResponse = new JSONObject(SetServerString);
				JSONArray JSONArrayschoolnewsData = jsonResponse
						.optJSONArray("news_data");
				com.belbevo.beanclassesteacher.SchoolNewsBean[] schhoolDataAll = new com.belbevo.beanclassesteacher.SchoolNewsBean[JSONArrayschoolnewsData.length()];
				schhoolDataAll = UtilityClass.initializeSchoolNews(JSONArrayschoolnewsData);
				tsmdbManager =  new TSMDBManager(getActivity());
				tsmdbManager.deleteFromSchoolNewsInfo();
				tsmdbManager.addSchoolNewsInfo(schhoolDataAll);
				
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "success";
		}
	}
	
	/**
	 * Downloads library data into the management database and opens LibraryView.
	 */
	class fetchAdminLibraryAsynchTask extends AsyncTask<Void, String, String> 
	{
		ProgressDialog progressDialog;
		TSMDBManagerManagent tsmdbManagerAdmin;
        @Override
        protected void onPreExecute() 
        {
        	super.onPreExecute();
        	progressDialog = ProgressDialog.show(getActivity(), "Please wait ","Getting library data...");
        }
        @Override
        protected String doInBackground(Void... params) {
        	String responce = getData();
        	return responce;
        }
        
        @Override
        protected void onPostExecute(String result) 
        {
        	super.onPostExecute(result);
        	// The dialog is dismissed before branching, so both outcomes close it.
        	progressDialog.dismiss();
        	if( result.equals("success") )
        	{
    			intent = new Intent(getActivity(), com.belbevo.tsmmanagement.LibraryView.class);
    			intent.putExtra("titlevalue",activityTitle);
    			startActivity(intent);
    			getActivity().overridePendingTransition(R.anim.push_left_in, 0);
        	}
        	else
        	{
        		Toast.makeText(getActivity(), "Seems server is busy or internet is slow", Toast.LENGTH_LONG).show();
        	}
        }    
        public String getData()
        {
        	tsmdbManagerAdmin  = new TSMDBManagerManagent(getActivity());
        	String URI = ServerData.serverUrl + "/mobapps/management/LibraryService";
        	HttpClient httpClient = new DefaultHttpClient(); 
        	HttpGet httpGet = new HttpGet( URI );
        	String SetServerString = "";
        	ResponseHandler<String> responseHandler = new BasicResponseHandler();
          	try
        	{
        		SetServerString = httpClient.execute(httpGet, responseHandler);
				JSONObject jsonResponse = new JSONObject(SetServerString);
				// optJSONArray returns null when "library_data" is absent, and that null is passed
				// on to the parser as is.
				JSONArray jsonData = jsonResponse.optJSONArray("library_data");
				LibraryBean[] bookData = ManagementUtilityClass.initializeAdminLibraryData(jsonData);
				// Existing library rows are removed only after the download and parse have
				// succeeded.
				tsmdbManagerAdmin.deleteFromAdminLibraryInfo();
				tsmdbManagerAdmin.addLibraryData(bookData);
        	}
        	catch( Exception e )
        	{
        		e.printStackTrace();
        		return "fail";
        	}
        	return "success";
        }
    }
    
	/**
	 * This is shared by every task as the title extra for the screen it opens.
	 */
	String activityTitle;
	/**
	 * Tasks reassign these managers before use, so their previous values do not carry over.
	 */
	TSMDBManagerManagent dbManagerAdmin;
	TSMDBManager tsmdbManager;
	Intent intent;
	String s;
	
}
