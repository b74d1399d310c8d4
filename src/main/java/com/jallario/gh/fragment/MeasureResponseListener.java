/*
 * API callback that, on code 0, begins a measurement unless waves are already active. It registers
 * the fragment with DeviceManager. If drawScheduled is set, it asks for the finger. Otherwise it
 * starts the device, posts the preparing dialog, disables the control button and schedules
 * StopMeasureTask five seconds later. Other codes do nothing.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.util.ToastUtil;

class MeasureResponseListener implements ApiCallback {
    final HomeMonitorFragment owner;

    MeasureResponseListener(HomeMonitorFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onResponse(int code, Object data) {
        switch (code) {
            case 0:
                if (owner.waveActive) {
                    return;
                }
                DeviceManager.getInstance().addListener(owner);
                if (owner.drawScheduled) {
                    ToastUtil.showToast(owner.getActivity(), "请将右手食指放入指夹");
                } else {
                    DeviceManager.getInstance().startDevice();
                    owner.handler.post(new ShowMeasureDialogTask(this));
                    owner.controlButton.setEnabled(false);
                    owner.handler.postDelayed(new StopMeasureTask(this), 5000);
                }
                break;
            default:
                break;
        }
    }
}
