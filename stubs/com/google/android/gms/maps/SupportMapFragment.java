// Stand-in for Google Maps' SupportMapFragment (not served here): a support Fragment whose view is a plain FrameLayout and whose map keeps what the app puts on it.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout view = new FrameLayout(inflater.getContext());
		map.view = view;
		return view;
	}

	/**
	 * Never null here, unlike Google Maps before its view is ready.
	 */
	public GoogleMap getMap() {
		return map;
	}
}
