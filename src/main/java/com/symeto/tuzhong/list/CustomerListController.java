/*
 * Pages customers that match a keyword and a sort order, and opens Customer_Detail_Activity for a
 * tapped customer. loadPage builds a CustomerListRequest from the current keyword, order and page,
 * and sends it through RequestDispatcher with the inherited handler.
 */
package com.symeto.tuzhong.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.symeto.tuzhong.activity.Customer_Detail_Activity;
import com.symeto.tuzhong.adapter.BaseListAdapter;
import com.symeto.tuzhong.adapter.CustomerAdapter;
import com.symeto.tuzhong.base.BaseListFragment;
import com.symeto.tuzhong.entity.CustomerEntity;
import com.symeto.tuzhong.request.CustomerListRequest;
import com.symeto.tuzhong.util.RequestDispatcher;

import java.util.ArrayList;
import java.util.List;

public class CustomerListController extends BaseListFragment{
	private CustomerAdapter customerSource;
	private String keyword;
	private String sortOrder;
	private List<CustomerEntity> customers = new ArrayList<CustomerEntity>();
	public CustomerListController(BaseListAdapter obj, String keyword,String order) {
		super(obj);
		this.adapter = obj;
		// The adapter must be a CustomerAdapter, or this cast throws ClassCastException.
		customerSource = (CustomerAdapter) obj;
		this.keyword = keyword;
		this.sortOrder = order;
	}

	@Override
	public void loadPage(int currentPage) {
		RequestDispatcher.dispatch(new CustomerListRequest(keyword,sortOrder,currentPage), handler);
	}
	
	/**
	 * Changes the keyword for the next loadPage call only; it does not reload.
	 */
	public void setKeyword(String key){
		keyword = key;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads the adapter's current rows at tap time. Position 1 opens the first customer, and
		// that customer's client id goes into the "clientid" extra.
		customers = customerSource.getItems();
		Intent intent = new Intent(getActivity(), Customer_Detail_Activity.class);
		intent.putExtra("clientid",customers.get(position-1).getClientid() );
		startActivity(intent);
	}

}
