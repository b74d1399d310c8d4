/*
 * Formats and parses local dates as strings, builds arrays of recent days and months, and works
 * out alarm countdowns from a list of weekdays and start and end times. Every method uses the
 * shared static formatter objects below.
 */
package com.jallario.gh.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {

	/**
	 * These formatters use the default locale and time zone; each parse and format call below goes
	 * through one of them.
	 */
	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private static SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyMMdd");
	private static SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy-MM");
	private static SimpleDateFormat shortYearMonthFormat = new SimpleDateFormat("yy-MM");

	private static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	private static long millisPerDay = 86400 * 1000;
	
	/**
	 * @param startTime "yyyy-MM-dd HH:mm:ss"
	 * @param endTime "yyyy-MM-dd HH:mm:ss"
	 */
	public static long getDurationMillis(String startTime, String endTime){
		// Returns 0 when either string fails to parse, and a negative value when end comes before
		// start; 10:00:00 and 10:01:30 on the same day give 90000.
		long duration = 0;
		Date start = null;
		Date end = null;
		try {
			start = dateTimeFormat.parse(startTime);
			end = dateTimeFormat.parse(endTime);
			duration = end.getTime() - start.getTime();
		} catch (ParseException e) {
			Log.e("TimeUtil", e.toString());
		}
		return duration;
	}
	
	
	public static String getCurrentDateTime(){
		Date now = new Date(System.currentTimeMillis());
		return dateTimeFormat.format(now);
	}
	
	public static String getCurrentDate(){
		Date now = new Date(System.currentTimeMillis());
		return dateFormat.format(now);
	}
	
	public static String getCurrentShortDate(){
		Date now = new Date(System.currentTimeMillis());
		return shortDateFormat.format(now);
	}
	
	/**
	 * Going back iMonths and then forward one month leaves iMonths-1 months back, so 1 gives the
	 * current month as yy-MM.
	 */
	private static String getYearMonthBefore(int iMonths) { 
		Calendar cal = Calendar.getInstance(); 
		cal.add(Calendar.MONTH, -iMonths); 
		Date iMonthBefore = cal.getTime(); 
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(iMonthBefore);
		calendar.add(Calendar.MONTH, 1); 
		return shortYearMonthFormat.format(calendar.getTime()); 
	}
	
	/**
	 * Same shift for days: 1 gives today and 2 gives yesterday, as yyyy-MM-dd.
	 */
	private static String getDateDaysBefore(int iDays) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_YEAR, -iDays);
		Date newDate = cal.getTime();
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(newDate);
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		return dateFormat.format(calendar.getTime()); 
	}

	public static String getDateYearsBefore(String years) {
		
		// Keeps today's month and day and lowers the year by the parsed number; a non-numeric
		// string throws NumberFormatException to the caller.
		int iYear = Integer.valueOf(years).intValue();
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - iYear);
		return dateFormat.format(calendar.getTime());
	} 
	
	public static String getCurrentWeekdayName(){
		Date now = new Date();
		String[] weekdays = {"周日","周一","周二","周三","周四","周五","周六"};
		String[] weekday_English = {"Sun.","Mon.","Tues.","Wed.","Thur.","Fri.","Sat."};
		
	    Calendar cal = Calendar.getInstance();
	    cal.setTime(now);
	    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so idx 0..6 lines up with the
	    // Chinese name array, which starts with Sunday.
	    int idx = cal.get(Calendar.DAY_OF_WEEK)-1;
	    if(idx < 0){
	        idx = 0;
	    }
	    return weekdays[idx];
	}
	
	public static boolean isDateAfter(String dateTime1, String dateTime2){
		// False when either string fails to parse, and also when both times are equal.
		boolean re = false;
		try {
			Date date1 = dateTimeFormat.parse(dateTime1);
			Date date2 = dateTimeFormat.parse(dateTime2);
			re = date1.after(date2);
		} catch (ParseException e) {
			Log.e("TimeUtil", e.toString());
		}
		return re;
	}
	
	public static String getLastYearDate(){
		Date now = new Date(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance();
		// One year back from now at the current time of day, in full date-time form.
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);
		return dateTimeFormat.format(calendar.getTime());
	}
	
	public static String getLastWeekDate(){
		Calendar cal = Calendar.getInstance();
		// A week back and then one day forward lands six days ago, date only.
		cal.add(Calendar.WEEK_OF_MONTH, -1);
		Date oneWeekBefore = cal.getTime();
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(oneWeekBefore);
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		return dateFormat.format(calendar.getTime());
	}
	
	public static String getLastMonthDate(){
		Calendar cal = Calendar.getInstance();
		// A month back and then one day forward.
		cal.add(Calendar.MONTH, -1);
		Date oneMonthBefore = cal.getTime();
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(oneMonthBefore);
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		return dateFormat.format(calendar.getTime());
	}
	
	public static String formatDuration(String start, String end){
		String showTime = "0";
		if(start!=null && end!=null){
			// Formats the duration as a time of day: subtracting the raw offset makes the local
			// formatter print elapsed hours, minutes and seconds. 3725000 ms prints 01:01:05, 25
			// hours wraps to 01:00:00, and null input gives "0".
			long duration = getDurationMillis(start, end);
			SimpleDateFormat formatter = timeFormat;
			long localTimeOffset = TimeZone.getDefault().getRawOffset();
			Date node = new Date(duration - localTimeOffset);
			showTime = formatter.format(node);
		}
		return showTime;
		
	}
	
	public static String getYearsAgo(String endTime){
		String years = "0";
		Date time = null;
		try {
			// Only the year fields are compared, so month and day are ignored; a parse failure
			// gives "0".
			time = dateFormat.parse(endTime);
		
			Date now = new Date(System.currentTimeMillis());
			int sub = now.getYear() - time.getYear();
			years = sub + "";
		} catch (ParseException e) {
			Log.e("TimeUtil", e.toString());
		}
		return years;
	}

	public static String[] getLast7Dates() {
		String[] dates = new String[7];
		for (int i = 1; i <= 7; i++) {
			// i=1 (today) fills the last slot and i=7 (six days ago) slot 0, so the array runs
			// from oldest to newest.
			dates[7-i] = getDateDaysBefore(i);
		}
		return dates;
	}
	
	public static String[] getLast35Dates() {
		String[] dates = new String[35];
		for (int i = 1; i <= 35; i++) {
			// Same layout over 35 days: slot 0 is 34 days ago and slot 34 is today.
			dates[35-i] = getDateDaysBefore(i);
		}
		return dates;
	}
	
	public static String[] getLast12YearMonths() {
		String[] yearMonth = new String[12];
		for (int i = 1; i <= 12; i++) {
			// Slot 11 holds the current month and slot 0 the month eleven months back.
			yearMonth[12-i] = getYearMonthBefore(i);
		}
		return yearMonth;
	}
	
	public static boolean isTimeAfter(long time1, long time2){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time1);
		Date date1 = calendar.getTime();
		
		calendar.setTimeInMillis(time2);
		Date date2 = calendar.getTime();
		
		// Same result as comparing time1 > time2 on the epoch milliseconds.
		return date1.after(date2);
	}
	
	public static String getCurrentYear() {
		Date now = new Date(System.currentTimeMillis());
		return yearFormat.format(now);
	}
	
	
	/**
	 * return Countdown time display
	 */
	public static String formatCountdown(int now_day,int start_hour,int start_minute,int end_hour,int end_minute,String str_alarm){
		int result;
		// A non-empty day list hands the calculation to getRemainingMinutes.
		if(str_alarm != null && !str_alarm.isEmpty()){
			result = getRemainingMinutes(now_day,start_hour,start_minute,end_hour,end_minute,str_alarm);
		}else{
			// no alarm days given: the default offset of 8 days applies
			result = ((end_hour*60)+end_minute) -((start_hour*60)+start_minute) + 8 * 24 * 60;
		}
		System.out.println("show total minute = " + result);
		StringBuilder sb = new StringBuilder();
		float total_minute = result; 
        // Splits the total into whole days, then hours of the remainder, then minutes, showing
        // days only when positive; 1500 gives 1 day, 1 hour and 0 minutes, followed by the Chinese
        // labels for day, hour and minutes-until-ringing.
        int day = (int) (total_minute /(24*60));
        if(day > 0){
        	sb.append(day);
        	sb.append("天");
        }
        float  yushu = total_minute % (24* 60);
        int hour = (int) (yushu/60);
        int minute = (int) (total_minute % 60);
        sb.append(hour);
        sb.append("小时");
        sb.append(minute);
        sb.append("分钟后响铃");
		return sb.toString();
		
	}
	/**
	 * Minutes until the next alarm: each listed weekday gives a day distance, the smallest one
	 * wins, and end minus start is added to that many days.
	 */
	public static int getRemainingMinutes(int now_day,int start_hour,int start_minute,int end_hour,int end_minute,String str_alarm){
		
		int i_day = 8;
		if(str_alarm != null && !str_alarm.isEmpty()){
			// Comma-separated Chinese weekday names map to 1 for Monday up to 7 for Sunday; a name
			// matching none stays 0. now_day must use the same scale.
			String[] days = str_alarm.split(",");
			int[] intDay = new int[days.length];
			for(int i =0;i < days.length;i++){
				if(days[i].equals("周日")){
					intDay[i] = 7;
				}
				if(days[i].equals("周六")){
					intDay[i] = 6;
				}
				if(days[i].equals("周五")){
					intDay[i] = 5;
				}
				if(days[i].equals("周四")){
					intDay[i] = 4;
				}
				if(days[i].equals("周三")){
					intDay[i] = 3;
				}
				if(days[i].equals("周二")){
					intDay[i] = 2;
				}
				if(days[i].equals("周一")){
					intDay[i] = 1;
				}
			}
			for(int i = 0; i < intDay.length;i ++){
				int dif_day = 0;
				if(now_day == intDay[i]){
					// On the same weekday the distance is 0, unless start is later than end, when
					// it becomes 7 days.
					if(((start_hour *60) + start_minute) > ((end_hour * 60) + end_minute)){
						dif_day = (7- now_day)+ intDay[i];
					}
				}else{
					// Other days count forward with wraparound: now_day 5 and day 2 give -3, which
					// becomes 4.
					dif_day = (intDay[i] - now_day);
					if(dif_day < 0){
						dif_day = 7 + dif_day;
					}
				}
				if(dif_day < i_day){
					i_day = dif_day;
				}
			}
			// With now_day 3, only Friday (5) listed, start 08:00 and end 07:00, the distance is
			// 2, so the result is -60 + 2880 = 2820 minutes.
			int time_d = ((end_hour*60)+end_minute) -((start_hour*60)+start_minute);
			if(i_day >0){
				time_d = time_d + i_day* 24 * 60;
			}
			return time_d;
		}else{
			// An empty or null list gives -1; formatCountdown never passes one here because of its
			// own check.
			return -1;
		}

	}
}
