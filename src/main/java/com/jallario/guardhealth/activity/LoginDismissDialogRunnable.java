/*
 * When run for a LoginResponseHandler, closes the login activity's loading dialog if it is still
 * showing.
 */
package com.jallario.guardhealth.activity;

 class LoginDismissDialogRunnable implements Runnable {
     final LoginResponseHandler owner;
     LoginDismissDialogRunnable(LoginResponseHandler handler){
        this.owner=handler;
    }
    @Override
    public void run() {
        if (owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
    }
}
