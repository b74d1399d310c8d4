/*
 * Dialog button handler that runs no code of its own; it only keeps a reference to its
 * MonitorDataManager owner.
 */
package com.jallario.gh.manager;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final MonitorDataManager owner;

    DialogDismissListener(MonitorDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing here
    }
}
