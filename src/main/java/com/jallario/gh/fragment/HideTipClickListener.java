/*
 * Click handler that hides the fragment's explanation view when it exists and is not already gone.
 * A null view is left untouched.
 */
package com.jallario.gh.fragment;

import android.view.View;

class HideTipClickListener implements View.OnClickListener {
    final HomeMonitorFragment owner;

    HideTipClickListener(HomeMonitorFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.explainView != null && owner.explainView.getVisibility() != View.GONE) {
            owner.explainView.setVisibility(View.GONE);
        }
    }
}
