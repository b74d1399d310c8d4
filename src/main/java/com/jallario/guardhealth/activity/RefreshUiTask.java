package com.jallario.guardhealth.activity;

/**
 * Applies the fetched WeChat info to the screen on the UI thread.
 */
class RefreshUiTask
    implements Runnable
{
    final WxUserInfoTask task;

    RefreshUiTask(WxUserInfoTask wxuserinfotask)
    {
        task = wxuserinfotask;
    }

    @Override
    public void run()
    {
        task.receiver.activity.updateWxInfo();
    }
}
