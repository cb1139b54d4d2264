/*
 * Opens ReportsActivity for the clicked row of a BaseCacheListFragment, with that item's id and
 * MainPageType.PERSONAL_MAIN. It reads fragment.items at click time, so it follows whichever list
 * the fragment currently holds, cached or loaded.
 */
package com.symeto.tuzhong.base;

import android.view.View;
import android.widget.AdapterView;

import com.symeto.tuzhong.activity.MainPageType;
import com.symeto.tuzhong.activity.ReportsActivity;

class ListItemClickListener implements AdapterView.OnItemClickListener{

	final BaseCacheListFragment fragment;
	
	ListItemClickListener(BaseCacheListFragment fr){
		fragment = fr;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is shifted by one for the list header
		ReportsActivity.launch(fragment.getActivity(), fragment.items.get(position-1).getId(), MainPageType.PERSONAL_MAIN);
	}

}
