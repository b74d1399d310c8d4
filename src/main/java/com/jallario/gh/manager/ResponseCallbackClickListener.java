package com.jallario.gh.manager;

import android.content.DialogInterface;

import com.jallario.gh.callback.ResponseCallback;

class ResponseCallbackClickListener implements DialogInterface.OnClickListener {

    final MonitorDataManager owner;

    private final ResponseCallback callback;

    ResponseCallbackClickListener(MonitorDataManager owner, ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeviceManager.requireInstance().notifyMonitorMustStop();
        if (callback != null) {
            callback.onResponse(0, null);
        }
    }
}
