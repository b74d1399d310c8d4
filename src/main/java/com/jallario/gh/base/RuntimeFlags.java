package com.jallario.gh.base;

public class RuntimeFlags {
	public static boolean debugEnabled = false;
}
