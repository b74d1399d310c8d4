/*
 * Callback for an item click, given the parent, the item's container, its position and the item.
 */
package com.jallario.chart.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * 条目点击回调
 */
public interface ItemClickCallback {
    void onItemClick(ViewGroup parent, View container, int position, Object item);
}
