/*
 * Main-thread handler for the last step of a feedback that has images. What 1 clears the pending
 * image paths and redraws the grid before thanking the user, so the next feedback starts with no
 * images. What 2 shows a timeout message.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

class FeedBackV2ResultHandler extends Handler{
    final FeedBackActivityV2 activity;
    
    FeedBackV2ResultHandler(FeedBackActivityV2 activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.imagePaths.clear();
                this.activity.refreshImageGrid();
                Toast.makeText(this.activity, this.activity.getString(R.string.thx_for_your_feedback), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this.activity, this.activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        // Dismissal runs after every message. It closes the dialog that FeedBackV2Handler left
        // open while the images uploaded.
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
