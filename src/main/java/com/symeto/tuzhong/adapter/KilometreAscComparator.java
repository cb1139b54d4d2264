/*
 * Orders auction cars by mileage ascending, parsing each kilometre string as a double. "1.5" sorts
 * before "12.0", and a non-numeric string throws NumberFormatException.
 */
package com.symeto.tuzhong.adapter;

import com.symeto.tuzhong.entity.AuctionCarMessage.AuctionCar;

import java.util.Comparator;

/**
 * 比较器，拍卖车型列表按照公里数升序
 *
 */
class KilometreAscComparator implements Comparator<AuctionCar> {

	final SessionAdapter owner;

	KilometreAscComparator(SessionAdapter owner) {
		this.owner = owner;
	}

	@Override
	public int compare(AuctionCar car1, AuctionCar car2) {
		int x = 0;
		x = Double.compare(Double.valueOf(car1.getKilometre()), Double.valueOf(car2.getKilometre()));
		return x;
	}

}
