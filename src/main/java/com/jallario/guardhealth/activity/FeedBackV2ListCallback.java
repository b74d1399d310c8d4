/*
 * Replaces uploadList with the loaded list, clearing it first so repeated loads do not pile up
 * entries. FeedBackV2UploadTask later reads these names.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.ListCallback;

import java.util.List;

class FeedBackV2ListCallback implements ListCallback {
    final FeedBackActivityV2 activity;
    
    FeedBackV2ListCallback(FeedBackActivityV2 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onListLoaded(List list) {
        this.activity.uploadList.clear();
        this.activity.uploadList.addAll(list);
    }
}
