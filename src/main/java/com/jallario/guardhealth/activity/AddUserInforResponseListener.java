/*
 * Handles the server's reply to submitting a new user's profile during registration. After it
 * closes the loading dialog, code 1 parses the returned userId into the activity's tempText and
 * renames the picked photo to a cache file named after that id. If a photo was set it is uploaded,
 * and then the success runnable is posted. Code 2 and every other code post failure runnables that
 * show a toast and close the page.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import com.jallario.gh.base.AppConstants;

class AddUserInforResponseListener implements ApiCallback {
    final MyInforEditActivity activity;

    AddUserInforResponseListener(MyInforEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int code, Object response) {
        JSONException e;
        activity.loadingDialog.dismiss();
        switch (code) {
            case 1:
                Log.i("MyInforEditActivity", "add user infor success" + response.toString());
                try {
                    JSONObject responseJson = new JSONObject(response.toString());
                    activity.tempText = responseJson.getString("userId");
                    Log.i("MyInforEditActivity", "add user infor user id = " + activity.tempText);
                    String tempPhotoPath = activity.photoPath;
                    activity.photoPath = new StringBuilder(String.valueOf(AppConstants.cacheDir)).append(activity.tempText).append(".png").toString();
                    File photoFile = new File(tempPhotoPath);
                    if (photoFile.exists()) {
                        // If the rename fails, photoPath goes back to the original file, so the
                        // later upload reads a file that exists.
                        if (photoFile.renameTo(new File(activity.photoPath))) {
                            photoFile.delete();
                        } else {
                            activity.photoPath = tempPhotoPath;
                        }
                    }
                } catch (JSONException e2) {
                    e = e2;
                    Log.e("MyInforEditActivity", e.toString());
                    // A reply without userId stops here with only a toast: nothing is uploaded and
                    // the page stays open.
                    activity.runOnUiThread(new RegisterFailRunnable(this));
                    return;
                }
                if (activity.localPhotoSet) {
                    activity.uploadHeadImage(activity.tempText, activity.photoPath);
                }
                activity.runOnUiThread(new AddUserInforSuccessRunnable(this));
                return;
            case 2:
                activity.runOnUiThread(new AddUserInforFailRunnable(this));
                return;
            default:
                activity.runOnUiThread(new RegisterDefaultFailRunnable(this));
                return;
        }
    }
}
