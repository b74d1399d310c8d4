/*
 * API callback that ignores the result code and data and posts a GuardStopUiUpdater to the
 * fragment's shared handler, so the UI work runs on that handler's thread.
 */
package com.jallario.gh.fragment;
import com.jallario.gh.manager.ApiCallback;


class GuardStopCallback implements ApiCallback {
    final GuardClickListener clickListener;

    GuardStopCallback(GuardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(int resultCode, Object data) {
        HomeGuardFragment.handler.post(new GuardStopUiUpdater(this));
    }
}
