/*
 * Builds one row per post in a day's list. Each row shows the summary, the hh:mm part of
 * sourceName, and a nested image grid, plus a delete button only when the post's tag matches the
 * signed-in user id. All rows share one delete listener, which finds the post through the position
 * tag, while each grid gets its own adapter and a click listener bound to the row position.
 * setItems must run before the adapter is attached, because getCount dereferences items and the
 * user id is read there.
 */
package com.jallario.guardhealth.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.ReportDataBean;
import com.jallario.chart.view.ExpandableTextView;
import com.jallario.chart.view.NoScrollGridView;

import java.util.List;

public class CircleItemAdapter extends BaseAdapter {
    /**
     * Raw list of ReportDataBean. getItemAt casts each element, so any other element type fails
     * with ClassCastException.
     */
    List items;
    private String currentUserId;
    final MineCircleActivity activity;

    private View.OnClickListener deleteListener   = new CircleItemDeleteClickListener(this);

    public CircleItemAdapter(MineCircleActivity activity) {
        this.activity = activity;
    }

    public ReportDataBean getItemAt(int position) {
        return (ReportDataBean) items.get(position);
    }

    public void setItems(List items) {
        this.items = items;
        // The user id is read again on every setItems, so the ownership check in getView uses the
        // stored preference as of that call.
        currentUserId = UserPrefs.getInstance(activity).getUserId();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.circle_user_item, null);
        CircleItemViewHolder holder;
        if (view != null) {
            holder = new CircleItemViewHolder(this);
            holder.titleView = (ExpandableTextView) view.findViewById(R.id.circle_title);
            holder.imageGrid = (NoScrollGridView)view.findViewById(R.id.circle_grid);
            holder.timeView = (TextView) view.findViewById(R.id.circle_time);
            holder.deleteButton = (TextView) view.findViewById(R.id.circle_delete);
            view.setTag(holder);
        } else {
            holder = (CircleItemViewHolder) view.getTag();
        }
        TraceLog.logWithCaller("tester--CircleAdapter--pos--" + position + "---" + getItemAt(position));
        holder.titleView.setText(((ReportDataBean)items.get(position)).summary);
        // A null or empty summary hides the title view.
        if(TextUtils.isEmpty(((ReportDataBean)items.get(position)).summary)){
            ((View)holder.titleView).setVisibility(View.GONE);
        }
        String tempTime = ((ReportDataBean)items.get(position)).sourceName;
        // Takes the second space-separated token and keeps its first five characters, e.g. a token
        // "08:30:15" shows as "08:30". A sourceName with no space throws
        // ArrayIndexOutOfBoundsException.
        String time = tempTime.split(" ")[1];
        holder.timeView.setText(time.substring(0, 5));
        // The position is stored on the button so the shared listener can map it back to the post.
        holder.deleteButton.setTag(position);
        holder.deleteButton.setOnClickListener(deleteListener);
        // Only the post's author sees the delete button. A null tag throws NullPointerException
        // here.
        if(((ReportDataBean)items.get(position)).tag.equals(currentUserId)) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        // Posts without image names hide the grid entirely. Otherwise a new ImageGridAdapter is
        // built for this row's names.
        if(((ReportDataBean)items.get(position)).items!=null && ((ReportDataBean)items.get(position)).items.size()>0){
            holder.imageGrid.setVisibility(View.VISIBLE);
            ImageGridAdapter imageAdapter = new ImageGridAdapter(activity);
            imageAdapter.setImageNames(((ReportDataBean)items.get(position)).items);
            holder.imageGrid.setAdapter(imageAdapter);
            holder.imageGrid.setOnItemClickListener(new CircleItemImageClickListener(this,position));
        }else {
            holder.imageGrid.setVisibility(View.GONE);
        }
        return view;
    }
}
