/*
 * Grid adapter for the pictures chosen for a post: one cell per stored path, plus a trailing cell
 * that opens the picture-source popup. addPath does not notify observers, so callers refresh
 * afterwards, for example through AdapterRefreshTask.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jallario.gh.R;

import java.util.ArrayList;
import java.util.List;

public class PublishPicAdapter extends BaseAdapter
{
    final PublishDynamicActivity activity;
    private List paths;

    public PublishPicAdapter(PublishDynamicActivity activity)
    {
        this.paths = new ArrayList();
        this.activity = activity;
    }

    public void refresh()
    {
        notifyDataSetChanged();
    }

    public void addPath(String path)
    {
        this.paths.add(path);
    }

    // one extra item for the "add picture" button
    public int getCount()
    {
        return this.paths != null ? this.paths.size() + 1 : 1;
    }

    public Object getItem(int position)
    {
        // The trailing add cell, and any position past the paths, yields null.
        if (this.paths.size() > 0)
        {
            if (position < this.paths.size())
            {
                return this.paths.get(position);
            }
        }
        return null;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ContactItemHolder holder = null;
        if (convertView == null)
        {
            holder = new ContactItemHolder(this);
            convertView = View.inflate(this.activity, R.layout.publishpicitem, null);
            holder.imageView = ((ImageView)convertView.findViewById(R.id.publishpic_iv));
            convertView.setTag(holder);
        }
        else
        {
            holder = (ContactItemHolder)convertView.getTag();
        }

        // Example: with two paths, positions 0 and 1 show pictures and position 2 is the add cell.
        if (this.paths.size() <= position)
        {
            holder.imageView.setOnClickListener(new PublishPicClickListener(this));
            holder.imageView.setImageResource(R.drawable.plugfriend);
        }
        else
        {
            holder.imageView.setImageDrawable(this.activity.imageUtil.loadDrawable((String)this.paths.get(position)));
            // Clears any listener a recycled add cell carried, so picture cells do not open the
            // popup.
            holder.imageView.setOnClickListener(null);
        }
        return convertView;
    }
}
