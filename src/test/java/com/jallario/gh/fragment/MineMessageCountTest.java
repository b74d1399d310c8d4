package com.jallario.gh.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.guardhealth.activity.MainActivity;
import com.jallario.guardhealth.activity.MainActivityV2;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerStandIn;

/**
 * The Mine page's message badge: a message pushed through the server stand-in (pushMsg.do) reaches
 * the app, is cached, and the page shows the badge while it is unread; a friend request alone
 * does not count there.
 */
@RunWith(RobolectricTestRunner.class)
public class MineMessageCountTest {

	ServerStandIn server;
	String me;
	String friend;
	MainActivityV2 main;

	@Before
	public void loginAndOpenMine() throws Exception {
		server = ServerStandIn.start();
		server.pointAppAtMe();
		Application app = RuntimeEnvironment.getApplication();
		CacheManager.getInstance(app).deleteByType(9);
		me = server.addAccount("13800000001", "123456", null);
		friend = server.addAccount("13900000002", "123456", null);
		UserPrefs prefs = UserPrefs.getInstance(app);
		prefs.setFirstStart(false);
		prefs.setUserAccount("13800000001");
		prefs.setUserId(me);
		prefs.setCurrentUserId(me);
		prefs.setUsername("张三");
		prefs.setLogin(true);
		prefs.setWelcomeMsg(true);
		// the old main screen registers the push alias
		Robolectric.buildActivity(MainActivity.class).setup();
		idle(() -> false, 2);
		main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
		ClickThrottle.getInstance().isClickWithin500Ms();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		main.findViewById(R.id.menu_page_layout).performClick();
		idle(() -> main.findViewById(R.id.msg_count_mine) != null, 2);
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

	/** The friend's phone posts a push as the app does (UserSession.pushMessage). */
	private void push(String msg) throws Exception {
		String alias = UserPrefs.getInstance().getToken() + UserPrefs.getInstance().getUserAccount();
		HttpURLConnection c = (HttpURLConnection) new URL("http://www.service.example:8001/heartrate/pushMsg.do").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(new JSONObject().put("title", "亲友消息提醒").put("alias", alias).put("msg", msg).toString()
					.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getInt("status"));
	}

	/** Messages in the app's cache (type 9). */
	private int cached() {
		int[] count = { 0 };
		CacheManager.getInstance(main).setReportCallback((code, data) -> {
			if (code == 1) {
				count[0] = ((java.util.List<?>) data).size();
			}
		});
		CacheManager.getInstance(main).loadPlanRecords();
		return count[0];
	}

	private int badge() {
		return main.findViewById(R.id.msg_count_mine).getVisibility();
	}

	@Test
	public void pushedMessageShowsTheBadge() throws Exception {
		assertEquals(View.GONE, badge());
		push("push_type_mymsg,3,李四,接受您的亲友请求," + friend);
		idle(() -> badge() == View.VISIBLE, 5);
		assertEquals(View.VISIBLE, badge());
	}

	@Test
	public void friendRequestAloneLeavesTheBadgeOff() throws Exception {
		push("push_type_mymsg,1,李四,请求加您为好友," + friend + ",我是李四,1,30,114abc");
		idle(() -> cached() > 0, 5);
		assertEquals(1, cached());
		main.sendBroadcast(new android.content.Intent("com.jallario.gh.receivenewmesg"));
		idle(() -> false, 1);
		assertEquals(View.GONE, badge());
	}
}
