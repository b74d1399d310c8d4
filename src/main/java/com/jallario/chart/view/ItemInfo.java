/*
 * Plain holder pairing a list position with its view and id.
 */
package com.jallario.chart.view;

import android.view.View;

class ItemInfo {
    ItemInfo() {
        super();
    }

    public int position;
    public View view;
    public long itemId;
}
