/*
 * Posted to the UI thread by RegisterResponseHandler for response code 2. It shows the
 * registration-failed toast and closes the registration screen, the same steps as
 * RegisterFailExitRunnable.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

    class RegisterFailFinishRunnable implements Runnable {
        RegisterFailFinishRunnable(RegisterResponseHandler handler) {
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
