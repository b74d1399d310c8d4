/*
 * Singleton that posts user-info updates and additions through HttpUtil.postJsonWithCallback, each
 * with a fixed relative path.
 */
package com.jallario.gh.manager;

import android.content.Context;

import com.jallario.gh.util.HttpUtil;

import org.json.JSONObject;

public class UserInfoUploader {

    private static Context appContext;
    private static UserInfoUploader instance;

    private UserInfoUploader() {
    }

    public static UserInfoUploader getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoUploader();
            // Only the first call captures the context; contexts passed later are ignored, and a
            // null first context stays null.
            appContext = context != null ? context.getApplicationContext() : null;
        }

        return instance;
    }

    public void updateUserInfo(JSONObject params, ApiCallback callback) {
        HttpUtil.postJsonWithCallback(appContext, params, "updateUserInfoV2.do", callback);
    }

    public void addUserInfo(JSONObject params, ApiCallback callback) {
        HttpUtil.postJsonWithCallback(appContext, params, "addUserInfoV2.do", callback);
    }
}
