/*
 * Singleton that sends user-data and verification-code requests through
 * HttpUtil.postJsonWithCallback, each with a fixed relative path.
 */
package com.jallario.gh.manager;

import android.content.Context;

import com.jallario.gh.util.HttpUtil;

import org.json.JSONObject;

public class UserDataUploader {

    private static Context appContext;
    private static UserDataUploader instance;

    private UserDataUploader() {
    }

    public static UserDataUploader getInstance(Context context) {
        // The instance is created once, but the context is replaced on every call, with the
        // application context, or null when null is passed. Later requests use the last caller's
        // context.
        appContext = context != null ? context.getApplicationContext() : null;
        if (instance == null) {
            instance = new UserDataUploader();
        }
        return instance;
    }

    public void getValidCode(JSONObject jsonObject, ApiCallback callback) {
        HttpUtil.postJsonWithCallback(appContext, jsonObject, "getValidCode.do", callback);
    }

    public void uploadUserData(JSONObject jsonObject, ApiCallback httpResponse) {
        HttpUtil.postJsonWithCallback(appContext, jsonObject, "uploadUserData.do", httpResponse);
    }

    public void uploadUserDataList(JSONObject jsonObject, ApiCallback httpResponse) {
        HttpUtil.postJsonWithCallback(appContext, jsonObject, "uploadUserDataList.do", httpResponse);
    }
}
