/*
 * Lists three transaction kinds, recharge, refund and debit, with no fields or methods.
 */
package com.symeto.tuzhong.activity;

public enum TransactionType {

	RECHARGE, REFUND, DEBIT,

}
