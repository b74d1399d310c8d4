/*
 * Negative-button listener for the delete-friend confirmation dialog; choosing it takes no action,
 * so the friend is not deleted.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final FriendMenuResponseListener parent;

    CancelDialogListener(FriendMenuResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Intentionally empty
    }
}
