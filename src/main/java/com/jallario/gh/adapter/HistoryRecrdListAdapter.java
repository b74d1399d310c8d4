/*
 * Lists history records, one row per MonitorDataBean. Each row holds a HorizontalList whose cells
 * come from a HistoryHorizontalListAdapter built for that record with the shared labels. Rows are
 * built lazily and stored in a View array parallel to the records; setRecords recreates this array
 * and clearRecords drops it. Labels must be set before rows are first built, because a stored row
 * keeps the adapter it was created with.
 */
package com.jallario.gh.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.util.ScoreSystem;
import com.jallario.chart.view.HorizontalList;

public class HistoryRecrdListAdapter extends BaseAdapter
{
    private Context context;
    private MonitorDataBean[] records;
    private String[] labels;
    /**
     * Holds the row for each position, with the same length as records. An entry stays null until
     * that row is first built.
     */
    private View[] views;
    private Intent intent;
    private ScoreSystem scoreSystem;

    public HistoryRecrdListAdapter(Context context)
    {
        this.views = null;
        this.context = context;
        this.intent = new Intent();
        this.scoreSystem = new ScoreSystem(context.getApplicationContext());
    }

    public void setRecords(MonitorDataBean[] records)
    {
        this.records = records;

        if (this.views != null)
        {
            for (int i = 0; i < this.views.length; ++i)
            {
                this.views[i] = null;
            }

            this.views = null;
        }

        // Each call starts a fresh cache sized to the new records, so no row built for earlier
        // data is shown again.
        this.views = new View[records.length];

        notifyDataSetChanged();
    }

    public void setLabels(String[] labels)
    {
        this.labels = labels;
    }

    public MonitorDataBean[] getRecords()
    {
        return this.records;
    }

    /**
     * Also nulls each element of the records array, which is the caller's own array held by
     * reference. It does not notify observers, and getCount reports 0 afterwards.
     */
    public void clearRecords()
    {
        MonitorDataBean[] records = getRecords();

        if (this.views != null)
        {
            for (int i = 0; i < this.views.length; ++i)
            {
                this.views[i] = null;
            }

            this.views = null;
        }

        if (records != null)
        {
            for (int i = 0; i < records.length; ++i)
            {
                records[i] = null;
            }

            this.records = null;
        }
    }

    public int getCount()
    {
        // Zero before setRecords and after clearRecords, since both arrays must be present.
        return (this.records != null) && (this.views != null) ? this.records.length : 0;
    }

    public Object getItem(int position)
    {
        return this.records[position];
    }

    public long getItemId(int position)
    {
        return position;
    }

    // row views are built once and cached per position
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is ignored, and each position always returns its own stored row.
        View view = null;

        MonitorDataBean record = this.records[position];

        if (this.views == null)
        {
            Log.i("HistoryRecrdListAdapter", "data length=  " + this.records.length);
        }
        else
        {
            if (this.views[position] == null)
            {
                Log.i("HistoryRecrdListAdapter", "monitor type = " + record.getSportCalorie());
                // Records flagged as a new date get the layout with a header showing the part of
                // createdAt before the first space. Example: "A B" shows "A".
                if (record.isNewDate())
                {
                    view = View.inflate(this.context, R.layout.historylist_item_date, null);
                    ((TextView)view.findViewById(R.id.history_monitor_timeitem_tv)).setText(record.getCreatedAt().split(" ")[0]);

                    HorizontalList horizontalList = (HorizontalList)view.findViewById(R.id.history_monitor_hl);

                    HistoryHorizontalListAdapter adapter = new HistoryHorizontalListAdapter(this.context);

                    // The display mode is the record's getSportCalorie value, and mode 2 makes the
                    // cells show sport values.
                    adapter.setDisplayMode(record.getSportCalorie());
                    adapter.setLabels(this.labels);
                    adapter.setRecord(record);

                    horizontalList.setAdapter(adapter);
                }
                else
                {
                    view = View.inflate(this.context, R.layout.historylist_item_common, null);

                    HorizontalList horizontalList = (HorizontalList)view.findViewById(R.id.history_monitor_hl);

                    HistoryHorizontalListAdapter adapter = new HistoryHorizontalListAdapter(this.context);
                    adapter.setDisplayMode(record.getSportCalorie());
                    adapter.setLabels(this.labels);
                    adapter.setRecord(record);

                    horizontalList.setAdapter(adapter);
                }

                this.views[position] = view;
            }

            Log.i("HistoryRecrdListAdapter", "listViews[" + position + "]=  " + this.views[position]);
            view = this.views[position];
        }

        return view;
    }
}
