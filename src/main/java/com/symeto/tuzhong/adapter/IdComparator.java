/*
 * Orders auction cars by ascending integer id, returning the difference of the two ids. For ids 3
 * and 7 it returns -4, so id 3 sorts first.
 */
package com.symeto.tuzhong.adapter;

import com.symeto.tuzhong.entity.AuctionCarMessage.AuctionCar;

import java.util.Comparator;

/**
 * 比较器，拍卖车型列表按照Id排序
 *
 */
class IdComparator implements Comparator<AuctionCar> {

	final SessionAdapter owner;

	IdComparator(SessionAdapter owner) {
		this.owner = owner;
	}

	@Override
	public int compare(AuctionCar car1, AuctionCar car2) {
		int x = 0;
		x = car1.getId() - car2.getId();
		return x;
	}

}
