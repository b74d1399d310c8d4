/*
 * Runnable that SmsCodeResponseListener posts to the UI thread to close the SMS activity's dialog.
 */
package com.jallario.guardhealth.activity;

class DismissDialogTask
    implements Runnable
{
    final SmsCodeResponseListener listener;

    DismissDialogTask(SmsCodeResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.dialog.dismiss();
    }
}
