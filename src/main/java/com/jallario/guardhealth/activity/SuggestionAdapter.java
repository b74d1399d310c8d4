/*
 * Lists numbered text items for the quality report, such as suggestions or pattern names,
 * inflating each row from the suggestion item layout.
 */
package com.jallario.guardhealth.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallario.gh.R;

public class SuggestionAdapter extends BaseAdapter {

    final HealthTestQualityReport activity;
    private Object items[];
    public SuggestionAdapter( HealthTestQualityReport activity)
    {
        super();
        this.activity = activity;
    }
    
    /**
     * Stores a copy of the array, so later changes to the caller's array don't show; it must be
     * called before the list asks for its count.
     */
    public void setItems(Object patternSuggestions[])
    {
        items = patternSuggestions.clone();
    }

    @Override
    public int getCount()
    {
        return items.length;
    }

    @Override
    public Object getItem(int position)
    {
        return items[position];
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent)
    {
        SuggestionViewHolder holder;
        View view = LayoutInflater.from(activity).inflate(R.layout.report_suggest_item, null);
        if(view != null)
        {
            holder = new SuggestionViewHolder(this);
            holder.textView = (TextView)view.findViewById(R.id.report_sug_item);
            view.setTag(holder);
        } else
        {
            holder = (SuggestionViewHolder)view.getTag();
        }
        holder.textView.setText((new StringBuilder(String.valueOf(position + 1))).append(".").append(items[position].toString()).toString());
        return view;
    }
}
