package com.jallario.guardhealth.activity;

import android.util.Log;

import com.jallario.gh.callback.RequestCallback;

class LogCallback implements RequestCallback {
    
    final MessageMainActivity activity;
    
    LogCallback(MessageMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(int resultCode, Object obj) {
        switch (resultCode) {
            case 1: {
                // Only code 1 is logged, and obj must be non-null there; other codes are dropped.
                Log.i("MessageMainActivity", obj.toString());
                break;
            }
        }
    }
    
}
