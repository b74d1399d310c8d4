package com.jallario.chart.view;

/**
 * Callback with no arguments, invoked when some state has changed.
 */
public interface OnStateChangeListener {
    void onStateChanged();
}
