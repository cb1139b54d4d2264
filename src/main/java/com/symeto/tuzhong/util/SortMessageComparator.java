/*
 * Orders SortMessage items by their sort letters: "#" sorts first, "@" last, and others by the
 * pinyin PinyinUtils gives them. Other argument types throw ClassCastException.
 */
package com.symeto.tuzhong.util;

import com.symeto.tuzhong.entity.SortMessage;

import java.util.Comparator;

public class SortMessageComparator implements Comparator{
	
	@Override
	public int compare(Object o1, Object o2) {
		SortMessage first = (SortMessage) o1;
		SortMessage second = (SortMessage) o2;
		
		return compareSortLetters(first, second);
	}
	
	public int compareSortLetters(SortMessage o1, SortMessage o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		}
		// Trace: o1 "@" with o2 "#" returns 1, so "#" comes first.
		if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return 1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return -1;
		} else {
			return PinyinUtils.toPinyin(o1.getSortLetters()).compareTo(
					PinyinUtils.toPinyin(o2.getSortLetters()));
		}
	}

}
