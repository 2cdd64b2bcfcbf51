/*
 * Shows a list of remark strings in a spinner, using a row layout that holds a label and a view
 * with id line. Each call inflates a new row, sets the app font on the label, sets the line's
 * visibility from the position, then fills the label from data at that position. getDropDownView
 * reuses getView, and getCount comes from the superclass over the same list.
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

import java.util.List;

public class CustomSpinnerRemark extends ArrayAdapter<String> {

    List<String> data;
    Activity context;
    int textViewResourceId;
    Resources res;
    LayoutInflater layoutInflater;

    public CustomSpinnerRemark(Activity context, Resources res,
                               int textViewResourceId, List<String> data) {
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
                R.layout.custom_spinner_row_remark, parent,
                false);
        TextView label = (TextView) row.findViewById(R.id.label);
        UtilityMethods.textFonts(label, context);
        TextView line = (TextView) row.findViewById(R.id.line);
        // Position 2 gets the line view set to GONE, which also removes the space it takes; every
        // other position, including any after 2, shows it.
        if (position == 2) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        String value = data.get(position);


        label.setText(value);
        return row;

    }
}
