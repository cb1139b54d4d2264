/*
 * A brand name with its style entries, held as plain public fields.
 */
package com.symeto.tuzhong.activity;

import com.symeto.tuzhong.entity.SubSubBrandMessage;

import java.util.List;

public class SubBrandGroup {
	public String brandName;
	public List<SubSubBrandMessage> styles;
}
