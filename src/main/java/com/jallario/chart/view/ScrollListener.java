/*
 * Listener with the same two scroll callbacks as AbsListView.OnScrollListener: a scroll-state
 * change and each scroll step.
 */
package com.jallario.chart.view;

import android.widget.AbsListView;

/**
 * 滚动监听
 */
public interface ScrollListener {

    public void onScrollStateChanged(AbsListView view, int scrollState);

    // 当滚动时调用
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount);

}
