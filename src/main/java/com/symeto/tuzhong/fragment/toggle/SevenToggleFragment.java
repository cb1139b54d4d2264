/*
 * Inflates the seven-toggle layout, which also holds a text field, and registers this fragment as
 * the check-change listener of all seven ToggleButtons. The fragment implements both the click and
 * check listeners. The click handler and the BaseFragment hooks for refresh, load-more and
 * messages have empty bodies, so the screen keeps no state beyond the views it looks up.
 */
package com.symeto.tuzhong.fragment.toggle;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragment;

public class SevenToggleFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private ToggleButton toggleOne,toggleTwo,toggleThree,toggleFour,toggleFive,toggleSix,toggleSeven;
	private EditText textInput;
	
	private void initViews(View root) {
		// These ids must exist in fragment_toggle_7, since a null result would throw when its
		// listener is set.
		toggleOne = (ToggleButton) root.findViewById(R.id.toggleButton1);
		toggleTwo = (ToggleButton) root.findViewById(R.id.toggleButton2);
		toggleThree = (ToggleButton) root.findViewById(R.id.toggleButton3);
		toggleFour = (ToggleButton) root.findViewById(R.id.toggleButton4);
		toggleFive = (ToggleButton) root.findViewById(R.id.toggleButton5);
		toggleSix = (ToggleButton) root.findViewById(R.id.toggleButton6);
		toggleSeven = (ToggleButton) root.findViewById(R.id.toggleButton7);
		textInput = (EditText) root.findViewById(R.id.text);
		toggleOne.setOnCheckedChangeListener(this);
		toggleTwo.setOnCheckedChangeListener(this);
		toggleThree.setOnCheckedChangeListener(this);
		toggleFour.setOnCheckedChangeListener(this);
		toggleFive.setOnCheckedChangeListener(this);
		toggleSix.setOnCheckedChangeListener(this);
		toggleSeven.setOnCheckedChangeListener(this);
	}
	
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public View onCreateView(LayoutInflater t, ViewGroup v, Bundle savedInstanceState) {

		View rootLayout = t.inflate(R.layout.fragment_toggle_7, v, false);
		
		initViews(rootLayout);
		
		return rootLayout;
	}

	@Override
	public void onMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Every id falls to the default branch, so toggling any button has no further effect.
		switch (buttonView.getId()) {
		default:
			break;
		}
	}

}
