/*
 * Shows a message supplied by the server as a toast; the member-add listener posts it when a
 * code-2 reply has status 299.
 */
package com.jallario.guardhealth.activity;

class ShowMessageRunnable implements Runnable {
    final AddMemberResponseListener responseListener;
    private final String message;

    ShowMessageRunnable(AddMemberResponseListener responseListener, String message) {
        this.responseListener = responseListener;
        this.message = message;
    }

    @Override
    public void run() {
        this.responseListener.activity.showToast(this.message);
    }
}
