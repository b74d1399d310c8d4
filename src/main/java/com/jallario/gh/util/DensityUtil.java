package com.jallario.gh.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp and px conversion and the screen size (argument order: Context first).
 */
public class DensityUtil {

	public static float calcDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * dp to px, rounded
	 */
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * calcDensity(context) + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dipToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dp2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int toPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.heightPixels;
	}
}
