package com.jallario.gh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.service.TrackModeService;
import com.jallario.gh.stepsensor.StepDetector;
import com.jallario.guardhealth.activity.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn;

/** The manifest's receivers, each reached by sending its broadcast. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

	private static ServerStandIn server;

	@BeforeClass
	public static void startServer() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Boot on the day of the last save keeps its step count and starts tracking; shutdown saves the count; a boot on another day starts from zero. */
	@Test
	public void bootRestoresStepsAndStartsTracking() {
		Application app = RuntimeEnvironment.getApplication();
		UserPrefs prefs = UserPrefs.getInstance(app);
		prefs.setCurrentDay(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		prefs.setCurrentStep(321);
		while (shadowOf(app).getNextStartedService() != null) { } // the services the app starts itself
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(321, StepDetector.CURRENT_SETP);
		Intent started = shadowOf(app).getNextStartedService();
		assertNotNull(started);
		assertEquals(TrackModeService.class.getName(), started.getComponent().getClassName());

		StepDetector.CURRENT_SETP = 500;
		app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN).setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(500, prefs.getCurrentStep());

		prefs.setCurrentDay("2000-01-01");
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, StepDetector.CURRENT_SETP);
		assertEquals(0, prefs.getCurrentStep());
	}

	/** A call-state broadcast sets the phone receiver listening to the calls. */
	@Test
	public void callStateBroadcastListensToCalls() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		assertEquals(PhoneCallListener.class, shadowOf(phone).getListener().getClass());
	}

	/** A network-error broadcast shows the server notice; with loginfail and auto-login it also opens the login screen, otherwise not. */
	@Test
	public void networkErrorsToastAndFailedLoginOpensLogin() {
		Application app = RuntimeEnvironment.getApplication();
		UserPrefs prefs = UserPrefs.getInstance(app);
		prefs.setAutologin(false);
		app.sendBroadcast(new Intent("com.jallario.gh.client.sockettimeout").setPackage(app.getPackageName())
				.putExtra("loginfail", true));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(com.jallario.gh.R.string.network_server_socket_time), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());

		prefs.setAutologin(true);
		prefs.setLogin(false);
		app.sendBroadcast(new Intent("com.jallario.gh.client.connectexception").setPackage(app.getPackageName())
				.putExtra("loginfail", true));
		shadowOf(Looper.getMainLooper()).idle();
		Intent login = shadowOf(app).getNextStartedActivity();
		assertNotNull(login);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}
}
