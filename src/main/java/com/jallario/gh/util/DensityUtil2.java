package com.jallario.gh.util;

import android.content.Context;

/**
 * dp、sp 与 px 的换算（dp 换 px 时数值在前，Context 在后）。
 */
public class DensityUtil2 {

	/**
	 * dp 转 px，四舍五入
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
	 * px 转 dp
	 */
	public static float pxToDp(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}

	/**
	 * sp 转 px（随系统字体缩放）
	 */
	public static float textSizeToPx(Context context, float sp) {
		return sp * context.getResources().getDisplayMetrics().scaledDensity;
	}
}
