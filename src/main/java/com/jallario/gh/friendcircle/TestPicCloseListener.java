/*
 * Close button of the album list screen: finishes TestPicActivity and returns to whatever started
 * it.
 */
package com.jallario.gh.friendcircle;

import android.view.View;
import android.view.View.OnClickListener;

class TestPicCloseListener implements OnClickListener {

    final TestPicActivity activity;

    TestPicCloseListener(final TestPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
