// Stand-in for MPAndroidChart's ValueFormatter (not served here).
package com.github.mikephil.charting.utils;

public interface ValueFormatter {

	String getFormattedValue(float value);
}
