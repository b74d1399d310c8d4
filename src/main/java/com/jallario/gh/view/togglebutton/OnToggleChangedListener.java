package com.jallario.gh.view.togglebutton;

/**
 * The same toggle callback as ToggleListener (some callers implement it under this name).
 */
public interface OnToggleChangedListener extends ToggleListener {
}
