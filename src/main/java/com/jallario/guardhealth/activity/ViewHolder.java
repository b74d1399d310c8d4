/*
 * Holds the child views of one circle_user_item row; FriendCircleAdapter.getView fills these
 * fields by id and stores the holder as the row's tag.
 */
package com.jallario.guardhealth.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.chart.view.ExpandableTextView;
import com.jallario.chart.view.NoScrollGridView;

public class ViewHolder{ 
	final FriendCircleAdapter adapter;
	public ViewHolder(final FriendCircleAdapter adapter){
		this.adapter = adapter;
	}
    ExpandableTextView title;
    ImageView head;
    NoScrollGridView grid;
    TextView month;
    TextView day;
    TextView time;
    TextView delete;
}
