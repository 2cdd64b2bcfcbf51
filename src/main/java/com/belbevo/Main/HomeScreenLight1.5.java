package com.belbevo.Main;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.AchievementBean;
import com.belbevo.beanclasses.BookTypeDataRemaining;
import com.belbevo.beanclasses.CommunicationDataBean;
import com.belbevo.beanclasses.FeeInfoBeanNew;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.tsmteacher.TeacherLibrary;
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

/**
 * This fragment holds the background tasks for the home screen. Each task fetches or posts data,
 * updates the local database, and on success may start the next screen with "titlevalue" set to
 * activityTitle.
 */
public class HomeScreenLight1 extends Fragment {
	SchoolManagerDBhandler schoolManagerDBhandler;
	Intent intent;
	TSMDBManager tsmdbManager;
	int i;
	String activityTitle;
	String s;

	/*################# Achievement Data Asynctask #########*/
	public class fetchAchievementDataAsynchTask extends
			AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			progressDialog = ProgressDialog.show(getActivity(),
					"Please wait", "Getting your achievement ...");

		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchMsgData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// The dialog is dismissed on both branches, so it never outlives the task whichever
			// way the fetch ends.
			if (result.equals("success")) {

				progressDialog.dismiss();

				intent = new Intent(getActivity(), AchievmentNew.class);
				// activityTitle is read when the task finishes, not when it starts, so the next
				// screen gets whatever title the fragment holds at that moment.
				intent.putExtra("titlevalue", activityTitle);

				startActivity(intent);
				getActivity().overridePendingTransition(
						R.anim.push_left_in, 0);

			} else {
				progressDialog.dismiss();
				Toast.makeText(getActivity(),
						"Seems internet is too slow or server not available",
						Toast.LENGTH_LONG).show();

			}

		}

		/**
		 * Runs on the worker thread. It returns only "success" or "fail", so onPostExecute can
		 * compare without a null check.
		 */
		public String fetchMsgData() {

			schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
			String studentId = schoolManagerDBhandler.fetchStudentInfo()
					.getStudentprofileid();

			String URL = ServerData.serverUrl
					+ "/mobapps/studentachivementdata?studentprofileid="
					+ studentId;

			String SetServerString = "";

			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String s = "";
			try {
				// BasicResponseHandler throws for any HTTP status of 300 or above. That exception
				// lands in the catch below and is reported as "fail".
				SetServerString = Client.execute(httpget, responseHandler);

				JSONObject jsonobj = new JSONObject(SetServerString);

				// optJSONArray returns null when the key is absent or not an array. The array
				// calls that follow then throw, and the result is "fail".
				JSONArray JSONArraybookData = jsonobj.optJSONArray("achivementdata");

				AchievementBean[] DEFAULT_bookDataBeans = new AchievementBean[JSONArraybookData
						.length()];
				AchievementBean[] achievementbookDataBeansArr = UtilityMethods
						.initializeAchievementData(JSONArraybookData);

				schoolManagerDBhandler = new SchoolManagerDBhandler(
						getActivity());
				// The delete runs before the insert, so the table holds only the latest server
				// copy. Unlike the fee and library fetches, there is no length check here, so an
				// empty "achivementdata" array clears every stored achievement.
				schoolManagerDBhandler.deleteFromAchievementsInfo();
				schoolManagerDBhandler
						.addAchievementsInfo(achievementbookDataBeansArr);
		
				// This is reached only after parsing and both database writes finish without
				// throwing.
				s="success";

			} catch (Exception e) {
				e.printStackTrace();
				s="fail";
			}

			return s;

		}

	}

	/*
	 * Sends the read status of student messages to the server in the
	 * background
	 */

	public class sendMessagesStatusAsynchTask extends
			AsyncTask<Void, String, String> {
		int pos;

		@Override
		protected void onPreExecute() {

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

			// Both results are checked separately, though sendMessage returns exactly one of these
			// two strings.
			if (result.equals("success")) {
				System.out.println("Message Status Change Successfully.");

			}

			if (result.equals("fail")) {

				Toast.makeText(getActivity(),
						"Seems internet is too slow or server not available",
						Toast.LENGTH_LONG).show();

			}

		}

		public String sendMessage() {

			HttpClient httpClient = new DefaultHttpClient();

			String URL = ServerData.serverUrl
					+ "/mobapps/teacher/updatecommunicationstatus";

			HttpClient Client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String s = "";

			try {

				schoolManagerDBhandler = new SchoolManagerDBhandler(
						getActivity());
				CommunicationDataBean[] communicationDataBeans = schoolManagerDBhandler
						.fetchCommunicationData();
				String communicationStudentString = "";

				// An empty table skips the loop and leaves the id list as an empty string.
				if (communicationDataBeans.length > 0) {
					CommunicationDataBean communicationDataBean = new CommunicationDataBean();

					for (int i = 0; i < communicationDataBeans.length; i++) {

						communicationDataBean = communicationDataBeans[i];

						// collect the ids of messages with offline status "2"
						if (communicationDataBean.getOffLineStatus().equals(
								"2")) {
							communicationStudentString = communicationStudentString
									+ communicationDataBean
											.getCommunicationStudentId() + ",";
						}

					}

				}

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

					// Every id is appended with a trailing comma, so the last character is
					// dropped. For example, "12,15," becomes "12,15". The length check keeps
					// substring from being called with -1 on an empty string.
					if (communicationStudentString.length() > 0) {

						communicationStudentString = communicationStudentString
								.substring(
										0,
										communicationStudentString.length() - 1);

					}

					// When no rows qualify, the request is still posted, with an empty
					// "communicationstudent" value.
					nameValuePairs.add(new BasicNameValuePair(
							"communicationstudent"
							, communicationStudentString.trim()));

					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					// No status check is made on this response. Any reply that arrives without an
					// exception counts as "success".
					HttpResponse response = Client.execute(httpPost);

					InputStream inputStream = null;

					inputStream = response.getEntity().getContent();

					Header contentEncoding = response
							.getFirstHeader("Content-Encoding");
					if (contentEncoding != null
							&& contentEncoding.getValue().equalsIgnoreCase(
									"gzip")) {
						inputStream = new GZIPInputStream(inputStream);
					}

				s = "success";

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Fail", "Error send message " + e.getMessage());

				s = "fail";
			}

			return s;

		}
	}

	/*
	 * Sends the read status of teacher messages to the server in the
	 * background
	 */

	public class sendMessagesStatusTeacherAsynchTask extends
			AsyncTask<Void, String, String> {
		int pos;

		@Override
		protected void onPreExecute() {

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

			if (result.equals("success")) {
				System.out.println("Message Status Change Successfully.");

			}

			if (result.equals("fail")) {

				Toast.makeText(getActivity(),
						"Seems internet is too slow or server not available",
						Toast.LENGTH_LONG).show();

			}

		}

		public String sendMessage() {

			HttpClient httpClient = new DefaultHttpClient();

			String URL = ServerData.serverUrl
					+ "/mobapps/teacher/updatecommunicationstatus";

			HttpClient Client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String s = "";

			try {

				tsmdbManager = new TSMDBManager(
						getActivity());
				com.belbevo.beanclassesteacher.CommunicationDataBean[] communicationDataBeans = tsmdbManager
						.fetchCommunicationData();
				String communicationTeacherString = "";

				// An empty table skips the loop and leaves the id list as an empty string.
				if (communicationDataBeans.length > 0) {
					com.belbevo.beanclassesteacher.CommunicationDataBean communicationDataBean = new com.belbevo.beanclassesteacher.CommunicationDataBean();

					for (int i = 0; i < communicationDataBeans.length; i++) {

						communicationDataBean = communicationDataBeans[i];

						// collect the ids of messages with offline status "2"
						if (communicationDataBean.getOffLineStatus().equals(
								"2")) {
							communicationTeacherString = communicationTeacherString
									+ communicationDataBean
											.getCommunicationTeacherId() + ",";
						}

					}

				}

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

					// The trailing comma is trimmed the same way as on the student side. For
					// example, "7," becomes "7".
					if (communicationTeacherString.length() > 0) {

						communicationTeacherString = communicationTeacherString
								.substring(
										0,
										communicationTeacherString.length() - 1);

					}

					nameValuePairs.add(new BasicNameValuePair(
							"communicationteacher"
							, communicationTeacherString.trim()));

					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					// No status check is made on this response. Any reply that arrives without an
					// exception counts as "success".
					HttpResponse response = Client.execute(httpPost);

					InputStream inputStream = null;

					inputStream = response.getEntity().getContent();

					Header contentEncoding = response
							.getFirstHeader("Content-Encoding");
					if (contentEncoding != null
							&& contentEncoding.getValue().equalsIgnoreCase(
									"gzip")) {
						inputStream = new GZIPInputStream(inputStream);
					}

				s = "success";

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Fail", "Error send message " + e.getMessage());

				s = "fail";
			}

			return s;

		}
	}

	/*-----------------feeDetail AsyncTask for feedetails---------------------------*/
	class fetchFeeDetailAsynchTsk extends AsyncTask<Void,Void,String>{

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog
					.show(getActivity(), "Please wait",
							ServerData.GettingData);
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = getData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (result.equals("success")) {
				progressDialog.dismiss();

				intent = new Intent(getActivity(),
                        FeesNew1.class);
				intent.putExtra("titlevalue", activityTitle);

				startActivity(intent);
				getActivity().overridePendingTransition(
						R.anim.push_left_in, 0);
			}

			if (result.equals("fail")) {
				progressDialog.dismiss();
				Toast.makeText(getActivity(),
						"Seems internet is too slow or not available.",
						Toast.LENGTH_LONG).show();
			}

		}

		public String getData(){

			StudentInfoBean studentInfoBean= new StudentInfoBean();


			String URL="";
			String s = "";


			try {

				HttpClient client = new DefaultHttpClient();
				schoolManagerDBhandler = new SchoolManagerDBhandler(
						getActivity());
				studentInfoBean = schoolManagerDBhandler
						.fetchStudentInfo();

				URL = ServerData.serverUrl + "/mobapps/studentfeedata?studentid="+ studentInfoBean.getStudent_id();

				// Creating a new HttpGet request
				HttpGet httpget = new HttpGet(URL);

				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String SetServerString = client.execute(httpget, responseHandler);


				JSONObject feeJsonObjmain = new JSONObject(SetServerString);
				// getString throws when "date" is missing, and that makes the fetch "fail". The
				// value is handed to every installment bean.
				String upDate=feeJsonObjmain.getString("date");

				JSONArray feeJsonArray = feeJsonObjmain.optJSONArray("feeinstallmentarray");

				// With an empty installment array, the cached fee rows are kept as they are and
				// the result is still "success".
				if (feeJsonArray.length() > 0) {

					FeeInfoBeanNew[] feeDataBeans = new FeeInfoBeanNew[feeJsonArray
							.length()];
					FeeInfoBeanNew[] feeInfoBeanArr = UtilityMethods
						.initializeFeeInfoBeanNew(feeJsonArray,upDate);
					// The delete runs before the add, so the cached rows are replaced rather than
					// merged. If the add throws, the table may already be empty.
					schoolManagerDBhandler.deleteFromFeeNewInfo();
					schoolManagerDBhandler
							.addFeeDataNew(feeInfoBeanArr);
					schoolManagerDBhandler.close();
				}

				s = "success";
			} catch (Exception e) {
				e.printStackTrace();
				s = "fail";
			}

			return s;
		}
	}
	/*
	 * Download Book Data Asynctask
	 */

	class fetchBookDataAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog
					.show(getActivity(), "Please wait",
							ServerData.GettingData);
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = getBookData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (result.equals("success")) {
				progressDialog.dismiss();

				intent = new Intent(getActivity(),
                        LibraryMainActivity.class);
				intent.putExtra("titlevalue", activityTitle);

				startActivity(intent);
				getActivity().overridePendingTransition(
						R.anim.push_left_in, 0);
			}

			if (result.equals("fail")) {
				progressDialog.dismiss();
				Toast.makeText(getActivity(),
						"Seems internet is too slow or server not available",
						Toast.LENGTH_LONG).show();
			}

		}

		public String getBookData() {

			StudentInfoBean studentInfoBean= new StudentInfoBean();

			String URL;

			String SetServerString = "";

			HttpClient Client = new DefaultHttpClient();

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String s = "";
			try {

				schoolManagerDBhandler = new SchoolManagerDBhandler(
						getActivity());
				studentInfoBean = schoolManagerDBhandler
						.fetchStudentInfo();

				URL = ServerData.serverUrl + "/mobapps/studentlibrary?studentid="
						+ studentInfoBean.getStudent_id();

				// Creating a new HttpGet request
				HttpGet httpget = new HttpGet(URL);

				SetServerString = Client.execute(httpget, responseHandler);

				// Creating a JSONObject from the obtained string
				JSONObject jsonobj = new JSONObject(SetServerString);

				JSONArray bookTypeJsonArray = jsonobj.optJSONArray("bookdata");

				// With an empty "bookdata" array, the stored book rows are kept and the screen
				// still opens.
				if (bookTypeJsonArray.length() > 0) {

					BookTypeDataRemaining[] bookTypeRemainingDataBeans = new BookTypeDataRemaining[bookTypeJsonArray
							.length()];
					BookTypeDataRemaining[] bookTypeDataRemainingArr = UtilityMethods
							.initializeBookTypeRemaining(bookTypeJsonArray);
					// The delete runs before the add, so the cached rows are replaced rather than
					// merged.
					schoolManagerDBhandler.deleteFromBookTypeRemaining();
					schoolManagerDBhandler
							.addBookTypeRemaining(bookTypeDataRemainingArr);
					schoolManagerDBhandler.close();
				}

				s = "success";
			} catch (Exception e) {
				e.printStackTrace();
				s = "fail";
			}

			return s;

		}

	}



	/*
	 * Download Teacher Book Data Asynctask
	 */

	class fetchTeacherBookDataAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog
					.show(getActivity(), "Please wait",
							ServerData.GettingData);
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = getBookData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (result.equals("success")) {
				progressDialog.dismiss();

				intent = new Intent(getActivity(),
                        TeacherLibrary.class);
				intent.putExtra("titlevalue", activityTitle);

				startActivity(intent);
				getActivity().overridePendingTransition(
						R.anim.push_left_in, 0);
			}

			if (result.equals("fail")) {
				progressDialog.dismiss();
				Toast.makeText(getActivity(),
						"Seems internet is too slow or server not available",
						Toast.LENGTH_LONG).show();
			}

		}

		public String getBookData() {

			TeacherInfoBean teacherInfoBean= new TeacherInfoBean();

			String URL;

			String SetServerString = "";

			HttpClient Client = new DefaultHttpClient();

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String s = "";
			try {

				tsmdbManager= new TSMDBManager(
						getActivity());
				teacherInfoBean = tsmdbManager
						.fetchTeachersInfo();

				// The employee id comes from the teacher record stored in TSMDBManager, not from
				// the student table.
				URL = ServerData.serverUrl + "/mobapps/teacher/teacherlibrary?employeeid="
						+ teacherInfoBean.getEmployeeid();

				// Creating a new HttpGet request
				HttpGet httpget = new HttpGet(URL);

				SetServerString = Client.execute(httpget, responseHandler);

				// Creating a JSONObject from the obtained string
				JSONObject jsonobj = new JSONObject(SetServerString);

				JSONArray bookTypeJsonArray = jsonobj.optJSONArray("bookdata");

				// With an empty "bookdata" array, the stored rows are kept and the result is still
				// "success".
				if (bookTypeJsonArray.length() > 0) {

					com.belbevo.beanclassesteacher.LibraryBean[] bookTypeRemainingDataBeans = new com.belbevo.beanclassesteacher.LibraryBean[bookTypeJsonArray
							.length()];
					com.belbevo.beanclassesteacher.LibraryBean[] bookTypeDataRemainingArr = UtilityClass
							.initializeBookTypeRemaining(bookTypeJsonArray);
					// The delete runs before the add, so the cached rows are replaced rather than
					// merged.
					tsmdbManager.deleteFromBookTypeRemaining();
					tsmdbManager
							.addBookTypeRemaining(bookTypeDataRemainingArr);
					tsmdbManager.close();
				}

				s = "success";
			} catch (Exception e) {
				e.printStackTrace();
				s = "fail";
			}

			return s;

		}

	}



}
