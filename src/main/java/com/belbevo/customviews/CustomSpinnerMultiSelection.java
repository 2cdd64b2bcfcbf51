/*
 * Adapts parallel name and id arrays for a spinner whose rows use a checked text view layout. Only
 * names are displayed, and unlike the other spinners here no custom font is applied. getCount
 * comes from the superclass, which was built over the name array, so positions index name
 * directly. Dropdown rows are also drawn by getView.
 */
package com.belbevo.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belbevo.Main.R;

public class CustomSpinnerMultiSelection extends ArrayAdapter<String> {
	String name[];
	Context context;
	String id[];
	int textViewResourceId;
	Resources res;
	LayoutInflater layoutInflater;

	public CustomSpinnerMultiSelection(Context context, Resources res,
			int textViewResourceId, String name[], String id[]) {
		super(context, textViewResourceId, name);

		this.context = context;
		this.res = res;
		this.textViewResourceId = textViewResourceId;
		this.name = name;
		this.id = id;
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

		// Each call inflates a new row from checked_textview and leaves it unattached so that the
		// spinner can attach it.
		View row = layoutInflater.inflate(R.layout.checked_textview, parent,
				false);
		TextView label = (TextView) row.findViewById(R.id.text1);
		String value = name[position];
		label.setText(value);
		return row;
	}
}
