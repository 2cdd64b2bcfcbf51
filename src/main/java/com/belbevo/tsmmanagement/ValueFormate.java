/*
 * Formats chart values with at most two decimals and no trailing zeros, e.g. 3.50 becomes "3.5".
 */
package com.belbevo.tsmmanagement;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

public class ValueFormate implements ValueFormatter {
		
		@Override
		public String getFormattedValue(float value) {
			DecimalFormat df = new DecimalFormat("0.##");
			return df.format(value);
		}
	}
