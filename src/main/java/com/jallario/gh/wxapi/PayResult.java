package com.jallario.gh.wxapi;

import android.text.TextUtils;

/**
 * An Alipay payment result. The raw result looks like resultStatus={9000};memo={...};result={...};
 * each item is what stands in its braces; a missing item is null.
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
	 * 9000 success, 8000 in progress, the rest failure
	 */
	String getResultStatus() {
		return resultStatus;
	}

	String getResult() {
		return result;
	}
}
