/*
 * Caches the child views of one alarm row so that MeasureAlarmAdapter can store it as the row's
 * tag and refill it.
 */
package com.jallario.guardhealth.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.gh.view.togglebutton.ToggleButton;

public class AlarmViewHolder {
	final MeasureAlarmAdapter owner;
	TextView timeView;
	TextView repeatView;
	TextView ringView;
	ToggleButton soundSwitch;
	ImageView deleteButton;
	TextView remarksView;

	public AlarmViewHolder(MeasureAlarmAdapter adapter){
		owner = adapter;
	}
}
