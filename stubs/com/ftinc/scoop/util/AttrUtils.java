// Stand-in for com.ftinc.scoop's AttrUtils (not served here).
package com.ftinc.scoop.util;

import android.content.Context;
import android.content.res.TypedArray;

public final class AttrUtils {

	private AttrUtils() {
	}

	// The colour the context's theme gives the attribute, 0 if it gives none.
	public static int getColorAttr(Context context, int attr) {
		TypedArray a = context.obtainStyledAttributes(new int[] { attr });
		try {
			return a.getColor(0, 0);
		} finally {
			a.recycle();
		}
	}
}
