package com.jallario.gh.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数值转显示文本
 */
public class NumberStrings {

	/**
	 * 最多两位小数，去掉末尾的 0，如 120.0 显示为 "120"
	 */
	public static String format(float value) {
		return new DecimalFormat("0.##").format(value);
	}

	/**
	 * 固定两位小数，如 0.5 显示为 "0.50"
	 */
	public static String formatTwoDecimals(float value) {
		return new DecimalFormat("0.00").format(value);
	}

	/**
	 * 截断（不四舍五入）到一位小数，如 98.76 显示为 "98.7"
	 */
	public static String truncateToOneDecimal(float value) {
		return new BigDecimal(Float.toString(value)).setScale(1, BigDecimal.ROUND_DOWN).toString();
	}

	/**
	 * 去掉数字文本小数部分末尾的 0 和多余的小数点，如 "5.60" 为 "5.6"、"6.0" 为 "6"
	 */
	public static String trimTrailingZeros(String value) {
		if (value == null || value.indexOf('.') < 0) {
			return value;
		}
		return value.replaceAll("0+$", "").replaceAll("\\.$", "");
	}
}
