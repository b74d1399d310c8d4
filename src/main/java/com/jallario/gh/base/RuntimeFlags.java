package com.jallario.gh.base;

public class RuntimeFlags {
	public static boolean debugEnabled = false;
	/**
	 * Set after a family member is added or modified.
	 */
	public static boolean isMemberModifyRefresh = false;
}
