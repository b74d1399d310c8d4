/*
 * Stand-in for the app's server: information about the app and the phone. The current app version,
 * whether a phone model's audio jack can power the finger clip, and page stay times.
 * Tables: "versions" (versionCode, versionName, versionContent, versionSize in MB, type 1 = forced,
 * apk = the install package's content; holds version 1, the manifest's, at start), "phoneModels" (phoneName, optional systemVersion,
 * result: 1 works, 2 does not work, 3 untested; a model not listed is 3), "timestays".
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

final class AppInfoEndpoints {

	private final Store store;

	AppInfoEndpoints(Store store) {
		this.store = store;
		Map<String, Object> first = new LinkedHashMap<>();
		first.put("versionCode", 1L);
		first.put("versionName", "1.0");
		first.put("versionContent", "首个版本");
		first.put("versionSize", 0.0);
		first.put("type", 0L);
		store.insert("versions", first);
	}

	void addTo(Router router) {
		router.add("getVersionByAndroid.do", this::getVersionByAndroid);
		router.add("heartRate.apk", this::apk);
		router.add("checkPhoneModelAdapter.do", this::checkPhoneModelAdapter);
		router.add("addTimestay.do", this::addTimestay);
	}

	/** Body {}. Reply {status 200, result{versionCode, versionName, versionContent, versionSize, type}}, the newest. */
	private Reply getVersionByAndroid(Request req) {
		Map<String, Object> newest = newest();
		if (newest == null) {
			return Reply.refuse(299, "没有版本信息");
		}
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("versionCode", code(newest));
		result.put("versionName", newest.get("versionName"));
		result.put("versionContent", newest.get("versionContent"));
		result.put("versionSize", Double.valueOf(String.valueOf(newest.get("versionSize"))));
		result.put("type", Long.valueOf(Request.text(newest.get("type"))));
		return Reply.ok().put("result", result);
	}

	/** GET /tmp/heartRate.apk: the newest version's install package; 404 when it has none. */
	private Reply apk(Request req) {
		Map<String, Object> newest = newest();
		return newest != null && newest.containsKey("apk") ? Reply.page(String.valueOf(newest.get("apk"))) : null;
	}

	/** Body {phoneName, systemVersion}. Reply {status 200, result 1|2|3}. */
	private Reply checkPhoneModelAdapter(Request req) {
		long result = 3;
		for (Map<String, Object> row : store.rows("phoneModels")) {
			Object version = row.get("systemVersion");
			if (String.valueOf(row.get("phoneName")).equals(req.text("phoneName"))
					&& (version == null || Request.text(version).equals(req.text("systemVersion")))) {
				result = Long.parseLong(Request.text(row.get("result")));
				break;
			}
		}
		return Reply.ok().put("result", result);
	}

	/** Body {userId, sumStaytime, page flags...}, stored as sent. Reply {status 200}. */
	private Reply addTimestay(Request req) {
		if (req.given("userId") == null) {
			return Reply.refuse(299, "userId不能为空");
		}
		Map<String, Object> row = new LinkedHashMap<>(req.params);
		row.put("createTime", Store.now());
		store.insert("timestays", row);
		return Reply.ok();
	}

	private Map<String, Object> newest() {
		Map<String, Object> newest = null;
		for (Map<String, Object> row : store.rows("versions")) {
			if (newest == null || code(row) > code(newest)) {
				newest = row;
			}
		}
		return newest;
	}

	private static long code(Map<String, Object> row) {
		return Long.parseLong(Request.text(row.get("versionCode")));
	}
}
