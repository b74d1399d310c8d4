package com.mimeren.qmjkcloud.crypto;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Encoding of the cloud's request and reply bodies: percent-encoding of UTF-8 text (application/x-www-form-urlencoded).
 * A reply that was not encoded stays the same when decoded.
 */
public class CryptoUtil {

	public static String encrypt(String text) throws UnsupportedEncodingException {
		return URLEncoder.encode(text, "UTF-8");
	}

	public static String decrypt(String text) throws UnsupportedEncodingException {
		// Text holding characters the encoder never emits was not encoded.
		if (!text.matches("[A-Za-z0-9.*_+%-]*")) {
			return text;
		}
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (IllegalArgumentException e) {
			return text;
		}
	}
}
