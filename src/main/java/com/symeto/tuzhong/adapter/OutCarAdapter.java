/*
 * Shows car deal records as rows of adapter_out_car, with the car name, the price with a 万 suffix,
 * and the deal time. An OutCarViewHolder stored as each row's tag lets recycled rows skip the view
 * lookups.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.OutCarDeatilsMessage.OutCar;

import java.util.List;

public class OutCarAdapter extends BaseAdapter {
	
	private Context context;
	private List<OutCar> cars;
	
	public OutCarAdapter(Context context, List<OutCar> cars) {
		super();
		this.context = context;
		this.cars = cars;
	}

	@Override
	public int getCount() {
		return cars.size();
	}

	@Override
	public Object getItem(int position) {
		return cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it shifts when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OutCarViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_out_car, null);
			holder = new OutCarViewHolder(this);
			holder.carNameView = (TextView) convertView.findViewById(R.id.tv_car_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
		} else {
			holder = (OutCarViewHolder) convertView.getTag();
		}
		
		holder.carNameView.setText(cars.get(position).getCarname());
		// The suffix is appended to the price as given, so a price of 12.5 shows as 12.5万.
		holder.priceView.setText(cars.get(position).getPrice() + "万");
		holder.dateView.setText(cars.get(position).getDealtime());
		// Tagged on every pass, so a recycled row's getTag above returns this holder.
		convertView.setTag(holder);
		return convertView;
	}

}
