/*
 * Runs when the device-binding call answers, whatever its code. It uploads the head image using
 * the new user ID and tempImagePath, then posts RegisterSuccessRunnable to the UI thread.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;

    class RegisterSaveCallback implements ApiCallback {

        RegisterSaveCallback(RegisterResponseHandler handler) {
            parent  = handler;
        }

        @Override
        public void onResponse(int what, Object obj) {
            parent.activity.uploadHeadImage(parent.activity.profile.getUserId(), parent.activity.tempImagePath);
            parent.activity.runOnUiThread(new RegisterSuccessRunnable(this));
        }

        final RegisterResponseHandler parent;
    }
