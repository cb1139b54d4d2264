/*
 * Hands each edit of the search field to SearchCarActivity.filterByKeyword; the before and after
 * callbacks stay empty.
 */
package com.symeto.tuzhong.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the brand list on every change of the search box.
 */
class SearchTextWatcher implements TextWatcher {
	final SearchCarActivity activity;

	SearchTextWatcher(SearchCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// s is the field's whole text after the change, so each keystroke filters from scratch.
		activity.filterByKeyword(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
