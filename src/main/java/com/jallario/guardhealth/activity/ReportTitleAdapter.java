/*
 * Lists numbered titles for the quality report, each with an indented subtitle. items and
 * subtitles are parallel arrays indexed by the same position.
 */
package com.jallario.guardhealth.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallario.gh.R;

public class ReportTitleAdapter extends BaseAdapter {
	final HealthTestQualityReport activity;
	private Object[] items;
	private Object[] subtitles;
	public ReportTitleAdapter(HealthTestQualityReport activity) {
		super();
		this.activity = activity;
	}

	public void setItems(Object[] items) {
		// A shallow copy is kept, so later changes to the caller's array do not reach the list.
		// setItems must run before the list asks for getCount, which reads items.length.
		this.items = items.clone();
	}

	public void setSubtitles(Object[] subtitles) {
		this.subtitles = subtitles.clone();
	}
	@Override
	public int getCount() {
		return this.items.length;
	}

	@Override
	public Object getItem(int position) {
		return this.items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportTitleHolder holder;
		convertView = LayoutInflater.from(this.activity).inflate(R.layout.report_title_item, null);
		if (convertView != null) {
			holder = new ReportTitleHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.report_title_item);
			holder.introView = (TextView) convertView.findViewById(R.id.report_intro_item);
			convertView.setTag(holder);
		} else {
			holder = (ReportTitleHolder)convertView.getTag();
		}
		// Position 0 with item "Sleep" shows "1.Sleep". subtitles needs at least as many entries
		// as items, or this line goes out of bounds.
		holder.titleView.setText(String.valueOf(position+1)+"."+this.items[position].toString());
		holder.introView.setText("    " +this.subtitles[position].toString());
		return convertView;
	}
}
