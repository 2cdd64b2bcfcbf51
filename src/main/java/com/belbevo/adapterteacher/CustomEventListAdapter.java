package com.belbevo.adapterteacher;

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

// This is Custom Adapter Event where this adapter override getview and instantiate
// the object by the LayoutInflater class
// shows each event name and whether it is a holiday

public class CustomEventListAdapter extends BaseAdapter {
	LayoutInflater inlator;

	ImageView imageView1;
	Bitmap bm1, bm;

	Activity useactivity;
	private int selectedPos = -1;
	private int cnt = 0;

	Context c;
	/**
	 * Both lists are read by the same position, so eventStatus must be at least as long as
	 * eventName.
	 */
	List<String> eventName;
	List<String> eventStatus;

	// contains constructor
	public CustomEventListAdapter(Activity activity, List<String> eventName, List<String> eventStatus) {
		useactivity = activity;

		this.eventName  = eventName;
		this.eventStatus  = eventStatus;

		inlator = (LayoutInflater) useactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	// method to get total event name count
	public int getCount() {
		return eventName.size();
	}

	// items are not exposed, always null
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	// method to set selected event position
	public void setSelectedPos(int pos) {
		selectedPos = pos;
		notifyDataSetChanged();
	}

	// method to get selected event position
	public int getSelectedPos() {
		return selectedPos;
	}

	// Categorize the listview's item
	public static class ViewHolder {
		TextView textviewEventName, textviewStatus;
		ImageView imageView, imgright;
		Layout layout;
	}

	// Override the list view function getview and customize the List Item row
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder view;

		if (convertView == null) {
			view = new ViewHolder();
			// Fonts are applied only on inflation, because a recycled row keeps them.
			convertView = inlator.inflate(R.layout.tch_mycustom_list_eventcal, null);

			view.textviewEventName = (TextView) convertView.findViewById(R.id.eventname);
			// apply the app's text font
			UtilityMethods.textFonts(view.textviewEventName, useactivity);

			view.textviewStatus = (TextView) convertView.findViewById(R.id.eventstatus);
			UtilityMethods.textFonts(view.textviewStatus, useactivity);

			convertView.setTag(view);

		} else {
			view = (ViewHolder) convertView.getTag();
		}

		view.textviewEventName.setText("Event Name:  "+eventName.get(position));

		// Only the exact string "true" marks a holiday; any other value, including "TRUE", shows
		// the no-holiday text.
		if(eventStatus.get(position).equals("true")){
			view.textviewStatus.setText("It's a holiday");
		}else
		{
			view.textviewStatus.setText("There's is no holiday");

		}

		return convertView;

	}
}
