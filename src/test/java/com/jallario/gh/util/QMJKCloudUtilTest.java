package com.jallario.gh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jallario.gh.manager.ApiCallback;
import com.mimeren.qmjkcloud.common.CloudPrefs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn;

/** The measuring SDK's facade as the splash and login screens use it: the cloud bind and the app registration. */
@RunWith(RobolectricTestRunner.class)
public class QMJKCloudUtilTest {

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

	/** Binds as SplashActivity.autoLogin does and returns the {code, answer} its ResponseHandler gets. */
	private static Object[] bind(String account) throws Exception {
		Context app = RuntimeEnvironment.getApplication().getApplicationContext();
		List<Object[]> answers = new ArrayList<>();
		ApiCallback handler = (code, result) -> answers.add(new Object[] { code, result });
		QMJKCloudUtil.getInstance(app).setListener(handler);
		QMJKCloudUtil.getInstance(app).bindDevice(new JSONObject().put("userAccount", account));
		waitFor(() -> !answers.isEmpty());
		assertEquals(1, answers.size());
		return answers.get(0);
	}

	@Test
	public void bindingAnAccountAnswersTheResponseHandler() throws Exception {
		String userId = server.addAccount("13800000051", "123456", null);

		Object[] bound = bind("13800000051");
		assertEquals(1, bound[0]);
		JSONObject answer = new JSONObject(bound[1].toString());
		assertEquals("login", answer.getString("action"));
		assertEquals(0, answer.getInt("errorCode"));
		assertEquals(userId, answer.getJSONObject("user").getString("userId"));
		assertTrue(CloudPrefs.getInstance().isLogin());
		assertEquals(userId, CloudPrefs.getInstance().getUserId());

		// an account the server does not know: the error that LoginValidationCallback shows
		JSONObject unknown = new JSONObject(bind("13800000059")[1].toString());
		assertEquals(1, unknown.getInt("errorCode"));
		assertEquals("用户不存在", unknown.getString("errorMsg"));
	}

	@Test
	public void appRegistrationIsRefusedAndMeasuringStaysShut() throws Exception {
		Context app = RuntimeEnvironment.getApplication().getApplicationContext();
		QMJKCloudUtil util = QMJKCloudUtil.getInstance(app);
		// the SDK sent the manifest's app id when it started, and the answer came back refused
		waitFor(() -> server.table("requests").stream().anyMatch(r -> "loginCloudApp.do".equals(r.get("name"))));
		assertEquals("placeholder", CloudPrefs.getInstance().getAppid());
		assertFalse(CloudPrefs.getInstance().isCloudRegSuccess());

		util.startDevice();
		assertEquals("APPID或者APPKEY不正确，请检查", ShadowToast.getTextOfLatestToast());
		assertFalse(util.getDeviceManager().isChecking());
		assertEquals(0, util.getDeviceManager().getMonitorState());
	}
}
