package com.jallario.chart.view;

import android.os.Handler;
import android.os.Message;

/**
 * 执行松手刷新时控件回弹的动画
 */
class DaitmRefreshHandler extends Handler {
    final PullToRefreshLayoutDaitm owner;

    DaitmRefreshHandler(PullToRefreshLayoutDaitm layout) {
        super();
        owner = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        // dragThreshold serves as the step per tick: 8 + 5·tan(π/2 · d / height). That is 8 at d =
        // 0 and 13 at half the height.
        owner.dragThreshold = (float) (8 + 5 * Math.tan((1.57079632679489661923d / owner.getMeasuredHeight()) * (owner.pullDistance + Math.abs(owner.pullUpOffset))));
        // After release, state 2 holds at headHeight and state 4 holds at footerHeight. Either one
        // stops the scroller.
        if ((!owner.hasPulled) && ((owner.state == 2) && (owner.pullDistance <= owner.headHeight))) {
            owner.pullDistance = owner.headHeight;
            owner.scroller.cancelTask();
        } else if ((!owner.hasPulled) && ((owner.state == 4) && (-owner.pullUpOffset <= owner.footerHeight))) {
            owner.pullUpOffset = -owner.footerHeight;
            owner.scroller.cancelTask();
        }
        // Only one side moves per tick, and pull-down goes first.
        if (owner.pullDistance > 0) {
            owner.pullDistance = owner.pullDistance - owner.dragThreshold;
        } else if (owner.pullUpOffset < 0) {
            owner.pullUpOffset = owner.pullUpOffset + owner.dragThreshold;
        }
        // Overshoot is clamped to zero. State 0 is restored unless the state is 2 or 4, and the
        // scroller stops.
        if (owner.pullDistance < 0) {
            owner.pullDistance = 0;
            owner.pullIcon.clearAnimation();
            if ((owner.state != 2) && (owner.state != 4)) {
                owner.setState(0);
            }
            owner.scroller.cancelTask();
        }
        if (owner.pullUpOffset > 0) {
            owner.pullUpOffset = 0;
            owner.pullUpIcon.clearAnimation();
            if ((owner.state != 2) && (owner.state != 4)) {
                owner.setState(0);
            }
            owner.scroller.cancelTask();
        }
        // Relayout on every tick so the new offsets are drawn.
        owner.requestLayout();
    }
}
