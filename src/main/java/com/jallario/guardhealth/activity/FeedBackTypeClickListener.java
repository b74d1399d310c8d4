/*
 * Turns seven boxes on the feedback screen into a single-choice group. Each feed_type id sets the
 * activity's feedbackType to its own number, 1 to 7, checks its own box and unchecks the other
 * six. Clicks from any other view change nothing. FeedBackHandler later resets feedbackType to 0
 * and clears every box, so 0 stands for no type chosen.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

class FeedBackTypeClickListener implements View.OnClickListener{
    /**
     * This is the screen whose feedbackType field and feedTypeN boxes the listener writes. It is
     * held for the listener's lifetime.
     */
    final FeedBackActivity activity;
    
    FeedBackTypeClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Example: tapping feed_type_3 after feed_type_6 leaves feedbackType at 3 with only
            // feedType3 checked, because every branch sets all seven boxes.
            case R.id.feed_type_1:
                this.activity.feedbackType = 1;
                this.activity.feedType1.setChecked(true);
                this.activity.feedType2.setChecked(false);
                this.activity.feedType3.setChecked(false);
                this.activity.feedType4.setChecked(false);
                this.activity.feedType5.setChecked(false);
                this.activity.feedType6.setChecked(false);
                this.activity.feedType7.setChecked(false);
                break;
            // Each branch writes every box instead of tracking the previous choice, so no earlier
            // selection has to be remembered in order to clear it.
            case R.id.feed_type_2:
                this.activity.feedbackType = 2;
                this.activity.feedType1.setChecked(false);
                this.activity.feedType2.setChecked(true);
                this.activity.feedType3.setChecked(false);
                this.activity.feedType4.setChecked(false);
                this.activity.feedType5.setChecked(false);
                this.activity.feedType6.setChecked(false);
                this.activity.feedType7.setChecked(false);
                break;
            case R.id.feed_type_3:
                this.activity.feedbackType = 3;
                this.activity.feedType1.setChecked(false);
                this.activity.feedType2.setChecked(false);
                this.activity.feedType3.setChecked(true);
                this.activity.feedType4.setChecked(false);
                this.activity.feedType5.setChecked(false);
                this.activity.feedType6.setChecked(false);
                this.activity.feedType7.setChecked(false);
                break;
            case R.id.feed_type_4:
                this.activity.feedbackType = 4;
                this.activity.feedType1.setChecked(false);
                this.activity.feedType2.setChecked(false);
                this.activity.feedType3.setChecked(false);
                this.activity.feedType4.setChecked(true);
                this.activity.feedType5.setChecked(false);
                this.activity.feedType6.setChecked(false);
                this.activity.feedType7.setChecked(false);
                break;
            // The stored number matches the box's position in the id list. Reordering the cases is
            // harmless, but renumbering changes the value the screen keeps in feedbackType.
            case R.id.feed_type_5:
                this.activity.feedbackType = 5;
                this.activity.feedType1.setChecked(false);
                this.activity.feedType2.setChecked(false);
                this.activity.feedType3.setChecked(false);
                this.activity.feedType4.setChecked(false);
                this.activity.feedType5.setChecked(true);
                this.activity.feedType6.setChecked(false);
                this.activity.feedType7.setChecked(false);
                break;
            case R.id.feed_type_6:
                this.activity.feedbackType = 6;
                this.activity.feedType1.setChecked(false);
                this.activity.feedType2.setChecked(false);
                this.activity.feedType3.setChecked(false);
                this.activity.feedType4.setChecked(false);
                this.activity.feedType5.setChecked(false);
                this.activity.feedType6.setChecked(true);
                this.activity.feedType7.setChecked(false);
                break;
            // Seven is the highest type here, while the second feedback screen's listener stops at
            // five, so the two screens accept different type ranges.
            case R.id.feed_type_7:
                this.activity.feedbackType = 7;
                this.activity.feedType1.setChecked(false);
                this.activity.feedType2.setChecked(false);
                this.activity.feedType3.setChecked(false);
                this.activity.feedType4.setChecked(false);
                this.activity.feedType5.setChecked(false);
                this.activity.feedType6.setChecked(false);
                this.activity.feedType7.setChecked(true);
                break;
            // Any other id leaves both the stored type and the box states exactly as they were.
            default:
                break;
        }
    }
}
