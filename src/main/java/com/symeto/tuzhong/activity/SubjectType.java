/*
 * Declares three subject kinds, CUSTOM, CAR and MONEY, with no fields.
 */
package com.symeto.tuzhong.activity;

public enum SubjectType {
	CUSTOM, CAR, MONEY
}
