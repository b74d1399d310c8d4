package com.jallario.gh.util;

import java.util.Date;

/**
 * Date interval
 */
public class OnDateSelected {

	/**
	 * Whole minutes between from and to (part of a minute is dropped)
	 */
	public static long minutesBetween(Date from, Date to) {
		return (to.getTime() - from.getTime()) / (60 * 1000);
	}
}
