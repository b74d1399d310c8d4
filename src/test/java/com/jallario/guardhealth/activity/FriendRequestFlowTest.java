package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.FriendBean;
import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.bean.ReportDataBean;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn;

/**
 * Two accounts on the stand-in: one finds the other by phone, asks to be friends through the search
 * list, the detail page and the request page; the other accepts; then the first sees the friend's
 * posts, blacklists and deletes the friend from the detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestFlowTest {

	static ServerStandIn server;
	static String me;
	static String other;

	@BeforeClass
	public static void startServer() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
		me = server.addAccount("13600000001", "pw1234", row("userName", "甲", "sex", 1));
		other = server.addAccount("13600000002", "pw1234", row("userName", "乙", "sex", 2));
	}

	static Map<String, Object> row(Object... pairs) {
		Map<String, Object> row = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			row.put((String) pairs[i], pairs[i + 1]);
		}
		return row;
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(30);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** This device now runs as the account with that phone. */
	static void loginAs(String userId, String phone, String name) {
		UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
		prefs.setFirstStart(false);
		prefs.setToken("");
		prefs.setUserAccount(phone);
		prefs.setUserId(userId);
		prefs.setCurrentUserId(userId);
		prefs.setUsername(name);
		prefs.setLogin(true);
	}

	/** The activity the given one starts next, built as the app starts it. */
	static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String toast() {
		return ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message_tv)).getText()
				.toString();
	}

	static Map<String, Object> link(String userId, String friendId) {
		for (Map<String, Object> r : server.table("friends")) {
			if (userId.equals(String.valueOf(r.get("userId"))) && friendId.equals(String.valueOf(r.get("friendId")))) {
				return r;
			}
		}
		return null;
	}

	@Test
	public void unknownAccountSearchGivesTheAppsMessage() throws Exception {
		loginAs(me, "13600000001", "甲");
		AddFriendActivity search = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
		((EditText) search.findViewById(R.id.account_et)).setText("13999999999");
		search.findViewById(R.id.search_btn).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("此账号无对应亲友", toast());
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void requestAcceptedThenPostsSeenBlacklistedAndDeleted() throws Exception {
		loginAs(me, "13600000001", "甲");
		AddFriendActivity search = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
		((EditText) search.findViewById(R.id.account_et)).setText("13600000002");
		search.findViewById(R.id.search_btn).performClick();
		AddFriendListActivity found = next(search, AddFriendListActivity.class);
		ListView list = (ListView) found.findViewById(R.id.addfriendlist);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		FriendDetailActivity stranger = next(found, FriendDetailActivity.class);
		stranger.findViewById(R.id.add_friend_btn).performClick();
		AddFriendRequestActivity request = next(stranger, AddFriendRequestActivity.class);
		request.findViewById(R.id.add_rl).performClick();
		waitFor(request::isFinishing);
		assertTrue(request.isFinishing());
		assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast());

		// the other phone: the request as pushed, answered on the request screen
		Map<String, Object> pushed = null;
		for (Map<String, Object> m : server.table("messages")) {
			if (other.equals(String.valueOf(m.get("toUserId"))) && "1".equals(String.valueOf(m.get("msgType")))) {
				pushed = m;
			}
		}
		assertNotNull(pushed);
		loginAs(other, "13600000002", "乙");
		MessageBean bean = new MessageBean();
		bean.loadFromJson(new Gson().toJson(pushed));
		Intent open = new Intent(RuntimeEnvironment.getApplication(), MessageFriendActivity.class).putExtra("obj", bean);
		MessageFriendActivity answer = Robolectric.buildActivity(MessageFriendActivity.class, open).setup().get();
		answer.findViewById(R.id.msg_friend_accept).performClick();
		waitFor(answer::isFinishing);
		assertEquals("1", String.valueOf(link(me, other).get("status")));
		assertEquals("1", String.valueOf(link(other, me).get("status")));

		// the friend posts; back on the first phone, its circle shows the post
		server.insert("circles", row("id", 777L, "userId", other, "content", "乙的动态", "img", "", "auth", "1",
				"createTime", "2025-01-01 10:00:00"));
		loginAs(me, "13600000001", "甲");
		com.jallario.gh.model.HealthRecord friend = new com.jallario.gh.model.HealthRecord();
		friend.setId(other);
		friend.setPhone("乙");
		friend.setPulse(2);
		Intent detail = new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class).putExtra("data", friend)
				.putExtra("type", 1);
		FriendDetailActivity page = Robolectric.buildActivity(FriendDetailActivity.class, detail).setup().get();
		page.findViewById(R.id.search_cicle_rl).performClick();
		FriendCircleActivity circle = next(page, FriendCircleActivity.class);
		waitFor(() -> !circle.circleItems.isEmpty());
		assertEquals("乙的动态", ((ReportDataBean) circle.circleItems.get(0)).summary);

		// blacklist, confirmed
		page.tagsView.getContentView().findViewById(R.id.choice5_tv).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.sure_btn).performClick();
		waitFor(() -> "1".equals(String.valueOf(link(me, other).get("black"))));
		assertEquals("1", String.valueOf(link(me, other).get("black")));

		// delete, confirmed: both rows go
		page.tagsView.getContentView().findViewById(R.id.choice6_tv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		waitFor(() -> link(me, other) == null);
		assertNull(link(me, other));
		assertNull(link(other, me));
	}

	@Test
	public void requestSendsTheNotSeeHimSwitch() throws Exception {
		String asker = server.addAccount("13600000021", "pw1234", row("userName", "戊", "sex", 1));
		String asked = server.addAccount("13600000022", "pw1234", row("userName", "己", "sex", 2));
		loginAs(asker, "13600000021", "戊");
		FriendBean bean = new FriendBean();
		bean.setFriendId(asked);
		Intent open = new Intent(RuntimeEnvironment.getApplication(), AddFriendRequestActivity.class).putExtra("data", bean);
		AddFriendRequestActivity request = Robolectric.buildActivity(AddFriendRequestActivity.class, open).setup().get();
		request.findViewById(R.id.notseehim_tb).performClick();
		request.findViewById(R.id.add_rl).performClick();
		waitFor(() -> link(asker, asked) != null && link(asker, asked).get("enableCircleFromOther") != null);
		assertEquals("0", String.valueOf(link(asker, asked).get("enableCircleFromOther")));
		assertEquals("1", String.valueOf(link(asker, asked).get("enableCircleFromMe")));
	}

	@Test
	public void friendListFromTheCircleTabShowsSuperFriendsFirst() throws Exception {
		String owner = server.addAccount("13600000011", "pw1234", row("userName", "丙", "sex", 1));
		String zhang = server.addAccount("13600000012", "pw1234", row("userName", "张", "sex", 1));
		String an = server.addAccount("13600000013", "pw1234", row("userName", "安", "sex", 2));
		String wang = server.addAccount("13600000014", "pw1234", row("userName", "王", "sex", 2));
		server.insert("friends", row("userId", owner, "friendId", zhang, "status", 1L));
		server.insert("friends", row("userId", owner, "friendId", an, "status", 1L));
		server.insert("friends", row("userId", owner, "friendId", wang, "status", 1L, "enableSuper", 1L));
		loginAs(owner, "13600000011", "丙");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		com.jallario.gh.fragment.FriendCircleTest.openFriendTab(main).getView().findViewById(R.id.list_tv).performClick();
		FriendListActivity list = next(main, FriendListActivity.class);
		waitFor(() -> list.adapter != null && list.displayList.size() == 3);
		StringBuilder names = new StringBuilder();
		for (Object friend : list.displayList) {
			names.append(((com.jallario.gh.model.HealthRecord) friend).getPhone());
		}
		assertEquals("王安张", names.toString());
		assertEquals(3, list.memberList.getChildCount());
	}
}
