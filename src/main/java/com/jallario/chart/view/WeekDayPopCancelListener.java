/*
 * Sends code 1 with no text, the same as confirming with no days selected, and always closes the
 * popup. The callback is skipped when it is unset.
 */
package com.jallario.chart.view;

import android.view.View;

class WeekDayPopCancelListener implements View.OnClickListener
{
    final ChooseWeekDayPopView popup;
    WeekDayPopCancelListener(ChooseWeekDayPopView p) { popup = p; }

    public void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onResponse(1, null);
        }
        popup.dismiss();
    }
}
