package com.jallario.guardhealth.activity;

import android.widget.TextView;

import com.jallario.chart.view.ScrollListNoRepeatView;

/**
 * Holds the views of one day row. It is set as the row tag in CircleAdapter.getView.
 */
public class DayViewHolder {
    ScrollListNoRepeatView dayList;
    TextView monthView;
    TextView dayView;
    final CircleAdapter adapter;

    public DayViewHolder(CircleAdapter adapter) {
        this.adapter = adapter;
    }
}
