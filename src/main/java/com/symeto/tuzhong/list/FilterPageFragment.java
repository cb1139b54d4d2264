package com.symeto.tuzhong.list;

import com.symeto.tuzhong.base.BaseCacheListFragment;
import com.symeto.tuzhong.request.CarSearchRequest;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.util.RequestDispatcher;

/**
 * A fragment for showing car search results.
 */
public class FilterPageFragment extends BaseCacheListFragment {
	/**
	 * This filter is kept apart from the one passed to super, so setFilterMessage changes only what later
	 * requests send.
	 */
	private FilterChooseMessage filter;
	private int sortField;
	private int pageSize2;

	public FilterPageFragment(FilterChooseMessage filter, int sortField, int pageSize2) {
		super(filter);
		this.filter = filter;
		this.sortField = sortField;
		this.pageSize2 = pageSize2;
	}

	@Override
	public void loadPage(int currentPage) {
		// Each request sends the current filter, sortField and pageSize2. Changes made through the
		// setters take effect on the next load.
		RequestDispatcher.send(new CarSearchRequest(
				currentPage, filter, sortField, pageSize2),
				handler);
	}
	
	/**
	 * No reload happens here.
	 */
	public void setFilterMessage(FilterChooseMessage filter) {
		this.filter = filter;
	}

	public void setSortType(int sortField) {
		this.sortField = sortField;
	}

	public void refresh() {
		onRefresh();
	}

}
