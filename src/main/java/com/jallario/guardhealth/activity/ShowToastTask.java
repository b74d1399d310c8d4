/*
 * Runnable that shows the network_server_socket_time message through ToastUtil, using the activity
 * held by an AddPhoneContactsCallback as the context.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

class ShowToastTask
    implements Runnable
{
    final AddPhoneContactsCallback callback;

    ShowToastTask(AddPhoneContactsCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        ToastUtil.showToast(callback.activity, callback.activity.getString(R.string.network_server_socket_time));
    }
}
