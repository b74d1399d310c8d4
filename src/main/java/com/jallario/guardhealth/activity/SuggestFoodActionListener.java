/*
 * Click handler that asks the food suggestion screen to run requestFood, whatever view was
 * clicked.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class SuggestFoodActionListener implements View.OnClickListener {
    final SuggesFoodActivity activity;

    SuggestFoodActionListener(SuggesFoodActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.requestFood();
    }
}
