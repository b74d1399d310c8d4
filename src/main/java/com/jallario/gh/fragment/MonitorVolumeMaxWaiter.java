/*
 * Background job started from the control button. It loops, logging each result, until
 * DeviceManager.isVolumeMax returns true. It then stops the device and, if the fragment is still
 * added, broadcasts the volume-alarm hide intent.
 */
package com.jallario.gh.fragment;

import android.content.Intent;

import com.jallario.gh.base.TraceLog;
import com.jallario.gh.manager.DeviceManager;

class MonitorVolumeMaxWaiter implements Runnable {
    final MonitorClickListener owner;

    MonitorVolumeMaxWaiter(MonitorClickListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        do {
            TraceLog.logWithCaller("" + DeviceManager.isVolumeMax());
        } while (!DeviceManager.isVolumeMax());
        TraceLog.logWithCaller("volume max!!!");
        DeviceManager.getInstance().stopDevice();
        if (owner.owner.isAdded()) {
            owner.owner.getActivity().sendBroadcast(new Intent("com.jallario.gh.volumealarmhide"));
        }
    }
}
