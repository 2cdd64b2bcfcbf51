/*
 * Lets ArrayAdapter inflate and recycle the rows, then overwrites each row's text with the bean's
 * name, which ArrayAdapter would otherwise take from toString().
 */
package com.belbevo.adapterteacher;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belbevo.beanclassesteacher.AttendanceStatusBean;

import java.util.ArrayList;

/** Spinner adapter over attendance statuses: each item is the bean, shown by its name. */
public class CustomSpinnerAdapter extends ArrayAdapter<AttendanceStatusBean> {

	public CustomSpinnerAdapter(Activity context, int textViewResourceId, ArrayList<AttendanceStatusBean> statusArray) {
		super(context, textViewResourceId, statusArray);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The result is cast to TextView, so the resource passed to the constructor must be a
		// layout whose root is a TextView.
		TextView label = (TextView) super.getView(position, convertView, parent);
		label.setText(getItem(position).getName());
		return label;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// The drop-down rows get the same name treatment as the closed spinner.
		TextView label = (TextView) super.getDropDownView(position, convertView, parent);
		label.setText(getItem(position).getName());
		return label;
	}
}
