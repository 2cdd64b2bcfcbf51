/*
 * An ExpandableListView whose measurement always hands AT_MOST limits to the superclass, so the
 * list can measure smaller than those limits but never larger, whatever its parent offers.
 */
package com.belbevo.customviews;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

public class CustExpListview extends ExpandableListView {
	int intGroupid;
	int intGroupPosition;
	int intChildPosition;

	public CustExpListview(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Ignores the given specs and caps the list at 960 x 600
		super.onMeasure(
				View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
	}

}
