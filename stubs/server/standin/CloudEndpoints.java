/*
 * Stand-in for the app's server: the measuring SDK's cloud API (/api-cloud/). Request bodies come
 * percent-encoded (the SDK's CryptoUtil), so each handler decodes the body itself; replies are plain
 * JSON, which the SDK's decoding leaves as it is.
 * The app registration loginCloudApp.do (appid, appkey) is a licence check: it is always refused
 * ({status 200, result false}), so the SDK stays unregistered, and every calculation or upload that
 * needs a registered app (calculate*.do, uploadPulseData, insertDeviceIssue, addUserlog,
 * getVersionByBLE) is refused with 401. getActionController answers that uploads are allowed.
 * Cloud users: loginCloudUser.do {userAccount} finds the app's account (table "accounts") and keeps
 * a cloud copy of its profile in "cloudUsers" (the manager edition's {userAccount "qmjkRing" + userId,
 * isEnterpriseEditionOn true} finds the user of a manager); addCloudUser.do adds or replaces that copy,
 * updateCloudUser.do changes it. Each answers {status 200, errorCode 0, errorMsg, user{userId,
 * userAccount, sex, age, height, weight, birth, infoHigh, infoLow, infoBPSituation}}, or
 * errorCode 1 with errorMsg for an unknown account.
 * Shared names (checkPhoneModelAdapter.do, uploadUserData.do) stay with the main API's endpoints.
 */
package standin;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

final class CloudEndpoints {

	private static final String[] PROFILE = { "sex", "age", "height", "weight", "birth", "infoHigh", "infoLow",
			"infoBPSituation" };
	private static final String[] NEEDS_REGISTRATION = { "calculateHRBreath.do", "calculateBPV2.do",
			"calculateHRV.do", "calculateDrug.do", "calculatePreg.do", "uploadPulseData.do", "insertDeviceIssue.do",
			"addUserlog.do", "getVersionByBLE.do" };

	private final Store store;

	CloudEndpoints(Store store) {
		this.store = store;
	}

	void addTo(Router router) {
		router.add("loginCloudApp.do", this::loginCloudApp);
		router.add("getActionController.do", this::getActionController);
		router.add("loginCloudUser.do", this::loginCloudUser);
		router.add("addCloudUser.do", this::addCloudUser);
		router.add("updateCloudUser.do", this::updateCloudUser);
		for (String name : NEEDS_REGISTRATION) {
			router.add(name, req -> Reply.refuse(401, "应用未注册"));
		}
	}

	/** Body {appid, appkey}. Always {status 200, result false}: no key is valid here. */
	private Reply loginCloudApp(Request req) {
		return Reply.ok().put("result", false).put("msg", "appid或appkey无效");
	}

	/** Reply {status 200, result{actionUpload 0}}: uploads allowed. */
	private Reply getActionController(Request req) {
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("actionUpload", 0L);
		return Reply.ok().put("result", result);
	}

	/** Body {userAccount}. The app's account must exist. */
	private Reply loginCloudUser(Request req) {
		Map<String, Object> params = decode(req);
		String account = Request.text(params.get("userAccount"));
		Map<String, Object> user = store.find("cloudUsers", "userAccount", account);
		if (user == null) {
			Map<String, Object> row = store.find("accounts", "userAccount", account);
			if (row == null) {
				row = managedUser(params, account);
			}
			if (row == null) {
				return unknown();
			}
			user = new LinkedHashMap<>();
			user.put("userId", row.get("userId"));
			user.put("userAccount", account);
			copyProfile(row, user);
			store.insert("cloudUsers", user);
		}
		return answer(user, "登录成功");
	}

	/** The manager edition signs a user it manages in as "qmjkRing" + userId, with isEnterpriseEditionOn true. */
	private Map<String, Object> managedUser(Map<String, Object> params, String account) {
		if (!Boolean.TRUE.equals(params.get("isEnterpriseEditionOn")) || account == null || !account.startsWith("qmjkRing")) {
			return null;
		}
		Map<String, Object> row = store.find("accounts", "userId", account.substring("qmjkRing".length()));
		return row != null && row.get("managerId") != null ? row : null;
	}

	/** Body {userAccount or userId, profile fields}: adds the cloud copy, replacing an earlier one. */
	private Reply addCloudUser(Request req) {
		Map<String, Object> params = decode(req);
		Map<String, Object> row = account(params);
		if (row == null) {
			return unknown();
		}
		store.rows("cloudUsers").removeIf(u -> String.valueOf(u.get("userId")).equals(String.valueOf(row.get("userId"))));
		Map<String, Object> user = new LinkedHashMap<>();
		user.put("userId", row.get("userId"));
		user.put("userAccount", row.get("userAccount"));
		copyProfile(row, user);
		copyProfile(params, user);
		store.insert("cloudUsers", user);
		return answer(user, "注册成功");
	}

	/** Body {userAccount or userId, changed profile fields}. */
	private Reply updateCloudUser(Request req) {
		Map<String, Object> params = decode(req);
		Map<String, Object> row = account(params);
		if (row == null) {
			return unknown();
		}
		Map<String, Object> user = store.find("cloudUsers", "userId", row.get("userId"));
		if (user == null) {
			user = new LinkedHashMap<>();
			user.put("userId", row.get("userId"));
			user.put("userAccount", row.get("userAccount"));
			copyProfile(row, user);
			store.insert("cloudUsers", user);
		}
		copyProfile(params, user);
		return answer(user, "更新成功");
	}

	private Map<String, Object> account(Map<String, Object> params) {
		Map<String, Object> row = store.find("accounts", "userAccount", Request.text(params.get("userAccount")));
		return row != null ? row : store.find("accounts", "userId", Request.text(params.get("userId")));
	}

	private static void copyProfile(Map<String, Object> from, Map<String, Object> to) {
		for (String field : PROFILE) {
			if (from.get(field) != null) {
				to.put(field, from.get(field));
			}
		}
	}

	private static Reply answer(Map<String, Object> user, String msg) {
		return Reply.ok().put("errorCode", 0L).put("errorMsg", msg).put("user", new LinkedHashMap<>(user));
	}

	private static Reply unknown() {
		return Reply.ok().put("errorCode", 1L).put("errorMsg", "用户不存在");
	}

	/** The percent-encoded JSON body as fields; whole numbers as Long. */
	private static Map<String, Object> decode(Request req) {
		Map<String, Object> fields = new LinkedHashMap<>();
		try {
			String text = URLDecoder.decode(req.body, "UTF-8");
			if (text.trim().startsWith("{")) {
				Map<String, Object> parsed = Router.GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
				fields.putAll(parsed);
			}
		} catch (UnsupportedEncodingException | JsonParseException | IllegalArgumentException e) {
			fields.clear();
		}
		return fields;
	}
}
