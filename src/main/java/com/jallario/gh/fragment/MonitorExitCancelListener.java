/*
 * Cancel button of the exit confirmation. Its click does nothing, so the running session
 * continues.
 */
package com.jallario.gh.fragment;

import android.content.DialogInterface;

/**
 * Handles cancel click for monitor exit confirmation.
 */
class MonitorExitCancelListener implements DialogInterface.OnClickListener {
        final LoginResponseHandler holder;
        MonitorExitCancelListener(LoginResponseHandler holder) {
            this.holder = holder;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }
