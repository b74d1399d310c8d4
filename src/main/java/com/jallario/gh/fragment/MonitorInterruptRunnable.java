/*
 * Runnable that ends a guard session from the fragment side, acting only while the stop button is
 * visible. It hides the stop controls, shows the monitor control layout and tells DeviceManager
 * that monitoring must stop. The flag value then picks between two endings: treating the session
 * as interrupted, or opening analysis. Hiding the stop button first means a second run finds it
 * gone and does nothing.
 */
package com.jallario.gh.fragment;

import android.content.Intent;
import android.view.View;

import com.jallario.guardhealth.activity.GuardAnalyseActivity;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.manager.MonitorDataManager;
import com.jallario.gh.util.ToastUtil;

import java.util.List;

class MonitorInterruptRunnable implements Runnable {
    final HomeGuardFragment fragment;

    MonitorInterruptRunnable(HomeGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.stopyBtn.getVisibility() == View.VISIBLE) {
            fragment.stopyBtn.setVisibility(View.GONE);
            fragment.strtopLL.setVisibility(View.GONE);
            fragment.monitorcontorTL.setVisibility(View.VISIBLE);
            DeviceManager.requireInstance().notifyMonitorMustStop();

            // Example: flag 299 toasts, saves history and reloads records; flag 300 opens
            // GuardAnalyseActivity instead.
            if (fragment.flag < 300) {
                ToastUtil.showToast(fragment.getContext(), "监护被中断");
                // Saves under the account when logged in, otherwise under the token, as
                // GuardStopUiUpdater does.
                if (UserPrefs.getInstance().isLogin()) {
                    MonitorDataManager.getInstance().saveHistoryRecord(UserPrefs.getInstance().getUserAccount());
                } else {
                    MonitorDataManager.getInstance().saveHistoryRecord(UserPrefs.getInstance().getToken());
                }

                for (MonitorDataBean record : HomeGuardFragment.monitor_list) {
                    MonitorDataManager.getInstance().loadMonitorData(record);
                }
            } else {
                // This path saves no history here; it only passes interupt true to the analysis
                // screen.
                Intent intent = new Intent(fragment.getContext(), GuardAnalyseActivity.class);
                intent.putExtra("interupt", true);
                fragment.getContext().startActivity(intent);
            }
        }
    }
}
