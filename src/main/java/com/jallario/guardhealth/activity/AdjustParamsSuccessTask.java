/*
 * After a successful calibration, stores adjustedValue in UserPrefs, closes the loading dialog and
 * shows a toast asking the user to measure again. It then finishes the activity with RESULT_OK and
 * measureRecord in the data extra.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.ToastUtil;

class AdjustParamsSuccessTask implements Runnable {
    final AdjustParamsResponseListener listener;

    AdjustParamsSuccessTask(AdjustParamsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The value is stored only once the reply reports success, so a failed request leaves the
        // stored value unchanged.
        UserPrefs.getInstance().setPersonalAdjust(listener.activity.adjustedValue);
        listener.activity.loadingDialog.dismiss();
        ToastUtil.showToast(listener.activity, "已成功做个体校准，请重新体检");
        Intent data = new Intent();
        data.putExtra("data", listener.activity.measureRecord);
        listener.activity.setResult(Activity.RESULT_OK, data);
        listener.activity.finish();
    }
}
