/*
 * Runs five seconds after MeasureResponseListener starts the device. It dismisses the preparing
 * dialog, then starts monitoring if waves became active. Otherwise it shows a hint and schedules
 * RestoreLightRetryTask ten seconds later. Exceptions are logged, not rethrown.
 */
package com.jallario.gh.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.ToastUtil;

class StopMeasureTask implements Runnable {
    final MeasureResponseListener owner;

    StopMeasureTask(MeasureResponseListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.owner.preparingDialog.dismiss();
        try {
            if (owner.owner.waveActive) {
                owner.owner.startMonitoring();
            } else {
                String deviceId = UserPrefs.getInstance().getDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    ToastUtil.showToast(owner.owner.getActivity(), "设备不适配，请查看帮助");
                } else if (!owner.owner.animView.getText().toString().equals("60") && owner.owner.hasSignal || !owner.owner.hasSignal) {
                    ToastUtil.showToast(owner.owner.getActivity(), "请将右手食指放入指夹");
                }
                owner.owner.handler.postDelayed(new RestoreLightRetryTask(this), 10000);
            }
        } catch (Exception e) {
            Log.e(HomeMonitorFragment.TAG, e.toString());
        }
    }
}
