package com.jallario.gh.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The reminder countdown: minutes to the next alarm day, wrapping into the next week. */
public class TimeUtilTest {

	@Test
	public void countdownReachesTheNearestAlarmDay() {
		// Friday 10:00, alarm Tuesday 08:00: four days less two hours
		assertEquals(4 * 24 * 60 - 120, TimeUtil.getRemainingMinutes(5, 10, 0, 8, 0, "周二"));
		// today is an alarm day and its time has passed: a week away
		assertEquals(7 * 24 * 60 - 120, TimeUtil.getRemainingMinutes(3, 10, 0, 8, 0, "周三"));
		assertEquals(-1, TimeUtil.getRemainingMinutes(3, 10, 0, 8, 0, ""));
		assertEquals("1天1小时0分钟后响铃", TimeUtil.formatCountdown(1, 8, 0, 9, 0, "周二"));
	}
}
