package com.jallario.gh.manager;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Sizes and positions of the status bar and navigation bar, read from the system resources
 */
class SystemBarConfig {

	private final int statusBarHeight;
	private final int navigationBarHeight;
	private final int navigationBarWidth;
	private final boolean navigationAtBottom;

	SystemBarConfig(Activity activity, boolean statusTranslucent, boolean navTranslucent) {
		Resources res = activity.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		navigationAtBottom = dm.widthPixels < dm.heightPixels;
		statusBarHeight = dimension(res, "status_bar_height");
		navigationBarHeight = dimension(res, "navigation_bar_height");
		navigationBarWidth = dimension(res, "navigation_bar_width");
	}

	private static int dimension(Resources res, String name) {
		int id = res.getIdentifier(name, "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	boolean hasNavigationBar() {
		return navigationAtBottom ? navigationBarHeight > 0 : navigationBarWidth > 0;
	}

	boolean isNavigationAtBottom() {
		return navigationAtBottom;
	}

	int getStatusBarHeight() {
		return statusBarHeight;
	}

	int getNavigationBarHeight() {
		return navigationBarHeight;
	}

	int getNavigationBarWidth() {
		return navigationBarWidth;
	}
}
