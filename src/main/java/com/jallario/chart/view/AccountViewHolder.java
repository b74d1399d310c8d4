package com.jallario.chart.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the avatar, name and check-mark views of one account row, kept as the row view's tag so
 * getView can reuse them.
 */
public class AccountViewHolder {

    final AccountListAdapter adapter;
    ImageView headView;
    TextView nameView;
    ImageView checkedView;

    public AccountViewHolder(AccountListAdapter adapter) {
        this.adapter = adapter;
    }
}
