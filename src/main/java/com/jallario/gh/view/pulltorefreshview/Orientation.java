package com.jallario.gh.view.pulltorefreshview;

/**
 * The pull direction.
 */
public enum Orientation {
	VERTICAL, HORIZONTAL
}
