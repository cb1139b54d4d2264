package com.symeto.tuzhong.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter of the paged lists (BaseListFragment and the list controllers). Subclasses call
 * super.setData first and then copy the rows into their own typed list.
 */
public abstract class BaseListAdapter extends BaseAdapter {

	/**
	 * Redraws the list; the subclass fills its rows before the next layout pass.
	 */
	public void setData(List<Object> items) {
		notifyDataSetChanged();
	}
}
