/*
 * Stand-in for the app's server: what a check with the finger clip sends besides its record.
 * - addBPLow.do {userId, sex, age, bpLow, bpHigh, infoBPSituation}: the user's own blood pressure,
 *   kept on the account (infoLow, infoHigh, infoBPSituation); {status 200}.
 * - addBPV2.do {userId, ..., testBPhigh, testPwtt, testRate}: a calibration reading (a systolic
 *   value with the pulse-wave transit time it was measured at), kept in "bpCalibrations"; {status 200}.
 * - getBPModelByUserIdV2.do {userId, pwtt, infoBPSituation, ...}: the intercepts of the app's linear
 *   model BP = intercept - slope * pwtt, {status 200, result{aFake, aFakeTimes, aRealLow, aRealHigh}}:
 *   aRealLow / aRealHigh average testBPhigh + 0.443 / 0.7 * testPwtt over the user's calibrations
 *   (0 without any), aFakeTimes counts them; aFake puts the user's systolic value (the account's
 *   infoHigh, or else the middle of the situation's range: 1 high 145, 3 low 95, otherwise 120) at
 *   the pwtt sent (0 when no pwtt came).
 * - insertDeviceIssue.do on the main API {userAccount, monitorResult, monitorResultReason, deviceId,
 *   rate, oxygen, ..., errorRate}: the outcome of a check, kept in "deviceIssues"; {status 200}.
 *   The measuring SDK's cloud API (/api-cloud/) refuses it, as CloudEndpoints does, until its app
 *   is registered.
 * An unknown userId is refused (status 401).
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

final class MeasureEndpoints {

	private final Store store;

	MeasureEndpoints(Store store) {
		this.store = store;
	}

	void addTo(Router router) {
		router.add("addBPLow.do", this::addBpLow);
		router.add("addBPV2.do", this::addBpV2);
		router.add("getBPModelByUserIdV2.do", this::getBpModel);
		router.add("insertDeviceIssue.do", this::insertDeviceIssue);
	}

	private Reply addBpLow(Request req) {
		Map<String, Object> account = store.find("accounts", "userId", req.given("userId"));
		if (account == null) {
			return Reply.refuse(401, "用户不存在");
		}
		for (String[] pair : new String[][] { { "bpLow", "infoLow" }, { "bpHigh", "infoHigh" },
				{ "infoBPSituation", "infoBPSituation" }, { "sex", "sex" }, { "age", "age" } }) {
			if (req.params.get(pair[0]) != null) {
				account.put(pair[1], req.params.get(pair[0]));
			}
		}
		return Reply.ok();
	}

	private Reply addBpV2(Request req) {
		if (store.find("accounts", "userId", req.given("userId")) == null) {
			return Reply.refuse(401, "用户不存在");
		}
		if (number(req.params.get("testBPhigh")) <= 0 || number(req.params.get("testPwtt")) <= 0) {
			return Reply.refuse(400, "缺少测试数据");
		}
		Map<String, Object> row = new LinkedHashMap<>(req.params);
		row.put("id", store.nextId());
		row.put("userId", req.text("userId"));
		row.put("createTime", Store.now());
		store.insert("bpCalibrations", row);
		return Reply.ok();
	}

	private Reply getBpModel(Request req) {
		Map<String, Object> account = store.find("accounts", "userId", req.given("userId"));
		if (account == null) {
			return Reply.refuse(401, "用户不存在");
		}
		String userId = req.text("userId");
		double low = 0, high = 0;
		long times = 0;
		for (Map<String, Object> row : store.rows("bpCalibrations")) {
			if (userId.equals(Request.text(row.get("userId")))) {
				double bp = number(row.get("testBPhigh")), pwtt = number(row.get("testPwtt"));
				low += bp + 0.443 * pwtt;
				high += bp + 0.7 * pwtt;
				times++;
			}
		}
		double systolic = number(account.get("infoHigh"));
		if (systolic <= 0) {
			long situation = (long) number(req.params.get("infoBPSituation"));
			systolic = situation == 1 ? 145 : situation == 3 ? 95 : 120;
		}
		double pwtt = number(req.params.get("pwtt"));
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("aFake", pwtt > 0 ? systolic + 0.443 * pwtt : 0.0);
		result.put("aFakeTimes", times);
		result.put("aRealLow", times > 0 ? low / times : 0.0);
		result.put("aRealHigh", times > 0 ? high / times : 0.0);
		return Reply.ok().put("result", result);
	}

	private Reply insertDeviceIssue(Request req) {
		if (req.base.contains("/api-cloud/")) {
			return Reply.refuse(401, "应用未注册");
		}
		Map<String, Object> row = new LinkedHashMap<>(req.params);
		row.put("id", store.nextId());
		row.put("createTime", Store.now());
		store.insert("deviceIssues", row);
		return Reply.ok();
	}

	/** A number sent as a number or as text; 0 when absent or not a number. */
	private static double number(Object value) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		try {
			return value == null ? 0 : Double.parseDouble(value.toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
