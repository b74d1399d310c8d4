/*
 * Posted to the UI thread on response code 0. It closes the exit dialog first, then finishes the
 * activity.
 */
package com.jallario.guardhealth.activity;

class DismissAndFinishTask implements Runnable {
    final InforSaveResponseListener owner;

    DismissAndFinishTask(InforSaveResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.exitDialog.dismiss();
        owner.activity.finish();
    }
}
