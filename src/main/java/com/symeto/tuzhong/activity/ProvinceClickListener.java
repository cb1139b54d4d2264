/*
 * Handles a tap on a first-level row: highlights it, loads its child list into the second-level
 * ListView, and slides that list in on the first tap.
 */
package com.symeto.tuzhong.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.symeto.tuzhong.adapter.CityAdapter2;

import java.util.ArrayList;

//点击一级分类选择列表项调用
class ProvinceClickListener implements AdapterView.OnItemClickListener {
	final CityActivity activity;

	ProvinceClickListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int index, long id) {

		// 显示子项
		activity.cityAdapter.setSelectedPosition(index);
		activity.cityAdapter.notifyDataSetChanged();

		new ArrayList();
		// CityClickListener later sends back the id stored here as provinceId. It also reads
		// subCities by row index, so both must come from the same entry.
		activity.subCities = activity.sortedCities.get(index).getCity();
		activity.selectedCityIndex = activity.sortedCities.get(index).getId();
		Log.i("zl", "provinceId" + activity.selectedCityIndex);
		activity.subCityAdapter = new CityAdapter2(activity, activity.subCities);
		// 设置二级分类适配
		activity.subCityListView.setAdapter(activity.subCityAdapter);
		// subPanelVisible limits the slide animation to the first selection; later taps only swap
		// the adapter.
		if (!activity.subPanelVisible) {
			activity.subCityListView.startAnimation(activity.slideAnimation);
			activity.subPanelVisible = true;
			activity.subCityListView.setVisibility(View.VISIBLE);
		}

	}

}
