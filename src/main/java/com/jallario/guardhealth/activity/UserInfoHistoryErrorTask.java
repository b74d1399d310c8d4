/*
 * Shown after a JSON parse failure: redraws the history list with its current records and puts the
 * exception's toString text in a toast.
 */
package com.jallario.guardhealth.activity;

import org.json.JSONException;

import com.jallario.gh.util.ToastUtil;

class UserInfoHistoryErrorTask implements Runnable {
    private final JSONException exception;
    final UserInfoHistoryCallback parent;

    UserInfoHistoryErrorTask(UserInfoHistoryCallback activity, JSONException e) {
        parent = activity;
        exception = e;
    }

    @Override
    public void run() {
        parent.activity.adapter.refresh();
        ToastUtil.showToast(parent.activity, exception.toString());
    }
}
