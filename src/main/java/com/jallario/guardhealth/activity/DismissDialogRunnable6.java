package com.jallario.guardhealth.activity;

 class DismissDialogRunnable6 implements Runnable {
     final LoginResponseHandler owner;
     DismissDialogRunnable6(LoginResponseHandler response){
        this.owner=response;
    }
    @Override
    public void run() {
        if (owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
    }
}
