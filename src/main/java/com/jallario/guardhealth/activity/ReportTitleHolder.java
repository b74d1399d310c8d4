/*
 * Keeps a report row's title and intro views, with a link back to its adapter.
 */
package com.jallario.guardhealth.activity;

import android.widget.TextView;

public class ReportTitleHolder {
	final ReportTitleAdapter adapter;
	TextView titleView;
	TextView introView;

	public ReportTitleHolder(ReportTitleAdapter adapter) {
		this.adapter = adapter;
	}

}
