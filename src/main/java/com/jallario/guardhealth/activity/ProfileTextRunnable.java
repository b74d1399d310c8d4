/*
 * Shows the response's text in fingerSkinText. Only the label changes; fingerSkinType and the
 * profile are not touched here.
 */
package com.jallario.guardhealth.activity;

class ProfileTextRunnable implements Runnable {
    final ProfileTextCallback owner;
    private final Object response;

    ProfileTextRunnable(ProfileTextCallback callback, Object response) {
        this.owner = callback;
        this.response = response;
    }

    @Override
    public void run() {
        String type = this.response.toString();
        this.owner.owner.activity.fingerSkinText.setText(type);
    }
}
