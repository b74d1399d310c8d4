package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

// MainActivityV2 empty dialog click listener
class NegativeButtonListener implements DialogInterface.OnClickListener {
    final MainActivityV2 activity;

    NegativeButtonListener(MainActivityV2 parent) {
        activity = parent;
    }

    /**
     * No action is taken. An AlertDialog button still dismisses the dialog by default.
     */
    public void onClick(DialogInterface dialog, int which) {
    }
}
