/*
 * Forwards a JSON object and BMI value, fixed at construction, to a weakly held Callback when a
 * message arrives. A message with what == 1 calls getDataSuccess, and any other what calls
 * defaultCall.
 */
package com.jallario.gh.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class UserDataHandler extends Handler {
    JSONObject obj;
    double bmi;
    WeakReference<Callback> callback;
    public UserDataHandler(JSONObject obj, double bmi) {
        this.obj = obj;
        this.bmi = bmi;
    }
    public void setCallback(WeakReference<Callback> callback) {
        this.callback = callback;
    }
    public interface Callback {
        public void getDataSuccess(JSONObject obj, double bmi);

        public void defaultCall();
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                // Both the reference and its referent are checked. If setCallback was never
                // called, or the callback was garbage collected, the message is dropped.
                if (callback != null && callback.get() != null) {
                    callback.get().getDataSuccess(obj, bmi);
                }
                break;
            default:
                if (callback != null && callback.get() != null) {
                    callback.get().defaultCall();
                }
                break;
        }
    }
}
