/*
 * Shows the no-data toast on the new-friend page when the message request returns code 2; the
 * current list is left as it is.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

class NewFriendNoDataRunnable implements Runnable {
    final NewFriendListResponseListener responseListener;

    NewFriendNoDataRunnable(NewFriendListResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        ToastUtil.showToast(responseListener.activity, responseListener.activity.getString(R.string.no_data));
    }
}
