package com.belbevo.chartlistviewitems;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

/**
 * One chart shown as a row of a ListView; getItemType tells the adapter which kind of chart the
 * row holds.
 */
public abstract class ChartItem {

	/**
	 * These codes run 0 to 2 with no gaps, so an adapter can use them directly as view types.
	 */
	protected static final int TYPE_BARCHART = 0;
	protected static final int TYPE_LINECHART = 1;
	protected static final int TYPE_PIECHART = 2;

	protected ChartData<?> mChartData;

	public ChartItem(ChartData<?> cd) {
		this.mChartData = cd;
	}

	public abstract int getItemType();

	public abstract View getView(int position, View convertView, Context c);
}
