/*
 * Holds the two text views of one voucher row so CashCouponAdapter can fill them. It is set as the
 * row's tag.
 */
package com.jallario.guardhealth.activity;

import android.widget.TextView;

public class CashCouponViewHolder {
    final CashCouponAdapter adapter;
    TextView cashValView;
    TextView timeLimitView;

    public CashCouponViewHolder(CashCouponAdapter cashCouponAdapter) {
        this.adapter = cashCouponAdapter;
    }
}
