package com.symeto.tuzhong.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading dialog shown while a request runs; callers show, hide and dismiss it.
 */
public class DialogUtil {

	/**
	 * A spinner with msg beside it; a touch outside doesn't close it.
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	public static Dialog createDialog(Context context, String msg) {
		return createLoadingDialog(context, msg);
	}

	public static Dialog createProgressDialog(Context context, String msg) {
		return createLoadingDialog(context, msg);
	}
}
