/*
 * Runs when the user confirms leaving a session that has gone on long enough. It stops the device,
 * stamps the end time on the home fragment, uploads the guard data, and opens
 * GuardAnalyseActivity.
 */
package com.jallario.gh.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.jallario.guardhealth.activity.GuardAnalyseActivity;
import com.jallario.gh.manager.DeviceManager;

import java.util.Date;

/**
 * Handles exit to guard analyse after monitor.
 */
class ExitToGuardAnalyseListener implements DialogInterface.OnClickListener {
        final LoginResponseHandler holder;
        ExitToGuardAnalyseListener(LoginResponseHandler holder) {
            this.holder = holder;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            DeviceManager dm = DeviceManager.requireInstance();
            dm.notifyMonitorMustStop();

            // The same end-time string is set here and then sent as the "healthtiptime" extra, so
            // the report and the stored field match.
            holder.holder.recordEndTime = holder.holder.dateFormat.format(new Date());

            holder.holder.uploadGuardData();

            Intent it = new Intent(holder.holder.getActivity(), GuardAnalyseActivity.class);
            it.putExtra("healthtiptime", holder.holder.recordEndTime);
            // The start time comes from a static field on HomeGuardFragment, not from this
            // fragment.
            it.putExtra("guardStartTime", HomeGuardFragment.stime);
            it.putExtra("userSelection", true);
            holder.holder.getActivity().startActivity(it);
        }
    }
