/*
 * Positive button of the unsaved-changes dialog: it clicks the activity's addButton, so saving
 * goes through that button's click handling.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class SaveChangesListener implements DialogInterface.OnClickListener {
    final EditFriendsTagClickListener owner;

    SaveChangesListener(EditFriendsTagClickListener editFriendsTagClickListener) {
        owner = editFriendsTagClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.addButton.performClick();
    }
}
