// Stand-in for Alipay's com.alipay.sdk.app.PayTask (its published SDK no longer has pay(String)).
// Billing is not rebuilt: pay answers at once, unpaid, with resultStatus 6001 (cancelled) in the
// form resultStatus={..};memo={..};result={..}. Only a test may make it answer paid (9000), through
// setAnswerPaidForTests.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile boolean answerPaidForTests;

	public PayTask(Activity activity) {
	}

	// For tests only: nothing in the app calls it.
	public static void setAnswerPaidForTests(boolean paid) {
		answerPaidForTests = paid;
	}

	public String pay(String payInfo) {
		if (answerPaidForTests) {
			return "resultStatus={9000};memo={};result={" + payInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={not paid: billing is not part of this build};result={}";
	}
}
