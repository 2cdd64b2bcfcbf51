// Stand-in for MPAndroidChart's AxisBase (not served here).
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

	private boolean drawGridLines = true;

	public void setDrawGridLines(boolean enabled) {
		drawGridLines = enabled;
	}

	public boolean isDrawGridLinesEnabled() {
		return drawGridLines;
	}
}
