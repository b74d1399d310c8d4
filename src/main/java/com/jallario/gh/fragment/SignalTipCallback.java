package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.content.Intent;
import android.util.Log;

import com.jallario.guardhealth.activity.GuardAnalyseActivity;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.util.ToastUtil;

import java.util.Date;
import java.util.Map;

/**
 * Handles the visitor-info result. It passes the user's profile to the device manager, then starts
 * monitoring for result code 0.
 */
class SignalTipCallback implements ApiCallback {
    final HomeGuardFragment fragment;

    SignalTipCallback(HomeGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(int resultCode, Object data) {
        // data must be a map with Integer values for sex, age, height, weight and infoBPSituation.
        // A missing key throws NullPointerException on unboxing, even before resultCode is
        // checked.
        Map<String, Object> info = (Map<String, Object>) data;
        fragment.qmjkDeviceManager.setUserInfo(
                ((Integer) info.get("sex")).intValue(),
                ((Integer) info.get("age")).intValue(),
                ((Integer) info.get("height")).intValue(),
                ((Integer) info.get("weight")).intValue(),
                -1, -1,
                ((Integer) info.get("infoBPSituation")).intValue()
        );

        switch (resultCode) {
            case 0:
                // Type 1 starts only if not already measuring. Type 2 registers the listener,
                // starts, and shows the report right away.
                int measureState = fragment.qmjkDeviceManager.getConnectionType();
                switch (measureState) {
                    case 1:
                        if (!fragment.isStarted) {
                            // startTime is recorded before the signalDetected check, so it changes
                            // even when the start is refused.
                            HomeGuardFragment.stime = fragment.sdf_1.format(new Date());
                            TraceLog.logWithCaller("starttime=" + HomeGuardFragment.stime);

                            if (fragment.isMonitorState) {
                                ToastUtil.showToast(fragment.getActivity(), "请将右手食指放入指夹");
                                return;
                            }

                            DeviceManager.requireInstance().startMonitor();
                            DeviceManager.requireInstance().addDeviceListener(fragment);
                            fragment.preDialog.show();
                            fragment.controlButton.setEnabled(false);
                            // After 5000 ms, FingerPlacementRetryTask checks whether measuring
                            // began. The control button stays disabled until then.
                            HomeGuardFragment.handler.postDelayed(new FingerPlacementRetryTask(this), 5000);
                            // Returning here skips the 300-second check below.
                            return;
                        }
                        break;
                    case 2:
                        DeviceManager.requireInstance().addDeviceListener(fragment);
                        DeviceManager.requireInstance().startMonitor();
                        fragment.controlButton.setEnabled(true);
                        fragment.showReport();
                        break;
                }

                Log.i(HomeGuardFragment.TAG, "mduaretion = " + fragment.flag);
                // A session already at 300 seconds or more is stopped, uploaded and opened in
                // analysis, the same steps as StopConfirmClickListener.
                if (fragment.flag >= 300) {
                    DeviceManager.requireInstance().notifyMonitorMustStop();
                    fragment.stopMonitor();
                    fragment.uploadGuardBeans();

                    Intent intent = new Intent(fragment.getContext(), GuardAnalyseActivity.class);
                    intent.putExtra("healthtiptime", fragment.etime);
                    intent.putExtra("userSelection", true);
                    intent.putExtra("interupt", true);
                    fragment.getContext().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
