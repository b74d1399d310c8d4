package com.jallario.chart.view;

/**
 * Callback given the SwitchButton, its new checked state, and whether the change is animated.
 */
public interface OnSwitchChangeListener {

    void onCheckedChanged(SwitchButton button, boolean isChecked, boolean isAnim);

}
