/*
 * Lists the days of one month from the date array, marking days that have homework with a dot and
 * highlighting one selected row. For each position, the day string is joined with the adapter's
 * month and year into a dd-MM-yyyy key, which is looked up in homeworkdateList. The highlight
 * follows selectedItem, which setSelectedItem changes without calling notifyDataSetChanged, so the
 * caller has to refresh the list to see it.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CustomListAdapterNewHomeWork extends BaseAdapter {
	Context c;
	private int selectedPos = -1;
	Activity useactivity;
	String currentDate;
	String date[];
	/**
	 * month is zero-based, like Calendar.MONTH, which getView compares it against; one is added
	 * when the lookup key is built.
	 */
	int month, year, pos;
	List<String> homeworkdateList;
	/**
	 * Defaults to 0, so the first row is highlighted until setSelectedItem is called.
	 */
	private int selectedItem;
	LayoutInflater inlator;

	public CustomListAdapterNewHomeWork(Activity activity, String date[],
			int month, int year, List<String> homeworkdateList,int pos) {

		this.useactivity = activity;
		this.date = date;
		this.month = month;
		this.year = year;
		this.pos = pos;
		this.homeworkdateList = homeworkdateList;
		this.inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public static class ViewHolder {
		TextView homeworkDay, homeworkDate;
		ImageView homeworkdot;
		Layout layout;
		RelativeLayout mainlayout;
	}

	@Override
	public int getCount() {
		// The row count is the number of day strings passed in, whatever the month holds.
		return date.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * This only records the position and redraws; getView's highlight follows selectedItem
	 * instead.
	 */
	public void setSelectedPos(int pos) {
		this.selectedPos = pos;
		notifyDataSetChanged();
	}

	public int getSelectedPos() {
		return selectedPos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewholder = null;
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inlator.inflate(R.layout.homework_new_adapter, null);
			viewholder.mainlayout = (RelativeLayout) convertView
					.findViewById(R.id.mainlayout);
			viewholder.homeworkDate = (TextView) convertView
					.findViewById(R.id.homeworkdate);
			UtilityMethods.textFontsHeader(viewholder.homeworkDate, useactivity);
			viewholder.homeworkdot = (ImageView) convertView
					.findViewById(R.id.homeworkdot);
			
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		viewholder.homeworkDate.setText(date[position]);
		// Today's day and month are read again on every bind so they can be compared with this
		// row's day and the adapter's month.
		Calendar calendar = Calendar.getInstance();

		SimpleDateFormat sdf1 = new SimpleDateFormat("dd");
		String homeDate1 = sdf1.format(calendar.getTime());
		int monthhh = calendar.get(Calendar.MONTH);
		
		if (homeDate1.equalsIgnoreCase(date[position])
				&& monthhh == month) {
			viewholder.homeworkDate.setTextColor(Color.parseColor("#ffffff"));
		} else {
			viewholder.homeworkDate.setTextColor(Color.parseColor("#ffffff"));
		}

		// Builds a dd-MM-yyyy key to look up in the homework dates
		if (month >= 9) {

			// From month index 9 on, month + 1 already has two digits; for example, day "07" with
			// month 10 gives "07-11-" followed by the year. The day string is used as given, so it
			// must already be two digits to match a dd key.
			currentDate =date[position] + "-" + (month + 1) + "-" + year;

		} else {

			// Earlier months get a leading zero; for example, month 2 gives "-03-".
			currentDate =date[position]  + "-0" + (month + 1)+ "-" + year;

		}

		// When the list is null or empty the dot is left as it was, so a recycled row keeps
		// whatever dot it last had.
		if (homeworkdateList != null) {
			if (homeworkdateList.size() > 0) {

				if (homeworkdateList.contains(currentDate)) {
					
					viewholder.homeworkdot.setBackgroundResource(R.drawable.white_20);
				} else {
				
					viewholder.homeworkdot.setBackgroundResource(0);
				}
			}
		}
		// Both branches set the size and the background, so a recycled row always loses an old
		// highlight.
		if(position == selectedItem){
			// With no unit given, setTextSize uses scaled pixels, so 30 and 20 follow the user's
			// font scale.
			viewholder.homeworkDate.setTextSize(30);
			viewholder.mainlayout.setBackgroundColor(Color.parseColor("#f5706c"));
		}else{
			viewholder.homeworkDate.setTextSize(20);
			viewholder.mainlayout.setBackgroundColor(Color.parseColor("#26646f"));
		}
		return convertView;
	}
	
	/**
	 * Stores the highlighted position only; rows already on screen change only after the list
	 * redraws them.
	 */
	public void setSelectedItem(int position) {
		selectedItem = position;
		}
}
