/*
 * Serves the downloads ExpandableListView from a header list and a map from header to child lines,
 * and decodes markers carried in that text. A header suffix becomes an icon, and two child values
 * become underlined link text. The exact strings " /attachment", "N" and "Click To View Link" are
 * the contract with whoever builds the lists, so both sides must match. An empty child still
 * counts in getChildrenCount but is hidden, so it takes no space in the list.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

import java.util.HashMap;
import java.util.List;

/**
 * Expandable list of the downloads (DownloadsActivity): one group per download, whose header ends
 * with " /attachment" when it has a file. Its children are the description, "Click To View Link"
 * when it has a web link, and "N" when it has a file ("" when not).
 */
public class ExpandableListAdapter_downloads extends BaseExpandableListAdapter {

	private Activity _context;
	private List<String> _listDataHeader;
	private HashMap<String, List<String>> _listDataChild;

	public ExpandableListAdapter_downloads(Activity context, List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// Read before the view is set up; the header's full text, suffix included, is the map key.
		final String childText = (String) getChild(groupPosition, childPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_item_downloads, null);
		}
		TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);
		UtilityMethods.textFontsTitle(txtListChild, _context);
		// Visibility is reset on every bind because a recycled view may have been hidden for an
		// empty child.
		txtListChild.setVisibility(View.VISIBLE);

		// "N" marks the file of the download, the link text its web link: both are shown as links.
		if (childText.equals("N") || childText.equals("Click To View Link")) {
			// "N" is replaced by fixed wording, while the link marker is shown as it stands.
			SpannableString spannableString = new SpannableString(
					childText.equals("N") ? "Click to download the attachment" : childText);
			// The underline spans the whole text, so the entire line reads as a link.
			spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
			txtListChild.setText(spannableString);
			txtListChild.setTextColor(Color.parseColor("#35b2c8"));
		} else if (UtilityMethods.isStringNullorEmpty(childText)) {
			txtListChild.setText("");
			txtListChild.setVisibility(View.GONE);
		} else {
			txtListChild.setText(childText);
			txtListChild.setTextColor(Color.parseColor("#545f66"));
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The header must be a key of the map, as in getChild.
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
		// Read before the suffix check, since only the displayed copy is trimmed.
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group_downloads, null);
		}
		TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
		UtilityMethods.textFontsTitle(lblListHeader, _context);
		ImageView attachementImageView = (ImageView) convertView.findViewById(R.id.attachementImageView);

		// A header ending with " /attachment" shows the attachment icon instead of that suffix.
		if (headerTitle.endsWith(" /attachment")) {
			// "Exam timetable /attachment" is shown as "Exam timetable"; the list entry keeps the
			// suffix, so getChild still finds its children.
			headerTitle = headerTitle.substring(0, headerTitle.length() - " /attachment".length());
			attachementImageView.setVisibility(View.VISIBLE);
		} else {
			// Hidden explicitly because a recycled header may have been showing the icon.
			attachementImageView.setVisibility(View.GONE);
		}
		lblListHeader.setText(headerTitle);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which shift when the lists change.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
