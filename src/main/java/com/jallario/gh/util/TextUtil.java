package com.jallario.gh.util;

/**
 * Text layout
 */
public class TextUtil {

	/**
	 * Half-width characters to full-width: with Chinese and English mixed, TextView wraps at characters of one width, so line ends stay even.
	 * A space becomes a full-width space; the other visible ASCII characters (33~126) get 65248 added.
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
	 * As formatText: English punctuation, brackets and the like become full-width
	 */
	public static String formatContent(String input) {
		return formatText(input);
	}
}
