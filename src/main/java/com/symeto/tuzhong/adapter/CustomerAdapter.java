/*
 * Shows customer rows in a list. setData passes the raw list to the base adapter and also keeps a
 * typed copy, and only that copy drives the count, the items and the views. Each row shows the
 * user name, purchase intention, sales name and a coloured status label chosen from the deal type.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.CustomerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for customer rows. It keeps its own typed copy of the items passed to setData.
 */
public class CustomerAdapter extends BaseListAdapter{

	private Context context;
	private List<CustomerEntity> items = new ArrayList<CustomerEntity>();
	
	public CustomerAdapter(Context context){
		this.context = context;
	}
	
	public List<CustomerEntity> getItems(){
		return this.items;
	}
	
	/**
	 * Every element must be a CustomerEntity or the cast throws ClassCastException. The typed list
	 * is cleared first, so repeated calls replace the content rather than append to it.
	 */
	@Override
	public void setData(List<Object> itemList){
		super.setData(itemList);
		items.clear();
		for(int i=0;i<itemList.size();i++){
			items.add((CustomerEntity) itemList.get(i));
		}
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		DetailHolder holder;
		// A new row inflates the layout and caches its four text views in a DetailHolder tag;
		// recycled rows reuse that holder.
		if(v==null){
			holder = new DetailHolder(this);
			
			v = LayoutInflater.from(this.context).inflate(R.layout.list_customer_item_layout, null);
			holder.titleView = (TextView)v.findViewById(R.id.clue_list_name);
			holder.priceView = (TextView)v.findViewById(R.id.clue_list_price);
			holder.cityView = (TextView)v.findViewById(R.id.clue_list_city);
			holder.statusView = (TextView)v.findViewById(R.id.clue_list_status);
			
			v.setTag(holder);
		}else{
			holder = (DetailHolder)v.getTag();
		}
		holder.titleView.setText(this.items.get(position).getUsername());
		holder.priceView.setText(this.items.get(position).getPurintention());
		holder.cityView.setText(this.items.get(position).getSalename());
		// Codes "0" to "3" map to pending, received, succeeded and failed, each with its own
		// colour. Any other code leaves the status view as the recycled row had it, and a null
		// code throws NullPointerException.
		String dealType = this.items.get(position).getDeal_type();
		if(dealType.equals("0")){
			holder.statusView.setBackgroundColor(this.context.getResources().getColor(R.color.yellow));
			holder.statusView.setText("待处理");
		}else if(dealType.equals("1")){
			holder.statusView.setBackgroundColor(this.context.getResources().getColor(R.color.gray));
			holder.statusView.setText("已接待");
		}else if(dealType.equals("2")){
			holder.statusView.setBackgroundColor(this.context.getResources().getColor(R.color.green));
			holder.statusView.setText("已成功");
		}else if(dealType.equals("3")){
			holder.statusView.setBackgroundColor(this.context.getResources().getColor(R.color.deal_failed));
			holder.statusView.setText("已失败");
		}
		return v;
	}

}
