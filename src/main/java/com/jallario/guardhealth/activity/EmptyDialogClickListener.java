package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

// MainActivityV2 empty dialog click listener
class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivityV2 activity;

    EmptyDialogClickListener(MainActivityV2 parent) {
        activity = parent;
    }

    /**
     * No action is taken. An AlertDialog button still dismisses the dialog by default.
     */
    public void onClick(DialogInterface dialog, int which) {
    }
}
