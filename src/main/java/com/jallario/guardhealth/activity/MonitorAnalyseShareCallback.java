/*
 * Opens MonitorAnalyseShareActivity with the share type (the code passed in) under "data", the
 * current monitorRecord under "monitor" and itemList under "monitorTip".
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.content.Intent;

import java.io.Serializable;


class MonitorAnalyseShareCallback implements ApiCallback {
    final MonitorAnalyseActivity activity;

    MonitorAnalyseShareCallback(MonitorAnalyseActivity monitorAnalyseActivity) {
        this.activity = monitorAnalyseActivity;
    }

    @Override
    public void onResponse(int shareType, Object response) {
        Intent intent = new Intent(this.activity, MonitorAnalyseShareActivity.class);
        intent.putExtra("data", shareType);
        intent.putExtra("monitor", this.activity.monitorRecord);
        // The cast selects the Serializable putExtra overload. A list that is not Serializable
        // throws ClassCastException here.
        intent.putExtra("monitorTip", (Serializable) this.activity.itemList);
        this.activity.startActivity(intent);
    }
}
