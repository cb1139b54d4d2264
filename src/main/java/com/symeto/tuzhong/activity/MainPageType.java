/*
 * Constants naming the kinds of main page, with no behaviour of their own.
 */
package com.symeto.tuzhong.activity;

public enum MainPageType {
	PERSONAL_MAIN, NORMAL_AUCTION, CURRENT_AUCTION, STOCK_CAR_DOWN, OUT_STOCK_CAR, DEALER_MAIN, SELLCAR_RECORD, STOCK_CAR_UP, REPORTS;

}
