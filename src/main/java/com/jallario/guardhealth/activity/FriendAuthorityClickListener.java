/*
 * Routes header clicks of EditFriendAuthorityActivity; the back button calls activity.close().
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;

class FriendAuthorityClickListener implements View.OnClickListener {
    final EditFriendAuthorityActivity activity;
    FriendAuthorityClickListener(EditFriendAuthorityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click that ClickThrottle reports as too close to the previous one is dropped before
        // any dispatch.
        if (ClickThrottle.getInstance().isClickWithin500Ms()) {
            return;
        }

        switch (v.getId()) {
        case R.id.back_rl:
            activity.close();
            break;
        default:
            break;
        }
    }
}
