/*
 * Shows the chosen drink habit in wineText. For exactly 经常 or 偶尔 (often or occasionally), it first
 * opens DrinkHabbitDetailActivity for a result under request code 33.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;

class DrinkHabitRunnable implements Runnable {
    final DrinkHabitCallback owner;
    private final Object response;

    DrinkHabitRunnable(DrinkHabitCallback callback, Object response) {
        this.owner = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // The response's text is both the compared value and the label shown.
        String status = this.response.toString();
        if (status.equals("经常") || status.equals("偶尔")) {
            this.owner.owner.activity.startActivityForResult(new Intent(this.owner.owner.activity, DrinkHabbitDetailActivity.class), 33);
        }
        this.owner.owner.activity.wineText.setText(status);
    }
}
