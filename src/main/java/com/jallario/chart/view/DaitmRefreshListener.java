package com.jallario.chart.view;

/**
 * 刷新加载回调接口
 */
public interface DaitmRefreshListener {
    /**
     * 刷新操作
     */
    public void onRefresh(PullToRefreshLayoutDaitm pullToRefreshLayout);

    /**
     * 加载操作
     */
    public void onLoadMore(PullToRefreshLayoutDaitm pullToRefreshLayout);
}
