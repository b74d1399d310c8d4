/*
 * Runs on the activity's UI handler once the pictures are uploaded. It sends the prepared payload
 * through UserSession.addFamilyCircle, with the activity's picListener as the callback.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.UserSession;

import org.json.JSONObject;

class PublishSuccessTask implements Runnable
{
    final PublishUploadThread uploadThread;
    private final JSONObject payload;

    PublishSuccessTask(PublishUploadThread uploadThread, JSONObject payload)
    {
        this.uploadThread = uploadThread;
        this.payload=payload;
    }

    public void run()
    {
        UserSession.getInstance().addFamilyCircle(payload,uploadThread.clickListener.activity.picListener);
    }
}
