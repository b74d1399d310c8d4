/*
 * Ends the add-friend flow on the UI thread using flags the activity has already set. It either
 * confirms the request and closes, or shows the existing status.
 */
package com.jallario.guardhealth.activity;

import android.widget.Toast;

class FriendRequestTask implements Runnable {
    final AddFriendRequestCallback owner;

    FriendRequestTask(AddFriendRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Both flags must be false for the success path. The progress dialog is dismissed only on
        // this path, before finish.
        if (!owner.activity.isAlreadyFriend && !owner.activity.isAlreadyRequested) {
            Toast.makeText(owner.activity, "好友申请已发送", Toast.LENGTH_SHORT).show();;
            if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing() ) {
                owner.activity.progressDialog.dismiss();
            }
            owner.activity.finish();
        } else {
            owner.activity.showExistingStatus();
        }
    }
}
