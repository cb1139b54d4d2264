/*
 * Shows a plain ListView filled from ShopItem.createSampleShops through a SaleStatAdapter, with
 * the session empty layout as its empty view. It sends no requests, and its refresh, message and
 * click callbacks do nothing.
 */
package com.symeto.tuzhong.fragment.collection;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.SaleStatAdapter;
import com.symeto.tuzhong.base.BaseFragment;

import java.util.List;

public class ShopListFragment extends BaseFragment implements View.OnClickListener {

	private ListView shopList;
	private List<ShopItem> shopItems;
	private SaleStatAdapter shopAdapter;

	private void initViews(View view) {
		shopList = (ListView) view.findViewById(R.id.list_fragment);
		// Rebuilt from the fixed samples on each view creation, so no list state is kept across
		// rebuilds.
		shopItems = ShopItem.createSampleShops();
		shopAdapter = new SaleStatAdapter(getActivity(), shopItems);
		shopList.setAdapter(shopAdapter);
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.session_empty_view,
				null);
		shopList.setEmptyView(emptyView);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.a_car_shop_list_fragment, container,
				false);
		initViews(view);
		return view;
	}

	@Override
	public void onMessage(Message msg) {
	}

	@Override
	public void onClick(View view) {
	}

}
