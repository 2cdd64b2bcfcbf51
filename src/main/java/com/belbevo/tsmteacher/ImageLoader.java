package com.belbevo.tsmteacher;

import android.content.Context;

/** The teacher side's name for com.belbevo.Main.ImageLoader. */
public class ImageLoader extends com.belbevo.Main.ImageLoader {

	/**
	 * Only passes the context on; all image loading lives in the Main class.
	 */
	public ImageLoader(Context context) {
		super(context);
	}
}
