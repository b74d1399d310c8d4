/*
 * Lazily created singleton that keeps an application context and forwards a caller's JSON request
 * to the getMessageByReadStatus.do endpoint through HttpUtil, with the reply going to the given
 * ApiCallback.
 */
package com.jallario.gh.manager;

import android.content.Context;

import com.jallario.gh.util.HttpUtil;

import org.json.JSONObject;

public class MessageStatusManager {
    private static Context appContext;
    private static MessageStatusManager instance;

    private MessageStatusManager() {
    }

    /**
     * Only the first call stores a context, and later arguments are ignored. A null first context
     * leaves appContext null.
     */
    public static MessageStatusManager getInstance(Context context) {
        if (instance == null) {
            instance = new MessageStatusManager();
            appContext = context != null ? context.getApplicationContext() : null;
        }
        return instance;
    }

    public void getMessageByReadStatus(JSONObject data, ApiCallback callback) {
        HttpUtil.postJsonWithCallback(appContext, data, "getMessageByReadStatus.do", callback);
    }
}
