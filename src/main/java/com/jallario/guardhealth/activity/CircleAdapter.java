package com.jallario.guardhealth.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.bean.ReportDataBean;
import com.jallario.chart.view.ScrollListNoRepeatView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One row per day group. Each row nests a list of that day's posts.
 */
public class CircleAdapter extends BaseAdapter {
    private Map data;
    private Map positionToItems;
    final MineCircleActivity activity;

    public CircleAdapter(MineCircleActivity activity) {
        this.activity = activity;
    }

    /**
     * Row numbers follow the key iteration order of the map passed in, so that map decides the day
     * order.
     */
    public void setData(Map data) {
        this.data = data;
        // Rebuilt on each call so that positions always match the current map.
        positionToItems = new HashMap();
        int i = 0;
        for (Iterator iterator = data.keySet().iterator(); iterator.hasNext();) {
            String key = (String) iterator.next();
            positionToItems.put(i, data.get(key));
            i ++;
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.circle_day_list, null);
        DayViewHolder holder;
        if (view != null) {
            holder = new DayViewHolder(this);
            holder.dayList = (ScrollListNoRepeatView) view.findViewById(R.id.circle_day_list);
            holder.monthView = (TextView) view.findViewById(R.id.circle_month);
            holder.dayView = (TextView) view.findViewById(R.id.circle_day);
            view.setTag(holder);
        } else {
            holder = (DayViewHolder) view.getTag();
        }
        // Month and day come from the first post's sourceName in the shape "yyyy-MM-dd HH:mm:ss".
        // An empty group or any other shape throws.
        holder.monthView.setText(((ReportDataBean)((List) positionToItems.get(position)).get(0)).sourceName.split(" ")[0].split("-")[1]);
        holder.dayView.setText(((ReportDataBean)((List) positionToItems.get(position)).get(0)).sourceName.split(" ")[0].split("-")[2]);
        CircleItemAdapter adapter = new CircleItemAdapter(activity);
        adapter.setItems((List) positionToItems.get(position));
        holder.dayList.setScrollEnabled(false);
        holder.dayList.setAdapter(adapter);
        return view;
    }
}
