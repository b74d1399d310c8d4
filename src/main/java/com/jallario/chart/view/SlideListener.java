package com.jallario.chart.view;

/**
 * 滑动监听
 */
public interface SlideListener {
    /**
     * 滑动方向
     * @param direction {@code SlideDirection.RIGHT} 向右滑动，{@code SlideDirection.LEFT}向左滑动
     */
    void onSlide(SlideDirection direction, int x);
}
