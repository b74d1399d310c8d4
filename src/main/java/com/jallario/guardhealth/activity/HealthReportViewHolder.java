/*
 * Caches the timestamp text and horizontal value list of one history row, so getView skips
 * repeated view lookups.
 */
package com.jallario.guardhealth.activity;

import android.widget.TextView;

import com.jallario.chart.view.HorizontalList;

public class HealthReportViewHolder {

	final HealthReportHistoryAdapter owner;
	HorizontalList horizontalList;
	TextView timeText;
	
	public HealthReportViewHolder( HealthReportHistoryAdapter owner )
	{
		super();
		this.owner = owner;
	}
}
