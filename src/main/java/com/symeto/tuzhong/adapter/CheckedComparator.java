/*
 * Orders auction cars by their check flag so that, in an ascending sort, cars with flag 0 come
 * before cars with flag 1.
 */
package com.symeto.tuzhong.adapter;

import com.symeto.tuzhong.entity.AuctionCarMessage.AuctionCar;

import java.util.Comparator;

/**
 * 比较器，拍卖车型列表按照check状态
 *
 */
class CheckedComparator implements Comparator<AuctionCar> {

	final SessionAdapter owner;

	CheckedComparator(SessionAdapter owner) {
		this.owner = owner;
	}

	@Override
	public int compare(AuctionCar car1, AuctionCar car2) {
		// Any pair that is not exactly one 0 and one 1, including equal flags or other values,
		// compares as 0, so a stable sort keeps their prior order.
		int x = 0;
		if (car1.getIscheck() != car2.getIscheck()) {
			if (car1.getIscheck() == 1 && car2.getIscheck() == 0) {
				x = 1;
			} else if (car1.getIscheck() == 0 && car2.getIscheck() == 1) {
				x = -1;
			}
		}
		return x;
	}

}
