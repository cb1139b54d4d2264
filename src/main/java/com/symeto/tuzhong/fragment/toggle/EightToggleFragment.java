/*
 * Inflates the eight-toggle layout, looks up its eight ToggleButtons and registers this fragment
 * as the check-change listener on each one. The refresh, load-more and message hooks required by
 * BaseFragment have empty bodies, so the screen only shows the toggles and keeps no state of its
 * own.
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

public class EightToggleFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

	private ToggleButton toggleOne, toggleTwo, toggleThree, toggleFour, toggleFive, toggleSix, toggleSeven,
			toggleEight;

	private void initViews(View root) {
		// Each id must exist in fragment_toggle_8. A missing one gives null here and a
		// NullPointerException when its listener is set below.
		toggleOne = (ToggleButton) root.findViewById(R.id.eight_toggle_1);
		toggleTwo = (ToggleButton) root.findViewById(R.id.eight_toggle_2);
		toggleThree = (ToggleButton) root.findViewById(R.id.eight_toggle_3);
		toggleFour = (ToggleButton) root.findViewById(R.id.eight_toggle_4);
		toggleFive = (ToggleButton) root.findViewById(R.id.eight_toggle_5);
		toggleSix = (ToggleButton) root.findViewById(R.id.eight_toggle_6);
		toggleSeven = (ToggleButton) root.findViewById(R.id.eight_toggle_7);
		toggleEight = (ToggleButton) root.findViewById(R.id.eight_toggle_8);

		toggleOne.setOnCheckedChangeListener(this);
		toggleTwo.setOnCheckedChangeListener(this);
		toggleThree.setOnCheckedChangeListener(this);
		toggleFour.setOnCheckedChangeListener(this);
		toggleFive.setOnCheckedChangeListener(this);
		toggleSix.setOnCheckedChangeListener(this);
		toggleSeven.setOnCheckedChangeListener(this);
		toggleEight.setOnCheckedChangeListener(this);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public View onCreateView(LayoutInflater t, ViewGroup v, Bundle savedInstanceState) {

		View rootLayout = t.inflate(R.layout.fragment_toggle_8, v, false);

		initViews(rootLayout);

		return rootLayout;
	}

	@Override
	public void onMessage(Message msg) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// No id has its own case, so every checked change reaches the default branch and nothing
		// else happens.
		switch (buttonView.getId()) {
		default:
			break;
		}
	}

}
