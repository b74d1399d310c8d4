/*
 * API callback that posts its work to the fragment's handler. Code 0 dismisses the failure dialog,
 * code 1 also opens help, and any other code is ignored.
 */
package com.jallario.gh.fragment;
import com.jallario.gh.manager.ApiCallback;


class ServerResponseListener implements ApiCallback {
    final HomeMonitorFragment owner;

    ServerResponseListener(HomeMonitorFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onResponse(int code, Object result) {
        switch (code) {
            case 0:
                owner.handler.post(new DismissFailDialogTask(this));
                break;
            case 1:
                owner.handler.post(new OpenHelpTask(this));
                break;
        }
    }
}
