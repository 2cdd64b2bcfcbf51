package com.belbevo.Main;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.DownloasDataBean;
import com.belbevo.beanclasses.GalleryDetailImageBean;
import com.belbevo.beanclasses.GalleryGroupImageBean;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.beanclasses.ResultBean;
import com.belbevo.beanclasses.SchoolNewsBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.tsmteacher.TeacherDownloadsActivity;
import com.belbevo.tsmteacherdatabase.TSMDBManager;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen fragment. Its background async tasks fetch results, sign-out, downloads,
 * school news and image gallery data from the server, store them locally, and then open
 * the matching screen or show an error.
 */
public class HomeScreenLight1 extends Fragment
{
	SchoolManagerDBhandler schoolManagerDBhandler;
	String s;
	int i;
	/******************************Fetch Result Data Started**********************************/
	public class resultDataAsynchTask extends AsyncTask<Void, Void, String>
	{
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting result data ....");
		}
		@Override
		protected String doInBackground(Void... params)
		{
			String responce = getresultData();
			return responce;
		}
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			progressDialog.dismiss();
			// Every path of getresultData returns one of these six literals, so result is never
			// null and exactly one branch runs.
			if(result.equals("ClientProtocolException Exception"))
			{
				Toast.makeText(getActivity(),  "Seems, server is unavailable. Try again!", Toast.LENGTH_SHORT).show();
			}
			else if(result.equals("UnsupportedEncodingException Exception"))
			{
				Toast.makeText(getActivity(),  "Seems, server is busy. Try again!", Toast.LENGTH_SHORT).show();
			}
			else if(result.equals("IOException"))
			{
				Toast.makeText(getActivity(),  "Seems, internet is too slow or not available. Try again!", Toast.LENGTH_SHORT).show();
			}
			else if(result.equals("JSON Exception"))
			{
				Toast.makeText(getActivity(),  "Seems, server is busy. Try again!", Toast.LENGTH_SHORT).show();
			}
			else if(result.equals("success"))
			{
				// The title given to the new screen comes from activityTitle, which must be set on
				// the fragment before this task is started.
				intent = new Intent(getActivity(), ResultNew.class);
				intent.putExtra("titlevalue", activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			}
			else if(result.equals("fail"))
			{
				Toast.makeText(getActivity(),  "Unknown error occured.", Toast.LENGTH_LONG).show();
			}
		}
		/**
		 * Runs on the background thread. It reports the outcome as a status string rather than
		 * throwing, and onPostExecute maps each string to a screen or a message.
		 */
		public String getresultData()
		{
			//fetching from local db
			ResultBean resultBean = new ResultBean();
			StudentInfoBean studentInfoBean = new StudentInfoBean();
			SchoolManagerDBhandler managerDBhandler = new SchoolManagerDBhandler(getActivity());
			studentInfoBean = managerDBhandler.fetchStudentInfo();
			String s;
			
			try {
				HttpClient Client = new DefaultHttpClient();

				String URL = ServerData.serverUrl + "/mobapps/studentresult?studentprofileid="+studentInfoBean.getStudentprofileid()+
																		   "&studentid="+studentInfoBean.getStudent_id()+
																		   "&classid="+studentInfoBean.getClassid()+
																		   "&academicyearid="+studentInfoBean.getAcademciyearid()+
																		   "&sectionid="+studentInfoBean.getSectionid();


				URL = UtilityMethods.removeSpaceFromString(URL);
				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler=new BasicResponseHandler();
				String SetServerString = Client.execute(httpget, responseHandler);

				//JSON parsing from server responce start
				JSONObject jsonObject = new JSONObject(SetServerString);

				// optJSONArray returns null when "resultdata" is absent. The length() call then
				// throws, and the generic catch turns that into "fail".
				JSONArray JSONArrayResultData = jsonObject.optJSONArray("resultdata");


				// An empty array leaves the previously stored results untouched, but the method
				// still returns "success", so the result screen opens with the old data.
				if(JSONArrayResultData.length() > 0)
				{

					ResultBean[] result = new ResultBean[JSONArrayResultData.length()];
					ResultBean[] resultArray = UtilityMethods.initializeResultBean(JSONArrayResultData);
					//delete previous results from table
					schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
					// Old rows are cleared only after the new array has been parsed, so a parse
					// failure keeps the earlier results in the table.
					schoolManagerDBhandler.deleteFromResultTable();
					//add student result data info to db
					schoolManagerDBhandler.addResult(resultArray);
				}
				s = "success";
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				s= "ClientProtocolException Exception";
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				s= "UnsupportedEncodingException Exception";
			} catch (IOException e) {
				e.printStackTrace();
				s= "IOException";
			} catch (JSONException e) {
				e.printStackTrace();
				s= "JSON Exception";
			} catch (Exception e) {
				e.printStackTrace();
				s= "fail";
			}

			return s;
		}
	}
	/******************************Fetch Result Data Ended**********************************/

	Intent intent;
	/******************************Sign Out Student Started**********************************/
	public class signOutAsynchTask extends AsyncTask<Void, Void, String>
	{
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait...", "Logging out");
		}
		@Override
		protected String doInBackground(Void... params)
		{
			String responce = signOutFromServer();
			return responce;
		}
		@Override
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
			progressDialog.dismiss();
			// A failed server call still clears the local database and returns to login, so
			// signing out works without a connection. Both of the only two possible results take
			// this path.
			if(result.equals("success") || result.equals("fail"))
			{
				UtilityMethods.deleteDataBase(getActivity());
				intent = new Intent(getActivity(), LoginInfo.class);
				startActivity(intent);
				// Finishing the host activity keeps Back from returning to the signed-in home
				// screen.
				getActivity().finish();
			}
		}
		/**
		 * Runs on the background thread. The device registration id is sent to the server so it
		 * can be deregistered there.
		 */
		public String signOutFromServer()
		{
			LoginCredentials loginCredentials;
			//fetching from local db
			//login crentials
			schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
			loginCredentials = new LoginCredentials();
			loginCredentials = schoolManagerDBhandler.fetchLoginCredential();
			
			// The id is read through a static getter, so the fetched loginCredentials instance is
			// not what supplies it.
			String regID = LoginCredentials.getDevRegId();
			
			if(!UtilityMethods.isStringNullorEmpty(regID)) { }
			
			String s;
			
			try {
				ResponseHandler<String> responseHandler=new BasicResponseHandler();
				HttpClient Client = new DefaultHttpClient();

				String URL = ServerData.serverUrl + "/mobapps/studentderegister?regid=" + regID;
				
				URL = UtilityMethods.removeSpaceFromString(URL);
				HttpGet httpget = new HttpGet(URL);
				String SetServerString = Client.execute(httpget, responseHandler);



				// The response body is not inspected. Any response below status 300 counts as
				// "success".
				s = "success";
			} catch (Exception e) {
				e.printStackTrace();
				s = "fail";
			}

			return s;
		}
	}
	/******************************Sign Out Student Ended**********************************/
	
	
	TSMDBManager tsmdbManager;
	/******************************Fetch Download Data Asynctask Class Started**********************************/
	public class fetchTeacherDownloadDataAsynchTask extends AsyncTask<Void, Void, String>
	{
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting downloads data.......");
		}
		@Override
		protected String doInBackground(Void... params)
		{
			String responce = fetchDownloadData();
			return responce;
		}
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// Every non-success result gets the same message, whatever exception caused it.
			if(result.equals("success"))
			{
				progressDialog.dismiss();
				intent = new Intent(getActivity(), TeacherDownloadsActivity.class);
				intent.putExtra("titlevalue", activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
				
			}
			else{
				progressDialog.dismiss();
				Toast.makeText(getActivity(),  "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}
		/**
		 * This uses the teacher database and filters only by the current academic year. The
		 * student variant below also filters by class.
		 */
		public String fetchDownloadData()
		{
			//fetching from local db
			tsmdbManager  = new TSMDBManager(getActivity());
			TeacherInfoBean teacherInfoBean = tsmdbManager.fetchTeachersInfo();
			
			//download data
			String URL = ServerData.serverUrl + "/mobapps/downloads?academicyearid="+teacherInfoBean.getCurrentacademicyearid();
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler=new BasicResponseHandler();

			String SetServerString;
			String s;
			try {
				SetServerString = Client.execute(httpget, responseHandler);

				JSONObject jsonObject = new JSONObject(SetServerString);

				JSONArray JSONArrayDownlodData = jsonObject.optJSONArray("downloads");

				// If "downloads" is missing, this line throws and the task returns "fail" before
				// the table is cleared.
				DownloasDataBean[] downloasDataBeans = new DownloasDataBean[JSONArrayDownlodData.length()];
				DownloasDataBean[] downloasDataArray = UtilityClass.initializeTeacherDownloadsData(JSONArrayDownlodData);
				tsmdbManager  = new TSMDBManager(getActivity());
				// Stored downloads are replaced in full rather than merged: the old ones are
				// deleted, then the new array is inserted.
				tsmdbManager.deleteFromDownloadData();

				tsmdbManager.addDownloadDataInfo(downloasDataArray);

				s = "success";
			}
			catch (Exception e) {
				e.printStackTrace();
				s = "fail";
			}
			return s;
		}
	}
	/******************************Fetch Download Data Asynctask Class Ended**********************************/
	
	
	String activityTitle;
	/******************************Fetch Download Data Asynch Task Class Started**********************************/
	public class fetchdownloadDataAsynchTask extends AsyncTask<Void, Void, String>
	{
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting downloads data.......");
		}
		@Override
		protected String doInBackground(Void... params)
		{
			String responce = fetchDownloadData();
			return responce;
		}
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			if(result.equals("success"))
			{
				progressDialog.dismiss();
				intent = new Intent(getActivity(), DownloadsActivity.class);
				intent.putExtra("titlevalue", activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
				
			}
			else{
				progressDialog.dismiss();
				Toast.makeText(getActivity(),  "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}
		/**
		 * Student variant of the downloads fetch. The request is filtered by the stored academic
		 * year and class id, and the results are written to the student database.
		 */
		public String fetchDownloadData()
		{
			//fetching from local db
			schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
			StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();
			
			String studentprofileId = studentInfoBean.getStudentprofileid();
			//download data
			String URL = ServerData.serverUrl + "/mobapps/downloads?academicyearid="+studentInfoBean.getAcademciyearid()+"&classid="+studentInfoBean.getClassid();
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler=new BasicResponseHandler();

			String SetServerString;
			String s;
			try {
				SetServerString = Client.execute(httpget, responseHandler);

				JSONObject jsonObject = new JSONObject(SetServerString);

				JSONArray JSONArrayDownlodData = jsonObject.optJSONArray("downloads");

				DownloasDataBean[] downloasDataBeans = new DownloasDataBean[JSONArrayDownlodData.length()];
				DownloasDataBean[] downloasDataArray = UtilityMethods.initializeDownloadsData(JSONArrayDownlodData);

				schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
				schoolManagerDBhandler.deleteFromDownloadData();

				schoolManagerDBhandler.addDownloadDataInfo(downloasDataArray);

				s = "success";
			}
			catch (Exception e) {
				e.printStackTrace();
				s = "fail";
			}
			return s;
		}
	}
	/******************************Fetch Download Data Asynch Task Class Ended**********************************/
	
	
	/******************************Fetch SchoolNews Data Asynctask Class Started**********************************/
	public class fetchSchoolNewsDataAsynchTask extends AsyncTask<Void, Void, String>
	{
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting your school news.......");
		}
		@Override
		protected String doInBackground(Void... params)
		{
			String responce = fetchSchoolNewsData();
			return responce;
		}
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			if(result.equals("success"))
			{
				progressDialog.dismiss();
				intent = new Intent(getActivity(), SchoolNews.class);
				intent.putExtra("titlevalue", activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
				
			}
			else{
				progressDialog.dismiss();
				Toast.makeText(getActivity(),  "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}
		public String fetchSchoolNewsData()
		{

			//fetching from local db
			schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
			StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();

			String studentprofileId = studentInfoBean.getStudentprofileid();
			// The request does not depend on the student. It asks for up to 10 items with newsfor
			// values 1 and 3, so the student info read above does not change the URL.
			String URL = ServerData.serverUrl + "/mobapps/schoolnews?newsfor=1,3&limit=10";
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler=new BasicResponseHandler();

			String SetServerString;
			String s;
			try {
				SetServerString = Client.execute(httpget, responseHandler);

				JSONObject jsonObject = new JSONObject(SetServerString);

				JSONArray JSONArrayschoolnewsData = jsonObject.optJSONArray("news_data");

				SchoolNewsBean[] schoolNewsBeans = new SchoolNewsBean[JSONArrayschoolnewsData.length()];
				SchoolNewsBean[] schoolNewsArray = UtilityMethods.initializeSchoolNews(JSONArrayschoolnewsData);

				schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
				// Deleting right before inserting means the news table only ever holds the latest
				// server batch.
				schoolManagerDBhandler.deleteFromSchoolNewsInfo();

				schoolManagerDBhandler.addSchoolNewsInfo(schoolNewsArray);

				s = "success";
			}
			catch (Exception e) {
				e.printStackTrace();
				s = "fail";
			}
			return s;
		}
	}
	/******************************Fetch SchoolNews Data Asynctask Class Ended**********************************/
	
	/**************************************************fetching Image Gallery Data Started*****************************************************************/
	public class fetchImageGalleryDataAsynchTask extends AsyncTask<Void, Void, String>
	{
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting data ....");
		}
		@Override
		protected String doInBackground(Void... params)
		{
			String responce = fetchMsgData();
			return responce;
		}
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);

			if(result.equals("success"))
			{
				progressDialog.dismiss();
				intent = new Intent(getActivity(), ImageGallery.class);
				intent.putExtra("titlevalue", activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);

			}
			else{
				progressDialog.dismiss();
				Toast.makeText(getActivity(),  "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}

		}
		/**
		 * This fetches image gallery groups for the stored student profile, then the images inside
		 * each group.
		 */
		public String fetchMsgData()
		{
			//fetching from local db
			schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());

			//student data
			StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();

			String studentProfileid = studentInfoBean.getStudentprofileid();

			String URL = ServerData.serverUrl + "/mobapps/studentimagegallary?studentprofileid="+studentProfileid;

			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler=new BasicResponseHandler();
			String SetServerString;
			String s;
			try {
				SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonObjectBook = new JSONObject(SetServerString);
				JSONArray JSONArraybookData = jsonObjectBook.optJSONArray("gallary_data");
				GalleryGroupImageBean[] galleryGroupImageBeansArray = new GalleryGroupImageBean[JSONArraybookData.length()];
				galleryGroupImageBeansArray = UtilityMethods.initializeGalleryGroupData(JSONArraybookData);

				schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
				// Both the group and detail tables are cleared before anything is inserted. This
				// keeps detail rows from a previous fetch from outliving their groups.
				schoolManagerDBhandler.deleteFromGalleryGroupImgInfo();
				schoolManagerDBhandler.deleteFromGalleryDetailImgInfo();
				schoolManagerDBhandler.addGalleryGroupImgInfo(galleryGroupImageBeansArray);

				// Detail rows are added group by group in server order. For example, 3 groups with
				// 4, 0 and 2 images give 6 detail rows from 3 insert calls.
				for(int i=0; i<JSONArraybookData.length(); i++)
				{
					JSONObject jsonObject = JSONArraybookData.optJSONObject(i);

					// A group object without an "images" key makes the next line throw, and the
					// whole fetch reports "fail".
					JSONArray JSONArrayImgDetailData = jsonObject.optJSONArray("images");
					GalleryDetailImageBean[] galleryDetailImageBeans = new GalleryDetailImageBean[JSONArrayImgDetailData.length()];
					galleryDetailImageBeans = UtilityMethods.initializeGalleryDetailData(JSONArrayImgDetailData);

					schoolManagerDBhandler.addGalleryDetailImgInfo(galleryDetailImageBeans);
				}
				s = "success";

			} catch (Exception e) {
				e.printStackTrace();
				s = "fail";
			}

			return s;
		}
	}
	/**************************************************fetching Image Gallery Data Ended*****************************************************************/
}
