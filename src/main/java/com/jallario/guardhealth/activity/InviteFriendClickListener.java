/*
 * Handles taps on the invite screen's back and share views, dropping any tap for which
 * ClickThrottle.isClickWithin1s() returns true. Back finishes the activity. Share hides the title
 * bar and schedules InviteShareRunnable on the activity's handler 500 ms later.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;

class InviteFriendClickListener implements View.OnClickListener {
   final InviteFriendActivity activity;
    InviteFriendClickListener(InviteFriendActivity a){
        this.activity=a;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.getInstance().isClickWithin1s()) {
            return;
        }

        switch (v.getId()) {
            case R.id.back_rl:
                activity.finish();
                break;
            case R.id.share_rl:
                // hide the title bar while the share screenshot is taken
                activity.findViewById(R.id.title_rl).setVisibility(View.GONE);
                // InviteShareRunnable makes the title bar visible again once it has shared.
                activity.handler.postDelayed(new InviteShareRunnable(this),500);
                break;

            default:
                break;
        }

    }
}
