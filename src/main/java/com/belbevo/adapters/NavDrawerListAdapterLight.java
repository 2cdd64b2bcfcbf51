/*
 * Builds each drawer row in code as a plain TextView, with no layout inflated, and draws the
 * entry's icon beside its title.
 */
package com.belbevo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The drawer's list: each entry's icon and title.
 */
public class NavDrawerListAdapterLight extends BaseAdapter {
	Context context;
	ArrayList<NavDrawerItem> navDrawerItems;

	public NavDrawerListAdapterLight(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
		this.context = context;
		this.navDrawerItems = navDrawerItems;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any view passed back is cast to TextView and reused. Padding, icon and text are all set
		// again because a reused row still carries the previous entry's.
		TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
		// Padding is in raw pixels, not dp, so it looks smaller on denser screens.
		row.setPadding(16, 16, 16, 16);
		row.setCompoundDrawablePadding(16);
		// The icon is a drawable resource id for the left side, and the zeros leave the other
		// sides empty.
		row.setCompoundDrawablesWithIntrinsicBounds(navDrawerItems.get(position).getIcon(), 0, 0, 0);
		row.setText(navDrawerItems.get(position).getTitle());
		return row;
	}
}
