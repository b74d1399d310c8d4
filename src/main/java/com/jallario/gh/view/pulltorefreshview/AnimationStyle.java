package com.jallario.gh.view.pulltorefreshview;

import android.content.Context;
import android.content.res.TypedArray;

import com.jallario.gh.view.pulltorefreshview.internal.LoadingLayout;

/**
 * The loading header's animation style: ROTATE spins, FLIP turns the arrow over.
 */
public enum AnimationStyle {
	ROTATE, FLIP;

	static AnimationStyle getDefault() {
		return ROTATE;
	}

	/**
	 * The value of the layout attribute ptrAnimationStyle: 0 is ROTATE, 1 is FLIP.
	 */
	static AnimationStyle mapIntToValue(int modeInt) {
		return modeInt == 0x1 ? FLIP : ROTATE;
	}

	LoadingLayout createLoadingLayout(Context context, PullMode mode, Orientation scrollDirection, TypedArray attrs) {
		return new LoadingLayout(context, mode, scrollDirection, this == FLIP, attrs);
	}
}
