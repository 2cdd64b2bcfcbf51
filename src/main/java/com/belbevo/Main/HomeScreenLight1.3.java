package com.belbevo.Main;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.OnlineReportBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclassesmanagement.AcademicYearInfoBean;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesmanagement.AdminStudentInfoBean;
import com.belbevo.beanclassesmanagement.AdmissionInfoBean;
import com.belbevo.beanclassesmanagement.AdmissionInfoTodayBean;
import com.belbevo.beanclassesmanagement.FeeInfoBean;
import com.belbevo.beanclassesmanagement.GraphDateBean;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.tsmmanagement.AdmissionMain;
import com.belbevo.tsmmanagement.FeeMain;
import com.belbevo.tsmmanagement.StudentInfoAdminTableView;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Background AsyncTask classes of the HomeScreenLight1 fragment that fetch fee, student,
// admission and online result data from the server, store it locally and, for most of them,
// open the matching screen when done.
public class HomeScreenLight1 extends Fragment
{
	String activityTitle;
	int i;
	Intent intent;
	String s;
	SchoolManagerDBhandler schoolManagerDBhandler;

	/**
	 * Reads the academic years stored on the device, saves the default year's position and id,
	 * then fetches the admission summary for that year and opens AdmissionMain only if the
	 * download and save both succeed.
	 */
	public class fetchAdmissionDataAsynchTask extends AsyncTask<Void, Void, String>
	{
		ProgressDialog progressDialog;
		Intent intent;
		TSMDBManagerManagent tsmdbManagerAdminn;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			this.progressDialog=ProgressDialog.show(getActivity(), "Please wait", "Getting admission data...");
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce=fetchMsgData();
			return responce;

		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// fetchMsgData sets either "success" or "fail" on every path, so result is never null
			// here. The dialog is dismissed in both branches before the activity is used.
			if(result.equals("success"))
			{
				progressDialog.dismiss();
				
				intent=new Intent(getActivity(), AdmissionMain.class);
				intent.putExtra("titlevalue", activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			}
			else
			{
				progressDialog.dismiss();
			   Toast.makeText(getActivity(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}

		public String fetchMsgData()
		{
			tsmdbManagerAdminn=new TSMDBManagerManagent(getActivity());
			String academiYearId;
			AcademicYearInfoBean mAcademicYearInfoBean[];
			List<String> name=new LinkedList<String>();
			List<String> id=new LinkedList<String>();
			List<String> isDefault=new LinkedList<String>();
			int currentAcdemicYearPos=0;
			
			academiYearId="";
			TSMDBManagerManagent tsmdbManagerManagent=new TSMDBManagerManagent(getActivity());
			mAcademicYearInfoBean=tsmdbManagerManagent.fetchFromAcademicYearInfo();
			/* fetch different constituent of AcademicYear array and store their value
			   in the corresponding List*/
			for(int i=0;i<mAcademicYearInfoBean.length;i++)
			{
				AcademicYearInfoBean  academicYearInfoBean= mAcademicYearInfoBean[i];
				/* add values to the concerned list */
				id.add(academicYearInfoBean.getAcademicYearId());
				name.add(academicYearInfoBean.getAcademicYearName());
				isDefault.add(academicYearInfoBean.getAcademicYearDefault());
			}
			/* find current year position and academic year id */
			for(int f=0;f<isDefault.size();f++)
			{
				// The first year flagged "true" (in any letter case) wins. If none is flagged, the
				// position stays 0 and the id stays an empty string, and both values are still
				// saved and sent to the server.
				if(isDefault.get(f).equalsIgnoreCase("true"))
				{
					currentAcdemicYearPos=f;
					academiYearId=id.get(f);
					break;
				}
			}
			/* add currentAcdemicYearPos  to database*/
			TSMDBManagerManagent tsmdbManagerManagent2= new TSMDBManagerManagent(getActivity());
			// Each value is deleted before it is added, so the table keeps a single row. This step
			// runs before the network call, so it happens even when the download later fails.
			tsmdbManagerManagent2.deleteFromAcademicYearPos();
			tsmdbManagerManagent2.addAcademicYearPos(currentAcdemicYearPos);
			
			/* add current academic year id to database */
			tsmdbManagerManagent2.deleteFromAcademicYearId();
			tsmdbManagerManagent2.addAcademicYearId(academiYearId);
			
			// Asks for a 7-day window that ends today. The academic year id is appended as it is,
			// so an empty id produces "academicyearid=" with no value.
			String URL=ServerData.serverUrl+"/mobapps/MobileAdmissionSummaryReport?daycount=7"+"&todate="+ManagementUtilityClass.get_date(0)+"&academicyearid="+academiYearId;
			System.out.println("academicYearId=== "+academiYearId);
			
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String s = null;
			
			try {
				AdmissionInfoBean admissionInfoBean=new AdmissionInfoBean();
				// BasicResponseHandler throws for any HTTP status of 300 or above. That exception
				// lands in the catch below, so a non-2xx reply counts as "fail" and nothing is
				// stored.
				String	SetServerString = Client.execute(httpget, responseHandler);
				admissionInfoBean.setAdmissionData(SetServerString);
				admissionInfoBean.setChartDate(ManagementUtilityClass.get_date(0));
				admissionInfoBean.setChartNextDate(ManagementUtilityClass.showHeader_date(1, 0));
				// The old admission row is deleted only after the download has returned. A network
				// failure therefore leaves the previous data in place.
				tsmdbManagerAdminn.deleteFromAdmissionData();
				tsmdbManagerAdminn.addAdmissionData(admissionInfoBean);
				
				s="success";
			} catch (Exception e) {
				e.printStackTrace();
				s="fail";
			}

			return s;
		}

	}
	/**
	 * Same flow as the admission task, but with no academic year id. It stores a 7-day fee summary
	 * ending today and opens FeeMain on success.
	 */
	public class fetchFeeAdminDataAsynchTask extends AsyncTask<Void, Void, String>
	{
		ProgressDialog progressDialog;
		Intent intent;
		TSMDBManagerManagent tsmdbManagerAdmin;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			this.progressDialog=ProgressDialog.show(getActivity(), "Please wait", "Getting fee data...");
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce=fetchMsgData();
			return responce;

		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(result.equals("success"))
			{
				progressDialog.dismiss();
				
				intent=new Intent(getActivity(), FeeMain.class);
				intent.putExtra("titlevalue", activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			}
			else
			{
				progressDialog.dismiss();
			   Toast.makeText(getActivity(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}

		public String fetchMsgData()
		{
			tsmdbManagerAdmin=new TSMDBManagerManagent(getActivity());
			
			String URL=ServerData.serverUrl+"/mobapps/MobileFeeSummaryReport?daycount=7"+"&todate="+ManagementUtilityClass.get_date(0);
			
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String s = null;
			
			try {
				FeeInfoBean feeInfoBean=new FeeInfoBean();
				String	SetServerString = Client.execute(httpget, responseHandler);
				feeInfoBean.setFeeData(SetServerString);
				feeInfoBean.setFeeFromDate(ManagementUtilityClass.get_date(0));
				feeInfoBean.setFeeTodate(ManagementUtilityClass.showHeader_date(1, 0));
				// Replaces the single stored fee row only after the download has succeeded.
				tsmdbManagerAdmin.deleteFromFeeData();
				tsmdbManagerAdmin.addFeeData(feeInfoBean);
				s="success";
			} catch (Exception e) {
				e.printStackTrace();
				s="fail";
			}

			return s;
		}

	}

	/**
	 * Uses the current academic year id from the stored admin info, rather than the
	 * default-flagged year used by the admission task.
	 */
	public class fetchStudentInfoAdminDataAsynchTask extends AsyncTask<Void, Void, String>
	{
		ProgressDialog progressDialog;
		Intent intent;
		TSMDBManagerManagent tsmdbManagerAdmin;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			this.progressDialog=ProgressDialog.show(getActivity(), "Please wait", "Getting student data...");
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce=fetchMsgData();
			return responce;

		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(result.equals("success"))
			{
				progressDialog.dismiss();
				
				intent=new Intent(getActivity(), StudentInfoAdminTableView.class);
				intent.putExtra("titlevalue", activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			}
			else
			{
				progressDialog.dismiss();
			   Toast.makeText(getActivity(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}

		public String fetchMsgData()
		{
			tsmdbManagerAdmin=new TSMDBManagerManagent(getActivity());
			
			AdminInfoBean adminInfoBean=tsmdbManagerAdmin.fetchAdminInfo();
			String academiYearId=adminInfoBean.getCurrentacademicyearid();
			String URL=ServerData.serverUrl+"/mobapps/management/StudentEnrollService?academicyearid="+academiYearId;
			
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String s = null;
			
			try {
				String	SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonObject = new JSONObject(SetServerString);
				
				AdminStudentInfoBean adminStudentInfoBean=new AdminStudentInfoBean();
				adminStudentInfoBean.setTotal_student_count(jsonObject.optString("total_student_count"));
				adminStudentInfoBean.setInactive_student_count(jsonObject.optString("inactive_student_count"));
				adminStudentInfoBean.setNew_student_count(jsonObject.optString("total_student_count"));
				// optJSONArray returns null when the key is missing or is not an array. The
				// toString call then throws, the catch below sets "fail", and the stored student
				// info is left untouched.
				adminStudentInfoBean.setType_array(jsonObject.optJSONArray("type_array").toString());
				adminStudentInfoBean.setClass_array(jsonObject.optJSONArray("class_array").toString());

				String abc=adminStudentInfoBean.getType_array();
				System.out.println("abc=="+abc);
				tsmdbManagerAdmin.deleteFromStudentInfo();
				tsmdbManagerAdmin.addStudentInfo(adminStudentInfoBean);
				
				s="success";
			} catch (Exception e) {
				e.printStackTrace();
				s="fail";
			}

			return s;
		}

	}

	/**
	 * Runs silently, with no progress dialog and no screen change. The user sees something only on
	 * failure, through a toast.
	 */
	public class fetchAdmissionTodayDataAsynchTask extends AsyncTask<Void, Void, String>
	{

		Intent intent;
		TSMDBManagerManagent tsmdbManagerAdmin;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce=fetchMsgData();
			return responce;

		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(!result.equals("success"))
			{
			   Toast.makeText(getActivity(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}

		public String fetchMsgData()
		{
			tsmdbManagerAdmin=new TSMDBManagerManagent(getActivity());
			
			// The year comes from fetchFromAcademicYearInfoWhere. This is a different lookup from
			// the default-flag scan used in fetchAdmissionDataAsynchTask.
			AcademicYearInfoBean academicYearInfoBeen=tsmdbManagerAdmin.fetchFromAcademicYearInfoWhere();
			String academiYearId=academicYearInfoBeen.getAcademicYearId();
			String URL=ServerData.serverUrl+"/mobapps/MIS_AdmissionSummaryDatewise?academicyearid="+academiYearId;
			
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String s = null;
			
			try {
				AdmissionInfoTodayBean admissionInfoTodayBean=new AdmissionInfoTodayBean();
				GraphDateBean graphDateBean=new GraphDateBean();
				
				String	SetServerString = Client.execute(httpget, responseHandler);
				
				admissionInfoTodayBean.setAdmissionTodayData(SetServerString);
				admissionInfoTodayBean.setCurrentDate(ManagementUtilityClass.get_date(0));
				
				// The admission rows are replaced first and the graph date row second. If an
				// exception happens between the two, the new admission data is kept alongside the
				// old graph dates.
				tsmdbManagerAdmin.deleteFromAdmissionTodayData();
				tsmdbManagerAdmin.addAdmissionTodayData(admissionInfoTodayBean);

				graphDateBean.setFromDate(ManagementUtilityClass.showHeader_date(1, 0));
				graphDateBean.setToDate(ManagementUtilityClass.showHeader_date(0, 0));
				// The graph count is reset to "0" on every successful fetch.
				graphDateBean.setCount("0");
				
				tsmdbManagerAdmin.deleteFromGraphDate();
				tsmdbManagerAdmin.addGraphDate(graphDateBean);
				
				s="success";
			} catch (Exception e) {
				e.printStackTrace();
				s="fail";
			}

			return s;
		}

	}
	
	/**
	 * Downloads the online result groups for the student stored on the device and opens
	 * OnlineReports on success. Each failure type gets its own toast message.
	 */
	public class resultDataOnlineAsynchTask extends AsyncTask<Void, Void, String>
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			this.progressDialog=ProgressDialog.show(getActivity(), "Please wait", "Getting reports data ....");
		}
		@Override
		protected String doInBackground(Void... params) {
			String responce=getresultData();
			return responce;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			progressDialog.dismiss();
			// These literals must match the strings set in getresultData exactly. A result that
			// matches none of them shows nothing at all.
			if(result.equals("ClientProtocolException Exception")){
				Toast.makeText(getActivity(), "Seems, server is unavailable. Try again!", Toast.LENGTH_SHORT).show();
			}else if(result.equals("UnsupportedEncodingException Exception")){
				Toast.makeText(getActivity(), "Seems, server is busy. Try again!", Toast.LENGTH_SHORT).show();
			}else if(result.equals("IOException")){
				Toast.makeText(getActivity(), "Seems, internet is too slow or not available. Try again!", Toast.LENGTH_SHORT).show();
			}else if(result.equals("JSON Exception")){
				Toast.makeText(getActivity(), "Seems, server is busy. Try again!", Toast.LENGTH_SHORT).show();
			}else if(result.equals("success")){
				intent=new Intent(getActivity(),OnlineReports.class);
				intent.putExtra("titlevalue", activityTitle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, 0);
			}else if(result.equals("fail")){
				Toast.makeText(getActivity(), "Unknown error occured.", Toast.LENGTH_LONG).show();
			}
		}


		public String getresultData()
		{
			// Every path through the try/catch assigns s, so the value returned is never null.
			String s = null;
			StudentInfoBean studentInfoBean=new StudentInfoBean();
			SchoolManagerDBhandler managerDBhandler=new SchoolManagerDBhandler(getActivity());
			
			studentInfoBean=managerDBhandler.fetchStudentInfo();
			
			try {

				HttpClient Client=new DefaultHttpClient();
				
				String URL=ServerData.serverUrl+"/mobapps/onlinereports?studentid="+studentInfoBean.getStudent_id();
				// Spaces are stripped before building HttpGet, because a raw space in the URI
				// string is rejected there. That rejection would fall through to the generic catch
				// as "fail".
				URL=UtilityMethods.removeSpaceFromString(URL);
				HttpGet httpget=new HttpGet(URL);

				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				String    SetServerString = Client.execute(httpget, responseHandler);

				JSONObject jsonObject=new JSONObject(SetServerString);
				JSONArray resultJsonArray=jsonObject.optJSONArray("resultGroupArray");
				// An empty array still returns "success" but leaves the previously stored results
				// in place. A missing "resultGroupArray" key gives null here, and the
				// NullPointerException is reported as "fail".
				if(resultJsonArray.length()>0){
					// This array is replaced by the one returned from initializeOnlineReportBean
					// on the next line.
					OnlineReportBean[] resultBeansArr=new OnlineReportBean[resultJsonArray.length()];
					resultBeansArr=UtilityMethods.initializeOnlineReportBean(resultJsonArray);
					
					HomeScreenLight1.this.schoolManagerDBhandler=new SchoolManagerDBhandler(getActivity());
					// Stored results are cleared only once a non-empty array has been parsed. The
					// new rows are then added in its place.
					HomeScreenLight1.this.schoolManagerDBhandler.deleteFromResultTableOnline();
					HomeScreenLight1.this.schoolManagerDBhandler.addResultOnline(resultBeansArr);
				}
				s="success";
			} catch (ClientProtocolException e) {
				s="ClientProtocolException Exception";
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				s="UnsupportedEncodingException Exception";
				e.printStackTrace();
			} catch (IOException e) {
				s="IOException";
				e.printStackTrace();
				
			} catch (JSONException e) {
				s="JSON Exception";
				e.printStackTrace();
			} catch (Exception e) {
				s="fail";
				e.printStackTrace();
			}
			return s;
		}
	}  
}
