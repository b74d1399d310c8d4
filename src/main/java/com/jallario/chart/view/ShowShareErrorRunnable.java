/*
 * Posted task that shows a toast on the share's context saying sharing must start from an
 * activity.
 */
package com.jallario.chart.view;

import com.jallario.gh.util.ToastUtil;

class ShowShareErrorRunnable implements Runnable {

    final AndroidShare share;

    ShowShareErrorRunnable(AndroidShare share) {
        this.share = share;
    }

    @Override
    public void run() {
        ToastUtil.showToast(share.getContext(), "share not from an activity");//分享只能从一个activity发起
    }
}
