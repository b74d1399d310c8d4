package com.jallario.gh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jallario.gh.base.UserPrefs;
import com.jallario.guardhealth.activity.MeasureAlarmMainActivity;
import com.jallario.guardhealth.activity.ModifyFontSizeActivity;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerStandIn;

/** Pages stayed on: one kept open over ten seconds is sent with the stay time (addTimestay.do), one left sooner is not. */
@RunWith(RobolectricTestRunner.class)
public class StayTimeTrackerTest {

	@Test
	public void pageStayedOnOverTenSecondsIsSentAndOneLeftSoonerIsNot() throws Exception {
		ServerStandIn server = ServerStandIn.start();
		server.pointAppAtMe();
		String me = server.addAccount("13700000041", "pw1234", null);
		Application app = RuntimeEnvironment.getApplication();
		UserPrefs prefs = UserPrefs.getInstance(app);
		prefs.setUserId(me);
		prefs.setLogin(true);

		Robolectric.buildActivity(ModifyFontSizeActivity.class).setup();
		for (int i = 0; i < 22; i++) {
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		Robolectric.buildActivity(MeasureAlarmMainActivity.class).setup().pause().stop().destroy();

		StayTimeTracker.getInstance().uploadStayTime(app);
		for (int i = 0; i < 50 && server.table("timestays").isEmpty(); i++) {
			Thread.sleep(100);
		}
		Map<String, Object> sent = server.table("timestays").get(0);
		assertEquals(me, sent.get("userId"));
		assertEquals(1L, sent.get("pageFont"));
		assertFalse(sent.containsKey("pageAlarm"));
		assertTrue(((Number) sent.get("sumStaytime")).longValue() > 0);
	}
}
