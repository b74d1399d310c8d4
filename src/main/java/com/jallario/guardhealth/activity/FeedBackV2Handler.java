/*
 * Main-thread handler for the reply to a feedback text post on the second feedback screen. On what
 * 1 it resets the form and stores the new record's id from the reply's result field in
 * lastSelected. If images are pending, it starts FeedBackV2UploadTask on a background thread,
 * which reports later through resultHandler. With no images it thanks the user and closes the
 * loading dialog itself. What 2 shows a timeout message.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

class FeedBackV2Handler extends Handler{
    final FeedBackActivityV2 activity;
    
    FeedBackV2Handler(FeedBackActivityV2 activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.contentEdit.setText("");
                this.activity.feedbackType = 0;
                this.activity.feedType1.setChecked(false);
                this.activity.feedType2.setChecked(false);
                this.activity.feedType3.setChecked(false);
                this.activity.feedType4.setChecked(false);
                this.activity.feedType5.setChecked(false);
                try {
                    // lastSelected becomes the record id sent with the image list. If the reply
                    // fails to parse, it keeps its previous value and the upload still goes ahead.
                    this.activity.lastSelected = new JSONObject(msg.obj.toString()).getInt("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (this.activity.imagePaths.size() != 0) {
                    new Thread(new FeedBackV2UploadTask(this)).start();
                    // Returning here leaves the loading dialog open on purpose.
                    // FeedBackV2ResultHandler dismisses it once the upload step finishes.
                    return;
                }
                Toast.makeText(this.activity, this.activity.getString(R.string.thx_for_your_feedback), Toast.LENGTH_SHORT).show();
                if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                    return;
                }
                return;
            case 2:
                Toast.makeText(this.activity, this.activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
