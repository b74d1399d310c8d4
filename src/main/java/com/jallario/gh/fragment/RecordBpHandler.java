/*
 * Handler that only logs the outcome of modifyRecordBPByServer: what 1 logs success, what 2 logs
 * failure, and any other value is ignored.
 */
package com.jallario.gh.fragment;

import android.os.Handler;
import android.os.Message;

import com.jallario.gh.base.TraceLog;

class RecordBpHandler extends Handler {
    final HomeMonitorFragment owner;

    RecordBpHandler(HomeMonitorFragment fragment) {
        // The no-argument Handler constructor binds to the looper of the thread that creates it.
        super();
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                TraceLog.logWithCaller("jdoe---exe modifyRecordBPByServer success");
                return;
            case 2:
                TraceLog.logWithCaller("jdoe---exe modifyRecordBPByServer fail");
                return;
        }
    }
}
