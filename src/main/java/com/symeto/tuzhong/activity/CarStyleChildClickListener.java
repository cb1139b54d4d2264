/*
 * Handles the final pick of a style. It records the style's id and completes the selection text.
 * It then returns the brand, series and style ids plus the text to the caller with result code
 * 2000, and finishes.
 */
package com.symeto.tuzhong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

import com.symeto.tuzhong.entity.SubSubBrandMessage;

class CarStyleChildClickListener implements OnChildClickListener {
	final ChooseCarTypeActivity activity;

	CarStyleChildClickListener(ChooseCarTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

		activity.yearAdapter.setSelection(childPosition, groupPosition);
		activity.yearAdapter.notifyDataSetChanged();
		// Group and child positions index straight into yearGroups and its styles list.
		SubSubBrandMessage subSubBrand = activity.yearGroups.get(groupPosition).styles
				.get(childPosition);

		activity.thirdLetterIndex = subSubBrand.getStyles_id();

		// Adds a space before the style name, so "X Y" becomes "X Y Z".
		activity.selectedLetter += " "
				+ subSubBrand.getStyles_name();

		Intent intent = new Intent();
		intent.putExtra("SubCarId", activity.firstLetterIndex);
		intent.putExtra("secondCarId", activity.secondLetterIndex);
		intent.putExtra("carNameId", activity.thirdLetterIndex);
		intent.putExtra("SubSearchCarName", activity.selectedLetter);

		activity.setResult(2000, intent);
		activity.finish();
		return false;
	}
}
