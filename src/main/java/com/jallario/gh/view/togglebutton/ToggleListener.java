package com.jallario.gh.view.togglebutton;

/**
 * 开关状态改变时的回调。
 */
public interface ToggleListener {
	void onToggle(boolean on);
}
