/*
 * Inflates a layout with thirteen ToggleButtons and a text field, finds each view by id and
 * registers this fragment as the check-change listener on all thirteen toggles. It implements both
 * the click and check listeners. The click handler, the check handler's switch and the
 * BaseFragment hooks for refresh, load-more and messages do nothing beyond returning, so the
 * fragment only builds and shows the views.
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

public class ThirteenToggleEditFragment extends BaseFragment implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private ToggleButton toggleOne, toggleTwo, toggleThree, toggleFour,
			toggleFive, toggleSix, toggleSeven, toggleEight, toggleNine,
			toggleTen, toggleEleven, toggleTwelve, toggleThirteen;
	private EditText textInput;

	private void initViews(View root) {
		// Each lookup must find a ToggleButton in fragment_toggle_13_edit. A null result throws
		// when its listener is set, and a view of another type fails the cast here.
		toggleOne = (ToggleButton) root.findViewById(R.id.edit_toggle_1);
		toggleTwo = (ToggleButton) root.findViewById(R.id.edit_toggle_2);
		toggleThree = (ToggleButton) root.findViewById(R.id.edit_toggle_3);
		toggleFour = (ToggleButton) root.findViewById(R.id.edit_toggle_4);
		toggleFive = (ToggleButton) root.findViewById(R.id.edit_toggle_5);
		toggleSix = (ToggleButton) root.findViewById(R.id.edit_toggle_6);
		toggleSeven = (ToggleButton) root.findViewById(R.id.edit_toggle_7);
		toggleEight = (ToggleButton) root.findViewById(R.id.edit_toggle_8);
		toggleNine = (ToggleButton) root.findViewById(R.id.edit_toggle_9);
		toggleTen = (ToggleButton) root.findViewById(R.id.edit_toggle_10);
		toggleEleven = (ToggleButton) root.findViewById(R.id.edit_toggle_11);
		toggleTwelve = (ToggleButton) root.findViewById(R.id.toggleButton2);
		toggleThirteen = (ToggleButton) root.findViewById(R.id.edit_toggle_13);
		textInput = (EditText) root.findViewById(R.id.edit_toggle_text);
		// Listeners are attached only after all lookups succeed, so a lookup failure stops setup
		// before any toggle is wired.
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
		toggleThirteen.setOnCheckedChangeListener(this);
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

		View rootLayout = t.inflate(R.layout.fragment_toggle_13_edit, v, false);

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
		// No id has its own case, so every change goes to the default branch.
		switch (buttonView.getId()) {
		default:
			break;
		}
	}

}
