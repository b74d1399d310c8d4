package com.jallario.gh.util;

import java.util.Date;

/**
 * 日期间隔计算
 */
public class OnDateSelected {

	/**
	 * from 到 to 之间的整分钟数（不足一分钟的部分舍去）
	 */
	public static long minutesBetween(Date from, Date to) {
		return (to.getTime() - from.getTime()) / (60 * 1000);
	}
}
