/*
 * Handles a tap on a second-level list row by returning the chosen entry to whoever started
 * CityActivity, then closing it.
 */
package com.symeto.tuzhong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

//二级分类点击列表项监听器
class CityClickListener implements AdapterView.OnItemClickListener {
	final CityActivity activity;

	CityClickListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
		Intent intent = new Intent();

		// provinceId is not taken from this row: it is the first-level id that
		// ProvinceClickListener stored when the sub-list was filled.
		intent.putExtra("provinceId", activity.selectedCityIndex);
		intent.putExtra("cityid", activity.subCities.get(index).getId());
		intent.putExtra("subSearchCityName", activity.subCities.get(index)
				.getName());
		// Result code 3000 tags this result for the caller.
		activity.setResult(3000, intent);
		activity.finish();
	}

}
