package com.jallario.gh.view.togglebutton;

/**
 * Called when the toggle's state changes.
 */
public interface ToggleListener {
	void onToggle(boolean on);
}
