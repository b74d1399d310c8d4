/*
 * Runnable posted when the start response has no "info" object. It shows the password_error toast
 * and does not finish the activity.
 */
package com.jallario.gh;

import android.widget.Toast;

class PasswordErrorToast implements Runnable {
    final StartResponseHandler owner;

    PasswordErrorToast(StartResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, owner.activity.getString(R.string.password_error), Toast.LENGTH_SHORT).show();
    }
}
