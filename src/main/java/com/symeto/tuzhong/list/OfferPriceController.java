/*
 * Pages offer records of one auction type with BidRecordRequest and opens ReportsActivity for a
 * tapped record. setRecordType updates both the request type and the adapter's auction type but
 * does not reload.
 */
package com.symeto.tuzhong.list;

import android.view.View;
import android.widget.AdapterView;

import com.symeto.tuzhong.activity.MainPageType;
import com.symeto.tuzhong.activity.ReportsActivity;
import com.symeto.tuzhong.adapter.BaseListAdapter;
import com.symeto.tuzhong.adapter.OfferRecordAdapter;
import com.symeto.tuzhong.base.BaseListFragment;
import com.symeto.tuzhong.entity.OfferPriceRecordEntity;
import com.symeto.tuzhong.request.BidRecordRequest;
import com.symeto.tuzhong.util.RequestDispatcher;

import java.util.List;

public class OfferPriceController extends BaseListFragment {
	private OfferRecordAdapter recordSource;
	private int recordType;
	private List<OfferPriceRecordEntity> records;

	public OfferPriceController(BaseListAdapter obj,int type) {
		super(obj);
		// The adapter must be an OfferRecordAdapter. this.adapter is not set here; only super
		// receives the adapter.
		recordSource = (OfferRecordAdapter) obj;
		this.recordType = type;
	}

	@Override
	public void loadPage(int page) {
		RequestDispatcher.dispatch(new BidRecordRequest(recordType,page), handler);
	}
	
	public void setRecordType(int type){
		recordType = type;
		recordSource.setAuctionType(type);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The adapter's countdown is stopped after the base teardown.
		recordSource.stopCountdown();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		records = recordSource.getRecords();
		// Type 1 opens a CURRENT_AUCTION page and type 2 a NORMAL_AUCTION page; any other type
		// ignores the tap. Position 1 maps to record 0.
		if (recordType  == 1) {
			ReportsActivity.launch(getActivity(), records.get(position-1).getPid(), MainPageType.CURRENT_AUCTION);
		}
		if (recordType  == 2) {
			ReportsActivity.launch(getActivity(), records.get(position-1).getPid(), MainPageType.NORMAL_AUCTION);
		}
	}

}
