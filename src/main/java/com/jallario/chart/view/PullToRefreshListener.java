package com.jallario.chart.view;

/**
 * 刷新加载回调接口
 */
public interface PullToRefreshListener {
    /**
     * 刷新操作
     */
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout);

    /**
     * 加载操作
     */
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
