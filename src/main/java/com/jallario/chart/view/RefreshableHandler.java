/*
 * Animates the header height step by step through the list's bounceHandler. arg1 is the current
 * height, and the message code picks the target: refreshHeight for 0 and zero for any other code.
 */
package com.jallario.chart.view;

import android.os.Handler;
import android.os.Message;

import com.jallario.gh.base.TraceLog;

class RefreshableHandler extends Handler {
    final RefreshableListView owner;

    RefreshableHandler(RefreshableListView listView) {
        super();
        owner = listView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int target;
        switch (msg.what) {
            case 0: {
                target = owner.refreshHeight;
                // With code 0, refreshing starts once the height reaches refreshHeight, if the
                // list is not already refreshing.
                if ((msg.arg1 <= target) && (!owner.isRefreshing)) {
                    owner.startRefreshing();
                    TraceLog.logWithCaller("startRefreshing();");
                }
                break;
            }
            case 1: {
                target = 0;
                break;
            }
            default: {
                target = 0;
                break;
            }
        }
        if (msg.arg1 >= target) {
            if (msg.arg1 == 0) {
                owner.isPulled = false;
            }
            owner.setHeaderHeight(msg.arg1);
            // Each step closes a tenth of the remaining gap, and at least 1: 200 toward 100 goes
            // to 190, and 105 goes to 104. The messages stop once the height falls below the
            // target.
            int step = (msg.arg1 - target) / 10;
            if (step != 0) {
                owner.bounceHandler.sendMessage(owner.bounceHandler.obtainMessage(msg.what, msg.arg1 - step, 0));
            } else {
                owner.bounceHandler.sendMessage(owner.bounceHandler.obtainMessage(msg.what, msg.arg1 - 1, 0));
            }
        }
    }
}
