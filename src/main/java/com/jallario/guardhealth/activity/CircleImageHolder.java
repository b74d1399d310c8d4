/*
 * Row holder for CircleImageAdapter that keeps the single ImageView of one inflated image cell.
 */
package com.jallario.guardhealth.activity;

import android.widget.ImageView;

public class CircleImageHolder {
    ImageView imageView;
    final CircleImageAdapter adapter;

    public CircleImageHolder(CircleImageAdapter adapter) {
        this.adapter = adapter;
    }
}
