/*
 * Signs the UTF-8 bytes of text with SHA1withRSA using a Base64 PKCS#8 RSA private key, and
 * returns the Base64 signature, or null after printing any failure.
 */
package com.symeto.tuzhong.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

	public static String signWithRsa(String text, String privateKey) {
		String result = null;
		try {
			// base64编码的私钥
			byte[] keyBytes = Base64.decode(privateKey);
			PKCS8EncodedKeySpec pkcs8 = new PKCS8EncodedKeySpec(keyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyFactory.generatePrivate(pkcs8);

			// sign
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(priKey);
			// Encoding as UTF-8 makes the same text sign the same on any device.
			signature.update(text.getBytes("UTF-8"));

			result = Base64.encode(signature.sign());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
