/*
 * Pages a fixed list of fragments in a ViewPager, and every fragment in the list must be a
 * BaseFragment.
 */
package com.symeto.tuzhong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.symeto.tuzhong.base.BaseFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

	private FragmentManager fragmentManager;
	private List<Fragment> fragments;

	public TabPagerAdapter(FragmentManager fm, List<Fragment> f) {
		super(fm);
		fragmentManager = fm;
		fragments = f;
	}

	/**
	 * Returning POSITION_NONE makes notifyDataSetChanged drop and re-add every page instead of
	 * keeping the current ones.
	 */
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE
		return -2;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Any fragment in the list that is not a BaseFragment makes this cast throw
		// ClassCastException.
		BaseFragment fragment = (BaseFragment) super.instantiateItem(container,
				position);
		return fragment;
	}

}
