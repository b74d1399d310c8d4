/*
 * Positive-button listener for the delete-friend confirmation dialog, which tells the menu
 * listener's activity to delete the friend.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class DeleteFriendDialogListener implements DialogInterface.OnClickListener {
    final FriendMenuResponseListener parent;

    DeleteFriendDialogListener(FriendMenuResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.deleteFriend();
    }
}
