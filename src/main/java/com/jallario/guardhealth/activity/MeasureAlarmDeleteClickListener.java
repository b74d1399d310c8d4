/*
 * Removes one alarm when its delete button is tapped. The row position comes from the button tag
 * set in getView. The database record is deleted by its database id, then the bean is dropped from
 * the list and the adapter is refreshed.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.bean.AlarmBean;
import com.jallario.gh.manager.CacheManager;

class MeasureAlarmDeleteClickListener implements View.OnClickListener{
	final MeasureAlarmAdapter adapter;

	MeasureAlarmDeleteClickListener(MeasureAlarmAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v){
		// The tag must be the Integer position set in getView; it is read as text and parsed back.
		int position = Integer.valueOf(v.getTag().toString());
		AlarmBean bean = (AlarmBean)adapter.alarms.get(position);
		CacheManager.getInstance(adapter.activity.getApplicationContext()).deleteRecord(bean.getDataBaseId());
		adapter.alarms.remove(bean);
		adapter.refreshAdapter();
	}
}
