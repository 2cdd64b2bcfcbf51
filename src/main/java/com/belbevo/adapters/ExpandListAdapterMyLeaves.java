/*
 * Backs an expandable list of leave entries: a list of ApplyGroupBean groups, each holding a list
 * of ApplyChildBean children. A group row shows the from and to dates and picks a status icon and
 * background colour from the status code. A child row shows reason, updated-by and remark, each
 * falling back to "N/A" when null or empty. Both kinds of row inflate a layout only when no
 * recycled view is passed in, and ids are simply the positions.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.ApplyChildBean;
import com.belbevo.beanclasses.ApplyGroupBean;
import com.belbevo.beanclasses.ColorBean;
import com.belbevo.database.CheckUserDBhandler;

import java.util.ArrayList;

public class ExpandListAdapterMyLeaves extends BaseExpandableListAdapter {

	/**
	 * The activity is used both for inflating layouts and for applying fonts through
	 * UtilityMethods.
	 */
	private Activity context;
	private ArrayList<ApplyGroupBean> groups;
	ColorBean bean;
	CheckUserDBhandler bhandler;

	public ExpandListAdapterMyLeaves(Activity context, ArrayList<ApplyGroupBean> groups) 
	{
		this.context = context;
		this.groups = groups;

	}

	/**
	 * The child is found by indexing the group's item list. Either position out of range throws
	 * IndexOutOfBoundsException from ArrayList.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		ArrayList<ApplyChildBean> chList = groups.get(groupPosition).getItems();
		return chList.get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) 
	{

		// The child is fetched before the view is ready, so a bad position fails before any
		// inflation.
		ApplyChildBean child = (ApplyChildBean) getChild(groupPosition, childPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.child_item, null);
		}

		TextView reason = (TextView) convertView.findViewById(R.id.reason);
		TextView updateby = (TextView) convertView.findViewById(R.id.updateby);
		TextView updateremark = (TextView) convertView.findViewById(R.id.updateremark);
		TextView reasonheader=(TextView)convertView.findViewById(R.id.reasonheader);
		// The headers are set on every bind, so recycled and fresh rows show the same labels.
		reasonheader.setText("Reason     : ");
		TextView updatebyheader=(TextView)convertView.findViewById(R.id.updatebyheader);
		updatebyheader.setText("Update by : ");
		TextView updateremarkhead=(TextView)convertView.findViewById(R.id.updateremarkheader);
		updateremarkhead.setText("Remark     : ");




		UtilityMethods.textFontsBold(reasonheader, context);
		UtilityMethods.textFontsBold(updatebyheader, context);
		UtilityMethods.textFontsBold(updateremarkhead, context);

		// Values use the regular font and headers the bold one.
		UtilityMethods.textFonts(reason, context);
		UtilityMethods.textFonts(updateby, context);
		UtilityMethods.textFonts(updateremark, context);

		// These lines print the raw child values to standard output on every bind.
		System.out.println("childgetReason=="+child.getReason());
		System.out.println("childgetUpdatedby=="+child.getUpdatedby());
		System.out.println("childgetUpdateremarks=="+child.getUpdateremarks());

		// A null or empty reason maps to "N/A".
		if(child.getReason() == null || child.getReason().equals(""))
		{
			reason.setText("N/A");
		}
		else
		{
			reason.setText(child.getReason().toString());
		}

		// Updated-by and remarks follow the same null-or-empty to "N/A" rule as the reason.
		if(child.getUpdatedby() == null || child.getUpdatedby().equals(""))
		{
			updateby.setText("N/A");
		}
		else
		{
			updateby.setText(child.getUpdatedby().toString());
		}

		if(child.getUpdateremarks() == null || child.getUpdateremarks().equals(""))
		{
			updateremark.setText("N/A");
		}
		else
		{
			updateremark.setText(child.getUpdateremarks().toString());
		}


		return convertView;
	}

	/**
	 * A group with an empty item list reports zero children, so it has nothing to expand.
	 */
	public int getChildrenCount(int groupPosition) {
		ArrayList<ApplyChildBean> chList = groups.get(groupPosition).getItems();
		return chList.size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) 
	{
		ApplyGroupBean group = (ApplyGroupBean) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater inf = (LayoutInflater) context
					.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			convertView = inf.inflate(R.layout.group_item, null);
		}

		// A new database handler is built and queried on every group bind.
		bhandler=new CheckUserDBhandler(context);		
		bean=new ColorBean();
		bean=bhandler.fetchColorValue();


		LinearLayout mainly=(LinearLayout)convertView.findViewById(R.id.mainly);

		TextView fromdate = (TextView) convertView.findViewById(R.id.fromdate1);
		TextView todate = (TextView) convertView.findViewById(R.id.todate1);
		TextView fromdateheader = (TextView) convertView.findViewById(R.id.fromdateheader);
		TextView todateheader = (TextView) convertView.findViewById(R.id.todateheader);


		UtilityMethods.textFonts(fromdate, context);
		UtilityMethods.textFonts(todate, context);
		UtilityMethods.textFonts(fromdateheader, context);
		UtilityMethods.textFonts(todateheader, context);


		ImageView imageView = (ImageView) convertView.findViewById(R.id.statusicon);
		// Dates are shown as the bean returns them, with no formatting.
		fromdate.setText(group.getFromDate());
		todate.setText(group.getToDate());

		// getStatus must be non-null. "1" shows the new-request icon on #6dd4cb, "2" the approved
		// icon on #4bc1d2, and "3" the rejected icon on #ef4a4a. Any other code leaves the icon
		// and colour as the layout or a previous bind of that view set them.
		if(group.getStatus().equals("1"))
		{
			imageView.setBackgroundResource(R.drawable.lnew_request);
			mainly.setBackgroundColor(Color.parseColor("#6dd4cb"));

		}

		if(group.getStatus().equals("2"))
		{
			imageView.setBackgroundResource(R.drawable.lapproved);
			mainly.setBackgroundColor(Color.parseColor("#4bc1d2"));

		}

		if(group.getStatus().equals("3"))
		{
			imageView.setBackgroundResource(R.drawable.lrejected);
			mainly.setBackgroundColor(Color.parseColor("#ef4a4a"));

		}

		return convertView;
	}

	/**
	 * Ids are positions, so an id stays stable only while the group and child order does not
	 * change.
	 */
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Children report as selectable, so the list delivers child clicks.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}



}
