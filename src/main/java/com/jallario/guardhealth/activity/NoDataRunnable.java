/*
 * Runs when the list request reports no data (code 2): it shows the no_data toast, turns off
 * select mode and shows the no-data view. setMessages with null keeps the existing items and only
 * notifies the list.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

class NoDataRunnable implements Runnable {
    
    final MessageListCallback callback;
    
    NoDataRunnable(MessageListCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        callback.activity.showToast(callback.activity.getString(R.string.no_data));
        if (callback.activity.adapter != null) {
            callback.activity.adapter.setSelectMode(false);
            callback.activity.adapter.setMessages(null);
        }
        callback.activity.noDataView.setVisibility(View.VISIBLE);
    }
    
}
