/*
 * Runnable that hides the fragment's stop button, saves the session history, and then passes each
 * record in the fragment's monitor_list to loadMonitorData.
 */
package com.jallario.gh.fragment;

import android.view.View;

import java.util.List;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.MonitorDataManager;

class GuardStopUiUpdater implements Runnable {
    final GuardStopCallback callback;

    GuardStopUiUpdater(GuardStopCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.clickListener.fragment.stopyBtn.setVisibility(View.GONE);
        // History is keyed by the user account when logged in, otherwise by the token.
        if (UserPrefs.getInstance().isLogin()) {
            MonitorDataManager.getInstance().saveHistoryRecord(UserPrefs.getInstance().getUserAccount());
        } else {
            MonitorDataManager.getInstance().saveHistoryRecord(UserPrefs.getInstance().getToken());
        }

        // monitor_list is static on HomeGuardFragment; an empty list saves history but loads
        // nothing.
        for (MonitorDataBean record : HomeGuardFragment.monitor_list) {
            MonitorDataManager.getInstance().loadMonitorData(record);
        }
    }
}
