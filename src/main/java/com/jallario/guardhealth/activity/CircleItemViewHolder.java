/*
 * Bundles the four views of one post row. They are filled once in CircleItemAdapter.getView and
 * stored as the row's tag, and the adapter reference is not read in this class.
 */
package com.jallario.guardhealth.activity;

import android.widget.TextView;

import com.jallario.chart.view.ExpandableTextView;
import com.jallario.chart.view.NoScrollGridView;

public class CircleItemViewHolder {
    ExpandableTextView titleView;
    NoScrollGridView imageGrid;
    TextView timeView;
    TextView deleteButton;

    final CircleItemAdapter adapter;

    public CircleItemViewHolder(CircleItemAdapter adapter) {
        this.adapter = adapter;
    }
}
