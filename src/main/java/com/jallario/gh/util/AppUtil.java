package com.jallario.gh.util;

import java.util.regex.Pattern;

/**
 * 注册输入校验
 */
public class AppUtil {

	/**
	 * 手机号：13x、15x（除154）、180~189（除184）、170/173/177/178 开头的 11 位数字
	 */
	public static boolean isMobileNO(String mobiles) {
		if (mobiles == null) {
			return false;
		}
		return Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,1,2,3,5-9])|(17[0,3,7,8]))\\d{8}$")
				.matcher(mobiles).matches();
	}

	/**
	 * 密码：6 到 16 位字母、数字或符号
	 */
	public static boolean isValidPWD(String password) {
		if (password == null || password.length() < 6 || password.length() > 16) {
			return false;
		}
		return Pattern.compile("[(a-zA-Z)|(0-9)|(,./<>?;‘:“)]+").matcher(password).matches();
	}
}
