package com.jallario.gh.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.jallario.guardhealth.activity.GuardAnalyseActivity;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.manager.MonitorDataManager;
import com.jallario.gh.util.ToastUtil;

import java.util.List;

class DevicePlugOutRunnable implements Runnable {
    final HomeGuardFragment fragment;

    DevicePlugOutRunnable(HomeGuardFragment homeGuardFragment) {
        this.fragment = homeGuardFragment;
    }

    @Override
    public void run() {
        try {
            // History is saved under the account when logged in, otherwise under the token.
            if (UserPrefs.getInstance().isLogin()) {
                MonitorDataManager.getInstance().saveHistoryRecord(UserPrefs.getInstance().getUserAccount());
            } else {
                MonitorDataManager.getInstance().saveHistoryRecord(UserPrefs.getInstance().getToken());
            }
            // Every stored record is loaded after the history save. A non-MonitorDataBean element
            // throws ClassCastException here, which is caught below.
            for (MonitorDataBean record : HomeGuardFragment.monitor_list) {
                MonitorDataManager.getInstance().loadMonitorData(record);
            }
            // The stop notice, upload and analysis page come only after saving and loading
            // succeed. The session is stopped (stopMonitor stamps etime, the records' end time)
            // before it is uploaded.
            DeviceManager.requireInstance().notifyMonitorMustStop();
            this.fragment.stopMonitor();
            ToastUtil.showToast(this.fragment.getActivity(), "监护中断了...");
            this.fragment.uploadGuardBeans();
            Intent intent = new Intent(this.fragment.getContext(), GuardAnalyseActivity.class);
            intent.putExtra("healthtiptime", this.fragment.etime);
            intent.putExtra("userSelection", true);
            // The extra key is spelled "interupt"; the reading side must use the same spelling.
            intent.putExtra("interupt", true);
            this.fragment.getContext().startActivity(intent);
            // The buttons are only reset after the activity starts without error.
            this.fragment.stopyBtn.setVisibility(View.GONE);
            this.fragment.strtopLL.setVisibility(View.GONE);
            this.fragment.monitorcontorTL.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e(HomeGuardFragment.TAG, e.toString());
        }

    }
}
