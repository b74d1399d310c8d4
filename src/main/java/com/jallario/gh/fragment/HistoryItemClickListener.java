/*
 * Opens a detail screen for a tapped history record, filling the fragment's shared intent from the
 * record at that adapter position. Records whose getSportCalorie() is 2 have their sport figures
 * copied into a DaySportBean. All other records are scored through ScoreSystem and sent with their
 * monitor readings.
 */
package com.jallario.gh.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jallario.gh.bean.DaySportBean;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.ScoreSystem;
import com.jallario.gh.util.TimeUtil;

class HistoryItemClickListener implements AdapterView.OnItemClickListener{
	
	final HistoryMonitorListFragment fragment;
	
	HistoryItemClickListener(HistoryMonitorListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Log.i(HistoryMonitorListFragment.TAG, "position= " + position);
		// The click is ignored while the throttle reports a recent click, or when the records
		// array or its entry at this position is null.
		if(!ClickThrottle.getInstance().isClickWithin500Ms()&&fragment.adapter.getRecords()!=null&&fragment.adapter.getRecords()[position]!=null){
			MonitorDataBean monitorDataBean = fragment.adapter.getRecords()[position];
			if (monitorDataBean.getSportCalorie() == 2) {
				DaySportBean sportBean = new DaySportBean();
				sportBean.setSportCalorie("" + monitorDataBean.getSportCalorieValue());
				sportBean.setSportStep("" + monitorDataBean.getSportStep());
				sportBean.setSportDistance("" + monitorDataBean.getSportDistance());

				String startTime = monitorDataBean.getRecordStartTime();
				String endTime = monitorDataBean.getRecordEndTime();
				sportBean.setDurationLong(TimeUtil.formatDuration(startTime, endTime));
				// Takes the characters at indices 11 to 15 of each timestamp, joined by a tilde,
				// so both timestamps need at least 16 characters.
				sportBean.setDurationTimeGap(startTime.substring(11, 16) + "~" + endTime.substring(11, 16));
				sportBean.setAverageVelocity(monitorDataBean.getSportSpeed() + "");
				sportBean.setCreateTime(monitorDataBean.getCreatedAt());
				fragment.intent.putExtra("createTime", sportBean.getCreateTime());
				fragment.intent.putExtra("sportDayBean", sportBean);
				fragment.intent.putExtra("sportTimeOrigin", startTime + "," + endTime);
				fragment.getActivity().startActivity(fragment.intent) ;
			} else {
				// The intent is shared across clicks, so extras from earlier clicks remain unless
				// overwritten; these lines blank startTime and endTime.
				fragment.intent.putExtra("startTime", "");
				fragment.intent.putExtra("endTime", "");
				ScoreSystem scoreSystem = fragment.scoreSystem;
				// The score is the text after the first '-' of the description, up to the next
				// ','. A description A-75,B gives 75, which must parse as an int; an empty score
				// becomes 0.
				monitorDataBean.setScore(scoreSystem.describePerformance(monitorDataBean).split("-")[1].split(",")[0]);
				int temp = 0;
				temp = !TextUtils.isEmpty(monitorDataBean.getScore()) ? Integer.parseInt(monitorDataBean.getScore()) : 0;
				fragment.intent.putExtra("finalScore", temp);
				fragment.intent.putExtra("rate", monitorDataBean.getMonitorRate());
				fragment.intent.putExtra("oxygen", monitorDataBean.getMonitorOxygen());
				fragment.intent.putExtra("low", monitorDataBean.getMonitorLow());
				fragment.intent.putExtra("high", monitorDataBean.getMonitorHigh());
				fragment.intent.putExtra("pi", monitorDataBean.getPi());
				fragment.intent.putExtra("breath", monitorDataBean.getMonitorBreath());
				fragment.intent.putExtra("fromHistory",true);
				ScoreSystem newScoreSystem = new ScoreSystem(fragment.getContext());
				// This second description sees the bean with its score already set. res is the
				// text before the first ',' and '-', and summery the text between the first and
				// second ','; for A-75,B they are A and B.
				String result = newScoreSystem.describePerformance(monitorDataBean);
				fragment.intent.putExtra("res", (result.split(","))[0].split("-")[0]);
				Log.i(HistoryMonitorListFragment.TAG, "summery result= " + result);
				fragment.intent.putExtra("summery", (result.split(","))[1]);
				fragment.getContext().startActivity(fragment.intent);
			}
		}
	}
}
