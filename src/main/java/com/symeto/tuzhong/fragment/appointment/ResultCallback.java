/*
 * Callback reporting as one boolean whether an operation succeeded.
 */
package com.symeto.tuzhong.fragment.appointment;

public interface ResultCallback {
	void onResult(boolean success);
}
