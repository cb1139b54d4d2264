package com.symeto.tuzhong.image;

import android.graphics.Bitmap;

import com.d.a.b.a.e;
import com.d.a.b.d_2;
import com.d.a.b.e_2;
import com.symeto.tuzhong.R;

public class ImageOptions {
	/**
	 * Built on the first call, then reused. This differs from getPlainOptions only in the b_2(300)
	 * step.
	 */
	public static d_2 getRoundedOptions() {
		if(RoundedOptionsHolder.options == null) {
			RoundedOptionsHolder.options = 
					new e_2()
				.b(R.drawable.default_picture)
				.c(R.drawable.default_picture)
				.b(true)
				.a(true)
				.a(e.EXACTLY)
				.a(Bitmap.Config.RGB_565)
				.c(true)
				.a(R.drawable.default_picture)
				.a(new com.d.a.b.c.b_2(300))
				.a();
		}
		return RoundedOptionsHolder.options;
	}

	/**
	 * Built on the first call, then reused from PlainOptionsHolder.
	 */
	public static d_2 getPlainOptions() {
		if(PlainOptionsHolder.options == null) {
			PlainOptionsHolder.options = 
					new e_2()
				.b(R.drawable.default_picture)
				.c(R.drawable.default_picture)
				.b(true)
				.a(true)
				.a(e.EXACTLY)
				.a(Bitmap.Config.RGB_565)
				.c(true)
				.a(R.drawable.default_picture)
				.a();
		}
		return PlainOptionsHolder.options;
	}
}
