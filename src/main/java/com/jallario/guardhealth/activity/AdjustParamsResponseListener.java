/*
 * Receives the calibration reply and posts the success task or the failure task to the UI thread
 * with runOnUiThread.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class AdjustParamsResponseListener implements ApiCallback {
    final AdjustParamsActivity activity;

    AdjustParamsResponseListener(AdjustParamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int type, Object params) {
        // Only type 1 counts as success. Every other value, including unknown ones, is handled as
        // a failure.
        switch (type) {
            case 1:
                activity.runOnUiThread(new AdjustParamsSuccessTask(this));
                break;
            default:
                activity.runOnUiThread(new AdjustParamsFailTask(this));
                break;
        }
    }
}
