package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.UserDataUploader;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.ServerStandIn;

/**
 * Test helper for the results, history and report screens: a logged-in account on the server
 * stand-in whose records go up through the app's own uploader (uploadUserDataList.do), as the
 * measuring screens send them.
 */
public class StoredRecords {

	private static int phones = 0;
	public final ServerStandIn server;
	public final Application app;
	public final String userId;
	private final JSONArray pending = new JSONArray();

	/** A new account on the server, stored as the logged-in user (male, 40, 170 cm, "张三"). */
	public StoredRecords(ServerStandIn server) {
		this.server = server;
		app = RuntimeEnvironment.getApplication();
		String phone = "1370000000" + (phones++);
		userId = server.addAccount(phone, "123456", null);
		UserPrefs prefs = UserPrefs.getInstance(app);
		prefs.setUserAccount(phone);
		prefs.setUserId(userId);
		prefs.setCurrentUserId(userId);
		prefs.setLogin(true);
		prefs.setSex(1);
		prefs.setAge("40");
		prefs.setHeight(170);
		prefs.setUsername("张三");
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Adds a record of the type (1 a check, 3 guard monitoring) with the readings the clip gives. */
	public StoredRecords add(int monitorType, int rate, int oxygen, int high, int low, double pi, int breath, String start, String end)
			throws Exception {
		return add(monitorType, rate, oxygen, high, low, pi, breath, start, end, end);
	}

	/** As above, with the record's own time apart from its session's end (guard monitoring sends both). */
	public StoredRecords add(int monitorType, int rate, int oxygen, int high, int low, double pi, int breath, String start, String end,
			String createTime) throws Exception {
		JSONObject r = new JSONObject();
		r.put("userId", userId);
		r.put("monitorType", monitorType);
		r.put("rate", rate);
		r.put("oxygen", oxygen);
		r.put("highPressure", high);
		r.put("lowPressure", low);
		r.put("pi", pi);
		r.put("breath", breath);
		r.put("recordStartTime", start);
		r.put("recordEndTime", end);
		r.put("createTime", createTime);
		r.put("bloodSugar", 5.5);
		r.put("bloodSugarPos", 1);
		r.put("unicAcid", 300);
		r.put("bmi", 22.5);
		pending.put(r);
		return this;
	}

	/** Sends the added records with UserDataUploader and waits for the server's answer. */
	public void upload() throws Exception {
		JSONObject body = new JSONObject();
		body.put("userId", userId);
		body.put("uploadData", pending);
		final int[] code = { 0 };
		UserDataUploader.getInstance(app).uploadUserDataList(body, (c, o) -> code[0] = c);
		waitFor(() -> code[0] != 0);
		assertTrue(code[0] == 1);
		while (pending.length() > 0) {
			pending.remove(0);
		}
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), type);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper, with time for the app's worker threads, until the condition holds. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(30);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Runs the main looper for a while (what a screen does after a request that changes nothing to wait on). */
	public static void run(int millis) throws InterruptedException {
		for (int t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(30);
		}
	}

	/** The texts of a view and its shown descendants, joined with " | ". */
	public static String texts(android.view.View view) {
		StringBuilder out = new StringBuilder();
		if (view.getVisibility() == android.view.View.VISIBLE) {
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				out.append(((TextView) view).getText()).append(" | ");
			}
			if (view instanceof android.view.ViewGroup) {
				for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
					out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
				}
			}
		}
		return out.toString();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
