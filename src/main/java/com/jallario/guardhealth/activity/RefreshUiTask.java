/*
 * Runnable that WxUserInfoTask posts so updateWxInfo runs on the UI thread after the nickname has
 * been fetched.
 */
package com.jallario.guardhealth.activity;

class RefreshUiTask
    implements Runnable
{
    final WxUserInfoTask task;

    RefreshUiTask(WxUserInfoTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        task.receiver.activity.updateWxInfo();
    }
}
