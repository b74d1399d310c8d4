/*
 * Single-method callback with no arguments and no result.
 */
package com.jallario.chart.view;

public interface ActionListener {
    void onAction();
}
