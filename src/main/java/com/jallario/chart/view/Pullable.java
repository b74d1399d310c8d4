package com.jallario.chart.view;

/**
 * 可下拉或者上拉
 */
public interface Pullable {
    /**
     * 判断是否可以下拉
     */
    public boolean canPullDown();

    /**
     * 判断是否可以上拉
     */
    public boolean canPullUp();
}
