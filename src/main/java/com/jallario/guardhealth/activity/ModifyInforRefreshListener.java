/*
 * Calls saveUserInfo on the activity for every response, whatever its status or data, so any reply
 * it is registered for starts a save.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;

class ModifyInforRefreshListener implements ApiCallback {
    final ModifyInforActivity activity;

    ModifyInforRefreshListener(ModifyInforActivity modifyInforActivity) {
        this.activity = modifyInforActivity;
    }

    @Override
    public void onResponse(int networkStatus, Object data) {
        this.activity.saveUserInfo();
    }
}
