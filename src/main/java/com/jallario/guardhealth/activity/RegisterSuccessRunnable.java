/*
 * Ends a successful registration on the UI thread. If the server flagged an activity (changed),
 * the coupon dialog is shown and CashCouponClickListener handles what follows. Otherwise a success
 * toast appears and the login screen opens with the new account as "data" and "switchaccount" as
 * "type".
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

    class RegisterSuccessRunnable implements Runnable {
        RegisterSuccessRunnable(RegisterSaveCallback callback) {
            parent = callback;
        }

        @Override
        public void run() {
            if (parent.parent.activity.changed) {
                parent.parent.activity.showCashCouponDialog();
            } else {
                ToastUtil.showToast(parent.parent.activity,
                        parent.parent.activity.getString(R.string.network_register_success));
                Intent intent = new Intent(parent.parent.activity, LoginActivity.class);
                intent.putExtra("data", parent.parent.activity.profile.getUserAccount());
                intent.putExtra("type", "switchaccount");
                parent.parent.activity.startActivity(intent);
            }
        }

        final RegisterSaveCallback parent;
    }
