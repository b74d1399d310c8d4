package com.jallario.gh.friendcircle;

/**
 * Told how many pictures are ticked in the image grid after each change.
 */
public interface SelectionCountCallback {

	void onCountChanged(int count);
}
