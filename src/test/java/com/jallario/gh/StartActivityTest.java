package com.jallario.gh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jallario.chart.view.GuideViewPager;
import com.jallario.guardhealth.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run guide: four pages, paged in turn, and the last page's way out. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void guidePagesThroughAndLeavesForLogin() {
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		GuideViewPager pager = (GuideViewPager) activity.findViewById(R.id.viewpager_launcher);
		assertEquals(4, pager.getAdapter().getCount());
		for (int page = 1; page < 4; page++) {
			pager.setCurrentItem(page);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(page, activity.currentPage);
		}
		activity.findViewById(R.id.launcher_enter_btn).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("StartActivity", next.getStringExtra("from"));
		assertTrue(activity.isFinishing());
	}
}
