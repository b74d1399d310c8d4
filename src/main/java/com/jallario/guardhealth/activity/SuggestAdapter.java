/*
 * Shows each suggestion string as one list row on the report screen. ReportHandler supplies the
 * array through setSuggestions.
 */
package com.jallario.guardhealth.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallario.gh.R;

public class SuggestAdapter extends BaseAdapter{
	final HealthTestReport activity;
	private String[] suggestions;
	public SuggestAdapter(HealthTestReport activity) {
		super();
		this.activity = activity;
	}

	public void setSuggestions(String[] suggestions) {
		// A shallow copy is kept. Because getCount reads suggestions.length, this must be called
		// before the list queries the adapter.
		this.suggestions = suggestions.clone();
	}
	@Override
	public int getCount() {
		return this.suggestions.length;
	}

	@Override
	public Object getItem(int position) {
		return this.suggestions[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SuggestHolder holder;
		// Each call inflates a fresh row from report_suggest_item and tags it with a new holder.
		convertView = LayoutInflater.from(this.activity).inflate(R.layout.report_suggest_item, null);
		if (convertView != null) {
			holder = new SuggestHolder(this);
			holder.suggestView = (TextView) convertView.findViewById(R.id.report_sug_item);
			convertView.setTag(holder);
		} else {
			holder = (SuggestHolder)convertView.getTag();
		}
		// Rows show the text as given, without the numbering ReportTitleAdapter adds.
		holder.suggestView.setText(this.suggestions[position]);
		return convertView;
	}
}
