/*
 * Subclasses pass their labels and implement onTabClicked; the bar creates one TextView per label,
 * each with a TabClick holding its index, and marks tab 0 current at construction. currentTab is
 * protected so subclasses can redraw the current state.
 */
package com.symeto.tuzhong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;

/**
 * Bottom tab bar built in code, one labelled tab per label. A tap shows that tab as current and
 * reports its index through onTabClicked; setCurrentTab only changes which tab looks current.
 */
abstract class TabFooter extends LinearLayout {

	protected int currentTab;
	private TextView[] tabs;

	TabFooter(Context context, AttributeSet attrs, String[] labels) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setBackgroundColor(getResources().getColor(R.color.backgroud_white));
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		tabs = new TextView[labels.length];
		for (int i = 0; i < labels.length; i++) {
			TextView tab = new TextView(context);
			tab.setText(labels[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tab.setPadding(0, padding, 0, padding);
			tab.setOnClickListener(new TabClick(i));
			// Width 0 with weight 1 splits the bar's width equally among the tabs.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			tabs[i] = tab;
		}
		setCurrentTab(0);
	}

	public void setCurrentTab(int tab) {
		currentTab = tab;
		for (int i = 0; i < tabs.length; i++) {
			// An index outside 0 to length - 1 leaves no tab current, yet it is still stored in
			// currentTab.
			tabs[i].setSelected(i == tab);
			tabs[i].setTextColor(getResources().getColor(i == tab
					? R.color.home_tab_text_selected : R.color.home_tab_text_unselected));
		}
	}

	abstract void onTabClicked(int tab);

	private class TabClick implements View.OnClickListener {
		private final int tab;

		TabClick(int tab) {
			this.tab = tab;
		}

		@Override
		public void onClick(View v) {
			// Highlight first, then report, so the listener already sees the tapped tab as
			// current.
			setCurrentTab(tab);
			onTabClicked(tab);
		}
	}
}
