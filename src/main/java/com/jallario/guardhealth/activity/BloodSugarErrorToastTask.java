/*
 * Runs on the main thread after a blood sugar response fails to parse. It redraws the history
 * adapter, then shows the JSON exception's text as a toast.
 */
package com.jallario.guardhealth.activity;

import org.json.JSONException;

import com.jallario.gh.util.ToastUtil;

class BloodSugarErrorToastTask implements Runnable {
    final BloodSugarRecordsCallback owner;
    private final JSONException exception;

    BloodSugarErrorToastTask(BloodSugarRecordsCallback callback, JSONException jsonException) {
        owner = callback;
        exception = jsonException;
    }

    public void run() {
        owner.activity.adapter.refresh();
        ToastUtil.showToast(owner.activity, exception.toString());
    }
}
