/*
 * Shows trend charts of health readings for the signed-in account over one of four ranges: today
 * by hour, the last 7 dates, the last 35 dates, or the last 12 year-months. onActivityCreated
 * registers a TrendResponseListener with CacheManager, sets up five charts and calls
 * loadTodayData. Each load method shows the loading dialog, stores the range in trendType and as
 * the CacheManager monitor id, and requests records for the current account. handleResponse hands
 * the result list to a TrendUpdateRunnable on the handler, which can call the fill methods to turn
 * parallel label and value arrays into axis labels, points and summary texts; fillIntDataWithUnits
 * extends what an earlier fill left on the same chart. onDestroy clears the callback.
 */
package com.jallario.gh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.util.DensityUtil2;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.NumberStrings;
import com.jallario.gh.util.StayTimeTracker;
import com.jallario.gh.util.TimeUtil;
import com.jallario.chart.view.AbScrollView;
import com.jallario.chart.view.LoginHintPopup;
import com.jallario.chart.view.TrendChartView;
import com.jallario.chart.view.TrendPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 健康记录-健康趋势
 * 
 */
public class HistoryMonitorTrendFragment extends CommonFragment {
	private static final String TAG = HistoryMonitorTrendFragment.class
			.getSimpleName();
	private View rootView;
	private TextView loginSignTv;
	TextView todayTab, weekTab, monthTab, yearTab;
	TrendChartView heartRateChart, bloodOxygenChart, bloodPressureChart,
			piChart, respirationChart;
	private LoginHintPopup loadingView;
	// 健康报告按钮
	private Button healthReportBtn;
	AbScrollView scrollView;
	Dialog loadingDialog;
	/**
	 * Reset to false by every load method before it sends a request.
	 */
	boolean loading = false;
	private int pendingCount = 0;
	// 1 表示 今日，2 表示本周，3 表示本月，20 表示年
	int trendType = 1;
	int valueBuffer[];
	int unselectedColor;
	int selectedColor;
	LinearLayout titleLayout = null;
	RelativeLayout noDataLayout;
	/**
	 * Read once in onActivityCreated. When false, the tabs, charts and report button are never
	 * looked up, so those fields stay null.
	 */
	boolean isLoggedIn = false;
	
	// 加载今日数据
	final void loadTodayData() {
		loading = false;
		loadingDialog.show();
		trendType = 1;
		CacheManager.getInstance(getActivity()).setMonitorId(1);
		CacheManager
				.getInstance(getActivity())
				.loadRecords(UserPrefs.getInstance(getActivity()).getUserAccount());
	}

	// 加载本周数据
	final void loadWeekData() {
		loading = false;
		loadingDialog.show();
		trendType = 2;
		CacheManager.getInstance(getActivity()).setMonitorId(2);
		CacheManager
				.getInstance(getActivity())
				.requestSearchWeekOrScaled(UserPrefs.getInstance(getActivity()).getUserAccount());
	}

	// 加载本月数据
	final void loadMonthData() {
		loading = false;
		loadingDialog.show();
		trendType = 3;
		CacheManager.getInstance(getActivity()).setMonitorId(3);
		CacheManager
				.getInstance(getActivity()).loadRecordsPeriod(UserPrefs.getInstance(getActivity()).getUserAccount());
	}

	// 加载一年数据
	final void loadYearData() {
		loading = false;
		loadingDialog.show();
		trendType = 20;
		CacheManager.getInstance(getActivity()).setMonitorId(20);
		CacheManager
				.getInstance(getActivity())
				.loadRecordsFilter(UserPrefs.getInstance(getActivity()).getUserAccount());
	}

	/**
	 * handleResponse and reloadData post their work here rather than updating views directly.
	 */
	Handler handler = new DismissTrendHandler(this);

	// 图表加载失败显示空数据
	final void reloadData() {
		// Queues TrendLoadFailRunnable on the handler instead of running it at once.
		handler.post(new TrendLoadFailRunnable(this));
	}

	// 设置图表初始样式
	private void setupChart(TrendChartView view) {
		view.setTitleTextSize(DensityUtil2.dpToPx(15.0f, getActivity()));
		view.setXLabelTextSize(DensityUtil2.dpToPx(10.0f, getActivity()));
		view.setValueTextSize(DensityUtil2.dpToPx(12.0f, getActivity()));
		view.setShowRangeBand(true);
		List<Integer> ys = new ArrayList<Integer>();
		
		if (view.equals(heartRateChart)) {
			view.setTitle("心率");
			view.setUnit("次/分钟");
			view.setBandLow(55.0f);
			view.setBandHigh(100.0f);
			view.setUpperLimit(200.0f);
			ys.add(0);
			ys.add(20);
			ys.add(55);
			ys.add(100);
			ys.add(120);
			ys.add(200);
			view.setAverageValues(ys);
		} else if (view.equals(bloodOxygenChart)) {
			view.setTitle("血氧");
			view.setUnit("%");
			view.setBandLow(94.0f);
			view.setBandHigh(100.0f);
			view.setLowerLimit(70.0f);
			view.setUpperLimit(100.0f);
			ys.add(70);
			ys.add(80);
			ys.add(94);
			ys.add(90);
			ys.add(100);
			view.setAverageValues(ys);
		} else if (view.equals(bloodPressureChart)) {
			// This chart alone gets primary and secondary limits, which pair with the primary
			// entry list set by the other fill methods and the secondary list set by
			// fillIntDataWithUnits.
			view.setBandLow(55.0f);
			view.setBandHigh(139.0f);
			view.setPrimaryHighLimit(140);
			view.setPrimaryLowLimit(90);
			view.setSecondaryHighLimit(90);
			view.setSecondaryLowLimit(60);
			view.setTitle("血压");
			view.setUnit("mmHg");
			view.setUpperLimit(260.0f);
			ys.add(0);
			ys.add(30);
			ys.add(60);
			ys.add(90);
			ys.add(140);
			ys.add(180);
			ys.add(260);
			view.setAverageValues(ys);
		} else if (view.equals(piChart)) {
			view.setBandLow(1.0f);
			view.setBandHigh(25.0f);
			view.setTitle("PI");
			view.setUnit("");
			// Of the five charts, only this one calls setLimitEnabled(true).
			view.setLimitEnabled(true);
			view.setUpperLimit(25.0f);
			ys.add(0);
			ys.add(1);
			ys.add(5);
			ys.add(10);
			ys.add(25);
			view.setAverageValues(ys);
		} else if (view.equals(respirationChart)) {
			view.setTitle("呼吸频率");
			view.setUnit("次/分钟");
			view.setBandLow(12.0f);
			view.setBandHigh(20.9f);
			ys.add(0);
			ys.add(12);
			ys.add(20);
			ys.add(24);
			ys.add(30);
			view.setAverageValues(ys);
			view.setUpperLimit(30.0f);
		}
	}

	// 填充浮点数据
	void fillFloatData(TrendChartView view, String x[], float y[],
			int type) {
		// 禁用当前View硬件加速
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		// Builds the x labels and points for one chart from parallel arrays. x[i] labels y[i], and
		// type picks the range: 1, 2, 3 or 20. Float values are averaged and shown to one decimal.
		// For types 2, 3 and 20 a point is placed only where x[i] exactly equals one of the date
		// strings from TimeUtil.
		String[] sratio = null;
		// X 轴数据
		List<String> xs = new ArrayList<String>(); 
		// X轴数据对应的Y轴 的值
		List<TrendPoint> trendPoints = new ArrayList<TrendPoint>();
		// 时间集合
		List<String> lxs = null;
		List<String> values;
		List<Float> avgs;
		String lastMonth = null;
		
		switch (type) {
		// 今日数据 按小时 、从 00:00 到 24:00
		case 1:
			values = new ArrayList<String>();
			avgs = new ArrayList<Float>();
			sratio = new String[x.length];
			for (int i = 0; i < x.length; i++) {
				// Each x must hold a space followed by a time of at least five characters. Taking
				// characters 0 to 5 gives the "HH:mm" form that later loops split on ':'.
				sratio[i] = x[i].split(" ")[1].substring(0, 5);
			}
			
			// Gives 25 axis slots for hours 0 to 24. Only 0, 6, 12, 18 and 24 carry text.
			for (int i = 0; i <= 24; i++) {
				if (i == 0){
					xs.add("0");
				} else if (i == 6){
					xs.add(i + "");
				} else if (i == 12){
					xs.add(i + "");
				} else if (i == 18){
					xs.add(i + "");
				} else if (i == 24) {
					xs.add(i + "");
				} else {
					xs.add("");
				}
			}

			lxs = new ArrayList<String>();
			// Holds 24 hour keys, "00:00" to "23:00". They are zero-padded so they match the
			// two-digit hour taken from each time.
			for (int i = 0; i < 24; i++) {
				if (i < 10)
					lxs.add("0" + i + ":00");
				else
					lxs.add(i + ":00");
			}
			
			// y[0] is read before any length check, so y must not be empty. Samples with the same
			// hour must sit next to each other. Each run is summed, and its mean is stored when
			// the hour changes. Example: times 08:10, 08:40 and 09:05 with values 60, 70 and 80
			// store "08:00" = 65 in the loop, and the flush below stores "09:00" = 80.
			float sum = y[0];
			float runAvg = sum;
			int yc = 1;
			String time = "00:00";
			String nextTime = null;
			if (sratio.length > 1) {
				for (int i = 0; i < sratio.length - 1; i++) {
					time = sratio[i].split(":")[0];
					nextTime = sratio[i + 1].split(":")[0];
					if (time.equals(nextTime)) {
						sum += y[i + 1];
						yc++;
					} else {
						values.add(time + ":00");
						runAvg = sum / yc;
						avgs.add(runAvg);
						yc = 1;
						sum = y[i + 1];
					}
				}
			} else if (sratio.length == 1) {
				time = sratio[0].split(":")[0];
				nextTime = time;
			}
			// Flushes the last run, which the loop never closes. Here nextTime holds the last
			// sample's hour, and sum and yc hold that run.
			if (nextTime != null) {
				values.add(nextTime + ":00");
				runAvg = sum / yc;
				avgs.add(runAvg);
			} else {
				if (sratio.length > 1) {
					// 最后一条数据的小时与前一条不同， 且数据不止一条
					time = sratio[sratio.length - 1].split(":")[0];
					if (!(time.equals(sratio[sratio.length - 2].split(":")[0]))
							&& !(time.equals(nextTime))) {
						values.add(time + ":00");
						runAvg = y[y.length - 1];
						avgs.add(runAvg);
					}
				}
			}
			// 构造 trendPoints
			int xc = 0;
			float total = 0;
			// Walks the 24 hours and places the next stored hour when it matches, so stored hours
			// must rise in order. An hour that comes after a later one is never matched and is
			// left out.
			for (int i = 0; i < lxs.size(); i++) {
				if (xc >= values.size())
					break;
				if (values.get(xc).equals(lxs.get(i))) {
					trendPoints.add(new TrendPoint(Objects.requireNonNull(view), i, avgs.get(xc)));
					total += avgs.get(xc);
					xc++;
				}
			}
			break;
		// 本周，按天
		case 2:
			// Each date is split on '-' and must have at least three parts. The label drops the
			// first part.
			lxs = Arrays.asList(TimeUtil.getLast7Dates());
			for (int i = 0; i < lxs.size(); i++) {
				String fullDate = lxs.get(i);
				String subdate[] = fullDate.split("-");
				String dateLabel = subdate[1] + "-" + subdate[2];
				xs.add(dateLabel);
			}
			break;
		// 本月，按天
		case 3:
			// Gives 35 slots. At i = 0 both the full label and then a blank are added, so xs ends
			// up one entry longer than lxs.
			lxs = Arrays.asList(TimeUtil.getLast35Dates());
			for (int i = 0; i < lxs.size(); i++) {
				String fullDate = lxs.get(i);
				String subdate[] = fullDate.split("-");				
				String dateLabel = null;
				if (i > 0) {
					String prefullDate = lxs.get(i - 1);
					String subpredate[] = prefullDate.split("-");
					// When the first part of a date differs from the previous date's, the whole
					// date string is used as the label.
					if (!subdate[0].equals(subpredate[0])) {
						dateLabel = lxs.get(i);
					} else {
						dateLabel = subdate[1] + "-" + subdate[2];
					}
				} else {
					dateLabel = subdate[1] + "-" + subdate[2];
					xs.add(dateLabel);
					lastMonth = subdate[1];
				}
				
				// Only every seventh date (i = 6, 13, ..., 34) gets a label. The month is dropped
				// while it matches the last labelled month. Example: with lastMonth "03", "03-12"
				// shows as "12", and a later "04-02" shows in full and becomes the new lastMonth.
				if ((i + 1) % 7 == 0) {
					String imon = dateLabel.split("-")[0];
					if (imon.equals(lastMonth)) {
						dateLabel = dateLabel.split("-")[1];
					} else {
						lastMonth = imon;
					}
					xs.add(dateLabel);
				} else {
					xs.add("");
				}
			}

			break;
		// 本年，按月
		case 20:
			// Labels show only the second part of each year-month, except the first, which shows
			// the whole string. At a change in the first part, the previous label is replaced by
			// its second part and the full new string is appended. When the change falls at i = 1,
			// this cuts the full first label down to its month.
			lxs = Arrays.asList(TimeUtil.getLast12YearMonths());
			for (int i = 0; i < lxs.size(); i++) {
				String fullDate = lxs.get(i);
				String subdate[] = fullDate.split("-");
				String dateLabel = null;
				if (i > 0) {
					String prefullDate = lxs.get(i - 1);
					String subpredate[] = prefullDate.split("-");
					if (!subdate[0].equals(subpredate[0])) {
						dateLabel = lxs.get(i);
						xs.remove(xs.size() - 1);
						xs.add(xs.size(), lxs.get(i - 1).split("-")[1]);
						xs.add(dateLabel);
					} else {
						dateLabel = subdate[1];
						xs.add(dateLabel);
					}
				} else {
					dateLabel = lxs.get(i);
					xs.add(dateLabel);
				}
				
			}
			break;
		default:
			break;
		}
		// The x labels are set before the points are given to the chart.
		view.setXValues(xs);
		
		// For the date ranges each value goes to the index of the first date string equal to its
		// label. Labels not in the list add no point. Repeated labels add several points at the
		// same index.
		switch (type) {
		case 2:
			for (int i = 0; i < y.length; i++) {
				for (int j = 0; j < lxs.size(); j++) {
					if (x[i].equals(lxs.get(j))) {
						trendPoints.add(new TrendPoint(Objects.requireNonNull(view), j, y[i]));
						break;
					}
				}
			}
			break;
		case 3:
			for (int i = 0; i < y.length; i++) {
				for (int j = 0; j < lxs.size(); j++) {
					if (x[i].equals(lxs.get(j))) {
						trendPoints.add(new TrendPoint(Objects.requireNonNull(view), j, y[i]));
						break;
					}
				}
			}
			break;
		case 20:
			for (int i = 0; i < y.length; i++) {
				for (int j = 0; j < lxs.size(); j++) {
					if (x[i].equals(lxs.get(j))) {
						trendPoints.add(new TrendPoint(Objects.requireNonNull(view), j, y[i]));
						break;
					}
				}
			}
			break;
		default:
			break;
		}
		// 最大值
		float max = 0;
		// 最小值
		float min = 100;
		// 平均值
		float avg = 0;
		// y个数
		int yl = 0;
		// With no points the labels read 0 and 100, and the average text is left as it was,
		// because it is set only when yl > 0.
		for (int i = 0; i < trendPoints.size(); i++) {
			float k = trendPoints.get(i).getValue();
			if (max < k)
				max = k;
			if (min > k)
				min = k;
			avg += k;
			yl++;
		}
		if (yl > 0)
			view.setAverageText("平均值:"
					+ NumberStrings.truncateToOneDecimal(avg / yl));
		view.setMaxText("最大值:" + NumberStrings.truncateToOneDecimal(max));
		view.setMinText("最小值:" + NumberStrings.truncateToOneDecimal(min));
		// Sets the primary list; fillIntDataWithUnits sets the secondary one. invalidate then
		// makes the chart redraw.
		view.setPrimaryEntries(trendPoints);
		view.invalidate();
	}

	// 填充整形数据
	void fillIntData(TrendChartView view, String x[], int y[], int type) {
		// 禁用当前View硬件加速
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// Works like fillFloatData, with three differences: hourly means use integer division (61
		// and 62 in one hour give 123 / 2 = 61), week labels show the full label only on the first
		// date and just the day after it, and the summary numbers are whole numbers.
		String[] sratio = null;
		// X 轴数据
		List<String> xs = new ArrayList<String>();
		// X轴数据对应的Y轴 的值
		List<TrendPoint> trendPoints = new ArrayList<TrendPoint>();
		List<String> values;
		// 时间集合
		List<String> lxs = null;
		String lastMonth = null;
		List<Integer> avgs;
		float total = 0;
		int yl = 0;
		switch (type) {
		// 今日数据 按小时 、从 00:00 到 24:00
		case 1:
			values = new ArrayList<String>();
			avgs = new ArrayList<Integer>();
			sratio = new String[x.length];
			for (int i = 0; i < x.length; i++) {
				sratio[i] = x[i].split(" ")[1].substring(0, 5);
			}
			
			for (int i = 0; i <= 24; i++) {
				if (i == 0){
					xs.add("0");
				} else if (i == 6){
					xs.add(i + "");
				} else if (i == 12){
					xs.add(i + "");
				} else if (i == 18){
					xs.add(i + "");
				} else if (i == 24) {
					xs.add(i + "");
				} else {
					xs.add("");
				}
			}

			lxs = new ArrayList<String>();
			for (int i = 0; i < 24; i++) {
				if (i < 10)
					lxs.add("0" + i + ":00");
				else
					lxs.add(i + ":00");
			}
			// Int sums can overflow only with very large inputs. The run logic is the same as in
			// fillFloatData.
			int sum = y[0];
			int runAvg = sum;
			int yc = 1;
			String time = "00:00";
			String nextTime = null;
			if (sratio.length > 1) {
				for (int i = 0; i < sratio.length - 1; i++) {
					time = sratio[i].split(":")[0];
					nextTime = sratio[i + 1].split(":")[0];
					if (time.equals(nextTime)) {
						sum += y[i + 1];
						yc++;
					} else {
						values.add(time + ":00");
						runAvg = sum / yc;
						avgs.add(runAvg);
						yc = 1;
						sum = y[i + 1];
					}
				}
			} else if (sratio.length == 1) {
				time = sratio[0].split(":")[0];
				nextTime = time;
			}
			if (nextTime != null) {
				values.add(nextTime + ":00");
				runAvg = sum / yc;
				avgs.add(runAvg);
			} else {
				if (sratio.length > 1) {
					time = sratio[sratio.length - 1].split(":")[0];
					if (!(time.equals(sratio[sratio.length - 2].split(":")[0]))
							&& !(time.equals(nextTime))) {
						values.add(time + ":00");
						runAvg = y[y.length - 1];
						avgs.add(runAvg);
					}
				}
			}

			// For type 1 the points are counted into total and yl both here and again in the
			// summary loop. With both doubled the average is unchanged: 2T / 2n = T / n.
			int xc = 0;
			yl = 0;
			total = 0;
			for (int i = 0; i < lxs.size(); i++) {
				if (xc >= values.size())
					break;
				if (values.get(xc).equals(lxs.get(i))) {
					trendPoints.add(new TrendPoint(Objects.requireNonNull(view), i, avgs.get(xc).floatValue()));
					total += avgs.get(xc).floatValue();
					yl++;
					xc++;
				}
			}
			break;
		// 本周，按天
		case 2:
			lxs = Arrays.asList(TimeUtil.getLast7Dates());
			for (int i = 0; i < lxs.size(); i++) {
				String fullDate = lxs.get(i);
				String subdate[] = fullDate.split("-");
				// The first date keeps the second and third parts; later dates show only the
				// third.
				if (i > 0) {
					xs.add(subdate[2]);
				} else {
					xs.add(subdate[1] + "-" + subdate[2]);
				}

			}
			break;
		// 本月，按天
		case 3:
			lxs = Arrays.asList(TimeUtil.getLast35Dates());
			for (int i = 0; i < lxs.size(); i++) {
				String fullDate = lxs.get(i);
				String subdate[] = fullDate.split("-");
				String dateLabel = null;
				if (i > 0) {
					String prefullDate = lxs.get(i - 1);
					String subpredate[] = prefullDate.split("-");
					if (!subdate[0].equals(subpredate[0])) {
						dateLabel = lxs.get(i);
					} else {
						dateLabel = subdate[1] + "-" + subdate[2];
					}
				} else {
					dateLabel = subdate[1] + "-" + subdate[2];
					xs.add(dateLabel);
					lastMonth = subdate[1];
				}

				if ((i + 1) % 7 == 0) {
					String imon = dateLabel.split("-")[0];
					if (imon.equals(lastMonth)) {
						dateLabel = dateLabel.split("-")[1];
					} else {
						lastMonth = imon;
					}
					xs.add(dateLabel);
				} else {
					xs.add("");
				}
			}
			break;
		// 本年，按月
		case 20:
			lxs = Arrays.asList(TimeUtil.getLast12YearMonths());
			for (int i = 0; i < lxs.size(); i++) {
				String fullDate = lxs.get(i);
				String subdate[] = fullDate.split("-");
				String dateLabel = null;
				if (i > 0) {
					String prefullDate = lxs.get(i - 1);
					String subpredate[] = prefullDate.split("-");
					if (!subdate[0].equals(subpredate[0])) {
						dateLabel = lxs.get(i);
						xs.remove(xs.size() - 1);
						xs.add(xs.size(), lxs.get(i - 1).split("-")[1]);
						xs.add(dateLabel);
					} else {
						dateLabel = subdate[1];
						xs.add(dateLabel);
					}
				} else {
					dateLabel = lxs.get(i);
					xs.add(dateLabel);
				}

			}
			break;
		default:
			break;
		}
		view.setXValues(xs);
		
		switch (type) {
		case 2:
			for (int i = 0; i < y.length; i++) {
				for (int j = 0; j < lxs.size(); j++) {
					if (x[i].equals(lxs.get(j))) {
						trendPoints.add(new TrendPoint(Objects.requireNonNull(view), j, y[i]));
						break;
					}
				}
			}
			break;
		case 3:
			for (int i = 0; i < y.length; i++) {
				for (int j = 0; j < lxs.size(); j++) {
					if (x[i].equals(lxs.get(j))) {
						trendPoints.add(new TrendPoint(Objects.requireNonNull(view), j, y[i]));
						break;
					}
				}
			}
			break;
		case 20:
			for (int i = 0; i < y.length; i++) {
				for (int j = 0; j < lxs.size(); j++) {
					if (x[i].equals(lxs.get(j))) {
						trendPoints.add(new TrendPoint(Objects.requireNonNull(view), j, y[i]));
						break;
					}
				}
			}
			break;
		default:
			break;
		}
		// 最大值
		float max = 0;
		// 最小值
		float min = 1000;
		for (int i = 0; i < trendPoints.size(); i++) {
			float k = trendPoints.get(i).getValue();
			if (max < k)
				max = k;
			if (min > k)
				min = k;
			total += k;
			yl++;
		}
		// Math.round rounds half up (72.5 becomes 73), while max and min are cut down by the int
		// casts (72.9 becomes 72).
		if (yl > 0)
			view.setAverageText("平均值:"
					+ Math.round(total / yl));
		view.setMaxText("最大值:" + (int) max);
		view.setMinText("最小值:" + (int) min);
		view.setPrimaryEntries(trendPoints);
		view.invalidate();
	}

	// 填充整形数据
	final void fillIntDataWithUnits(TrendChartView view, String x[], int y[], int type) {
		// 禁用当前View硬件加速
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// Adds a second series to a chart already filled by another fill method. It extends the
		// existing average, max and min texts with "/value" instead of replacing them, and sets
		// the secondary entries. If called twice on the same view, the texts are extended twice.
		// It otherwise follows fillIntData, except that a single hourly sample is handled
		// separately.
		String[] sratio = null;
		// X 轴数据
		List<String> xs = new ArrayList<String>();
		// X轴数据对应的Y轴 的值
		List<TrendPoint> trendPoints = new ArrayList<TrendPoint>();
		List<String> values;
		// 时间集合
		List<String> lxs = null;
		String lastMonth = null;
		List<Integer> avgs;
		float total = 0;
		int yl = 0;
		switch (type) {
		// 今日数据 按小时 、从 00:00 到 24:00
		case 1:
			values = new ArrayList<String>();
			avgs = new ArrayList<Integer>();
			sratio = new String[x.length];
			for (int i = 0; i < x.length; i++) {
				sratio[i] = x[i].split(" ")[1].substring(0, 5);
			}
			
			for (int i = 0; i <= 24; i++) {
				if (i == 0){
					xs.add("0");
				} else if (i == 6){
					xs.add(i + "");
				} else if (i == 12){
					xs.add(i + "");
				} else if (i == 18){
					xs.add(i + "");
				} else if (i == 24) {
					xs.add(i + "");
				} else {
					xs.add("");
				}
			}

			lxs = new ArrayList<String>();
			for (int i = 0; i < 24; i++) {
				if (i < 10)
					lxs.add("0" + i + ":00");
				else
					lxs.add(i + ":00");
			}
			int sum = y[0];
			int runAvg = sum;
			int yc = 1;
			String time = "00:00";
			String nextTime = null;
			if (sratio.length > 1) {
				for (int i = 0; i < sratio.length - 1; i++) {
					time = sratio[i].split(":")[0];
					nextTime = sratio[i + 1].split(":")[0];
					if (time.equals(nextTime)) {
						sum += y[i + 1];
						yc++;
					} else {
						values.add(time + ":00");
						runAvg = sum / yc;
						avgs.add(runAvg);
						yc = 1;
						sum = y[i + 1];
					}
				}
			} else if (sratio.length == 1) {
				// A single sample is recorded here directly, because nextTime stays null and the
				// flush below is skipped.
				time = sratio[0].split(":")[0];
				values.add(time + ":00");
				runAvg = sum / 1;
				avgs.add(runAvg);
			}
			// With exactly one sample nextTime stays null, so this flush is skipped and the value
			// stored above is not added twice.
			if (nextTime != null) {
				values.add(nextTime + ":00");
				runAvg = sum / yc;
				avgs.add(runAvg);
			}
			if (sratio.length > 1) {
				time = sratio[sratio.length - 1].split(":")[0];
				if (!(time.equals(sratio[sratio.length - 2].split(":")[0]))
						&& !(time.equals(nextTime))) {
					values.add(time + ":00");
					runAvg = y[y.length - 1];
					avgs.add(runAvg);
				}
			}

			int xc = 0;
			yl = 0;
			total = 0;
			for (int i = 0; i < lxs.size(); i++) {
				if (xc >= values.size())
					break;
				if (values.get(xc).equals(lxs.get(i))) {
					trendPoints.add(new TrendPoint(Objects.requireNonNull(view), i, avgs.get(xc).floatValue()));
					total += avgs.get(xc).floatValue();
					yl++;
					xc++;
				}
			}
			break;
		// 本周，按天
		case 2:
			lxs = Arrays.asList(TimeUtil.getLast7Dates());
			for (int i = 0; i < lxs.size(); i++) {
				String fullDate = lxs.get(i);
				String subdate[] = fullDate.split("-");
				if (i > 0) {
					xs.add(subdate[2]);
				} else {
					xs.add(subdate[1] + "-" + subdate[2]);
				}

			}
			break;
		// 本月，按天
		case 3:
			lxs = Arrays.asList(TimeUtil.getLast35Dates());
			for (int i = 0; i < lxs.size(); i++) {
				String fullDate = lxs.get(i);
				String subdate[] = fullDate.split("-");
				String dateLabel = null;
				if (i > 0) {
					String prefullDate = lxs.get(i - 1);
					String subpredate[] = prefullDate.split("-");
					if (!subdate[0].equals(subpredate[0])) {
						dateLabel = lxs.get(i);
					} else {
						dateLabel = subdate[1] + "-" + subdate[2];
					}
				} else {
					dateLabel = subdate[1] + "-" + subdate[2];
					xs.add(dateLabel);
					lastMonth = subdate[1];
				}

				if ((i + 1) % 7 == 0) {
					String imon = dateLabel.split("-")[0];
					if (imon.equals(lastMonth)) {
						dateLabel = dateLabel.split("-")[1];
					} else {
						lastMonth = imon;
					}
					xs.add(dateLabel);
				} else {
					xs.add("");
				}
			}
			break;
		// 本年，按月
		case 20:
			lxs = Arrays.asList(TimeUtil.getLast12YearMonths());
			for (int i = 0; i < lxs.size(); i++) {
				String fullDate = lxs.get(i);
				String subdate[] = fullDate.split("-");
				String dateLabel = null;
				if (i > 0) {
					String prefullDate = lxs.get(i - 1);
					String subpredate[] = prefullDate.split("-");
					if (!subdate[0].equals(subpredate[0])) {
						dateLabel = lxs.get(i);
						xs.remove(xs.size() - 1);
						xs.add(xs.size(), lxs.get(i - 1).split("-")[1]);
						xs.add(dateLabel);
					} else {
						dateLabel = subdate[1];
						xs.add(dateLabel);
					}
				} else {
					dateLabel = lxs.get(i);
					xs.add(dateLabel);
				}

			}
			break;
		default:
			break;
		}
		view.setXValues(xs);
		
		switch (type) {
		case 2:
			for (int i = 0; i < y.length; i++) {
				for (int j = 0; j < lxs.size(); j++) {
					if (x[i].equals(lxs.get(j))) {
						trendPoints.add(new TrendPoint(Objects.requireNonNull(view), j, y[i]));
						break;
					}
				}
			}
			break;
		case 3:
			for (int i = 0; i < y.length; i++) {
				for (int j = 0; j < lxs.size(); j++) {
					if (x[i].equals(lxs.get(j))) {
						trendPoints.add(new TrendPoint(Objects.requireNonNull(view), j, y[i]));
						break;
					}
				}
			}
			break;
		case 20:
			for (int i = 0; i < y.length; i++) {
				for (int j = 0; j < lxs.size(); j++) {
					if (x[i].equals(lxs.get(j))) {
						trendPoints.add(new TrendPoint(Objects.requireNonNull(view), j, y[i]));
						break;
					}
				}
			}
			break;
		default:
			break;
		}
		// 最大值
		float max = 0;
		// 最小值
		float min = 100;
		// For type 1, total and yl already hold the hourly sums, so the doubling noted in
		// fillIntData applies here too, and the mean comes out the same.
		for (int i = 0; i < trendPoints.size(); i++) {
			float k = trendPoints.get(i).getValue();
			if (max < k)
				max = k;
			if (min > k)
				min = k;
			total += k;
			yl++;
		}
		// The int cast truncates, so 72.9 shows as 72, unlike the rounding in fillIntData. With no
		// points the average text is left as it was, but max and min still get "/0" and "/100".
		if (yl > 0)
			view.setAverageText(view.getAverageText() + "/" + (int) (total / yl));
		view.setMaxText(view.getMaxText() + "/" + (int) max);
		view.setMinText(view.getMinText() + "/" + (int) min);
		view.setSecondaryEntries(trendPoints);
		view.invalidate();
	}

	/**
	 * rs must be an ArrayList. A wrong type or a null throws inside the try and is caught. The
	 * failure runnable is then posted and the error logged, so no exception reaches the caller.
	 */
	void handleResponse(Object rs) {
		try {
			ArrayList rsList = (ArrayList) rs;
			int size = rsList.size();
			handler.post(new TrendUpdateRunnable(this, size, rsList));
		} catch (Exception e) {
			reloadData();
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadingDialog = LoadingDialogHelper.createLoadingDialog(getActivity(), getString(R.string.network_loading_data));
		loadingView = new LoginHintPopup(getActivity(), null);
		CacheManager.getInstance(getActivity()).setListCallback(new TrendResponseListener(this));
		isLoggedIn = UserPrefs.getInstance(getActivity()).isLogin();
		loginSignTv = (TextView) rootView.findViewById(R.id.regloginsign_tv);
		scrollView = (AbScrollView) rootView.findViewById(R.id.historyrecordtrendcontent_sv);
		if (!isLoggedIn){
			loginSignTv.setVisibility(View.VISIBLE);
			// 显示登录提示
			SpannableString spannedSign = new SpannableString(
					"您还未登录账号，登录后可查看历史数据，更能长期有效地管理您的健康。马上注册登录>>");
			// The last 8 characters are "马上注册登录>>", so only that trailing phrase is clickable.
			// LinkMovementMethod below is what makes the span respond to taps.
			spannedSign.setSpan(new LoginSpan(HistoryMonitorTrendFragment.this),
					spannedSign.length() - 8, spannedSign.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			loginSignTv.setText(spannedSign);
			loginSignTv.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			healthReportBtn = (Button) rootView.findViewById(R.id.healthreport_btn);
			healthReportBtn.setOnClickListener(clickListener);
			// 选中和未选中的颜色
			selectedColor =getResources().getColor(
					R.color.trendtextchoosed);
			unselectedColor = getResources().getColor(
					R.color.trendtextnotchoosed);

			// Looked up only while null, so a layout found earlier is kept.
			if (null == titleLayout) {
				titleLayout = (LinearLayout) rootView.findViewById(R.id.trendtitlell);
			}
			
			noDataLayout = (RelativeLayout) rootView.findViewById(R.id.no_data_rl);

			todayTab = (TextView) rootView
					.findViewById(R.id.healthrecordtoday_tv);
			weekTab = (TextView) rootView
					.findViewById(R.id.healthrecordweek_tv);
			monthTab = (TextView) rootView
					.findViewById(R.id.healthrecordmonth_tv);
			yearTab = (TextView) rootView
					.findViewById(R.id.healthrecordyear_tv);

			todayTab.setOnClickListener(clickListener);
			weekTab.setOnClickListener(clickListener);
			monthTab.setOnClickListener(clickListener);
			yearTab.setOnClickListener(clickListener);

			// 获取图表
			heartRateChart = (TrendChartView) rootView
					.findViewById(R.id.historyrecordlchart0);
			bloodOxygenChart = (TrendChartView) rootView
					.findViewById(R.id.historyrecordlchart1);
			bloodPressureChart = (TrendChartView) rootView
					.findViewById(R.id.historyrecordlchart2);
			piChart = (TrendChartView) rootView
					.findViewById(R.id.historyrecordlchart3);
			respirationChart = (TrendChartView) rootView
					.findViewById(R.id.historyrecordlchart4);

			setupChart(heartRateChart);
			setupChart(bloodOxygenChart);
			setupChart(bloodPressureChart);
			setupChart(piChart);
			setupChart(respirationChart);
			// Called after every setupChart, so the first results are drawn on configured charts.
			loadTodayData();
		}
		// Runs in both branches, signed in or not.
		StayTimeTracker.getInstance().countPage(3);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			// Request code 0 with RESULT_OK registers a new TrendResponseListener, replacing the
			// callback CacheManager holds.
			if (resultCode == Activity.RESULT_OK) {
				CacheManager.getInstance(getActivity()).setListCallback(new TrendResponseListener(HistoryMonitorTrendFragment.this));
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the layout's own root layout_* attributes are not applied against
		// the container.
		rootView = inflater.inflate(R.layout.historydatatrend, null);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		StayTimeTracker.getInstance().interrupt();
		// Undoes the registration made in onActivityCreated and onActivityResult.
		CacheManager.getInstance(getActivity()).setListCallback(null);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Created when the fragment is constructed, so it already exists when onActivityCreated
	 * attaches it to the tabs and the report button.
	 */
	private View.OnClickListener clickListener = new TrendTabClickListener(HistoryMonitorTrendFragment.this);

	// 使用自定义 toast
	private Toast toast;

	/**
	 * Cancels any toast still showing before making a new one from the custom layout. Uses the
	 * application context. Any exception, such as getActivity() returning null after detach, is
	 * logged and swallowed.
	 */
	protected void showToast(String msg) {
		try {
			if (toast != null) {
				toast.cancel();
			}
			toast = new Toast(getActivity().getApplicationContext());
			View msgToastView = View.inflate(getActivity()
					.getApplicationContext(), R.layout.mytoast, null);
			TextView textView = (TextView) msgToastView
					.findViewById(R.id.message_tv);
			textView.setText(msg);
			toast.setView(msgToastView);
			toast.show();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}
}
