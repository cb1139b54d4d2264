/*
 * A brand name with its series entries, held as plain public fields.
 */
package com.symeto.tuzhong.activity;

import com.symeto.tuzhong.entity.FilterSubBrandMessage;

import java.util.List;

public class FilterBrandGroup {
	public String brandName;
	public List<FilterSubBrandMessage> subBrands;
}
