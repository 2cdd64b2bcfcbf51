// Stand-in for MPAndroidChart's DataSet (not served here): a labelled series of entries and how it is to be drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.List;

public abstract class DataSet<T extends Entry> {

	private final List<T> yVals;
	private final String label;
	private int color = 0xff8ceaff;
	private int highLightColor = 0xffffbb73;
	private boolean drawValues = true;
	private ValueFormatter valueFormatter;

	public DataSet(List<T> yVals, String label) {
		this.yVals = yVals;
		this.label = label;
	}

	public List<T> getYVals() {
		return yVals;
	}

	public String getLabel() {
		return label;
	}

	public int getEntryCount() {
		return yVals.size();
	}

	/**
	 * Scans the list and gives null unless an entry has exactly this x index, whereas the
	 * library's search returns the nearest entry.
	 */
	public T getEntryForXIndex(int xIndex) {
		for (T e : yVals)
			if (e.getXIndex() == xIndex)
				return e;
		return null;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public void setHighLightColor(int color) {
		highLightColor = color;
	}

	public int getHighLightColor() {
		return highLightColor;
	}

	public void setDrawValues(boolean enabled) {
		drawValues = enabled;
	}

	public boolean isDrawValuesEnabled() {
		return drawValues;
	}

	public void setValueFormatter(ValueFormatter formatter) {
		valueFormatter = formatter;
	}

	public ValueFormatter getValueFormatter() {
		return valueFormatter;
	}
}
