/*
 * Callback interface with a single onAction method that takes no arguments and returns no result.
 */
package com.jallario.chart.view;

public interface DismissCallback {
    /**
     * 回调
     * */
    public void onAction();
}
