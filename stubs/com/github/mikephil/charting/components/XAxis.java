// Stand-in for MPAndroidChart's XAxis (not served here).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

	/**
	 * Offers only TOP and BOTTOM, without the library's BOTH_SIDED and inside positions.
	 */
	public enum XAxisPosition {
		TOP, BOTTOM
	}

	private XAxisPosition position = XAxisPosition.TOP;
	private boolean adjustXLabels = true;
	private int spaceBetweenLabels = 4;

	public void setPosition(XAxisPosition position) {
		this.position = position;
	}

	public XAxisPosition getPosition() {
		return position;
	}

	public void setAdjustXLabels(boolean enabled) {
		adjustXLabels = enabled;
	}

	public boolean isAdjustXLabelsEnabled() {
		return adjustXLabels;
	}

	public void setSpaceBetweenLabels(int characters) {
		spaceBetweenLabels = characters;
	}

	public int getSpaceBetweenLabels() {
		return spaceBetweenLabels;
	}
}
