// Stand-in for com.ftinc.scoop's ColorAdapter (not served here): how a view type takes a colour.
package com.ftinc.scoop.adapters;

import android.view.View;

public interface ColorAdapter<T extends View> {

	void applyColor(T view, int color);

	int getColor(T view);
}
