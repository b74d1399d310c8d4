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
        // MOVE_SPEED serves as the step per tick: 8 + 5·tan(π/2 · d / height). That is 8 at d =
        // 0 and 13 at half the height.
        owner.MOVE_SPEED = (float) (8 + 5 * Math.tan((1.57079632679489661923d / owner.getMeasuredHeight()) * (owner.pullDownY + Math.abs(owner.pullUpY))));
        // After release, state 2 holds at refreshDist and state 4 holds at loadmoreDist. Either one
        // stops the scroller.
        if ((!owner.isTouch) && ((owner.state == 2) && (owner.pullDownY <= owner.refreshDist))) {
            owner.pullDownY = owner.refreshDist;
            owner.scroller.cancelTask();
        } else if ((!owner.isTouch) && ((owner.state == 4) && (-owner.pullUpY <= owner.loadmoreDist))) {
            owner.pullUpY = -owner.loadmoreDist;
            owner.scroller.cancelTask();
        }
        // Only one side moves per tick, and pull-down goes first.
        if (owner.pullDownY > 0) {
            owner.pullDownY = owner.pullDownY - owner.MOVE_SPEED;
        } else if (owner.pullUpY < 0) {
            owner.pullUpY = owner.pullUpY + owner.MOVE_SPEED;
        }
        // Overshoot is clamped to zero. State 0 is restored unless the state is 2 or 4, and the
        // scroller stops.
        if (owner.pullDownY < 0) {
            owner.pullDownY = 0;
            owner.pullIconOfDrop.clearAnimation();
            if ((owner.state != 2) && (owner.state != 4)) {
                owner.setState(0);
            }
            owner.scroller.cancelTask();
        }
        if (owner.pullUpY > 0) {
            owner.pullUpY = 0;
            owner.pullUpIconOfDrop.clearAnimation();
            if ((owner.state != 2) && (owner.state != 4)) {
                owner.setState(0);
            }
            owner.scroller.cancelTask();
        }
        // Relayout on every tick so the new offsets are drawn.
        owner.requestLayout();
    }
}
