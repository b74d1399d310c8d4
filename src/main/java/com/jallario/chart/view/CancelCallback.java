/*
 * Single-method callback whose onAction takes no arguments and returns nothing.
 */
package com.jallario.chart.view;

public interface CancelCallback {
    /**
     * 回调
     * */
    public void onAction();
}
