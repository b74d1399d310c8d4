package com.jallario.gh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.manager.UserSession;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerStandIn;

/** The network layer: the POST forms and their receivers, the session cookie, errors, and where requests go. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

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

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(30);
		}
	}

	/** A Handler on the main thread that keeps copies of what it is sent. */
	private static class Inbox extends Handler {
		final List<Message> messages = new ArrayList<>();

		Inbox() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			messages.add(Message.obtain(msg));
		}

		Message await() throws InterruptedException {
			waitFor(() -> !messages.isEmpty());
			return messages.remove(0);
		}
	}

	private static JSONObject account(String phone) throws Exception {
		return new JSONObject().put("userAccount", phone);
	}

	private static List<Map<String, Object>> requests(String name) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> row : server.table("requests")) {
			if (name.equals(row.get("name"))) {
				found.add(row);
			}
		}
		return found;
	}

	@Test
	public void postJsonWithHandlerSendsWhatOneOnSuccessAndTwoOnRefusal() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String userId = server.addAccount("13800000021", "123456", null);
		Inbox inbox = new Inbox();

		HttpUtil.postJsonWithHandler(app, account("13800000021"), "getUserAccount.do", inbox);
		Message ok = inbox.await();
		assertEquals(1, ok.what);
		assertEquals(userId, new JSONObject((String) ok.obj).getString("userId"));

		HttpUtil.postJsonWithHandler(app, account("13800000029"), "getUserAccount.do", inbox);
		Message refused = inbox.await();
		assertEquals(2, refused.what);
		assertEquals(299, new JSONObject((String) refused.obj).getInt("status"));
	}

	@Test
	public void loginSessionCookieIsSentWithLaterRequests() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		server.addAccount("13800000022", "123456", null);
		List<Object> answers = Collections.synchronizedList(new ArrayList<>());
		ApiCallback callback = (code, result) -> answers.add(code);

		HttpUtil.postJsonWithCallback(app, account("13800000022").put("password", "123456"), "login.do", callback);
		waitFor(() -> !answers.isEmpty());
		assertEquals(1, answers.get(0));
		Inbox inbox = new Inbox();
		HttpUtil.postJsonWithHandler(app, account("13800000022"), "getUserAccount.do", inbox);
		assertEquals(1, inbox.await().what);

		List<Map<String, Object>> sessions = server.table("sessions");
		String session = (String) sessions.get(sessions.size() - 1).get("sessionId");
		assertEquals(session, HttpUtil.getUserId());
		List<Map<String, Object>> later = requests("getUserAccount.do");
		assertEquals(session, later.get(later.size() - 1).get("sessionId"));
	}

	@Test
	public void httpErrorsAndUnreachableServerSendWhatTwo() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Inbox inbox = new Inbox();

		// an endpoint the server does not have: HTTP 404, no body for the receiver
		HttpUtil.postJsonWithHandler(app, account("13800000023"), "noSuchEndpoint.do", inbox);
		Message missing = inbox.await();
		assertEquals(2, missing.what);
		assertEquals(404, missing.arg1);
		assertNull(missing.obj);

		// a server that is down: what 2 with 500, and the broadcast that ExceptionReciver shows
		ServerStandIn down = ServerStandIn.start();
		down.pointAppAtMe();
		down.stop();
		try {
			HttpUtil.postJsonWithHandler(app, account("13800000023"), "getUserAccount.do", inbox);
			Message failed = inbox.await();
			assertEquals(2, failed.what);
			assertEquals(500, failed.arg1);
		} finally {
			server.pointAppAtMe();
		}
		Intent broadcast = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("com.jallario.gh.client.connectexception", broadcast.getAction());
		assertFalse(broadcast.getBooleanExtra("loginfail", true));
	}

	/** Notes the address of every socket that is opened. */
	private static class ConnectWatch extends SecurityManager {
		final List<String> addresses = Collections.synchronizedList(new ArrayList<>());

		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkPermission(Permission perm, Object context) {
		}

		@Override
		public void checkConnect(String host, int port) {
			// only a socket being opened, not a check made on behalf of a URL's host
			boolean opening = StackWalker.getInstance().walk(frames -> frames.anyMatch(
					f -> f.getClassName().equals("java.net.Socket") && f.getMethodName().equals("connect")));
			if (opening) {
				addresses.add(host);
			}
		}
	}

	@SuppressWarnings("removal")
	@Test
	public void everyClientConnectsOnlyToTheLocalStandIn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		server.addAccount("13800000024", "123456", null);
		List<Object> answers = Collections.synchronizedList(new ArrayList<>());
		Inbox inbox = new Inbox();
		ConnectWatch watch = new ConnectWatch();
		System.setSecurityManager(watch);
		try {
			// HttpUtil's client, ApiClient's (through UserSession) and java.net.URL
			HttpUtil.postJsonWithHandler(app, account("13800000024"), "getUserAccount.do", inbox);
			assertEquals(1, inbox.await().what);
			UserSession.getInstance().login(account("13800000024").put("password", "123456").put("deviceType", 0),
					(code, result) -> answers.add(code));
			waitFor(() -> !answers.isEmpty());
			assertEquals(1, answers.get(0));
			HttpUtil.isUrlReachable("http://203.0.113.10:8001/tmp/head.png");
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals("13800000024", ((Map<?, ?>) requests("login.do").get(requests("login.do").size() - 1).get("params")).get("userAccount"));
		assertEquals(1, requests("head.png").size());
		assertFalse(watch.addresses.isEmpty());
		for (String address : watch.addresses) {
			assertEquals("127.0.0.1", address);
		}
	}
}
