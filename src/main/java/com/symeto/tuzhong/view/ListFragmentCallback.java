package com.symeto.tuzhong.view;

/**
 * XListView's listener: pull to refresh and load more.
 */
public interface ListFragmentCallback {

	public void onRefresh();

	public void onLoadMore();
}
