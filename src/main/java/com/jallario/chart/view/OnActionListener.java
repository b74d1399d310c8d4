package com.jallario.chart.view;

/**
 * Callback with no arguments and no result, run for a single action.
 */
public interface OnActionListener {
    void onAction();
}
