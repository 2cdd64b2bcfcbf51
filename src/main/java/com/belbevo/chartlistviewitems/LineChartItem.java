/*
 * List row that shows a line chart. getView reuses a recycled chart view when it is given one, and
 * otherwise builds a new chart 300 dp tall. In both cases it then clears the description, turns
 * off the grid background and hands the chart the stored LineData.
 */
package com.belbevo.chartlistviewitems;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

/**
 * A line chart row: shows the LineData it was given.
 */
public class LineChartItem extends ChartItem {

	public LineChartItem(LineData cd, Context c) {
		super(cd);
	}

	@Override
	public int getItemType() {
		return TYPE_LINECHART;
	}

	@Override
	public View getView(int position, View convertView, Context c) {
		LineChart chart;
		if (convertView == null) {
			chart = new LineChart(c);
			// The height is 300 density-independent pixels converted to pixels: at a density of
			// 2.0 the row is 600 pixels tall.
			chart.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					(int) (300 * c.getResources().getDisplayMetrics().density)));
		} else {
			// This cast holds only when the recycled view is a LineChart.
			chart = (LineChart) convertView;
		}
		chart.setDescription("");
		chart.setDrawGridBackground(false);
		chart.setData((LineData) mChartData);
		return chart;
	}
}
