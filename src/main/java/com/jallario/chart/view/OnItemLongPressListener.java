package com.jallario.chart.view;

import android.view.View;

/**
 * Long-press callback for TosAdapterView items, separate from OnItemLongClickListener though the
 * signatures match.
 */
public interface OnItemLongPressListener {


    /**
     * Callback method to be invoked when an item/cell in this AdapterView has
     * been long clicked and held.
     *
     * @param parent   The AdapterView where the click happened
     * @param view     The view within the AdapterView that was clicked
     * @param position The position of the view in the list
     * @param id       The row id of the item that was clicked
     * @return true if the callback consumed the long click, false otherwise
     */
    boolean onItemLongPress(TosAdapterView<?> parent, View view, int position, long id);
}
