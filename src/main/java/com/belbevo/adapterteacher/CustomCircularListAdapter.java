/*
 * Feeds a ListView with circular rows built from CircularBean records, using two lists:
 * circularSearches, the caller's own list that rows are drawn from, and arraylist, a copy taken at
 * construction that filter() searches. getView binds one row per call and reuses a ViewHolder kept
 * in the row's tag. It picks red or yellow styling by whether a file path exists, splits the
 * dd-MM-yyyy date into day, month and year labels, and sends attachment and read-more taps to the
 * DialogCreatorInterface with the list and the row position. filter() rewrites circularSearches in
 * place, then notifies the ListView so getCount and getView see the new contents.
 */
package com.belbevo.adapterteacher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.Main.ImageLoader;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesteacher.CircularBean;
import com.belbevo.tsmteacher.CircularMain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

// Custom Adapter for the circular list where this adapter override getview and instantiate
// the object by the LayoutInflater class
// call the Dialog method when user click the attachment or read more
public class CustomCircularListAdapter extends BaseAdapter {
	LayoutInflater inlator;
	ImageView imageView1;
	Bitmap bm1, bm;
	String disc, filedownload, showdate, title;
	Activity useactivity;
	/**
	 * Starts at -1, meaning no row is selected; getView does not read it.
	 */
	private int selectedPos = -1;
	private int cnt = 0;
	/**
	 * Snapshot of every bean present at construction. filter() always rebuilds from this list, so
	 * clearing circularSearches never loses rows.
	 */
	private ArrayList<CircularBean> arraylist;
	/**
	 * This is the same list object the caller passed in, not a copy, so filter() clearing and
	 * refilling it also changes the caller's list.
	 */
	private ArrayList<CircularBean> circularSearches = null;

	Context c;
	private ImageLoader imgLoader = new ImageLoader(c);
	CircularMain.DialogCreatorInterface dialogCreatorInterface;

	// The Constructor refer the instance value to the class variable
	public CustomCircularListAdapter(Activity activity,
			ArrayList<CircularBean> results,
			CircularMain.DialogCreatorInterface dialogCreatorInterface) {
		useactivity = activity;

		this.circularSearches = results;

		arraylist = new ArrayList<CircularBean>();
		// addAll copies the element references into a new list, so arraylist keeps the full set
		// after circularSearches is cleared.
		arraylist.addAll(circularSearches);
		this.dialogCreatorInterface = dialogCreatorInterface;

		inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	// Get the count of total number of rows of the listview
	public int getCount() {
		// The count follows the filtered list, so after filter() the ListView shows only the
		// matches.
		return circularSearches.size();
	}

	// Get the single item by its position
	public CircularBean getItem(int position) {
		return circularSearches.get(position);
	}

	// Row ids are not used, always 0
	public long getItemId(int position) {
		return 0;
	}

	public void setSelectedPos(int pos) {
		selectedPos = pos;
		// Triggers a redraw so the list reflects the new selection.
		notifyDataSetChanged();
	}

	public int getSelectedPos() {
		return selectedPos;
	}

	/**
	 * Caches the row's view lookups so findViewById runs only when a row is first inflated.
	 */
	public static class ViewHolder {
		TextView dayName, monthName, yearName, circularSub, circularDesc,
				readMore;
		LinearLayout attachImage;
		ImageView ovalImage;
	}

	// Override the list view function getview and customize the List Item row
	public View getView(final int position, View convertView, ViewGroup parent) {
		String showday = "", showmonth = "", showyear = "";
		ViewHolder view;

		// A null convertView means a brand-new row: inflate it, look up its views and apply fonts
		// once. Recycled rows reuse the holder from the tag and only rebind data below.
		if (convertView == null) {
			view = new ViewHolder();
			convertView = inlator.inflate(R.layout.list_group_circular, null);

			view.dayName = (TextView) convertView.findViewById(R.id.dayName);
			view.monthName = (TextView) convertView
					.findViewById(R.id.monthName);
			view.yearName = (TextView) convertView.findViewById(R.id.yearName);

			view.circularSub = (TextView) convertView
					.findViewById(R.id.circularSub);
			view.circularDesc = (TextView) convertView
					.findViewById(R.id.circularDesc);
			view.readMore = (TextView) convertView.findViewById(R.id.readMore);

			view.attachImage = (LinearLayout) convertView
					.findViewById(R.id.attachImage);
			view.ovalImage = (ImageView) convertView
					.findViewById(R.id.ovalImage);

			UtilityMethods.textFontsHeader(view.dayName, useactivity);
			UtilityMethods.textFontsTitle(view.monthName, useactivity);
			UtilityMethods.textFontsTitle(view.yearName, useactivity);

			UtilityMethods.textFontsTitle(view.readMore, useactivity);

			UtilityMethods.textFontsHeader(view.circularSub, useactivity);
			UtilityMethods.textFontsTitle(view.circularDesc, useactivity);

			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}

		// These are instance fields overwritten on every bind, so they hold meaningful values only
		// during the current getView call.
		filedownload = "";
		title = "";
		disc = "";
		showdate = "";

		filedownload = circularSearches.get(position).getPath();
		title = circularSearches.get(position).getName();
		disc = circularSearches.get(position).getDesc();
		showdate = circularSearches.get(position).getDate();

		// If file available download to text is visible else not
		if (filedownload == null || filedownload.equals("")) {
			// A null or empty path hides the attachment area and uses the yellow oval with orange
			// read-more text; any other path shows the attachment area with red styling.
			view.attachImage.setVisibility(View.GONE);
			view.ovalImage.setImageResource(R.drawable.yellow_oval);

			view.readMore.setTextColor(Color.parseColor("#ffbb50"));

		} else {
			view.attachImage.setVisibility(View.VISIBLE);
			view.ovalImage.setImageResource(R.drawable.red_oval);
			view.readMore.setTextColor(Color.parseColor("#ff2800"));

		}

		// Set Title to the Textview, N/A when the title is empty
		if (title != null && !title.equalsIgnoreCase(""))
			view.circularSub.setText(android.text.Html.fromHtml("" + title));
		else
			view.circularSub.setText("N/A");

		// Set Full Description to the Textview, N/A when the description is empty
		if (disc != null && !disc.equalsIgnoreCase("")){
			view.circularDesc.setText(android.text.Html.fromHtml("" + disc));
			view.readMore.setVisibility(View.VISIBLE);
		}
		else {
			view.circularDesc.setText(" N/A ");
			view.readMore.setVisibility(View.GONE);
		}

		// This length check runs after the empty check and overrides its read-more visibility. A
		// 50-character description hides read more and an 81-character one shows it, so read more
		// appears only for descriptions longer than 80 characters.
		if (disc == null || disc.length() <= 80) {
			view.readMore.setVisibility(View.GONE);
		} else {
			view.readMore.setVisibility(View.VISIBLE);
		}

		// Set OnClick event on the attachment and read more
		view.attachImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is re-created on every bind, so a recycled row's tap uses the
				// position it is currently showing. The whole filtered list is passed along with
				// the index.
				dialogCreatorInterface.showDialog(circularSearches, position);
			}
		});
		
		view.readMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogCreatorInterface.showDetail(circularSearches, position);
			}
		});

		// Each of the three blocks parses showdate as dd-MM-yyyy, then reformats it with a
		// single-field pattern. MMM yields the month abbreviation in the default locale. On
		// ParseException the label keeps its initial empty string.
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		try {
			Date date = df.parse(showdate);
			df.applyPattern("MMM");
			showmonth = "";
			showmonth = df.format(date);

			System.out.println("Month Name=======" + showmonth);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy");
		try {
			Date date = df1.parse(showdate);
			df1.applyPattern("yyyy");
			showyear = "";
			showyear = df1.format(date);
			System.out.println("Year Name=======" + showyear);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
		try {
			Date date = df2.parse(showdate);
			df2.applyPattern("dd");
			showday = "";
			showday = df2.format(date);
			System.out.println("Day Name=======" + showday);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The labels are set even when parsing failed, so a recycled row never shows the previous
		// row's date.
		view.dayName.setText(showday);
		view.monthName.setText(showmonth);
		view.yearName.setText(showyear);

		return convertView;
	}

	// Filter the list by name or description
	public void filter(String charText) {
		// The query is lower-cased with the same default locale used on names and descriptions, so
		// matching ignores case.
		charText = charText.toLowerCase(Locale.getDefault());
		circularSearches.clear();
		if (charText.length() == 0) {
			// An empty query restores every bean from the snapshot.
			circularSearches.addAll(arraylist);
		} else {
			for (CircularBean wp : arraylist) {
				// A bean matches when its name or its description contains the query, skipping
				// null fields. The short-circuit OR adds a bean at most once even when both fields
				// match.
				if ((wp.getName() != null && wp.getName().toLowerCase(Locale.getDefault())
						.contains(charText))
						|| (wp.getDesc() != null && wp.getDesc().toLowerCase(Locale.getDefault())
								.contains(charText))) {
					circularSearches.add(wp);
				}
			}
		}
		// Without this call the ListView would keep drawing the old rows and count.
		notifyDataSetChanged();
	}

}
