/*
 * Shows a list of AuctionRule key/value pairs, one row per rule. It inflates adapter_rule and
 * writes each rule's key and value into two text views. An AuctionRuleViewHolder caches those
 * views on the row, so a recycled row skips the findViewById lookups.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.LoginMessage.AuctionRule;

import java.util.List;

public class AuctionRuleAdapter extends BaseAdapter {

	private Context context;
	private List<AuctionRule> rules;

	public AuctionRuleAdapter(Context context, List<AuctionRule> rules) {
		super();
		this.context = context;
		this.rules = rules;
	}

	@Override
	public int getCount() {
		return rules.size();
	}

	@Override
	public Object getItem(int position) {
		return rules.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so a rule's id changes whenever the list above it changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AuctionRuleViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_rule, null);
			holder = new AuctionRuleViewHolder(this);
			holder.keyView = (TextView) convertView.findViewById(R.id.tv_key);
			holder.valueView = (TextView) convertView
					.findViewById(R.id.tv_value);
		} else {
			holder = (AuctionRuleViewHolder) convertView.getTag();
		}

		holder.keyView.setText(rules.get(position).getKey());
		holder.valueView.setText(rules.get(position).getValue());
		// Tagging on every pass covers freshly inflated rows, and a recycled row's getTag above
		// then returns this same holder.
		convertView.setTag(holder);
		return convertView;
	}

}
