/*
 * Lists visitor records from the local database inside a fragment and opens the detail screen for
 * a tapped row. fetchOtherVisitorData reads the visitor table once, when the view is created. It
 * copies selected fields of each bean into parallel string arrays and hands them to the list
 * adapter, or shows the empty message instead. A tapped row's position goes to OtherVisitorDetail,
 * which re-reads the table and uses that position as its index. The compose area opens
 * CommunicationWriteToTeacherActivity, and the back button finishes the host activity.
 */
package com.belbevo.tsmmanagement;

import android.content.Intent;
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

import com.belbevo.Main.R;
import com.belbevo.adaptersmanagement.CustomOtherVisitorListAdapter;
import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.beanclassesmanagement.OtherVisitorBean;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

public class OtherVisitors extends  Fragment implements View.OnTouchListener {
	
	View rootView;
	LinearLayout composeLinearLayout,layoutList;
	ImageView buttonCommunicate,adminImag;
	TextView textViewMsg;
	ListView listViewMsg;
	Button buttonBack;
	/**
	 * Parallel arrays: entry i in each one comes from the bean at index i of
	 * communicationDataBeansArr.
	 */
	String[] empNameArr,purposeArr,visitorName,inTimeArr,dateArr,mobileno;
	TSMDBManagerManagent schoolManagerDBhandler;
	CustomOtherVisitorListAdapter myCustomCommunicationListAdapter;
	OtherVisitorBean communicationDataBean,communicationDataBeansArr[];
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
		// Runs after the views are found, because it toggles listViewMsg and textViewMsg and sets
		// the adapter.
		fetchOtherVisitorData();
		composeLinearLayout.setOnTouchListener(OtherVisitors.this);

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
				 
				  // The list position becomes the array index in the detail screen. It points at
				  // the right record only while both reads return the table in the same order.
				  dataBundle.putInt("id", position);
				  intent = new Intent(getActivity(), OtherVisitorDetail.class); 
				  intent.putExtras(dataBundle);
				  startActivity(intent);
				  getActivity().overridePendingTransition(R.anim.push_left_in,0);
				
			}
		});
		// onTouch returns false, so the button's click listener below still fires after the touch
		// color handling.
		buttonBack.setOnTouchListener(OtherVisitors.this);
		
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				getActivity().finish();
			}
		});
		return rootView;
	}
	
	
	/**
	 * Does not reload, so the list keeps the rows read in onCreateView until the view is
	 * recreated.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}
	


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ManagementUtilityClass.setViewTouchedCOlor(event, v, getActivity());
		return false;
	}
	public void fetchOtherVisitorData() {

		schoolManagerDBhandler = new TSMDBManagerManagent(getActivity());
		communicationDataBeansArr = schoolManagerDBhandler
				.fetchFromOtherVisitorTable();
     		
		// An empty table shows the message instead. The list is made INVISIBLE rather than GONE,
		// so it keeps its layout space.
		if (communicationDataBeansArr.length > 0) {
			listViewMsg.setVisibility(View.VISIBLE);
			textViewMsg.setVisibility(View.GONE);
			
			empNameArr = new String[communicationDataBeansArr.length];
			purposeArr = new String[communicationDataBeansArr.length];
			
			inTimeArr = new String[communicationDataBeansArr.length];
			visitorName = new String[communicationDataBeansArr.length];
			mobileno = new String[communicationDataBeansArr.length];
			for (int fetchDataCounter = 0; fetchDataCounter < communicationDataBeansArr.length; fetchDataCounter++) {
				communicationDataBean = new OtherVisitorBean();
				communicationDataBean = communicationDataBeansArr[fetchDataCounter];
				empNameArr[fetchDataCounter] = communicationDataBean.getStaffFullName();
				purposeArr[fetchDataCounter] = communicationDataBean.getPurpose();
				visitorName[fetchDataCounter] = communicationDataBean.getName();
				
				inTimeArr[fetchDataCounter] = communicationDataBean.getIntime();
				mobileno[fetchDataCounter] = communicationDataBean.getMobileno();
				
			}
		 // The adapter receives the arrays in this order: staff names, purposes, in times, visitor
		 // names, mobile numbers. This order must match its constructor's parameters.
		 myCustomCommunicationListAdapter = new  CustomOtherVisitorListAdapter(getActivity(),
					empNameArr,purposeArr,inTimeArr,visitorName,mobileno);
			listViewMsg.setAdapter(myCustomCommunicationListAdapter); 
		} else {
			textViewMsg.setVisibility(View.VISIBLE);
			listViewMsg.setVisibility(View.INVISIBLE);
		}
	}

}
