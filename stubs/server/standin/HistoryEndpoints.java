/*
 * Stand-in for the app's server: history, trends and reports, answered from the table "records" that
 * the measuring uploads fill (RecordEndpoints: rate, oxygen, highPressure, lowPressure, pi, breath,
 * bloodSugar, bloodSugarPos, unicAcid, bmi, monitorType, recordStartTime, recordEndTime, createTime).
 * A record goes out as the history item the app parses (CacheManager.parseMonitorData): id, createTime,
 * monitorType, monitorRate, monitorOxygen, monitorHigh, monitorLow, monitorPI, monitorBreath,
 * monitorBloodSugar, monitorBloodSugarPos, monitorUnicAcid, monitorBMI, sport fields, recordStartTime,
 * recordEndTime. Times are "yyyy-MM-dd HH:mm:ss" text and compare as text.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HistoryEndpoints {

	private static final int PAGE = 20;
	private final Store store;

	HistoryEndpoints(Store store) {
		this.store = store;
	}

	void addTo(Router router) {
		router.add("getCustomizeHistoryDataByDetailTimeWithBP.do", this::getHistory);
		router.add("getDataSummeryDataV2.do", this::getHistory);
		router.add("getHistoryDataList.do", this::getLastSession);
		router.add("getDataPerDay.do", this::getDataPerDay);
		router.add("getBP.do", req -> values(req, "highPressure", "bpHigh", "lowPressure", "bpLow"));
		router.add("getBS.do", req -> values(req, "bloodSugar", "userVal", "bloodSugarPos", "userPos"));
		router.add("getUA.do", req -> values(req, "unicAcid", "userVal"));
	}

	/**
	 * The user's records of a monitorType (any when absent or 0) in [beginTime, endTime], newest first.
	 * A date-only endTime ("yyyy-MM-dd") takes in the whole of that day.
	 */
	private List<Map<String, Object>> records(Request req) {
		String userId = req.given("userId");
		String type = req.given("monitorType");
		String begin = req.given("beginTime");
		String end = req.given("endTime");
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> row : store.rows("records")) {
			String time = time(row);
			if (Request.text(row.get("userId")).equals(userId)
					&& (type == null || type.equals("0") || type.equals(Request.text(row.get("monitorType"))))
					&& (begin == null || time.compareTo(begin) >= 0)
					&& (end == null || time.compareTo(end) <= 0 || time.startsWith(end))) {
				found.add(0, row);
			}
		}
		return found;
	}

	/**
	 * Body {userId, monitorType, beginTime, endTime, pageNo (from 1; absent: all), searchType}. Reply
	 * {status 200, result{data[items], total, fatalSignal}}: fatalSignal counts the records out of the
	 * check's reference ranges, "heart rate,oxygen,blood pressure,PI,breath" (see outOfRange).
	 */
	private Reply getHistory(Request req) {
		List<Map<String, Object>> found = records(req);
		int from = 0;
		int to = found.size();
		if (req.given("pageNo") != null) {
			from = Math.min(found.size(), (Integer.parseInt(req.given("pageNo")) - 1) * PAGE);
			to = Math.min(found.size(), from + PAGE);
		}
		List<Map<String, Object>> data = new ArrayList<>();
		for (Map<String, Object> row : found.subList(from, to)) {
			data.add(item(row));
		}
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("data", data);
		result.put("total", found.size());
		result.put("fatalSignal", outOfRange(found));
		return Reply.ok().put("result", result);
	}

	/**
	 * Counts of records out of the ranges a single check is analysed against: heart rate 60-100,
	 * oxygen from 94, systolic 90-140 or diastolic 60-90, PI 1-20, breath 12-20; a value of 0 (not
	 * measured) counts as in range.
	 */
	private static String outOfRange(List<Map<String, Object>> rows) {
		int[] counts = new int[5];
		for (Map<String, Object> row : rows) {
			double rate = number(row.get("rate")), oxygen = number(row.get("oxygen")), pi = number(row.get("pi"));
			double high = number(row.get("highPressure")), low = number(row.get("lowPressure")), breath = number(row.get("breath"));
			counts[0] += rate > 0 && (rate < 60 || rate > 100) ? 1 : 0;
			counts[1] += oxygen > 0 && oxygen < 94 ? 1 : 0;
			counts[2] += high > 0 && (high < 90 || high > 140 || low < 60 || low > 90) ? 1 : 0;
			counts[3] += pi > 0 && (pi < 1 || pi > 20) ? 1 : 0;
			counts[4] += breath > 0 && (breath < 12 || breath > 20) ? 1 : 0;
		}
		return counts[0] + "," + counts[1] + "," + counts[2] + "," + counts[3] + "," + counts[4];
	}

	/** Body {userId, monitorType}. The records of the latest session (same recordEndTime), oldest first. */
	private Reply getLastSession(Request req) {
		List<Map<String, Object>> found = records(req);
		List<Map<String, Object>> data = new ArrayList<>();
		if (!found.isEmpty()) {
			String end = String.valueOf(found.get(0).get("recordEndTime"));
			for (Map<String, Object> row : found) {
				if (end.equals(String.valueOf(row.get("recordEndTime")))) {
					data.add(0, item(row));
				}
			}
		}
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("data", data);
		result.put("total", data.size());
		return Reply.ok().put("result", result);
	}

	/** Body {userId, monitorType}. Reply {status 200, data{item}}: today's latest record; no data when none. */
	private Reply getDataPerDay(Request req) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		for (Map<String, Object> row : records(req)) {
			if (time(row).startsWith(today)) {
				return Reply.ok().put("data", item(row));
			}
		}
		return Reply.ok();
	}

	/**
	 * Body {userId}. Reply {status 200, result[{createTime{time: epoch ms}, <names>}]}, newest first: the
	 * records holding a value (above 0) of the first field, each named field under the name that follows it.
	 */
	private Reply values(Request req, String... names) {
		List<Map<String, Object>> result = new ArrayList<>();
		for (Map<String, Object> row : records(req)) {
			if (number(row.get(names[0])) > 0) {
				Map<String, Object> value = new LinkedHashMap<>();
				value.put("createTime", epoch(time(row)));
				for (int i = 0; i < names.length; i += 2) {
					value.put(names[i + 1], row.containsKey(names[i]) ? row.get(names[i]) : 0);
				}
				result.add(value);
			}
		}
		return Reply.ok().put("result", result);
	}

	private static Map<String, Object> item(Map<String, Object> row) {
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("id", Long.parseLong(Request.text(row.get("id"))));
		item.put("createTime", time(row));
		item.put("monitorType", (long) number(row.get("monitorType")));
		String[] fields = { "monitorRate", "rate", "monitorOxygen", "oxygen", "monitorHigh", "highPressure", "monitorLow",
				"lowPressure", "monitorBreath", "breath", "monitorBloodSugarPos", "bloodSugarPos" };
		for (int i = 0; i < fields.length; i += 2) {
			item.put(fields[i], Math.round(number(row.get(fields[i + 1]))));
		}
		item.put("monitorPI", number(row.get("pi")));
		item.put("monitorBloodSugar", number(row.get("bloodSugar")));
		item.put("monitorUnicAcid", number(row.get("unicAcid")));
		item.put("monitorBMI", number(row.get("bmi")));
		item.put("sportStep", 0);
		item.put("sportDistance", 0.0);
		item.put("sportSpeed", 0.0);
		item.put("sportCalorie", 0);
		item.put("recordStartTime", row.containsKey("recordStartTime") ? row.get("recordStartTime") : time(row));
		item.put("recordEndTime", row.containsKey("recordEndTime") ? row.get("recordEndTime") : time(row));
		return item;
	}

	/** A stored time as the server's JSON writes a date: {time: milliseconds since the epoch}. */
	private static Map<String, Object> epoch(String time) {
		Map<String, Object> date = new LinkedHashMap<>();
		try {
			date.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
		} catch (java.text.ParseException e) {
			date.put("time", 0L);
		}
		return date;
	}

	private static String time(Map<String, Object> row) {
		Object time = row.get("createTime") != null && !"".equals(row.get("createTime")) ? row.get("createTime") : row.get("recordEndTime");
		return time == null ? "" : time.toString();
	}

	private static double number(Object value) {
		try {
			return value == null ? 0 : Double.parseDouble(Request.text(value));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
