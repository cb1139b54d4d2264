/*
 * Inflates fragment_twelve_toggle, looks up twelve toggle buttons and registers the fragment as
 * each one's checked-change listener. onCheckedChanged switches on the sender's id but has only a
 * default branch, so flipping any toggle changes nothing beyond that button's own checked state.
 * onClick and the refresh, load-more and message callbacks inherited from the base fragment are
 * empty. The twelve fields are filled only by initViews, which onCreateView calls right after
 * inflating, so they are null before the view exists.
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

public class TwelveToggleFragment extends BaseFragment implements
		OnClickListener, OnCheckedChangeListener {
	
	private ToggleButton toggleOne;
	private ToggleButton toggleTwo;
	private ToggleButton toggleThree;
	private ToggleButton toggleFour;
	private ToggleButton toggleFive;
	private ToggleButton toggleSix;
	private ToggleButton toggleSeven;
	private ToggleButton toggleEight;
	private ToggleButton toggleNine;
	private ToggleButton toggleTen;
	private ToggleButton toggleEleven;
	private ToggleButton toggleTwelve;

	@Override
	public void onRefresh() {
	}


	@Override
	public void onLoadMore() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_twelve_toggle, container,false);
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
		// Every toggle reports to this one method, so telling the twelve apart depends on the view
		// id alone.
		switch (buttonView.getId()) {

		default:
			break;
		}
	}

	/**
	 * The lookups use the twelve_toggle_ ids; each must exist in the inflated layout, or
	 * findViewById returns null and the matching setOnCheckedChangeListener call below throws.
	 */
	private void initViews(View view) {
		toggleOne = (ToggleButton) view.findViewById(R.id.twelve_toggle_one);
		toggleTwo = (ToggleButton) view.findViewById(R.id.twelve_toggle_two);
		toggleThree = (ToggleButton) view.findViewById(R.id.twelve_toggle_three);
		toggleFour = (ToggleButton) view.findViewById(R.id.twelve_toggle_four);
		toggleFive = (ToggleButton) view.findViewById(R.id.twelve_toggle_five);
		toggleSix = (ToggleButton) view.findViewById(R.id.twelve_toggle_six);
		toggleSeven = (ToggleButton) view.findViewById(R.id.twelve_toggle_seven);
		toggleEight = (ToggleButton) view.findViewById(R.id.twelve_toggle_eight);
		toggleNine = (ToggleButton) view.findViewById(R.id.twelve_toggle_nine);
		toggleTen = (ToggleButton) view.findViewById(R.id.twelve_toggle_ten);
		toggleEleven = (ToggleButton) view.findViewById(R.id.twelve_toggle_eleven);
		toggleTwelve = (ToggleButton) view.findViewById(R.id.twelve_toggle_twelve);
		
		// Registering happens after all twelve lookups, so a failed lookup surfaces here rather
		// than at the lookup itself.
		toggleOne.setOnCheckedChangeListener(this);
		toggleTwo.setOnCheckedChangeListener(this);
		toggleThree.setOnCheckedChangeListener(this);
		toggleFour.setOnCheckedChangeListener(this);
		toggleFive.setOnCheckedChangeListener(this);
		toggleSix.setOnCheckedChangeListener(this);
		toggleSeven.setOnCheckedChangeListener(this);
		toggleEight.setOnCheckedChangeListener(this);
		toggleNine.setOnCheckedChangeListener(this);
		toggleTen.setOnCheckedChangeListener(this);
		toggleEleven.setOnCheckedChangeListener(this);
		toggleTwelve.setOnCheckedChangeListener(this);
	}
}
