/*
 * Serves a list of fragments to a ViewPager by position, and the page count is the list's size.
 */
package com.mirorix.dyyule.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	private FragmentManager fragmentManager;
	private ArrayList fragments;

	public FragmentListPagerAdapter(FragmentManager fragmentManager,
                                    ArrayList fragments) {
		super(fragmentManager);
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Elements must be Fragments, because the raw list is cast on each call.
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes notifyDataSetChanged remove and re-add every page instead
		// of keeping them where they are.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
}
