/*
 * Lists the student's leave requests as an expandable list, one group per leave with its dates and
 * status and one child holding its reason, approver and remark. Online, a background task posts
 * the student's profile and academic-year ids to the server, replaces the local leave table with
 * the reply, then rebuilds the list from that table; offline, the list is built straight from the
 * table and a toast notes the missing connection. The per-field arrays filled by
 * fetchStudentLeavesData are the shared state SetStandardGroups reads, so they must be filled
 * first.
 */
package com.belbevo.Main;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import com.belbevo.adapters.ExpandListAdapterMyLeaves;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.ApplyChildBean;
import com.belbevo.beanclasses.ApplyGroupBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclasses.StudentLeavesBean;
import com.belbevo.database.SchoolManagerDBhandler;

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

public class MyLeavesExpend extends Fragment
{
	/**
	 * Group rows handed to the adapter; rebuilt on each load.
	 */
	private ArrayList<ApplyGroupBean> ExpListItems;
	private ExpandListAdapterMyLeaves ExpAdapter;
	private ExpandableListView ExpandList;
	SchoolManagerDBhandler schoolManagerDBhandler;
	StudentLeavesBean[] studentLeavesBeansArr;
	StudentLeavesBean studentleavesBean;
	/**
	 * Parallel arrays: index i of each holds one field of the i-th stored leave, filled by
	 * fetchStudentLeavesData.
	 */
	String[] leaveAprovedByArr;
	String[] leaveFromDateArr;
	String[] leaveToDateArr;
	String[] leaveStatusArr;
	String[] leaveReasionArr;
	String[] leaveRejectedReasionArr;
	String[] leaveStatusIdArr;
	View rootView;
	ImageView nodataimage;
	String[] dateArr;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.myleave_expand, container, false);
		ExpandList = (ExpandableListView) rootView.findViewById( R.id.exp_list );
		nodataimage = (ImageView) rootView.findViewById( R.id.noDataImage );
		
		// Online, the task fetches and then shows the data; offline, the cached table is shown at
		// once.
		if(UtilityMethods._f_chk_internet_conn(getActivity()))
		new fetchMyLeavesDataAsynchTask().execute();
		else{
			fetchStudentLeavesData();
			Toast.makeText(getActivity(), "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
		}
		return rootView;
	}

	
	
	/**
	 * Turns the parallel arrays into group beans, one per from date, each with exactly one child
	 * from the same index. ch1 and ch2 form a one-wide window that advances with each group: the
	 * first group gets child 0 (ch1 0, ch2 1), after which ch1 is 1 and ch2 is 2, so the second
	 * group gets child 1, and so on. With no leaves it shows a toast and returns an empty list.
	 */
	public ArrayList<ApplyGroupBean> SetStandardGroups()
	{
		ArrayList<ApplyGroupBean> list = new ArrayList<ApplyGroupBean>();
		

		// Any exception, such as a null studentLeavesBeansArr when nothing was loaded, is caught
		// and the groups built so far are returned.
		try
		{
			if(studentLeavesBeansArr.length >0)
			{
				
			
			int ch1=0;
			int ch2=1;
			
			
			
				int i= 0;
			for (String gr1 : leaveFromDateArr)
			{
				
				ApplyGroupBean gru = new ApplyGroupBean();
				gru.setFromDate(gr1);
				// Index i is the same row as gr1 in leaveFromDateArr, so each group's fields come
				// from one leave.
				gru.setToDate(leaveToDateArr[i]);
				gru.setStatus(leaveStatusIdArr[i]);
				
			    i++;
				ArrayList<ApplyChildBean> ch_list = new ArrayList<ApplyChildBean>();
				
				
				
				for (; ch1 < ch2;ch1++)
				{
					ApplyChildBean ch = new ApplyChildBean();
					ch.setReason(leaveReasionArr[ch1]);
					ch.setUpdatedby(leaveAprovedByArr[ch1]);
					ch.setUpdateremarks(leaveRejectedReasionArr[ch1]);
					
					ch_list.add(ch);

					
				}
				
			
				
				
				gru.setItems(ch_list);
				list.add(gru);
				ch2++;
			}
			}
			else{
				Toast.makeText(getActivity(), "Nothing to show", Toast.LENGTH_LONG).show();
			}
			
			
			
		}
		catch (Exception e)
		{
		}
		
		
		
		return list;
	}

	/**
	 * Runs fetchMsgData off the main thread behind a progress dialog and updates the list from its
	 * "success" or "fail" result.
	 */
	public class fetchMyLeavesDataAsynchTask extends
	AsyncTask<Void, Void, String> {

ProgressDialog progressDialog;

@Override
protected void onPreExecute() {
	super.onPreExecute();
	progressDialog = ProgressDialog.show(MyLeavesExpend.this.getActivity(),
			"Please wait", "Getting your Leaves Data ....");
}

@Override
protected String doInBackground(Void... params) {
	String responce = fetchMsgData();
	return responce;
}

@Override
protected void onPostExecute(String result) {
	super.onPostExecute(result);
	// A fragment detached meanwhile (the phone turned, or the screen left) has no activity:
	// its dialog's window is gone, and a new fragment fetches for the new screen.
	if (getActivity() == null)
		return;

	// On success the table now holds the server's data, so the arrays and adapter are rebuilt from
	// it and the first group is opened.
	if (result.equals("success")) {
		progressDialog.dismiss();
		fetchStudentLeavesData();
		ExpListItems = SetStandardGroups();
		if(ExpListItems != null && ExpListItems.size() > 0)
		{
			ExpandList.setVisibility(View.VISIBLE);
			nodataimage.setVisibility(View.GONE);
		ExpAdapter = new ExpandListAdapterMyLeaves(MyLeavesExpend.this.getActivity(), ExpListItems);
		ExpandList.setAdapter( ExpAdapter );
		// Reached only when there is at least one group, so index 0 exists.
		ExpandList.expandGroup(0);
		}
		else
		{
			ExpandList.setVisibility(View.GONE);
			nodataimage.setVisibility(View.VISIBLE);
		}
		// Only one group stays expanded at a time
		ExpandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			// Collapses every other group; expanding group 2 of 4 collapses groups 0, 1 and 3.
			public void onGroupExpand(int groupPosition) {
				int len = ExpAdapter.getGroupCount();
				for (int i = 0; i < len; i++) {
					if (i != groupPosition) {
						ExpandList.collapseGroup(i);
					}
				}

			}
		});
	} else {
		// On failure the cached rows are not shown; the empty-state image takes the list's place.
		progressDialog.dismiss();
			Toast.makeText(getActivity(), "Seems internet is too slow or server not available",Toast.LENGTH_LONG).show();
			ExpandList.setVisibility(View.GONE);
			nodataimage.setVisibility(View.VISIBLE);
	}
}

/**
 * Sends the stored student's profile id and academic-year id as a form POST to the leaves
 * endpoint, parses the "leavedata" array from the JSON reply and replaces the local leave table
 * with it. Any failure, such as a network error, a non-JSON reply or a missing "leavedata" key
 * (optJSONArray then gives null and length() throws), returns "fail"; the table is unchanged
 * unless the delete already ran.
 */
public String fetchMsgData() {
	String SetServerString = "";
	StudentInfoBean studentInfoBean;
	schoolManagerDBhandler = new SchoolManagerDBhandler(
			MyLeavesExpend.this.getActivity());
	studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();
	// Create Request to server and get response

	String URL = ServerData.serverUrl + "/mobapps/studentleaves";
	HttpClient Client = new DefaultHttpClient();
	HttpPost httpPost = new HttpPost(URL);

	ResponseHandler<String> responseHandler = new BasicResponseHandler();

	try {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("studentprofileid",
				studentInfoBean.getStudentprofileid()));
		nameValuePairs.add(new BasicNameValuePair("academicyearid",
				studentInfoBean.getAcademciyearid()));

		httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

		HttpResponse httpResponse = Client.execute(httpPost);

		InputStream inputStream = null;

		inputStream = httpResponse.getEntity().getContent();

		Header contentEncoding = httpResponse
				.getFirstHeader("Content-Encoding");
		if (contentEncoding != null
				&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
			inputStream = new GZIPInputStream(inputStream);

		}

		// BasicResponseHandler returns the body as a string and throws on a status of 300 or more,
		// which lands in the catch and yields "fail".
		SetServerString = Client.execute(httpPost, responseHandler);

		JSONObject jsonObjectBook = new JSONObject(SetServerString);

		
		
		JSONArray JSONArraystudentleaves = jsonObjectBook.optJSONArray("leavedata");
		
		StudentLeavesBean[] studentLeavesBeansArr = new StudentLeavesBean[JSONArraystudentleaves.length()];

		studentLeavesBeansArr = UtilityMethods.initializStudentLeavesData(JSONArraystudentleaves);

		schoolManagerDBhandler = new SchoolManagerDBhandler(
				MyLeavesExpend.this.getActivity());
		
		// Delete runs before add so the table ends up holding only this reply's leaves.
		schoolManagerDBhandler
				.deleteFromStudentLeaveInfo();
		
		schoolManagerDBhandler
				.addStudentLeavesInfo(studentLeavesBeansArr);
		
		

		return "success";
	} catch (Exception e) {

		e.printStackTrace();
		return "fail";
	}
}  
}
	
	
	
	/**
	 * Reads every stored leave into the parallel arrays and rebuilds the adapter from them through
	 * SetStandardGroups, or shows the empty-state image when the query returns null or no rows.
	 * Called directly when offline and from the task's success path when online.
	 */
	public void fetchStudentLeavesData()
	{
		
		try
		{
			schoolManagerDBhandler = new SchoolManagerDBhandler(getActivity());
			
			studentLeavesBeansArr = schoolManagerDBhandler.fetchFromStudentLeaveInfoTable();
		if(studentLeavesBeansArr!= null && studentLeavesBeansArr.length >0 )
		{
			ExpandList.setVisibility(View.VISIBLE);
			nodataimage.setVisibility(View.GONE);
			ExpandList.setVisibility(View.VISIBLE);
			nodataimage.setVisibility(View.GONE);
		leaveAprovedByArr = new String[studentLeavesBeansArr.length];
		leaveFromDateArr = new String[studentLeavesBeansArr.length];
		leaveStatusArr = new String[studentLeavesBeansArr.length];
		leaveToDateArr = new String[studentLeavesBeansArr.length];
		leaveReasionArr= new String[studentLeavesBeansArr.length];
		leaveRejectedReasionArr = new String[studentLeavesBeansArr.length];
		leaveStatusIdArr= new String[studentLeavesBeansArr.length];
		
		
		// Copies fields row by row so index i in every array refers to the same leave.
		for(int i=0; i< studentLeavesBeansArr.length; i++)
		{
			studentleavesBean = new StudentLeavesBean();
			studentleavesBean = studentLeavesBeansArr[i];
			leaveAprovedByArr[i] =    studentleavesBean.getLeaveAprovedBy();
			leaveFromDateArr[i]	= 	studentleavesBean.getLeaveFromDate();
			leaveToDateArr[i] = studentleavesBean.getLeaveToDate();
			leaveStatusArr[i] = studentleavesBean.getLeaveStatus();
			leaveReasionArr[i] = studentleavesBean.getLeaveReasion();
			leaveStatusIdArr[i]= studentleavesBean.getLeaveStatusId();
			leaveRejectedReasionArr[i] = studentleavesBean.getLeaveRejectedReasion();
		
		}
		
		
		

		ExpListItems = SetStandardGroups();
		ExpAdapter = new ExpandListAdapterMyLeaves(getActivity(), ExpListItems);
		ExpandList.setAdapter( ExpAdapter );
		}
		else
		{
			ExpandList.setVisibility(View.GONE);
			nodataimage.setVisibility(View.VISIBLE);
		}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
}
