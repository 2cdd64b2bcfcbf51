// Stand-in for MPAndroidChart's BarLineChartBase (not served here): keeps the axes and settings of a bar or line chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private boolean pinchZoom;
	private boolean drawGridBackground = true;

	public BarLineChartBase(Context context) {
		super(context);
	}

	public BarLineChartBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	/**
	 * Only stored, no gesture zooms; in MPAndroidChart, pinch zooms both axes together.
	 */
	public void setPinchZoom(boolean enabled) {
		pinchZoom = enabled;
	}

	public boolean isPinchZoomEnabled() {
		return pinchZoom;
	}

	public void setDrawGridBackground(boolean enabled) {
		drawGridBackground = enabled;
	}

	public boolean isDrawGridBackgroundEnabled() {
		return drawGridBackground;
	}
}
