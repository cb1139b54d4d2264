/*
 * Plain holder for one shop row: an image address, a name, and sold and favorite counts kept as
 * display strings. createSampleShops builds a new fixed list of five entries on every call, and
 * ShopListFragment uses that list as its data.
 */
package com.symeto.tuzhong.fragment.collection;

import java.util.ArrayList;
import java.util.List;

public class ShopItem {

	public String imageUrl;
	public String name;
	public String soldCount;
	public String favoriteCount;

	public static List<ShopItem> createSampleShops() {
		List<ShopItem> shops = new ArrayList<ShopItem>();

		// The variable is reused, but each block makes a new ShopItem before filling it, so the
		// list holds five distinct objects.
		ShopItem shop = new ShopItem();
		shop.imageUrl = "http://i.mmcdn.cn/simba/img/T1TF7_Fu4bXXb1upjX.jpg";
		shop.name = "车客二手车";
		shop.soldCount = "444";
		shop.favoriteCount = "23";
		shops.add(shop);

		shop = new ShopItem();
		shop.imageUrl = "http://i.mmcdn.cn/simba/img/T10jM6FCdbXXb1upjX.jpg";
		shop.name = "车客三手车";
		shop.soldCount = "23";
		shop.favoriteCount = "32";
		shops.add(shop);

		shop = new ShopItem();
		shop.imageUrl = "http://i.mmcdn.cn/simba/img/T164oLFEteXXb1upjX.jpg";
		shop.name = "车客四手车";
		shop.soldCount = "12";
		shop.favoriteCount = "11";
		shops.add(shop);

		shop = new ShopItem();
		shop.imageUrl = "http://i.mmcdn.cn/simba/img/T1CR.HFBNXXXartXjX.gif";
		shop.name = "车客五手车";
		shop.soldCount = "333";
		shop.favoriteCount = "344";
		shops.add(shop);

		shop = new ShopItem();
		shop.imageUrl = "http://gtms04.alicdn.com/tps/i4/T1D.I0FpxeXXazuKP7-520-280.jpg";
		shop.name = "车客六手车";
		shop.soldCount = "122";
		shop.favoriteCount = "133";
		shops.add(shop);

		return shops;
	}

}
