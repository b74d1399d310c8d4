/*
 * One-method callback: onAction runs with no arguments and gives no result.
 */
package com.jallario.chart.view;

public interface ChangeCallback {
    /**
     * 回调
     * */
    public void onAction();
}
