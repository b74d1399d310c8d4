/*
 * Stand-in for the app's server: friends, the family circle (posts), complaints, fans, the invite
 * code and file uploads. Friendships share the table "friends" with MessageEndpoints (a request is
 * answered by updateFriendStatus.do there): one row each way {userId, friendId, status 0 asked |
 * 1 friends, alias, tag, black, enableSuper, enableCircleFromMe, enableCircleFromOther}; a family
 * member without an account is a row whose friendId names a row of "members".
 * Tables: "circles" (id, userId, content, img, auth, createTime), "complaints", "uploads", "groups"
 * (the tags: id, userId, groupName, friendId "a,b"; a friend's tags are the groups that list it).
 * A friendship row's own id is the memberServerId the friend lists carry.
 * The feed (getFamilyCircle.do) holds one's own posts and those of friends not blacklisted either
 * way who share their circle, newest first, PAGE posts a page.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FriendEndpoints {

	static final int PAGE = 10;

	private final Store store;

	FriendEndpoints(Store store) {
		this.store = store;
	}

	void addTo(Router router) {
		router.add("addFamilyCircle.do", this::addCircle);
		router.add("getFamilyCircle.do", req -> page(req, feedOf(req.given("userId")), req.given("userId")));
		router.add("getFriendCircleByUserId.do", this::friendCircle);
		router.add("getLastFamilyCircle.do", this::lastCircle);
		router.add("getMyCircleByUserId.do", req -> page(req, postsOf(req.given("userId")), req.given("userId")));
		router.add("deleteFamilyCircle.do", this::deleteCircle);
		router.add("searchFriend.do", this::searchFriend);
		router.add("addFriend.do", this::addFriend);
		router.add("getFriend.do", req -> friendsWhere(req, null, null));
		router.add("getFriendBySuper.do", req -> friendsWhere(req, "enableSuper", "1"));
		router.add("getFriendByBlack.do", req -> friendsWhere(req, "black", "1"));
		router.add("getFriendByMyCircle.do", req -> friendsWhere(req, "enableCircleFromMe", "0"));
		router.add("getFriendByOtherCircle.do", req -> friendsWhere(req, "enableCircleFromOther", "0"));
		router.add("getFriendAuthority.do", this::getAuthority);
		router.add("getPhoneContract.do", this::phoneContacts);
		router.add("getGroupWithCount.do", this::getGroups);
		router.add("addORmodifyGroup.do", this::saveGroup);
		router.add("modifyGroup.do", this::tagFriend);
		router.add("deleteGroup.do", this::deleteGroup);
		router.add("getFriendRelation.do", this::getFriendRelation);
		router.add("deleteFriend.do", this::deleteFriend);
		router.add("updateFriendByUserId.do", this::updateFriendByUserId);
		router.add("addComplain.do", this::addComplain);
		router.add("getFans.do", this::getFans);
		router.add("getFansFans.do", this::getFans);
		router.add("updateRecommandInviteCode.do", this::updateInviteCode);
		router.add("uploadFile.do", this::upload);
		router.add("uploadFileV2.do", this::upload);
	}

	/** Body {userId, content, auth, authGroup, img "<name>_0,<name>_1"}. Reply {status 200, id}. */
	private Reply addCircle(Request req) {
		if (store.find("accounts", "userId", req.given("userId")) == null) {
			return Reply.refuse(210, "用户不存在");
		}
		if (req.given("content") == null && req.given("img") == null) {
			return Reply.refuse(299, "内容不能为空");
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", Long.parseLong(store.nextId()));
		row.put("userId", req.given("userId"));
		row.put("content", req.given("content") == null ? "" : req.given("content"));
		row.put("img", req.given("img") == null ? "" : req.given("img"));
		row.put("auth", req.given("auth") == null ? "1" : req.given("auth"));
		row.put("authGroup", req.given("authGroup") == null ? "" : req.given("authGroup"));
		row.put("createTime", Store.now());
		store.insert("circles", row);
		return Reply.ok().put("id", row.get("id"));
	}

	/** Body {myUserId, userId, pageNo}: userId's posts, when myUserId may see them. */
	private Reply friendCircle(Request req) {
		String me = req.given("myUserId");
		String other = req.given("userId");
		boolean maySee = other != null && (other.equals(me) || sharesWith(other, me));
		return page(req, maySee ? postsOf(other) : new ArrayList<>(), me);
	}

	/** Body {userId}. Reply {status 200, result the newest post of the feed}, without result when there is none. */
	private Reply lastCircle(Request req) {
		List<Map<String, Object>> feed = feedOf(req.given("userId"));
		return feed.isEmpty() ? Reply.ok() : Reply.ok().put("result", feed.get(feed.size() - 1));
	}

	/** Body {id}. Reply {status 200}; 299 when there is no such post. */
	private Reply deleteCircle(Request req) {
		Map<String, Object> row = store.find("circles", "id", req.given("id"));
		if (row == null) {
			return Reply.refuse(299, "动态不存在");
		}
		store.rows("circles").remove(row);
		return Reply.ok().put("msg", "删除成功");
	}

	/**
	 * Body {userAccount}: the accounts with that phone, or whose name holds the text.
	 * Reply {status 200, result[{userId, userName, sex, token}]} (empty when none).
	 */
	private Reply searchFriend(Request req) {
		String text = req.given("userAccount");
		List<Map<String, Object>> result = new ArrayList<>();
		for (Map<String, Object> row : store.rows("accounts")) {
			String name = Request.text(row.get("userName"));
			if (text != null && (text.equals(Request.text(row.get("userAccount"))) || (name != null && name.contains(text)))) {
				Map<String, Object> item = new LinkedHashMap<>();
				item.put("userId", row.get("userId"));
				item.put("userName", name == null ? row.get("userAccount") : name);
				item.put("sex", sex(row));
				item.put("token", token(row));
				result.add(item);
			}
		}
		return Reply.ok().put("result", result);
	}

	/**
	 * Body {userId, friendId} asks an account to be a friend (the row waits at status 0 until
	 * updateFriendStatus.do); body {userId, userName, birth, sex, ...} without friendId adds a
	 * family member. Reply {status 200, friendId}; 299 {msg} when already friends or unknown.
	 */
	private Reply addFriend(Request req) {
		String userId = req.given("userId");
		String friendId = req.given("friendId");
		if (store.find("accounts", "userId", userId) == null) {
			return Reply.refuse(210, "用户不存在");
		}
		if (friendId == null) {
			Map<String, Object> member = new LinkedHashMap<>(req.params);
			member.remove("userId");
			member.put("id", store.nextId());
			store.insert("members", member);
			Map<String, Object> row = link(userId, (String) member.get("id"));
			row.put("status", 1L);
			return Reply.ok().put("friendId", member.get("id"));
		}
		if (store.find("accounts", "userId", friendId) == null || friendId.equals(userId)) {
			return Reply.refuse(299, "该用户不存在");
		}
		Map<String, Object> row = link(userId, friendId);
		if ("1".equals(Request.text(row.get("status")))) {
			return Reply.refuse(299, "你们已经是亲友了");
		}
		return Reply.ok().put("msg", "申请已发送").put("friendId", friendId);
	}

	/**
	 * Body {userId}. Reply {status 200, result[the friends: friendId, name, alias, tag, sex, black, ...]},
	 * those whose friendship row has field at value when field is given: the super friends
	 * (enableSuper 1), the blacklist (black 1), those kept from one's circle (enableCircleFromMe 0)
	 * and those whose circle one does not see (enableCircleFromOther 0).
	 */
	private Reply friendsWhere(Request req, String field, String value) {
		List<Map<String, Object>> result = new ArrayList<>();
		for (Map<String, Object> row : store.rows("friends")) {
			if (text(row, "userId").equals(req.given("userId")) && text(row, "status").equals("1")
					&& (field == null || text(row, field).equals(value))) {
				result.add(describe(row));
			}
		}
		return Reply.ok().put("result", result);
	}

	/**
	 * Body {userId, friendId}. Reply {status 200, result[{enableCircleLetMeSee = whether one sees the
	 * friend's circle, enableCircleLetOtherSee = whether the friend sees one's own}]}, [] for strangers.
	 */
	private Reply getAuthority(Request req) {
		List<Map<String, Object>> result = new ArrayList<>();
		Map<String, Object> row = linkOf(req.given("userId"), req.given("friendId"));
		if (row != null) {
			Map<String, Object> item = new LinkedHashMap<>();
			item.put("enableCircleLetMeSee", whole(row, "enableCircleFromOther", 1));
			item.put("enableCircleLetOtherSee", whole(row, "enableCircleFromMe", 1));
			result.add(item);
		}
		return Reply.ok().put("result", result);
	}

	/**
	 * Body {userId, userAccount "phone,phone"}: the accounts among those phones, other than one's own.
	 * Reply {status 200, result[{userId, userAccount, name, alias, sex, black, enableSuper, token,
	 * status -1 stranger | 0 asked | 1 friend}]}.
	 */
	private Reply phoneContacts(Request req) {
		String me = req.given("userId");
		List<String> phones = java.util.Arrays.asList(String.valueOf(req.given("userAccount")).split(","));
		List<Map<String, Object>> result = new ArrayList<>();
		for (Map<String, Object> account : store.rows("accounts")) {
			if (phones.contains(text(account, "userAccount")) && !text(account, "userId").equals(me)) {
				Map<String, Object> link = linkOf(me, text(account, "userId"));
				Map<String, Object> item = new LinkedHashMap<>();
				item.put("userId", account.get("userId"));
				item.put("userAccount", account.get("userAccount"));
				item.put("name", name(account));
				item.put("alias", link == null ? "" : text(link, "alias"));
				item.put("sex", sex(account));
				item.put("black", link == null ? 0 : whole(link, "black", 0));
				item.put("enableSuper", link == null ? 0 : whole(link, "enableSuper", 0));
				item.put("token", token(account));
				item.put("status", link == null ? -1 : whole(link, "status", 0));
				result.add(item);
			}
		}
		return Reply.ok().put("result", result);
	}

	/** Body {userId, friendId}. Reply {status 200, result[]} for strangers, else [the friend]. */
	private Reply getFriendRelation(Request req) {
		List<Map<String, Object>> result = new ArrayList<>();
		Map<String, Object> row = linkOf(req.given("userId"), req.given("friendId"));
		if (row != null && text(row, "status").equals("1")) {
			result.add(describe(row));
		}
		return Reply.ok().put("result", result);
	}

	/** Body {userId, friendId}: both rows go. Reply {status 200}; 299 when they are not friends. */
	private Reply deleteFriend(Request req) {
		Map<String, Object> mine = linkOf(req.given("userId"), req.given("friendId"));
		if (mine == null) {
			return Reply.refuse(299, "你们还不是亲友");
		}
		store.rows("friends").remove(mine);
		store.rows("friends").remove(linkOf(req.given("friendId"), req.given("userId")));
		return Reply.ok().put("msg", "删除成功");
	}

	/** Body {userId, friendId, enableCircleFromMe, enableCircleFromOther, black, alias, enableSuper}. */
	private Reply updateFriendByUserId(Request req) {
		Map<String, Object> row = linkOf(req.given("userId"), req.given("friendId"));
		if (row == null) {
			return Reply.refuse(299, "你们还不是亲友");
		}
		for (String field : new String[] { "enableCircleFromMe", "enableCircleFromOther", "black", "alias",
				"enableSuper" }) {
			if (req.params.containsKey(field)) {
				row.put(field, req.params.get(field));
			}
		}
		return Reply.ok().put("msg", "修改成功");
	}

	/** Body {fromUserId, toUserId, type, familyCircleId}. Reply {status 200, id}. */
	private Reply addComplain(Request req) {
		if (req.given("fromUserId") == null || req.given("type") == null) {
			return Reply.refuse(299, "参数不完整");
		}
		Map<String, Object> row = new LinkedHashMap<>(req.params);
		row.put("id", Long.parseLong(store.nextId()));
		row.put("createTime", Store.now());
		store.insert("complaints", row);
		return Reply.ok().put("id", row.get("id"));
	}

	/**
	 * Body {userId}. Fans are the accounts registered with one's invite code; getFans.do answers
	 * these direct fans, getFansFans.do their fans and so on down (indirect fans). Each answer is
	 * grouped by the fans' member level: lev1 (健康会员) to lev5 (钻石会员). Reply {status 200,
	 * result{fansCount, mine{status}, lev1..lev5 [{fansUserId, userName, shoppingCount,
	 * createTime{time}, status}]}}.
	 */
	private Reply getFans(Request req) {
		Map<String, Object> me = store.find("accounts", "userId", req.given("userId"));
		if (me == null) {
			return Reply.refuse(210, "用户不存在");
		}
		boolean indirect = "getFansFans.do".equals(req.name);
		List<Map<String, Object>> fans = new ArrayList<>();
		List<Map<String, Object>> level = Collections.singletonList(me);
		for (int depth = 1; !level.isEmpty() && depth <= 20; depth++) {
			List<Map<String, Object>> next = new ArrayList<>();
			for (Map<String, Object> row : store.rows("accounts")) {
				for (Map<String, Object> parent : level) {
					if (row != parent && text(parent, "inviteCode").equals(text(row, "recommandInviteCode"))) {
						next.add(row);
					}
				}
			}
			if (depth == 1 ? !indirect : indirect) {
				fans.addAll(next);
			}
			level = next;
		}
		Map<String, Object> result = new LinkedHashMap<>();
		for (int lev = 1; lev <= 5; lev++) {
			List<Map<String, Object>> items = new ArrayList<>();
			for (Map<String, Object> row : fans) {
				if (memberLevel(row) == lev) {
					Map<String, Object> item = new LinkedHashMap<>();
					item.put("fansUserId", row.get("userId"));
					item.put("userName", row.containsKey("userName") ? row.get("userName") : row.get("userAccount"));
					item.put("shoppingCount", 0);
					item.put("createTime", Collections.singletonMap("time", millis(text(row, "createTime"))));
					item.put("status", lev);
					items.add(item);
				}
			}
			result.put("lev" + lev, items);
		}
		result.put("fansCount", fans.size());
		result.put("mine", Collections.singletonMap("status", memberLevel(me)));
		return Reply.ok().put("result", result);
	}

	/** Body {userId, recommandInviteCode}. Reply {status 200}; 208 for a code no other account has. */
	private Reply updateInviteCode(Request req) {
		Map<String, Object> me = store.find("accounts", "userId", req.given("userId"));
		Map<String, Object> inviter = store.find("accounts", "inviteCode", req.given("recommandInviteCode"));
		if (me == null) {
			return Reply.refuse(210, "用户不存在");
		}
		if (inviter == null || inviter == me) {
			return Reply.refuse(208, "邀请码不存在");
		}
		me.put("recommandInviteCode", inviter.get("inviteCode"));
		return Reply.ok().put("msg", "绑定成功");
	}

	/** A multipart upload: noted with its size. Reply {status 200, result "ok"}. */
	private Reply upload(Request req) {
		if (req.body.isEmpty()) {
			return Reply.refuse(299, "没有文件");
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("name", req.name);
		row.put("size", (long) req.body.length());
		row.put("contentType", req.header("Content-Type"));
		row.put("createTime", Store.now());
		store.insert("uploads", row);
		return Reply.ok().put("result", "ok");
	}

	// ---- tags ----

	/**
	 * Body {userId}. Reply {status 200, result[{id, groupName, total, friendId "a,b", friends[{userId
	 * = the friend's id, name, alias, id = memberServerId}]}]}, the user's tags in the order made.
	 */
	private Reply getGroups(Request req) {
		String userId = req.given("userId");
		List<Map<String, Object>> result = new ArrayList<>();
		for (Map<String, Object> group : groupsOf(userId)) {
			List<Map<String, Object>> friends = new ArrayList<>();
			for (String friendId : membersOf(group)) {
				Map<String, Object> link = linkOf(userId, friendId);
				if (link != null && text(link, "status").equals("1")) {
					Map<String, Object> friend = describe(link);
					Map<String, Object> item = new LinkedHashMap<>();
					item.put("userId", friendId);
					item.put("name", friend.get("name"));
					item.put("alias", friend.get("alias"));
					item.put("id", friend.get("memberServerId"));
					friends.add(item);
				}
			}
			Map<String, Object> item = new LinkedHashMap<>(group);
			item.put("total", friends.size());
			item.put("friends", friends);
			result.add(item);
		}
		return Reply.ok().put("result", result);
	}

	/**
	 * Body {userId, id, groupName, friendId "a,b"}: a new tag without id, else that tag renamed and
	 * its friends replaced. Reply {status 200, id}; 299 when the name is empty or another tag has it.
	 */
	private Reply saveGroup(Request req) {
		String userId = req.given("userId");
		String name = req.given("groupName");
		if (store.find("accounts", "userId", userId) == null) {
			return Reply.refuse(210, "用户不存在");
		}
		if (name == null || name.isEmpty()) {
			return Reply.refuse(299, "标签名称不能为空");
		}
		Map<String, Object> group = groupWithId(userId, req.given("id"));
		Map<String, Object> named = groupNamed(userId, name);
		if (named != null && named != group) {
			return Reply.refuse(299, "标签已存在");
		}
		if (group == null && req.given("id") != null) {
			return Reply.refuse(299, "标签不存在");
		}
		if (group == null) {
			group = newGroup(userId, name);
		}
		group.put("groupName", name);
		group.put("friendId", req.given("friendId") == null ? "" : req.given("friendId"));
		return Reply.ok().put("id", group.get("id"));
	}

	/**
	 * Body {userId, friendId, alias, groupName "a,b"}: the friend's remark, and the tags it is in
	 * (a name without a tag makes one). Reply {status 200}; 299 when they are not friends.
	 */
	private Reply tagFriend(Request req) {
		String userId = req.given("userId");
		String friendId = req.given("friendId");
		Map<String, Object> link = linkOf(userId, friendId);
		if (link == null) {
			return Reply.refuse(299, "你们还不是亲友");
		}
		if (req.params.containsKey("alias")) {
			link.put("alias", req.given("alias"));
		}
		String names = req.given("groupName");
		List<String> wanted = names == null || names.isEmpty() ? new ArrayList<>() : java.util.Arrays.asList(names.split(","));
		for (String name : wanted) {
			if (groupNamed(userId, name) == null) {
				newGroup(userId, name).put("friendId", "");
			}
		}
		for (Map<String, Object> group : groupsOf(userId)) {
			List<String> members = membersOf(group);
			members.remove(friendId);
			if (wanted.contains(text(group, "groupName"))) {
				members.add(friendId);
			}
			group.put("friendId", String.join(",", members));
		}
		return Reply.ok().put("msg", "修改成功");
	}

	/** Body {userId, id}. Reply {status 200}; 299 when the user has no such tag. */
	private Reply deleteGroup(Request req) {
		Map<String, Object> group = groupWithId(req.given("userId"), req.given("id"));
		if (group == null) {
			return Reply.refuse(299, "标签不存在");
		}
		store.rows("groups").remove(group);
		return Reply.ok().put("msg", "删除成功");
	}

	private List<Map<String, Object>> groupsOf(String userId) {
		List<Map<String, Object>> groups = new ArrayList<>();
		for (Map<String, Object> row : store.rows("groups")) {
			if (text(row, "userId").equals(userId)) {
				groups.add(row);
			}
		}
		return groups;
	}

	private Map<String, Object> groupWithId(String userId, String id) {
		for (Map<String, Object> row : groupsOf(userId)) {
			if (text(row, "id").equals(id)) {
				return row;
			}
		}
		return null;
	}

	private Map<String, Object> groupNamed(String userId, String name) {
		for (Map<String, Object> row : groupsOf(userId)) {
			if (text(row, "groupName").equals(name)) {
				return row;
			}
		}
		return null;
	}

	private Map<String, Object> newGroup(String userId, String name) {
		Map<String, Object> group = new LinkedHashMap<>();
		group.put("id", Long.parseLong(store.nextId()));
		group.put("userId", userId);
		group.put("groupName", name);
		return store.insert("groups", group);
	}

	private static List<String> membersOf(Map<String, Object> group) {
		List<String> ids = new ArrayList<>();
		for (String id : text(group, "friendId").split(",")) {
			if (!id.isEmpty()) {
				ids.add(id);
			}
		}
		return ids;
	}

	/** The names of the tags that list link's friend, joined by commas. */
	private String tagsOf(Map<String, Object> link) {
		List<String> names = new ArrayList<>();
		for (Map<String, Object> group : groupsOf(text(link, "userId"))) {
			if (membersOf(group).contains(text(link, "friendId"))) {
				names.add(text(group, "groupName"));
			}
		}
		return String.join(",", names);
	}

	// ---- the feed ----

	private List<Map<String, Object>> postsOf(String userId) {
		List<Map<String, Object>> posts = new ArrayList<>();
		for (Map<String, Object> row : store.rows("circles")) {
			if (text(row, "userId").equals(userId)) {
				posts.add(row);
			}
		}
		return posts;
	}

	private List<Map<String, Object>> feedOf(String userId) {
		List<Map<String, Object>> posts = new ArrayList<>();
		for (Map<String, Object> row : store.rows("circles")) {
			String author = text(row, "userId");
			if (author.equals(userId) || sharesWith(author, userId)) {
				posts.add(row);
			}
		}
		return posts;
	}

	/** Whether author's posts reach reader: friends both ways, neither blacklisting nor hiding. */
	private boolean sharesWith(String author, String reader) {
		Map<String, Object> out = linkOf(author, reader);
		Map<String, Object> in = linkOf(reader, author);
		return out != null && in != null && text(out, "status").equals("1") && text(in, "status").equals("1")
				&& !text(out, "black").equals("1") && !text(in, "black").equals("1")
				&& !text(out, "enableCircleFromMe").equals("0") && !text(in, "enableCircleFromOther").equals("0");
	}

	/** Body {pageNo from 1}: that page of the posts, newest first, each with its author's name and sex. */
	private Reply page(Request req, List<Map<String, Object>> posts, String reader) {
		int pageNo = req.given("pageNo") == null ? 1 : Integer.parseInt(req.given("pageNo"));
		List<Map<String, Object>> newest = new ArrayList<>(posts);
		Collections.reverse(newest);
		List<Map<String, Object>> result = new ArrayList<>();
		for (int i = (pageNo - 1) * PAGE; i >= 0 && i < newest.size() && i < pageNo * PAGE; i++) {
			Map<String, Object> post = newest.get(i);
			Map<String, Object> author = store.find("accounts", "userId", post.get("userId"));
			Map<String, Object> link = linkOf(reader, text(post, "userId"));
			Map<String, Object> item = new LinkedHashMap<>(post);
			item.put("name", author == null ? "" : name(author));
			item.put("sex", author == null ? 1 : sex(author));
			item.put("alias", link == null ? "" : text(link, "alias"));
			result.add(item);
		}
		return Reply.ok().put("result", result);
	}

	// ---- rows ----

	private Map<String, Object> linkOf(String userId, String friendId) {
		for (Map<String, Object> row : store.rows("friends")) {
			if (text(row, "userId").equals(userId) && text(row, "friendId").equals(friendId)) {
				return row;
			}
		}
		return null;
	}

	/** The row userId -> friendId, added at status 0 when there is none. */
	private Map<String, Object> link(String userId, String friendId) {
		Map<String, Object> row = linkOf(userId, friendId);
		if (row == null) {
			row = new LinkedHashMap<>();
			row.put("userId", userId);
			row.put("friendId", friendId);
			row.put("status", 0L);
			row.put("createTime", Store.now());
			store.insert("friends", row);
		}
		return row;
	}

	/** A friend as the friend lists read it. */
	private Map<String, Object> describe(Map<String, Object> link) {
		Map<String, Object> who = store.find("accounts", "userId", link.get("friendId"));
		if (who == null) {
			who = store.find("members", "id", link.get("friendId"));
		}
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("friendId", link.get("friendId"));
		item.put("memberServerId", link.computeIfAbsent("id", key -> Long.parseLong(store.nextId())));
		item.put("name", who == null ? "" : name(who));
		item.put("alias", text(link, "alias"));
		item.put("tag", tagsOf(link));
		item.put("enableSuper", whole(link, "enableSuper", 0));
		item.put("enableCircle", whole(link, "enableCircleFromOther", 1));
		item.put("sex", who == null ? 1 : sex(who));
		item.put("black", whole(link, "black", 0));
		item.put("token", who == null ? "" : token(who));
		return item;
	}

	private static String text(Map<String, Object> row, String field) {
		String value = Request.text(row.get(field));
		return value == null ? "" : value;
	}

	private static long whole(Map<String, Object> row, String field, long otherwise) {
		try {
			return Long.parseLong(text(row, field));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private static Object name(Map<String, Object> account) {
		return account.containsKey("userName") ? account.get("userName") : text(account, "userAccount");
	}

	private static long sex(Map<String, Object> account) {
		return whole(account, "sex", 1);
	}

	/** The push alias the app sends with pushMsg.do: the device token (empty when unknown) and the account. */
	private static String token(Map<String, Object> account) {
		return text(account, "token") + text(account, "userAccount");
	}

	private static long memberLevel(Map<String, Object> account) {
		return whole(account, "memberLevel", 1);
	}

	private static long millis(String time) {
		try {
			return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
		} catch (java.text.ParseException e) {
			return 0L;
		}
	}
}
