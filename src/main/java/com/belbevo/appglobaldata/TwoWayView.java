package com.belbevo.appglobaldata;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** Horizontal list of the adapter's views (the teacher's homework date strip); taps go to the item click listener. */
@SuppressWarnings("deprecation")
public class TwoWayView extends Gallery {

	public TwoWayView(Context context) {
		super(context);
	}

	/**
	 * Layout inflation calls this constructor. All behaviour comes from Gallery unchanged.
	 */
	public TwoWayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TwoWayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
