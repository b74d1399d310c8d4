/*
 * Closes the complaint done screen, and both the back button and the add button simply finish the
 * activity.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

/**
 * Click listener for ComplaintDoneActivity.
 */
class ComplaintDoneClickListener implements View.OnClickListener {

    final ComplaintDoneActivity activity;

    ComplaintDoneClickListener(ComplaintDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rl:
                activity.finish();
                break;
            // The add button does the same as back, so this screen returns no result.
            case R.id.add_rl:
                activity.finish();
                break;
        }
    }
}
