/*
 * Stand-in for the app's server: family members without an account of their own. addFriend.do
 * without friendId (FriendEndpoints) stores one in "members" {id, userName, birth, sex, height,
 * weight, waist, infoHigh, infoLow, ...} with a link row in "friends" {userId, friendId = the id}.
 * - getMember.do {userId}: {status 200, data[{friendId, userName, birth, sex, height, waist, weight,
 *   infoHigh, infoLow, userAccount ""}]} at the top level, the user's members in the order added.
 * - updateFriend.do {userId, friendId, userName, birth, sex, height, weight, waist, infoHigh,
 *   infoLow}: changes the member's fields given; {status 200}, 299 when friendId is not a member
 *   of userId. Body {id = a friendship's memberServerId, enableSuper} marks that friend as a super
 *   friend or not (FriendEndpoints).
 * - deleteUserInfo.do {userId = the member's id}: the member and its links go; {status 200}. Any
 *   other userId is passed to the manager edition's deleteUserInfo.do (ManagerEndpoints).
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MemberEndpoints {

	private static final String[] FIELDS = { "userName", "birth", "sex", "height", "weight", "waist", "infoHigh",
			"infoLow" };

	private final Store store;
	private final ManagerEndpoints managed;

	MemberEndpoints(Store store) {
		this.store = store;
		this.managed = new ManagerEndpoints(store);
	}

	void addTo(Router router) {
		router.add("getMember.do", this::getMember);
		router.add("updateFriend.do", this::updateFriend);
		router.add("deleteUserInfo.do", this::deleteUserInfo);
	}

	private Reply getMember(Request req) {
		if (store.find("accounts", "userId", req.given("userId")) == null) {
			return Reply.refuse(210, "用户不存在");
		}
		List<Map<String, Object>> data = new ArrayList<>();
		for (Map<String, Object> member : membersOf(req.given("userId"))) {
			Map<String, Object> item = new java.util.LinkedHashMap<>();
			item.put("friendId", member.get("id"));
			item.put("userName", member.getOrDefault("userName", ""));
			item.put("birth", member.getOrDefault("birth", ""));
			item.put("sex", whole(member.get("sex"), 1));
			item.put("height", whole(member.get("height"), 170));
			item.put("waist", whole(member.get("waist"), 0));
			item.put("weight", member.get("weight") instanceof Number ? member.get("weight") : 50L);
			item.put("infoHigh", whole(member.get("infoHigh"), 0));
			item.put("infoLow", whole(member.get("infoLow"), 0));
			item.put("userAccount", "");
			data.add(item);
		}
		return Reply.ok().put("data", data);
	}

	private Reply updateFriend(Request req) {
		if (req.given("friendId") == null && req.given("id") != null) {
			Map<String, Object> link = store.find("friends", "id", req.given("id"));
			if (link == null) {
				return Reply.refuse(299, "亲友不存在");
			}
			link.put("enableSuper", req.params.get("enableSuper"));
			return Reply.ok().put("msg", "修改成功");
		}
		Map<String, Object> member = memberOf(req.given("userId"), req.given("friendId"));
		if (member == null) {
			return Reply.refuse(299, "成员不存在");
		}
		for (String field : FIELDS) {
			if (req.params.containsKey(field)) {
				member.put(field, req.params.get(field));
			}
		}
		return Reply.ok().put("msg", "修改成功");
	}

	private Reply deleteUserInfo(Request req) {
		Map<String, Object> member = store.find("members", "id", req.given("userId"));
		if (member == null) {
			return managed.deleteUserInfo(req);
		}
		store.rows("members").remove(member);
		store.rows("friends").removeIf(row -> member.get("id").equals(Request.text(row.get("friendId"))));
		return Reply.ok().put("msg", "删除成功");
	}

	private List<Map<String, Object>> membersOf(String userId) {
		List<Map<String, Object>> members = new ArrayList<>();
		for (Map<String, Object> link : store.rows("friends")) {
			if (userId != null && userId.equals(Request.text(link.get("userId")))) {
				Map<String, Object> member = store.find("members", "id", Request.text(link.get("friendId")));
				if (member != null) {
					members.add(member);
				}
			}
		}
		return members;
	}

	private Map<String, Object> memberOf(String userId, String memberId) {
		for (Map<String, Object> member : membersOf(userId)) {
			if (member.get("id").equals(memberId)) {
				return member;
			}
		}
		return null;
	}

	private static long whole(Object value, long otherwise) {
		return value instanceof Number ? ((Number) value).longValue() : otherwise;
	}
}
