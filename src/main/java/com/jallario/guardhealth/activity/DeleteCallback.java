/*
 * Handles the result of a delete request. Every response first posts DeleteDismissRunnable, and
 * code 1 also posts DeleteRefreshRunnable; both run on the UI thread in that order.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class DeleteCallback implements ApiCallback {
    
    final MessageMainActivity activity;
    
    DeleteCallback(MessageMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(int resultCode, Object obj) {
        activity.runOnUiThread(new DeleteDismissRunnable(this));
        switch (resultCode) {
            case 1: {
                activity.runOnUiThread(new DeleteRefreshRunnable(this));
                break;
            }
        }
    }
    
}
