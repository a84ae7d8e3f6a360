/*
 * Pages fragments held in the adapter's own copy of the list, so later edits to the caller's list
 * have no effect until setFragments refills it and notifies the pager.
 */
package com.galnonor.uisdk.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DefaultFragmentPageAdapter extends FragmentPagerAdapter {
	public List<Fragment> fragments = new ArrayList<>();

	public DefaultFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments.addAll(fragments);
	}

	public void setFragments(List<Fragment> fragments) {
		this.fragments.clear();
		this.fragments.addAll(fragments);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (fragments != null ? fragments.size() : 0);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// hashCode serves as the fragment's id, so a new fragment at an old position gets a new id
		// instead of reusing the previously attached one.
		return fragments.get(position).hashCode();
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// Removed fragments report POSITION_NONE, so notifyDataSetChanged destroys their pages.
		if(fragments.contains(object)) {
			return fragments.indexOf(object);
		} else {
			return POSITION_NONE;
		}
	}
}
