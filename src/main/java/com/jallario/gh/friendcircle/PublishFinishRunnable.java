/*
 * Last UI step after any publish response: closes the loading dialog and finishes the publishing
 * activity.
 */
package com.jallario.gh.friendcircle;

class PublishFinishRunnable implements Runnable {

    final PublishResponseListener owner;

    PublishFinishRunnable(final PublishResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.loadingDialog.dismiss();
        owner.activity.finish();
    }
}
