package com.jallario.guardhealth.activity;

import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply for the guard records (getHistoryDataList.do, monitorType 3), shaped like the other history data:
 * result{data[{recordEndTime,monitorRate,monitorOxygen,monitorHigh,monitorLow,monitorPI,monitorBreath,...}]}。
 * with records it draws the chart and writes the guard summary, then fetches the health tips; with none, or when the request fails, it says there was no guard session.
 */
class MonitorDataCallback implements ApiCallback {
	final GuardAnalyseActivity guardAnalyseActivity;

	MonitorDataCallback(GuardAnalyseActivity activity) {
		this.guardAnalyseActivity = activity;
	}

	@Override
	public void onResponse(int code, Object response) {
		final List<MonitorDataBean> list = new ArrayList<>();
		if (code == 1) {
			try {
				JSONArray data = new JSONObject(response.toString()).getJSONObject("result").getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject item = data.getJSONObject(i);
					MonitorDataBean bean = new MonitorDataBean();
					bean.setCreateDate(item.optString("createTime"));
					bean.setRecordStartTime(item.optString("recordStartTime"));
					// each record's own end time is in createTime (on upload, recordEndTime is the whole guard session's end)
					bean.setRecordEndTime(item.has("createTime") ? item.getString("createTime") : item.getString("recordEndTime"));
					bean.setMonitorRate(item.getInt("monitorRate"));
					bean.setMonitorOxygen(item.getInt("monitorOxygen"));
					bean.setMonitorHigh(item.getInt("monitorHigh"));
					bean.setMonitorLow(item.getInt("monitorLow"));
					bean.setPi((float) item.getDouble("monitorPI"));
					bean.setMonitorBreath(item.getInt("monitorBreath"));
					list.add(bean);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				list.clear();
			}
		}
		if (list.isEmpty()) {
			guardAnalyseActivity.uiHandler.post(new NoMonitorDataRunnable(this));
			return;
		}
		guardAnalyseActivity.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				GuardAnalyseActivity activity = guardAnalyseActivity;
				activity.records = list;
				activity.fillChartData(activity.heartRateChart);
				activity.fillChartData(activity.oxygenChart);
				activity.fillChartData(activity.bloodPressureChart);
				activity.fillChartData(activity.piChart);
				activity.fillChartData(activity.breathChart);
				activity.showAbnormalSummary(activity.dateFormat);
				activity.dataReady = true;
				activity.personInfoLayout.setFocusable(true);
				activity.personInfoLayout.setFocusableInTouchMode(true);
				activity.personInfoLayout.requestFocus();
				// the tips' reply closes the loading dialog; when no tips are fetched, submitHealthTip closes it itself.
				activity.submitHealthTip();
			}
		});
	}
}
