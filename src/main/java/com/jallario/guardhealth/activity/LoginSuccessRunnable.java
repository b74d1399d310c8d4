/*
 * Finishes a successful auto-login. It marks the user as logged in, opens MainActivityV2, starts
 * UploadDataService, closes the splash screen and records the login time in the application's
 * static timestamp.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.UploadDataService;

class LoginSuccessRunnable implements Runnable {
	final LoginResponseCallback parent;

	LoginSuccessRunnable(LoginResponseCallback source) {
		parent = source;
	}

	@Override
	public void run() {
		UserPrefs.getInstance(parent.activity).setLogin(true);
		Intent intent = new Intent(parent.activity, MainActivityV2.class);
		// Forwards the launching intent's noti2Msg flag, defaulting to false, so the main screen
		// learns it was opened from that notification path.
		if(parent.activity.getIntent()!=null){
			intent.putExtra("noti2Msg", parent.activity.getIntent().getBooleanExtra("noti2Msg", false));
		}
		parent.activity.startActivity(intent);
		parent.activity.startService(new Intent(parent.activity, UploadDataService.class));
		parent.activity.finish();
		GeneralHealthApplication.timestamp = System.currentTimeMillis();
	}
}
