/*
 * Holds the four views of one trade record row, which the adapter's getView fills, plus a
 * reference to that adapter.
 */
package com.jallario.chart.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class TradeRecordViewHolder {
	final TradeRecordAdapter adapter;
	TextView titleView;
	TextView timeView;
	TextView valueView;
	RelativeLayout layoutView;
	
	public TradeRecordViewHolder(TradeRecordAdapter adapter) {
		this.adapter = adapter;
	};
}
