/*
 * Pages sell-car bid records of one type with BidRecordRequest2 and shows them through a
 * BidRecordCompactAdapter. A tap opens ReportsActivity for the record and attaches a
 * CarInStoreClickListener to the row's carinstore view. records is package-visible so that the
 * listener can read it.
 */
package com.symeto.tuzhong.list;

import android.view.View;
import android.widget.AdapterView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.MainPageType;
import com.symeto.tuzhong.activity.ReportsActivity;
import com.symeto.tuzhong.adapter.BaseListAdapter;
import com.symeto.tuzhong.adapter.BidRecordCompactAdapter;
import com.symeto.tuzhong.base.BaseListFragment;
import com.symeto.tuzhong.entity.BidRecordEntity;
import com.symeto.tuzhong.request.BidRecordRequest2;
import com.symeto.tuzhong.util.RequestDispatcher;

import java.util.ArrayList;
import java.util.List;

public class SellCarRecordController extends BaseListFragment{
	private BidRecordCompactAdapter recordSource;
	private int recordType;
	List<BidRecordEntity> records = new ArrayList<BidRecordEntity>();

	public SellCarRecordController(BaseListAdapter obj,int type) {
		super(obj);
		this.adapter = obj;
		// The adapter must be a BidRecordCompactAdapter, or this cast throws ClassCastException.
		recordSource = (BidRecordCompactAdapter) obj;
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
		// pid is text parsed with Integer.parseInt; non-numeric text throws NumberFormatException
		// before the listener below is attached.
		ReportsActivity.launch(getActivity(), Integer.parseInt(records.get(position-1).getPid()), MainPageType.SELLCAR_RECORD);
        // The button's listener is set only after the row itself is tapped, and it reuses this
        // position to find the record.
        view.findViewById(R.id.carinstore).setOnClickListener(new CarInStoreClickListener(this, position));

	}

}
