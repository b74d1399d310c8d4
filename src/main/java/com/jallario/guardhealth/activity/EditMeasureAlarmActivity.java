/*
 * Sets up a screen for adding or editing a measurement alarm. In add mode (editMode 0) it creates
 * a fresh AlarmBean; in edit mode it takes the bean from the intent and fills the toggles, repeat
 * label, countdown text and mark from it. Clicks, toggle changes, time changes and the save dialog
 * are handled by separate listener objects built with this activity. Those listeners share its
 * package-visible state, such as alarmData, hour, minute, sb and the views. The result for request
 * code 30 writes the returned text into both the mark label and the bean.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.AlarmManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.AlarmBean;
import com.jallario.gh.util.TimeUtil;
import com.jallario.chart.view.SelfDefineDialog;
import com.jallario.gh.view.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EditMeasureAlarmActivity extends GlobalActivity {
	
	static final String TAG = EditMeasureAlarmActivity.class.getSimpleName();
	AlarmBean alarmData;
	TextView repeatText;
	RelativeLayout repeatLayout;
	UserPrefs userPrefs;
	private ToggleButton soundToggle;
	private ToggleButton vibrateToggle;
	private TextView editTextView;
	private RelativeLayout backLayout;
	private RelativeLayout confirmLayout;
	private boolean useTopMargin = false;
	private RelativeLayout remarkLayout;
	private RelativeLayout markLayout;
	private TextView markText;
	TextView alarmTimeText;
	AlarmManager alarmManager;
	Calendar calendar;
	SelfDefineDialog confirmDialog;
	private boolean changed = false;
	String remark = "";
	int initialMode = 0;
	int editMode = 0;
	Handler handler = new Handler();
	int hour = 0;
	int minute = 0;
	TimePicker timePicker;
	/**
	 * These listeners are built when the activity is constructed, before onCreate assigns any
	 * view, so they must read the activity's fields only when their events fire.
	 */
	private View.OnClickListener clickListener = new EditMeasureAlarmClickListener(
			this);
	ApiCallback saveCallback = new AlarmTextResponseListener(this);

	ApiCallback repeatCallback = new AlarmRepeatResponseListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only a RESULT_OK reply dereferences the intent, and its "data" string becomes both the
		// shown mark and the bean's mark; a cancelled reply changes nothing.
		case 30:
			if (resultCode == RESULT_OK) {
				String text = data.getStringExtra("data");
				markText.setText(text);
				alarmData.setMark(text);
			}
			break;
		}
	}

	/**
	 * Passed to confirmDialog in onCreate, so it receives the choice between discarding and saving
	 * changes.
	 */
	private ApiCallback dialogCallback = new AlarmSaveResponseListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editmeasurealarm);
		// On KITKAT and later the margintopll spacer is made visible, and useTopMargin records
		// that this happened.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			useTopMargin = true;
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		remarkLayout = (RelativeLayout) findViewById(R.id.editremark_rl);
		remarkLayout.setOnClickListener(clickListener);
		userPrefs = UserPrefs.getInstance(this);

		markLayout = (RelativeLayout) findViewById(R.id.mark_rl);
		markText = (TextView) findViewById(R.id.mark_text_tv);
		alarmTimeText = (TextView) findViewById(R.id.alarmtime_tv);
		confirmDialog = new SelfDefineDialog(this, R.style.MyDialog,
				"提醒有更改，是否要保存？", "舍弃更改", "保存更改");
		confirmDialog.setListener(dialogCallback);
		timePicker = (TimePicker) findViewById(R.id.time_tp);
		timePicker.setIs24HourView(true);
		Calendar data = Calendar.getInstance();
		int nu = data.get(Calendar.HOUR_OF_DAY);
		int n = data.get(Calendar.MINUTE);
		// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so today runs from 0 to 6
		// with Sunday as 0.
		int today = data.get(Calendar.DAY_OF_WEEK) - 1;
		// A missing extra gives 0, which is add mode. Any other value loads the bean in the switch
		// below, but the label, countdown and stored time are filled only when the value is
		// exactly 1.
		editMode = getIntent().getIntExtra("editMeasureAlarm", 0);
		// sb is handed to AlarmTimeChangeListener below; in edit mode with a non-weekday repeat it
		// already holds the initial countdown text.
		StringBuilder sb = new StringBuilder();
		editTextView = (TextView) findViewById(R.id.edit_text_tv);
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		confirmLayout = (RelativeLayout) findViewById(R.id.editconfirm_rl);
		repeatLayout = (RelativeLayout) findViewById(R.id.repeat_rl);
		soundToggle = (ToggleButton) findViewById(R.id.sound_switch_tb);
		// Both toggles start on; edit mode switches off each one whose flag is false in the bean.
		soundToggle.setToggleOn();
		vibrateToggle = (ToggleButton) findViewById(R.id.vibrate_switch_tb);
		vibrateToggle.setToggleOn();

		backLayout.setOnClickListener(clickListener);
		confirmLayout.setOnClickListener(clickListener);
		repeatLayout.setOnClickListener(clickListener);
		switch (editMode) {
		case 0:
			// add
			alarmData = new AlarmBean();
			break;
		default:
			// edit
			alarmData = (AlarmBean) getIntent().getSerializableExtra("data");
			alarmData.setChanged(false);
			if (!alarmData.isSoundEnabled()) {
				soundToggle.setToggleOff();
			}
			if (!alarmData.isVibrateEnabled()) {
				vibrateToggle.setToggleOff();
			}
			break;
		}
		soundToggle.setOnToggleChanged(new MeasureAlarmSwitchListener(this));
		vibrateToggle.setOnToggleChanged(new MeasureAlarmRepeatSwitchListener(this));
		repeatText = (TextView) findViewById(R.id.alarm_repeat_text_tv);
		int repeatType = alarmData.getRepeatType();
		String x = "";
		if (editMode == 1) {// edit
			// Repeat types 0 to 3 map to fixed labels, and 4 shows the bean's own days string; any
			// other value leaves the label empty.
			switch (repeatType) {
			case 0:
				x = "每天";
				break;
			case 1:
				x = "周一到周五";
				break;
			case 2:
				x = "法定工作日";
				break;
			case 3:
				x = "只响一次";
				break;
			case 4:
				x = alarmData.getDays();
				break;

			}
			repeatText.setText(x);
			hour = alarmData.getHour();
			minute = alarmData.getMinute();
			// Types 1 and 4 depend on weekdays, so TimeUtil.formatCountdown builds their countdown
			// from today, the current time, the alarm time and the days string.
			if (repeatType == 4 || repeatType == 1) {
				String weekday = alarmData.getDays();
				String time = TimeUtil.formatCountdown(today, nu, n, hour,
						minute, weekday);
				alarmTimeText.setText(time);
			} else {
				// The difference is taken in minutes since midnight and wrapped into the next day
				// when negative. For an alarm at 07:30 checked at 22:10, 450 − 1330 = −880, plus
				// 1440 gives 560, which is 9 hours 20 minutes.
				int xx = hour * 60 + minute;
				int yy = nu * 60 + n;
				int temp = xx - yy;
				if (temp < 0) {
					temp += 24 * 60;
					sb.append(temp / 60).append("小时").append(temp % 60)
							.append("分钟后响铃");
				} else if (temp == 0) {
					// An alarm set to the current minute is shown as 24 hours away rather than
					// zero.
					sb.append(24).append("小时").append(0).append("分钟后响铃");
				} else {
					sb.append(temp / 60).append("小时").append(temp % 60)
							.append("分钟后响铃");
				}
				alarmTimeText.setText(sb.toString());
			}
			markText.setText(alarmData.getMark());
		} else {// add
			// Add mode starts the picker at the current hour and minute.
			hour = data.get(Calendar.HOUR_OF_DAY);
			minute = data.get(Calendar.MINUTE);
		}

		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minute);
		timePicker.setOnTimeChangedListener(new AlarmTimeChangeListener(this,
				sb));
		// alarmManager and calendar are stored as fields and are not used further in onCreate.
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		calendar = Calendar.getInstance();
		List<String> hourArray = new ArrayList<String>();
		List<String> minuteArray = new ArrayList<String>();
		for (int i = 1; i < 25; i++) {
			hourArray.add(String.valueOf(i));
		}
		for (int i = 0; i < 61; i++) {
			if (i < 10) {
				minuteArray.add("0" + i);
			} else {
				minuteArray.add(String.valueOf(i));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
