package com.jallario.chart.view;

import android.widget.TextView;

/**
 * Row tag for SpinnerAdapter that keeps the name TextView, so reused rows skip findViewById.
 */
class SpinnerItemHolder {
    final SpinnerPopWindow popup;
    TextView nameView;

    SpinnerItemHolder(SpinnerPopWindow popup) {
        this.popup = popup;
    }
}
