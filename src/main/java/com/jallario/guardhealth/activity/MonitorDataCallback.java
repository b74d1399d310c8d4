package com.jallario.guardhealth.activity;

import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监护记录（getHistoryDataList.do，monitorType 3）的回复，与其他历史数据同形：
 * result{data[{recordEndTime,monitorRate,monitorOxygen,monitorHigh,monitorLow,monitorPI,monitorBreath,...}]}。
 * 有记录就画图、写监护总结，再去取健康小贴士；没有记录或请求失败就提示未监护。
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
					// 每条记录自己的结束时间在 createTime（上传时 recordEndTime 是整次监护的结束时间）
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
			guardAnalyseActivity.handler12.post(new NoMonitorDataRunnable(this));
			return;
		}
		guardAnalyseActivity.handler12.post(new Runnable() {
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
				// 小贴士的回复里关加载框；不取小贴士时 submitHealthTip 自己关。
				activity.submitHealthTip();
			}
		});
	}
}
