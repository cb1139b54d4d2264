/*
 * Three constants, where NULL is an ordinary constant and not Java null.
 */
package com.symeto.tuzhong.activity;

public enum OnlineMode {
	LINE,
	ONLINE,
	NULL;
}
