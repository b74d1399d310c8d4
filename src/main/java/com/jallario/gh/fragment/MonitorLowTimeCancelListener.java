/*
 * Cancel button of the short-session warning. Its click does nothing, so monitoring keeps running.
 */
package com.jallario.gh.fragment;

import android.content.DialogInterface;

/**
 * Handles cancel click for monitor low time alert.
 */
class MonitorLowTimeCancelListener implements DialogInterface.OnClickListener {
        final LoginResponseHandler holder;
        MonitorLowTimeCancelListener(LoginResponseHandler holder){
            this.holder = holder;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }
