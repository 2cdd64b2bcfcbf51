/*
 * Backs an expandable list. The group rows come from a list of header strings, and each group's
 * children come from a map keyed by those same strings. A group row shows the header text after
 * its first dot, cut at the first "/", and shows an attachment icon when the helper's segment
 * equals "attachment". A child row shows its string, or an underlined download prompt for the
 * marker "N", and two image views are loaded from the server URL plus a segment taken from the
 * group header. Clicking one image view hides it and shows the other. Both view methods overwrite
 * the shared tempHeader field, so getChildView recomputes it from its own group instead of relying
 * on the order of calls.
 */
package com.belbevo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.Main.ImageLoader1;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter_Achievement extends BaseExpandableListAdapter {

	private Context _context;
	private List<String> _listDataHeader; // header titles
	// child data in format of header title, child title
	private HashMap<String, List<String>> _listDataChild;
	Context c;
	View v;

	private boolean zoomOut = false;
	ImageView achivimg, achivsmall;
	String tempHeader;
	private com.belbevo.Main.ImageLoader1 imgLoader = new ImageLoader1(c);

	public ExpandableListAdapter_Achievement(Context context,
			List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Resolves the header string at groupPosition, uses it as the map key, then indexes into
		// that group's child list.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final String childText = (String) getChild(groupPosition, childPosition);

		// A recycled row is reused as-is, so every view state set below must be written again on
		// each call.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = infalInflater.inflate(
					R.layout.list_item_achievement, null);

		}

		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.lblListItem);
		achivimg = (ImageView) convertView.findViewById(R.id.img1);
		achivsmall = (ImageView) convertView.findViewById(R.id.imgsmall);

		// Resets visibility because a recycled row may have been hidden for an empty child.
		txtListChild.setVisibility(View.VISIBLE);
		

		String groupHeader = (String) getGroup(groupPosition);
		// Drops everything up to and including the first dot, for example "3.Title/x" becomes
		// "Title/x"; with no dot, indexOf gives -1, so the whole header is kept.
		tempHeader = UtilityMethods.splitStringFromBackSlash(
				groupHeader.substring(groupHeader.indexOf(".") + 1,
						groupHeader.length()), 1, true);

		System.out.println(tempHeader);
		if (tempHeader == "") {
			achivsmall.setVisibility(View.GONE);
		} else {
			// tempHeader is recomputed above from this child's own group header.
			imgLoader.DisplayImage(ServerData.serverUrl + "/" + tempHeader,
					achivimg);
			// Both views get the same URL, so clicking swaps between two views of the same
			// picture.
			imgLoader.DisplayImage(ServerData.serverUrl + "/" + tempHeader,
					achivsmall);
		}

		// Clicking the small view shows the large one and hides itself; the listener on achivimg
		// below does the reverse.
		achivsmall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				achivimg.setVisibility(View.VISIBLE);
				achivsmall.setVisibility(View.GONE);

				final RotateAnimation anim = new RotateAnimation(0.0f, 350.0f,
						15f, 15f);
				anim.setInterpolator(new LinearInterpolator());
				anim.setRepeatCount(0);
				anim.setDuration(700);

			}
		});
		achivimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				achivsmall.setVisibility(View.VISIBLE);
				achivimg.setVisibility(View.GONE);

				final RotateAnimation anim = new RotateAnimation(0.0f, 350.0f,
						15f, 15f);
				anim.setInterpolator(new LinearInterpolator());
				anim.setRepeatCount(0);
				anim.setDuration(700);

			}
		});

		// The child value "N" marks an attachment; the whole prompt is underlined and drawn in
		// blue.
		if (childText.equals("N")) {

			
			String string = "Click to download the attachment";
			SpannableString spannableString = new SpannableString(string);
			spannableString.setSpan(new UnderlineSpan(), 0,
					spannableString.length(), 0);
			txtListChild.setText(spannableString);
			txtListChild.setTextColor(Color.rgb(31, 43, 209));

		} else {

			
			// Other children use black text; a null or empty value gets the placeholder, and the
			// label is then hidden.
			txtListChild.setTextColor(Color.rgb(0, 0, 0));
			if (UtilityMethods.isStringNullorEmpty(childText)) {
				txtListChild.setText("No data");
			} else
				txtListChild.setText(childText);
			if (UtilityMethods.isStringNullorEmpty(childText)) {
				txtListChild.setVisibility(View.GONE);
			}
			// Non-attachment rows start with the large image hidden; the small one is shown only
			// when the header yielded a segment.
			achivimg.setVisibility(View.GONE);
			if (tempHeader != "") {
				achivsmall.setVisibility(View.VISIBLE);
			}

		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.size();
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
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		String headerTitle = (String) getGroup(groupPosition);
		
		// Same first-dot stripping as in getChildView.
		headerTitle = headerTitle.substring(headerTitle.indexOf(".") + 1,
				headerTitle.length());

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group_achiv, null);
		}

		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeader);

		ImageView attachementImageView = (ImageView) convertView
				.findViewById(R.id.attachementImageView);
		// The icon is hidden first so that a recycled row never keeps the icon of a previous
		// attachment group.
		attachementImageView.setVisibility(View.GONE);

		// Stored in the field; getChildView recomputes it from its own group's header.
		tempHeader = UtilityMethods.splitStringFromBackSlash(headerTitle, 1,
				true);

		// For attachment headers the displayed title is replaced by the helper's first segment.
		if (tempHeader.equals("attachment")) {
			headerTitle = UtilityMethods.splitStringFromBackSlash(headerTitle, 0,
					false);
			attachementImageView.setVisibility(View.VISIBLE);
		}

		lblListHeader.setTypeface(null, Typeface.BOLD);
		// Only the text before the first "/" is shown, for example "Title/abc" becomes "Title";
		// without a "/", split returns the whole string.
		lblListHeader.setText(headerTitle.split("/")[0]);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	
}
