package com.symeto.tuzhong.image;

import com.d.a.b.d_2;

/**
 * Null until getRoundedOptions builds it on first use.
 */
final class RoundedOptionsHolder{
	static d_2 options;
}
