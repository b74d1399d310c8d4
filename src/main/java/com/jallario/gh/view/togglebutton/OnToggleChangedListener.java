package com.jallario.gh.view.togglebutton;

/**
 * 与 ToggleListener 相同的开关回调（部分调用者以此名实现）。
 */
public interface OnToggleChangedListener extends ToggleListener {
}
