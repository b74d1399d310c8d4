/*
 * Handles the reply to updating a family member. It closes the loading dialog first. On code 1 it
 * uploads a newly picked photo under memberId and then posts the success runnable.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;


class ModifyMemberResponseListener implements ApiCallback {
    final MyInforEditActivity activity;

    ModifyMemberResponseListener(MyInforEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int code, Object response) {
        activity.loadingDialog.dismiss();
        switch (code) {
            case 1:
                Log.i("MyInforEditActivity", "modify member success");
                if (activity.localPhotoSet) {
                    activity.uploadHeadImage(activity.memberId, activity.photoPath);
                }
                activity.runOnUiThread(new ModifyMemberSuccessRunnable(this));
                return;
            case 2:
                activity.runOnUiThread(new ModifyMemberFailRunnable(this));
                // Result code 0 equals RESULT_CANCELED, so the caller sees a cancelled result.
                // Other codes set the same result but show no toast.
                activity.setResult(0);
                return;
            default:
                activity.setResult(0);
                return;
        }
    }
}
