package com.jallario.gh.wxapi;

import android.text.TextUtils;

/**
 * 支付宝支付结果。原始结果形如 resultStatus={9000};memo={...};result={...}，
 * 各项取花括号中的内容；缺少的项为 null。
 */
class PayResult {
	private String resultStatus;
	private String result;

	PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String item : rawResult.split(";")) {
			if (item.startsWith("resultStatus")) {
				resultStatus = getValue(item, "resultStatus");
			} else if (item.startsWith("result")) {
				result = getValue(item, "result");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		int start = content.indexOf(prefix);
		int end = content.lastIndexOf("}");
		if (start < 0 || end < start + prefix.length()) {
			return null;
		}
		return content.substring(start + prefix.length(), end);
	}

	/**
	 * 9000 成功，8000 处理中，其余为失败
	 */
	String getResultStatus() {
		return resultStatus;
	}

	String getResult() {
		return result;
	}
}
