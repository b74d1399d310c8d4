/*
 * Joins the selected day labels into one comma-separated string, saves and reports it, and then
 * closes the popup.
 */
package com.jallario.chart.view;

import android.view.View;

import com.jallario.gh.base.UserPrefs;

import java.util.List;

class WeekDayPopConfirmListener implements View.OnClickListener
{
    final ChooseWeekDayPopView popup;
    private final List selectedDays;
    WeekDayPopConfirmListener(ChooseWeekDayPopView p, List d) { popup = p; selectedDays = d; }

    public void onClick(View v) {
        StringBuilder timeString = new StringBuilder();
        // Commas go only between items, so ["A","B","C"] gives "A,B,C".
        for(int i = 0; i < selectedDays.size();i++){
            timeString.append((String)selectedDays.get(i));
            if(i < selectedDays.size() -1){
                timeString.append(",");
            }
        }
        // An empty selection saves nothing and sends code 1, like cancel. A non-empty one is
        // stored in UserPrefs before code 0 carries the string.
        if (timeString.length() > 0) {
        	UserPrefs.getInstance(popup.context).setMeasureAlarmDays(timeString.toString());
            if (popup.listener != null) {
                popup.listener.onResponse(0, timeString.toString());
            }
        } else {
            if (popup.listener != null) {
                popup.listener.onResponse(1, null);
            }
        }
        popup.dismiss();
    }
}
