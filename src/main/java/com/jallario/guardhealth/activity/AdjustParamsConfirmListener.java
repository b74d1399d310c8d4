/*
 * When the dialog is confirmed, sends the user id and the activity's adjustedValue to
 * MonitorDataManager.updatePersonalAdjust, with the activity's resultCallback as the receiver, and
 * then shows the loading dialog.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.MonitorDataManager;

import org.json.JSONException;
import org.json.JSONObject;

class AdjustParamsConfirmListener implements DialogInterface.OnClickListener {
    final AdjustParamsActivity activity;

    AdjustParamsConfirmListener(AdjustParamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If a put throws JSONException, no request is sent and the loading dialog is never shown.
        try {
            JSONObject params = new JSONObject();
            params.put("userId", UserPrefs.getInstance().getUserId());
            params.put("personalAdjust", activity.adjustedValue);
            MonitorDataManager.getInstance().updatePersonalAdjust(params, activity.resultCallback);
            activity.loadingDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
