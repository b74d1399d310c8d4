/*
 * Stores the chosen gender as a sex code on the activity's profile and shows the label in sexText.
 */
package com.jallario.guardhealth.activity;

class GenderRunnable implements Runnable {
    final GenderCallback owner;
    private final Object response;

    GenderRunnable(GenderCallback callback, Object response) {
        this.owner = callback;
        this.response = response;
    }

    @Override
    public void run() {
        String gender = this.response.toString();
        // Any label other than 女 (female) keeps 1, so 男 and unexpected text both give 1, while 女
        // gives 2.
        int sex = 1;
        if (gender.equals("女")) {
            sex = 2;
        }
        this.owner.owner.activity.profile.setSex(sex);
        this.owner.owner.activity.sexText.setText(gender);
    }
}
