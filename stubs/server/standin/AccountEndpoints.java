/*
 * Stand-in for the app's server: accounts. Registration, the account check, SMS codes (the app is
 * told the code and compares it itself), login with its session cookie, and password changes.
 * Tables: "accounts" (userId, userAccount, password and the profile fields as registered),
 * "sessions" (sessionId, userId), "smsCodes" (phone, type, code), "activities" (promotions running:
 * none at start, a test adds one with ServerStandIn.insert; registration answers hasActivity when any is).
 * Refusals: login 205 (Authorization header not the app's), 210 (unknown account), 206 (wrong
 * password); the other endpoints 299 with "msg" (getValidCode also "error_info"), or 210 for an
 * unknown account.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class AccountEndpoints {

	private static final String[] BP_FIELDS = { "bpMedControl", "bpMedRegular", "bpMedContent", "bpHighMedBefore",
			"bpHighMedAfter", "bpLowMedBefore", "bpLowMedAfter", "bpTimeMedAfter" };

	private final Store store;
	private final Random random = new Random();

	AccountEndpoints(Store store) {
		this.store = store;
	}

	void addTo(Router router) {
		router.add("login.do", this::login);
		router.add("getUserAccount.do", this::getUserAccount);
		router.add("getValidCode.do", this::getValidCode);
		router.add("addUserInfoV2.do", this::addUserInfo);
		router.add("addUserInfo.do", this::addUserInfo);
		router.add("updatePassword.do", this::updatePassword);
		router.add("updateUserInfoV2.do", this::updateUserInfo);
	}

	/**
	 * Body {userAccount, password, deviceType}, header Authorization "<token>[account],login.do,<account>".
	 * Reply {status 200, info{the account's fields}, bp{...} when the blood-pressure situation is known},
	 * and a JSESSIONID cookie.
	 */
	private Reply login(Request req) {
		String account = req.given("userAccount");
		String auth = req.header("Authorization");
		if (account == null || auth == null || !auth.endsWith(",login.do," + account)) {
			return Reply.refuse(205, "会话无效，请重新登录");
		}
		Map<String, Object> row = store.find("accounts", "userAccount", account);
		if (row == null) {
			return Reply.refuse(210, "用户不存在");
		}
		if (!String.valueOf(row.get("password")).equals(req.text("password"))) {
			return Reply.refuse(206, "用户名或密码错误");
		}
		Map<String, Object> session = new LinkedHashMap<>();
		session.put("sessionId", UUID.randomUUID().toString().replace("-", "").toUpperCase());
		session.put("userId", row.get("userId"));
		session.put("createTime", Store.now());
		store.insert("sessions", session);

		Reply reply = Reply.ok().put("msg", "登录成功").put("info", info(row));
		Map<String, Object> bp = bp(row);
		if (bp != null) {
			reply.put("bp", bp);
		}
		reply.session = (String) session.get("sessionId");
		row.put("firstUse", 1);
		return reply;
	}

	/** Body {userAccount}. Reply status 200 {msg, userId} when the account exists, else 299 {msg}. */
	private Reply getUserAccount(Request req) {
		Map<String, Object> row = store.find("accounts", "userAccount", req.given("userAccount"));
		if (row == null) {
			return Reply.refuse(299, "账号不存在");
		}
		return Reply.ok().put("msg", "账号已存在").put("userId", row.get("userId"));
	}

	/**
	 * Body {phone, type}: type 1 registration (the phone must be new), 2 forgotten password and
	 * 3 wallet (the phone must have an account). Reply {status 200, code "<6 digits>"}.
	 */
	private Reply getValidCode(Request req) {
		String phone = req.given("phone");
		String type = req.given("type") == null ? "1" : req.given("type");
		String refusal = null;
		boolean exists = store.find("accounts", "userAccount", phone) != null;
		if (phone == null || !phone.matches("\\d{11}")) {
			refusal = "手机号码格式不正确";
		} else if (type.equals("1") && exists) {
			refusal = "该手机号已注册";
		} else if (!type.equals("1") && !exists) {
			refusal = "该手机号未注册";
		}
		if (refusal != null) {
			return Reply.refuse(299, refusal).put("error_info", refusal);
		}
		Map<String, Object> sms = new LinkedHashMap<>();
		sms.put("phone", phone);
		sms.put("type", type);
		sms.put("code", String.format("%06d", random.nextInt(1000000)));
		sms.put("createTime", Store.now());
		store.insert("smsCodes", sms);
		return Reply.ok().put("code", sms.get("code"));
	}

	/**
	 * Body {userAccount or phone, password, userName, birth, sex, height, weight, waist, infoHigh,
	 * infoLow, infoBPSituation, ...}. Reply {status 200, msg, userId, hasActivity whether a promotion runs}.
	 */
	private Reply addUserInfo(Request req) {
		String account = req.given("userAccount") != null ? req.given("userAccount") : req.given("phone");
		if (account == null) {
			return Reply.refuse(299, "账号不能为空");
		}
		if (store.find("accounts", "userAccount", account) != null) {
			return Reply.refuse(299, "该账号已注册");
		}
		if (req.given("password") == null) {
			return Reply.refuse(299, "密码不能为空");
		}
		String userId = register(req.params);
		return Reply.ok().put("msg", "注册成功").put("userId", userId).put("hasActivity", !store.rows("activities").isEmpty());
	}

	/** Body {userId, password} or {userAccount, password}. Reply {status 200, msg}. */
	private Reply updatePassword(Request req) {
		Map<String, Object> row = req.given("userId") != null
				? store.find("accounts", "userId", req.given("userId"))
				: store.find("accounts", "userAccount", req.given("userAccount"));
		if (row == null) {
			return Reply.refuse(210, "用户不存在");
		}
		if (req.given("password") == null) {
			return Reply.refuse(299, "密码不能为空");
		}
		row.put("password", req.given("password"));
		return Reply.ok().put("msg", "修改成功");
	}

	/**
	 * Body {userId, the profile fields to change}. Stores the non-empty fields on the account.
	 * Reply {status 200, msg, info{the account's fields}}, or 210 for an unknown userId.
	 */
	private Reply updateUserInfo(Request req) {
		Map<String, Object> row = store.find("accounts", "userId", req.given("userId"));
		if (row == null) {
			return Reply.refuse(210, "用户不存在");
		}
		for (Map.Entry<String, Object> e : req.params.entrySet()) {
			if (e.getValue() != null && !"".equals(e.getValue()) && !e.getKey().equals("userId") && !e.getKey().equals("password")) {
				row.put(e.getKey(), e.getValue());
			}
		}
		return Reply.ok().put("msg", "修改成功").put("info", info(row));
	}

	/** Stores a new account from registration fields (empty ones left out) and returns its userId. */
	String register(Map<String, Object> fields) {
		Map<String, Object> row = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : fields.entrySet()) {
			if (e.getValue() != null && !"".equals(e.getValue())) {
				row.put(e.getKey(), e.getValue());
			}
		}
		String account = Request.text(row.containsKey("userAccount") ? row.get("userAccount") : row.get("phone"));
		String userId = store.nextId();
		Map<String, Object> inviter = store.find("accounts", "userAccount", row.get("recommandUserAccount"));
		row.put("userId", userId);
		row.put("userAccount", account);
		row.putIfAbsent("phone", account);
		row.put("inviteCode", Long.toString(Long.parseLong(userId), 36).toUpperCase());
		row.put("recommandInviteCode", inviter == null ? "" : inviter.get("inviteCode"));
		row.put("firstUse", 0);
		row.put("createTime", Store.now());
		store.insert("accounts", row);
		return userId;
	}

	/** The login "info": the account's fields over the values of a profile not filled in yet. */
	private static Map<String, Object> info(Map<String, Object> row) {
		Map<String, Object> info = new LinkedHashMap<>();
		Object[] defaults = { "userName", "", "birth", "", "sex", 1, "height", 170, "weight", 50, "waist", 80,
				"waistUnit", "厘米", "weightUnit", "公斤", "lastScore", "", "trackMode", 0, "trackLevel", 0, "medal", "",
				"bestSpeed", "", "bestDistance", "", "bestTime", "", "infoUnicAcid", -1, "infoBloodSugar", -1.0,
				"infoBloodSugarPosition", -1, "infoDisease", "", "infoAllergy", "", "infoMedicine", "",
				"infoFamilyDisease", "", "infoSmoke", -1, "infoSmokeType", 0, "infoSmokeNum", 0, "infoDrink", -1,
				"infoDrinkType", 0, "infoDrinkNum", 0, "infoSport", -1, "infoSportType", 0, "infoSportNum", 0,
				"infoFinger", -1, "enableSearchByName", 0, "enableSearchByPhone", 0, "enableAutoPublish", 0,
				"enableContract", 0, "aRealHigh", 0.0, "aRealLow", 0.0, "bReal", 0.0, "aFake", 0.0, "bFake", 0.0,
				"aFakeTimes", 0, "accountWechat", "", "nicknameWechat", "", "infoComplete", 0 };
		for (int i = 0; i < defaults.length; i += 2) {
			info.put((String) defaults[i], defaults[i + 1]);
		}
		info.putAll(row);
		info.put("hasPayPWD", row.containsKey("payPassword"));
		info.put("hasOpenidWx", row.containsKey("openidWx"));
		info.remove("payPassword");
		info.remove("openidWx");
		return info;
	}

	/** The login "bp" object, when the account has a whole-number blood-pressure situation. */
	private static Map<String, Object> bp(Map<String, Object> row) {
		Long situation = whole(row.get("infoBPSituation"));
		if (situation == null) {
			return null;
		}
		Map<String, Object> bp = new LinkedHashMap<>();
		bp.put("bpSituation", situation);
		if (whole(row.get("infoHigh")) != null) {
			bp.put("bpHigh", whole(row.get("infoHigh")));
		}
		if (whole(row.get("infoLow")) != null) {
			bp.put("bpLow", whole(row.get("infoLow")));
		}
		for (String field : BP_FIELDS) {
			if (row.containsKey(field)) {
				bp.put(field, row.get(field));
			}
		}
		return bp;
	}

	private static Long whole(Object value) {
		try {
			return value == null ? null : Long.valueOf(Request.text(value));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
