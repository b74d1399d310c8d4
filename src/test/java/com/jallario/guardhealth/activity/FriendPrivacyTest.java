package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.FriendRequestFlowTest.loginAs;
import static com.jallario.guardhealth.activity.FriendRequestFlowTest.row;
import static com.jallario.guardhealth.activity.FriendRequestFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.jallario.gh.R;
import com.jallario.gh.model.HealthRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import standin.ServerStandIn;

/**
 * A friend's circle hidden from the friend's page (the authority screen), then the privacy
 * settings' three lists: those one does not see, those kept from one's circle, the blacklist.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendPrivacyTest {

	static String nameOfTheOnlyMember(PrivacyActivity privacy, int entry) throws InterruptedException {
		privacy.findViewById(entry).performClick();
		PrivacyMemberActivity members = FriendRequestFlowTest.next(privacy, PrivacyMemberActivity.class);
		ListView list = (ListView) members.findViewById(R.id.privacy_member_list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		return ((HealthRecord) list.getAdapter().getItem(0)).getPhone();
	}

	@Test
	public void circleHiddenFromAFriendsPageAndTheThreePrivacyLists() throws Exception {
		ServerStandIn server = ServerStandIn.start();
		server.pointAppAtMe();
		FriendRequestFlowTest.server = server;
		String me = server.addAccount("13700000021", "pw1234", row("userName", "甲", "sex", 1));
		String yi = server.addAccount("13700000022", "pw1234", row("userName", "乙", "sex", 2));
		String bing = server.addAccount("13700000023", "pw1234", row("userName", "丙", "sex", 1));
		String ding = server.addAccount("13700000024", "pw1234", row("userName", "丁", "sex", 1));
		server.insert("friends", row("userId", me, "friendId", yi, "status", 1L, "enableCircleFromMe", 0L));
		server.insert("friends", row("userId", me, "friendId", bing, "status", 1L, "black", 1L));
		server.insert("friends", row("userId", me, "friendId", ding, "status", 1L, "enableCircleFromMe", 0L));
		loginAs(me, "13700000021", "甲");

		HealthRecord friend = new HealthRecord();
		friend.setId(yi);
		friend.setPhone("乙");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class).putExtra("data", friend)
				.putExtra("type", 1);
		FriendDetailActivity page = Robolectric.buildActivity(FriendDetailActivity.class, open).setup().get();
		page.tagsView.getContentView().findViewById(R.id.choice3_tv).performClick();
		IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(37, started.requestCode);
		EditFriendAuthorityActivity authority = Robolectric.buildActivity(EditFriendAuthorityActivity.class, started.intent)
				.setup().get();
		waitFor(() -> !authority.otherSeeEnabled);
		assertFalse(authority.otherSeeEnabled);
		assertTrue(authority.circleSeeEnabled);
		authority.circleSeeToggle.performClick();
		authority.otherSeeToggle.performClick();
		Thread.sleep(600);
		authority.findViewById(R.id.back_rl).performClick();
		waitFor(authority::isFinishing);
		assertEquals("0", String.valueOf(FriendRequestFlowTest.link(me, yi).get("enableCircleFromOther")));
		assertEquals("1", String.valueOf(FriendRequestFlowTest.link(me, yi).get("enableCircleFromMe")));

		PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
		assertEquals("乙", nameOfTheOnlyMember(privacy, R.id.forbid_other));
		assertEquals("丁", nameOfTheOnlyMember(privacy, R.id.forbid_self));
		assertEquals("丙", nameOfTheOnlyMember(privacy, R.id.black_list));
	}

	@Test
	public void permissionScreenOpensAndGoesBack() {
		SetFriendAuthorityActivity screen = Robolectric.buildActivity(SetFriendAuthorityActivity.class).setup().get();
		screen.findViewById(R.id.back_rl).performClick();
		assertTrue(screen.isFinishing());
	}
}
