/*
 * Shows the add-member failure toast through the activity held by the response listener; it is
 * posted to the UI thread when a code-2 reply has a status other than 299.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

class AddMemberFailRunnable implements Runnable {
    final AddMemberResponseListener responseListener;

    AddMemberFailRunnable(AddMemberResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        this.responseListener.activity.showToast(this.responseListener.activity.getString(R.string.add_member_fail));
    }
}
