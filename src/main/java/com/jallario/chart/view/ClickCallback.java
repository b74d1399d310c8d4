/*
 * Callback with one method, onAction, taking nothing and returning nothing.
 */
package com.jallario.chart.view;

public interface ClickCallback {
    /**
     * 回调
     * */
    public void onAction();
}
