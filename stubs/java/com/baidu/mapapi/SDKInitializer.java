/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi): the app shows no map, so
 * initialising does nothing. Called members only.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private SDKInitializer() {
	}

	public static void initialize(Context context) {
	}
}
