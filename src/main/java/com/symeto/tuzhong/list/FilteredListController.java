/*
 * Car list of dealer cars. loadPage sends a DealerCarsRequest with the filter, page, sort type and
 * mode. setSortType changes the type used by later requests, and refresh restarts from page 1
 * through onRefresh.
 */
package com.symeto.tuzhong.list;

import com.symeto.tuzhong.entity.DefaultDataMessage;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.request.DealerCarsRequest;
import com.symeto.tuzhong.util.RequestDispatcher;

import java.util.ArrayList;
import java.util.List;

public class FilteredListController extends CarListFragment {

	List<DefaultDataMessage> list = new ArrayList<DefaultDataMessage>();
	private FilterChooseMessage filter;
	
	public void setSortType(int type) {
		this.type = type;
	}

	public void refresh() {
		onRefresh();
	}

	private int type;
	private int mode;

	/**
	 * The type argument becomes mode here and also sets the view mode in CarListFragment; which
	 * becomes the sort type.
	 */
	public FilteredListController(FilterChooseMessage filter, int type,
			int which) {
		super(filter, type);
		this.filter = filter;
		this.type = which;
		this.mode = type;
	}

	@Override
	public void loadPage(int page) {
		RequestDispatcher.dispatch(new DealerCarsRequest(filter, page, type, mode),
				handler);
	}
}
