package com.jallario.gh.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jallario.gh.R;

/**
 * Single-choice adapter for the preview form. selectedIndex stays -1 until a choice is made, so a
 * result of -1 from getSelectedIndex means nothing is chosen.
 */
public class PreviewSingleChoiceAdapter extends BaseAdapter {
    final HealthTestPreviewFragment fragment;
    int selectedIndex = -1;
    private String[] items;
    private CompoundButton.OnCheckedChangeListener checkChangeListener = null;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOptions(String[] items) {
        // A copy is stored. This must run before the list is shown, because getCount reads
        // items.length with no null check.
        this.items = items.clone();
    }

    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int position) {
        return this.items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(
                R.layout.health_test_preview_item_radio, null);
        ParamViewHolder holder;
        if (view != null) {
            holder = new ParamViewHolder(this);
            holder.titleView = (TextView)view.findViewById(R.id.preview_name);
            holder.radioButton = (RadioButton)view
                    .findViewById(R.id.preview_radio);
            view.setTag(holder);
        } else {
            holder = (ParamViewHolder)view.getTag();
        }

        holder.titleView.setText(items[position]);
        holder.radioButton.setTag(position);
        // The listener is set before setChecked below, so setting the state can call
        // RadioCheckListener.
        holder.radioButton.setOnCheckedChangeListener(checkChangeListener);
        // Only the row at selectedIndex is checked, which keeps the choice exclusive across rows;
        // -1 leaves every row unchecked.
        if (selectedIndex == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        return view;
    }

    public PreviewSingleChoiceAdapter(HealthTestPreviewFragment fragment) {
        this.fragment = fragment;
        this.checkChangeListener = new RadioCheckListener(this);
    }
}
