/*
 * Stand-in for the app's server: the web pages the app shows in its WebViews (the help pages under
 * /heartrate/jsp/, answered as plain HTML pages that name what was asked) and the partner sign of
 * the online doctor page (getChunyuSign.do). Table: "doctorSigns" (userAccount, sign, atime), one
 * row per sign given.
 */
package standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

final class WebPageEndpoints {

	private static final String[] PAGES = { "help_lession.jsp", "help_explain.jsp", "question_main.html", "phoneadapter.html" };

	private final Store store;

	WebPageEndpoints(Store store) {
		this.store = store;
	}

	void addTo(Router router) {
		for (String name : PAGES) {
			router.add(name, this::page);
		}
		for (int i = 1; i <= 10; i++) {
			router.add("question" + i + ".html", this::page);
		}
		router.add("getChunyuSign.do", this::sign);
	}

	/** Any method; a plain HTML page whose title is the page's path. */
	private Reply page(Request req) {
		String path = req.base.replaceAll("/+", "/") + req.name;
		return Reply.page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>"
				+ path + "</h1></body></html>");
	}

	/** Body {userAccount}. Reply {status 200, infor "sign,atime"}; 299 when there is no such account. */
	private Reply sign(Request req) {
		String account = req.given("userAccount");
		if (account == null || store.find("accounts", "userAccount", account) == null) {
			return Reply.refuse(299, "用户不存在");
		}
		String atime = String.valueOf(System.currentTimeMillis() / 1000);
		String sign = md5(account + atime);
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("userAccount", account);
		row.put("sign", sign);
		row.put("atime", atime);
		store.insert("doctorSigns", row);
		return Reply.ok().put("infor", sign + "," + atime);
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
