package com.jallario.chart.view;

import java.util.Date;

/**
 * Callback with one method that receives the Date the user selected.
 */
public interface DateSelectListener {
	public void onDateSelected(Date date);
}
