/*
 * Negative button of the unsaved-changes dialog: it closes the friend tag screen without saving,
 * so the edits made there are lost.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class DiscardChangesListener implements DialogInterface.OnClickListener {
    final EditFriendsTagClickListener owner;

    DiscardChangesListener(EditFriendsTagClickListener editFriendsTagClickListener) {
        owner = editFriendsTagClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
}
