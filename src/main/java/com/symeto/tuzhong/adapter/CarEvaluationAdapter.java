/*
 * Lists cars for evaluation, binding each DefaultDataMessage to an item_car_evaluate row. A row
 * shows the photo, price, mileage, dealer and contact details, an evaluate badge and a checked
 * badge. getView inflates a view and caches a CarEvaluationHolder only when none is recycled, and
 * bindView then refills every field on each call. Taps on the car area and on the evaluate button
 * both go to an EvaluateClickListener built with this adapter and the row position. That listener
 * reads the items and context fields directly. setData swaps the list and calls
 * notifyDataSetChanged to redraw.
 */
package com.symeto.tuzhong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.DefaultDataMessage;
import com.symeto.tuzhong.util.DisplayOptionsFactory;
import com.symeto.tuzhong.util.FormatUtils;

import java.util.List;

public class CarEvaluationAdapter extends CarDataAdapter {
	/**
	 * Set by the constructor or setData, with the reference stored as given. It must not be null,
	 * because getCount reads its size.
	 */
	protected List<DefaultDataMessage> items;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected LayoutInflater inflater;
    protected DisplayImageOptions displayOptions;
    protected Context context;
	
	public CarEvaluationAdapter(Context context , List<DefaultDataMessage> datas ){
		this.inflater = LayoutInflater.from(context); 
		this.items = datas;
		displayOptions = DisplayOptionsFactory.buildDisplayOptions();
		this.context = context;
	}

	@Override
	public void setData(List<DefaultDataMessage> items) {
		// Replaces the reference rather than copying the list, then notifies so the ListView asks
		// for views again using the new list.
		this.items = items;
		notifyDataSetChanged();
	}


	/**
	 * setBackground(Drawable) needs API 16, and this annotation suppresses the lint warning for
	 * that call.
	 */
	@SuppressLint("NewApi")
	private void bindView(CarEvaluationHolder holder, final int position) {
		imageLoader.displayImage(items.get(position).getMainpic(),
				holder.photo, displayOptions);	
		
		// Example: a price of 8.8 shows "￥8.8万元", and a value rejected by
		// FormatUtils.isNonZeroNumber shows "暂无".
		if(FormatUtils.isNonZeroNumber((items.get(position).getPrice()))){
			holder.priceView.setText("￥"+items.get(position).getPrice()+"万元");
		}else holder.priceView.setText("暂无");
		holder.nameView.setText(items.get(position).getCarname());
		holder.addressView.setText(items.get(position).getAddress());
		// Mileage uses its own test here. Only null or the exact string "0.00" give "暂无", so "0"
		// or "0.0" would appear as "0万公里".
		if(items.get(position).getKilometre() == null || items.get(position).getKilometre().equals("0.00")){
			holder.kilometreView.setText("暂无");
		}else {
			holder.kilometreView.setText(items.get(position).getKilometre()+"万公里");
		}
		holder.cityView.setText(items.get(position).getCity());
		holder.regdateView.setText(items.get(position).getRegdate());
		holder.companyView.setText(items.get(position).getCompany());
		holder.phoneView.setText(items.get(position).getMobilephone());
		holder.belongView.setText(items.get(position).getBelong());
		// INVISIBLE rather than GONE keeps the owner line's space in the row when no owner is
		// given.
		if(items.get(position).getBelong() == null || items.get(position).getBelong().equals("")){
			holder.belongLayout.setVisibility(View.INVISIBLE);
		}else{
			holder.belongLayout.setVisibility(View.VISIBLE);
		}
		//车辆信息布局点击事件
		holder.clickLayout.setOnClickListener(new EvaluateClickListener(this, position));
		
		
		// getComment must not be null here. "1" means the car has been evaluated and gets the blue
		// "查看评价" badge; any other value gets the orange "立即评价" one. EvaluateClickListener repeats
		// this test when the button is tapped.
		if(items.get(position).getComment().equals("1")){ //已评价，查看评价
			holder.evaluateButton.setText("查看评价");
			holder.evaluateButton.setBackground(context.getResources().getDrawable(R.drawable.badge_blue));
		}else{   //未评价，立即评价
			holder.evaluateButton.setText("立即评价");
			holder.evaluateButton.setBackground(context.getResources().getDrawable(R.drawable.badge_orange));
		}
		// A fresh listener on each bind captures the current position, so a recycled button opens
		// the record it now shows.
		holder.evaluateButton.setOnClickListener(new EvaluateClickListener(this, position));
		
		//车辆是否检测成功
		if(items.get(position).getIscheck() == 1){
			// Only an ischeck of exactly 1 shows the badge. Any other value uses GONE, which also
			// removes the badge's space.
			holder.checkedBadge.setVisibility(View.VISIBLE);
		}else {
			holder.checkedBadge.setVisibility(View.GONE);
		}
	}
	

	/**
	 * Runs once per inflated view, storing every lookup in the holder and then tagging the view
	 * with it so getView can reuse the holder.
	 */
	private void initViews(CarEvaluationHolder holder, View convertView,
			int position) {
			
			holder.headerLayout = (LinearLayout) convertView
					.findViewById(R.id.item_head);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.photo);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.name);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.price);
			holder.regdateView = (TextView) convertView
					.findViewById(R.id.regdate);
			holder.kilometreView = (TextView) convertView
					.findViewById(R.id.kilometre);
			holder.cityView = (TextView) convertView
					.findViewById(R.id.city);
			holder.companyView = (TextView) convertView
					.findViewById(R.id.company);
			holder.phoneView = (TextView) convertView
					.findViewById(R.id.phone);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.address);
			holder.belongView = (TextView) convertView
					.findViewById(R.id.belonguser);
			holder.evaluateButton = (TextView) convertView
					.findViewById(R.id.evaluate_button);
			holder.checkedBadge = (TextView) convertView
					.findViewById(R.id.checked_badge);
			holder.clickLayout = (LinearLayout) convertView
					.findViewById(R.id.car_evaluate_layout);
			holder.belongLayout = (LinearLayout) convertView
					.findViewById(R.id.car_checker_layout);

			// Made visible only here, at inflation; bindView never changes it.
			holder.headerLayout.setVisibility(View.VISIBLE);
			
			convertView.setTag(holder);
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
			CarEvaluationHolder holder = null;
			// Only new views go through inflation and initViews; a recycled view supplies its
			// holder through getTag.
			if (convertView == null) {
				holder = new CarEvaluationHolder(this);
					convertView = inflater.inflate(R.layout.item_car_evaluate,
							null);
					initViews(holder, convertView, position);
			} else {
				holder = (CarEvaluationHolder) convertView.getTag();
			}

			// Binding runs for new and recycled views alike, which overwrites any data left from
			// an earlier position.
			bindView(holder, position);
			return convertView;
		}

}
