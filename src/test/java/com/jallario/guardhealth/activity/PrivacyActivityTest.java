package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.MenuScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ServerStandIn;

/** The privacy settings: a changed switch is saved to the server (updatePrivacy.do) on the way back; an unchanged screen just closes. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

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

	@Test
	public void changedSwitchIsSavedOnBack() throws Exception {
		StoredRecords me = new StoredRecords(server);
		UserPrefs prefs = UserPrefs.getInstance(me.app);
		prefs.setPrivacyRecommand(true);
		prefs.setPrivacySearchPhone(true);
		PrivacyActivity screen = StoredRecords.open(PrivacyActivity.class, new Intent());
		tap(screen, R.id.back_rl);
		assertTrue(screen.isFinishing());
		assertEquals(0, MenuScreens.requests(server, "updatePrivacy.do"));

		PrivacyActivity again = StoredRecords.open(PrivacyActivity.class, new Intent());
		again.findViewById(R.id.search_phone_switch).performClick();
		tap(again, R.id.back_rl);
		StoredRecords.waitFor(again::isFinishing);
		assertFalse(prefs.isPrivacySearchPhone());
		assertTrue(prefs.isPrivacyRecommand());
		Map<String, Object> account = null;
		for (Map<String, Object> row : server.table("accounts")) {
			if (me.userId.equals(row.get("userId"))) {
				account = row;
			}
		}
		assertEquals(1L, account.get("enableSearchByPhone"));
		assertEquals(0L, account.get("enableContract"));
	}
}
