/*
 * Keeps the tag groups as ItemBeans and shows each one's name in a recycled row.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.bean.ItemBean;

import java.util.ArrayList;
import java.util.List;

class TagGroupAdapter extends BaseAdapter {
    final TagFriendsListActivity activity;

    /**
     * Changes made through clear and addGroup do not notify the list; callers must call refresh
     * afterwards, as TagFriendsCallback does through TagFriendsRefreshTask.
     */
    private List<ItemBean> groups = new ArrayList<>();

    public TagGroupAdapter(TagFriendsListActivity act) {
        activity = act;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
     */
    public ItemBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public void clear() {
        groups.clear();
    }

    public void addGroup(ItemBean group) {
        groups.add(group);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids shift when groups are cleared and re-added.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagGroupViewHolder viewHolder;
        // A row is inflated and given a holder only when no recycled view is offered; otherwise
        // the holder comes back from the view's tag.
        if (convertView == null) {
            viewHolder = new TagGroupViewHolder(this);
            convertView = View.inflate(activity, R.layout.tagfriendsitem, null);
            viewHolder.tagNameView = (TextView) convertView.findViewById(R.id.tagname_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TagGroupViewHolder) convertView.getTag();
        }
        viewHolder.tagNameView.setText(groups.get(position).getName());
        return convertView;
    }
}
