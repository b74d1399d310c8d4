/*
 * Final task posted by the friend response handler. It calls loadTags on the activity, then
 * dismisses its loading dialog.
 */
package com.jallario.guardhealth.activity;

class ChooseTagHideLoadingTask implements Runnable {
    final ChooseTagFriendResponseHandler handler;

    ChooseTagHideLoadingTask(ChooseTagFriendResponseHandler chooseTagFriendResponseHandler) {
        this.handler = chooseTagFriendResponseHandler;
    }

    @Override
    public void run() {
        this.handler.activity.loadTags();
        this.handler.activity.loadingDialog.dismiss();
    }
}
