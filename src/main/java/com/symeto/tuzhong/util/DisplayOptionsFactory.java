package com.symeto.tuzhong.util;

import android.graphics.Bitmap;

import com.d.a.b.d_2;
import com.d.a.b.e_2;
import com.symeto.tuzhong.R;

/**
 * DisplayOptions配置工厂
 */
public class DisplayOptionsFactory {
	/**
	 * 创建图片显示配置
	 */
	public static d_2 buildDisplayOptions(){
		return new e_2()
        .b(R.drawable.ic_noimage)
        .c(R.drawable.ic_noimage)
        .b(true)
        .a(true)
        .a(com.d.a.b.a.e.EXACTLY)
        .a(Bitmap.Config.RGB_565)
        .c(true)
        .a(R.drawable.share_image)
        .a(new com.d.a.b.c.b_2(300))
        .a();
	} 
}
