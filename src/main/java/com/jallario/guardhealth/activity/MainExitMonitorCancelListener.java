package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

/**
 * Does nothing when clicked. It exists only so the dialog button has a listener and simply closes.
 */
class MainExitMonitorCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainExitMonitorCancelListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
