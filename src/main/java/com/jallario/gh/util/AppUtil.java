package com.jallario.gh.util;

import java.util.regex.Pattern;

/**
 * Registration input checks
 */
public class AppUtil {

	/**
	 * Phone number: 11 digits starting with 13x to 19x
	 */
	public static boolean isMobileNO(String mobiles) {
		if (mobiles == null) {
			return false;
		}
		return Pattern.compile("^1[3-9]\\d{9}$")
				.matcher(mobiles).matches();
	}

	/**
	 * Password: 6 to 16 letters, digits or symbols
	 */
	public static boolean isValidPWD(String password) {
		if (password == null || password.length() < 6 || password.length() > 16) {
			return false;
		}
		return Pattern.compile("[(a-zA-Z)|(0-9)|(,./<>?;‘:“)]+").matcher(password).matches();
	}
}
