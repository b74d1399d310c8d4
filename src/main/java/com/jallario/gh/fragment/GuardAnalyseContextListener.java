/*
 * Performs the dialog-driven stop, timestamp, upload and launch of the guard analysis screen,
 * building and starting the intent from the fragment's context rather than its activity;
 * getContext must be non-null when the button is pressed.
 */
package com.jallario.gh.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.jallario.guardhealth.activity.GuardAnalyseActivity;
import com.jallario.gh.manager.DeviceManager;

import java.util.Date;

class GuardAnalyseContextListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;

    GuardAnalyseContextListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Monitoring is told to stop before the end time is taken, so the recorded end follows the
        // stop request.
        DeviceManager.requireInstance().notifyMonitorMustStop();
        // recordEndTime must be set before uploadGuardData runs and before it is copied into the
        // intent extra.
        fragment.recordEndTime = fragment.dateFormat.format(new Date());
        fragment.uploadGuardData();
        Intent intent = new Intent(fragment.getContext(), GuardAnalyseActivity.class);
        intent.putExtra("healthtiptime", fragment.recordEndTime);
        intent.putExtra("guardStartTime", HomeGuardFragment.stime);
        intent.putExtra("userSelection", true);
        fragment.getContext().startActivity(intent);
    }
}
