/*
 * Click listener for the voucher detail screen. back_rl closes the activity, and right_btn builds
 * a new share popup on each click. Clicks on other views do nothing.
 */
package com.jallario.guardhealth.activity;

import android.view.Gravity;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.chart.view.ShareChoosePopup;

class CashCouponItemActionListener implements View.OnClickListener {
    final CashCouponItemActivity activity;

    CashCouponItemActionListener(CashCouponItemActivity cashCouponItemActivity) {
        this.activity = cashCouponItemActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_rl:
                this.activity.finish();
                return;
            case R.id.right_btn:
                // The share chooser opens at the bottom of the screen. responseCallback is handed to the popup.
                new ShareChoosePopup(this.activity, this.activity.responseCallback).showAtLocation(this.activity.rightButton, Gravity.BOTTOM, 0, 0);
                return;
            default:
                return;
        }
    }
}
