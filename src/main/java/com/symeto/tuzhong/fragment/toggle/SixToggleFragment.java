/*
 * Inflates fragment_six_toggle, looks up six toggle buttons and registers the fragment as each
 * one's checked-change listener. onCheckedChanged switches on the sender's id but has only a
 * default branch, so a change takes no action beyond the toggle's own checked state. onClick and
 * the refresh, load-more and message callbacks are empty, and the toggle fields stay null until
 * onCreateView has run initViews.
 */
package com.symeto.tuzhong.fragment.toggle;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ToggleButton;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragment;

public class SixToggleFragment extends BaseFragment implements
		OnClickListener, OnCheckedChangeListener {
	
	private ToggleButton toggleOne;
	private ToggleButton toggleTwo;
	private ToggleButton toggleThree;
	private ToggleButton toggleFour;
	private ToggleButton toggleFive;
	private ToggleButton toggleSix;

	@Override
	public void onRefresh() {
	}


	@Override
	public void onLoadMore() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_six_toggle, container,false);
		initViews(view);
		return view;
	}

	@Override
	public void onMessage(Message msg) {
		
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// One handler serves all six toggles; the view id is the only thing that tells them apart.
		switch (buttonView.getId()) {

		default:
			break;
		}
	}

	/**
	 * Uses the six_toggle_ ids; if one is missing from the layout, findViewById returns null and
	 * the following listener call throws.
	 */
	private void initViews(View view) {
		toggleOne = (ToggleButton) view.findViewById(R.id.six_toggle_one);
		toggleTwo = (ToggleButton) view.findViewById(R.id.six_toggle_two);
		toggleThree = (ToggleButton) view.findViewById(R.id.six_toggle_three);
		toggleFour = (ToggleButton) view.findViewById(R.id.six_toggle_four);
		toggleFive = (ToggleButton) view.findViewById(R.id.six_toggle_five);
		toggleSix = (ToggleButton) view.findViewById(R.id.six_toggle_six);
		
		toggleOne.setOnCheckedChangeListener(this);
		toggleTwo.setOnCheckedChangeListener(this);
		toggleThree.setOnCheckedChangeListener(this);
		toggleFour.setOnCheckedChangeListener(this);
		toggleFive.setOnCheckedChangeListener(this);
		toggleSix.setOnCheckedChangeListener(this);
	}
}
