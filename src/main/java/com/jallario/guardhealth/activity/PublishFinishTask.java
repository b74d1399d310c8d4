/*
 * Last step of a publish, posted after the server response. It dismisses the publishing dialog and
 * finishes the activity, whether the response reported success or failure.
 */
package com.jallario.guardhealth.activity;

class PublishFinishTask implements Runnable
{
    final PublishResponseListener responseListener;

    PublishFinishTask(PublishResponseListener responseListener)
    {
        this.responseListener = responseListener;
    }

    public void run()
    {
        this.responseListener.activity.publishingDialog.dismiss();
        this.responseListener.activity.finish();
    }
}
