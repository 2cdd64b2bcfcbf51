/*
 * Adapts a string array into spinner rows, drawing each item with one custom row layout and the
 * app's font. getCount defers to the superclass, which counts the same array passed to it, so
 * every position getView receives indexes data directly. Dropdown rows are built by getView as
 * well, so the open and closed spinner look alike.
 */
package com.belbevo.customspinner;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;

public class CustomSpinner extends ArrayAdapter<String> {

	String[] data = null;
	Activity context;

	int textViewResourceId;
	Resources res;
	LayoutInflater layoutInflater;

	public CustomSpinner(Activity context, Resources res,
			int textViewResourceId, String[] data) {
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

		// A fresh row is inflated on every call and convertView is ignored; passing false leaves
		// attaching the row to the spinner.
		View row = layoutInflater.inflate(R.layout.tch_custom_spinner_row,
				parent, false);
		TextView label = (TextView) row.findViewById(R.id.label);
		UtilityMethods.textFonts(label, context);
		String value = data[position];
		label.setText(value);
		return row;
	}
}
