/*
 * Click listener bound to one row container and its position. A click passes both to the list
 * view's item callback, along with the adapter's item at that position, read at click time.
 */
package com.jallario.chart.view;

import android.view.View;
import android.widget.LinearLayout;

class ItemClickListener implements View.OnClickListener {
    final ScrollListNoRepeatView owner;
    private final LinearLayout container;
    private final int position;

    ItemClickListener(ScrollListNoRepeatView view, LinearLayout container, int position) {
        owner = view;
        this.container = container;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // With no callback set, clicks are ignored.
        if (owner.itemClickCallback != null) {
            owner.itemClickCallback.onItemClick(owner, this.container, this.position, owner.adapter.getItem(this.position));
        }
    }
}
