/*
 * Click listener for the second feedback screen, covering image sources and the feedback type
 * choice. The feedback_pic and feedback_cam ids call the activity's openAlbum and openCamera. The
 * feed_type_1 to feed_type_5 ids set feedbackType to 1 through 5 and check only the matching one
 * of five boxes. This is the same single-choice scheme as FeedBackTypeClickListener, but with five
 * types.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

class FeedBackV2ClickListener implements View.OnClickListener {
    final FeedBackActivityV2 activity;
    
    FeedBackV2ClickListener(FeedBackActivityV2 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // These branches reach the same activity methods that FeedBackV2PickCallback calls for
            // popup codes 100 and 101, so images can come either straight from these views or
            // through the popup.
            case R.id.feedback_pic:
                this.activity.openAlbum();
                break;
            case R.id.feedback_cam:
                this.activity.openCamera();
                break;
            // Example: after feed_type_1 and then feed_type_4, feedbackType is 4 and only
            // feedType4 is checked, since each branch sets all five boxes.
            case R.id.feed_type_1:
                this.activity.feedbackType = 1;
                this.activity.feedType1.setChecked(true);
                this.activity.feedType2.setChecked(false);
                this.activity.feedType3.setChecked(false);
                this.activity.feedType4.setChecked(false);
                this.activity.feedType5.setChecked(false);
                break;
            case R.id.feed_type_2:
                this.activity.feedbackType = 2;
                this.activity.feedType1.setChecked(false);
                this.activity.feedType2.setChecked(true);
                this.activity.feedType3.setChecked(false);
                this.activity.feedType4.setChecked(false);
                this.activity.feedType5.setChecked(false);
                break;
            case R.id.feed_type_3:
                this.activity.feedbackType = 3;
                this.activity.feedType1.setChecked(false);
                this.activity.feedType2.setChecked(false);
                this.activity.feedType3.setChecked(true);
                this.activity.feedType4.setChecked(false);
                this.activity.feedType5.setChecked(false);
                break;
            case R.id.feed_type_4:
                this.activity.feedbackType = 4;
                this.activity.feedType1.setChecked(false);
                this.activity.feedType2.setChecked(false);
                this.activity.feedType3.setChecked(false);
                this.activity.feedType4.setChecked(true);
                this.activity.feedType5.setChecked(false);
                break;
            case R.id.feed_type_5:
                this.activity.feedbackType = 5;
                this.activity.feedType1.setChecked(false);
                this.activity.feedType2.setChecked(false);
                this.activity.feedType3.setChecked(false);
                this.activity.feedType4.setChecked(false);
                this.activity.feedType5.setChecked(true);
                break;
            // Views without a matching id leave the chosen type untouched.
            default:
                break;
        }
    }
}
