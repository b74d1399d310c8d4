/*
 * Click listener that finishes CashCouponActivity for any view it is attached to, with no id
 * check.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class CashCouponBackClickListener implements View.OnClickListener {
    final CashCouponActivity activity;

    CashCouponBackClickListener(CashCouponActivity cashCouponActivity) {
        this.activity = cashCouponActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
