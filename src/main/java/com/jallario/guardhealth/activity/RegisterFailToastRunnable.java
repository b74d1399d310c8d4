/*
 * Shows the registration-failed message through the activity's own showToast but leaves the screen
 * open. RegisterResponseHandler posts it when a success reply cannot be parsed.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

    class RegisterFailToastRunnable implements Runnable {

        RegisterFailToastRunnable(RegisterResponseHandler  handler) {
            parent = handler;
        }

        @Override
        public void run() {
            parent.activity.showToast(parent.activity.getString(R.string.network_register_fail));
        }

        final RegisterResponseHandler parent;
    }
