package com.symeto.tuzhong.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption of the request tokens ("userid#token[#extra]"), as Base64 text.
 */
public class CryptoUtil {

	/**
	 * DES in ECB mode with PKCS5 padding, keyed by the first 8 bytes of key; a null plaintext
	 * counts as "". Never returns null: a missing or short key gives "".
	 */
	public static String encrypt(String plain, String key) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
			return Base64.encode(cipher.doFinal((plain == null ? "" : plain).getBytes("UTF-8")));
		} catch (Exception e) {
			return "";
		}
	}

	public static String useDES(String plain, String key) {
		return encrypt(plain, key);
	}
}
