/*
 * Turns text into UTF-8 bytes, XORs each byte with MASK, and Base64-encodes the result without
 * line breaks; decode runs the same steps in reverse order. XOR with the same byte undoes itself,
 * so the single mask routine serves both directions.
 */
package com.android.juruyi.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * 保存登录密码用的可逆编码：UTF-8 字节逐字节与固定掩码异或后做 Base64。
 * decode(encode(s)) 等于 s；decode("") 得到 ""。这只是避免明文存放，不是加密。
 */
public class SimpleEncoder {

	private static final byte MASK = 0x5A;
	private static final String CHARSET = "UTF-8";

	public static String encode(String plain) {
		if (plain == null) {
			return null;
		}
		try {
			byte[] bytes = plain.getBytes(CHARSET);
			mask(bytes);
			return Base64.encodeToString(bytes, Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			// Java platforms must support UTF-8, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}

	public static String decode(String encoded) {
		if (encoded == null) {
			return null;
		}
		try {
			byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
			mask(bytes);
			return new String(bytes, CHARSET);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void mask(byte[] bytes) {
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (bytes[i] ^ MASK);
		}
	}
}
