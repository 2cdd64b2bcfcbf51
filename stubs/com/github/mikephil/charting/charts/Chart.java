// Stand-in for MPAndroidChart's Chart (not served here): a plain View that keeps the data and settings given to it and reports selections to its listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.MarkerView;

/**
 * Unlike MPAndroidChart's Chart, this stub never draws or handles touches, so only highlightValue
 * reaches the selection listener.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

	protected T mData;
	private String description = "";
	private MarkerView markerView;
	private OnChartValueSelectedListener selectionListener;
	private final Legend legend = new Legend();
	private Highlight[] highlighted;

	public Chart(Context context) {
		super(context);
	}

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Chart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setData(T data) {
		mData = data;
		highlighted = null;
		invalidate();
	}

	public T getData() {
		return mData;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setMarkerView(MarkerView markerView) {
		this.markerView = markerView;
	}

	public MarkerView getMarkerView() {
		return markerView;
	}

	public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
		selectionListener = listener;
	}

	public Legend getLegend() {
		return legend;
	}

	public Highlight[] getHighlighted() {
		return highlighted;
	}

	// Selects the entry at xIndex of the given data set (as a touch on it would); no such entry clears the selection.
	public void highlightValue(int xIndex, int dataSetIndex) {
		Entry e = null;
		if (mData != null && dataSetIndex >= 0 && dataSetIndex < mData.getDataSetCount())
			e = mData.getDataSetByIndex(dataSetIndex).getEntryForXIndex(xIndex);
		if (e == null) {
			highlighted = null;
			if (selectionListener != null)
				selectionListener.onNothingSelected();
		} else {
			Highlight h = new Highlight(xIndex, dataSetIndex);
			highlighted = new Highlight[] { h };
			if (markerView != null)
				markerView.refreshContent(e, dataSetIndex);
			if (selectionListener != null)
				selectionListener.onValueSelected(e, dataSetIndex, h);
		}
		invalidate();
	}
}
