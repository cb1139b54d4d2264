/*
 * Inflates fragment_four_toggle2, looks up four toggle buttons and registers the fragment as each
 * one's checked-change listener. The handler switches on the sender's id with only a default
 * branch, so toggling changes nothing but the button's own state. Unlike the five-toggle version,
 * the fragment does not implement a click listener, and its refresh, load-more and message
 * callbacks are empty.
 */
package com.symeto.tuzhong.fragment.toggle;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ToggleButton;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragment;

public class FourToggleFragment2 extends BaseFragment implements
	 OnCheckedChangeListener {
	
	private ToggleButton toggleOne;
	private ToggleButton toggleTwo;
	private ToggleButton toggleThree;
	private ToggleButton toggleFour;

	@Override
	public void onRefresh() {
	}


	@Override
	public void onLoadMore() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_four_toggle2, container,false);
		initViews(view);
		return view;
	}

	@Override
	public void onMessage(Message msg) {
		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// All four toggles report here and are told apart only by view id.
		switch (buttonView.getId()) {

		default:
			break;
		}
	}

	/**
	 * Uses the four_toggle_ ids; each lookup must succeed, or the listener call after it throws.
	 */
	private void initViews(View view) {
		toggleOne = (ToggleButton) view.findViewById(R.id.four_toggle_one);
		toggleTwo = (ToggleButton) view.findViewById(R.id.four_toggle_two);
		toggleThree = (ToggleButton) view.findViewById(R.id.four_toggle_three);
		toggleFour = (ToggleButton) view.findViewById(R.id.four_toggle_four);
		
		toggleOne.setOnCheckedChangeListener(this);
		toggleTwo.setOnCheckedChangeListener(this);
		toggleThree.setOnCheckedChangeListener(this);
		toggleFour.setOnCheckedChangeListener(this);
	}
}
