/*
 * Click handler that finishes the sport suggestion activity, whatever view it is attached to.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class SuggestSportCloseListener implements View.OnClickListener {
    final SuggestSportActivity activity;

    SuggestSportCloseListener(SuggestSportActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
