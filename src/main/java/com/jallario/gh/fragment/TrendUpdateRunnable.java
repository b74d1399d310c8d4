/*
 * Draws the trend charts on the UI thread from the first count records. Heart rate, oxygen, pi and
 * breath are each copied into an array, reversed, and passed with the shared reversed times to the
 * fragment's fill methods. Blood pressure uses only records with a positive high value. With count
 * 0 or less, only the no-data layout is shown.
 */
package com.jallario.gh.fragment;

import android.graphics.Color;
import android.view.View;

import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.util.ArrayReverser;

import java.util.ArrayList;
import java.util.List;

class TrendUpdateRunnable implements Runnable {
	
	final HistoryMonitorTrendFragment fragment;
	
	private final int count;
	private final ArrayList<MonitorDataBean> monitorDataBeans;
	
	TrendUpdateRunnable(HistoryMonitorTrendFragment fragment, int count, ArrayList<MonitorDataBean> monitorDataBeans){
		this.fragment = fragment;
		this.count = count;
		this.monitorDataBeans = monitorDataBeans;
	}

	@Override
	public void run() {
		// count must not exceed the size of monitorDataBeans, since every loop reads that many
		// records.
		if (count > 0) {
			fragment.scrollView.setVisibility(View.VISIBLE);
			fragment.noDataLayout.setVisibility(View.GONE);
			fragment.titleLayout.setBackgroundColor(Color.WHITE);
			
			String[] times = new String[count]; // time data
			int[] rates = new int[count]; // rate data
			fragment.valueBuffer = new int[count];
			float[] pis = new float[count]; // pi data
			// All four known trend types fill times and rates identically; for any other type no
			// loop runs, leaving times null and rates zero.
			switch (fragment.trendType) {
			case 1:
				for (int i = 0; i < count; i++) {
					times[i] = monitorDataBeans.get(i).getCreatedAt(); // time
					rates[i] = monitorDataBeans.get(i).getMonitorRate(); // rate
				}
				break;
			case 2:
				for (int i = 0; i < count; i++) {
					times[i] = monitorDataBeans.get(i).getCreatedAt();
					rates[i] = monitorDataBeans.get(i).getMonitorRate();
				}
				break;
			case 3:
				for (int i = 0; i < count; i++) {
					times[i] = monitorDataBeans.get(i).getCreatedAt();
					rates[i] = monitorDataBeans.get(i).getMonitorRate();
				}
				break;
			case 20:
				for (int i = 0; i < count; i++) {
					times[i] = monitorDataBeans.get(i).getCreatedAt();
					rates[i] = monitorDataBeans.get(i).getMonitorRate();
				}
				break;
			}
			// reverse arrays
			ArrayReverser.reverse(times);
			// Reversal flips list order for the charts: records A, B, C are drawn as C, B, A.
			// Every series is reversed the same way, so values stay aligned with times.
			ArrayReverser.reverse(rates);
			
			// initialize data for the heart rate chart
			fragment.fillIntData(fragment.heartRateChart, times, rates, fragment.trendType);

			// rates is reused for oxygen and later breath; each refill is reversed again so it
			// lines up with the already reversed times.
			for (int i = 0; i < count; i++) {
				rates[i] = monitorDataBeans.get(i).getMonitorOxygen();
			}
			ArrayReverser.reverse(rates);
			// initialize data for the oxygen chart
			fragment.fillIntData(fragment.bloodOxygenChart, times, rates, fragment.trendType);

			// set data for blood pressure chart
			List<String> timeList = new ArrayList<String>(); 
			List<Integer> highList = new ArrayList<Integer>(); 
			// Only records with a positive high value become points: highs 120, 0, 130 give two
			// points, with their creation times kept in step.
			for (int i = 0; i < count; i++) {
				if (monitorDataBeans.get(i).getMonitorHigh() > 0) 	{
					highList.add(monitorDataBeans.get(i).getMonitorHigh());
					timeList.add(monitorDataBeans.get(i).getCreatedAt());
				}
				rates[i] = monitorDataBeans.get(i).getMonitorHigh();
			}

			if (timeList.size() > 0) {
				fragment.bloodPressureChart.setVisibility(View.VISIBLE);
				String[] ss = new String[timeList.size()];
				timeList.toArray(ss);
				ArrayReverser.reverse(ss);
				int[] is = new int[highList.size()];
				for (int i = 0; i < highList.size(); i++) {
					is[i] = highList.get(i);
				}
				ArrayReverser.reverse(is);
				// Highs go in first; the lows below are added to this same chart through
				// fillIntDataWithUnits with the same times.
				fragment.fillIntData(fragment.bloodPressureChart, ss, is, fragment.trendType);
				
				List<Integer> lowList = new ArrayList<Integer>(); 
				for (int i = 0; i < count; i++) {
					// Lows are filtered on the high value, not the low, so they pair one to one
					// with the highs and the times in ss.
					if (monitorDataBeans.get(i).getMonitorHigh() > 0)
						lowList.add(monitorDataBeans.get(i).getMonitorLow());
					rates[i] = monitorDataBeans.get(i).getMonitorLow();
				}
				// 低压数据
				is = new int[lowList.size()];
				for (int i = 0; i < lowList.size(); i++) {
					is[i] = lowList.get(i);
				}
				ArrayReverser.reverse(is);

				// initialize data for the blood pressure chart
				fragment.fillIntDataWithUnits(fragment.bloodPressureChart, ss, is, fragment.trendType);
			} else
				fragment.bloodPressureChart.setVisibility(View.GONE);

			for (int i = 0; i < count; i++) {
				pis[i] = monitorDataBeans.get(i).getPi();
			}
			ArrayReverser.reverse(pis);
			// initialize data for the pi chart
			fragment.fillFloatData(fragment.piChart, times, pis, fragment.trendType);

			for (int i = 0; i < count; i++) {
				rates[i] = monitorDataBeans.get(i).getMonitorBreath();
			}
			ArrayReverser.reverse(rates);
			// initialize data for the breath chart
			fragment.fillIntData(fragment.respirationChart, times, rates, fragment.trendType);
			if (fragment.noDataLayout != null) {
				fragment.noDataLayout.setVisibility(View.GONE);
			}
			// Marks data as present; the report button passes this flag as haveData.
			fragment.loading = true;
		} else {
			fragment.noDataLayout.setVisibility(View.VISIBLE);
		}
	}
}
