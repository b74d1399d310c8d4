/*
 * On a dialog button press, stops monitoring, stamps the end time, uploads the guard data and
 * opens the guard analysis screen with the start and end times. It builds and starts the intent
 * through the fragment's activity, so that activity must be attached when the button is pressed.
 */
package com.jallario.gh.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.jallario.guardhealth.activity.GuardAnalyseActivity;
import com.jallario.gh.manager.DeviceManager;

import java.util.Date;

class GuardAnalyseActivityListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;

    GuardAnalyseActivityListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeviceManager.requireInstance().notifyMonitorMustStop();
        // recordEndTime must be set before the upload and the intent extra read it.
        fragment.recordEndTime = fragment.dateFormat.format(new Date());
        fragment.uploadGuardData();
        Intent intent = new Intent(fragment.getActivity(), GuardAnalyseActivity.class);
        intent.putExtra("healthtiptime", fragment.recordEndTime);
        // stime is a static on HomeGuardFragment, so every instance shares one start time.
        intent.putExtra("guardStartTime", HomeGuardFragment.stime);
        intent.putExtra("userSelection", true);
        fragment.getActivity().startActivity(intent);
    }
}
