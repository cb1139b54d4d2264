/*
 * Shows bid records of one type as a paged list and opens a report page when a record is tapped.
 * loadPage hands a BidRecordRequest2 for the record type and page to RequestDispatcher together
 * with the inherited handler.
 */
package com.symeto.tuzhong.list;

import android.view.View;
import android.widget.AdapterView;

import com.symeto.tuzhong.activity.MainPageType;
import com.symeto.tuzhong.activity.ReportsActivity;
import com.symeto.tuzhong.adapter.BaseListAdapter;
import com.symeto.tuzhong.adapter.BidRecordAdapter;
import com.symeto.tuzhong.base.BaseListFragment;
import com.symeto.tuzhong.entity.BidRecordEntity;
import com.symeto.tuzhong.request.BidRecordRequest2;
import com.symeto.tuzhong.util.RequestDispatcher;

import java.util.ArrayList;
import java.util.List;

public class BidRecordController extends BaseListFragment{
	private BidRecordAdapter recordSource;
	private int recordType;
	private List<BidRecordEntity> records = new ArrayList<BidRecordEntity>();

	public BidRecordController(BaseListAdapter obj,int type) {
		super(obj);
		this.adapter = obj;
		// The given adapter must be a BidRecordAdapter, or this cast throws ClassCastException.
		recordSource = (BidRecordAdapter) obj;
		recordType = type;
	}

	@Override
	public void loadPage(int currentPage) {
		RequestDispatcher.dispatch(new BidRecordRequest2(recordType,currentPage), handler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		records = recordSource.getItems();
		// The record index is one less than position, so position 1 opens record 0. pid is text,
		// and Integer.parseInt throws NumberFormatException if it is not numeric.
		ReportsActivity.launch(getActivity(), Integer.parseInt(records.get(position-1).getPid()), MainPageType.SELLCAR_RECORD);
	}

}
