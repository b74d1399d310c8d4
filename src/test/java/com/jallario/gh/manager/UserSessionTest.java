package com.jallario.gh.manager;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ServerStandIn;

/**
 * UserSession.login as the login screen calls it (after the cloud bind): the answer code and body that
 * its LoginResponseHandler reads, 1 with the stored profile, or 2 with the refusal status it switches on.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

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

	/** Logs in with the fields LoginValidationCallback sends and returns {code, body}. */
	private static Object[] login(String account, String password) throws Exception {
		JSONObject params = new JSONObject().put("userAccount", account).put("password", password).put("deviceType", 0);
		List<Object[]> answers = Collections.synchronizedList(new ArrayList<>());
		UserSession.getInstance().login(params, (code, result) -> answers.add(new Object[] { code, result }));
		for (int i = 0; i < 150 && answers.isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertEquals(1, answers.size());
		return answers.get(0);
	}

	@Test
	public void registeredAccountGetsCodeOneWithItsStoredProfile() throws Exception {
		Map<String, Object> profile = new HashMap<>();
		profile.put("userName", "李华");
		profile.put("height", 165);
		profile.put("infoBPSituation", 1);
		profile.put("infoHigh", 135);
		String userId = server.addAccount("13800000031", "pw31", profile);

		Object[] answer = login("13800000031", "pw31");
		assertEquals(1, answer[0]);
		JSONObject body = new JSONObject((String) answer[1]);
		JSONObject info = body.getJSONObject("info");
		assertEquals(userId, info.getString("userId"));
		assertEquals("李华", info.getString("userName"));
		assertEquals(165, info.getInt("height"));
		assertEquals("pw31", info.getString("password"));
		assertEquals(135, body.getJSONObject("bp").getInt("bpHigh"));
	}

	@Test
	public void wrongPasswordAndUnknownAccountAreRefusedWithTheStatusTheScreenShows() throws Exception {
		server.addAccount("13800000032", "pw32", null);

		Object[] wrong = login("13800000032", "pw33");
		assertEquals(2, wrong[0]);
		assertEquals(206, new JSONObject((String) wrong[1]).getInt("status"));
		Object[] unknown = login("13800000039", "pw32");
		assertEquals(2, unknown[0]);
		assertEquals(210, new JSONObject((String) unknown[1]).getInt("status"));
	}
}
