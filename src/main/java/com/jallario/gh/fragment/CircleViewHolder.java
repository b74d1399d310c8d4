/*
 * Holds the child views of one circle_item row, found in CircleAdapter.getView, plus the adapter
 * that created it; getView stores it as the row's tag.
 */
package com.jallario.gh.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.chart.view.CustomGridView;
import com.jallario.chart.view.ExpandableTextView;
import com.jallario.chart.view.NoScrollGridView;

public class CircleViewHolder {
	NoScrollGridView gridView;
	TextView nameText;
	ExpandableTextView titleText;
	TextView timeText;
	RelativeLayout setupLayout;
	ImageView headImage;
	TextView deleteText;
	CustomGridView customGrid;
	
	final CircleAdapter adapter;
	
	public CircleViewHolder(CircleAdapter adapter) {
		this.adapter = adapter;
	}
}
