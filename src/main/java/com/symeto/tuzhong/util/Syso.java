/*
 * Every method passes to print, which writes to standard output only while AppState.debugLogging
 * is true.
 */
package com.symeto.tuzhong.util;

public class Syso {
	public static void print(String content){
		if (AppState.debugLogging) {
			System.out.println(content);
		}
	}

	public static void a(String content){
		print(content);
	}

	public static void log(String content){
		print(content);
	}

	public static void println(String content){
		print(content);
	}

}
