/*
 * List adapter that shows vouchers, stored as HealthDataBean objects, as rows of the
 * item_cash_list layout with the amount and the expiry date. The owning activity supplies the list
 * through setCoupons and calls notifyDataSetChanged itself.
 */
package com.jallario.guardhealth.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.bean.HealthDataBean;

import java.util.List;

public class CashCouponAdapter extends BaseAdapter {
    final CashCouponActivity activity;
    /**
     * Stays null until setCoupons is called, and getCount and getView read it directly.
     */
    private List<HealthDataBean> coupons;

    public CashCouponAdapter(CashCouponActivity cashCouponActivity) {
        this.activity = cashCouponActivity;
    }

    public HealthDataBean getCoupon(int id) {
        // Indexes the list directly, so a position out of range throws IndexOutOfBoundsException.
        return this.coupons.get(id);
    }

    public void setCoupons(List<HealthDataBean> list) {
        this.coupons = list;
    }

    @Override
    public int getCount() {
        return this.coupons.size();
    }

    @Override
    public Object getItem(int i) {
        return getCoupon(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are the positions themselves.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_cash_list, null);
        CashCouponViewHolder viewHolder;
        if (inflate != null) {
            viewHolder = new CashCouponViewHolder(this);
            viewHolder.timeLimitView = (TextView) inflate.findViewById(R.id.time_limit);
            viewHolder.cashValView = (TextView) inflate.findViewById(R.id.cash_val);
            inflate.setTag(viewHolder);
        } else {
            viewHolder = (CashCouponViewHolder) inflate.getTag();
        }
        // The voucher amount is kept in the steps field. For example, 20 shows as "20元".
        viewHolder.cashValView.setText(new StringBuilder(String.valueOf(this.coupons.get(i).getSteps())).append("元").toString());
        // An empty or null end time shows the no-limit text instead of a date.
        if (TextUtils.isEmpty(this.coupons.get(i).getEndTime())) {
            viewHolder.timeLimitView.setText("使用期限：无期限");
        } else {
            viewHolder.timeLimitView.setText("使用期限：" + this.coupons.get(i).getEndTime());
        }
        return inflate;
    }
}
