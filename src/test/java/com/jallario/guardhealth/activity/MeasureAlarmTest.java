package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TimePicker;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.AlarmBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.service.MeasureAlarmService;

import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerStandIn;

/** Measuring reminders: the editor, AlarmManager, the ringing screen, the list and the TIME_TICK service. */
@RunWith(RobolectricTestRunner.class)
public class MeasureAlarmTest {

	private static ServerStandIn server;
	private Application app;

	@BeforeClass
	public static void startServer() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A reminder saved in the editor is set in AlarmManager, rings at its time and "go measure" asks for the measuring tab. */
	@Test
	public void reminderRingsAtItsTimeAndGoesToMeasuring() {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(System.currentTimeMillis());
		Calendar ring = (Calendar) now.clone();
		ring.add(Calendar.MINUTE, 90);
		EditMeasureAlarmActivity editor = Robolectric.buildActivity(EditMeasureAlarmActivity.class,
				new Intent(app, EditMeasureAlarmActivity.class).putExtra("editMeasureAlarm", 0)).setup().get();
		TimePicker picker = editor.findViewById(R.id.time_tp);
		picker.setCurrentHour(ring.get(Calendar.HOUR_OF_DAY));
		picker.setCurrentMinute(ring.get(Calendar.MINUTE));
		editor.findViewById(R.id.editconfirm_rl).performClick();
		idle();
		assertTrue(editor.isFinishing());
		assertEquals(1, CacheManager.getInstance(app).queryAlarmList().size());

		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).peekNextScheduledAlarm();
		assertNotNull(next);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(next.getTriggerAtMs());
		assertEquals(ring.get(Calendar.HOUR_OF_DAY), at.get(Calendar.HOUR_OF_DAY));
		assertEquals(ring.get(Calendar.MINUTE), at.get(Calendar.MINUTE));

		// the host's AlarmManager delivers the alarm when its time comes
		ShadowApplication shadowApp = shadowOf(app);
		while (shadowApp.getNextStartedActivity() != null) { }
		shadowOf(alarms).fireAlarm(next);
		idle();
		Intent ringing = shadowApp.getNextStartedActivity();
		assertNotNull(ringing);
		assertEquals(MeasureAlarmActivity.class.getName(), ringing.getComponent().getClassName());

		MeasureAlarmActivity alarm = Robolectric.buildActivity(MeasureAlarmActivity.class, ringing).setup().get();
		alarm.findViewById(R.id.gomeasure_tv).performClick();
		idle();
		boolean measure = false;
		for (Intent sent : shadowApp.getBroadcastIntents()) {
			measure |= "com.jallario.gh.goMonitorMeasure".equals(sent.getAction());
		}
		assertTrue(measure);
	}

	/** A reminder opened in the editor, moved to a time earlier today and saved from the "save changes" dialog rings next at that time, not at once. */
	@Test
	public void reminderMovedToAnEarlierTimeRingsTomorrow() {
		Calendar now = Calendar.getInstance();
		Calendar ring = (Calendar) now.clone();
		ring.add(Calendar.MINUTE, -2);
		// the editor as a tap on a reminder row of the list opens it
		AlarmBean stored = new AlarmBean();
		stored.setHour(6);
		stored.setMinute(45);
		EditMeasureAlarmActivity editor = Robolectric.buildActivity(EditMeasureAlarmActivity.class,
				new Intent(app, EditMeasureAlarmActivity.class).putExtra("editMeasureAlarm", 1).putExtra("data", stored)).setup().get();
		TimePicker picker = editor.findViewById(R.id.time_tp);
		picker.setCurrentHour(ring.get(Calendar.HOUR_OF_DAY));
		picker.setCurrentMinute(ring.get(Calendar.MINUTE));
		editor.findViewById(R.id.back_rl).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick(); // "保存更改"
		idle();
		assertTrue(editor.isFinishing());

		// the alarm set at the chosen hour and minute (another case's reminder may still be listed)
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		Calendar at = null;
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(alarm.getTriggerAtMs());
			if (c.get(Calendar.HOUR_OF_DAY) == ring.get(Calendar.HOUR_OF_DAY) && c.get(Calendar.MINUTE) == ring.get(Calendar.MINUTE)) {
				at = c;
			}
		}
		assertNotNull(at);
		// the trigger lies ahead: tomorrow, or later today when two minutes back is yesterday
		assertTrue("set in the past", at.getTimeInMillis() > System.currentTimeMillis());
	}

	/** The list shows the stored reminders, "add" opens the editor in add mode, and a closed ringing reminder reloads the list. */
	@Test
	public void listOpensEditorAndReloadsWhenRingingCloses() throws Exception {
		CacheManager cache = CacheManager.getInstance(app);
		int before = cache.queryAlarmList().size();
		MeasureAlarmMainActivity list = Robolectric.buildActivity(MeasureAlarmMainActivity.class).setup().get();
		assertEquals(before, list.alarmListAdapter.getCount());

		list.findViewById(R.id.addmeasurealarm_ll).performClick();
		Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(EditMeasureAlarmActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(0, edit.getIntExtra("editMeasureAlarm", -1));

		Thread.sleep(510); // the list drops a second click within 500 ms
		list.findViewById(R.id.add_rl).performClick();
		assertTrue(list.alarmListAdapter.isDeleteMode());
		assertEquals("完成", list.titleRightText.getText().toString());

		AlarmBean added = new AlarmBean();
		added.setHour(7);
		added.setMinute(30);
		cache.addRecord(null, added.getType(), added);
		MeasureAlarmActivity ringing = Robolectric.buildActivity(MeasureAlarmActivity.class,
				new Intent(app, MeasureAlarmActivity.class).putExtra("data", "该测量了")).setup().get();
		assertEquals("该测量了", ((android.widget.TextView) ringing.findViewById(R.id.alarm_content_tv)).getText().toString());
		ringing.findViewById(R.id.cancel_tv).performClick();
		idle();
		assertTrue(ringing.isFinishing());
		assertEquals(before + 1, list.alarmListAdapter.getCount());
	}

	/** A custom-day reminder is set for its next listed weekday; one with sound and vibration off is not set at all. */
	@Test
	public void schedulerHonoursDaysAndSilentReminders() {
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 2);
		AlarmBean custom = new AlarmBean();
		custom.setDataBaseId(41);
		custom.setRepeatType(4);
		custom.setDays(names[day.get(Calendar.DAY_OF_WEEK) - 1]);
		custom.setHour(6);
		custom.setMinute(5);
		com.jallario.gh.util.ReminderScheduler.startReminder(custom);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());
		assertEquals(day.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
		assertEquals(6, at.get(Calendar.HOUR_OF_DAY));

		custom.setSoundEnabled(false);
		custom.setVibrateEnabled(false);
		com.jallario.gh.util.ReminderScheduler.startReminder(custom);
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}

	/** MeasureAlarmService keeps its time from the start intent: a TIME_TICK at that minute rings, one at another minute does not. */
	@Test
	public void timeTickRingsOnlyAtTheServiceTime() {
		Calendar now = Calendar.getInstance();
		Intent start = new Intent(app, MeasureAlarmService.class)
				.putExtra("alarmHour", (now.get(Calendar.HOUR_OF_DAY) + 1) % 24)
				.putExtra("alarmMinute", now.get(Calendar.MINUTE)).putExtra("isVib", true).putExtra("isSound", false);
		MeasureAlarmService service = Robolectric.buildService(MeasureAlarmService.class, start).create().startCommand(0, 1).get();
		ShadowApplication shadowApp = shadowOf(app);
		while (shadowApp.getNextStartedActivity() != null) { }
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		idle();
		assertNull(shadowApp.getNextStartedActivity());

		now = Calendar.getInstance();
		service.onStartCommand(start.putExtra("alarmHour", now.get(Calendar.HOUR_OF_DAY)).putExtra("alarmMinute", now.get(Calendar.MINUTE)), 0, 2);
		// a restart without extras keeps the stored time
		service.onStartCommand(new Intent(app, MeasureAlarmService.class), 0, 3);
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		idle();
		Intent ringing = shadowApp.getNextStartedActivity();
		assertNotNull(ringing);
		assertEquals(MeasureAlarmActivity.class.getName(), ringing.getComponent().getClassName());
		assertTrue(ringing.getBooleanExtra("vib", false));
		assertFalse(ringing.getBooleanExtra("sound", true));
	}

	/** The main screen opened for a reminder shows the Monitor tab once; back on it later, it keeps the tab chosen since. */
	@Test
	public void mainScreenOpenedForAReminderKeepsTheChosenTab() {
		UserPrefs.getInstance(app).setFirstStart(false);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
				new Intent(app, MainActivity.class).putExtra("type", "measurealarm")).setup();
		assertEquals(2, main.get().currentTab);
		main.get().findViewById(R.id.menu_page_layout).performClick();
		idle();
		assertEquals(0, main.get().currentTab);
		main.pause().stop().restart().start().resume();
		assertEquals(0, main.get().currentTab);
	}
}
