/*
 * Builds one upload name per picture, stores the comma-joined names in the post JSON's img field
 * and uploads the files under those names. A reply of "200" queues PublishSubmitRunnable with the
 * updated JSON; any other reply, or a protocol or I/O exception, queues PublishFailRunnable.
 */
package com.jallario.gh.friendcircle;

import android.util.Log;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the selected pictures, then posts either the submit step or the failure step to
 * uiHandler.
 */
class PublishUploadThread extends Thread {

    final PublishClickListener owner;
    private final List<File> paths;
    private final JSONObject json;

    PublishUploadThread(final PublishClickListener owner, final List<File> paths, final JSONObject json) {
        this.owner = owner;
        this.paths = paths;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            final List<String> picNames = new ArrayList<String>();
            String imgBuilder = "";
            // Each name starts with the first six characters of the user id followed by the
            // current time to the second, then an underscore and the picture's index.
            final String userPicName = UserPrefs.getInstance(owner.activity).getUserId().substring(0, 6)
                    + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            final int size = paths.size();
            for (int i = 0; i < size; i++) {
                // Names are built in index order but prepended to imgBuilder, so three pictures
                // give base_2,base_1,base_0 with a trailing comma.
                picNames.add(userPicName + "_" + i);
                imgBuilder = userPicName + "_" + i + "," + imgBuilder;
            }
            try {
                json.put(
                        "img",
                        paths.size() == 0 ? "" : imgBuilder.substring(0, imgBuilder.length() - 1));
            } catch (final JSONException e) {
                e.printStackTrace();
            }

            final String uploadFileV2 = HttpUtil.uploadFiles(paths, picNames,
                    "uploadFileV2.do", "4", owner.activity);

            // Only the exact string 200 counts as success.
            if (uploadFileV2.equals("200")) {
                owner.activity.uiHandler.post(new PublishSubmitRunnable(this, json));
            } else {
                owner.activity.uiHandler.post(new PublishFailRunnable(this));
            }
            Log.i(PublishedActivity.TAG, "upload publish pics response= " + uploadFileV2);

        } catch (final ClientProtocolException e) {
            e.printStackTrace();
            owner.activity.uiHandler.post(new PublishFailRunnable(this));
        } catch (final IOException e) {
            e.printStackTrace();
            owner.activity.uiHandler.post(new PublishFailRunnable(this));
        }
    }
}
