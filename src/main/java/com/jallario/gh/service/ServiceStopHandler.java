/*
 * Stops the UpdateMemberService it was built with when it receives message what 0; messages with
 * any other code are ignored.
 */
package com.jallario.gh.service;

import android.os.Handler;
import android.os.Message;

class ServiceStopHandler extends Handler {
    final UpdateMemberService service;
    ServiceStopHandler(UpdateMemberService service) { this.service = service; }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what)
        {
            case 0:service.stopSelf();
                break;
            default:
                break;
        }
    }
}
