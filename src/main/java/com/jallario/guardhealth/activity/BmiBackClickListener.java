/*
 * Click listener for BMIActivity that finishes the activity only when the clicked view has id
 * back_rl. Clicks from any other view are ignored.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

class BmiBackClickListener implements View.OnClickListener {
    final BMIActivity activity;

    BmiBackClickListener(BMIActivity bMIActivity) {
        this.activity = bMIActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_rl:
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
