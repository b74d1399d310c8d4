/*
 * Opens the monitor detail screen for a tapped report row by putting that row's MonitorDataBean
 * into the activity's shared monitorIntent as the data extra.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jallario.gh.bean.MonitorDataBean;

/**
 * 点击项目相应
 * 
 */
class ReportItemClickListener implements AdapterView.OnItemClickListener {
	final HealthReportActivity activity;

	ReportItemClickListener(HealthReportActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
	 * .AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.i(HealthReportActivity.TAG, "position= " + position);
		// The adapter must return MonitorDataBean items, or this cast throws.
		MonitorDataBean bean = (MonitorDataBean) activity.adapter
				.getItem(position);
		// The same intent object serves every tap, so this overwrites the previous row's extra.
		activity.monitorIntent.putExtra("data", bean);
		activity.startActivity(activity.monitorIntent);
	}
}
