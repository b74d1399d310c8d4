/*
 * Writes the response payload to the log under the "MessageMainActivity" tag when the result code
 * is 1, and does nothing for other codes. Code 1 needs a non-null payload, because toString is
 * called on it.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;


class LogCallback implements ApiCallback {
    
    final MessageMainActivity activity;
    
    LogCallback(MessageMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(int resultCode, Object obj) {
        switch (resultCode) {
            case 1: {
                Log.i("MessageMainActivity", obj.toString());
                break;
            }
        }
    }
    
}
