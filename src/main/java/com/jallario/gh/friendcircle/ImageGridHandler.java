/*
 * Shows the picture-limit toast on the grid screen whenever a message with what 0 arrives; any
 * other code is ignored.
 */
package com.jallario.gh.friendcircle;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ImageGridHandler extends Handler {

    final ImageGridActivity activity;

    ImageGridHandler(final ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(activity, "最多选择9张图片", 400)
                        .show();
                break;
        }
    }
}
