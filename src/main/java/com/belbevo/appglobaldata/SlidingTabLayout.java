/*
 * Builds a horizontally scrollable row of text tabs from a ViewPager's adapter and keeps the
 * highlighted tab in step with the current page. setViewPager clears the strip, adds a page-change
 * listener, then populateTabStrip creates one TextView per page and wires each tap to
 * setCurrentItem. Both paging and tapping end in selectTab, which marks only the child at that
 * position selected. Tabs are built once per setViewPager call, so adapter changes show only after
 * it is called again.
 */
package com.belbevo.appglobaldata;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip bound to a ViewPager: one tab per page, titled with the adapter's page title. Tapping a
 * tab shows its page; paging selects the tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	/**
	 * Read only while tabs are being built, so it must be set before setViewPager to have any
	 * effect.
	 */
	private boolean mDistributeEvenly;
	private ViewPager mViewPager;
	private final LinearLayout mTabStrip;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setHorizontalScrollBarEnabled(false);
		// Lets the strip stretch to the full scroll view width when tabs are narrower, which the
		// evenly weighted layout relies on.
		setFillViewport(true);
		mTabStrip = new LinearLayout(context);
		addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public void setDistributeEvenly(boolean distributeEvenly) {
		mDistributeEvenly = distributeEvenly;
	}

	public void setViewPager(ViewPager viewPager) {
		// Clearing first means a repeat call replaces the tabs instead of appending to them.
		mTabStrip.removeAllViews();
		mViewPager = viewPager;
		if (viewPager != null) {
			viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					selectTab(position);
				}
			});
			// The pager's adapter must be set before this call, since populateTabStrip reads it
			// without a null check.
			populateTabStrip();
		}
	}

	private void populateTabStrip() {
		final PagerAdapter adapter = mViewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tabView = new TextView(getContext());
			tabView.setGravity(Gravity.CENTER);
			// 16 dp converted to pixels; for example, density 2.0 gives 32 px on every side.
			int padding = (int) (16 * getResources().getDisplayMetrics().density);
			tabView.setPadding(padding, padding, padding, padding);
			CharSequence title = adapter.getPageTitle(i);
			tabView.setText(title == null ? "" : title.toString().toUpperCase());
			if (mDistributeEvenly) {
				// Zero width with weight 1 splits the strip equally; for example, three tabs each
				// take a third.
				mTabStrip.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			} else {
				mTabStrip.addView(tabView);
			}
			final int position = i;
			tabView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(position);
				}
			});
		}
		// Highlights the pager's current page so the strip starts in step before any page change
		// fires.
		selectTab(mViewPager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int i = 0; i < mTabStrip.getChildCount(); i++) {
			mTabStrip.getChildAt(i).setSelected(i == position);
		}
	}
}
