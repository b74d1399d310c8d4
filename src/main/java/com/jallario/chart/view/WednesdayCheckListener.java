/*
 * Keeps the shared selection list in step with the Wednesday checkbox. Checking appends the
 * label's current text, and unchecking removes its first match. WeekDayPopConfirmListener reads
 * this same list when the user confirms.
 */
package com.jallario.chart.view;

import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

class WednesdayCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final ChooseWeekDayPopView popup;
    private final List selectedDays;
    private final TextView dayText;
    WednesdayCheckListener(ChooseWeekDayPopView p, List d, TextView t) { popup = p; selectedDays = d; dayText = t; }

    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if (isChecked) {
            selectedDays.add(dayText.getText().toString());
        } else {
            selectedDays.remove(dayText.getText().toString());
        }
    }
}
