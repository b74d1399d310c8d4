/*
 * Builds chart titles and values from the first count entries of a record list. The title is each
 * MonitorDataBean's creation time and the value is its monitor rate.
 */
package com.jallario.guardhealth.activity;

import java.util.ArrayList;

import com.jallario.gh.bean.MonitorDataBean;

class MyHealthRecordDataTask implements Runnable {
	
	
	
	/**
	 * list must hold MonitorDataBean elements, at least count of them, or the loops throw; a count
	 * of zero yields empty arrays.
	 */
	MyHealthRecordDataTask(MyHealthRecordSumActivity argOwner, int argCount, ArrayList argList) {
		owner = argOwner;
		count = argCount;
		list = argList;
	}
	
	
	

	private final MyHealthRecordSumActivity owner;
	
	private final int count;
	
	private final ArrayList list;
	
	@Override
	public void run() {
		String[] titles = new String[count];
		int[] values = new int[count];
		// The four known periods (1, 2, 3 and 20) fill titles and values identically; any other
		// periodType leaves every title null.
		switch (owner.periodType) {
		// 今日
		case 1:
			for (int i = 0; i < count; i++) {
				titles[i] = ((MonitorDataBean) list.get(i)).getCreatedAt();
				values[i] = ((MonitorDataBean) list.get(i)).getMonitorRate();
			}
			break;
		// 近7天
		case 2:
			for (int i = 0; i < count; i++) {
				titles[i] = ((MonitorDataBean) list.get(i)).getCreatedAt();
				values[i] = ((MonitorDataBean) list.get(i)).getMonitorRate();
			}
			break;
		// 近30天
		case 3:
			for (int i = 0; i < count; i++) {
				titles[i] = ((MonitorDataBean) list.get(i)).getCreatedAt();
				values[i] = ((MonitorDataBean) list.get(i)).getMonitorRate();
			}
			break;
		// 近一年
		case 20:
			for (int i = 0; i < count; i++) {
				titles[i] = ((MonitorDataBean) list.get(i)).getCreatedAt();
				values[i] = ((MonitorDataBean) list.get(i)).getMonitorRate();
			}
			break;
		}
		// This loop runs for every period type, so values is filled even when the switch matched
		// nothing.
		for (int i = 0; i < count; i++) {
			values[i] = ((MonitorDataBean) list.get(i)).getMonitorRate();
		}
	}
}
