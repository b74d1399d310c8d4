/*
 * List adapter for the friend circle screen that shows one row per map entry, each row holding a
 * month and day header above a nested, non-scrolling list of that entry's items. setData must be
 * called before the adapter is used, because getCount reads dataMap directly and getView reads the
 * position-indexed copy that setData builds. Each row gets a fresh FriendCircleAdapter filled with
 * that entry's list.
 */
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

public class CircleDayAdapter extends BaseAdapter {
    private Map dataMap;

    private Map indexMap;

    final FriendCircleActivity activity;

    public CircleDayAdapter(FriendCircleActivity activity) {
        this.activity = activity;
    }

    public void setData(Map dataMap) {
        this.dataMap = dataMap;
        // Positions follow the map's key iteration order, so keys iterated as A then B give A at 0
        // and B at 1; each value must be a List of ReportDataBean.
        indexMap = new HashMap();
        int i = 0;
        Iterator iterator = dataMap.keySet().iterator();
        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            indexMap.put(Integer.valueOf(i), dataMap.get(key));
            i++;
        }
    }

    @Override
    public int getCount() {
        return dataMap.size();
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
        // A new row is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(activity).inflate(R.layout.circle_day_list, null);
        CircleDayHolder holder = null;
        if (view != null) {
            holder = new CircleDayHolder(this);
            holder.listView = (ScrollListNoRepeatView) view.findViewById(R.id.circle_day_list);
            holder.monthView = (TextView) view.findViewById(R.id.circle_month);
            holder.dayView = (TextView) view.findViewById(R.id.circle_day);
            view.setTag(holder);
        } else {
            holder = (CircleDayHolder) view.getTag();
        }

        // The first item's sourceName is cut at its first space and split on dashes, so a value
        // shaped yyyy-MM-dd HH:mm gives MM as month and dd as day; an empty list or a value with
        // fewer than three parts throws.
        String[] dateArray = ((ReportDataBean) ((List) indexMap.get(position)).get(0)).sourceName.split(" ")[0].split("-");
        holder.monthView.setText(dateArray[1]);
        holder.dayView.setText(dateArray[2]);

        FriendCircleAdapter friendCircleAdapter = new FriendCircleAdapter(activity);
        friendCircleAdapter.setItems((List) indexMap.get(position));
        // Scrolling is turned off on the inner list so it sits inside the outer list's scrolling.
        holder.listView.setScrollEnabled(false);
        holder.listView.setListAdapter(friendCircleAdapter);
        return view;
    }

}
