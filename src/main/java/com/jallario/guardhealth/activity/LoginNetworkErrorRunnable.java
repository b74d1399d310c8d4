/*
 * Posted by LoginResponseHandler when a non-login reply is not JSON or has no integer status. It
 * dismisses the loading dialog if it is showing and toasts the network or server timeout message.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

class LoginNetworkErrorRunnable implements Runnable{
    final LoginResponseHandler owner;
    LoginNetworkErrorRunnable(LoginResponseHandler response){
        this.owner=response;
    }

    @Override
    public void run() {
        if (owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        ToastUtil.showToast(owner.activity, owner.activity.getString(R.string.network_server_socket_time));
    }
}
