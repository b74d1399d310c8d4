package com.jallario.guardhealth.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.jallario.gh.fragment.HomeGuardFragment;
import com.jallario.gh.manager.DeviceManager;

import java.util.Date;

class MainAnalyseDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainAnalyseDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * The monitor is stopped before the end time is taken, so no data arrives after it. The same
     * guardEndTime is stored and sent as "healthtiptime" along with the guard start time.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        DeviceManager.requireInstance().notifyMonitorMustStop();
        activity.guardEndTime = activity.dateFormat.format(new Date());
        activity.uploadGuardBeans();
        Intent intent = new Intent(activity, GuardAnalyseActivity.class);
        intent.putExtra("healthtiptime", activity.guardEndTime);
        intent.putExtra("guardStartTime", HomeGuardFragment.stime);
        intent.putExtra("userSelection", true);
        activity.startActivity(intent);
    }
}
