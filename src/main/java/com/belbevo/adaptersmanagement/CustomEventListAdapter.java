/*
 * Binds two parallel lists, event names and holiday flags kept as strings, to the rows of an event
 * list, reusing inflated rows through a ViewHolder stored as the view tag. The status text and the
 * colour of both lines depend on whether the flag equals "true".
 */
package com.belbevo.adaptersmanagement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.Main.R;

import java.util.List;

public class CustomEventListAdapter extends BaseAdapter {

	Activity useactivity;
	LayoutInflater inlator;
	List<String> eventName;
	List<String> eventStatus;
	
	
	Context c;

	Bitmap bm;
	Bitmap bm1;
	ImageView imageView1;

	/**
	 * -1 means nothing selected; the value is only stored and returned, getView does not use it.
	 */
	private int selectedPos = -1;
	private int cnt = 0;


	public CustomEventListAdapter(Activity activity,
			List<String> eventName, List<String> eventStatus) {
		useactivity = activity;
		this.eventName = eventName;
		this.eventStatus = eventStatus;
		inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The size comes from eventName alone, so eventStatus needs at least as many entries.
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

	public void setSelectedPos(int pos) {
		selectedPos = pos;
		notifyDataSetChanged();
	}

	public int getSelectedPos() {
		return selectedPos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final View rowView;
		ViewHolder viewholder;
		// Only a new row needs its views looked up; a reused row brings its holder back through
		// getTag.
		if (convertView == null) {
			viewholder = new ViewHolder();

			rowView = inlator
					.inflate(
							R.layout.admin_mycustom_list_eventcal,
							null);
			viewholder.textviewEventName = (TextView) rowView
					.findViewById(R.id.eventname);
			viewholder.textviewStatus = (TextView) rowView.findViewById(R.id.eventstatus);
			
			rowView.setTag(viewholder);

			
		} else {
			rowView = convertView;
			viewholder = (ViewHolder) rowView.getTag();

		}

		viewholder.textviewEventName.setText("Event Name:  "+eventName.get(position));
		// holidays are shown in red, other events in blue
		if (eventStatus.get(position).equals("true")) {
			viewholder.textviewEventName.setTextColor(Color.parseColor("#ef4a4a"));
			viewholder.textviewStatus.setTextColor(Color.parseColor("#ef4a4a"));
			viewholder.textviewStatus.setText("Is Holiday:  "+"Yes");
		} else {
			viewholder.textviewEventName.setTextColor(Color.parseColor("#4bc1d2"));
			viewholder.textviewStatus.setTextColor(Color.parseColor("#4bc1d2"));
			viewholder.textviewStatus.setText("Is Holiday:  "+"No");
		}

		return rowView;
	}

	public static class ViewHolder {
		TextView textviewEventName;
		TextView textviewStatus;
		Layout layout;
		ImageView imageView;
		ImageView imgright;
	}

}
