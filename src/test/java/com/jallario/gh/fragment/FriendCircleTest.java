package com.jallario.gh.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jallario.chart.view.ExpandableTextView;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.ReportDataBean;
import com.jallario.guardhealth.activity.ComplaintActivity;
import com.jallario.guardhealth.activity.ComplaintDoneActivity;
import com.jallario.guardhealth.activity.MainActivity;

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

import standin.ServerStandIn;

/** The family-circle feed (FriendMainFragment on the main screen's Friend tab). */
@RunWith(RobolectricTestRunner.class)
public class FriendCircleTest {

	static ServerStandIn server;

	@BeforeClass
	public static void startServer() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(30);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Map<String, Object> row(Object... pairs) {
		Map<String, Object> row = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			row.put((String) pairs[i], pairs[i + 1]);
		}
		return row;
	}

	static void post(String userId, String content) {
		server.insert("circles", row("id", Long.parseLong(userId) * 100 + server.table("circles").size(), "userId", userId,
				"content", content, "img", "", "auth", "1", "createTime", "2025-01-01 10:00:00"));
	}

	/** The main screen's family-circle tab, opened. */
	public static FriendMainFragment openFriendTab(MainActivity main) throws Exception {
		main.findViewById(R.id.friend_page_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		java.lang.reflect.Field tab = MainActivity.class.getDeclaredField("friendFragment");
		tab.setAccessible(true);
		return (FriendMainFragment) tab.get(main);
	}

	@Test
	public void feedShowsOwnAndFriendsPostsNewestFirst() throws Exception {
		String me = server.addAccount("13500000001", "pw1234", row("userName", "甲", "sex", 1));
		String friend = server.addAccount("13500000002", "pw1234", row("userName", "乙", "sex", 2));
		String stranger = server.addAccount("13500000003", "pw1234", row("userName", "丙", "sex", 1));
		server.insert("friends", row("userId", me, "friendId", friend, "status", 1L, "alias", "小乙"));
		server.insert("friends", row("userId", friend, "friendId", me, "status", 1L));
		post(me, "我的动态");
		post(stranger, "陌生人的动态");
		post(friend, "亲友的动态");
		UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
		prefs.setUserId(me);
		prefs.setLogin(true);

		FriendMainFragment feed = openFriendTab(Robolectric.buildActivity(MainActivity.class).setup().get());
		waitFor(() -> feed.circleList.size() == 2);
		assertEquals(2, feed.circleList.size());
		ReportDataBean first = (ReportDataBean) feed.circleList.get(0);
		assertEquals("亲友的动态", first.summary);
		assertEquals("小乙", first.remark);
		assertEquals(2, first.level);
		assertEquals("我的动态", ((ReportDataBean) feed.circleList.get(1)).summary);
	}

	@Test
	public void complaintAboutAFriendsPostIsFiled() throws Exception {
		String me = server.addAccount("13500000011", "pw1234", row("userName", "丁", "sex", 1));
		String friend = server.addAccount("13500000012", "pw1234", row("userName", "戊", "sex", 2));
		server.insert("friends", row("userId", me, "friendId", friend, "status", 1L));
		server.insert("friends", row("userId", friend, "friendId", me, "status", 1L));
		post(friend, "广告");
		UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
		prefs.setUserId(me);
		prefs.setLogin(true);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FriendMainFragment feed = openFriendTab(main);
		waitFor(() -> feed.circleList.size() == 1);
		feed.getView().findViewById(R.id.circle_setup_rl).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.complain_item).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class, open).setup().get();
		complaint.findViewById(R.id.cheat_rb).performClick();
		complaint.findViewById(R.id.add_rl).performClick();
		waitFor(complaint::isFinishing);
		Map<String, Object> filed = server.table("complaints").get(0);
		assertEquals(friend, String.valueOf(filed.get("toUserId")));
		assertEquals("2", String.valueOf(filed.get("type")));
		assertEquals(String.valueOf(server.table("circles").get(0).get("id")), String.valueOf(filed.get("familyCircleId")));
		assertEquals(ComplaintDoneActivity.class.getName(),
				shadowOf(complaint).getNextStartedActivity().getComponent().getClassName());
	}

	/** A post of more than six lines is cut to six with the 全文 link; one of six lines stays whole. */
	@Test
	public void onlyPostsLongerThanSixLinesCollapse() {
		assertEquals(View.VISIBLE, lookMoreAfterLayout("1\n2\n3\n4\n5\n6\n7\n8"));
		assertEquals(View.GONE, lookMoreAfterLayout("1\n2\n3\n4\n5\n6"));
	}

	private static int lookMoreAfterLayout(String content) {
		ExpandableTextView view = new ExpandableTextView(RuntimeEnvironment.getApplication(), null);
		view.setText(content);
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		view.layout(0, 0, 480, view.getMeasuredHeight());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		return view.findViewById(R.id.lookmore_tv).getVisibility();
	}
}
