/*
 * Orders the auction list can hold, reapplied after each group load.
 */
package com.symeto.tuzhong.fragment.auction;

public enum SortType {

	DEAUFLT,

	HIGH_PRICE,

	LOW_PRICE,

	RZ,

	HIGH_MILEAGE,

	LOW_MILEAGE;
}
