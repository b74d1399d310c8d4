/*
 * Cell holder for TagAdapter that keeps the tag-name text view of one inflated cell.
 */
package com.jallario.guardhealth.activity;

import android.widget.TextView;

public class TagHolder {
    TextView nameView;

    final TagAdapter adapter;

    public TagHolder(TagAdapter adapter) {
        this.adapter = adapter;
    }
}
