package com.jallario.gh.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.jallario.guardhealth.activity.GuardAnalyseActivity;
import com.jallario.gh.manager.DeviceManager;

/**
 * Confirm button for stopping a session of 300 seconds or more.
 */
class StopConfirmClickListener implements DialogInterface.OnClickListener {
    final GuardClickListener clickListener;

    StopConfirmClickListener(GuardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stops the device and the session (stopMonitor stamps etime, the records' end time) and
        // uploads the session. Only then does it open analysis, passing
        // endTime as healthtiptime with interupt true.
        DeviceManager.requireInstance().notifyMonitorMustStop();
        clickListener.fragment.stopMonitor();
        clickListener.fragment.uploadGuardBeans();

        Intent intent = new Intent(clickListener.fragment.getContext(), GuardAnalyseActivity.class);
        intent.putExtra("healthtiptime", clickListener.fragment.etime);
        intent.putExtra("userSelection", true);
        intent.putExtra("interupt", true);
        clickListener.fragment.getContext().startActivity(intent);

        // Restores the idle layout: stop controls hidden, control layout shown.
        clickListener.fragment.stopyBtn.setVisibility(View.GONE);
        clickListener.fragment.strtopLL.setVisibility(View.GONE);
        clickListener.fragment.monitorcontorTL.setVisibility(View.VISIBLE);
    }
}
