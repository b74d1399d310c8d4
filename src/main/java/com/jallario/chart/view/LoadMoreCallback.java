/*
 * Callback with a single onAction method that takes no arguments.
 */
package com.jallario.chart.view;

public interface LoadMoreCallback {
    /**
     * 上拉加载回调
     * */
    public void onAction();
}
