/*
 * Parses the report response on the callback's thread and passes the UI work to the runnables. For
 * status 1, the JSON string's "data" object is copied field by field into activity.report, and
 * ReportSavedRunnable is then run to show it. A status 1 response without "data" leads to
 * NoCheckRecordRunnable. A parse failure leads to ReportFinishRunnable. Any other status leads to
 * NoCheckTextRunnable.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Handle JSON response for a report request.
 * Report indicates user's health status (created earlier during a health check).
 * <p/>
 * It is a dispatcher for relevant runnable classes in this directory:
 * - NoCheckRecordRunnable, ReportFinishRunnable, NoCheckTextRunnable,
 *  ReportSavedRunnable.
 */
class ReportResponseHandler implements ApiCallback {

    final ChunyuReportShareActivity activity;

    ReportResponseHandler(ChunyuReportShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int statusCode, Object responseDataObject) {
        switch (statusCode) {
            case 1:
                try {
                    // The response object is turned into a String with toString() and then parsed
                    // again, so it must print as valid JSON.
                    JSONObject jsonrObj = new JSONObject(responseDataObject.toString());
                    if (jsonrObj.has("data")) {
                        JSONObject dataJson = jsonrObj.getJSONObject("data");
                        activity.report.setMonitorBreath(dataJson.getInt("monitorBreath"));
                        activity.report.setCreateDate(dataJson.getString("createTime"));
                        activity.report.setMonitorHigh(dataJson.getInt("monitorHigh"));
                        activity.report.setMonitorLow(dataJson.getInt("monitorLow"));
                        activity.report.setMonitorRate(dataJson.getInt("monitorRate"));
                        // Values read as doubles are narrowed on the way in. For example,
                        // monitorUnicAcid 6.8 becomes 6, because an int cast truncates toward
                        // zero.
                        activity.report.setPi((float) dataJson.getDouble("monitorPI"));
                        activity.report.setUnicAcid((int) dataJson.getDouble("monitorUnicAcid"));
                        activity.report.setBloodSugar((float) dataJson.getDouble("monitorBloodSugar"));
                        activity.report.setBloodSugarPos(dataJson.getInt("monitorBloodSugarPos"));
                        activity.report.setBmi((float) dataJson.getDouble("monitorBMI"));
                        // getInt and getDouble throw JSONException when a key is missing or is not
                        // a number. The fields set before that point stay changed, and control
                        // goes to the catch block.
                        activity.report.setMonitorOxygen(dataJson.getInt("monitorOxygen"));

                        // Only a report whose fields all parsed gets shown, and the UI runnable is
                        // posted only after every setter has run.
                        activity.runOnUiThread(new ReportSavedRunnable(this));
                    } else {
                        activity.runOnUiThread(new NoCheckRecordRunnable(this));
                    }
                } catch (JSONException e) {
                    activity.runOnUiThread(new ReportFinishRunnable(this));
                }
                break;
            default:
                // Every status other than 1 is handled the same way, including failure codes.
                activity.runOnUiThread(new NoCheckTextRunnable(this));
        }
    }

}
