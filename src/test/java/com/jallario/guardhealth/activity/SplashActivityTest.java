package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jallario.gh.R;
import com.jallario.gh.StartActivity;
import com.jallario.gh.base.UserPrefs;

import java.time.Duration;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn;

/** The launcher's branches: first start, visitor, logged out, auto-login and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private static ServerStandIn server;
	private UserPrefs prefs;

	@BeforeClass
	public static void startServer() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUp() {
		prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Builds the splash and runs the main looper, with time for worker threads, until it opens a screen. */
	static Intent nextScreen(Activity activity) throws InterruptedException {
		for (int step = 0; step < 60; step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(100);
		}
		return null;
	}

	private Intent start() throws InterruptedException {
		return nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
	}

	private void storeUser(String account, String password) {
		prefs.setFirstStart(false);
		prefs.setUserAccount(account);
		prefs.setPassword(password);
	}

	@Test
	public void firstStartOpensTheGuide() throws Exception {
		assertEquals(StartActivity.class.getName(), start().getComponent().getClassName());
	}

	@Test
	public void noAccountOpensTheMainScreenAsVisitor() throws Exception {
		prefs.setFirstStart(false);
		assertEquals(MainActivityV2.class.getName(), start().getComponent().getClassName());
	}

	@Test
	public void loggedOutUserGoesToLogin() throws Exception {
		storeUser("13800000001", "123456");
		prefs.setLogout(true);
		Intent next = start();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("StartActivity", next.getStringExtra("from"));
	}

	@Test
	public void storedUserLogsInAndOpensTheMainScreen() throws Exception {
		server.addAccount("13800000002", "123456", null);
		storeUser("13800000002", "123456");
		assertEquals(MainActivityV2.class.getName(), start().getComponent().getClassName());
		assertTrue(server.table("requests").stream().anyMatch(r -> "login.do".equals(r.get("name"))
				&& "13800000002".equals(((Map<?, ?>) r.get("params")).get("userAccount"))));
		assertEquals("13800000002", prefs.getCurrentUserAccount());
	}

	@Test
	public void refusedLoginsGoBackToLogin() throws Exception {
		// an unknown account: the server refuses with 210 and the app names it
		storeUser("13800000003", "123456");
		assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_username), ShadowToast.getTextOfLatestToast());

		// an incomplete profile: the session is dropped and login opens
		java.util.Map<String, Object> profile = new java.util.HashMap<>();
		profile.put("infoComplete", 0);
		server.addAccount("13800000004", "123456", profile);
		storeUser("13800000004", "123456");
		assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
	}
}
