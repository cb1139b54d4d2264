/*
 * Handles taps on the eight brand options of FilterFragment2 as a single-choice group. The tapped
 * view becomes the only selected one, and the fragment's brandName and brandCode are set to that
 * option's label and code. The summary view then shows the name.
 */
package com.symeto.tuzhong.fragment;

import android.view.View;

import com.symeto.tuzhong.R;

/**
 * One instance is created per brand view, and each holds the same fragment, so all state lives in
 * the fragment's fields.
 */
public class BrandSelectListener implements View.OnClickListener {

	final FilterFragment2 owner;

	public BrandSelectListener(FilterFragment2 owner) {

		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		// Each case sets all eight selected flags explicitly, so whatever was selected before is
		// cleared without tracking it. Adding a brand view means adding a line to every case.
		switch (v.getId()) {
		case R.id.brand_own_value:
			owner.brandName = "自主";
			owner.ownBrandView.setSelected(true);
			owner.europeBrandView.setSelected(false);
			owner.germanBrandView.setSelected(false);
			owner.americanBrandView.setSelected(false);
			owner.japaneseBrandView.setSelected(false);
			owner.koreanBrandView.setSelected(false);
			owner.otherBrandView.setSelected(false);
			owner.anyBrandView.setSelected(false);
			// brandCode is the value FilterFragment2 passes to setBrandtype on confirm; the
			// specific brands use "1" to "7".
			owner.brandCode = "1";
			break;
		case R.id.brand_europe_value:
			owner.brandName = "欧系";
			owner.ownBrandView.setSelected(false);
			owner.europeBrandView.setSelected(true);
			owner.germanBrandView.setSelected(false);
			owner.americanBrandView.setSelected(false);
			owner.japaneseBrandView.setSelected(false);
			owner.koreanBrandView.setSelected(false);
			owner.otherBrandView.setSelected(false);
			owner.anyBrandView.setSelected(false);
			owner.brandCode = "2";
			break;
		case R.id.brand_german_value:
			owner.brandName = "德系";
			owner.ownBrandView.setSelected(false);
			owner.europeBrandView.setSelected(false);
			owner.germanBrandView.setSelected(true);
			owner.americanBrandView.setSelected(false);
			owner.japaneseBrandView.setSelected(false);
			owner.koreanBrandView.setSelected(false);
			owner.otherBrandView.setSelected(false);
			owner.anyBrandView.setSelected(false);
			owner.brandCode = "3";
			break;
		case R.id.brand_american_value:
			owner.brandName = "美系";
			owner.ownBrandView.setSelected(false);
			owner.europeBrandView.setSelected(false);
			owner.germanBrandView.setSelected(false);
			owner.americanBrandView.setSelected(true);
			owner.japaneseBrandView.setSelected(false);
			owner.koreanBrandView.setSelected(false);
			owner.otherBrandView.setSelected(false);
			owner.anyBrandView.setSelected(false);
			owner.brandCode = "4";
			break;
		case R.id.brand_japanese_value:
			owner.brandName = "日系";
			owner.ownBrandView.setSelected(false);
			owner.europeBrandView.setSelected(false);
			owner.germanBrandView.setSelected(false);
			owner.americanBrandView.setSelected(false);
			owner.japaneseBrandView.setSelected(true);
			owner.koreanBrandView.setSelected(false);
			owner.otherBrandView.setSelected(false);
			owner.anyBrandView.setSelected(false);
			owner.brandCode = "5";
			break;
		case R.id.brand_korean_value:
			owner.brandName = "韩系";
			owner.ownBrandView.setSelected(false);
			owner.europeBrandView.setSelected(false);
			owner.germanBrandView.setSelected(false);
			owner.americanBrandView.setSelected(false);
			owner.japaneseBrandView.setSelected(false);
			owner.koreanBrandView.setSelected(true);
			owner.otherBrandView.setSelected(false);
			owner.anyBrandView.setSelected(false);
			owner.brandCode = "6";
			break;
		case R.id.brand_other_value:
			owner.brandName = "其他";
			owner.ownBrandView.setSelected(false);
			owner.europeBrandView.setSelected(false);
			owner.germanBrandView.setSelected(false);
			owner.americanBrandView.setSelected(false);
			owner.japaneseBrandView.setSelected(false);
			owner.koreanBrandView.setSelected(false);
			owner.otherBrandView.setSelected(true);
			owner.anyBrandView.setSelected(false);
			owner.brandCode = "7";
			break;
		case R.id.brand_any_value:
			owner.brandName = "不限";
			owner.ownBrandView.setSelected(false);
			owner.europeBrandView.setSelected(false);
			owner.germanBrandView.setSelected(false);
			owner.americanBrandView.setSelected(false);
			owner.japaneseBrandView.setSelected(false);
			owner.koreanBrandView.setSelected(false);
			owner.otherBrandView.setSelected(false);
			owner.anyBrandView.setSelected(true);
			// The any option maps to "0", not to an empty or null code.
			owner.brandCode = "0";
			break;
		// An unrelated id changes no field, but the summary is still rewritten below with the
		// current brandName.
		default:
			break;
		}
		
		// This runs after every case, so the summary text follows brandName; until a brand is
		// tapped, brandName is still null.
		owner.brandValueView.setText(owner.brandName);
	}
}
