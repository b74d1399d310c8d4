/*
 * Dialog button handler that stops monitoring and clears the MonitorDataManager cache. It then
 * refreshes the owner's configHelper once and drops it, so a later click skips the refresh.
 */
package com.jallario.gh.manager;

import android.content.DialogInterface;

class DeviceStopClickListener implements DialogInterface.OnClickListener {

    final MonitorDataManager owner;

    DeviceStopClickListener(MonitorDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeviceManager.requireInstance().notifyMonitorMustStop();

        MonitorDataManager.getInstance().clearCache();

        if (owner.configHelper != null) {
            owner.configHelper.refresh();
            owner.configHelper = null;
        }
    }
}
