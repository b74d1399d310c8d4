/*
 * Row holder for CircleDayAdapter that keeps the nested list and the month and day labels of one
 * inflated row.
 */
package com.jallario.guardhealth.activity;

import android.widget.TextView;

import com.jallario.chart.view.ScrollListNoRepeatView;

public class CircleDayHolder {
    ScrollListNoRepeatView listView;
    TextView monthView;
    TextView dayView;
    final CircleDayAdapter adapter;

    public CircleDayHolder(CircleDayAdapter adapter) {
        this.adapter = adapter;
    }
}
