package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.manager.CacheManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.ServerStandIn;

/**
 * Messages pushed to the logged-in account: the server stand-in's pushMsg.do reaches the app through
 * the push stand-in, the app caches and notifies, and the message screens show and answer it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagePushTest {

	ServerStandIn server;
	String me;
	String friend;

	@Before
	public void startServer() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Logs "me" in on this device, welcome message seen, no cached messages (the cache outlives a test). */
	private void login() {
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
	}

	/** Logs in and opens the old main screen, which registers the push alias. */
	private void loginAndRegisterPush() throws Exception {
		login();
		Robolectric.buildActivity(MainActivity.class).setup();
		idle(() -> false, 2);
	}

	/** The friend's phone posts a push as the app does (UserSession.pushMessage). */
	private static void push(String alias, String title, String msg) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://www.service.example:8001/heartrate/pushMsg.do").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(new JSONObject().put("title", title).put("alias", alias).put("msg", msg).toString()
					.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getInt("status"));
	}

	private static void idle(BooleanSupplier done, int seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	private static String myAlias() {
		return UserPrefs.getInstance().getToken() + UserPrefs.getInstance().getUserAccount();
	}

	@SuppressWarnings("unchecked")
	private static List<MessageBean> cachedMessages(Context context) {
		List<MessageBean> out = new ArrayList<>();
		CacheManager.getInstance(context).setReportCallback(new ApiCallback() {
			@Override
			public void onResponse(int code, Object data) {
				if (code == 1) {
					out.addAll((List<MessageBean>) data);
				}
			}
		});
		CacheManager.getInstance(context).loadPlanRecords();
		return out;
	}

	private static MessageBean friendRequest(Context context) {
		for (MessageBean bean : cachedMessages(context)) {
			if (bean.getMsgType() == 1) {
				return bean;
			}
		}
		return null;
	}

	private static ViewGroup rows(MessageMainActivity activity) {
		return (ViewGroup) activity.messageListView.getChildAt(0);
	}

	@Test
	public void pushedMessageIsNotifiedListedAndOpened() throws Exception {
		loginAndRegisterPush();
		Application app = RuntimeEnvironment.getApplication();
		push(myAlias(), "亲友消息提醒", "push_type_mymsg,3,李四,接受您的亲友请求," + friend);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		idle(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 5);

		Notification n = shadowOf(nm).getAllNotifications().get(0);
		Intent opens = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MessageMainActivity.class.getName(), opens.getComponent().getClassName());

		MessageMainActivity main = Robolectric.buildActivity(MessageMainActivity.class, opens).setup().get();
		idle(() -> rows(main).getChildCount() > 0, 2);
		assertEquals(1, rows(main).getChildCount());
		assertEquals("亲友消息提醒",
				((TextView) rows(main).getChildAt(0).findViewById(R.id.message_item_complete_tv)).getText().toString());

		rows(main).getChildAt(0).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(MessageDetailTXTActivity.class.getName(), detail.getComponent().getClassName());
		MessageDetailTXTActivity txt = Robolectric.buildActivity(MessageDetailTXTActivity.class, detail).setup().get();
		assertEquals("李四接受您的亲友请求", ((TextView) txt.findViewById(R.id.messagetext_tv)).getText().toString());
		// opened once: read, so the list's unread marker goes
		assertEquals(1, cachedMessages(app).get(0).getReadStatus());
	}

	/** Once the screens are closed, the notification starts the app again, asking for the messages. */
	@Test
	public void withNoScreenOpenTheNotificationStartsTheApp() throws Exception {
		login();
		GeneralHealthApplication.getInstance().getActivities().clear(); // screens earlier tests left open
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		idle(() -> false, 2);
		Application app = RuntimeEnvironment.getApplication();
		push(myAlias(), "亲友消息提醒", "push_type_mymsg,3,李四,接受您的亲友请求," + friend);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		idle(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 5);

		Intent opens = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
		assertTrue(opens.getBooleanExtra("noti2Msg", false));
	}

	@Test
	public void friendRequestIsAcceptedAndTheRequesterTold() throws Exception {
		loginAndRegisterPush();
		Application app = RuntimeEnvironment.getApplication();
		push(myAlias(), "您有一条亲友申请消息", "push_type_mymsg,1,李四,请求加您为好友," + friend + ",我是李四,1,30,114abc");
		idle(() -> friendRequest(app) != null, 5);
		MessageBean request = friendRequest(app);

		Intent intent = new Intent(app, MessageFriendActivity.class).putExtra("obj", request);
		MessageFriendActivity activity = Robolectric.buildActivity(MessageFriendActivity.class, intent).setup().get();
		assertEquals("李四", ((TextView) activity.findViewById(R.id.circle_name)).getText().toString());
		activity.findViewById(R.id.msg_friend_accept).performClick();
		idle(activity::isFinishing, 5);
		assertTrue(activity.isFinishing());
		idle(() -> server.table("messages").size() > 1, 5);

		List<Map<String, Object>> messages = server.table("messages");
		assertEquals(2L, messages.get(0).get("friendStatus"));
		Map<String, Object> reply = messages.get(1);
		assertEquals(friend, String.valueOf(reply.get("toUserId")));
		assertEquals("张三接受您的亲友请求", reply.get("msgContent"));
		assertEquals(2, server.table("friends").size());
		assertEquals(2, friendRequest(app).getFriendStatus());
	}

	@Test
	public void friendRequestAgreedOnTheNewFriendsList() throws Exception {
		loginAndRegisterPush();
		Application app = RuntimeEnvironment.getApplication();
		push(myAlias(), "您有一条亲友申请消息", "push_type_mymsg,1,李四,请求加您为好友," + friend + ",我是李四,1,30,114abc");
		idle(() -> friendRequest(app) != null, 5);

		NewFriendActivity requests = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
		ListView list = (ListView) requests.findViewById(R.id.newfriend_lv);
		idle(() -> list.getAdapter().getCount() == 1, 2);
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.agree_btn).performClick();
		idle(() -> server.table("messages").size() > 1, 5);
		assertEquals(2, server.table("friends").size());
		assertEquals("张三接受您的亲友请求", server.table("messages").get(1).get("msgContent"));
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.agreed_tv).getVisibility());
	}

	@Test
	public void listShowsTenNewestAndLoadsMoreOnPullUp() throws Exception {
		login();
		Application app = RuntimeEnvironment.getApplication();
		for (int i = 1; i <= 12; i++) {
			MessageBean bean = new MessageBean();
			bean.setMsgType(i == 12 ? 1 : 4);
			bean.setMsgContent("消息" + i);
			bean.setCreateTime("2024-01-01 10:" + (10 + i) + ":00");
			bean.setReadStatus(0);
			CacheManager.getInstance(app).addRecord(null, 9, bean);
		}
		MessageMainActivity main = Robolectric.buildActivity(MessageMainActivity.class).setup().get();
		idle(() -> rows(main).getChildCount() > 0, 2);
		// the ten newest, friend requests left out: 11 down to 3
		assertEquals(9, rows(main).getChildCount());
		assertEquals("消息11", ((TextView) rows(main).getChildAt(0).findViewById(R.id.message_item_complete_tv)).getText());
		new MessageListPullRefreshListener(main).stop();
		idle(() -> rows(main).getChildCount() > 9, 2);
		assertEquals(11, rows(main).getChildCount());

		// manage mode: a row's check deletes that message once confirmed
		main.rightBtn.performClick();
		View check = rows(main).getChildAt(0).findViewById(R.id.message_item_cb);
		assertEquals(View.VISIBLE, check.getVisibility());
		check.performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(() -> rows(main).getChildCount() < 11, 2);
		assertEquals(10, rows(main).getChildCount());
		assertEquals("消息10", ((TextView) rows(main).getChildAt(0).findViewById(R.id.message_item_complete_tv)).getText());
	}
}
