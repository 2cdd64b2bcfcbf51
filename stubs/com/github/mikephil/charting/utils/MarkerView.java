// Stand-in for MPAndroidChart's MarkerView (not served here): the view shown over a selected value, inflated from the given layout.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

public abstract class MarkerView extends RelativeLayout {

	public MarkerView(Context context, int layoutResource) {
		super(context);
		LayoutInflater.from(context).inflate(layoutResource, this);
	}

	// Called by the chart with the entry the user (or highlightValue) selected.
	public abstract void refreshContent(Entry e, int dataSetIndex);
}
