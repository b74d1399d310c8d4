/*
 * Runnable that StartResponseHandler posts only after it has stored every profile field. It marks
 * the user as logged in, opens MainActivity, starts UploadDataService, and then finishes the start
 * screen.
 */
package com.jallario.gh;

import android.content.Intent;

import com.jallario.gh.base.UserPrefs;
import com.jallario.guardhealth.activity.MainActivity;
import com.jallario.gh.util.UploadDataService;

class MainNavigator implements Runnable {
    final StartResponseHandler owner;

    MainNavigator(StartResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UserPrefs.getInstance(owner.activity).setLogin(true);
        owner.activity.startActivity(new Intent(owner.activity, MainActivity.class));
        owner.activity.startService(new Intent(owner.activity, UploadDataService.class));
        owner.activity.finish();
    }
}
