/*
 * Callback the verification steps call once their input is accepted.
 */
package com.symeto.tuzhong.fragment.register;

public interface VerifyCallback {
	public void onVerified();
}
