/*
 * Acts as both the Handler and the task it posts. While the view's dataChanged flag stays set, it
 * posts itself again to the looper of the thread that created it.
 */
package com.jallario.chart.view;

import android.os.Handler;

/**
 * 数据仍在变化时重新投递自身，否则执行等待中的处理
 */
class LayoutRunnable extends Handler implements Runnable {

    final TosAdapterView view;

    LayoutRunnable(TosAdapterView view) {
        super();
        this.view = view;
    }

    @Override
    public void run() {
        if (view.dataChanged) {
            post(this);
        } else {
            view.notifyPending();
        }
    }
}
