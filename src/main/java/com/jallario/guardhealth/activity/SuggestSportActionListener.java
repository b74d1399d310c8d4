/*
 * Click handler that starts a new sport suggestion request through the activity's requestSuggest,
 * for any clicked view.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class SuggestSportActionListener implements View.OnClickListener {
    final SuggestSportActivity activity;

    SuggestSportActionListener(SuggestSportActivity activity) {
        this.activity = activity;

    }

    public void onClick(View v) {
        activity.requestSuggest();
    }
}
