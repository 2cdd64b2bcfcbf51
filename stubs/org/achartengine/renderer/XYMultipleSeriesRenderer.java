// Stand-in for achartengine's XYMultipleSeriesRenderer (not served here): keeps the series renderers and x labels; nothing is drawn, so the other drawing settings are accepted and dropped.
package org.achartengine.renderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer implements Serializable {

	private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
	private final TreeMap<Double, String> xTextLabels = new TreeMap<Double, String>();

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public List<XYSeriesRenderer> getSeriesRenderers() {
		return renderers;
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public String getXTextLabel(double x) {
		return xTextLabels.get(x);
	}

	/**
	 * From here to the end the setters have empty bodies, so each value is dropped; achartengine's
	 * renderer stores these settings and uses them when it draws the chart.
	 */
	public void setChartTitle(String title) {}

	public void setXTitle(String title) {}

	public void setYTitle(String title) {}

	public void setGridColor(int color) {}

	public void setShowGridX(boolean show) {}

	public void setShowAxes(boolean show) {}

	public void setShowLegend(boolean show) {}

	public void setAxesColor(int color) {}

	public void setXLabelsColor(int color) {}

	public void setYLabelsColor(int scale, int color) {}

	public void setXLabels(int count) {}

	public void setXAxisMin(double min) {}

	public void setXAxisMax(double max) {}

	public void setYAxisMin(double min) {}

	public void setYAxisMax(double max) {}

	public void setZoomEnabled(boolean enabled) {}

	public void setZoomButtonsVisible(boolean visible) {}

	public void setPanEnabled(boolean x, boolean y) {}

	public void setApplyBackgroundColor(boolean apply) {}

	public void setBackgroundColor(int color) {}

	public void setMarginsColor(int color) {}

	public void setBarWidth(float width) {}

	public void setBarSpacing(double spacing) {}

	public void setChartTitleTextSize(float size) {}

	public void setAxisTitleTextSize(float size) {}

	public void setChartValuesTextSize(float size) {}
}
