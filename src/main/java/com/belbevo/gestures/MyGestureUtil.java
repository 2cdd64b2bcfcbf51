/*
 * Loads the app's raw gesture library resource and sets the given overlay to draw both recognized
 * and uncertain gesture strokes in a transparent colour, then returns that same overlay object.
 */
package com.belbevo.gestures;

import android.content.Context;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.graphics.Color;

import com.belbevo.Main.R;

public class MyGestureUtil {
	public static GestureOverlayView applyGestures(GestureOverlayView mOverlay,Context mContext) {
		GestureLibrary mLibrary = GestureLibraries.fromRawResource(mContext, R.raw.gestures);
		boolean status = mLibrary.load();
		if(!status)
		{
			
		}
		mOverlay.setGestureColor(Color.TRANSPARENT);
		mOverlay.setUncertainGestureColor(Color.TRANSPARENT);
		return mOverlay;
	}
}
