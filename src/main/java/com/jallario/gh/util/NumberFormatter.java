package com.jallario.gh.util;

import java.text.DecimalFormat;

/**
 * Numbers with thousands separators
 */
public class NumberFormatter {

	/**
	 * A comma every three digits, e.g. 10000 shows as "10,000"
	 */
	public static String formatThousands(long value) {
		return new DecimalFormat("#,##0").format(value);
	}
}
