package com.jallario.gh.util;

import android.content.Context;

/**
 * dp, sp and px conversion (for dp to px the value comes first, the Context after it).
 */
public class DensityUtil2 {

	/**
	 * dp to px, rounded
	 */
	public static int dpToPx(float dp, Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	public static int dip2px(float dp, Context context) {
		return dpToPx(dp, context);
	}

	public static int dipToPx(float dp, Context context) {
		return dpToPx(dp, context);
	}

	public static int dp2px(float dp, Context context) {
		return dpToPx(dp, context);
	}

	/**
	 * px to dp
	 */
	public static float pxToDp(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}

	/**
	 * sp to px (follows the system font scale)
	 */
	public static float textSizeToPx(Context context, float sp) {
		return sp * context.getResources().getDisplayMetrics().scaledDensity;
	}
}
