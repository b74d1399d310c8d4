/*
 * Stand-in for the app's server: the wallet and the shop's orders. A ledger of trades per account
 * (table "balances": id, userId, tradeType 1 shop / 2 recharge / 3 withdrawal / 4 fan rebate,
 * payType 1 WeChat / 2 Alipay, value in yuan, payResult, orderName, payName, createTime); the
 * balance is the sum of the trades that went through (payResult 1). Fan rebates stay unusable for
 * 30 days. The pay password and the bound WeChat account are kept on the account row
 * (payPassword, openidWx, nicknameWx). Shop orders go to "orders".
 * Payments answer unpaid: genALiPayOrder only gives the order text that the Alipay stand-in then
 * refuses, and nothing here marks a payment made. A WeChat payout (withdrawByWX) succeeds only for a
 * bound account and an amount within the usable balance.
 * Refusals: 210 unknown account, 299 with "msg" otherwise.
 */
package standin;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletEndpoints {

	static final int PAGE_SIZE = 20;
	private static final long REBATE_HOLD_MS = 30L * 24 * 3600 * 1000;

	private final Store store;

	WalletEndpoints(Store store) {
		this.store = store;
	}

	void addTo(Router router) {
		router.add("getPayInfo.do", this::getPayInfo);
		router.add("checkPayPWD.do", this::checkPayPWD);
		router.add("updatePayPWD.do", this::updatePayPWD);
		router.add("getBalanceByUserIdV2.do", this::getBalance);
		router.add("withdrawByWX.do", this::withdrawByWX);
		router.add("addBalance.do", this::addBalance);
		router.add("addOrder.do", this::addOrder);
		router.add("genALiPayOrder.do", this::genALiPayOrder);
		router.add("updateWxInfo.do", this::updateWxInfo);
	}

	/** Body {userId}. Reply {status 200, result{accountBalance, accountBalanceUnvalid}} in yuan. */
	private Reply getPayInfo(Request req) {
		if (account(req) == null) {
			return Reply.refuse(210, "用户不存在");
		}
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("accountBalance", balance(req.given("userId")).doubleValue());
		result.put("accountBalanceUnvalid", held(req.given("userId")).doubleValue());
		return Reply.ok().put("result", result);
	}

	/** Body {userId, payPassword}. Reply {status 200, result true|false}. */
	private Reply checkPayPWD(Request req) {
		Map<String, Object> row = account(req);
		if (row == null) {
			return Reply.refuse(210, "用户不存在");
		}
		String pwd = req.given("payPassword");
		return Reply.ok().put("result", pwd != null && pwd.equals(Request.text(row.get("payPassword"))));
	}

	/** Body {userId, payPassword} (six digits). Reply {status 200, msg}. */
	private Reply updatePayPWD(Request req) {
		Map<String, Object> row = account(req);
		if (row == null) {
			return Reply.refuse(210, "用户不存在");
		}
		String pwd = req.given("payPassword");
		if (pwd == null || !pwd.matches("\\d{6}")) {
			return Reply.refuse(299, "支付密码须为6位数字");
		}
		row.put("payPassword", pwd);
		return Reply.ok().put("msg", "设置成功");
	}

	/**
	 * Body {userId, pageNo}. Reply {status 200, result[...]}: the page's trades, newest first, each
	 * {id, tradeType, payType, value, createTime, type 0}, with a month row {type 1, createTime
	 * "yyyy-MM", id 0, tradeType 0, payType 0, value 0} before the first trade of each month.
	 */
	private Reply getBalance(Request req) {
		String userId = req.given("userId");
		if (account(req) == null) {
			return Reply.refuse(210, "用户不存在");
		}
		int page = req.given("pageNo") == null ? 1 : Integer.parseInt(req.given("pageNo"));
		List<Map<String, Object>> trades = new ArrayList<>();
		for (Map<String, Object> row : store.rows("balances")) {
			if (userId.equals(Request.text(row.get("userId"))) && done(row)) {
				trades.add(0, row);
			}
		}
		List<Map<String, Object>> result = new ArrayList<>();
		String month = null;
		for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < trades.size() && i < page * PAGE_SIZE; i++) {
			Map<String, Object> row = trades.get(i);
			String time = (String) row.get("createTime");
			if (!time.substring(0, 7).equals(month)) {
				month = time.substring(0, 7);
				result.add(item(0, 0, 0, 0.0, month, 1));
			}
			result.add(item(row.get("id"), row.get("tradeType"), row.get("payType"), row.get("value"), time, 0));
		}
		return Reply.ok().put("result", result);
	}

	/**
	 * Body {userId, ip, amount in fen}. Reply {status 200, result "<xml>...</xml>"} as WeChat's payout
	 * answers: result_code SUCCESS, or FAIL with err_code_des. The debit itself is posted by the app
	 * (addBalance.do, tradeType 3).
	 */
	private Reply withdrawByWX(Request req) {
		Map<String, Object> row = account(req);
		if (row == null) {
			return Reply.refuse(210, "用户不存在");
		}
		String amount = req.given("amount");
		BigDecimal yuan = amount == null ? BigDecimal.ZERO : new BigDecimal(amount).movePointLeft(2);
		String refusal = null;
		if (row.get("openidWx") == null) {
			refusal = "未绑定微信";
		} else if (yuan.signum() <= 0) {
			refusal = "提现金额须大于0";
		} else if (yuan.compareTo(balance(req.given("userId")).subtract(held(req.given("userId")))) > 0) {
			refusal = "可用余额不足";
		}
		String xml = refusal == null
				? "<xml><return_code>SUCCESS</return_code><result_code>SUCCESS</result_code><payment_no>"
						+ store.nextId() + "</payment_no></xml>"
				: "<xml><return_code>SUCCESS</return_code><result_code>FAIL</result_code><err_code_des>" + refusal
						+ "</err_code_des></xml>";
		return Reply.ok().put("result", xml);
	}

	/**
	 * Body {userId, orderPrice (signed yuan), payName, payType, orderName, payResult, tradeType}. The
	 * trade is stored as sent; a debit beyond the usable balance is refused (299). Reply {status 200}.
	 */
	private Reply addBalance(Request req) {
		String userId = req.given("userId");
		if (account(req) == null) {
			return Reply.refuse(210, "用户不存在");
		}
		if (req.given("orderPrice") == null || req.given("tradeType") == null) {
			return Reply.refuse(299, "参数不全");
		}
		BigDecimal value = new BigDecimal(req.given("orderPrice"));
		if (value.signum() < 0 && "1".equals(req.given("payResult"))
				&& value.negate().compareTo(balance(userId).subtract(held(userId))) > 0) {
			return Reply.refuse(299, "可用余额不足");
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", Long.valueOf(store.nextId()));
		row.put("userId", userId);
		row.put("tradeType", Long.valueOf(req.given("tradeType")));
		row.put("payType", req.given("payType") == null ? 0L : Long.valueOf(req.given("payType")));
		row.put("value", value.doubleValue());
		row.put("payResult", req.given("payResult") == null ? 0L : Long.valueOf(req.given("payResult")));
		row.put("orderName", req.text("orderName"));
		row.put("payName", req.text("payName"));
		row.put("createTime", Store.now());
		store.insert("balances", row);
		return Reply.ok();
	}

	/** Body {userId, userAccount, orderName, payName, payType, orderDetail, orderPrice, ...}. Reply {status 200, id}. */
	private Reply addOrder(Request req) {
		if (account(req) == null) {
			return Reply.refuse(210, "用户不存在");
		}
		Map<String, Object> row = new LinkedHashMap<>(req.params);
		row.put("id", Long.valueOf(store.nextId()));
		row.put("createTime", Store.now());
		store.insert("orders", row);
		return Reply.ok().put("id", row.get("id"));
	}

	/** Body {price, title, desc}. Reply {status 200, result "<order text for the Alipay client>"}. */
	private Reply genALiPayOrder(Request req) {
		if (req.given("price") == null || new BigDecimal(req.given("price")).signum() <= 0) {
			return Reply.refuse(299, "金额不正确");
		}
		String order = "out_trade_no=\"" + store.nextId() + "\"&subject=\"" + req.text("title") + "\"&body=\""
				+ req.text("desc") + "\"&total_fee=\"" + req.given("price") + "\"";
		return Reply.ok().put("result", order);
	}

	/** Body {userId, openidWx, nicknameWx}. Reply {status 200}. */
	private Reply updateWxInfo(Request req) {
		Map<String, Object> row = account(req);
		if (row == null) {
			return Reply.refuse(210, "用户不存在");
		}
		// unbinding (WalletVerifyActivity, bindType 2) sends an empty openid: the binding is cleared
		row.put("openidWx", req.given("openidWx") == null ? "" : req.given("openidWx"));
		row.put("nicknameWx", req.text("nicknameWx"));
		return Reply.ok();
	}

	private Map<String, Object> account(Request req) {
		return store.find("accounts", "userId", req.given("userId"));
	}

	private static boolean done(Map<String, Object> row) {
		return "1".equals(Request.text(row.get("payResult")));
	}

	/** The sum of the account's trades that went through. */
	private BigDecimal balance(String userId) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Map<String, Object> row : store.rows("balances")) {
			if (userId.equals(Request.text(row.get("userId"))) && done(row)) {
				sum = sum.add(new BigDecimal(Request.text(row.get("value"))));
			}
		}
		return sum;
	}

	/** Fan rebates younger than 30 days: counted in the balance but not usable yet. */
	private BigDecimal held(String userId) {
		BigDecimal sum = BigDecimal.ZERO;
		long now = System.currentTimeMillis();
		for (Map<String, Object> row : store.rows("balances")) {
			BigDecimal value = new BigDecimal(Request.text(row.get("value")));
			if (userId.equals(Request.text(row.get("userId"))) && done(row) && "4".equals(Request.text(row.get("tradeType")))
					&& value.signum() > 0 && now - time(row) < REBATE_HOLD_MS) {
				sum = sum.add(value);
			}
		}
		return sum;
	}

	private static long time(Map<String, Object> row) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse((String) row.get("createTime")).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	private static Map<String, Object> item(Object id, Object tradeType, Object payType, Object value, String time, int type) {
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("id", id);
		item.put("tradeType", tradeType);
		item.put("payType", payType);
		item.put("value", value);
		item.put("createTime", time);
		item.put("type", type);
		return item;
	}
}
