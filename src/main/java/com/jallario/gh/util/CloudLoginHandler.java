/*
 * Handles messages for a QMJKCloudUtil. Message 4 carries a JSON reply whose action field selects
 * the code passed to the util's listener. Message 6 logs the device manager's monitor state, and
 * any other what value does nothing.
 */
package com.jallario.gh.util;

import android.os.Handler;
import android.os.Message;

import com.jallario.gh.base.TraceLog;

import org.json.JSONException;
import org.json.JSONObject;

class CloudLoginHandler extends Handler {
    final QMJKCloudUtil cloudUtil;

    CloudLoginHandler(final QMJKCloudUtil qmjkCloudUtil){
        super();
        this.cloudUtil = qmjkCloudUtil;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // The reply is message.obj's string form; bad JSON or a missing action key throws
            // JSONException, which is printed and otherwise ignored.
            case 4:
                try {
                    final JSONObject jsonObject = new JSONObject(message.obj.toString());
                    // login maps to 1, addUserInfo to 2 and updateUserInfo to 3, and any other
                    // action calls nothing. The listener may be null and receives the original
                    // message.obj.
                    if (jsonObject.getString("action").equals("login")) {
                        if (this.cloudUtil.listener != null) {
                            this.cloudUtil.listener.onResponse(1, message.obj);
                        }
                        TraceLog.logWithCaller("\u4e91\u5e73\u53f0\u767b\u5f55\u6210\u529f");
                    }
                    else if (jsonObject.getString("action").equals("addUserInfo")) {
                        if (this.cloudUtil.listener != null) {
                            this.cloudUtil.listener.onResponse(2, message.obj);
                        }
                        TraceLog.logWithCaller("\u4e91\u5e73\u53f0\u6ce8\u518c\u6210\u529f");
                    }
                    else if (jsonObject.getString("action").equals("updateUserInfo")) {
                        if (this.cloudUtil.listener != null) {
                            this.cloudUtil.listener.onResponse(3, message.obj);
                        }
                        TraceLog.logWithCaller("\u4e91\u5e73\u53f0\u66f4\u65b0\u6210\u529f");
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                // Only states 0, 1 and 2 are logged; any other value is skipped.
                switch (this.cloudUtil.deviceManager.getMonitorState()) {
                    case 0:
                        TraceLog.logWithCaller("\u8bbe\u5907\u672a\u542f\u52a8");
                        break;
                    case 1:
                        TraceLog.logWithCaller("\u624b\u6307\u5df2\u63d2\u5165");
                        break;
                    case 2:
                        TraceLog.logWithCaller("\u624b\u6307\u672a\u63d2\u5165");
                        break;
                }
                break;
        }
    }
}
