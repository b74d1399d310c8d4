package com.jallario.gh.fragment;

import android.content.Intent;

import com.jallario.gh.base.TraceLog;
import com.jallario.gh.manager.DeviceManager;

/**
 * Runnable that busy-loops without sleeping until DeviceManager reports that the maximum volume
 * has been reached, logging the flag on each pass. It then stops device monitoring and, if the
 * fragment is still attached, broadcasts the volumealarmhide action.
 */
class VolumeMaxWaiter implements Runnable {
    final GuardClickListener clickListener;

    VolumeMaxWaiter(GuardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // Polls until the volume has been turned up to the maximum
        while (true) {
            TraceLog.logWithCaller("" + DeviceManager.isVolumeMaxReached());
            if (DeviceManager.isVolumeMaxReached()) {
                TraceLog.logWithCaller("volume max!!!");
                DeviceManager.requireInstance().stopMonitor();
                // isAdded guards getActivity, which returns null once the fragment is detached.
                if (clickListener.fragment.isAdded()) {
                    clickListener.fragment.getActivity().sendBroadcast(new Intent("com.jallario.gh.volumealarmhide"));
                }
                // Returning is the only way out of the loop.
                return;
            }
        }
    }
}
