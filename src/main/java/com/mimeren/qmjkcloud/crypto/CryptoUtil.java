package com.mimeren.qmjkcloud.crypto;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 云平台请求与应答正文的编码：UTF-8 文本的百分号编码（application/x-www-form-urlencoded）。
 * 未编码的应答解码后不变。
 */
public class CryptoUtil {

	public static String encrypt(String text) throws UnsupportedEncodingException {
		return URLEncoder.encode(text, "UTF-8");
	}

	public static String decrypt(String text) throws UnsupportedEncodingException {
		return URLDecoder.decode(text, "UTF-8");
	}
}
