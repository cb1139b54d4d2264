/*
 * Renders bid records in the compact item_bid_record_compact layout. It keeps the same typed-list
 * handling as BidRecordAdapter: setData forwards the raw list to BaseListAdapter and refills a
 * private list of BidRecordEntity that getCount, getItem and getView read. getView caches a
 * BidRecordCompactHolder in the view's tag for recycling. Its price, time label and extra views
 * come from the compact_ ids, and mileage and price show "暂无" when FormatUtils.isNonZeroNumber
 * rejects the value.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.BidRecordEntity;
import com.symeto.tuzhong.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class BidRecordCompactAdapter extends BaseListAdapter {
	private Context context;
	/**
	 * Owned by the adapter and empty until setData fills it.
	 */
	private List<BidRecordEntity> items;

	public BidRecordCompactAdapter(Context context) {
		super();
		this.context = context;
		items = new ArrayList<BidRecordEntity>();
	}

	/**
	 * Returns the live list the adapter reads, not a copy.
	 */
	public List<BidRecordEntity> getItems() {
		return items;
	}

	@Override
	public void setData(List<Object> data) {
		super.setData(data);
		// Cleared before refilling, so each call replaces the rows instead of adding to them. A
		// non-BidRecordEntity element makes the cast throw ClassCastException.
		items.clear();
		
		for (int i = 0; i < data.size(); i++) {
			items.add((BidRecordEntity)data.get(i));
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BidRecordCompactHolder holder;
		// The lookups run once per inflated view, and the holder is stored in the tag for later
		// recycles.
		if (convertView == null) {
			holder = new BidRecordCompactHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_bid_record_compact, null);
			holder.carNameView = (TextView) convertView.findViewById(R.id.car_name);
			holder.regdateView = (TextView) convertView.findViewById(R.id.bid_regdate);
			holder.kilometreView = (TextView) convertView.findViewById(R.id.bid_kilometre);
			holder.cityView = (TextView) convertView.findViewById(R.id.bid_city);
			holder.bidTimeView = (TextView) convertView.findViewById(R.id.time);
			holder.priceView = (TextView) convertView.findViewById(R.id.compact_price);
			holder.bidTimeLabelView = (TextView) convertView.findViewById(R.id.compact_time_label);
			holder.statusView = (TextView) convertView.findViewById(R.id.status);
			holder.extraView = (TextView) convertView.findViewById(R.id.compact_extra);
			convertView.setTag(holder);
		} else {
			holder = (BidRecordCompactHolder) convertView.getTag();
		}
		
		// extraView is not set in this method, so it keeps whatever visibility the compact layout
		// gives it.
		holder.carNameView.setText(items.get(position).getCarname());
		holder.regdateView.setText(items.get(position).getRegdate());
		// Example: a mileage of 4.5 becomes "4.5万公里", and a value the check rejects becomes "暂无".
		if(!FormatUtils.isNonZeroNumber(items.get(position).getKilometre())){
			holder.kilometreView.setText("暂无");
		}else{
			holder.kilometreView.setText(items.get(position).getKilometre()+"万公里");
		}
		holder.cityView.setText(items.get(position).getCity());
		holder.bidTimeView.setText(items.get(position).getBidtime());
		// Example: a price of 9.8 becomes "9.8万元", and a rejected value becomes "暂无".
		if(FormatUtils.isNonZeroNumber(items.get(position).getAuprice())){
			holder.priceView.setText(items.get(position).getAuprice()+"万元");
		}else{
			holder.priceView.setText("暂无");
		}
		holder.bidTimeLabelView.setText(items.get(position).getBidtime());
		// The status is wrapped in parentheses, so a status of s shows as "(s)".
		holder.statusView.setText("("+items.get(position).getAustatus()+")");
		
		return convertView;
	}

}
