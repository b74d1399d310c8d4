/*
 * Handles the two buttons of the coupon dialog shown after registration. Closing it sends the user
 * to a fresh login, while the detail button opens the coupon view with the coupon that
 * RegisterResponseHandler filled in.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

    // 领取优惠券的监听回调
    class CashCouponClickListener implements View.OnClickListener {

        CashCouponClickListener(EditRegisterInforActivity act) {
            activity = act;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.reg_cash_close:
                // The dialog is dismissed before all activities are finished, so it does not stay
                // on a closing window. The login screen then starts on its own.
                activity.cashDialog.dismiss();
                GeneralHealthApplication.getInstance().finishAllActivities();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                break;
            case R.id.reg_cash_detail:
                Intent intent = new Intent(activity, CashCouponItemActivity.class);
                // Sharing is turned off for this coupon view.
                intent.putExtra("doshare", false);
                intent.putExtra("cashcoupon", activity.cashCoupon);
                activity.startActivity(intent);
                break;
            }
        }

        final EditRegisterInforActivity activity;
    }
