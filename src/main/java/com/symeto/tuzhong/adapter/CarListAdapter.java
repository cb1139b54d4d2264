/*
 * Supplies text rows for a list of GetCarMesage entries, extending a_2 like CarImageListAdapter,
 * with name, price, city and a yes/no check flag. getView reuses a CarListHolder kept in the row
 * tag and binds the entry at the position. It then attaches a CarListClickListener, so taps on the
 * details view reach listener.onDetailClick with that position. setCars swaps the list and
 * redraws.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.e.a.a_2;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.GetCarMesage;
import com.symeto.tuzhong.util.DisplayOptionsFactory;
import com.symeto.tuzhong.util.FormatUtils;

import java.util.List;

public class CarListAdapter extends a_2{
	/**
	 * Read by CarListClickListener on each tap of the details view, so it must be set through
	 * setListener before rows are tapped.
	 */
	public OnCarListItemListener listener;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private List<GetCarMesage> cars;
	private Context context;
	protected DisplayImageOptions options;

	public CarListAdapter(Context context, List<GetCarMesage> cars) {
		super(context);
		this.context = context;
		this.cars = cars;
		options = DisplayOptionsFactory.buildDisplayOptions();
	}

	@Override
	public int a(int section) {
		return R.layout.item_car_list;
	}

	@Override
	public int b(int section) {
		return 0;
	}

	@Override
	public int c(int section) {
		return R.layout.section_car;
	}

	@Override
	public int getCount() {
		return cars.size();
	}

	@Override
	public Object getItem(int position) {
		return cars.get(position);
	}

	public void setListener(OnCarListItemListener listener) {
		this.listener = listener;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private void bindHolder(CarListHolder carListHolder, int position) {
		carListHolder.nameView.setText(cars.get(position).getCarname());
		// The price gets the ten-thousand-yuan unit only when FormatUtils.isNonZeroNumber returns
		// true for it; for example a passing "12.5" shows as "12.5万元". Otherwise the row shows
		// "暂无" (not available).
		if(FormatUtils.isNonZeroNumber(cars.get(position).getPrice())){
			carListHolder.priceView.setText(cars.get(position).getPrice() + "万元");
		}else{
			carListHolder.priceView.setText("暂无");
		}
		carListHolder.cityView.setText(cars.get(position).getCity());
		// Only the exact string "0" shows "否" (no). Any other value shows "是" (yes), including
		// null, since equals is called on the literal.
		if("0".equals(cars.get(position).getIscheck())){
			carListHolder.checkView.setText("否");
		}else{
			carListHolder.checkView.setText("是");
		}
	}

	public void setCars(List<GetCarMesage> cars) {
		this.cars=cars;
		this.notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarListHolder carListHolder;
		// Without a recycled row, the child views are looked up once and the holder is saved as
		// the tag for later reuse.
		if (convertView == null) {
			carListHolder = new CarListHolder(this);
			convertView = e(position);
			carListHolder.nameView = (TextView) convertView.findViewById(R.id.car_name);
			carListHolder.priceView = (TextView) convertView.findViewById(R.id.car_price);
			carListHolder.cityView = (TextView) convertView.findViewById(R.id.car_city);
			carListHolder.checkView = (TextView) convertView.findViewById(R.id.car_check);
			carListHolder.detailView = (TextView) convertView.findViewById(R.id.car_options);
			convertView.setTag(carListHolder);
		} else {
			carListHolder = (CarListHolder) convertView.getTag();
		}
		bindHolder(carListHolder, position);
		// A new listener on each bind keeps the captured position matched to the entry a recycled
		// row now shows.
		carListHolder.detailView.setOnClickListener(new CarListClickListener(this, position));
		return convertView;
	}
}
