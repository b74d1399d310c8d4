/*
 * Runnable that shows the publish-success toast on the activity. PublishResponseListener posts it
 * for a response of type 1.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class PublishSuccessToast implements Runnable
{
    final PublishResponseListener responseListener;

    PublishSuccessToast(PublishResponseListener responseListener)
    {
        this.responseListener = responseListener;
    }

    public void run()
    {
        ToastUtil.showToast(this.responseListener.activity, "发布成功");
    }
}
