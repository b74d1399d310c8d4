/*
 * Keeps the shared selection list in step with the Thursday checkbox. Checking appends the label's
 * text, and unchecking removes its first match; the confirm listener joins the list in click
 * order.
 */
package com.jallario.chart.view;

import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

class ThursdayCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final ChooseWeekDayPopView popup;
    private final List selectedDays;
    private final TextView dayText;
    ThursdayCheckListener(ChooseWeekDayPopView p, List d, TextView t) { popup = p; selectedDays = d; dayText = t; }

    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
    	// Sets the button to the state the callback already reports, so CompoundButton sees no
    	// change and does not notify again.
    	v.setChecked(isChecked);
        if (isChecked) {
            selectedDays.add(dayText.getText().toString());
        } else {
            selectedDays.remove(dayText.getText().toString());
        }
    }
}
