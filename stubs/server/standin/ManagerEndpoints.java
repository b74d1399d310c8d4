/*
 * Stand-in for the app's server: the manager edition. A manager (table "managers": managerId,
 * userAccount, password, createTime) looks after users: accounts that carry his managerId (the
 * manager's add-user form registers them through addUserInfoV2.do with it).
 * - addUserManager.do {userAccount, password}: a new manager; {status 200, managerId}, or 299 when
 *   a field is empty or the phone already has an account or a manager.
 * - getUserByManagerId.do {managerId}: {status 200, result[{userId, userName, sex, birth, age, height,
 *   weight, infoHigh, infoLow, createTime}]}, his users in the order added. A profile not filled in
 *   answers the registration defaults (sex 1, height 170, weight 50, blood pressure 0), the name is
 *   the account when none was given, the age counts from the year of birth (0 without one).
 * - deleteUserInfo.do {userId}: removes a managed account; {status 200}, 210 when the userId is not
 *   a managed user.
 * - getUserDataByUserid.do {userId}: {status 200, result[{id, monitorRate, monitorOxygen, monitorHigh,
 *   monitorLow, monitorPI, monitorBreath, monitorHRV, monitorBalance, monitorMentalscore,
 *   monitorPhysical, monitorANS, monitorPNS, monitorBMI, monitorDrug, createTime, mode when it was
 *   recorded}]}: the user's records (table "records", uploadUserData.do) in the order uploaded, a
 *   value not uploaded as 0; 401 for an unknown userId.
 */
package standin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ManagerEndpoints {

	/** Record fields as getUserDataByUserid.do names them, after the names uploadUserData.do stores. */
	private static final String[] RECORD = { "monitorRate", "rate", "monitorOxygen", "oxygen", "monitorHigh",
			"highPressure", "monitorLow", "lowPressure", "monitorPI", "pi", "monitorBreath", "breath", "monitorHRV",
			"hrv", "monitorBalance", "balance", "monitorMentalscore", "mentalscore", "monitorPhysical", "physical",
			"monitorANS", "ans", "monitorPNS", "pns", "monitorBMI", "bmi", "monitorDrug", "drug" };

	private final Store store;

	ManagerEndpoints(Store store) {
		this.store = store;
	}

	void addTo(Router router) {
		router.add("addUserManager.do", this::addUserManager);
		router.add("getUserByManagerId.do", this::getUserByManagerId);
		router.add("deleteUserInfo.do", this::deleteUserInfo);
		router.add("getUserDataByUserid.do", this::getUserDataByUserid);
	}

	private Reply addUserManager(Request req) {
		String account = req.given("userAccount");
		if (account == null || req.given("password") == null) {
			return Reply.refuse(299, "账号或密码不能为空");
		}
		if (store.find("managers", "userAccount", account) != null || store.find("accounts", "userAccount", account) != null) {
			return Reply.refuse(299, "该账号已注册");
		}
		Map<String, Object> manager = new LinkedHashMap<>();
		manager.put("managerId", Long.parseLong(store.nextId()));
		manager.put("userAccount", account);
		manager.put("password", req.given("password"));
		manager.put("createTime", Store.now());
		store.insert("managers", manager);
		return Reply.ok().put("msg", "注册成功").put("managerId", manager.get("managerId"));
	}

	private Reply getUserByManagerId(Request req) {
		String managerId = req.given("managerId");
		List<Map<String, Object>> result = new ArrayList<>();
		for (Map<String, Object> row : store.rows("accounts")) {
			if (managerId != null && managerId.equals(Request.text(row.get("managerId")))) {
				result.add(user(row));
			}
		}
		return Reply.ok().put("result", result);
	}

	private static Map<String, Object> user(Map<String, Object> row) {
		Map<String, Object> user = new LinkedHashMap<>();
		String birth = Request.text(row.get("birth"));
		int age = 0;
		if (birth != null && birth.matches("\\d{4}.*")) {
			age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4));
		}
		user.put("userId", Request.text(row.get("userId")));
		user.put("userName", row.getOrDefault("userName", row.get("userAccount")));
		user.put("sex", row.getOrDefault("sex", 1L));
		user.put("birth", birth == null ? "" : birth);
		user.put("age", age);
		user.put("height", row.getOrDefault("height", 170L));
		user.put("weight", row.getOrDefault("weight", 50L));
		user.put("infoHigh", row.getOrDefault("infoHigh", 0L));
		user.put("infoLow", row.getOrDefault("infoLow", 0L));
		user.put("createTime", row.get("createTime"));
		return user;
	}

	Reply deleteUserInfo(Request req) {
		Map<String, Object> row = store.find("accounts", "userId", req.given("userId"));
		if (row == null || row.get("managerId") == null) {
			return Reply.refuse(210, "用户不存在");
		}
		store.rows("accounts").remove(row);
		return Reply.ok().put("msg", "删除成功");
	}

	private Reply getUserDataByUserid(Request req) {
		String userId = req.given("userId");
		if (store.find("accounts", "userId", userId) == null) {
			return Reply.refuse(401, "用户不存在");
		}
		List<Map<String, Object>> result = new ArrayList<>();
		for (Map<String, Object> record : store.rows("records")) {
			if (!userId.equals(Request.text(record.get("userId")))) {
				continue;
			}
			Map<String, Object> item = new LinkedHashMap<>();
			item.put("id", Long.parseLong(Request.text(record.get("id"))));
			for (int i = 0; i < RECORD.length; i += 2) {
				Object value = record.get(RECORD[i + 1]);
				item.put(RECORD[i], value instanceof Number ? value : 0L);
			}
			if (record.get("mode") != null) {
				item.put("mode", record.get("mode"));
			}
			item.put("createTime", record.get("createTime"));
			result.add(item);
		}
		return Reply.ok().put("result", result);
	}
}
