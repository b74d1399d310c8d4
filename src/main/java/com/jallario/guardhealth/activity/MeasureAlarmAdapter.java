/*
 * Lists MeasureAlarmMainActivity's alarms, one AlarmBean per row. Each row shows the alarm time, a
 * repeat label and a countdown to the next ring. In delete mode a delete button replaces the
 * on/off toggle. The delete listener and the toggle listener both find their alarm by the row
 * position stored in the view's tag, and index alarms directly. saveAlarms writes every bean back
 * to CacheManager.
 */
package com.jallario.guardhealth.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.bean.AlarmBean;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.util.TimeUtil;
import com.jallario.gh.view.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class MeasureAlarmAdapter extends BaseAdapter {
	final MeasureAlarmMainActivity activity;
	private boolean isDeleteMode = false;
	/**
	 * Holds AlarmBean items. Positions match list rows, so any removal must be followed by
	 * refreshAdapter to keep the tags current.
	 */
	List alarms = new ArrayList();

	public MeasureAlarmAdapter(MeasureAlarmMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return alarms.size();
	}

	public void addAlarm(AlarmBean bean){
		alarms.add(bean);
	}
	@Override
	public Object getItem(int position) {
		return alarms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setDeleteMode(boolean isDeleteMode) {
		this.isDeleteMode = isDeleteMode;
	}

	public boolean isDeleteMode() {
		return isDeleteMode;
	}

	/**
	 * Alarms are stored under the user account, or under the token when the account is empty. Each
	 * bean is updated in place by its type.
	 */
	public void saveAlarms() {
		String tId = UserPrefs.getInstance(activity.getApplicationContext()).getUserAccount();
		if (TextUtils.isEmpty(tId)) {
			tId = UserPrefs.getInstance(activity.getApplicationContext()).getToken();
		}
		for (int index = 0; index < alarms.size(); index++) {
			AlarmBean bean = (AlarmBean) alarms.get(index);
			CacheManager.getInstance(activity.getApplicationContext()).updateBean(tId, bean.getType(), bean);
		}
	}

	/**
	 * The list height is fitted to its content, so it is re-fitted after every data change;
	 * otherwise a removed row would leave a blank gap.
	 */
	public void refreshAdapter() {
		notifyDataSetChanged();
		activity.fitListHeight(activity.alarmListView);
	}

	/**
	 * One builder shared by all rows; it is emptied before each countdown is built.
	 */
	private StringBuilder sb = new StringBuilder();

	@Override

	public View getView(int position, View convertView, ViewGroup parent) {
		AlarmBean bean = (AlarmBean) alarms.get(position);
		AlarmViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(activity.getApplicationContext(), R.layout.measurealarmitem, null);
			viewHolder = new AlarmViewHolder(this);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AlarmViewHolder) convertView.getTag();
		}
		// The views are looked up again on every call, even when the holder is reused, so the
		// holder always points at this row's views.
		viewHolder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
		viewHolder.repeatView = (TextView) convertView.findViewById(R.id.repeattype_tv);
		viewHolder.ringView = (TextView) convertView.findViewById(R.id.ringsign_tv);
		viewHolder.soundSwitch = (ToggleButton) convertView.findViewById(R.id.sound_switch_tb);
		viewHolder.remarksView = (TextView) convertView.findViewById(R.id.remarks_tv);
		String mark = bean.getMark();
		if (TextUtils.isEmpty(mark)) {
			viewHolder.remarksView.setVisibility(View.GONE);
		} else {
			viewHolder.remarksView.setVisibility(View.VISIBLE);
			viewHolder.remarksView.setText(mark);
		}

		int minute = bean.getMinute();
		// Only the minute is zero-padded: 7:05 shows as "7:05" and 17:30 as "17:30".
		String minuteStr = minute < 10 ? "0" + minute : minute + "";
		viewHolder.timeView.setText(bean.getHour() + ":" + minuteStr);
		viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.delete_iv);
		String repeatTypeStr = "";
		int repeatType = bean.getRepeatType();
		// Types 0 to 3 use fixed labels, and type 4 shows the bean's own day list. Any other type
		// leaves the label empty.
		switch (repeatType) {
		case 0:
			repeatTypeStr = "每天";
			break;
		case 1:
			repeatTypeStr = "周一到周五";
			break;
		case 2:
			repeatTypeStr = "法定工作日";
			break;
		case 3:
			repeatTypeStr = "只响一次";
			break;
		case 4:
			repeatTypeStr = bean.getDays();
			break;
		}
		viewHolder.repeatView.setText(repeatTypeStr);

		Calendar cal = Calendar.getInstance();
		int currentHour = cal.get(Calendar.HOUR_OF_DAY);
		int currentMinute = cal.get(Calendar.MINUTE);
		// Calendar counts Sunday as 1, so subtracting 1 gives 0 for Sunday through 6 for Saturday.
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;

		int hour = bean.getHour();
		int minutes = bean.getMinute();
		// Weekday and custom-day alarms depend on the day set, so TimeUtil computes their
		// countdown. The other types count only hours and minutes.
		if (repeatType == 4 || repeatType == 1) {
			String week = bean.getDays();
			viewHolder.ringView.setText(TimeUtil.formatCountdown(dayOfWeek, currentHour, currentMinute, hour, minutes, week));
		} else {
			sb.delete(0, sb.length());
			// c is the gap in minutes from now to the alarm time. Example: alarm 7:05, now 8:10
			// gives 425 - 490 = -65, then +1440 = 1375, which shows as 22 hours 55 minutes.
			int c = (hour * 60 + minutes) - (currentHour * 60 + currentMinute);
			if (c < 0) {
				// the alarm time has already passed today, count until tomorrow
				c = c + 24 * 60;
				int backHour = c / 60;
				int backMinute = c % 60;
				sb.append(backHour).append("小时").append(backMinute).append("分钟后响铃");
			} else if (c == 0) {
				Calendar now = Calendar.getInstance();
				now.set(Calendar.HOUR_OF_DAY, hour);
				now.set(Calendar.MINUTE, minutes);
				now.set(Calendar.SECOND, 0);
				long timeInMillis = now.getTimeInMillis();
				Date date = new Date();
				if (timeInMillis < date.getTime()) {
					sb.append("23小时59分钟").append("后响铃");
				}
			} else {
				int backHour = c / 60;
				int backMinute = c % 60;
				sb.append(backHour).append("小时").append(backMinute).append("分钟后响铃");
			}
			bean.getRingDescription(dayOfWeek, currentHour, currentMinute);
			viewHolder.ringView.setText(sb.toString());
		}
		// Delete mode swaps the switch for the delete button. The button's tag carries the
		// position that MeasureAlarmDeleteClickListener reads.
		if (isDeleteMode) {
			viewHolder.soundSwitch.setVisibility(View.GONE);
			viewHolder.deleteButton.setVisibility(View.VISIBLE);
			viewHolder.deleteButton.setTag(position);
			viewHolder.deleteButton.setOnClickListener(new MeasureAlarmDeleteClickListener(this));
		} else {
			viewHolder.soundSwitch.setVisibility(View.VISIBLE);
			viewHolder.deleteButton.setVisibility(View.GONE);
			viewHolder.deleteButton.setOnClickListener(null);
			// With neither sound nor vibrate on, the row shows the "not enabled" label in place of
			// the countdown, and the toggle is set off.
			if (!(bean.isSoundEnabled() || bean.isVibrateEnabled())) {
				viewHolder.ringView.setText("未开启");
				viewHolder.soundSwitch.setToggleOff();
				bean.setSoundEnabled(false);
				bean.setVibrateEnabled(false);
				activity.hasChanged = true;
			} else {
				viewHolder.soundSwitch.setToggleOn();
				activity.hasChanged = true;
			}
			// ToggleChangeListener reads this tag to find the alarm it changes.
			viewHolder.soundSwitch.setTag(position);
			viewHolder.soundSwitch.setOnToggleChanged(new ToggleChangeListener(this, viewHolder.soundSwitch));
		}
		return convertView;
	}



	public void clearAlarms() {
		alarms.clear();
	}

}
