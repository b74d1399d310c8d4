/*
 * Backs the health report history list. Records are appended with addRecord and shown one per row,
 * with a trimmed timestamp above a horizontal strip of values labelled with the shared titles.
 * Callers add records and titles, then call refresh to redraw.
 */
package com.jallario.guardhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.adapter.HistoryHorizontalListAdapter;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.chart.view.HorizontalList;

import java.util.ArrayList;
import java.util.List;

public class HealthReportHistoryAdapter extends BaseAdapter {
	
	private Context context;
	private Intent intent;
	final HealthReportActivity activity;
	/**
	 * Records in the order they were added; positions and ids are indexes into this list.
	 */
	private List items;
	private String[] titles;
	
	public HealthReportHistoryAdapter( HealthReportActivity reportActivity, Context appContext)
	{
		super();
		activity = reportActivity;
		context = appContext;
		intent = new Intent();
		items = new ArrayList();
	}

	
	public void refresh()
	{
		notifyDataSetChanged();
	}
	
	public void addRecord(MonitorDataBean bean)
	{
		items.add(bean);
	}
	
	public void setTitles(String strings[])
	{
		titles = strings;
	}
	
	public int getCount()
	{
		return items.size();
	}
	
	public Object getItem(int position)
	{
		return items.get(position);
	}
	
	public long getItemId(int position)
	{
		return position;
	}
	/**
	 * Reuses the tagged view holder when a recycled view arrives, but builds a fresh horizontal
	 * list adapter on every bind so each row shows its own record.
	 */
	public View getView(int position, View view, ViewGroup parent)
	{
		HealthReportViewHolder viewHolder;
		MonitorDataBean record = (MonitorDataBean) items.get(position);
		if(view == null)
		{
			view = View.inflate(context, R.layout.historylist_item_date, null);
			viewHolder = new HealthReportViewHolder(this);
			viewHolder.timeText = (TextView)view.findViewById(R.id.history_monitor_timeitem_tv);
			viewHolder.horizontalList = (HorizontalList)view.findViewById(R.id.history_monitor_hl);
			view.setTag(viewHolder);
		} else
		{
			viewHolder = (HealthReportViewHolder)view.getTag();
		}
		String s = record.getCreatedAt();
		// Drops the last three characters, so a time ending '10:15:30' shows as '10:15'; a string
		// shorter than three characters would throw.
		viewHolder.timeText.setText(s.substring(0, s.length() -3));
		HistoryHorizontalListAdapter adapter = new HistoryHorizontalListAdapter(context);
		adapter.setDisplayMode(record.getSportCalorie());
		adapter.setLabels(titles);
		adapter.setRecord(record);
		viewHolder.horizontalList.bindAdapter(adapter);
		return view;
	}
}
