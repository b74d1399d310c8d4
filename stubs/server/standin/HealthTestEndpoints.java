/*
 * Stand-in for the app's server: health questionnaires and the texts behind their reports.
 * Tables: "questionSeries" (type, code: the questionnaires offered per group), "bodyQualities"
 * (seri 1-9, qualityName, qualityDescribe, qualitySuggest "a%b": the nine constitutions of the
 * constitution questionnaire), "healthReasons" (type, seri, title, content: causes of an abnormal
 * reading, under the app's type codes: 1 low PI, 2 and 3 high and low blood pressure, 6 and 7 fast
 * and slow heart rate), "healthTips" (type, title, content, img: tips on a check's result). The
 * first three start with the rows below; tests add more through ServerStandIn.insert.
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HealthTestEndpoints {

	private final Store store;

	HealthTestEndpoints(Store store) {
		this.store = store;
		seed("questionSeries", new String[] { "type", "code" }, new Object[][] { { 2, "JKFXtest01" }, { 3, "CESD" } });
		seed("bodyQualities", new String[] { "seri", "qualityName", "qualityDescribe", "qualitySuggest" }, new Object[][] {
				{ 1, "平和质", "阴阳气血调和，体态适中，面色红润，精力充沛。", "饮食有节，劳逸结合%坚持适量运动" },
				{ 2, "气虚质", "元气不足，容易疲乏，气短，易出汗。", "多食益气健脾的食物%避免过度劳累" },
				{ 3, "阳虚质", "阳气不足，畏寒怕冷，手足不温。", "多食温阳的食物%注意保暖，少食生冷" },
				{ 4, "阴虚质", "阴液亏少，口燥咽干，手足心热。", "多食滋阴的食物%保证睡眠，避免熬夜" },
				{ 5, "痰湿质", "痰湿凝聚，形体肥胖，腹部肥满。", "饮食清淡，控制体重%坚持有氧运动" },
				{ 6, "湿热质", "湿热内蕴，面垢油光，口苦。", "饮食清淡，戒烟限酒%避免湿热环境" },
				{ 7, "血瘀质", "血行不畅，肤色晦暗，易有瘀斑。", "多做舒展运动%保持心情舒畅" },
				{ 8, "气郁质", "气机郁滞，神情抑郁，忧虑脆弱。", "多参加社交活动%保持心情舒畅" },
				{ 9, "特禀质", "先天失常，易过敏。", "避免接触过敏原%饮食清淡均衡" } });
		seed("healthReasons", new String[] { "type", "seri", "title", "content" }, new Object[][] {
				{ 7, 1, "心率偏低", "长期运动训练%药物影响" },
				{ 6, 1, "心率偏高", "情绪紧张%饮用咖啡或浓茶" },
				{ 3, 1, "血压偏低", "体质虚弱%营养不良" },
				{ 2, 1, "血压偏高", "饮食偏咸%精神紧张" },
				{ 1, 1, "末梢灌注偏低", "手指温度低%测量时手指用力" } });
	}

	private void seed(String table, String[] fields, Object[][] rows) {
		for (Object[] values : rows) {
			Map<String, Object> row = new LinkedHashMap<>();
			for (int i = 0; i < fields.length; i++) {
				row.put(fields[i], values[i]);
			}
			store.insert(table, row);
		}
	}

	void addTo(Router router) {
		router.add("getQuestionSeri.do", this::getQuestionSeri);
		router.add("getBodyQuality.do", this::getBodyQuality);
		router.add("getHealthReason.do", this::getHealthReason);
		router.add("getHealthSuggestByRandom.do", this::getHealthSuggest);
		router.add("getHealthSuggestByUserSelection.do", this::getHealthSuggest);
	}

	/** Body {}. Reply {status 200, result{"<type>": "<code>-<code>..."}}, the offered codes per group. */
	private Reply getQuestionSeri(Request req) {
		Map<String, Object> result = new LinkedHashMap<>();
		for (Map<String, Object> row : store.rows("questionSeries")) {
			String type = Request.text(row.get("type"));
			Object codes = result.get(type);
			result.put(type, codes == null ? row.get("code") : codes + "-" + row.get("code"));
		}
		return Reply.ok().put("result", result);
	}

	/**
	 * Body {qualityName}: either the positions of the constitutions found ("4-2"), answered as
	 * result{"<seri>": "<name>&<describe>&<tip>%<tip>"}, or one constitution's name, answered as
	 * result{qualityName, qualityDescribe, qualitySuggest "<tip>-<tip>"}. 299 when none is known.
	 */
	private Reply getBodyQuality(Request req) {
		String asked = req.given("qualityName");
		if (asked == null) {
			return Reply.refuse(299, "参数错误");
		}
		if (asked.matches("\\d+(-\\d+)*")) {
			Map<String, Object> result = new LinkedHashMap<>();
			for (String seri : asked.split("-")) {
				Map<String, Object> row = store.find("bodyQualities", "seri", seri);
				if (row != null) {
					result.put(seri, row.get("qualityName") + "&" + row.get("qualityDescribe") + "&" + row.get("qualitySuggest"));
				}
			}
			return result.isEmpty() ? Reply.refuse(299, "无此体质") : Reply.ok().put("result", result);
		}
		Map<String, Object> row = store.find("bodyQualities", "qualityName", asked);
		if (row == null) {
			return Reply.refuse(299, "无此体质");
		}
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("qualityName", row.get("qualityName"));
		result.put("qualityDescribe", row.get("qualityDescribe"));
		result.put("qualitySuggest", String.valueOf(row.get("qualitySuggest")).replace('%', '-'));
		return Reply.ok().put("result", result);
	}

	/** Body {typeList "1-3"}. Reply {status 200, result[{type, seri, title, content}]} of those types. */
	private Reply getHealthReason(Request req) {
		List<String> types = split(req.given("typeList"));
		List<Map<String, Object>> result = new ArrayList<>();
		for (Map<String, Object> row : store.rows("healthReasons")) {
			if (types.contains(Request.text(row.get("type")))) {
				result.add(new LinkedHashMap<>(row));
			}
		}
		return Reply.ok().put("result", result);
	}

	/**
	 * Body {userId, typeList "2-6" (absent: every type), suggestType, ...}. Reply {status 200,
	 * result[{title, content, img}]}: the tips of those types, at most three, in random order.
	 */
	private Reply getHealthSuggest(Request req) {
		List<String> types = split(req.given("typeList"));
		List<Map<String, Object>> tips = new ArrayList<>();
		for (Map<String, Object> row : store.rows("healthTips")) {
			if (types.isEmpty() || types.contains(Request.text(row.get("type")))) {
				Map<String, Object> tip = new LinkedHashMap<>();
				tip.put("title", row.get("title"));
				tip.put("content", row.get("content"));
				tip.put("img", row.containsKey("img") ? row.get("img") : "");
				tips.add(tip);
			}
		}
		Collections.shuffle(tips);
		return Reply.ok().put("result", tips.subList(0, Math.min(3, tips.size())));
	}

	private static List<String> split(String list) {
		return list == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(list.split("-")));
	}
}
