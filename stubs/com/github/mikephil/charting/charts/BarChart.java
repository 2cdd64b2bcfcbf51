// Stand-in for MPAndroidChart's BarChart (not served here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

	private boolean drawBarShadow;

	public BarChart(Context context) {
		super(context);
	}

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BarChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only stored here; MPAndroidChart draws a shadow behind each bar.
	 */
	public void setDrawBarShadow(boolean enabled) {
		drawBarShadow = enabled;
	}

	public boolean isDrawBarShadowEnabled() {
		return drawBarShadow;
	}
}
