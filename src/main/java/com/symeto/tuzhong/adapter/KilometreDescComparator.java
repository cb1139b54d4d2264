/*
 * Orders auction cars by mileage descending by negating the ascending double comparison. "12.0"
 * sorts before "1.5", and a non-numeric string throws NumberFormatException.
 */
package com.symeto.tuzhong.adapter;

import com.symeto.tuzhong.entity.AuctionCarMessage.AuctionCar;

import java.util.Comparator;

/**
 * 比较器，拍卖车型列表按照里程降序
 *
 */
class KilometreDescComparator implements Comparator<AuctionCar> {

	final SessionAdapter owner;

	KilometreDescComparator(SessionAdapter owner) {
		this.owner = owner;
	}

	@Override
	public int compare(AuctionCar car1, AuctionCar car2) {
		int x = 0;
		x = -Double.compare(Double.valueOf(car1.getKilometre()), Double.valueOf(car2.getKilometre()));
		return x;
	}

}
