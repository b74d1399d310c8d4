/*
 * Models one alarm: its fire time, repeat days, label and sound and vibrate switches. These are
 * mirrored into a map under alarm-prefixed keys that toJson serializes and loadFromJson reads
 * back. Every setter except setDataBaseId and setChanged also raises the changed flag, so a caller
 * can tell an edited alarm apart and clear the flag with setChanged(false). getRingDescription
 * compares the stored hour and minute with a supplied current time to build a countdown text.
 */
package com.jallario.gh.bean;

import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmBean extends BaseBean implements JsonBean, Serializable {

    private int dataBaseId = -1;
    private int hour = 0; // 时
    private int minute = 0; // 分
    private String ringtone = ""; // 闹铃铃声
    private boolean repeat = false; // 是否循环
    /**
     * Both switches default to on. loadFromJson overrides them only when alarmSound or
     * alarmVibrate is present.
     */
    private boolean soundEnabled = true;
    private boolean vibrateEnabled = true;
    private String days = ""; // 重复天
    private int repeatType = 0;
    private String mark = ""; // 闹钟名称
    /**
     * loadFromJson leaves this flag as it is, so restoring from JSON alone does not mark the alarm
     * changed.
     */
    private boolean changed = false;//用于时间发生变化
    /**
     * Declared without an initializer, so the constructor's null check always creates it. Every
     * setter relies on it being non-null.
     */
    private HashMap dataMap;

    private static final String TAG = AlarmBean.class.getSimpleName();

    public AlarmBean() {
        if (dataMap == null) {
            dataMap = new HashMap();
        }
    }

    public String getDays() {
        return days;
    }

    /**
     * 计算闹钟距下次响铃的时间
     *
     * @return 闹钟多久后响
     */
    public String getRingDescription(int currentDay, int hour, int minute) {
        Log.i(TAG, "currentDay= " + currentDay + "  currentHour=  " + hour + "  currentMinute= " + minute);
        int recentDay = 0;
        StringBuilder sb = new StringBuilder();
        // Minutes from now until the alarm's time of day, which may be negative: alarm 07:30
        // against now 08:00 gives 450 - 480 = -30.
        int timeRes = (this.hour * 60 + this.minute) - (hour * 60 + minute);
        // Without repeat days the weekday scan is skipped and recentDay stays 0.
        if (days != null && !days.isEmpty()) {
            String[] daysArr = days.split(",");
            int daysInt[] = new int[daysArr.length];
            // Labels map 周一 to 1 through 周日 to 7. A label matching none of them stays 0, such as "
            // 周二" with a leading space left by splitting on a bare comma.
            for (int i = 0; i < daysArr.length; i++) {
                if ("周日".equals(daysArr[i])) {
                    daysInt[i] = 7;
                }

                if ("周六".equals(daysArr[i])) {
                    daysInt[i] = 6;
                }

                if ("周五".equals(daysArr[i])) {
                    daysInt[i] = 5;
                }

                if ("周四".equals(daysArr[i])) {
                    daysInt[i] = 4;
                }

                if ("周三".equals(daysArr[i])) {
                    daysInt[i] = 3;
                }

                if ("周二".equals(daysArr[i])) {
                    daysInt[i] = 2;
                }

                if ("周一".equals(daysArr[i])) {
                    daysInt[i] = 1;
                }
            }
            int res = 0;
            for (int i = 0; i < daysInt.length; i++) {
                // Difference between today and that weekday, wrapped into 0..6: currentDay 2 and
                // alarm day 5 give -3, plus 7 is 4.
                int day = currentDay - daysInt[i];
                if (day < 0) {
                    day += 7;
                }
                if (day < res) {
                    res = day;
                }
            }
            recentDay = res;
        }

        Log.i(TAG, "recentDay= " + recentDay);
        // A negative gap means the time has already passed today, so a full day of minutes is
        // added: -30 becomes 1410, written as 23小时30分钟后响铃.
        if (timeRes < 0) {
            timeRes = timeRes + 24 * 60;
            int hoursLeft = timeRes / 60;
            int minutesLeft = timeRes % 60;
            sb.append(hoursLeft).append("小时").append(minutesLeft).append("分钟后响铃");
        } else if (timeRes != 0) {
            // For example, a 95-minute gap becomes 1小时35分钟后响铃.
            int hoursLeft = timeRes / 60;
            int minutesLeft = timeRes % 60;
            sb.append(hoursLeft).append("小时").append(minutesLeft).append("分钟后响铃");
        }

        return sb.toString();
    }

    public void setHour(int hour) {
        this.hour = hour;
        changed = true;
        // Setters store the raw value, so toJson emits numbers and booleans rather than strings.
        dataMap.put("alarmHour", hour);
    }

    public void setDays(String days) {
        this.days = days;
        changed = true;
        dataMap.put("alarmDays", days);
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public int getHour() {
        return hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
        changed = true;
        dataMap.put("alarmMinute", minute);
    }

    public void setMark(String mark) {
        this.mark = mark;
        changed = true;
        dataMap.put("alarmMark", mark);
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
        changed = true;
        dataMap.put("alarmRepeat", repeat);
    }

    @Override
    public int getDataBaseId() {
        return dataBaseId;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
        changed = true;
        dataMap.put("alarmRepeatType", repeatType);
    }

    public void loadFromJson(String jsonStr) {
        try {
            JSONObject tmpJsonObject = new JSONObject(jsonStr);
            Iterator iterator = tmpJsonObject.keys();
            while (iterator.hasNext()) {
                String key = String.valueOf(iterator.next());
                Object value = tmpJsonObject.get(key);
                dataMap.put(key, value);
            }

            // Numeric fields parse through toString, so values stored as JSON numbers or as
            // numeric strings both load. Malformed numbers throw NumberFormatException, which the
            // JSONException handler does not catch.
            Object alarmHour = dataMap.get("alarmHour");
            if (alarmHour != null) {
                this.hour = Integer.valueOf(alarmHour.toString());
            }

            Object alarmDays = dataMap.get("alarmDays");
            if (alarmDays != null) {
                this.days = alarmDays.toString();
            }

            Object alarmMinute = dataMap.get("alarmMinute");
            if (alarmMinute != null) {
                this.minute = Integer.valueOf(alarmMinute.toString());
            }

            Object alarmMark = dataMap.get("alarmMark");
            if (alarmMark != null) {
                this.mark = alarmMark.toString();
            }

            Object alarmRepeat = dataMap.get("alarmRepeat");
            if (alarmRepeat != null) {
                this.repeat = Boolean.valueOf(alarmRepeat.toString());
            }

            Object alarmRepeatType = dataMap.get("alarmRepeatType");
            if (alarmRepeatType != null) {
                this.repeatType = Integer.valueOf(alarmRepeatType.toString());
            }

            // The id key is databaseId with a lower-case b, matching setDataBaseId and differing
            // from the dataBaseId key used by other beans.
            Object dataBaseId = dataMap.get("databaseId");
            if (dataBaseId != null) {
                this.dataBaseId = Integer.valueOf(dataBaseId.toString());
            }

            Object alarmSound = dataMap.get("alarmSound");
            if (alarmSound != null) {
                this.soundEnabled = Boolean.valueOf(alarmSound.toString());
            }

            Object alarmVibrate = dataMap.get("alarmVibrate");
            if (alarmVibrate != null) {
                this.vibrateEnabled = Boolean.valueOf(alarmVibrate.toString());
            }
        } catch (JSONException e) {
            // Malformed text is only logged. The constructor fails before the merge loop, so the
            // map and fields keep their earlier values.
            Log.e(TAG, e.toString());
        }
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
        changed = true;
        dataMap.put("alarmSound", soundEnabled);
    }

    @Override
    public int getType() {
        return 22;
    }

    public void setDataBaseId(int dataBaseId) {
        this.dataBaseId = dataBaseId;
        dataMap.put("databaseId", dataBaseId);
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
        changed = true;
        dataMap.put("alarmVibrate", vibrateEnabled);
    }

    @Override
    public String getExtra1() {
        return null;
    }

    @Override
    public String getExtra2() {
        return null;
    }

    @Override
    public String toJson() {
        // Null only if dataMap were null, which the constructor rules out.
        String jsonStr = null;
        if (dataMap != null) {
            jsonStr = new JSONObject(dataMap).toString();
        }
        return jsonStr;
    }

    public boolean isChanged() {
        return changed;
    }

    public int getMinute() {
        return minute;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public String getMark() {
        return mark;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public boolean isVibrateEnabled() {
        return vibrateEnabled;
    }
}
