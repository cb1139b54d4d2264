/*
 * Formats durations, prices and thousands separators, and tests strings for zero-like values,
 * phone numbers and emails; each static method stands alone.
 */
package com.symeto.tuzhong.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {

	/**
	 * 将秒数转换为时:分:秒格式，如125 --> 0:2:5
	 */
	public static String formatDuration(int second) {
		int hour = 0, mins = 0, secs = 0;
		// Trace: 3725 gives m=125, hour=1, mins=2, secs=5, so "1:2:5"; 3600 gives m=0 and "1:0:0".
		// Parts are not zero-padded.
		int m = second % 3600;
		if (second >= 3600) {
			hour = second / 3600;
			if (m != 0) {
				if (m >= 60) {
					mins = m / 60;
					secs = m % 60 != 0 ? m % 60 : 0;
				} else {
					secs = m;
				}
			}
		} else {
			mins = second / 60;
			secs = second % 60 != 0 ? second % 60 : 0;
		}
		return hour + ":" + mins + ":" + secs;
	}

	/**
	 * 判断是否为0，"",null等
	 * 
	 * @param str
	 * @return true则为空，否则不为空
	 */
	public static boolean isZeroValue(String str) {
		if (str == null || str.equals("") || str.equals("0")
				|| str.equals("0.0") || str.equals("0.00")
				|| str.equals("\u96F6") || str.equals("zero")
				|| str.equals("ZERO") || str.equals("null")
				|| str.equals("NULL")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 添加千位分隔符
	 */
	public static String addThousandsSeparators(String str) {
		int i = str.lastIndexOf(".");
		i = i < 0 ? str.length() : i;// 考虑其他人传过来的是非float,double类型
		// Inserts a comma every three digits left of the point: "1234567.89" has i=7, becomes
		// "1234,567.89", then "1,234,567.89" at i=4, stopping at i=1.
		while (i > 3) {
			str = str.substring(0, i - 3) + "," + str.substring(i - 3, str.length());
			i = i - 3;
		}
		return str;
	}

	public static boolean isPhoneNumber(String num) {
		// matches() needs the whole string, so "13912345678" passes via the first alternative and
		// a 10-digit number fails.
		String regex = "^1[3|5|7|8][0-9]{9}$|14[0-9]{9}|15[0-9]{9}$|18[0-9]{9}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(num);
		if (m.matches()) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isEmail(String email) {// 包含.的邮箱
		return email.matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$");
	}

	public static String formatPrice(String value) {
		// Left-pads to five digits, drops the last two and puts the point before the two above
		// them: "12345" gives "1.23", "123" gives "0.01", and two digits or fewer give "0.00".
		int length = value.length();
		if (length == 4) {
			value = "0" + value;
		} else if (length == 3) {
			value = "00" + value;
		} else if (length <= 2) {
			return "0.00";
		}
		int m = value.length();
		return value.substring(0, m - 4) + "." + value.substring(m - 4, m - 2);
	}

	public static boolean isNonZeroNumber(String num) {
		// Only null, empty, "0" and "0.00" count as zero here.
		return num == null || num.equals("") || num.equals("0.00")
				|| num.equals("0") ? false : true;
	}
}
