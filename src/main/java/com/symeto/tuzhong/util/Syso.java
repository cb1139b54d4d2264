package com.symeto.tuzhong.util;

public class Syso {
	public static void print(String content){
		if (AppState.flagT) {
			System.out.println(content);
		}
	}

}
