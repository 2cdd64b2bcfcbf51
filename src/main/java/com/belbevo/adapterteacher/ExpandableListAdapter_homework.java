/*
 * Feeds an expandable homework list in which each header string in a list keys a list of child
 * strings in a map. Child rows render their string as HTML in a WebView, wrapped in the two
 * HtmlJustifiedText parts and sized by the Android release; a child equal to "N" instead shows an
 * underlined download prompt in the text view. Group rows strip the header up to its first dot
 * and, when the helper's part 1 is "attachment", keep only part 0 and show an attachment icon.
 * Every header must be a key in the map, because getChild and getChildrenCount use the lookup
 * result directly.
 */
package com.belbevo.adapterteacher;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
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

public class ExpandableListAdapter_homework extends
		BaseExpandableListAdapter {

	private SpannableString spannableString;
	private Activity _context;
	private List<String> _listDataHeader; // header titles
	// child data in format of header title, child title
	private HashMap<String, List<String>> _listDataChild;

	public ExpandableListAdapter_homework(Activity context,
			List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Looks up the header at the group position, then the child list under that header; a
		// header missing from the map yields null here and a NullPointerException.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are simply positions, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final String childText = (String) getChild(groupPosition, childPosition);

		// Only inflation is skipped for a recycled view; the lookups and all bindings below run on
		// every call.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_item_homework,
					null);
		}
		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.lblListItem);
		UtilityMethods.textFontsTitle(txtListChild, _context);
		TextView line = (TextView) convertView.findViewById(R.id.line);
		// Only the last child hides its separator; nothing in this method makes the line visible
		// again afterwards.
		if (isLastChild) {
			line.setVisibility(View.GONE);
		}

		WebView webView = (WebView) convertView.findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		Resources res = _context.getResources();
		float fontSize;
		// Picks a size by the release string prefix: "6." and any unmatched release such as "7.0"
		// or "10" use txtSizeMarshMallow, "5." uses txtSize and "4." uses txtSizeKitKat.
		if (android.os.Build.VERSION.RELEASE.startsWith("6.")) {
			fontSize = res.getDimension(R.dimen.txtSizeMarshMallow);
		} else if (android.os.Build.VERSION.RELEASE.startsWith("5.")) {
			fontSize = res.getDimension(R.dimen.txtSize);
		} else if (android.os.Build.VERSION.RELEASE.startsWith("4.")) {
			fontSize = res.getDimension(R.dimen.txtSizeKitKat);
		} else {
			fontSize = res.getDimension(R.dimen.txtSizeMarshMallow);
		}
		// getDimension returns pixels as a float and the cast truncates, e.g. 15.75 becomes 15.
		webSettings.setDefaultFontSize((int) fontSize);

		String mainWeb = HtmlJustifiedText.main1 + childText
				+ HtmlJustifiedText.main2;
		// The empty base URL and UTF-8 encoding are passed with the wrapped HTML, so the child
		// text is rendered as markup.
		webView.loadDataWithBaseURL("", mainWeb, "text/html", "utf-8", "");

		// The exact string "N" marks an attachment row: the WebView and separator are hidden and
		// the text view shows the prompt, underlined across its whole length and coloured blue.
		if (childText.equals("N")) {
			spannableString = new SpannableString(
					"Click to download the attachment");
			spannableString.setSpan(new UnderlineSpan(), 0,
					spannableString.length(), 0);
			txtListChild.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			txtListChild.setText(spannableString);
			txtListChild.setTextColor(Color.rgb(31, 43, 209));
		} else {
			// Here the WebView carries the content; the text view is still reset to black and
			// given "No data" or the parsed HTML, so a view recycled from an "N" row loses the
			// prompt.
			txtListChild.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			if (UtilityMethods.isStringNullorEmpty(childText)) {
				txtListChild.setVisibility(View.GONE);
			}
			txtListChild.setTextColor(Color.rgb(0, 0, 0));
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
		// Relies on the same header-to-list mapping as getChild.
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
		System.out.println("headerTitle====" + headerTitle);

		// Keeps the text after the first dot, e.g. "3.Maths" becomes "Maths"; with no dot indexOf
		// gives -1, so the start is 0 and the whole title stays.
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
		// The icon is hidden on every call before the check, so a recycled header does not keep it
		// from an earlier attachment group.
		attachementImageView.setVisibility(View.GONE);
		// When the helper's part 1 equals "attachment", the title is replaced by part 0 and the
		// icon is shown.
		if (UtilityMethods.splitStringFromBackSlash(headerTitle, 1, true)
				.equals("attachment")) {
			headerTitle = UtilityMethods.splitStringFromBackSlash(headerTitle,
					0, false);
			attachementImageView.setVisibility(View.VISIBLE);
		}
		System.out.println("date============" + headerTitle);
		// The title is parsed as HTML, so any markup in it is rendered rather than shown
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
		// Returning true lets child rows, including the download prompt, receive clicks.
		return true;
	}

}
