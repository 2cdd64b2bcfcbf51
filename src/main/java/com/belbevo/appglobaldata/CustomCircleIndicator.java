/*
 * Draws a row of dots centred across its width, one per adapter page, and redraws whenever the
 * pager selects a page. The page count and current item are read at draw time, so it draws nothing
 * until setViewPager is called or while the pager has no adapter.
 */
package com.belbevo.appglobaldata;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** Page indicator for a ViewPager: one dot per page, the current page's dot filled. */
public class CustomCircleIndicator extends View {

	private ViewPager mViewPager;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CustomCircleIndicator(Context context) {
		super(context);
	}

	public CustomCircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomCircleIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		// Each page selection only calls invalidate, so onDraw re-reads the current item.
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				invalidate();
			}
		});
		requestLayout();
		invalidate();
	}

	private float radius() {
		// The radius is 4 dp, converted to pixels for the current screen.
		return 4 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is two diameters plus vertical padding: at density 2 the radius is 8 px,
		// giving 32 px plus padding.
		int height = (int) (radius() * 4) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return;
		}
		int count = mViewPager.getAdapter().getCount();
		float radius = radius();
		float step = radius * 4;
		// Centres the row: for 3 dots at density 2 (step 32 px) in a 200 px view, x = (200 - 64) /
		// 2 = 68, so the centres fall at 68, 100 and 132.
		float x = (getWidth() - step * (count - 1)) / 2f;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			// Only the current page's dot is white; all the others are grey.
			paint.setColor(i == mViewPager.getCurrentItem() ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + i * step, y, radius, paint);
		}
	}
}
