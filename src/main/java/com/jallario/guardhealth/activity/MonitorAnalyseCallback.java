/*
 * Loads the latest monitor result into MonitorAnalyseActivity. On code 1, the reply's data object
 * is copied field by field into the activity's monitorRecord and MonitorAnalyseSuccessRunnable is
 * posted. A reply without data posts MonitorAnalyseNoDataRunnable instead. Any other code posts
 * NoMonitorHintRunnable. Every screen change goes through runOnUiThread.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import org.json.JSONException;
import org.json.JSONObject;


class MonitorAnalyseCallback implements ApiCallback {
    final MonitorAnalyseActivity activity;

    MonitorAnalyseCallback(MonitorAnalyseActivity monitorAnalyseActivity) {
        this.activity = monitorAnalyseActivity;
    }

    @Override
    public void onResponse(int code, Object response) {
        switch (code) {
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // A reply that is not JSON, or a data object missing any key read below,
                    // throws JSONException. The catch only prints it, so no runnable is posted,
                    // the screen stays as it was, and monitorRecord may be partly filled.
                    if (jsonObject.has("data")) {
                        JSONObject jsonObjectResp = jsonObject.getJSONObject("data");
                        this.activity.monitorRecord.setMonitorBreath(jsonObjectResp.getInt("monitorBreath"));
                        this.activity.monitorRecord.setCreateDate(jsonObjectResp.getString("createTime"));
                        this.activity.monitorRecord.setMonitorHigh(jsonObjectResp.getInt("monitorHigh"));
                        this.activity.monitorRecord.setMonitorLow(jsonObjectResp.getInt("monitorLow"));
                        this.activity.monitorRecord.setMonitorRate(jsonObjectResp.getInt("monitorRate"));
                        this.activity.monitorRecord.setPi((float) jsonObjectResp.getDouble("monitorPI"));
                        // monitorUnicAcid is read as a double and truncated toward zero, so 356.8
                        // becomes 356.
                        this.activity.monitorRecord.setUnicAcid((int) jsonObjectResp.getDouble("monitorUnicAcid"));
                        this.activity.monitorRecord.setBloodSugar((float) jsonObjectResp.getDouble("monitorBloodSugar"));
                        this.activity.monitorRecord.setBloodSugarPos(jsonObjectResp.getInt("monitorBloodSugarPos"));
                        this.activity.monitorRecord.setBmi((float) jsonObjectResp.getDouble("monitorBMI"));
                        this.activity.monitorRecord.setMonitorOxygen(jsonObjectResp.getInt("monitorOxygen"));
                        this.activity.runOnUiThread(new MonitorAnalyseSuccessRunnable(this));
                        return;
                    }
                    this.activity.runOnUiThread(new MonitorAnalyseNoDataRunnable(this));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                this.activity.runOnUiThread(new NoMonitorHintRunnable(this));
                return;
        }
    }
}
