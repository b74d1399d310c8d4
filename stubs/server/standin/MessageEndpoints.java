/*
 * Stand-in for the app's server: messages and push. pushMsg.do stores a message for the account the
 * push alias names (the alias is the device token followed by the account) and hands it to the push
 * service stand-in (JPushInterface.deliver), which delivers it when this device registered that
 * alias. The app's push text is "push_type_mymsg,<code>,<name>,<text>,<fromUserId>[,<remark>,<sex>,
 * <age>,<token>]": code 1 is a friend request (msgType 1, friendStatus 1 pending), any other code a
 * system text message (msgType 4).
 * Tables: "messages" (id, toUserId, fromUserId, msgType, msgTitle, msgContent, readStatus 0 unread,
 * friendStatus, createTime; the stored row is also the push's extras JSON), "friends" (userId,
 * friendId, status 1 accepted; one row each way), "pushes" (alias, title, msg, delivered).
 */
package standin;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageEndpoints {

	private final Store store;

	MessageEndpoints(Store store) {
		this.store = store;
	}

	void addTo(Router router) {
		router.add("pushMsg.do", this::pushMsg);
		router.add("getMessageByReadStatus.do", this::getMessageByReadStatus);
		router.add("updateFriendStatus.do", this::updateFriendStatus);
	}

	/** Body {title, alias, msg}. Reply {status 200} once stored; 299 {msg} for an unknown alias or text. */
	private Reply pushMsg(Request req) {
		String alias = req.given("alias");
		String text = req.given("msg");
		Map<String, Object> to = byAlias(alias);
		if (to == null) {
			return Reply.refuse(299, "推送对象不存在");
		}
		String[] parts = text == null ? new String[0] : text.split(",", -1);
		if (parts.length < 5 || !parts[0].equals("push_type_mymsg")) {
			return Reply.refuse(299, "消息格式不正确");
		}
		Map<String, Object> from = store.find("accounts", "userId", parts[4]);
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", Long.parseLong(store.nextId()));
		row.put("toUserId", to.get("userId"));
		row.put("fromUserId", parts[4]);
		row.put("msgTitle", req.text("title") == null ? "" : req.text("title"));
		if (parts[1].equals("1")) {
			// friend request (好友请求): name, text, requester's userId, remark, the requester's push alias
			String remark = parts.length > 5 ? parts[5] : "";
			String token = parts.length > 8 ? parts[8] : "";
			String fromAccount = from == null ? "" : Request.text(from.get("userAccount"));
			row.put("msgType", 1L);
			row.put("msgContent", parts[2] + "," + parts[3] + "," + parts[4] + "," + remark + "," + token + fromAccount);
			row.put("friendStatus", 1L);
		} else {
			row.put("msgType", 4L);
			row.put("msgContent", parts[2] + parts[3]);
			row.put("friendStatus", 0L);
		}
		row.put("readStatus", 0L);
		row.put("createTime", Store.now());
		store.insert("messages", row);

		Map<String, Object> push = new LinkedHashMap<>();
		push.put("alias", alias);
		push.put("title", row.get("msgTitle"));
		push.put("msg", text);
		push.put("delivered", JPushInterface.deliver(alias, (String) row.get("msgTitle"), text, Router.GSON.toJson(row)));
		store.insert("pushes", push);
		return Reply.ok();
	}

	/** Body {toUserId}. Reply {status 200, result[the unread messages to that user, oldest first]}. */
	private Reply getMessageByReadStatus(Request req) {
		String to = req.given("toUserId");
		if (to == null) {
			return Reply.refuse(299, "toUserId不能为空");
		}
		List<Map<String, Object>> result = new ArrayList<>();
		for (Map<String, Object> row : store.rows("messages")) {
			if (to.equals(Request.text(row.get("toUserId"))) && "0".equals(Request.text(row.get("readStatus")))) {
				result.add(new LinkedHashMap<>(row));
			}
		}
		return Reply.ok().put("result", result);
	}

	/**
	 * Body {userId, friendId, status 1 accept | 2 reject}: answers the pending request from friendId
	 * to userId (friendStatus becomes 2 accepted or 3 rejected); an accepted one makes them friends.
	 * Reply {status 200}; 299 {msg} when no such request is pending.
	 */
	private Reply updateFriendStatus(Request req) {
		String userId = req.given("userId");
		String friendId = req.given("friendId");
		String status = req.given("status");
		if (!"1".equals(status) && !"2".equals(status)) {
			return Reply.refuse(299, "状态不正确");
		}
		boolean found = false;
		for (Map<String, Object> row : store.rows("messages")) {
			if ("1".equals(Request.text(row.get("msgType"))) && "1".equals(Request.text(row.get("friendStatus")))
					&& Request.text(row.get("toUserId")).equals(userId) && Request.text(row.get("fromUserId")).equals(friendId)) {
				row.put("friendStatus", Long.parseLong(status) + 1);
				row.put("readStatus", 1L);
				found = true;
			}
		}
		if (!found) {
			return Reply.refuse(299, "没有待处理的好友请求");
		}
		if (status.equals("1")) {
			befriend(userId, friendId);
			befriend(friendId, userId);
		}
		return Reply.ok().put("msg", "操作成功");
	}

	private void befriend(String userId, String friendId) {
		for (Map<String, Object> row : store.rows("friends")) {
			if (userId.equals(Request.text(row.get("userId"))) && friendId.equals(Request.text(row.get("friendId")))) {
				row.put("status", 1L);
				return;
			}
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("userId", userId);
		row.put("friendId", friendId);
		row.put("status", 1L);
		row.put("createTime", Store.now());
		store.insert("friends", row);
	}

	/** The account whose userAccount ends the alias (token + account), the longest such. */
	private Map<String, Object> byAlias(String alias) {
		Map<String, Object> best = null;
		if (alias == null) {
			return null;
		}
		for (Map<String, Object> row : store.rows("accounts")) {
			String account = Request.text(row.get("userAccount"));
			if (account != null && alias.endsWith(account)
					&& (best == null || account.length() > Request.text(best.get("userAccount")).length())) {
				best = row;
			}
		}
		return best;
	}
}
