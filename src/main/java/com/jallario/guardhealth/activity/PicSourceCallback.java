/*
 * Receives the choice from the picture-source popup and acts on the activity, reached through the
 * click listener and its adapter. Type 100 calls pickImage, 101 calls captureImage, and other
 * types do nothing.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class PicSourceCallback implements ApiCallback
{
    final PublishPicClickListener clickListener;

    PicSourceCallback(PublishPicClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    public void onResponse(int type, Object result)
    {
        switch (type)
        {
            case 100:
                this.clickListener.adapter.activity.pickImage();
                break;
            case 101:
                this.clickListener.adapter.activity.captureImage();
                break;
        }
    }
}
