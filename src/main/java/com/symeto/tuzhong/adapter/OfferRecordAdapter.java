/*
 * Lists bid records with a live countdown. A CountdownThread started in the constructor calls
 * countdown about once a second and then posts an empty message. RefreshHandler turns that message
 * into notifyDataSetChanged, so getView redraws the remaining time or the final status. countdown,
 * setData and getView all lock on the adapter, so the thread never walks records while the list is
 * being refilled or drawn. The thread ends only when it is interrupted, which is what
 * stopCountdown does.
 */
package com.symeto.tuzhong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.OfferPriceRecordEntity;
import com.symeto.tuzhong.util.FormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OfferRecordAdapter extends BaseListAdapter {

	// 已出价车辆列表
	private List<OfferPriceRecordEntity> records = new ArrayList<OfferPriceRecordEntity>();

	// 当前拍卖类型，1 为即时拍
	private int auctionType = 1;

	private Context context;
	
	/**
	 * One thread per adapter, started in the constructor and ended by stopCountdown.
	 */
	private Thread thread = new CountdownThread(this);

	/**
	 * Built with the default constructor, so messages run on the Looper of the thread that creates
	 * the adapter, and that thread must have one.
	 */
	Handler handler = new RefreshHandler(this);

	public OfferRecordAdapter(Context context) {
		this.context = context;
		// All field initializers, including handler, have run by this point, so the thread's first
		// message finds the handler set.
		thread.start();
	}

	public void stopCountdown() {
		// A sleeping thread ends at once. A thread busy in countdown keeps the interrupt flag set
		// and ends at its next sleep.
		thread.interrupt();
	}

	/**
	 * 将秒数转换成时间字符串
	 * 
	 * @param time
	 * @param tv
	 */
	@SuppressLint("SimpleDateFormat")
	private void showTime(int time, TextView tv) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		// With a UTC+8 default zone the 8-hour shift cancels the zone offset, so 3725 gives
		// 01:02:05. HH wraps at 24 hours, so 90000 shows 01:00:00. The int product needs time
		// below 2,147,484.
		String str = formatter.format(time * 1000 - 8 * 60 * 60 * 1000);
		System.out.println("str" + str);
		tv.setText(str);
	}

	/**
	 * Runs once per tick on the countdown thread. A countdown that runs out is pinned at 0 and
	 * given status 8, which getView shows as 未中标; an ended record keeps its status.
	 */
	final synchronized void countdown() {
		// Example: difftime 3 becomes 2, then 1, then 0 with status 8. Records already at 0 or
		// below stay unchanged.
		for (OfferPriceRecordEntity record : records) {
			if (record.getDifftime() == 1) {
				record.setDifftime(0);
				record.setStatus(8);
			} else if (record.getDifftime() > 1) {
				record.setDifftime(record.getDifftime() - 1);
			}
		}
	}

	public List<OfferPriceRecordEntity> getRecords() {
		// This is the same list the countdown thread iterates, not a copy.
		return records;
	}

	/**
	 * 设置当前拍卖类型
	 * 
	 * @param auctionType
	 */
	public void setAuctionType(int auctionType) {
		// There is no notify here; the new value shows on the next redraw, such as the next tick.
		this.auctionType = auctionType;
	}

	@Override
	public synchronized void setData(List<Object> obj) {
		super.setData(obj);
		// Replaces rather than appends. Every element must be an OfferPriceRecordEntity, or the
		// cast throws.
		records.clear();
		for (int i = 0; i < obj.size(); i++) {
			records.add((OfferPriceRecordEntity) obj.get(i));
		}
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public synchronized View getView(int position, View convertView, ViewGroup parent) {
		MileageType holder;
		if (convertView == null) {

			holder = new MileageType(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_layout_offerpricethrough, null);
			holder.startTimeView = (TextView) convertView
					.findViewById(R.id.tv_carbuy_starttime);
			holder.auctionTypeView = (TextView) convertView
					.findViewById(R.id.tv_carbuy_title_second);
			holder.carNameView = (TextView) convertView
					.findViewById(R.id.tv_carbuy_tupian_gatherpleasure);
			holder.regDateView = (TextView) convertView
					.findViewById(R.id.tv_carbuy_tupian_gatherpleasure_midacc);
			holder.mileageView = (TextView) convertView
					.findViewById(R.id.tv_carbuy_tupian_gatherpleasure_gonglimidacc);
			holder.cityView = (TextView) convertView
					.findViewById(R.id.tv_carbuy_tupian_gatherpleasure_province);
			holder.maxPriceView = (TextView) convertView
					.findViewById(R.id.tuzhong_carbuy_jiage_top);
			holder.auctionTimeView = (TextView) convertView
					.findViewById(R.id.tv_carbuy_hours);
			holder.auctionPriceView = (TextView) convertView
					.findViewById(R.id.tuzhong_carbuy_jiage_bottom);
			holder.countdownLabelView = (TextView) convertView
					.findViewById(R.id.tv_carbuy_jiage_timeyouxiao);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_carbuy_jiage_midacc);
			holder.countdownLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_offerprice_time_current);
			holder.countdownView = (TextView) convertView
					.findViewById(R.id.tv_carbuy_currenttime);
			convertView.setTag(holder);

		} else {
			holder = (MileageType) convertView.getTag();
		}
		holder.carNameView.setText(records.get(position).getCarname());
		holder.regDateView.setText(records.get(position).getRegdate());
		// Only null and the exact string "0.00" mean no mileage, so "0" shows as 0万公里.
		if (records.get(position).getKilometre() == null
				|| records.get(position).getKilometre().equals("0.00")) {
			holder.mileageView.setText("暂无");
		} else {
			holder.mileageView.setText(records.get(position).getKilometre() + "万公里");
		}
		holder.cityView.setText(records.get(position).getCity());
		holder.startTimeView.setText(records.get(position).getStarttime());
		holder.auctionTimeView.setText(records.get(position).getAutime());
		if (!FormatUtils.isNonZeroNumber(records.get(position).getMaxprice())) {
			holder.maxPriceView.setText("暂无");
		} else {
			holder.maxPriceView.setText(records.get(position).getMaxprice() + "万元");
		}
		if (records.get(position).getAuprice() == null
				|| records.get(position).getAuprice().equals("0.00")) {
			holder.auctionPriceView.setText("暂无");
		} else {
			holder.auctionPriceView.setText(records.get(position).getAuprice() + "万元");
		}
		// Status 0 and the 8 set by countdown both read 未中标. Any other status reads 已中标 in
		// textcolor_pinkscarlet.
		if (records.get(position).getStatus() == 0) {
			holder.statusView.setText("未中标");
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.textcolor_carbuy_dialog_offprice));
		} else if (records.get(position).getStatus() == 8) {
			holder.statusView.setText("未中标");
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.textcolor_carbuy_dialog_offprice));
		} else {
			holder.statusView.setText("已中标");
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.textcolor_pinkscarlet));
		}
		// While time remains, the countdown replaces the status text. Both branches set visibility
		// because rows are recycled.
		if (records.get(position).getDifftime() > 0) {
			holder.countdownLabelView
					.setVisibility(View.VISIBLE);
			holder.countdownLayout
					.setVisibility(View.VISIBLE);
			holder.statusView.setVisibility(View.GONE);
			showTime(records.get(position).getDifftime(), holder.countdownView);
		} else {
			holder.countdownLabelView.setVisibility(View.GONE);
			holder.countdownLayout.setVisibility(View.GONE);
			holder.statusView.setVisibility(View.VISIBLE);
		}

		// Only 1 means instant auction. Otherwise just the label is hidden, and the countdown
		// layout keeps the visibility set above.
		if (auctionType == 1) {
			holder.auctionTypeView.setText("(即时拍)");
		} else {
			holder.auctionTypeView.setText("(普通拍)");
			holder.countdownLabelView.setVisibility(View.GONE);
		}

		return convertView;
	}
}
