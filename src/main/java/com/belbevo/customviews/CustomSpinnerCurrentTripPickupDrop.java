/*
 * Shows route detail beans in a spinner; each row carries the pickup or drop text as its main
 * label and the trip time, cut down to hours and minutes, as a sublabel. getView inflates a fresh
 * row per call, applies the app font to both labels, then reformats the time. getDropDownView
 * reuses getView so both views match, and getCount defers to the superclass built over the same
 * list.
 */
package com.belbevo.customviews;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclassesmanagement.RouteDetailBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CustomSpinnerCurrentTripPickupDrop extends
		ArrayAdapter<RouteDetailBean> {

	List<RouteDetailBean> data;
	Activity context;

	int textViewResourceId;
	Resources res;

	LayoutInflater layoutInflater;

	public CustomSpinnerCurrentTripPickupDrop(Activity context, Resources res,
			int textViewResourceId, List<RouteDetailBean> data) {
		super(context, textViewResourceId, data);

		this.context = context;
		this.res = res;
		this.textViewResourceId = textViewResourceId;
		this.data = data;
		layoutInflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent);
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = layoutInflater.inflate(
				R.layout.custom_spinner_row_currenttrip_pickupdrop, parent,
				false);
		TextView label = (TextView) row.findViewById(R.id.label);
		UtilityMethods.textFonts(label, context);
		TextView sub_label = (TextView) row.findViewById(R.id.sub_label);
		UtilityMethods.textFonts(sub_label, context);
		String value = data.get(position).getPickup_drop_data();

		try {

			System.out.println("date: " + data.get(position).getTrip_time());
			// The trip time must match dd-MM-yyyy HH:mm, and only its clock part is kept, so a
			// value ending in 07:45 is shown as Time: 07:45.
			SimpleDateFormat parseFormat = new SimpleDateFormat(
					"dd-MM-yyyy HH:mm");
			SimpleDateFormat df = new SimpleDateFormat("HH:mm");

			Date date = parseFormat.parse(data.get(position).getTrip_time());
			String shortTimeStr = df.format(date);

			System.out.println(shortTimeStr);
			sub_label.setText("Time: " + shortTimeStr);
		} catch (ParseException e) {
			// If the time does not match the pattern, the stack trace is printed, the sublabel
			// keeps the layout's text, and the main label below is still set.
			e.printStackTrace();
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}

		label.setText(value);
		return row;

	}
}
