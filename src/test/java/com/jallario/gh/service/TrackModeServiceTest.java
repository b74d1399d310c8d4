package com.jallario.gh.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.guardhealth.activity.LoginActivity;
import com.jallario.guardhealth.activity.MainActivityV2;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.ServerStandIn;

/**
 * The tracking settings of the account come with the login; TrackModeService holds them while it
 * runs and starts itself again when it is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackModeServiceTest {

	ServerStandIn server;

	@Before
	public void start() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void loginSetsTheTrackModeTheServiceKeeps() throws Exception {
		server.addAccount("13800000001", "123456", Map.of("trackMode", 2, "trackLevel", 3));
		Application app = RuntimeEnvironment.getApplication();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.log_username)).setText("13800000001");
		((EditText) login.findViewById(R.id.log_password)).setText("123456");
		login.findViewById(R.id.loginButton).performClick();
		for (int i = 0; i < 50 && shadowOf(login).peekNextStartedActivity() == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		assertEquals(MainActivityV2.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, UserPrefs.getInstance(app).getTrackMode());

		// the process starts again: the service reads the settings back
		TrackModeService.trackMode = 0;
		TrackModeService.trackInterval = 1;
		ServiceController<TrackModeService> service = Robolectric.buildService(TrackModeService.class).create();
		assertEquals(2, TrackModeService.trackMode);
		assertEquals(3, TrackModeService.trackInterval);

		while (shadowOf(app).getNextStartedService() != null) {
			// the services started so far
		}
		service.destroy();
		Intent restart = shadowOf(app).getNextStartedService();
		assertEquals(TrackModeService.class.getName(), restart.getComponent().getClassName());
	}
}
