/*
 * Stand-in for the app's server: the menu screens of "我的". Feedback (sent, its pictures named
 * afterwards, listed page by page), agent applications, cash coupons and the privacy settings.
 * Tables: "feedbacks" (id, userId, type, chatType 0 the user / 1 a reply, content, img "a.png,b.png",
 * createTime), "agents" (name, phone, qq, wechat, addr, createTime), "coupons" (id, cashId, cashType,
 * cashVal, userId, limitStart, limitEnd "yyyy-MM-dd" or "", status 0 unused / 1 used; an unused one
 * past limitEnd is answered as 2, expired), and the privacy fields of "accounts".
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MenuEndpoints {

	static final int PAGE = 10;
	private static final String[] PRIVACY = { "enableSearchByName", "enableSearchByPhone", "enableContract", "enableAutoPublish" };

	private final Store store;

	MenuEndpoints(Store store) {
		this.store = store;
	}

	void addTo(Router router) {
		router.add("sendFeedback.do", this::sendFeedback);
		router.add("updateFeedback.do", this::updateFeedback);
		router.add("getFeedbackRecord.do", this::feedbackRecord);
		router.add("addMechant.do", this::addAgent);
		router.add("getCashByUserId.do", this::coupons);
		router.add("updatePrivacy.do", this::updatePrivacy);
	}

	/** Body {content, type, userId (else the session's), chatType}. Reply {status 200, result id}. */
	private Reply sendFeedback(Request req) {
		String userId = req.given("userId");
		if (userId == null && req.sessionId != null) {
			Map<String, Object> session = store.find("sessions", "sessionId", req.sessionId);
			userId = session == null ? null : Request.text(session.get("userId"));
		}
		if (req.given("content") == null) {
			return Reply.refuse(299, "反馈内容不能为空");
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", Long.parseLong(store.nextId()));
		row.put("userId", userId == null ? "" : userId);
		row.put("type", req.given("type") == null ? 5L : Long.parseLong(req.given("type")));
		row.put("chatType", req.given("chatType") == null ? 0L : Long.parseLong(req.given("chatType")));
		row.put("content", req.given("content"));
		row.put("img", "");
		row.put("createTime", Store.now());
		store.insert("feedbacks", row);
		return Reply.ok().put("result", row.get("id"));
	}

	/** Body {id, img}. Reply {status 200}; 299 when there is no such feedback. */
	private Reply updateFeedback(Request req) {
		Map<String, Object> row = store.find("feedbacks", "id", req.given("id"));
		if (row == null) {
			return Reply.refuse(299, "反馈不存在");
		}
		row.put("img", req.given("img") == null ? "" : req.given("img"));
		return Reply.ok();
	}

	/** Body {userId, pageNo from 1}. Reply {status 200, result [feedback...]}, newest first, PAGE a page. */
	private Reply feedbackRecord(Request req) {
		List<Map<String, Object>> mine = new ArrayList<>();
		for (Map<String, Object> row : store.rows("feedbacks")) {
			if (Request.text(row.get("userId")).equals(req.given("userId"))) {
				mine.add(0, row);
			}
		}
		int page = req.given("pageNo") == null ? 1 : Integer.parseInt(req.given("pageNo"));
		int from = Math.min(mine.size(), Math.max(0, (page - 1) * PAGE));
		return Reply.ok().put("result", new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + PAGE))));
	}

	/** Body {name, phone (11 digits), qq, wechat, addr}. Reply {status 200}; 299 when a field is wanting. */
	private Reply addAgent(Request req) {
		String phone = req.given("phone");
		if (req.given("name") == null || phone == null || !phone.matches("\\d{11}") || req.given("addr") == null
				|| (req.given("qq") == null && req.given("wechat") == null)) {
			return Reply.refuse(299, "申请信息不完整");
		}
		Map<String, Object> row = new LinkedHashMap<>();
		for (String key : new String[] { "name", "phone", "qq", "wechat", "addr" }) {
			row.put(key, req.given(key) == null ? "" : req.given(key));
		}
		row.put("createTime", Store.now());
		store.insert("agents", row);
		return Reply.ok();
	}

	/** Body {userId}. Reply {status 200, result [coupon...]}, status 2 for an unused one past its end. */
	private Reply coupons(Request req) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		List<Map<String, Object>> result = new ArrayList<>();
		for (Map<String, Object> row : store.rows("coupons")) {
			if (!Request.text(row.get("userId")).equals(req.given("userId"))) {
				continue;
			}
			Map<String, Object> coupon = new LinkedHashMap<>(row);
			String end = row.get("limitEnd") == null ? "" : row.get("limitEnd").toString();
			if ("0".equals(Request.text(row.get("status"))) && !end.isEmpty() && end.compareTo(today) < 0) {
				coupon.put("status", 2L);
			}
			coupon.putIfAbsent("limitStart", "");
			coupon.put("limitEnd", end);
			coupon.putIfAbsent("createTime", Store.now());
			result.add(coupon);
		}
		return Reply.ok().put("result", result);
	}

	/** Body {userId, the four flags 0 allowed / 1 not}. Stored on the account. Reply {status 200}; 210 no such user. */
	private Reply updatePrivacy(Request req) {
		Map<String, Object> account = store.find("accounts", "userId", req.given("userId"));
		if (account == null) {
			return Reply.refuse(210, "用户不存在");
		}
		for (String key : PRIVACY) {
			if (req.given(key) != null) {
				account.put(key, Long.parseLong(req.given(key)));
			}
		}
		return Reply.ok();
	}
}
