/*
 * Backs an expandable list whose children are HTML fragments rendered in a WebView between two
 * fixed wrapper strings. The groups are header strings after their first dot, rendered as HTML,
 * with an attachment icon when the helper's segment equals "attachment". A child equal to "N"
 * replaces the WebView with an underlined download prompt. The WebView's default font size is
 * picked from a dimension chosen by the Android release string, and the separator line is hidden
 * under a group's last child.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.HtmlJustifiedText;
import com.belbevo.appglobaldata.UtilityMethods;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter_homework extends BaseExpandableListAdapter {

	/**
	 * An Activity is kept because it supplies the inflater, the resources for font sizes, and the
	 * context for the font helper.
	 */
	private Activity _context;
	private List<String> _listDataHeader;

	private HashMap<String, List<String>> _listDataChild;
	/**
	 * The field holds the most recent download prompt built by getChildView.
	 */
	private SpannableString spannableString;

	public ExpandableListAdapter_homework(Activity context,
			List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final String childText = (String) getChild(groupPosition, childPosition);

		System.out.println("isLastChild= " + isLastChild);

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_item_homework,
					null);

		}

		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.lblListItem);
		
		TextView line = (TextView) convertView
				.findViewById(R.id.line);

		WebView webView = (WebView) convertView.findViewById(R.id.webview);

		// Release "6.x" uses txtSizeMarshMallow, "5.x" uses txtSize, and "4.x" uses txtSizeKitKat;
		// anything else, for example "7.0" or "10", falls back to txtSizeMarshMallow.
		try {
			WebSettings webSettings = webView.getSettings();

			final Resources res = _context.getResources();
			float size = 0;
			if (android.os.Build.VERSION.RELEASE.startsWith("6.")) {
				size = res.getDimension(R.dimen.txtSizeMarshMallow);
			} 
			else if (android.os.Build.VERSION.RELEASE.startsWith("5.")) {
				size = res.getDimension(R.dimen.txtSize);
			} else if (android.os.Build.VERSION.RELEASE.startsWith("4.")) {
				size = res.getDimension(R.dimen.txtSizeKitKat);
			}
			else{
				size = res.getDimension(R.dimen.txtSizeMarshMallow);
			
			}

			// getDimension returns pixels as a float, and the cast truncates it, so 15.75 becomes
			// 15.
			webSettings.setDefaultFontSize((int) size);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		// The child text is inserted as-is between the two HTML wrapper parts.
		String mainWeb = HtmlJustifiedText.main1 + childText
				+ HtmlJustifiedText.main2;
		// Loads the wrapped HTML with an empty base URL, so the content is interpreted as UTF-8
		// text/html.
		webView.loadDataWithBaseURL("", mainWeb, "text/html", "utf-8", "");

		UtilityMethods.textFontsTitle(txtListChild, _context);
		// The label starts hidden in the title font and grey, and only the "N" branch shows it.
		txtListChild.setVisibility(View.GONE);

		txtListChild.setTextColor(Color.parseColor("#545f66"));

		// The last child of a group gets no separator line under it.
		if (isLastChild) {
			line.setVisibility(View.GONE);
		}

		// An attachment marker shows the blue underlined prompt in place of the WebView and its
		// separator.
		if (childText.equals("N")) {
			txtListChild.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			String string = "Click to download the attachment";
			spannableString = new SpannableString(string);

			spannableString.setSpan(new UnderlineSpan(), 0,
					spannableString.length(), 0);
			txtListChild.setText(spannableString);

			txtListChild.setTextColor(Color.parseColor("#35b2c8"));

		} else {
			// For normal children the WebView carries the content; the label still receives the
			// text or "No data" but stays hidden.
			txtListChild.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);

			if (UtilityMethods.isStringNullorEmpty(childText)) {
				txtListChild.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
				txtListChild.setTextColor(Color.rgb(0, 0, 0));
			}

			if (UtilityMethods.isStringNullorEmpty(childText)) {
				txtListChild.setText("No data");
			} else {
				
				txtListChild.setText(Html.fromHtml(childText));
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
		// header title
		String headerTitle = (String) getGroup(groupPosition);
		System.out.println("headerTitle====" + headerTitle);
		
		// Keeps the header after its first dot; a header without a dot is kept whole.
		headerTitle = headerTitle.substring(headerTitle.indexOf(".") + 1,
				headerTitle.length());

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group_homework,
					null);
		}

		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeader);

		UtilityMethods.textFontsTitle(lblListHeader, _context);

		ImageView attachementImageView = (ImageView) convertView
				.findViewById(R.id.attachementImageView);
		// The icon is hidden first so that a recycled group row does not keep it.
		attachementImageView.setVisibility(View.GONE);

		if (UtilityMethods.splitStringFromBackSlash(headerTitle, 1, true)
				.equals("attachment")) {
			headerTitle = UtilityMethods.splitStringFromBackSlash(headerTitle, 0,
					false);
			attachementImageView.setVisibility(View.VISIBLE);
		}

		

		
		System.out.println("date============"+headerTitle);

		// The header is parsed as HTML, so markup in the title is rendered rather than shown
		// literally.
		lblListHeader.setText(Html.fromHtml(headerTitle));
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
