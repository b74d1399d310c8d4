package com.jallario.gh.util;

import java.text.DecimalFormat;

/**
 * 数值的千分位显示
 */
public class NumberFormatter {

	/**
	 * 每三位加逗号，如 10000 显示为 "10,000"
	 */
	public static String formatThousands(long value) {
		return new DecimalFormat("#,##0").format(value);
	}
}
