package com.jallario.gh.view.pulltorefreshview;

import android.content.Context;
import android.content.res.TypedArray;

import com.jallario.gh.view.pulltorefreshview.internal.LoadingLayout;

/**
 * 加载头部的动画样式：ROTATE 转圈，FLIP 翻转箭头。
 */
public enum AnimationStyle {
	ROTATE, FLIP;

	static AnimationStyle getDefault() {
		return ROTATE;
	}

	/**
	 * 布局属性 ptrAnimationStyle 的值：0 为 ROTATE，1 为 FLIP。
	 */
	static AnimationStyle mapIntToValue(int modeInt) {
		return modeInt == 0x1 ? FLIP : ROTATE;
	}

	LoadingLayout createLoadingLayout(Context context, PullMode mode, Orientation scrollDirection, TypedArray attrs) {
		return new LoadingLayout(context, mode, scrollDirection, this == FLIP, attrs);
	}
}
