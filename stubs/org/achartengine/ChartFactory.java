// Stand-in for achartengine's ChartFactory (not served here): the bar chart intent carries the chart as extra "chart" and names no activity.
package org.achartengine;

import android.content.Context;
import android.content.Intent;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public final class ChartFactory {

	public static final String CHART = "chart";

	private ChartFactory() {
	}

	public static Intent getBarChartIntent(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, BarChart.Type type) {
		// Unlike achartengine, this never checks that dataset and renderer match.
		return new Intent().putExtra(CHART, new BarChart(dataset, renderer, type));
	}
}
