package com.symeto.tuzhong.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtil {
	/**
	 * 显示Toast
	 * @param context
	 * @param message
	 */
	public static void showToast(Context context , String message){
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
