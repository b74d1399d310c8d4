/*
 * Click handler for the picture grid screen that finishes ImageGridActivity when the cancel_tv
 * view is tapped; clicks from any other view id are ignored.
 */
package com.jallario.gh.friendcircle;

import android.view.View;
import android.view.View.OnClickListener;

import com.jallario.gh.R;

class ImageGridCancelListener implements OnClickListener {

    final ImageGridActivity activity;

    ImageGridCancelListener(final ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.cancel_tv: // 取消
                activity.finish();
                break;
        }
    }
}
