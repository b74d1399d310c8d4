/*
 * An ApiCallback for MessageMainActivity that takes no action for any result code, including 1.
 * Both the response and its payload are discarded.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class EmptyCallback implements ApiCallback {
    
    final MessageMainActivity activity;
    
    EmptyCallback(MessageMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(int resultCode, Object obj) {
        switch (resultCode) {
            case 1: {
                break;
            }
        }
    }
    
}
