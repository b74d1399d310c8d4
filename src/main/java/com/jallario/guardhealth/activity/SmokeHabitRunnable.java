/*
 * Shows the chosen smoking habit in smokeText. For exactly 偶尔 or 经常 (occasionally or often), it
 * first opens SmokeHabbitDetailActivity for a result under request code 34.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;

class SmokeHabitRunnable implements Runnable {
    final SmokeHabitCallback owner;
    private final Object response;

    SmokeHabitRunnable(SmokeHabitCallback callback, Object response) {
        this.owner = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // The response's text is both the compared value and the label shown.
        String status = this.response.toString();
        if (status.equals("偶尔") || status.equals("经常")) {
            this.owner.owner.activity.startActivityForResult(new Intent(this.owner.owner.activity, SmokeHabbitDetailActivity.class), 34);
        }
        this.owner.owner.activity.smokeText.setText(status);
    }
}
