/*
 * Finishes the feedback record activity when the back_rl view is tapped and ignores every other
 * view id.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

class FeedbackRecordClickListener implements View.OnClickListener {
    final FeedbackRecordActivity activity;
    
    FeedbackRecordClickListener(FeedbackRecordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()){
        case R.id.back_rl:
            activity.finish();
            break;
        default:
            break;
        }
    }
}
