/*
 * Opens CashCouponItemActivity for a tapped voucher. It passes the voucher's HealthDataBean under
 * "cashcoupon" and a true "doshare" flag.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CashCouponItemClickListener implements AdapterView.OnItemClickListener {
    final CashCouponActivity activity;

    CashCouponItemClickListener(CashCouponActivity cashCouponActivity) {
        this.activity = cashCouponActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity, CashCouponItemActivity.class);
        intent.putExtra("doshare", true);
        // This overload compiles only if HealthDataBean is Serializable or Parcelable. The
        // position indexes the adapter's current list.
        intent.putExtra("cashcoupon", this.activity.cashAdapter.getCoupon(position));
        this.activity.startActivity(intent);
    }
}
