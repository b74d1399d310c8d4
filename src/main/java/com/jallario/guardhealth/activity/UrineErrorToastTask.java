/*
 * Main-thread task for a urine response that failed to parse. It redraws the adapter's current
 * rows, then toasts the JSON exception's text.
 */
package com.jallario.guardhealth.activity;

import org.json.JSONException;

import com.jallario.gh.util.ToastUtil;

class UrineErrorToastTask implements Runnable {
    final UrineRecordsCallback owner;
    private final JSONException exception;

    UrineErrorToastTask(UrineRecordsCallback callback, JSONException jsonException) {
        owner = callback;
        exception = jsonException;
    }

    public void run() {
        owner.activity.adapter.refresh();
        ToastUtil.showToast(owner.activity, exception.toString());
    }
}
