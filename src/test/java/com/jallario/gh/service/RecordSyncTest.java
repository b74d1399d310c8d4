package com.jallario.gh.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.util.UploadDataService;
import com.jallario.guardhealth.activity.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.ServerStandIn;

/**
 * The record sync after login (UpdateLocalDataService, and UploadDataService that runs it while
 * logged in): records measured on this phone go up, records on the server come down, each once.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordSyncTest {

	static final String PHONE = "13800000001";
	ServerStandIn server;
	String me;
	Application app;

	@Before
	public void start() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
		app = RuntimeEnvironment.getApplication();
		CacheManager.getInstance(app).deleteByType(17);
		me = server.addAccount(PHONE, "123456", null);
		UserPrefs prefs = UserPrefs.getInstance(app);
		prefs.setFirstStart(false);
		prefs.setUserAccount(PHONE);
		prefs.setUserId(me);
		prefs.setCurrentUserId(me);
	}

	@After
	public void stop() {
		server.stop();
	}

	private static void idle(BooleanSupplier done, int seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A check measured on another phone, already on the server. */
	private void serverRecord(int rate, String end) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", 900L + rate);
		row.put("userId", me);
		row.put("monitorType", 1L);
		row.put("rate", (long) rate);
		row.put("oxygen", 98L);
		row.put("recordStartTime", end);
		row.put("recordEndTime", end);
		row.put("createTime", end);
		server.insert("records", row);
	}

	/** A check measured here and not yet sent, cached as the monitor screen caches it. */
	private void localRecord(int rate, String end) {
		MonitorDataBean bean = new MonitorDataBean();
		bean.setUserId(me);
		bean.setMonitorType(1);
		bean.setMonitorRate(rate);
		bean.setMonitorOxygen(97);
		bean.setRecordStartTime(end);
		bean.setRecordEndTime(end);
		bean.setCreateDate(end);
		bean.setDataBaseType(17);
		bean.setUploaded(false);
		CacheManager.getInstance(app).addRecord(me, 17, bean);
	}

	@SuppressWarnings("unchecked")
	private List<MonitorDataBean> cached() {
		List<MonitorDataBean> list = CacheManager.getInstance(app).queryDeviceRecords(me);
		return list == null ? new ArrayList<>() : list;
	}

	/** The sync service's start among the services the app started (the reminder service starts too). */
	private Intent startedSync(int seconds) throws InterruptedException {
		Intent[] found = { null };
		idle(() -> {
			for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedService()) != null;) {
				if (UpdateLocalDataService.class.getName().equals(next.getComponent().getClassName())) {
					found[0] = next;
				}
			}
			return found[0] != null;
		}, seconds);
		assertTrue("sync started", found[0] != null);
		return found[0];
	}

	private void sync(Intent intent) throws InterruptedException {
		ServiceController<UpdateLocalDataService> service = Robolectric.buildService(UpdateLocalDataService.class, intent).create();
		service.startCommand(0, 1);
		idle(() -> shadowOf(service.get()).isStoppedBySelf(), 8);
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	private List<Long> serverRates() {
		List<Long> rates = new ArrayList<>();
		for (Map<String, Object> row : server.table("records")) {
			rates.add(((Number) row.get("rate")).longValue());
		}
		return rates;
	}

	@Test
	public void loginStartsTheSyncWhichMovesRecordsBothWays() throws Exception {
		serverRecord(66, "2026-01-04 08:00:00");
		localRecord(80, "2026-01-03 09:00:00");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.log_username)).setText(PHONE);
		((EditText) login.findViewById(R.id.log_password)).setText("123456");
		login.findViewById(R.id.loginButton).performClick();
		Intent started = startedSync(10);

		sync(started);
		assertEquals(List.of(66L, 80L), serverRates());
		List<MonitorDataBean> cached = cached();
		assertEquals(2, cached.size());
		for (MonitorDataBean bean : cached) {
			assertTrue(bean.getMonitorRate() + " uploaded", bean.isUploaded());
		}
	}

	@Test
	public void secondSyncSendsAndFetchesNothingTwice() throws Exception {
		serverRecord(66, "2026-01-04 08:00:00");
		localRecord(80, "2026-01-03 09:00:00");
		sync(new Intent(app, UpdateLocalDataService.class));
		sync(new Intent(app, UpdateLocalDataService.class));
		assertEquals(List.of(66L, 80L), serverRates());
		assertEquals(2, cached().size());
	}

	@Test
	public void uploadServiceRunsTheSyncWhileLoggedIn() throws Exception {
		ServiceController<UploadDataService> upload = Robolectric.buildService(UploadDataService.class).create();
		upload.startCommand(0, 1);
		assertEquals(UpdateLocalDataService.class.getName(), startedSync(3).getComponent().getClassName());
		upload.destroy();
	}
}
