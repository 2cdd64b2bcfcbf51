/*
 * Shows one row per event, pairing an event name with a holiday message picked from the matching
 * status string. The caller's two lists are read in parallel by index, so eventStatus must be at
 * least as long as eventName, whose size alone sets the row count. Each row view is inflated once
 * and then reused through a ViewHolder kept in the view's tag.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

import java.util.List;

public class CustomEventListAdapter extends BaseAdapter {
	Bitmap bm1;
	ImageView imageView1;
	Bitmap bm;
	Context c;
	/**
	 * Starts at -1 and changes only through setSelectedPos.
	 */
	private int selectedPos = -1;
	private int cnt = 0;
	Activity useactivity;
	List<String> eventName, eventStatus;
	LayoutInflater inlator;

	public CustomEventListAdapter(Activity activity, List<String> eventName,
			List<String> eventStatus) {

		this.useactivity = activity;
		this.eventName = eventName;
		this.eventStatus = eventStatus;
		this.inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public static class ViewHolder {
		TextView textviewEventName, textviewStatus;
		ImageView imageView, imgright;
		Layout layout;
	}

	@Override
	public int getCount() {
		// The row count comes from eventName only, so a shorter eventStatus fails on the index
		// lookup in getView.
		return eventName.size();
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
	 * Stores the position and calls notifyDataSetChanged, so the list asks for its rows again
	 * right away.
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

		// A null convertView means there is no recycled row, so the layout is inflated and its
		// views are looked up and given fonts once; reused rows take them from the tag.
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inlator.inflate(R.layout.mycustom_list_eventcal, null);

			viewholder.textviewEventName = (TextView) convertView
					.findViewById(R.id.eventname);
			viewholder.textviewStatus = (TextView) convertView
					.findViewById(R.id.eventstatus);
			UtilityMethods.textFonts(viewholder.textviewEventName, useactivity);
			UtilityMethods.textFonts(viewholder.textviewStatus, useactivity);

			convertView.setTag(viewholder);
		} else {

			viewholder = (ViewHolder) convertView.getTag();

		}

		viewholder.textviewEventName.setText("Event Name:  "+eventName.get(position));
		// Only the exact, case-sensitive string "true" gives the holiday text, and any other value
		// such as "TRUE" gives the other message; a null entry throws here.
		if (eventStatus.get(position).equals("true")) {
			viewholder.textviewStatus.setText("It's a holiday");
		} else {
			viewholder.textviewStatus.setText("There's is no holiday");
		}

		return convertView;
	}
}
