/*
 * Shows payment records as rows of adapter_payment: car name, bid price and price with a 万 suffix,
 * a signed and coloured profit, and the deal time. The two profit colours are resolved once in the
 * constructor. getView then picks one for each row from the sign of the profit string.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.PaymentDeatilsMessage.PaymentDeatils;

import java.util.List;

public class PaymentAdapter extends BaseAdapter {

	private Context context;
	private List<PaymentDeatils> records;
	private int positiveColor;
	private int negativeColor;

	public PaymentAdapter(Context context, List<PaymentDeatils> records) {
		super();
		this.context = context;
		this.records = records;
		// Positive and zero profits use textcolor_red, and negative ones use textcolor_green.
		// Resolving both once avoids a resource lookup for every row.
		positiveColor = context.getResources().getColor(R.color.textcolor_red);
		negativeColor = context.getResources().getColor(R.color.textcolor_green);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		PaymentViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_payment, null);
			holder = new PaymentViewHolder(this);
			holder.carNameView = (TextView) convertView
					.findViewById(R.id.tv_payment_car_name);
			holder.bidPriceView = (TextView) convertView
					.findViewById(R.id.tv_bid_price);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_payment_price);
			holder.profitView = (TextView) convertView
					.findViewById(R.id.tv_profit);
			holder.dealTimeView = (TextView) convertView
					.findViewById(R.id.tv_deal_time);
		} else {
			holder = (PaymentViewHolder) convertView.getTag();
		}

		holder.carNameView.setText(records.get(position).getCarname());
		holder.bidPriceView.setText(records.get(position).getBidprice() + "万");
		holder.priceView.setText(records.get(position).getPrice() + "万");
		// The sign is read from the text, so the profit must be non-null. "-0.3" keeps its sign
		// and shows -0.3万 in the negative colour; "1.5" shows +1.5万, and "0" shows +0万. Both
		// branches set the colour because the row may be recycled.
		if (records.get(position).getProfit().startsWith("-")) {
			holder.profitView.setTextColor(negativeColor);
			holder.profitView
					.setText(records.get(position).getProfit() + "万");
		} else {
			holder.profitView.setTextColor(positiveColor);
			holder.profitView.setText("+" + records.get(position).getProfit()
					+ "万");
		}
		holder.dealTimeView.setText(records.get(position).getDealtime());
		convertView.setTag(holder);
		return convertView;
	}

}
