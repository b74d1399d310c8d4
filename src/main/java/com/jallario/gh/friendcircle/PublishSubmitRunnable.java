package com.jallario.gh.friendcircle;

import com.jallario.gh.manager.UserSession;

import org.json.JSONObject;

/**
 * Runs on uiHandler's thread after the pictures were stored. It sends the post JSON, including
 * img, and the reply goes to pictureListener.
 */
class PublishSubmitRunnable implements Runnable {

    final PublishUploadThread owner;
    private final JSONObject json;

    PublishSubmitRunnable(final PublishUploadThread owner, final JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        UserSession.getInstance().addFamilyCircle(json,
                owner.owner.activity.pictureListener);
    }
}
