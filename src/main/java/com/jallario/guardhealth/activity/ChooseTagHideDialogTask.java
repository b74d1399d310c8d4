/*
 * Posted last by the load handler for every reply. It dismisses the activity's loading dialog,
 * which must be non-null by then.
 */
package com.jallario.guardhealth.activity;

class ChooseTagHideDialogTask implements Runnable {
    final ChooseTagFriendLoadResponseHandler handler;

    ChooseTagHideDialogTask(ChooseTagFriendLoadResponseHandler chooseTagFriendLoadResponseHandler) {
        this.handler = chooseTagFriendLoadResponseHandler;
    }

    @Override
    public void run() {
        this.handler.activity.loadingDialog.dismiss();
    }
}
