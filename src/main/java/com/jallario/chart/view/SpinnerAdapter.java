/*
 * Adapts the pop window's shared items list to its ListView. Each row is a spiner_item_layout view
 * showing the item's toString(), and reused rows get their TextView back from the
 * SpinnerItemHolder tag.
 */
package com.jallario.chart.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallario.gh.R;

class SpinnerAdapter extends BaseAdapter {

    final SpinnerPopWindow popup;

    SpinnerAdapter(SpinnerPopWindow popup) {
        super();
        this.popup = popup;
    }

    @Override
    public int getCount() {
        // The size is read from the window's list on each call, so the list must not be null.
        return popup.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.popup.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerItemHolder holder;
        if (convertView == null) {
            holder = new SpinnerItemHolder(this.popup);
            convertView = popup.inflater.inflate(R.layout.spiner_item_layout, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerItemHolder) convertView.getTag();
        }

        // toString is called on the item directly, so a null item throws here.
        holder.nameView.setText(getItem(position).toString());
        return convertView;
    }
}
