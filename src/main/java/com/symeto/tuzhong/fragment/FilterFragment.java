/*
 * Hosts a FilterListFragment below two sort tabs. Each tap on a tab highlights its label, flips
 * that tab's own flag and passes the matching value to setFilterValue. It then calls onRefresh, so
 * the list reloads with the new value.
 */
package com.symeto.tuzhong.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.FilterChooseMessage;

public class FilterFragment extends Fragment implements View.OnClickListener {

	private LinearLayout leftTab, rightTab;

	private TextView leftLabel, rightLabel;

	private ImageView leftArrow, rightArrow;

	private FilterListFragment filterListFragment;

	private FilterChooseMessage filterMessage;

	/**
	 * Both flags start true, which matches FilterListFragment's initial filter value "1". Each
	 * flag changes only when its own tab is tapped, so switching tabs keeps the other tab's
	 * direction.
	 */
	private boolean leftExpanded = true;

	private boolean rightExpanded = true;

	private void initViews(View v) {
		filterMessage = new FilterChooseMessage();
		leftTab = (LinearLayout) v.findViewById(R.id.leftTab);
		rightTab = (LinearLayout) v.findViewById(R.id.rightTab);
		leftLabel = (TextView) v.findViewById(R.id.leftLabel);
		rightLabel = (TextView) v.findViewById(R.id.rightLabel);
		leftArrow = (ImageView) v.findViewById(R.id.leftArrow);
		rightArrow = (ImageView) v.findViewById(R.id.rightArrow);

		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);

		android.support.v4.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// No data adapter is passed; FilterListFragment builds its own CarListAdapter2 from
		// getActivity().
		filterListFragment = new FilterListFragment(filterMessage, null, getActivity());
		transaction.add(R.id.filterListFragment, filterListFragment);
		transaction.commit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.car_selling_filter_layout, null);
		initViews(v);
		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftTab:
			leftLabel.setTextColor(getResources().getColor(R.color.text_color_02a0e9));
			rightLabel.setTextColor(getResources().getColor(R.color.text_color));
			// The first tap sends "2" and shows more_down2, the next sends "1" and shows
			// more_down3, and the two keep alternating. The right tab does the same with "4" and
			// "3".
			if (leftExpanded) {
				filterListFragment.setFilterValue("2");
				leftExpanded = false;
				leftArrow.setImageResource(R.drawable.more_down2);
			} else {
				filterListFragment.setFilterValue("1");
				leftExpanded = true;
				leftArrow.setImageResource(R.drawable.more_down3);
			}
			// Runs after both branches, so the list reloads with whichever value was just set.
			filterListFragment.onRefresh();
			break;
		case R.id.rightTab:
			leftLabel.setTextColor(getResources().getColor(R.color.text_color));
			rightLabel.setTextColor(getResources().getColor(R.color.text_color_02a0e9));
			if (rightExpanded) {
				filterListFragment.setFilterValue("4");
				rightExpanded = false;
				rightArrow.setImageResource(R.drawable.more_down2);
			} else {
				filterListFragment.setFilterValue("3");
				rightExpanded = true;
				rightArrow.setImageResource(R.drawable.more_down3);
			}
			filterListFragment.onRefresh();
			break;
		}
	}

}
