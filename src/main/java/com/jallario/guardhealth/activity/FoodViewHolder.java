/*
 * Holds the three TextViews of one food row so FoodListAdapter can fill them without further
 * lookups.
 */
package com.jallario.guardhealth.activity;

import android.widget.TextView;

public class FoodViewHolder {
    TextView carNameView;
    TextView carNumView;
    TextView serialView;
    final FoodListAdapter adapter;

    public FoodViewHolder(FoodListAdapter adapt) {
        adapter = adapt;
    }
}
