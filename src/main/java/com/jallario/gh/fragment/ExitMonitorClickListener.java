/*
 * Runs when the exit button is pressed on the dialog warning about a short monitor session. It
 * stops monitoring and clears cached monitor data, then carries out the account action the dialog
 * interrupted. For actionType 2 it logs out and restarts. For 1 it opens LoginActivity to switch
 * account, and for 0 it opens LoginActivity to add an account.
 */
package com.jallario.gh.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.jallario.guardhealth.activity.LoginActivity;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.manager.MonitorDataManager;

/**
 * Handles exit click for monitor low time.
 */
class ExitMonitorClickListener implements DialogInterface.OnClickListener {
        private final int actionType;
        private final Object accountTarget;
        final LoginResponseHandler holder;
        ExitMonitorClickListener(LoginResponseHandler holder, int actionType, Object data) {
            this.holder = holder;
            this.actionType = actionType;
            this.accountTarget = data;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {

            // Monitoring is stopped and the cache cleared before any navigation, so the next
            // account starts with no leftover session.
            DeviceManager.requireInstance().notifyMonitorMustStop();

            MonitorDataManager.getInstance().clearCache();
            if (actionType == 2) {
                holder.holder.switchAccountPopup.logoutAndRestart();
            } else {
                Intent intent = new Intent(holder.holder.getActivity(), LoginActivity.class);
                // Any actionType other than 0 and 2 is treated as switch account. A null
                // accountTarget only leaves out the "data" extra.
                if (actionType != 0) {
                    if (accountTarget != null)
                        intent.putExtra("data", accountTarget.toString());
                    intent.putExtra("type", "switchaccount");
                } else {
                    intent.putExtra("data", "none");
                    intent.putExtra("type", "addaccount");
                }
                holder.holder.getActivity().startActivity(intent);
            }
        }
    }
