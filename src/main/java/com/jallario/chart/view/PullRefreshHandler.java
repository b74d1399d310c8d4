/*
 * Each timer tick moves the pulled header or footer one step back toward zero and cancels the
 * timer once nothing is pulled.
 */
package com.jallario.chart.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 执行松手刷新时控件回弹的动画
 */
class PullRefreshHandler extends Handler {
    final PullToRefreshLayout owner;

    PullRefreshHandler(PullToRefreshLayout layout) {
        super();
        owner = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        // The step grows with the pulled distance d as 8 + 5·tan(π/2·d/height): 8 at d = 0 and 13
        // at half the height.
        owner.moveSpeed = (float) (8 + 5 * Math.tan((1.57079632679489661923d / owner.getMeasuredHeight()) * (owner.pullDownY + Math.abs(owner.pullUpY))));
        // When not touching and in state 2 or 4, the offset is held at the refresh or load-more
        // distance and ticking stops.
        if ((!owner.isTouch) && ((owner.state == 2) && (owner.pullDownY <= owner.refreshDist))) {
            owner.pullDownY = owner.refreshDist;
            owner.timer.cancelTask();
        } else if ((!owner.isTouch) && ((owner.state == 4) && (-owner.pullUpY <= owner.loadMoreDist))) {
            owner.pullUpY = -owner.loadMoreDist;
            owner.timer.cancelTask();
        }
        if (owner.pullDownY > 0) {
            owner.pullDownY = owner.pullDownY - owner.moveSpeed;
        } else if (owner.pullUpY < 0) {
            owner.pullUpY = owner.pullUpY + owner.moveSpeed;
        }
        // Overshooting past zero clamps the offset to zero, stops the icon animation and returns
        // to state 0 unless the state is 2 or 4.
        if (owner.pullDownY < 0) {
            owner.pullDownY = 0;
            owner.pullView.clearAnimation();
            if ((owner.state != 2) && (owner.state != 4)) {
                owner.changeState(0);
            }
            owner.timer.cancelTask();
            owner.requestLayout();
        }
        if (owner.pullUpY > 0) {
            owner.pullUpY = 0;
            owner.pullUpView.clearAnimation();
            if ((owner.state != 2) && (owner.state != 4)) {
                owner.changeState(0);
            }
            owner.timer.cancelTask();
            owner.requestLayout();
        }
        Log.d("handle", "handle");
        owner.requestLayout();
        // With nothing pulled in either direction, the spring-back is done.
        if (owner.pullDownY + Math.abs(owner.pullUpY) == 0) {
            owner.timer.cancelTask();
        }
    }
}
