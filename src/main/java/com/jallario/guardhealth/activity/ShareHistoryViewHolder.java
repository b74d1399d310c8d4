/*
 * Holds the timestamp text and horizontal value list of one share-list row, stored as the row
 * view's tag.
 */
package com.jallario.guardhealth.activity;

import android.widget.TextView;

import com.jallario.chart.view.HorizontalList;

public class ShareHistoryViewHolder {

	final ShareHistoryAdapter owner;
	HorizontalList horizontalList;
	TextView timeText;
	
	public ShareHistoryViewHolder( ShareHistoryAdapter owner )
	{
		super();
		this.owner = owner;
	}
}
