// Stand-in for achartengine's XYSeriesRenderer (not served here): keeps the series colour; nothing is drawn, so the other drawing settings are accepted and dropped.
package org.achartengine.renderer;

import java.io.Serializable;

public class XYSeriesRenderer implements Serializable {

	/**
	 * Starts at 0, not Color.BLUE as in achartengine.
	 */
	private int color;

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public void setDisplayChartValues(boolean display) {}

	public void setChartValuesSpacing(float spacing) {}

	public void setDisplayChartValuesDistance(int distance) {}

	public void setChartValuesTextSize(float size) {}

	public void setLineWidth(float width) {}
}
