package com.jallario.gh.util;

/**
 * 文本排版
 */
public class TextUtil {

	/**
	 * 半角字符转全角：中英文混排时 TextView 按字宽一致的字符折行，行尾不再参差。
	 * 空格转为全角空格，其余 ASCII 可见字符（33~126）加 65248。
	 */
	public static String formatText(String input) {
		if (input == null) {
			return null;
		}
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] > 32 && c[i] < 127) {
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}

	/**
	 * 同 formatText：英文标点、括号等转为全角
	 */
	public static String formatContent(String input) {
		return formatText(input);
	}
}
