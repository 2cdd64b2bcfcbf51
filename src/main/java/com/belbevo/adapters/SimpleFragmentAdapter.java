package com.belbevo.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pager adapter over the fragments added to it, one page each, in the order added. */
public class SimpleFragmentAdapter extends FragmentStatePagerAdapter {

	private final List<Fragment> fragments = new ArrayList<Fragment>();

	public SimpleFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * getCount reads this list live. Add fragments before the pager gets the adapter, or call
	 * notifyDataSetChanged afterwards.
	 */
	public void addFragment(Fragment fragment) {
		fragments.add(fragment);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
