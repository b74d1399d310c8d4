/*
 * Mutable holder for one list entry's position, view and item id.
 */
package com.jallario.chart.view;

import android.view.View;

class ItemInfoV2 {
    ItemInfoV2() {
        super();
    }

    public int position;
    public View view;
    public long itemId;
}
