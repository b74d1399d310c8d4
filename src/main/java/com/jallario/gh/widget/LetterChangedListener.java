package com.jallario.gh.widget;

/**
 * Told by a SideBar which index letter the finger is on.
 */
public interface LetterChangedListener {

	void onLetterChanged(String letter);
}
