/*
 * Stand-in for the app's server: the diet and exercise suggestions. Tables: "foods" (id, foodName,
 * calorie, type, intro) and "sportSuggestions" (title, content), seeded with the rows below; tests
 * add more through ServerStandIn.insert. Each request takes its turn: the next one starts one row
 * further on, so "change" gets another suggestion.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SuggestEndpoints {

	private final Store store;
	private int foodTurn = 0;
	private int sportTurn = 0;

	SuggestEndpoints(Store store) {
		this.store = store;
		Object[][] foods = { { "燕麦粥", 90, 1, "富含膳食纤维" }, { "煮鸡蛋", 70, 2, "优质蛋白" }, { "清炒菠菜", 60, 3, "富含铁和叶酸" },
				{ "苹果", 55, 4, "富含维生素" }, { "全麦面包", 120, 1, "粗粮主食" }, { "清蒸鲈鱼", 110, 2, "低脂高蛋白" } };
		for (Object[] f : foods) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("id", Long.valueOf(store.nextId()));
			row.put("foodName", f[0]);
			row.put("calorie", f[1]);
			row.put("type", f[2]);
			row.put("intro", f[3]);
			store.insert("foods", row);
		}
		String[][] sports = { { "快走：", "每天快走30分钟，心率保持在每分钟100至120次。" },
				{ "慢跑：", "每周慢跑3次，每次20至30分钟，跑前热身，跑后拉伸。" },
				{ "游泳：", "每周游泳2至3次，每次30分钟，对关节负担小。" } };
		for (String[] s : sports) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("title", s[0]);
			row.put("content", s[1]);
			store.insert("sportSuggestions", row);
		}
	}

	void addTo(Router router) {
		router.add("getRandomCalorie.do", this::getRandomCalorie);
		router.add("getSportSuggest.do", this::getSportSuggest);
	}

	/**
	 * Body {targetCalorie}. Reply {status 200, data[{id, foodName, calorie, type, intro}]}: the foods
	 * from this turn's row on, round the table, each that still fits under the target. 299 without a
	 * target.
	 */
	private Reply getRandomCalorie(Request req) {
		String target = req.given("targetCalorie");
		if (target == null || !target.matches("\\d+")) {
			return Reply.refuse(299, "参数错误");
		}
		List<Map<String, Object>> foods = store.rows("foods");
		List<Map<String, Object>> meal = new ArrayList<>();
		long left = Long.parseLong(target);
		int start;
		synchronized (this) {
			start = foods.isEmpty() ? 0 : foodTurn++ % foods.size();
		}
		for (int i = 0; i < foods.size(); i++) {
			Map<String, Object> food = foods.get((start + i) % foods.size());
			long calorie = Long.parseLong(Request.text(food.get("calorie")));
			if (calorie <= left) {
				meal.add(new LinkedHashMap<>(food));
				left -= calorie;
			}
		}
		return Reply.ok().put("data", meal);
	}

	/** Body {}. Reply {status 200, data{title, content}}: this turn's suggestion, 299 when there is none. */
	private Reply getSportSuggest(Request req) {
		List<Map<String, Object>> sports = store.rows("sportSuggestions");
		if (sports.isEmpty()) {
			return Reply.refuse(299, "暂无运动建议");
		}
		Map<String, Object> sport;
		synchronized (this) {
			sport = sports.get(sportTurn++ % sports.size());
		}
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("title", sport.get("title"));
		data.put("content", sport.get("content"));
		return Reply.ok().put("data", data);
	}
}
