/*
 * Shows users as rows built from the adapter_out_car layout. Its three text views are reused for
 * the username, phone number and sex. A UserInfoViewHolder is cached as each row's tag.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.QuantumMessage.Quantum;

import java.util.List;

public class UserInfoAdapter extends BaseAdapter {

	private Context context;
	private List<Quantum> users;

	public UserInfoAdapter(Context context, List<Quantum> users) {
		super();
		this.context = context;
		this.users = users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it is not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserInfoViewHolder holder;
		if (convertView == null) {
			// The layout's car-name, price and date views hold the name, tel and sex respectively.
			convertView = View.inflate(context, R.layout.adapter_out_car, null);
			holder = new UserInfoViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_car_name);
			holder.telView = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.sexView = (TextView) convertView.findViewById(R.id.tv_date);
		} else {
			holder = (UserInfoViewHolder) convertView.getTag();
		}

		holder.nameView.setText(users.get(position).getUsername());
		holder.telView.setText(users.get(position).getTel());
		holder.sexView.setText(users.get(position).getSex());
		// Tagged on each pass so a recycled row's getTag above returns this holder.
		convertView.setTag(holder);
		return convertView;
	}

}
