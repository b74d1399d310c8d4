/*
 * Dialog button handler that stops monitoring and then, if a callback was given, reports code 0
 * with a null response. This differs from the 1, 2 and HTTP codes that ApiClient sends.
 */
package com.jallario.gh.manager;

import android.content.DialogInterface;


class ResponseCallbackClickListener implements DialogInterface.OnClickListener {

    final MonitorDataManager owner;

    private final ApiCallback callback;

    ResponseCallbackClickListener(MonitorDataManager owner, ApiCallback callback) {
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
