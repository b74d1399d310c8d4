/*
 * Reacts to account actions on the home screen: add account (state 0), switch account (1) and
 * visitor login (2). The fragment's dataListener is notified first. Then each state checks the
 * device. At signal level 1 handleMonitorState decides between a warning dialog and direct
 * navigation. If the device is monitoring, the fragment's confirmExit is asked with the action
 * name. Otherwise the action runs at once. The dialog buttons are listener objects that keep this
 * handler, and through it the fragment.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.content.Intent;

import com.jallario.guardhealth.activity.LoginActivity;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.chart.view.SelfDefineAlertDialog;

/**
 * Handles login responses (addaccount / switchaccount etc).
 */class LoginResponseHandler implements ApiCallback {
    final HomeFragment holder;
        LoginResponseHandler(HomeFragment holder){
            this.holder = holder;
        }
        @Override
        public void onResponse(int state, Object data) {

            // The outside listener sees every response, including states this switch ignores.
            if (holder.dataListener != null) {
                holder.dataListener.onResponse(state, data);
            }
            switch (state) {
                // State 0 adds an account. The same three-way check on the device is repeated in
                // each case.
                case 0:


                    if (DeviceManager.requireInstance().getSignalLevel() == 1) {
                        handleMonitorState(data, state);
                    } else if (DeviceManager.requireInstance().isMonitoring()) {

                        // The label passed to confirmExit names the interrupted action, here
                        // "addaccount".
                        holder.confirmExit("addaccount");

                    } else {
                        // 跳登陆界面
                        Intent intent = new Intent(holder.getActivity(), LoginActivity.class);
                        intent.putExtra("data", "none");
                        intent.putExtra("type", "addaccount");
                        holder.getActivity().startActivity(intent);
                    }

                    break;
                case 1:

                    if (DeviceManager.requireInstance().getSignalLevel() == 1) {
                        handleMonitorState(data, state);
                    } else if (DeviceManager.requireInstance().isMonitoring()) {
                        // The target user is saved on the fragment before asking for confirmation,
                        // so it is available once the exit is confirmed. data must not be null
                        // here, because toString is called on it directly.
                        holder.pendingUserId = data.toString();

                        holder.confirmExit("switchaccount");


                    } else {
                        // 跳登陆界面
                        Intent intent = new Intent(holder.getActivity(), LoginActivity.class);
                        intent.putExtra("data", data.toString());
                        intent.putExtra("type", "switchaccount");
                        holder.getActivity().startActivity(intent);
                    }
                    break;
                case 2:
                    // The visitor login action does nothing at all unless a user is currently
                    // logged in.
                    if (UserPrefs.getInstance().isLogin()) {

                        if (DeviceManager.requireInstance().getSignalLevel() == 1) {
                            handleMonitorState(data, state);
                        } else if (DeviceManager.requireInstance().isMonitoring()) {

                            holder.confirmExit("visitorlogin");
                        } else {
                            holder.switchAccountPopup.logoutAndRestart();
                        }
                    }
                    break;
            }

        }

        /**
         * Shows a confirmation dialog if a session is running, or otherwise performs the account
         * action at once. state carries 0, 1 or 2 into the exit listener so the same action can be
         * finished after confirmation.
         */
        private void handleMonitorState(Object data, int state) {

            if (DeviceManager.requireInstance().isMonitoring()) {
                // less than 300 seconds of monitoring
                if (DeviceManager.requireInstance().getTimestamp() < 300L) {
                    // getTimestamp below 300 is read as under five minutes. That session is too
                    // short for a report, so the exit button stops without an analysis.
                    SelfDefineAlertDialog.Builder dialogBuilder = new SelfDefineAlertDialog.Builder(holder.getActivity());
                    dialogBuilder.setNegativeButton("取消", new MonitorLowTimeCancelListener(this));
                    dialogBuilder.setPositiveButton("退出", new ExitMonitorClickListener(this, state, data));
                    dialogBuilder.setTitle(null);
                    // The elapsed minutes use integer division, so a timestamp of 250 shows 4
                    // minutes.
                    dialogBuilder.setMessage("监护不足5分钟，将无法提供监护报告，是否确定要停止监护？您已监护["
                            + DeviceManager.requireInstance().getTimestamp() / 60L + "]分钟。"
                    );
                    dialogBuilder.create().show();
                }
                else {
                    // A session of 300 or more ends through ExitToGuardAnalyseListener, which
                    // uploads the data and opens the analysis.
                    SelfDefineAlertDialog.Builder dialogBuilder = new SelfDefineAlertDialog.Builder(holder.getActivity());
                    dialogBuilder.setNegativeButton("取消", new MonitorExitCancelListener(this));
                    dialogBuilder.setPositiveButton("退出", new ExitToGuardAnalyseListener(this));
                    dialogBuilder.setTitle(null);
                    dialogBuilder.setMessage("是否退出监护？");
                    dialogBuilder.create().show();
                }
            } else {
                // This branch builds the same intents as ExitMonitorClickListener, without
                // stopping a session first.
                if (state == 2) {
                    holder.switchAccountPopup.logoutAndRestart();
                } else {
                    Intent intent = new Intent(holder.getActivity(), LoginActivity.class);
                    if (state != 0) {
                        intent.putExtra("type", "switchaccount");
                        if (data != null)
                            intent.putExtra("data", data.toString());
                    } else {
                        intent.putExtra("data", "none");
                        intent.putExtra("type", "addaccount");
                    }
                    holder.getActivity().startActivity(intent);
                }
            }
        }
    }
