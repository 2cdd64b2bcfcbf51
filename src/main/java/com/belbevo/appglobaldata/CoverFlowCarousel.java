package com.belbevo.appglobaldata;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontal carousel of the adapter's views, the selected one centred. The spacing is a fraction
 * of an item's width: the distance between neighbouring items' centres, so 0.5 overlaps them by half.
 */
@SuppressWarnings("deprecation")
public class CoverFlowCarousel extends Gallery {

	private float spacing = 1f;
	private int spacingPixels;

	public CoverFlowCarousel(Context context) {
		super(context);
	}

	public CoverFlowCarousel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CoverFlowCarousel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setSpacing(float spacing) {
		this.spacing = spacing;
		requestLayout();
	}

	public int getSelection() {
		return getSelectedItemPosition();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (getChildCount() > 0) {
			// A width of 200 with spacing 0.5 gives -100 px, a negative Gallery spacing that
			// overlaps items by half. A spacing of 1 gives 0. The first child's width stands for
			// all items.
			int pixels = (int) ((spacing - 1f) * getChildAt(0).getWidth());
			// Applied only on a change, or every layout pass would request yet another.
			if (pixels != spacingPixels) {
				spacingPixels = pixels;
				super.setSpacing(pixels);
				// Posted so the new spacing takes effect in a fresh layout pass after this one
				// ends.
				post(new Runnable() {
					public void run() {
						requestLayout();
					}
				});
			}
		}
	}
}
