/*
 * Enum of three cost operation kinds, with no behaviour beyond the constants.
 */
package com.symeto.tuzhong.activity;

public enum CostOperation {
	ADD, COST, CHANGE;
}
