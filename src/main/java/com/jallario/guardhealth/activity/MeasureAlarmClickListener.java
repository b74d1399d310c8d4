/*
 * Handles the alarm list screen's title and add buttons, switching the list adapter between normal
 * and delete mode. A click is dropped when ClickThrottle reports one within 500 ms.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;

// MeasureAlarmMainActivity click listener (edit/delete mode)
class MeasureAlarmClickListener implements View.OnClickListener {
    final MeasureAlarmMainActivity activity;

    MeasureAlarmClickListener(MeasureAlarmMainActivity parent) {
        activity = parent;
    }

    public void onClick(View view) {
        if (ClickThrottle.getInstance().isClickWithin500Ms())
            return;
        switch (view.getId()) {
            // Back first leaves delete mode, restoring the Manage (管理) title and the normal
            // layout; only outside delete mode does it close the screen.
            case R.id.back_rl:
                if (activity.alarmListAdapter.isDeleteMode()) {
                    activity.alarmListAdapter.setDeleteMode(false);
                    activity.alarmListAdapter.notifyDataSetChanged();
                    activity.titleRightText.setText("管理");
                    activity.titleLeftText.setVisibility(View.GONE);
                    activity.normalLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.finish();
                }
                break;

            // Toggles delete mode; the right title reads 完成 (Done) while deleting and 管理 (Manage)
            // otherwise, and refreshAdapter redraws the list for either state.
            case R.id.add_rl:
                if (activity.alarmListAdapter.isDeleteMode()) {
                    activity.alarmListAdapter.setDeleteMode(false);
                    activity.titleRightText.setText("管理");
                    activity.titleLeftText.setVisibility(View.GONE);
                    activity.normalLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.alarmListAdapter.setDeleteMode(true);
                    activity.titleLeftText.setVisibility(View.VISIBLE);
                    activity.normalLayout.setVisibility(View.GONE);
                    activity.titleRightText.setText("完成");
                }
                activity.alarmListAdapter.refreshAdapter();
                break;

            case R.id.addmeasurealarm_ll:
                // Adding is ignored in delete mode; pending edits are saved and hasChanged cleared
                // before the editor opens.
                if (!activity.alarmListAdapter.isDeleteMode()) {
                    if (activity.hasChanged) {
                        activity.alarmListAdapter.saveAlarms();
                        activity.hasChanged = false;
                    }
                    // Flag 0 with request code 32 marks a new alarm; the item listener sends 1
                    // plus the bean under request code 0.
                    activity.editIntent.putExtra("editMeasureAlarm", 0);
                    activity.startActivityForResult(activity.editIntent, 32);
                }
                break;

            default:
                break;
        }
    }
}
