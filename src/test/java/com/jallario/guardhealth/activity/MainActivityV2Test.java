package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.ClickThrottle;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's tabs: Monitor by default, then Report, Mine and Doctor, each showing its view. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityV2Test {

	private static void open(MainActivityV2 activity, int tab) {
		ClickThrottle.getInstance().isClickWithin500Ms();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		activity.findViewById(tab).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void eachTabShowsItsView() {
		UserPrefs.getInstance(RuntimeEnvironment.getApplication()).setFirstStart(false);
		MainActivityV2 activity = Robolectric.buildActivity(MainActivityV2.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(activity.findViewById(R.id.monitor_tv));

		open(activity, R.id.report_page_layout);
		assertEquals(1, activity.currentTab);
		assertNotNull(activity.findViewById(R.id.notlogin_ll));
		assertNull(activity.findViewById(R.id.monitor_tv));

		open(activity, R.id.menu_page_layout);
		assertEquals(0, activity.currentTab);
		assertNotNull(activity.findViewById(R.id.messageright_iv));

		open(activity, R.id.doctor_ll);
		assertEquals(4, activity.currentTab);
		assertNotNull(activity.findViewById(R.id.doctor_tv));

		open(activity, R.id.monitor_page_layout);
		assertEquals(2, activity.currentTab);
		assertNotNull(activity.findViewById(R.id.monitor_tv));
	}
}
