/*
 * Holds a health tip row's title, content and image views, tied to the HealthTipItemAdapter that
 * owns it.
 */
package com.jallario.gh.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class HealthTipViewHolder {
    final HealthTipItemAdapter adapter;

    TextView titleText;
    TextView contentText;
    ImageView imageView;

    public HealthTipViewHolder(HealthTipItemAdapter adapter) {
        this.adapter = adapter;
    }
}
