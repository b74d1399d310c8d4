package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MemberBean;
import com.jallario.gh.manager.CacheManager;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn;

/**
 * Family members (MemberActivity, the member editor, UpdateMemberService) against the server
 * stand-in: listed, added, edited and deleted (UpdateMemberServiceTest: fetched by the service).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

	ServerStandIn server;
	String me;

	@Before
	public void login() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
		Application app = RuntimeEnvironment.getApplication();
		CacheManager.getInstance(app).deleteByType(0);
		me = server.addAccount("13800000001", "123456", null);
		UserPrefs prefs = UserPrefs.getInstance(app);
		prefs.setFirstStart(false);
		prefs.setUserAccount("13800000001");
		prefs.setUserId(me);
		prefs.setCurrentUserId(me);
		prefs.setUsername("张三");
		prefs.setLogin(true);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static void idle(BooleanSupplier done, int seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A member stored on the server as addFriend.do stores one. */
	String serverMember(String name) {
		Map<String, Object> member = new LinkedHashMap<>();
		member.put("id", "m" + name.hashCode());
		member.put("userName", name);
		member.put("birth", "1980-01-01");
		member.put("sex", 2L);
		member.put("height", 160L);
		member.put("weight", 55.0);
		member.put("waist", 76L);
		server.insert("members", member);
		Map<String, Object> link = new LinkedHashMap<>();
		link.put("userId", me);
		link.put("friendId", member.get("id"));
		link.put("status", 1L);
		server.insert("friends", link);
		return (String) member.get("id");
	}

	/** Another phone's request, straight to the stand-in. */
	private static void post(String name, String json) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
				"http://www.service.example:8001/heartrate/" + name).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		assertEquals(200, c.getResponseCode());
		c.getInputStream().readAllBytes();
		c.disconnect();
	}

	static String rowName(MemberActivity activity, int position) {
		View row = activity.memberAdapter.getView(position, null, activity.memberContainer);
		return ((TextView) row.findViewById(R.id.name_tv)).getText().toString();
	}

	private static View rowView(MemberActivity activity, int position, int id) {
		return activity.memberAdapter.getView(position, null, activity.memberContainer).findViewById(id);
	}

	private ActivityController<MemberActivity> openMembers() throws InterruptedException {
		ActivityController<MemberActivity> controller = Robolectric.buildActivity(MemberActivity.class).setup();
		idle(() -> false, 1);
		return controller;
	}

	@Test
	public void memberAddedInTheEditorIsStoredAndListed() throws Exception {
		ActivityController<MemberActivity> members = openMembers();
		members.get().findViewById(R.id.member_add).performClick();
		Intent add = shadowOf(members.get()).getNextStartedActivity();
		assertEquals(2, add.getIntExtra("type", -1));

		MyInforEditActivity editor = Robolectric.buildActivity(MyInforEditActivity.class, add).setup().get();
		editor.nameEdit.setText("王五");
		editor.findViewById(R.id.register_confirm_btn).performClick();
		idle(editor::isFinishing, 5);
		assertTrue(editor.isFinishing());

		List<Map<String, Object>> stored = server.table("members");
		assertEquals(1, stored.size());
		assertEquals("王五", stored.get(0).get("userName"));
		members.pause().resume();
		idle(() -> false, 1);
		assertEquals(2, members.get().memberAdapter.getCount());
		assertEquals("王五", rowName(members.get(), 1));
		assertEquals(stored.get(0).get("id"), ((MemberBean) members.get().memberList.get(1)).getMemberUserId());
	}

	@Test
	public void memberEditedFromTheListChangesOnServerAndInTheList() throws Exception {
		serverMember("李四");
		CacheManager.getInstance(RuntimeEnvironment.getApplication()).loadUserInfo();
		idle(() -> false, 2);
		ActivityController<MemberActivity> members = openMembers();
		rowView(members.get(), 1, R.id.head_iv).performClick();
		Intent edit = shadowOf(members.get()).getNextStartedActivity();
		assertEquals(1, edit.getIntExtra("type", -1));

		MyInforEditActivity editor = Robolectric.buildActivity(MyInforEditActivity.class, edit).setup().get();
		editor.nameEdit.setText("李四四");
		editor.findViewById(R.id.register_confirm_btn).performClick();
		idle(editor::isFinishing, 5);
		assertEquals("李四四", server.table("members").get(0).get("userName"));
		members.pause().resume();
		idle(() -> false, 1);
		assertEquals("李四四", rowName(members.get(), 1));
	}

	@Test
	public void deletedMemberLeavesServerAndList() throws Exception {
		serverMember("李四");
		CacheManager.getInstance(RuntimeEnvironment.getApplication()).loadUserInfo();
		idle(() -> false, 2);
		MemberActivity activity = openMembers().get();
		assertEquals(2, activity.memberAdapter.getCount());
		rowView(activity, 1, R.id.delete_iv).performClick();
		idle(() -> activity.memberAdapter.getCount() == 1, 5);
		assertEquals(1, activity.memberAdapter.getCount());
		assertTrue(server.table("members").isEmpty());
		assertTrue(server.table("friends").isEmpty());
	}

	@Test
	public void refusedDeleteKeepsTheMemberAndSaysSo() throws Exception {
		String id = serverMember("李四");
		CacheManager.getInstance(RuntimeEnvironment.getApplication()).loadUserInfo();
		idle(() -> false, 2);
		MemberActivity activity = openMembers().get();
		// another phone of the account deleted the member meanwhile: the server refuses
		post("deleteUserInfo.do", "{\"userId\":\"" + id + "\"}");
		rowView(activity, 1, R.id.delete_iv).performClick();
		String fail = activity.getString(R.string.delete_member_fail);
		idle(() -> ShadowToast.showedToast(fail), 5);
		assertTrue(ShadowToast.showedToast(fail));
		assertEquals(2, activity.memberAdapter.getCount());
		assertEquals(id, activity.deletedUserId);
	}
}
