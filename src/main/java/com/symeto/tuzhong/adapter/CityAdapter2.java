/*
 * Feeds city names to a list. Each CitySubMessage becomes an item_city row showing its name.
 * getView inflates a view and tags a CityHolder only when none is recycled, and bindView then
 * writes the name on every call.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.CitySubMessage;

import java.util.List;

/**
 * 选择城市的适配器。
 *
 */
public class CityAdapter2 extends BaseAdapter {

	/**
	 * The caller's list is stored without copying and must not be null, since getCount reads its
	 * size.
	 */
	private List<CitySubMessage> cities;
	private int selectedIndex = 0;
	private LayoutInflater inflater;
	
	public CityAdapter2(Context context, List<CitySubMessage> citys ){
		this.cities = citys;
		inflater = LayoutInflater.from(context);
	}
	private void bindView(CityHolder holder, int position) {
		holder.nameView.setText(cities.get(position).getName());
		}

	/**
	 * Setting the tag here is what lets getView recover the holder when this view later comes back
	 * as convertView.
	 */
	private void initViews(CityHolder holder, View convertView) {
		holder.nameView = (TextView) convertView.findViewById(R.id.city_name);
		convertView.setTag(holder);
		}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return cities.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityHolder holder = null;
		if (convertView == null) {
			holder = new CityHolder(this);
			convertView = inflater.inflate(R.layout.item_city, null);
			initViews(holder, convertView);
		} else {
			holder = (CityHolder) convertView.getTag();
		}

		// Runs for new and recycled views alike, so a reused row always shows the name at its new
		// position.
		bindView(holder, position);
		return convertView;
	}

	


}
