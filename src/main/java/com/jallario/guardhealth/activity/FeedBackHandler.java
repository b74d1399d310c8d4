/*
 * Main-thread handler for the outcome of a feedback submission on the first feedback screen. What
 * 1 means success: it clears the text, resets feedbackType to 0 with all seven type boxes
 * unchecked, and thanks the user. What 2 shows a network timeout message, and other codes show
 * nothing.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

class FeedBackHandler extends Handler{
    final FeedBackActivity activity;
    
    FeedBackHandler(FeedBackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.feedbackContent.setText("");
                this.activity.feedbackType = 0;
                this.activity.feedType1.setChecked(false);
                this.activity.feedType2.setChecked(false);
                this.activity.feedType3.setChecked(false);
                this.activity.feedType4.setChecked(false);
                this.activity.feedType5.setChecked(false);
                this.activity.feedType6.setChecked(false);
                this.activity.feedType7.setChecked(false);
                Toast.makeText(this.activity, this.activity.getString(R.string.thx_for_your_feedback), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this.activity, this.activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        // This runs after every message, unknown codes included, so the loading dialog opened for
        // the submission closes whatever the outcome. The null check covers a dialog that was
        // never created.
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
