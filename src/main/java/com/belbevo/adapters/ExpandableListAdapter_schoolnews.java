package com.belbevo.adapters;

import android.app.Activity;

import java.util.HashMap;
import java.util.List;

/** Expandable list of school news: one header per news item, its detail lines as the children. */
public class ExpandableListAdapter_schoolnews extends ExpandableListAdapterLibrary {

	/**
	 * Uses the same layouts and lookup rules as ExpandableListAdapterLibrary. Headers must be
	 * unique keys of the map.
	 */
	public ExpandableListAdapter_schoolnews(Activity context, List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		super(context, listDataHeader, listChildData);
	}
}
