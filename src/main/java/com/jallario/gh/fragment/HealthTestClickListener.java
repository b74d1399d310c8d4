/*
 * Click listener for the health test fragment. Every view id falls into the empty default branch,
 * so a click has no effect.
 */
package com.jallario.gh.fragment;

import android.view.View;

class HealthTestClickListener implements View.OnClickListener {
    final HealthTestFragment fragment;

    HealthTestClickListener(HealthTestFragment fragmet) {
        this.fragment = fragmet;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        default:
            break;
        }
    }
}
