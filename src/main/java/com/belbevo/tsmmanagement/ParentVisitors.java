/*
 * Shows the parent visitors stored in the local database as a list. When a connection exists, an
 * AsyncTask first downloads all visitors and replaces both the parent and the other visitor
 * tables. It then refreshes this list and any OtherVisitors fragment held by the same fragment
 * manager. Without a connection the list is read from the table at once. Five parallel string
 * arrays are built from the table rows and given to the adapter, so list position i is row i of
 * the table.
 */
package com.belbevo.tsmmanagement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adaptersmanagement.CustomParentVisitorListAdapter;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.beanclassesmanagement.OtherVisitorBean;
import com.belbevo.beanclassesmanagement.ParentVisitorBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the parent visitors of the school. Online it first fetches the school's visitors (parents
 * and others) into the local tables; the list is always read from the parent visitor table.
 * Tapping an item opens ParentVisitorDetail with the list position as "id".
 */
public class ParentVisitors extends Fragment implements View.OnTouchListener {

	View rootView;
	LinearLayout composeLinearLayout,layoutList;
	ImageView buttonCommunicate,adminImag;
	TextView textViewMsg;
	ListView listViewMsg;
	Button buttonBack;
	/**
	 * Parallel arrays: entry i of each comes from parentVisitorBeansArr[i].
	 */
	String[] empNameArr,purposeArr,visitorName,inTimeArr,mobileno;
	TSMDBManagerManagent schoolManagerDBhandler;
	CustomParentVisitorListAdapter myCustomCommunicationListAdapter;
	/**
	 * parentVisitorBean is only the loop's current row.
	 */
	ParentVisitorBean parentVisitorBean,parentVisitorBeansArr[];
	Intent intent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.admin_othervisitor, container, false);
		composeLinearLayout=(LinearLayout)rootView.findViewById(R.id.composeLinearLayout);
		buttonCommunicate=(ImageView)rootView.findViewById(R.id.composeBtn);
		adminImag=(ImageView)rootView.findViewById(R.id.admin_img);
		listViewMsg=(ListView)rootView.findViewById(R.id.listViewMsg);
		layoutList=(LinearLayout)rootView.findViewById(R.id.linearLayoutList);
		textViewMsg=(TextView)rootView.findViewById(R.id.textmsg);
		buttonBack = (Button) rootView.findViewById(R.id.Back);
		ManagementUtilityClass.setTeacherImage(adminImag, getActivity());

		// Online, the list stays unfilled until the task ends; offline it is filled from whatever
		// the table already holds.
		if(ManagementUtilityClass._f_chk_internet_conn(getActivity())){
			new fetchVisitorDataAsynchTask().execute();
		}else{
			fetchParentVisitorData();
			Toast.makeText(getActivity(), "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
		}
		// onTouch returns false, so the click listener set next still receives the tap.
		composeLinearLayout.setOnTouchListener(ParentVisitors.this);
		composeLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(getActivity(), CommunicationWriteToTeacherActivity.class);
				startActivity(intent);
			}
		});
		listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Bundle dataBundle = new Bundle();
				// The list position is sent, not an id taken from the bean.
				dataBundle.putInt("id", position);
				intent = new Intent(getActivity(), ParentVisitorDetail.class);
				intent.putExtras(dataBundle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in,0);
			}
		});
		buttonBack.setOnTouchListener(ParentVisitors.this);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				getActivity().finish();
			}
		});
		return rootView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ManagementUtilityClass.setViewTouchedCOlor(event, v, getActivity());
		// False leaves the event unconsumed, so the touch only tints the view and clicks still
		// fire.
		return false;
	}

	/**
	 * Rebuilds the adapter from the table each call. An empty table shows the message view and
	 * makes the list INVISIBLE, which keeps its layout space.
	 */
	public void fetchParentVisitorData() {
		schoolManagerDBhandler = new TSMDBManagerManagent(getActivity());
		parentVisitorBeansArr = schoolManagerDBhandler.fetchFromParentVisitorTable();
		if (parentVisitorBeansArr.length > 0) {
			listViewMsg.setVisibility(View.VISIBLE);
			textViewMsg.setVisibility(View.GONE);
			empNameArr = new String[parentVisitorBeansArr.length];
			purposeArr = new String[parentVisitorBeansArr.length];
			inTimeArr = new String[parentVisitorBeansArr.length];
			visitorName = new String[parentVisitorBeansArr.length];
			mobileno = new String[parentVisitorBeansArr.length];
			for (int i = 0; i < parentVisitorBeansArr.length; i++) {
				parentVisitorBean = parentVisitorBeansArr[i];
				empNameArr[i] = parentVisitorBean.getStaffFullName();
				purposeArr[i] = parentVisitorBean.getPurpose();
				visitorName[i] = parentVisitorBean.getName();
				inTimeArr[i] = parentVisitorBean.getIntime();
				mobileno[i] = parentVisitorBean.getMobileno();
			}
			// The adapter takes in-time before visitor name, unlike the order the arrays are
			// declared in.
			myCustomCommunicationListAdapter = new CustomParentVisitorListAdapter(getActivity(),
					empNameArr,purposeArr,inTimeArr,visitorName,mobileno);
			listViewMsg.setAdapter(myCustomCommunicationListAdapter);
		} else {
			textViewMsg.setVisibility(View.VISIBLE);
			listViewMsg.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Fetches the school's visitors, replaces the parent and other visitor tables, and then shows
	 * both lists again from the tables.
	 */
	public class fetchVisitorDataAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Getting visitors data ....");
		}

		@Override
		protected String doInBackground(Void... params) {
			String responce = fetchVisitorData();
			return responce;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned, or the screen left) has no activity:
			// its dialog's window is gone, and a new fragment fetches for the new screen.
			if (getActivity() == null)
				return;
			progressDialog.dismiss();
			// Runs on failure too, so the screen still shows whatever the tables now hold.
			fetchParentVisitorData();
			if (result.equals("success")) {
				// Only after a successful fetch is the other-visitor list reloaded; instanceof
				// skips null entries in the fragment list.
				for (Fragment fragment : getFragmentManager().getFragments())
					if (fragment instanceof OtherVisitors)
						((OtherVisitors) fragment).fetchOtherVisitorData();
			} else {
				Toast.makeText(getActivity(), "Seems internet is too slow or server not available", Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Runs on the background thread. Any exception gives "fail": a network error, a status of
		 * 300 or more (BasicResponseHandler throws), or bad JSON. Both arrays are turned into
		 * beans before any table is emptied, so a parse error leaves the old rows in place. Each
		 * table is then deleted and refilled in turn, parents first.
		 */
		public String fetchVisitorData() {
			String URL = ServerData.serverUrl + "/mobapps/management/visitorservices";
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				String SetServerString = Client.execute(httpget, responseHandler);
				JSONObject jsonObject = new JSONObject(SetServerString);
				JSONArray JSONArrayparentVisitorData = jsonObject.optJSONArray("parent_visitors");
				JSONArray JSONArrayotherVisitorData = jsonObject.optJSONArray("other_visitors");
				ParentVisitorBean[] parentVisitorBeans = ManagementUtilityClass.initializeParentVisitorData(JSONArrayparentVisitorData);
				OtherVisitorBean[] otherVisitorBeans = ManagementUtilityClass.initializeOtherVisitorData(JSONArrayotherVisitorData);
				schoolManagerDBhandler = new TSMDBManagerManagent(getActivity());
				schoolManagerDBhandler.deleteFromParentVisitorInfo();
				schoolManagerDBhandler.addParentVisitorData(parentVisitorBeans);
				schoolManagerDBhandler.deleteFromOtherVisitorInfo();
				schoolManagerDBhandler.addOtherVisitorData(otherVisitorBeans);
				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}
	}
}
