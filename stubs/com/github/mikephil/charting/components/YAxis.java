// Stand-in for MPAndroidChart's YAxis (not served here).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * Lacks the library's bottom space, axis side and range settings.
 */
public class YAxis extends AxisBase {

	private ValueFormatter valueFormatter;
	private float spaceTop = 10f;

	public void setValueFormatter(ValueFormatter formatter) {
		valueFormatter = formatter;
	}

	public ValueFormatter getValueFormatter() {
		return valueFormatter;
	}

	public void setSpaceTop(float percent) {
		spaceTop = percent;
	}

	public float getSpaceTop() {
		return spaceTop;
	}
}
