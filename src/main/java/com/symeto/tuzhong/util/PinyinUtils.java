package com.symeto.tuzhong.util;

/**
 * Static form of PinyinHelper.toPinyin.
 */
public class PinyinUtils {

	public static String toPinyin(String hanzi) {
		return PinyinHelper.toPinyin(hanzi);
	}
}
