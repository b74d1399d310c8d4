/*
 * Posted to the UI thread by RegisterResponseHandler for unexpected response codes. It shows the
 * registration-failed toast, then closes the registration screen.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

    class RegisterFailExitRunnable implements Runnable {

        RegisterFailExitRunnable(RegisterResponseHandler handler) {
            parent = handler;
        }

        @Override
        public void run() {
            ToastUtil.showToast(parent.activity,
                    parent.activity.getString(R.string.network_register_fail));
            parent.activity.finish();
        }

        final RegisterResponseHandler parent;
    }
