/*
 * Background job that uploads the pending feedback images and then links them to the feedback
 * record. It turns each stored path into a File and uploads them with type "5". On a "200" result
 * it posts the record id and a comma-separated image list to updateFeedback.do, and the reply to
 * that post goes to resultHandler. Any other upload result, or a protocol or I/O failure, sends
 * what 2 to resultHandler instead.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

import com.jallario.gh.util.HttpUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

class FeedBackV2UploadTask implements Runnable {
    final FeedBackV2Handler handler;
    
    FeedBackV2UploadTask(FeedBackV2Handler handler) {
        this.handler = handler;
    }
    
    @Override
    public void run() {
        try {
            List<File> files = new ArrayList();
            for (String path : (List<String>) this.handler.activity.imagePaths) {
                files.add(new File(path));
            }
            String result = HttpUtil.uploadFilesByType(files, "uploadFileV2.do", "5", this.handler.activity);
            // The upload result is compared as text, so only the exact string "200" counts as
            // success.
            if (result.equals("200")) {
                StringBuffer sb = new StringBuffer();
                int size = this.handler.activity.uploadList.size();
                // Example: an uploadList holding a and b gives "a.png,b.png". No comma follows the
                // last name, and an empty list gives an empty string.
                for (int i = 0; i < size; i++) {
                    sb.append(new StringBuilder(String.valueOf((String) this.handler.activity.uploadList.get(i))).append(".png").toString());
                    if (i != size - 1) {
                        sb.append(",");
                    }
                }
                JSONObject jsonParams = new JSONObject();
                try {
                    jsonParams.put("id", this.handler.activity.lastSelected);
                    jsonParams.put("img", sb.toString());
                } catch (JSONException e) {
                    Log.e(FeedBackActivityV2.TAG, e.toString());
                }
                HttpUtil.postJsonWithHandler(this.handler.activity.getApplicationContext(), jsonParams, "updateFeedback.do", this.handler.activity.resultHandler);
            } else {
                this.handler.activity.resultHandler.sendEmptyMessage(2);
            }
        } catch (ClientProtocolException e) {
            Log.e(FeedBackActivityV2.TAG, e.toString());
            this.handler.activity.resultHandler.sendEmptyMessage(2);
        } catch (IOException e) {
            Log.e(FeedBackActivityV2.TAG, e.toString());
            this.handler.activity.resultHandler.sendEmptyMessage(2);
        }
    }
}
