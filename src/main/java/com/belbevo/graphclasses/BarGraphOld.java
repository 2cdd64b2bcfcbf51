/*
 * Builds an achartengine bar chart Intent of attendance percentages read through
 * SchoolManagerDBhandler, with fixed styling. Each GraphDataBean row fills present, absent and
 * leave arrays, and a single loop turns them into three CategorySeries added to one dataset in
 * that order. Green, red and yellow renderers are added in the same order so each colours the
 * matching series. The x axis carries fixed month labels from Apr to Dec at positions 1 to 9
 * whatever the row count, and shows a window from 0 to 5 that the user can pan.
 */
package com.belbevo.graphclasses;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.belbevo.beanclasses.GraphDataBean;
import com.belbevo.database.SchoolManagerDBhandler;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class BarGraphOld {

	public Intent getIntent(Context mContext) {

		CategorySeries PresentSeries;
		CategorySeries AbsentSeries;
		CategorySeries LeaveSeries;
		SchoolManagerDBhandler mDbHandler = new SchoolManagerDBhandler(mContext);
		GraphDataBean[] graphData = null;
		int count;

		Integer[] Present = null;
		Integer[] Absent = null;
		Integer[] Leave = null;
		// A failed fetch leaves graphData and the value arrays empty, so an empty chart is
		// produced.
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
		// Copies each row's three values into parallel arrays, so index i of all three comes from
		// graphData[i].
		for (count = 0; count < graphData.length; count++) {
			GraphDataBean objectGraph = new GraphDataBean();
			objectGraph = graphData[count];
			Present[count] = objectGraph.getPresentpercentage();
			Absent[count] = objectGraph.getAbsentpercentage();
			Leave[count] = objectGraph.getLeavepercentage();
		}

		PresentSeries = new CategorySeries("Present");
		AbsentSeries = new CategorySeries("Absent");
		LeaveSeries = new CategorySeries("Leave");

		// One loop fills all three series, which works because Present, Absent and Leave share one
		// length, either graphData.length or zero after a failed fetch.
		for (count = 0; count < Present.length; count++) {

			PresentSeries.add("Bar" + (count + 1), Present[count]);
			AbsentSeries.add("Bar" + (count + 1), Absent[count]);
			LeaveSeries.add("Bar" + (count + 1), Leave[count]);
		}

		XYMultipleSeriesDataset dataSet = new XYMultipleSeriesDataset();
		dataSet.addSeries(PresentSeries.toXYSeries());
		dataSet.addSeries(AbsentSeries.toXYSeries());
		dataSet.addSeries(LeaveSeries.toXYSeries());

		// These renderers are added to mRenderer below in the same order as the series in dataSet,
		// which is how each series gets its colour.
		XYSeriesRenderer PresentRenderer = new XYSeriesRenderer();
		XYSeriesRenderer AbsentRenderer = new XYSeriesRenderer();
		XYSeriesRenderer LeaveRenderer = new XYSeriesRenderer();

		PresentRenderer.setColor(Color.GREEN);
		PresentRenderer.setDisplayChartValues(true);
		PresentRenderer.setChartValuesSpacing(2.5f);
		PresentRenderer.setLineWidth(2.5f);
		PresentRenderer.setDisplayChartValuesDistance(2);
		PresentRenderer.setChartValuesTextSize(15.0f);

		AbsentRenderer.setColor(Color.RED);
		AbsentRenderer.setDisplayChartValues(true);
		AbsentRenderer.setChartValuesSpacing(2.5f);
		AbsentRenderer.setLineWidth(2.5f);
		AbsentRenderer.setDisplayChartValuesDistance(2);
		AbsentRenderer.setChartValuesTextSize(15.0f);

		LeaveRenderer.setColor(Color.YELLOW);
		LeaveRenderer.setDisplayChartValues(true);
		LeaveRenderer.setChartValuesSpacing(2.5f);
		LeaveRenderer.setLineWidth(2.5f);
		LeaveRenderer.setDisplayChartValuesDistance(2);
		LeaveRenderer.setChartValuesTextSize(15.0f);
		

		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
		mRenderer.addSeriesRenderer(PresentRenderer);
		mRenderer.addSeriesRenderer(AbsentRenderer);
		mRenderer.addSeriesRenderer(LeaveRenderer);

		mRenderer.setChartTitle("Attendance Graph Analysis");
		mRenderer.setYTitle("Attendance");

		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setXTitle("Month");
		mRenderer.setZoomButtonsVisible(true);
		mRenderer.setShowLegend(true);
		mRenderer.setShowGridX(true);
		mRenderer.setGridColor(Color.BLUE);
		// Bar spacing is given as a fraction of bar width, so gaps are 0.3 of a bar.
		mRenderer.setBarSpacing(0.3);
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setBackgroundColor(Color.WHITE);
		// Only x from 0 to 5 is visible at first, i.e. the bars labelled Apr to Aug; the pan
		// enabled further down lets the user scroll to later positions.
		mRenderer.setXAxisMin(0);
		mRenderer.setXAxisMax(5);
		// An upper bound of 100 fits percentage values; the y minimum is left to the library.
		mRenderer.setYAxisMax(100);
		// Zero numeric x labels hides the default number ticks, leaving only the month text labels
		// added below.
		mRenderer.setXLabels(0);
		mRenderer.setChartTitleTextSize(19.0f);
		
		mRenderer.setChartValuesTextSize(17.0f);
		// These labels are fixed at x = 1 to 9; rows beyond the ninth get no month label, and with
		// fewer rows some labels have no bars above them.
		mRenderer.addXTextLabel(1, "Apr");
		mRenderer.addXTextLabel(2, "May");
		mRenderer.addXTextLabel(3, "Jun");
		mRenderer.addXTextLabel(4, "Jul");
		mRenderer.addXTextLabel(5, "Aug");
		mRenderer.addXTextLabel(6, "Sep");
		mRenderer.addXTextLabel(7, "Oct");
		mRenderer.addXTextLabel(8, "Nov");
		mRenderer.addXTextLabel(9, "Dec");
		// Panning is allowed on both axes, which is the only way to reach bars past the x = 5
		// window.
		mRenderer.setPanEnabled(true, true);
		
		// BarChart.Type.DEFAULT draws the three series side by side at each x position; the caller
		// must start the returned Intent.
		Intent intent = ChartFactory.getBarChartIntent(mContext, dataSet,
				mRenderer, BarChart.Type.DEFAULT);
		return intent;
	}

}
