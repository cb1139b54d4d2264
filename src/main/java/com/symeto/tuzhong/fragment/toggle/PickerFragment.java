/*
 * Lets the user choose a value for each of four text views from a popup options picker anchored at
 * the bottom of that view. onCreateView first finds the text views, then builds the four pickers.
 * Each picker's listener class writes the chosen string back by reading this fragment's
 * package-private option list and text view. A tap on a text view opens its picker, so initPickers
 * must have run before any click arrives.
 */
package com.symeto.tuzhong.fragment.toggle;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.view.pickerview.OptionsPicker;

import java.util.ArrayList;

public class PickerFragment extends BaseFragment implements View.OnClickListener {

	TextView selectedOne, selectedTwo, selectedThree, selectedFour;
	/**
	 * The lists are fields because the listener classes index into them with the selected
	 * position.
	 */
	ArrayList<String> optionsOne = new ArrayList<String>();
	ArrayList<String> optionsTwo = new ArrayList<String>();
	ArrayList<String> optionsThree = new ArrayList<String>();
	ArrayList<String> optionsFour = new ArrayList<String>();
	private OptionsPicker pickerOne, pickerTwo,pickerThree,pickerFour;
	
	private void initPickers(){
		pickerOne = new OptionsPicker(getActivity());
		// Clearing before adding keeps each list at two entries when the view is created again.
		optionsOne.clear();
		optionsOne.add("男");
		optionsOne.add("女");
		pickerOne.setOptions(optionsOne);
		// Index 0 is preselected; the text view changes only when the listener fires.
		pickerOne.setSelectedOption(0);
		pickerOne.setOnOptionsSelectListener(new FirstPickerListener(this));
		
		pickerTwo = new OptionsPicker(getActivity());
		optionsTwo.clear();
		optionsTwo.add("男2");
		optionsTwo.add("女2");
		pickerTwo.setOptions(optionsTwo);
		pickerTwo.setSelectedOption(0);
		pickerTwo.setOnOptionsSelectListener(new SecondPickerListener(this));
		
		pickerThree = new OptionsPicker(getActivity());
		optionsThree.clear();
		optionsThree.add("男3");
		optionsThree.add("女3");
		pickerThree.setOptions(optionsThree);
		pickerThree.setSelectedOption(0);
		pickerThree.setOnOptionsSelectListener(new ThirdPickerListener(this));
		
		pickerFour = new OptionsPicker(getActivity());
		optionsFour.clear();
		optionsFour.add("男4");
		optionsFour.add("女4");
		pickerFour.setOptions(optionsFour);
		pickerFour.setSelectedOption(0);
		pickerFour.setOnOptionsSelectListener(new FourthPickerListener(this));
	}

	private void initViews(View root) {
		
		selectedOne = (TextView) root.findViewById(R.id.picker_one);
		selectedTwo = (TextView) root.findViewById(R.id.picker_two);
		selectedThree = (TextView) root.findViewById(R.id.picker_three);
		selectedFour = (TextView) root.findViewById(R.id.picker_four);

		selectedOne.setOnClickListener(this);
		selectedTwo.setOnClickListener(this);
		selectedThree.setOnClickListener(this);
		selectedFour.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public View onCreateView(LayoutInflater t, ViewGroup v, Bundle savedInstanceState) {

		View rootLayout = t.inflate(R.layout.fragment_picker, v, false);

		// initViews runs before initPickers, and both finish before the view is returned, so no
		// click can reach a picker that is still null.
		initViews(rootLayout);
		
		initPickers();

		return rootLayout;
	}

	@Override
	public void onMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.picker_one:
			// Each picker pops up against its own text view with bottom gravity and no offset.
			pickerOne.showAtLocation(selectedOne, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.picker_two:
			pickerTwo.showAtLocation(selectedTwo, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.picker_three:
			pickerThree.showAtLocation(selectedThree, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.picker_four:
			pickerFour.showAtLocation(selectedFour, Gravity.BOTTOM, 0, 0);
			break;
		}
	}

}
