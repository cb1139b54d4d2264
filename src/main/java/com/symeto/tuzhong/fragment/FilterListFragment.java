/*
 * A paged car list whose pages are requested through RequestDispatcher as SellingCarsRequest
 * objects built with the current filter value; the results go to the base class's handler. Tapping
 * a row gives that row's report button a ReportClickListener.
 */
package com.symeto.tuzhong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.CarDataAdapter;
import com.symeto.tuzhong.adapter.CarListAdapter2;
import com.symeto.tuzhong.entity.DefaultDataMessage;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.list.FilterBaseFragment;
import com.symeto.tuzhong.request.SellingCarsRequest;
import com.symeto.tuzhong.util.RequestDispatcher;

import java.util.ArrayList;
import java.util.List;

public class FilterListFragment extends FilterBaseFragment {

	private CarListAdapter2 adapter;

	/**
	 * Package-private so ReportClickListener can read it; onItemClick replaces it with the
	 * adapter's current items.
	 */
	List<DefaultDataMessage> items = new ArrayList<DefaultDataMessage>();

	private String filterValue = "1";

	public FilterListFragment(FilterChooseMessage message, CarDataAdapter dataAdapter,
			Context ctx) {
		super(message, dataAdapter);
		adapter = new CarListAdapter2(ctx, items);
		// Also assigned to the base class's adapter field, so the base class works with this same
		// CarListAdapter2.
		super.adapter = adapter;
		this.filterMessage = message;
	}

	@Override
	public void loadPage(int page) {
		RequestDispatcher.dispatch(new SellingCarsRequest(page, filterValue), handler);
	}

	/**
	 * Only stores the value. A caller must call onRefresh() to request with it.
	 */
	public void setFilterValue(String filterValue) {
		this.filterValue = filterValue;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The report button gets its listener only once its row has been tapped.
		items = adapter.getItems();
		view.findViewById(R.id.report1).setOnClickListener(new ReportClickListener(FilterListFragment.this, position));
	}

}
