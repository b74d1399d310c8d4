/*
 * Handles the phone-availability reply by parsing the response text as JSON and ignoring the code
 * argument. Only when "status" is 200 and a "result" key exists is that int stored through
 * UserPrefs.
 */
package com.jallario.gh;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;

import com.jallario.gh.base.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneCheckCallback implements ApiCallback {
    final GeneralHealthApplication application;

    PhoneCheckCallback(GeneralHealthApplication application) {
        this.application = application;
    }

    @Override
    public void onResponse(int code, Object data) {
        Log.i(GeneralHealthApplication.TAG, data.toString());

        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            // A missing or non-int "status" throws JSONException, which is logged below; the
            // stored phone flag then stays unchanged.
            int return_code = jsonObject.getInt("status");
            if (return_code == 200) {
                if (jsonObject.has("result")) {
                    int can_use = jsonObject.getInt("result");
                    Log.i(GeneralHealthApplication.TAG, "isPhoneCanUse== " + can_use);
                    UserPrefs.getInstance().setIsPhoneCanUse(can_use);
                }
            }
        } catch (JSONException e) {
            Log.e(GeneralHealthApplication.TAG, e.toString());
        }
    }
}
