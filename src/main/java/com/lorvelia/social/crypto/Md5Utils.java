/*
 * Hashes a string with MD5, using its bytes in the platform default charset, and returns the
 * 16-byte digest as 32 lowercase hex characters. It returns null if hashing throws, including for
 * a null input.
 */
package com.lorvelia.social.crypto;

import java.security.MessageDigest;

/**
 * MD5加密工具
 */
public class Md5Utils {

	/**
	 * 获取字符串的MD5值
	 * @param str 待转换的字符串
	 * @return MD5值字符串
	 */
	public static final String md5Hex(String str) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			byte[] strTemp = str.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char buf[] = new char[j * 2];
			int k = 0;
			for (byte byte0 : md) {
				// The mask after the shift drops the sign-extension bits: byte 0xA5 (-91) gives
				// index 0xA here, then 0x5 below, writing "a5".
				buf[k++] = hexDigits[byte0 >>> 4 & 0xf];
				buf[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(buf);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
