/*
 * Background thread that uploads the selected picture files through HttpUtil and reports back by
 * posting to the activity's UI handler. A result of "200" posts PublishSuccessTask, which then
 * sends the JSON payload. Any other result, or a protocol or I/O error, posts PublishFailureTask.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

import com.jallario.gh.util.HttpUtil;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

class PublishUploadThread extends Thread
{
    final PublishClickListener clickListener;
    private final List pics;
    private final JSONObject payload;

    PublishUploadThread(PublishClickListener clickListener, List pics, JSONObject payload)
    {
        this.clickListener = clickListener;
        this.pics = pics;
        this.payload = payload;
    }

    public void run()
    {
        try
        {
            String result = HttpUtil.uploadFilesByType(this.pics, "uploadFileV2.do", "4", this.clickListener.activity);

            // Compares the returned text rather than a numeric status, so only the exact string
            // "200" counts as success.
            if (result.equals("200"))
            {
                this.clickListener.activity.uiHandler.post(new PublishSuccessTask(this, this.payload));
            }
            else
            {
                this.clickListener.activity.uiHandler.post(new PublishFailureTask(this));
            }

            Log.i(PublishDynamicActivity.TAG, "upload publish pics response= " + result);
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
            this.clickListener.activity.uiHandler.post(new PublishFailureTask(this));
        }
        catch (IOException e)
        {
            e.printStackTrace();
            this.clickListener.activity.uiHandler.post(new PublishFailureTask(this));
        }
    }
}
