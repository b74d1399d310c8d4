package com.mimeren.qmjkcloud.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The uploaded sample data (JSON text) go Base64-encoded into the request field "data".
 */
public class JsonUtil {

	public static String encode(String json) {
		return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
}
