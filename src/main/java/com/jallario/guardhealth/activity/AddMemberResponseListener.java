/*
 * Handles the server's reply to adding a family member and drives the edit activity from it. On
 * code 1 it reads the new friendId, stores it on the activity and on newMember, renames the picked
 * photo to a cache file named after that id, starts the photo upload if one was picked, and posts
 * the success runnable to the UI thread. On code 2 it shows either the server's own message or a
 * generic failure toast. Any other code does nothing beyond closing the loading dialog.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import com.jallario.gh.base.AppConstants;
import com.jallario.gh.base.UserPrefs;

class AddMemberResponseListener implements ApiCallback {
    final MyInforEditActivity activity;

    AddMemberResponseListener(MyInforEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int code, Object response) {
        JSONException e;
        // The dialog is dismissed before the switch, so it closes for every code, including codes
        // the switch ignores.
        activity.loadingDialog.dismiss();
        Log.i("MyInforEditActivity", "code : " + code + "result: " + response.toString());
        switch (code) {
            case 1:
                Log.i("MyInforEditActivity", "add member success" + response.toString());
                try {
                    JSONObject responseJson = new JSONObject(response.toString());
                    activity.memberId = responseJson.getString("friendId");
                    activity.newMember.setMemberUserId(activity.memberId);
                    String tempPhotoPath = activity.photoPath;
                    // The old path is kept in tempPhotoPath so the picked file can still be found.
                    // For example, with a cacheDir that ends in a slash and friendId "42",
                    // photoPath becomes that directory plus "42.png".
                    activity.photoPath = new StringBuilder(String.valueOf(AppConstants.cacheDir)).append(activity.memberId).append(".png").toString();
                    File photoFile = new File(tempPhotoPath);
                    if (photoFile.exists()) {
                        // photoPath already points to the id-based name at this point, whether or
                        // not this rename works.
                        photoFile.renameTo(new File(activity.photoPath));
                        photoFile.delete();
                    }
                    Log.i("MyInforEditActivity", "add member friend id = " + activity.memberId);
                } catch (JSONException e2) {
                    e = e2;
                    Log.e("MyInforEditActivity", e.toString());
                    if (activity.localPhotoSet) {
                        activity.uploadHeadImage(activity.memberId, activity.photoPath);
                    }
                    activity.runOnUiThread(new AddMemberSuccessRunnable(this, UserPrefs.getInstance(activity.getApplicationContext()).getUserId()));
                    return;
                }
                if (activity.localPhotoSet) {
                    activity.uploadHeadImage(activity.memberId, activity.photoPath);
                }
                activity.runOnUiThread(new AddMemberSuccessRunnable(this, UserPrefs.getInstance(activity.getApplicationContext()).getUserId()));
                return;
            case 2:
                try {
                    JSONObject responseJson = new JSONObject(response.toString());
                    String errorMessage = responseJson.getString("msg");
                    // Only status 299 shows the server's msg text; any other status gets the
                    // generic failure toast. msg is read before status, so a reply without msg is
                    // only logged.
                    if (responseJson.getInt("status") == 299) {
                        activity.runOnUiThread(new ShowMessageRunnable(this, errorMessage));
                        return;
                    } else {
                        activity.runOnUiThread(new AddMemberFailRunnable(this));
                        return;
                    }
                } catch (JSONException e3) {
                    e = e3;
                    Log.e("MyInforEditActivity", e.toString());
                    return;
                }
            default:
                return;
        }
    }
}
