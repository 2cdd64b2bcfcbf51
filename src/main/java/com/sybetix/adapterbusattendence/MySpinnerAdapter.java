/*
 * An ArrayAdapter over BusRoutes that fills each spinner row with the entry's name. The closed
 * view and the dropdown rows use the same given layout, bold font and text.
 */
package com.sybetix.adapterbusattendence;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sybetix.beanclassesbusattendance.BusRoutes;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

import java.util.ArrayList;

/**
 * Spinner adapter of the routes or vehicles, showing each entry's name in the given row layout.
 */
public class MySpinnerAdapter extends ArrayAdapter<BusRoutes> {

	Activity useactivity;
	int layout;
	ArrayList<BusRoutes> spinnerValues;
	LayoutInflater inlator;

	public MySpinnerAdapter(Activity a, int layout, ArrayList<BusRoutes> spinnerValues) {
		super(a, layout, spinnerValues);
		this.useactivity = a;
		this.layout = layout;
		this.spinnerValues = spinnerValues;
		inlator = (LayoutInflater) a.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Delegates to getView, so the dropdown rows look the same as the closed spinner.
		return getView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call and does not reuse convertView; the layout must contain
		// a TextView with id label.
		View row = inlator.inflate(layout, parent, false);
		TextView label = (TextView) row.findViewById(R.id.label);
		UtilityMethods.textFontsBold(label, useactivity);
		label.setText(spinnerValues.get(position).getRootName());
		return row;
	}
}
