package com.jallario.gh.util;

import java.util.regex.Pattern;

/**
 * Registration input checks
 */
public class AppUtil {

	/**
	 * Phone number: 11 digits starting with 13x, 15x (not 154), 180~189 (not 184), 170/173/177/178
	 */
	public static boolean isMobileNO(String mobiles) {
		if (mobiles == null) {
			return false;
		}
		return Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,1,2,3,5-9])|(17[0,3,7,8]))\\d{8}$")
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
