/*
 * Inflates a layout of five toggle buttons and registers the fragment as each one's checked-change
 * listener. onCheckedChanged switches on the sender's id but has only a default branch, so a
 * change does nothing beyond the toggle's own checked state. onClick and the refresh, load-more
 * and message callbacks are empty. The toggle fields are set only once onCreateView has run
 * initViews.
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

public class FiveToggleFragment extends BaseFragment implements
		OnClickListener, OnCheckedChangeListener {
	
	private ToggleButton toggleOne;
	private ToggleButton toggleTwo;
	private ToggleButton toggleThree;
	private ToggleButton toggleFour;
	private ToggleButton toggleFive;

	@Override
	public void onRefresh() {
	}


	@Override
	public void onLoadMore() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_five_toggle, container,false);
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
		// One handler serves all five toggles, so the view id is the only way to tell which one
		// changed.
		switch (buttonView.getId()) {

		default:
			break;
		}
	}

	/**
	 * Each id must exist in fragment_five_toggle; a missing one makes findViewById return null,
	 * and the next setOnCheckedChangeListener call throws.
	 */
	private void initViews(View view) {
		toggleOne = (ToggleButton) view.findViewById(R.id.toggle_one);
		toggleTwo = (ToggleButton) view.findViewById(R.id.toggle_two);
		toggleThree = (ToggleButton) view.findViewById(R.id.toggle_three);
		toggleFour = (ToggleButton) view.findViewById(R.id.toggle_four);
		toggleFive = (ToggleButton) view.findViewById(R.id.toggle_five);
		
		toggleOne.setOnCheckedChangeListener(this);
		toggleTwo.setOnCheckedChangeListener(this);
		toggleThree.setOnCheckedChangeListener(this);
		toggleFour.setOnCheckedChangeListener(this);
		toggleFive.setOnCheckedChangeListener(this);
	}
}
