package com.jallario.gh.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jallario.gh.model.UserManagerBean;
import com.jallario.gh.model.UserinfoBean;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the manager edition's tests share: waiting for the stand-in, and the extras its screens are started with. */
final class ManagerScreens {

	private ManagerScreens() {
	}

	static void waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A manager allowed every reading, as his login would give it. */
	static UserManagerBean allowedAll() {
		UserManagerBean auth = new UserManagerBean();
		auth.setAuthRate(1);
		auth.setAuthOxygen(1);
		auth.setAuthBP(1);
		auth.setAuthPI(1);
		auth.setAuthBreath(1);
		auth.setAuthBMI(1);
		auth.setAuthHRV(1);
		auth.setAuthDrug(1);
		auth.setAuthPreg(1);
		return auth;
	}

	static Intent withUser(Intent intent, UserinfoBean user) {
		intent.putExtra("userBean", user);
		intent.putExtra("authBean", allowedAll());
		return intent;
	}
}
