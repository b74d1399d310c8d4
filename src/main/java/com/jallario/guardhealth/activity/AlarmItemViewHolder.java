/*
 * Plain holder for one list row's widgets (two texts, a radio button, an arrow, an icon and a
 * container) plus the AccountListAdapter passed to its constructor, which never changes.
 */
package com.jallario.guardhealth.activity;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public  class AlarmItemViewHolder {
    TextView titleView;
    TextView valueView;
    RadioButton radioButton;
    ImageView arrowView;
    RelativeLayout container;
    ImageView iconView;
    final AccountListAdapter owner;

    public AlarmItemViewHolder(AccountListAdapter owner) {
        this.owner = owner;
    }
}
