/*
 * Backs the record list on the health report share screen. Records are appended with addRecord and
 * titles are set once. Each row shows the record's full creation time above a horizontal strip of
 * its values. refresh must be called after adding records to redraw.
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

public class ShareHistoryAdapter extends BaseAdapter {
	
	private Context context;
	private Intent intent;
	final HealthReportShareActivity activity;
	/**
	 * Records in insertion order; getItemId returns the position itself.
	 */
	private List items;
	private String[] titles;
	
	public ShareHistoryAdapter( HealthReportShareActivity shareActivity, Context appContext)
	{
		super();
		activity = shareActivity;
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
	 * Reuses the tagged view holder for recycled rows, but creates a new horizontal list adapter
	 * on each bind, set up from the record's sport calorie value, the shared titles and the
	 * record.
	 */
	public View getView(int position, View view, ViewGroup parent)
	{
		ShareHistoryViewHolder viewHolder;
		MonitorDataBean record = (MonitorDataBean) items.get(position);
		if(view == null)
		{
			view = View.inflate(context, R.layout.historylist_item_date, null);
			viewHolder = new ShareHistoryViewHolder(this);
			viewHolder.timeText = (TextView)view.findViewById(R.id.history_monitor_timeitem_tv);
			viewHolder.horizontalList = (HorizontalList)view.findViewById(R.id.history_monitor_hl);
			view.setTag(viewHolder);
		} else
		{
			viewHolder = (ShareHistoryViewHolder)view.getTag();
		}
		// Unlike the history adapter, this one shows the timestamp whole.
		viewHolder.timeText.setText(record.getCreatedAt());
		HistoryHorizontalListAdapter adapter = new HistoryHorizontalListAdapter(context);
		adapter.setDisplayMode(record.getSportCalorie());
		adapter.setLabels(titles);
		adapter.setRecord(record);
		viewHolder.horizontalList.bindAdapter(adapter);
		return view;
	}
}
