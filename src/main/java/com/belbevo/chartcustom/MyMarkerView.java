/*
 * Chart marker that fills a single text view with the selected entry's value, rounded to a whole
 * number.
 */
package com.belbevo.chartcustom;

import android.content.Context;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MarkerView;

/**
 * The marker shown over a selected bar: the selected value.
 */
public class MyMarkerView extends MarkerView {

	private TextView tvContent;

	public MyMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		tvContent = (TextView) findViewById(R.id.tvContent);
	}

	@Override
	public void refreshContent(Entry e, int dataSetIndex) {
		// Math.round rounds halves up, so 12.5 shows as 13 and 12.4 as 12; the empty-string prefix
		// turns the rounded number into text for setText.
		tvContent.setText("" + Math.round(e.getVal()));
	}
}
