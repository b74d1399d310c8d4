/*
 * Posted to the UI thread on response code 1. It closes the exit dialog, then calls
 * uploadUserInfo.
 */
package com.jallario.guardhealth.activity;

class DismissAndContinueTask implements Runnable {
    final InforSaveResponseListener owner;

    DismissAndContinueTask(InforSaveResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.exitDialog.dismiss();
        owner.activity.uploadUserInfo();
    }
}
