package com.symeto.tuzhong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.o;
import android.support.v4.app.u;
import android.view.ViewGroup;

import com.symeto.tuzhong.base.BaseFragment;

import java.util.List;

/**
 * Serves the caller's fragment list as given. The list is held, not copied, so later changes to it
 * show up after the next refresh.
 */
public class TabPagerAdapter extends u {

	private o fragmentManager;
	private List<Fragment> fragments;

	public TabPagerAdapter(o fm, List<Fragment> f) {
		super(fm);
		fragmentManager = fm;
		fragments = f;
	}

	@Override
	public int a(Object object) {
		// POSITION_NONE
		return -2;
	}

	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}

	@Override
	public int b() {
		return fragments.size();
	}

	@Override
	public Object a(ViewGroup container, int position) {
		// The result is cast, so every fragment served here must be a BaseFragment or a
		// ClassCastException is thrown.
		BaseFragment fragment = (BaseFragment) super.a(container,
				position);
		return fragment;
	}

}
