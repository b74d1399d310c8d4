package com.mimeren.qmjkcloud.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 上传的采样数据（JSON 文本）以 Base64 编码放进请求字段 "data"。
 */
public class JsonUtil {

	public static String encode(String json) {
		return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
}
