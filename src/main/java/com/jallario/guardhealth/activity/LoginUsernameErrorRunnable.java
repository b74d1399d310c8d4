/*
 * Posted by LoginResponseHandler for status 210. It dismisses the loading dialog when it is shown
 * and toasts the wrong-username message.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

class LoginUsernameErrorRunnable implements  Runnable{
    final LoginResponseHandler owner;
    LoginUsernameErrorRunnable(LoginResponseHandler response){
        this.owner=response;
    }

    @Override
    public void run() {
        if (owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        ToastUtil.showToast(owner.activity, owner.activity.getString(R.string.error_username));
    }
}
