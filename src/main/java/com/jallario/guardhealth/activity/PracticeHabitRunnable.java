/*
 * Shows the chosen exercise habit in practiceText. Any value other than 不锻炼 (no exercise) first
 * opens PraticeHabbitDetailActivity for a result under request code 35.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;

class PracticeHabitRunnable implements Runnable {
    final PracticeHabitCallback owner;
    private final Object response;

    PracticeHabitRunnable(PracticeHabitCallback callback, Object response) {
        this.owner = callback;
        this.response = response;
    }

    @Override
    public void run() {
        String status = this.response.toString();
        // The match is exact, so any other text, even with extra spaces, opens the detail screen.
        if (!status.equals("不锻炼")) {
            this.owner.owner.activity.startActivityForResult(new Intent(this.owner.owner.activity, PraticeHabbitDetailActivity.class), 35);
        }
        this.owner.owner.activity.practiceText.setText(status);
    }
}
