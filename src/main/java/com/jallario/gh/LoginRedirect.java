/*
 * Runnable that StartResponseHandler posts to the UI thread after a JSON or number error. It opens
 * LoginActivity with "from" set to "StartActivity", then finishes the start screen.
 */
package com.jallario.gh;

import android.content.Intent;

import com.jallario.guardhealth.activity.LoginActivity;

class LoginRedirect implements Runnable {
    final StartResponseHandler owner;

    LoginRedirect(StartResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.activity, LoginActivity.class);
        intent.putExtra("from", "StartActivity");
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
