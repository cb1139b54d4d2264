/*
 * Shows a car list in item_car_list_2 rows. A row holds the photo, name, price, listing time,
 * registration date, mileage, city, a status label and a report button. getView sends new views
 * through initViews, which caches a CarListHolder2 and sets fixed visibilities, and bindView
 * refills the data fields on every call. The report button gets a ReportClickListener that holds
 * this adapter and the position and reads items and context from it. setData replaces the list and
 * triggers a redraw.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.DefaultDataMessage;
import com.symeto.tuzhong.util.DisplayOptionsFactory;
import com.symeto.tuzhong.util.FormatUtils;

import java.util.List;

/**
 * 适配器
 * */
public class CarListAdapter2 extends CarDataAdapter{

	/**
	 * Stored by reference from the constructor or setData, and it must not be null, since getCount
	 * reads its size.
	 */
	protected List<DefaultDataMessage> items;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected LayoutInflater inflater;
	protected DisplayImageOptions displayOptions;
	protected Context context;
	
	
	public CarListAdapter2(Context context , List<DefaultDataMessage> datas ){
		this.inflater = LayoutInflater.from(context); 
		this.items = datas;
		this.context = context;
		displayOptions = DisplayOptionsFactory.buildDisplayOptions();  
	}

	/**
	 * Returns the live list the adapter draws from, not a copy.
	 */
	public List<DefaultDataMessage> getItems() {
		return items;
	}

	@Override
	public void setData(List<DefaultDataMessage> items) {
		// Swaps the reference and then notifies, so every visible row is rebound from the new
		// list.
		this.items = items;
		notifyDataSetChanged();
	}
	
	/**
	 * Maps status codes "1" to "5" to their labels. status must not be null, and any other code
	 * clears the text.
	 */
	private void setStatusText(String status ,TextView status_view ){
		// Clearing first matters for recycled rows: without it, an unmatched code would leave the
		// previous item's status on screen. The checks are separate ifs, but at most one can match
		// because the codes differ. For example, "3" ends with "竞拍中".
		status_view.setText("");
		if(status.equals("1")){
			status_view.setText("预约检测中");
		}if(status.equals("2")){
			status_view.setText("检测完毕");
		}if(status.equals("3")){
			status_view.setText("竞拍中");
		}if(status.equals("4")){
			status_view.setText("竞拍完毕");
		}if(status.equals("5")){
			status_view.setText("交易完毕");
		}
		
	}
	
	
	private void initViews(CarListHolder2 holder, View convertView,
				int position) {
			
			holder.rootLayout = (RelativeLayout) convertView
					.findViewById(R.id.car_list_item_root);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.car_item_status);
			holder.reportButton = (TextView) convertView
					.findViewById(R.id.report_button);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.car_item_price);
			holder.labelView = (TextView) convertView
					.findViewById(R.id.car_item_label);
			holder.listTimeView = (TextView) convertView
					.findViewById(R.id.car_item_listTime);
			holder.extraView = (TextView) convertView
					.findViewById(R.id.car_item_extra);
			holder.priceLayout = (RelativeLayout) convertView
					.findViewById(R.id.car_item_price_layout);
			holder.infoLayout = (RelativeLayout) convertView
					.findViewById(R.id.car_item_info_layout);
			holder.actionLayout = (RelativeLayout) convertView
					.findViewById(R.id.car_item_action_layout);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.car_item_photo);
			holder.regdateView = (TextView) convertView
					.findViewById(R.id.car_item_regdate);
			holder.kilometreView = (TextView) convertView
					.findViewById(R.id.kilometre);
			holder.cityView = (TextView) convertView
					.findViewById(R.id.city);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.car_item_name);

			// These visibilities are set once, at inflation, and bindView never touches them. The
			// action layout therefore stays hidden and the badge invisible on every reuse.
			holder.rootLayout.setVisibility(View.VISIBLE);
			holder.infoLayout.setVisibility(View.VISIBLE);
			holder.actionLayout.setVisibility(View.GONE);
			holder.badgeView = (ImageView) convertView
					.findViewById(R.id.car_item_badge);
			holder.badgeView.setVisibility(View.INVISIBLE);
			convertView.setTag(holder);
		}

	
	private void bindView(CarListHolder2 holder, final int position) {
		imageLoader.displayImage(items.get(position).getMainpic(),
				holder.photo, displayOptions);	
		
		holder.nameView.setText(items.get(position).getCarname());
		
		// Example: a price of 15 gives "15万元", and a value rejected by FormatUtils.isNonZeroNumber
		// gives "暂无".
		if(FormatUtils.isNonZeroNumber(items.get(position).getPrice())){
			holder.priceView.setText(items.get(position).getPrice()+"万元");
		}else  holder.priceView.setText("暂无");
		
		holder.listTimeView.setText(items.get(position).getListtime());
		holder.regdateView.setText(items.get(position).getRegdate());
		// Example: a mileage of 6 gives "6万公里", and a rejected value gives "暂无".
		if(!FormatUtils.isNonZeroNumber(items.get(position).getKilometre())){
			holder.kilometreView.setText("暂无");
		}else{
			holder.kilometreView.setText(items.get(position).getKilometre()+"万公里");
		}
		holder.cityView.setText(items.get(position).getCity());
		// getExamreport must not be null here, and only "1" shows the report button. INVISIBLE
		// keeps the button's space so the row layout does not shift.
		if(items.get(position).getExamreport().equals("1") ){  //显示检测报告
			holder.reportButton.setVisibility(View.VISIBLE);
		}else  holder.reportButton.setVisibility(View.INVISIBLE);
		// A new listener is attached on every bind, so after recycling the button opens the report
		// for the row's current item.
		holder.reportButton.setOnClickListener(new ReportClickListener(this, position));
		
		// getStatus must not be null, because setStatusText calls equals on it.
		setStatusText(items.get(position).getStatus(), holder.statusView);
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
			CarListHolder2 holder = null;
			// Inflation and lookups happen only for new views; a recycled view hands back its
			// holder through the tag.
			if (convertView == null) {
				holder = new CarListHolder2(this);

					convertView = inflater.inflate(R.layout.item_car_list_2,
							null);
					initViews(holder, convertView, position);
			} else {
				holder = (CarListHolder2) convertView.getTag();
			}

			bindView(holder, position);
			return convertView;
		}
	

}
