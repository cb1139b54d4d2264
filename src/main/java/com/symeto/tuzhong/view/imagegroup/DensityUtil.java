/*
 * Converts dp to whole pixels as value times display density, plus 0.5, truncated, so 10 dp at
 * density 1.5 gives 15.
 */
package com.symeto.tuzhong.view.imagegroup;

import android.content.Context;

public class DensityUtil {

	/**
	 * dp to px, rounded.
	 */
	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, float dpValue) { return dip2px(context, dpValue); }
}
