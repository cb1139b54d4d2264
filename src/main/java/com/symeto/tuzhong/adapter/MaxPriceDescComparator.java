/*
 * Orders auction cars by maximum price descending, parsing the price strings as doubles.
 */
package com.symeto.tuzhong.adapter;

import com.symeto.tuzhong.entity.AuctionCarMessage.AuctionCar;

import java.util.Comparator;

/**
 * 比较器，拍卖车型列表按照最高价降序
 *
 */
class MaxPriceDescComparator implements Comparator<AuctionCar> {

	final SessionAdapter owner;

	MaxPriceDescComparator(SessionAdapter owner) {
		this.owner = owner;
	}

	@Override
	public int compare(AuctionCar car1, AuctionCar car2) {
		int x = 0;
		// The exact string "0.00" counts as no price and goes after all priced cars, so the
		// descending order is "10", "3.5", "0.00". Only that spelling skips parsing.
		if (car1.getMaxprice().equals("0.00") && car2.getMaxprice().equals("0.00")) {
			x = 0;
		} else if (car1.getMaxprice().equals("0.00")) {
			x = 1;
		} else if (car2.getMaxprice().equals("0.00")) {
			x = -1;
		} else {
			x = -Double.compare(Double.valueOf(car1.getMaxprice()), Double.valueOf(car2.getMaxprice()));
		}
		return x;
	}

}
