/*
 * Click handler that closes the food suggestion screen by finishing its activity, for any view it
 * is set on.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class SuggestFoodCloseListener implements View.OnClickListener {
    final SuggesFoodActivity activity;

    SuggestFoodCloseListener(SuggesFoodActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
