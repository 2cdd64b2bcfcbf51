/*
 * Feeds an ExpandableListView from header strings and a map from each header to its detail lines.
 * The header text is both the map key and the source of what is shown: lookups use the full text,
 * while getGroupView cuts off everything up to the first "." and adds the "Inspection Date: "
 * prefix. Group order comes only from the header list, so the map's own ordering plays no part.
 */
package com.belbevo.adapterteacher;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

import java.util.List;
import java.util.Map;

/**
 * Expandable list of the teacher's inspections: groups are "index.date" headers and the children
 * (inspection type, inspected by) come from the map keyed by that same header text.
 */
public class ExpandableListAdapter_TeacherObservation extends BaseExpandableListAdapter {

	private Activity _context;
	private List<String> _listDataHeader;
	private Map<String, List<String>> _listDataChild;

	public ExpandableListAdapter_TeacherObservation(Activity context, List<String> listDataHeader,
			Map<String, List<String>> listChildData) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// The full, uncut header must be a key of the map; otherwise get returns null and the
		// chained get throws.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		final String childText = (String) getChild(groupPosition, childPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.tch_list_item_observation, null);
		}
		TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);
		// The font is applied on each bind, so recycled views get it too.
		UtilityMethods.textFonts(txtListChild, _context);
		txtListChild.setText(childText);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Uses the same full-header lookup as getChild.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// indexOf finds the first ".", so "3.x" shows as "x", and any later dots stay. A header
		// with no dot gives -1 + 1 = 0 and is shown whole.
		String headerTitle = (String) getGroup(groupPosition);
		// the header is "index.date"; the index only keeps the keys unique
		headerTitle = headerTitle.substring(headerTitle.indexOf(".") + 1, headerTitle.length());
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.tch_list_group_observation, null);
		}
		TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
		UtilityMethods.textFontsTitle(lblListHeader, _context);
		// Only the displayed text changes; getGroup still returns the full key.
		lblListHeader.setText("Inspection Date: " + headerTitle);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which shift when the header list changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
