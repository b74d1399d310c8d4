/*
 * Handles the reply to updating the logged-in user's own profile. Code 1 uploads a newly picked
 * photo under the user id from UserPrefs and posts the success runnable. Code 2 and every other
 * code post failure runnables instead.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;

import com.jallario.gh.base.UserPrefs;

class UpdateInforResponseListener implements ApiCallback {
    final MyInforEditActivity activity;

    UpdateInforResponseListener(MyInforEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int code, Object response) {
        switch (code) {
            case 1:
                Log.i("MyInforEditActivity", "update user infor success " + response.toString());
                if (activity.localPhotoSet) {
                    activity.uploadHeadImage(UserPrefs.getInstance(activity).getUserId(), activity.photoPath);
                }
                activity.runOnUiThread(new UpdateInforSuccessRunnable(this));
                break;
            case 2:
                Log.i("MyInforEditActivity", "update user infor fail " + response.toString());
                activity.runOnUiThread(new UpdateInforFailRunnable(this));
                break;
            default:
                Log.i("MyInforEditActivity", "update user infor fail " + response.toString());
                activity.runOnUiThread(new UpdateInforUnknownFailRunnable(this));
                break;
        }
        // Posted after every branch, so UpdateLocalDataService starts whether or not the update
        // succeeded; it runs after the result runnable because the two are handed to runOnUiThread
        // in that order.
        activity.runOnUiThread(new StartUpdateServiceRunnable(this));
    }
}
