/*
 * Opens the alarm editor for the tapped row unless the list is in delete mode, where taps are
 * ignored.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jallario.gh.bean.AlarmBean;

// MeasureAlarmMainActivity item click listener
class MeasureAlarmItemClickListener implements AdapterView.OnItemClickListener {
    final MeasureAlarmMainActivity activity;

    MeasureAlarmItemClickListener(MeasureAlarmMainActivity parent) {
        activity = parent;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.alarmListAdapter.isDeleteMode()) {
            // Unsaved changes are written first, so hasChanged is false while the editor is open.
            if (activity.hasChanged) {
                activity.alarmListAdapter.saveAlarms();
                activity.hasChanged = false;
            }
            AlarmBean bean = (AlarmBean) activity.alarmListAdapter.getItem(position);
            // Flag 1 with the row's AlarmBean under data marks an edit, distinct from the 0 the
            // add button sends.
            activity.editIntent.putExtra("editMeasureAlarm", 1);
            activity.editIntent.putExtra("data", bean);
            activity.startActivityForResult(activity.editIntent, 0);
        }
    }
}
