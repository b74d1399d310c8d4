/*
 * Adapter that shows the friend's tag names in the detail screen's grid, one text cell per tag.
 */
package com.jallario.guardhealth.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallario.gh.R;

import java.util.ArrayList;
import java.util.List;

// 标签适配器
public class TagAdapter extends BaseAdapter {
    /**
     * The adapter keeps its own list: setItems clears it and copies the given list in, so later
     * changes to the caller's list do not show until setItems runs again.
     */
    private List items = new ArrayList();

    final FriendDetailActivity activity;

    public TagAdapter(FriendDetailActivity activity) {
        this.activity = activity;
    }

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on each call, and each item must be a CharSequence such as a
        // String, or the cast throws.
        View view = LayoutInflater.from(activity).inflate(R.layout.tag_item, null);
        TagHolder holder = null;
        if (view != null) {
            holder = new TagHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.tag_name);
            view.setTag(holder);
        } else {
            holder = (TagHolder) view.getTag();
        }

        holder.nameView.setText((CharSequence) items.get(position));
        return view;
    }
}
