/*
 * Inflates the four-toggle layout, finds its four ToggleButtons and makes this fragment their
 * check-change listener. The BaseFragment hooks for refresh, load-more and messages are empty.
 */
package com.symeto.tuzhong.fragment.toggle;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragment;

public class FourToggleFragment extends BaseFragment implements
		CompoundButton.OnCheckedChangeListener {

	private ToggleButton toggleOne, toggleTwo, toggleThree, toggleFour;

	private void initViews(View root) {
		// Each id must exist in fragment_toggle_4, or the listener call below throws on a null
		// view.
		toggleOne = (ToggleButton) root.findViewById(R.id.four_toggle_1);
		toggleTwo = (ToggleButton) root.findViewById(R.id.four_toggle_2);
		toggleThree = (ToggleButton) root.findViewById(R.id.four_toggle_3);
		toggleFour = (ToggleButton) root.findViewById(R.id.four_toggle_4);

		toggleOne.setOnCheckedChangeListener(this);
		toggleTwo.setOnCheckedChangeListener(this);
		toggleThree.setOnCheckedChangeListener(this);
		toggleFour.setOnCheckedChangeListener(this);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public View onCreateView(LayoutInflater t, ViewGroup v,
			Bundle savedInstanceState) {

		View rootLayout = t.inflate(R.layout.fragment_toggle_4, v, false);

		initViews(rootLayout);

		return rootLayout;
	}

	@Override
	public void onMessage(Message msg) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Every toggle id reaches the default branch, so a check change has no effect here.
		switch (buttonView.getId()) {
		default:
			break;
		}
	}

}
