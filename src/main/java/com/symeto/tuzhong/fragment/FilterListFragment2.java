/*
 * Loads pages of buy records and lists them with a UsedCarAdapter. Each request goes out through
 * RequestDispatcher with the inherited handler, which receives the results.
 */
package com.symeto.tuzhong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.symeto.tuzhong.adapter.CarDataAdapter;
import com.symeto.tuzhong.adapter.UsedCarAdapter;
import com.symeto.tuzhong.entity.DefaultDataMessage;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.list.FilterBaseFragment;
import com.symeto.tuzhong.request.BuyRecordsRequest;
import com.symeto.tuzhong.util.RequestDispatcher;

import java.util.ArrayList;
import java.util.List;

public class FilterListFragment2 extends FilterBaseFragment{

	private List<DefaultDataMessage> filterItems = new ArrayList<DefaultDataMessage>();

	public FilterListFragment2(FilterChooseMessage initialFilter,
			CarDataAdapter adapter, Context context) {
		super(initialFilter, adapter);
		// The adapter passed to the constructor goes to the superclass and is then replaced here
		// by one over filterItems.
		this.adapter = new UsedCarAdapter(context, filterItems);
		this.filterMessage = initialFilter;
	}

	@Override
	public void loadPage(int page) {
		// The second argument is fixed at 0; only the page number varies.
		BuyRecordsRequest request = new BuyRecordsRequest(page, 0);
		RequestDispatcher.dispatch(request, handler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}



}
