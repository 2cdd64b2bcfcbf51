/*
 * Builds an achartengine bar chart Intent of month-wise attendance read through
 * SchoolManagerDBhandler. Each GraphDataBean row supplies present, absent and leave percentages,
 * which are copied into three parallel arrays, wrapped in three CategorySeries and added in a
 * fixed order to one dataset. Matching per-series renderers, coloured from resources, go into one
 * multi-series renderer that also carries axis styling and a month text label for each row. Row i
 * is drawn at x = i + 1 and labelled monthAray[i], so April is the first bar group.
 */
package com.belbevo.graphclasses;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.belbevo.Main.R;
import com.belbevo.beanclasses.GraphDataBean;
import com.belbevo.database.SchoolManagerDBhandler;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class BarGraph {

	public Intent getIntent(Context context) {
		// returns an intent that shows the month wise attendance bar chart
		CategorySeries PresentSeries;
		CategorySeries AbsentSeries;
		CategorySeries LeaveSeries;
		int count;
		
		// order of months
		String[] monthAray = { "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct",
				"Nov", "Dec", "Jan", "Feb", "Mar" };
		
		// get month wise attendance to show
		SchoolManagerDBhandler mDbHandler = new SchoolManagerDBhandler(context);
		GraphDataBean[] graphData = null;

		Integer[] Present = null;
		Integer[] Absent = null;
		Integer[] Leave = null;
		// If the fetch throws, graphData and the value arrays are left empty, so callers get an
		// empty chart.
		try {
			graphData = mDbHandler.fetchGrpahData();
			Present = new Integer[graphData.length];
			Absent = new Integer[graphData.length];
			Leave = new Integer[graphData.length];

		} catch (Exception e) {
			System.out.println();
			graphData = new GraphDataBean[0];
			Present = Absent = Leave = new Integer[0];
		}
		
		// Copies each row's three values into parallel arrays, so index i of Present, Absent and
		// Leave all come from graphData[i].
		for (count = 0; count < graphData.length; count++) {
			GraphDataBean objectGraph = new GraphDataBean();
			objectGraph = graphData[count];
			Present[count] = objectGraph.getPresentpercentage();
			Absent[count] = objectGraph.getAbsentpercentage();
			Leave[count] = objectGraph.getLeavepercentage();
		}

		PresentSeries = new CategorySeries("Present");

		for (count = 0; count < Present.length; count++) {

			// The "BarN" names are only category keys; toXYSeries places the i-th value at x = i +
			// 1, which is why the month labels below start at 1.
			PresentSeries.add("Bar" + (count + 1), Present[count]);
		}

		AbsentSeries = new CategorySeries("Absent");

		for (count = 0; count < Absent.length; count++) {

			AbsentSeries.add("Bar" + (count + 1), Absent[count]);
		}


		LeaveSeries = new CategorySeries("Leave");
		// Absent.length equals Leave.length, because both arrays are sized from graphData.length,
		// or are the same empty array after a failed fetch.
		for (count = 0; count < Absent.length; count++) {

			LeaveSeries.add("Bar" + (count + 1), Leave[count]);
		}

		// achartengine pairs series and renderers by index, so the renderers below are added in the
		// series' order: Present, Absent, Leave.
		XYMultipleSeriesDataset mXYMultipleSeriesDataset = new XYMultipleSeriesDataset();
		mXYMultipleSeriesDataset.addSeries(PresentSeries.toXYSeries());
		mXYMultipleSeriesDataset.addSeries(AbsentSeries.toXYSeries());
		mXYMultipleSeriesDataset.addSeries(LeaveSeries.toXYSeries());


		XYSeriesRenderer LeaveRenderer = new XYSeriesRenderer();
		LeaveRenderer.setDisplayChartValues(true);
		LeaveRenderer.setChartValuesSpacing(0.5f);
		LeaveRenderer.setColor(context.getResources().getColor(
				R.color.graph_leavecolor));

		XYSeriesRenderer AbsentRenderer = new XYSeriesRenderer();
		AbsentRenderer.setDisplayChartValues(true);
		AbsentRenderer.setChartValuesSpacing(0.2f);
		AbsentRenderer.setColor(context.getResources().getColor(
				R.color.graph_absentcolor));

		XYSeriesRenderer PresentRenderer = new XYSeriesRenderer();
		PresentRenderer.setDisplayChartValues(true);
		PresentRenderer.setChartValuesSpacing(0.2f);
		PresentRenderer.setColor(context.getResources().getColor(
				R.color.graph_presentcolor));

		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();

		// adding graph contents
		mRenderer.addSeriesRenderer(PresentRenderer);
		mRenderer.addSeriesRenderer(AbsentRenderer);
		mRenderer.addSeriesRenderer(LeaveRenderer);
		mRenderer.setGridColor(Color.RED);
		mRenderer.setXTitle("Months");
		mRenderer.setYTitle("Attendance");
		mRenderer.setZoomEnabled(false);
		mRenderer.setShowAxes(true);
		mRenderer.setZoomButtonsVisible(true);
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setChartValuesTextSize(18);
		mRenderer.setYAxisMin(0);
		mRenderer.setBackgroundColor(Color.argb(1, 170, 203, 216));
		mRenderer.setChartTitleTextSize(22);
		mRenderer.setBackgroundColor(Color.WHITE);

		// Each setBackgroundColor call replaces the earlier one, so the chart ends up with this
		// rgb(252, 246, 246) background, matching the margins colour.
		mRenderer.setBackgroundColor(Color.rgb(252, 246, 246));
		mRenderer.setMarginsColor(Color.rgb(252, 246, 246));
		mRenderer.setBarWidth(18f);
		mRenderer.setAxesColor(Color.BLACK);
		mRenderer.setAxisTitleTextSize(20f);
		// This replaces the size of 18 set earlier, so value labels are drawn at 17.
		mRenderer.setChartValuesTextSize(17f);
		mRenderer.setXLabelsColor(Color.BLUE);
		// Scale index 0 is the single y-axis scale this chart uses.
		mRenderer.setYLabelsColor(0, Color.BLUE);		
		

		// j runs one ahead of count to line up with the x = i + 1 positions from toXYSeries, e.g.
		// row 0 gets "Apr" at x = 1 and row 9 gets "Jan" at x = 10.
		int j = 1;
		for (count = 0; count < graphData.length; count++) {
			mRenderer.addXTextLabel(j, monthAray[count]);
			j++;
		}

		// The returned Intent must be started by the caller; BarChart.Type.DEFAULT draws the three
		// series as side-by-side bars at each x position rather than stacked.
		Intent intent = ChartFactory.getBarChartIntent(context,
				mXYMultipleSeriesDataset, mRenderer, BarChart.Type.DEFAULT);
		return intent;
	}
}
