package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.bean.MessageBean;

import java.util.ArrayList;

class MainReportCallback implements ApiCallback {
    final MainActivity activity;

    MainReportCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Code 1 carries the message list and code 2 triggers the welcome check. Other codes are
     * ignored.
     */
    @Override // com.jallario.gh.net.ResponseCallback
    public void onResponse(int i, Object obj) {
        switch (i) {
            case 1:
                // If obj is not an ArrayList, the cast throws and the response is dropped with no
                // badge update.
                try {
                    ArrayList arrayList = (ArrayList) obj;
                    arrayList.toArray(new MessageBean[arrayList.size()]);
                    this.activity.mainHandler.post(new MainMessageListRunnable(this, arrayList));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 2:
                this.activity.mainHandler.post(new MainWelcomeRunnable(this));
                return;
            default:
                return;
        }
    }
}
