// Stand-in for MPAndroidChart's Legend (not served here).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

	/**
	 * Offers only two of the library's legend positions.
	 */
	public enum LegendPosition {
		BELOW_CHART_LEFT, BELOW_CHART_CENTER
	}

	private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;

	public void setPosition(LegendPosition position) {
		this.position = position;
	}

	public LegendPosition getPosition() {
		return position;
	}
}
