/*
 * Shows search results from three parallel arrays: accession numbers, book titles and issue types.
 * The row count comes from the accession number array. Each row shows the labelled accession
 * number and title, plus an availability line with a green or red background. The availability is
 * derived only from whether the row's issue type is empty.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

public class MyCustomListAdapterSearchedData extends BaseAdapter {

	Activity activity;
	LayoutInflater inflater;

	public static class ViewHolder {
		TextView textViewAccessionNo;
		TextView textViewBookTitle;
		TextView textViewIssueType;
		Layout layout;

	}

	private int selectedPos = -1;
	private int cnt = 0;
	/**
	 * The three arrays are indexed by the same position and must each be at least as long as
	 * accessionNo.
	 */
	String accessionNo[], bookTitle[], issueType[];

	public MyCustomListAdapterSearchedData(Activity activity,
			String[] accessionNoArray, String[] bookTitleArray,
			String[] issueTypeArray) {
		super();

		this.activity = activity;
		this.accessionNo = accessionNoArray;
		this.bookTitle = bookTitleArray;
		this.issueType = issueTypeArray;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {

		return accessionNo.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	public void setSelectedPos(int pos) {
		selectedPos = pos;
		// The stored selection is not read in getView; setting it only triggers a rebind.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = inflater.inflate(R.layout.mycustomlistsearchedata,
					null);

			viewHolder.textViewAccessionNo = (TextView) convertView
					.findViewById(R.id.accessionNoTextView);
			// Fonts are applied once, at inflation, and the view holder reuses the styled views
			// afterwards.
			UtilityMethods
					.textFonts(viewHolder.textViewAccessionNo, activity);

			viewHolder.textViewBookTitle = (TextView) convertView
					.findViewById(R.id.bookTitleTextView);
			UtilityMethods.textFonts(viewHolder.textViewBookTitle, activity);

			viewHolder.textViewIssueType = (TextView) convertView
					.findViewById(R.id.issueTypeTextView);
			UtilityMethods.textFonts(viewHolder.textViewIssueType, activity);

			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.textViewAccessionNo.setText("ACCESSION NO: "
				+ accessionNo[position]);

		// Concatenating the parsed HTML into a String drops its formatting, so "<b>Java</b>" shows
		// as "BOOK TITLE: Java".
		viewHolder.textViewBookTitle.setText("BOOK TITLE: "
				+ Html.fromHtml(bookTitle[position]));

		// An empty issue type means the book is available (green); any other text means it is not
		// (red).
		if (issueType[position].length() == 0) {
			viewHolder.textViewIssueType.setText("BOOK AVAILABILITY: "
					+ "Available");
			// Both branches set the background, so a recycled row never keeps the colour of its
			// previous book.
			convertView.setBackgroundColor(Color.parseColor("#39ac6b"));

		} else {
			viewHolder.textViewIssueType.setText("BOOK AVAILABILITY: "
					+ "Not Available");
			convertView.setBackgroundColor(Color.parseColor("#ff3333"));
		}

		return convertView;
	}

}
