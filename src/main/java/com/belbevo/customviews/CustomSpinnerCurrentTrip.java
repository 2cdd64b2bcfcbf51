/*
 * Shows a list of trip beans in a spinner by rendering each bean's route name in a custom row with
 * the app font. getDropDownView delegates to getView, so the open list matches the selected item.
 * getCount comes from the superclass, which was built over the same list as data, so each position
 * getView receives indexes that list directly.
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
import com.belbevo.beanclassesmanagement.CurrentTripBean;

import java.util.List;

public class CustomSpinnerCurrentTrip extends ArrayAdapter<CurrentTripBean> {

	List<CurrentTripBean> data;
	Activity context;

	int textViewResourceId;
	Resources res;

	LayoutInflater layoutInflater;

	public CustomSpinnerCurrentTrip(Activity context, Resources res,
			int textViewResourceId, List<CurrentTripBean> data) {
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

		// Rows are inflated anew on every call rather than recycled from convertView, and are not
		// attached to the parent, which the spinner does itself.
		View row = layoutInflater.inflate(R.layout.custom_spinner_row_sms,
				parent, false);
		TextView label = (TextView) row.findViewById(R.id.label);
		UtilityMethods.textFonts(label, context);
		String value = data.get(position).getRoute_name();
		label.setText(value);
		return row;

	}
}
