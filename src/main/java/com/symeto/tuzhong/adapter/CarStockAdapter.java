/*
 * Lists stock cars from DefaultDataMessage entries in one of two modes chosen through setMode. For
 * a new row, getView inflates item_car_stock and initHolder finds the views, applies the mode 2
 * visibility and stores a CarStockHolder as the tag. On every call bindHolder fills the picture,
 * name, registration date, mileage and city. In mode 1 it shows the price and a status-driven
 * action button; otherwise it shows the strike price and hides the button. Taps on the row or the
 * button go to CarStockClickListener, which reads items, mode and ac from this adapter, so setMode
 * should be called before rows are created.
 */
package com.symeto.tuzhong.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.DefaultDataMessage;
import com.symeto.tuzhong.util.DisplayOptionsFactory;
import com.symeto.tuzhong.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CarStockAdapter extends BaseAdapter {

	protected LayoutInflater inflater;
	/**
	 * Replaced by the constructor and by setItems; CarStockClickListener reads it directly to find
	 * the tapped entry.
	 */
	protected List<DefaultDataMessage> items = new ArrayList<DefaultDataMessage>();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;
	/**
	 * Decides which price is shown and what a tap launches. It starts at 0, which binds like mode
	 * 2 but leaves the layouts as inflated and makes taps do nothing.
	 */
	protected int mode;
	/**
	 * Activity used to fetch drawables and passed as the context to ReportsActivity.launch.
	 */
	Activity ac;

	public CarStockAdapter(Context context, List<DefaultDataMessage> items,
			Activity ac) {
		this.ac = ac;
		inflater = LayoutInflater.from(context);
		this.items = items;
		options = DisplayOptionsFactory.buildDisplayOptions();
	}

	/**
	 * Observers are not notified. bindHolder and the click listener read the new mode on their
	 * next call, but visibility set in initHolder stays as it was when each row was first
	 * inflated.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Swaps the list reference and notifies observers so the view queries the count and rows
	 * again.
	 */
	public void setItems(List<DefaultDataMessage> items) {
		this.items = items;
		notifyDataSetChanged();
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

	/**
	 * The lint suppression covers View.setBackground, which requires API level 16.
	 */
	@SuppressLint("NewApi")
	private void bindHolder(CarStockHolder holder, int position) {

		// Status "6" gives a "上架" button on the lime drawable and "7" a "下架" button on the amber
		// one. Any other status, or null, leaves the button text and background as they were,
		// which on a recycled row are the previous entry's.
		if (null != items.get(position).getStatus()
				&& items.get(position).getStatus().equals("6")) {
			holder.actionButton.setText("上架");
			holder.actionButton.setBackground(ac.getResources()
					.getDrawable(R.drawable.button_lime));
		} else if (null != items.get(position).getStatus()
				&& items.get(position).getStatus().equals("7")) {
			holder.actionButton.setText("下架");
			holder.actionButton.setBackground(ac.getResources()
					.getDrawable(R.drawable.button_amber));
		}

		holder.nameView.setText(items.get(position).getCarname());
		imageLoader.displayImage(items.get(position).getMainpic(), holder.imageView,
				options);
		holder.dateView.setText(items.get(position).getRegdate());
		// Mileage is shown in units of ten thousand kilometres unless it is null or exactly
		// "0.00". For example "3.20" shows "3.20万公里", while "0", not being the string "0.00",
		// shows "0万公里".
		if (null != items.get(position).getKilometre()
				&& !items.get(position).getKilometre().equals("0.00")) {
			holder.mileageView.setText(items.get(position).getKilometre()
					+ "万公里");
		} else {
			holder.mileageView.setText("暂无");
		}
		holder.cityView.setText(items.get(position).getCity());

		// The whole row and the action button share the same click handling, rebuilt on each bind
		// so the captured position matches the bound entry.
		holder.container.setOnClickListener(new CarStockClickListener(this,
				position));
		holder.actionButton.setOnClickListener(new CarStockClickListener(this,
				position));

		// Mode 1 treats a null price or exactly "0.00" as missing by string comparison, while the
		// other branch decides through FormatUtils.isNonZeroNumber on the strike price.
		if (mode == 1) {
			if (null != items.get(position).getPrice()
					&& !items.get(position).getPrice().equals("0.00")) {
				holder.priceView.setText("￥" + items.get(position).getPrice()
						+ "万元");
			} else {
				holder.priceView.setText("暂无");
			}
		} else {
			if (!FormatUtils.isNonZeroNumber(items.get(position)
					.getStrikeprice())) {
				holder.strikePriceView.setText("暂无");
			} else {
				holder.strikePriceView.setText("￥"
						+ items.get(position).getStrikeprice() + "万元");
			}
			// Hiding the button here as well as in initHolder also covers rows inflated while the
			// mode was other than 2.
			holder.actionButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Looks up every child view of a newly inflated row once and stores the holder as its tag; the
	 * position argument is not used.
	 */
	private void initHolder(CarStockHolder holder, View convertView, int position) {
		holder.imageView = (ImageView) convertView
				.findViewById(R.id.stock_image);
		holder.nameView = (TextView) convertView
				.findViewById(R.id.stock_car_name);
		holder.tagView = (TextView) convertView.findViewById(R.id.tagView);
		holder.priceView = (TextView) convertView
				.findViewById(R.id.stock_price);
		holder.actionButton = (Button) convertView
				.findViewById(R.id.stock_action);
		holder.priceLayout = (RelativeLayout) convertView
				.findViewById(R.id.stock_price_layout);
		holder.statusLayout = (RelativeLayout) convertView
				.findViewById(R.id.stock_status_layout);
		holder.strikePriceView = (TextView) convertView
				.findViewById(R.id.stock_strike_price);
		holder.dateView = (TextView) convertView.findViewById(R.id.reg_date);
		holder.mileageView = (TextView) convertView
				.findViewById(R.id.kilometre);
		holder.cityView = (TextView) convertView.findViewById(R.id.city);
		holder.container = (LinearLayout) convertView
				.findViewById(R.id.item_container);
		// mode 2 shows the strike price instead of the status and action button
		if (mode == 2) {
			holder.priceLayout.setVisibility(View.VISIBLE);
			holder.statusLayout.setVisibility(View.GONE);
			holder.actionButton.setVisibility(View.GONE);
		}
		convertView.setTag(holder);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarStockHolder holder;
		if (convertView == null) {
			holder = new CarStockHolder(this);
			// With a null parent, the root layout parameters from the XML are not resolved against
			// the list.
			convertView = inflater.inflate(R.layout.item_car_stock, null);
			initHolder(holder, convertView, position);
		} else {
			holder = (CarStockHolder) convertView.getTag();
		}
		// Bind runs for new and recycled rows alike so every field reflects the current entry.
		bindHolder(holder, position);
		return convertView;
	}
}
