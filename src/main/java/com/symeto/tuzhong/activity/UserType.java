package com.symeto.tuzhong.activity;

/**
 * Only two values, so a switch on this type has no third case.
 */
public enum UserType {
	PERSONAL, DEALER
}
