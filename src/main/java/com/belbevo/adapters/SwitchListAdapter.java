/*
 * Adapter listing family members as "Switch To : <name>" rows and marking the one whose user id
 * matches the current student with a checked radio image and a grey background. Rows are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.Main.ImageLoader;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.FamilyListBean;
import com.belbevo.beanclasses.StudentInfoBean;

public class SwitchListAdapter extends BaseAdapter {
	Activity useactivity;
	LayoutInflater inlator;
	Bitmap bm;
	/**
	 * Row count and order come from this array; getItem returns null and getItemId returns 0, so
	 * callers must index familyListBeanArr by position themselves.
	 */
	FamilyListBean[] familyListBeanArr;
	StudentInfoBean studentInfoBean;
	
	/**
	 * -1 means no row is selected; setSelectedPos stores the new position and refreshes the list.
	 */
	private int selectedPos = -1;
	ImageView imageView1;

	Bitmap bm1;

	private int cnt = 0;
	Context c;
	private ImageLoader imgLoader = new ImageLoader(c);
	public static class ViewHolder{
		TextView textviewEmpName,textViewSub;
		ImageView imageView,markstatusimg;
		Layout layout;
	}
	
	public SwitchListAdapter(Activity activity, FamilyListBean[] familyListBeanArr2,StudentInfoBean studentInfoBean2) {
		this.useactivity=activity;
		this.familyListBeanArr = familyListBeanArr2;
		this.studentInfoBean = studentInfoBean2;
		inlator=(LayoutInflater) useactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return familyListBeanArr.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	public void setSelectedPos(int pos) {
		  selectedPos = pos;
		  // inform the view of this change
		  notifyDataSetChanged();
	  }
	public int getSelectedPos() {
		  return selectedPos;
	  }
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final ViewHolder viewholder;
		// A new row is inflated, and its views are looked up and given fonts only once; a recycled
		// row reuses the holder from its tag.
		if(convertView==null){
			viewholder=new ViewHolder();
			convertView = inlator.inflate(R.layout.custom_list_switch, null);
			viewholder.textviewEmpName=(TextView) convertView.findViewById(R.id.empName);
			UtilityMethods.textFonts(viewholder.textviewEmpName, useactivity);
			viewholder.textViewSub=(TextView)convertView.findViewById(R.id.sub);
			UtilityMethods.textFonts(viewholder.textViewSub, useactivity);
			viewholder.imageView=(ImageView)convertView.findViewById(R.id.img1);
			viewholder.markstatusimg=(ImageView) convertView.findViewById(R.id.markimg);
			convertView.setTag(viewholder);
		}
		else{
			viewholder=(ViewHolder) convertView.getTag();
		}
		viewholder.textviewEmpName.setText("Switch To : "+ familyListBeanArr[position].getName());
		// the currently active user is marked as checked
		if(studentInfoBean.getUserId().equals(familyListBeanArr[position].getUserid()))
		{
			viewholder.markstatusimg.setBackgroundResource(R.drawable.checked_radio);
			convertView.setBackgroundColor(Color.rgb(237, 236, 235));
		}
		else{
			viewholder.markstatusimg.setBackgroundResource(R.drawable.unchecked_radio);
			convertView.setBackgroundColor(Color.rgb(255, 255, 255));
		}
		
		return convertView;
	}
}
