package com.jallario.gh.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Numbers to display text
 */
public class NumberStrings {

	/**
	 * At most two decimals, trailing zeros dropped, e.g. 120.0 shows as "120"
	 */
	public static String format(float value) {
		return new DecimalFormat("0.##").format(value);
	}

	/**
	 * Always two decimals, e.g. 0.5 shows as "0.50"
	 */
	public static String formatTwoDecimals(float value) {
		return new DecimalFormat("0.00").format(value);
	}

	/**
	 * Cut (not rounded) to one decimal, e.g. 98.76 shows as "98.7"
	 */
	public static String truncateToOneDecimal(float value) {
		return new BigDecimal(Float.toString(value)).setScale(1, BigDecimal.ROUND_DOWN).toString();
	}

	/**
	 * Drops trailing zeros of a number text's decimals and a needless decimal point, e.g. "5.60" gives "5.6", "6.0" gives "6"
	 */
	public static String trimTrailingZeros(String value) {
		if (value == null || value.indexOf('.') < 0) {
			return value;
		}
		return value.replaceAll("0+$", "").replaceAll("\\.$", "");
	}
}
