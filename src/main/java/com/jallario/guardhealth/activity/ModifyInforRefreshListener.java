package com.jallario.guardhealth.activity;

class ModifyInforRefreshListener implements ResponseHandler {
    final ModifyInforActivity activity;

    ModifyInforRefreshListener(ModifyInforActivity modifyInforActivity) {
        this.activity = modifyInforActivity;
    }

    @Override
    public void onResponse(int networkStatus, Object data) {
        // Saves the profile for any response, ignoring both networkStatus and data.
        this.activity.saveUserInfo();
    }
}
