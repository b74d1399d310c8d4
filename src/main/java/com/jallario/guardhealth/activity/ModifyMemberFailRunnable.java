/*
 * Runs on the UI thread after a member update fails. It clears the activity's newMember and shows
 * the modify-member failure toast.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

class ModifyMemberFailRunnable implements Runnable {
    final ModifyMemberResponseListener responseListener;

    ModifyMemberFailRunnable(ModifyMemberResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        responseListener.activity.newMember = null;
        responseListener.activity.showToast(responseListener.activity.getString(R.string.modify_member_fail));
    }
}
