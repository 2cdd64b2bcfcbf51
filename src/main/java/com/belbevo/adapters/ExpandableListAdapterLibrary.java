/*
 * Serves an ExpandableListView from a header list plus a map from header text to that header's
 * child lines, and through its subclass also backs the school news list. Each lookup goes from
 * group position to header string to map entry, so every header must be a key of the map, and
 * equal headers share one child list. The lists are kept as the references passed in, so changes
 * made to them by the caller show up once the list is redrawn.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

import java.util.HashMap;
import java.util.List;

/**
 * Expandable list of library books: one header per book, its detail lines (title, dates) as the
 * children.
 */
public class ExpandableListAdapterLibrary extends BaseExpandableListAdapter {

	private Activity _context;
	private List<String> _listDataHeader;
	private HashMap<String, List<String>> _listDataChild;

	public ExpandableListAdapterLibrary(Activity context, List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// The header must be a key of the map; otherwise get returns null and the chained get
		// throws.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A recycled view is reused as it is, and only its font and text are set again;
			// inflating with a null parent drops the root's layout parameters.
			convertView = infalInflater.inflate(R.layout.list_item_library, null);
		}
		TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);
		UtilityMethods.textFonts(txtListChild, _context);
		txtListChild.setText((String) getChild(groupPosition, childPosition));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Uses the same header-to-key lookup as getChild, so the same precondition holds.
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
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Headers get the title font, children the plain font.
			convertView = infalInflater.inflate(R.layout.list_group_library, null);
		}
		TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
		UtilityMethods.textFontsTitle(lblListHeader, _context);
		lblListHeader.setText((String) getGroup(groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// The ids are only positions, which move whenever the lists change, so they are not
		// reported as stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
