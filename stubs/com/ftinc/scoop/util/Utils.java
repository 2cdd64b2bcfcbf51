// Stand-in for com.ftinc.scoop's Utils (not served here).
package com.ftinc.scoop.util;

import android.content.res.ColorStateList;

public final class Utils {

	private Utils() {
	}

	// Disabled or unchecked: disabledColor; otherwise (the default colour): color.
	public static ColorStateList colorToStateList(int color, int disabledColor) {
		return new ColorStateList(
				new int[][] { { -android.R.attr.state_enabled }, { -android.R.attr.state_checked }, {} },
				new int[] { disabledColor, disabledColor, color });
	}
}
