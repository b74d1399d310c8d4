/*
 * Runnable posted by the upload thread on failure. It shows a failure toast and dismisses the
 * publishing dialog without finishing the activity.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class PublishFailureTask implements Runnable
{
    final PublishUploadThread uploadThread;

    PublishFailureTask(PublishUploadThread uploadThread)
    {
        this.uploadThread = uploadThread;
    }

    public void run()
    {
        ToastUtil.showToast(this.uploadThread.clickListener.activity, "发布失败");
        this.uploadThread.clickListener.activity.publishingDialog.dismiss();
    }
}
