package com.jallario.gh.view.pulltorefreshview;

/**
 * 拉动方向。
 */
public enum Orientation {
	VERTICAL, HORIZONTAL
}
