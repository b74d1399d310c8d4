/*
 * Stand-in for the app's server: measurement records and the blood-pressure calibration.
 * uploadUserData.do and uploadUserDataList.do {userId, uploadData[{userId, rate, oxygen, lowPressure,
 * highPressure, pi, breath, ..., recordStartTime, recordEndTime, createTime}]} keep each record in the
 * table "records" with a new id and answer {status 200, id} (the last record's id); an unknown userId
 * is refused (status 401). The manager edition sends one record's fields in the body itself
 * {userId, rate, oxygen, ..., preg, bmi}; a record without createTime gets the time it arrived. updatePersonalAdjust.do {userId, personalAdjust} stores the value on the
 * account and answers {status 200}.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RecordEndpoints {

	private final Store store;

	RecordEndpoints(Store store) {
		this.store = store;
	}

	void addTo(Router router) {
		router.add("uploadUserData.do", this::upload);
		router.add("uploadUserDataList.do", this::upload);
		router.add("updatePersonalAdjust.do", this::updatePersonalAdjust);
	}

	@SuppressWarnings("unchecked")
	private Reply upload(Request req) {
		if (store.find("accounts", "userId", req.given("userId")) == null) {
			return Reply.refuse(401, "用户不存在");
		}
		Object data = req.params.get("uploadData");
		if (!(data instanceof List) && req.params.get("rate") != null) {
			// manager edition: a record's items are in the request itself
			data = List.of(req.params);
		}
		if (!(data instanceof List)) {
			return Reply.refuse(400, "缺少uploadData");
		}
		String id = null;
		for (Object item : (List<Object>) data) {
			Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) item);
			id = store.nextId();
			row.put("id", id);
			row.put("userId", req.text("userId"));
			row.putIfAbsent("createTime", Store.now());
			store.insert("records", row);
		}
		Reply reply = Reply.ok();
		return id == null ? reply : reply.put("id", Long.parseLong(id));
	}

	private Reply updatePersonalAdjust(Request req) {
		Map<String, Object> account = store.find("accounts", "userId", req.given("userId"));
		if (account == null) {
			return Reply.refuse(401, "用户不存在");
		}
		if (req.params.get("personalAdjust") == null) {
			return Reply.refuse(400, "缺少personalAdjust");
		}
		account.put("personalAdjust", req.params.get("personalAdjust"));
		return Reply.ok();
	}
}
