/*
 * Runs on the UI thread after a successful complaint. It dismisses the loading dialog, opens
 * ComplaintDoneActivity and finishes the complaint screen.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;

class ComplaintSuccessRunnable implements Runnable {

    final ComplaintResponseHandler owner;

    ComplaintSuccessRunnable(ComplaintResponseHandler owner) {
        this.owner = owner;

    }

    public void run() {
        if (null != owner.activity.loadingDialog && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        owner.activity.startActivity(new Intent(owner.activity, ComplaintDoneActivity.class));
        // Finishing here keeps the complaint form from coming back when the user leaves the done
        // screen.
        owner.activity.finish();
    }

}
