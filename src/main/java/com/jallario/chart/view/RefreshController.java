/*
 * Pull-to-refresh listener that answers both gestures after a 1000 ms Handler delay. A refresh
 * ends with refreshTarget.start(), and a load-more ends in RefreshHandler. Each handler binds to
 * the calling thread, which needs a Looper, and setRefreshTarget must be called before a refresh
 * delay ends.
 */
package com.jallario.chart.view;

import com.jallario.gh.ControlListener;

public class RefreshController implements DaitmRefreshListener {

    ControlListener refreshTarget;

    public void setRefreshTarget(ControlListener controlListener) {
        refreshTarget = controlListener;
    }

    @Override
    public void onRefresh(PullToRefreshLayoutDaitm pullToRefreshLayout) {
        // 下拉刷新操作

        RefreshDoneHandler refreshHandler = new RefreshDoneHandler(this);
        refreshHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(PullToRefreshLayoutDaitm pullToRefreshLayout) {
        // 加载操作
        RefreshHandler handler = new RefreshHandler(this);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

}
