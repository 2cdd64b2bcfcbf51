package com.belbevo.Main;

import android.content.Context;

/** The parent side's second name for ImageLoader (home grid, gallery, achievements, attenders). */
public class ImageLoader1 extends ImageLoader {

	/**
	 * Behaves exactly as ImageLoader and shares its static memory cache.
	 */
	public ImageLoader1(Context context) {
		super(context);
	}
}
