package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jallario.gh.service.UpdateMemberService;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * UpdateMemberService fetches the account's members (getMember.do) into the cache the member
 * screen lists. A class of its own: the cache is a singleton bound to the first test's context.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateMemberServiceTest {

	final MemberTest account = new MemberTest();

	@Before
	public void login() {
		account.login();
	}

	@After
	public void stopServer() {
		account.stopServer();
	}

	@Test
	public void serviceFetchesMembersAndTheScreenListsThem() throws Exception {
		account.serverMember("李四");
		ServiceController<UpdateMemberService> service = Robolectric.buildService(UpdateMemberService.class).create();
		service.startCommand(0, 1);
		for (int i = 0; i < 50 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		assertTrue(shadowOf(service.get()).isStoppedBySelf());

		MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, activity.memberAdapter.getCount());
		assertEquals("张三", MemberTest.rowName(activity, 0));
		assertEquals("李四", MemberTest.rowName(activity, 1));
	}
}
