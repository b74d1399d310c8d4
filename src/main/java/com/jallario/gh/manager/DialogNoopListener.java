/*
 * Dialog button handler whose click method has an empty body; it stores the MonitorDataManager
 * passed in.
 */
package com.jallario.gh.manager;

import android.content.DialogInterface;

class DialogNoopListener implements DialogInterface.OnClickListener {

    final MonitorDataManager owner;

    DialogNoopListener(MonitorDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing here
    }
}
