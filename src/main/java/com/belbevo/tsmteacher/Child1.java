/*
 * Lists the students whose birth date matches the date saved under the preference key dob1,
 * showing each name with its class and section. onCreateView inflates the layout into rootView and
 * then calls createMyCustomList. That method reads the date, runs the database lookup and fills
 * two parallel arrays for the adapter, or swaps the list for a "No data" message when nothing
 * matches.
 */
package com.belbevo.tsmteacher;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.adapterteacher.BdayViewAdapter;
import com.belbevo.beanclassesteacher.BDayBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.util.List;

public class Child1 extends Fragment {
	/**
	 * Set in onCreateView before createMyCustomList runs, because both view lookups in that method
	 * search inside it.
	 */
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tch_activity_child1, container,
				false);
		createMyCustomList();
		return rootView;
	}

	public void createMyCustomList() {
		ListView myListView = (ListView) rootView.findViewById(R.id.listviewbdaylist);
		TextView NoDatTextView = (TextView) rootView.findViewById(R.id.NoDatTextView);
		
		TSMDBManager tsmdbManager = new TSMDBManager(this.getActivity());
		
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		String bdayTemp = prefs.getString("dob1", "");
		// The date read above fills the single placeholder in the query, so only rows whose DOB
		// equals it come back.
		BDayBean bDayBean1[] =tsmdbManager.fetchBDayInfoWhere(bdayTemp,"",false,"select * from BDayTable where DOB==?");
		
		String[] studentName= new String[bDayBean1.length];  
		String[] info = new String[bDayBean1.length];
		
		if(bDayBean1.length>0)
		{
			for(int h=0;h<bDayBean1.length;h++)
			{
				BDayBean bDayBean = new BDayBean();
				bDayBean = bDayBean1[h];
				studentName[h] = bDayBean.getStudentname();
				// Index h in both arrays refers to the same student, so class 5 and section A give
				// "5-A" beside that student's name.
				info[h]= bDayBean.getClassName()+"-"+bDayBean.getSectionName();
				System.out.println("bDayBean.getClassName() bDayBean.getSectionName()"+bDayBean.getStudentname());
			}
		}else {
			myListView.setVisibility(rootView.GONE);
			NoDatTextView.setVisibility(rootView.VISIBLE);
			NoDatTextView.setText("No data");
		}		
		
		// This runs even when nothing matched, so the adapter then gets two zero-length arrays.
		BdayViewAdapter adapte=new BdayViewAdapter(this.getActivity(), studentName,info);
		myListView.setAdapter(adapte);			
	}

	
/**
 * Gives true only when the list has an element and the first one equals compareDate; later
 * elements are never checked, and an empty list gives false.
 */
public boolean compareListDate(String compareDate, List<String> arrayList){
		
		boolean ishaveameccage = false;
		
		if(!arrayList.isEmpty()){
				if(compareDate.equals(arrayList.get(0))){
					ishaveameccage = true;
				}else{
					ishaveameccage = false;
				}
		}
		
		return ishaveameccage;
	}
	
}
