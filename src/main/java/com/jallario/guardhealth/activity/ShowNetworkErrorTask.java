/*
 * Runnable posted by SmsCodeResponseListener when a success reply cannot be parsed; it shows the
 * network_server_socket_time message as a toast on the UI thread.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

class ShowNetworkErrorTask
    implements Runnable
{
    final SmsCodeResponseListener listener;

    ShowNetworkErrorTask(SmsCodeResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.showToast(listener.activity.getString(R.string.network_server_socket_time));
    }
}
