package com.jallario.gh.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jallario.gh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checkbox adapter for the preview form. checkStates maps each row position to its checked state
 * and is read and written by both listeners.
 */
public class PreviewMultiChoiceAdapter extends BaseAdapter {
    final HealthTestPreviewFragment fragment;
    int selectedPosition = -1;
    /**
     * Keys are Integer positions and values are Boolean. setOptions puts false at every position,
     * which the listeners' unboxing casts depend on.
     */
    Map checkStates = new HashMap();
    /**
     * The click listener fills this with each checkbox the first time it is tapped. Only boxes
     * stored here are reached when position 0 clears the others.
     */
    Map checkBoxes = new HashMap();
    private List<String> pendingItems = new ArrayList<String>();
    private String[] items;
    private int selectLimit;
    private View.OnClickListener clickListener = null;
    private CompoundButton.OnCheckedChangeListener checkChangeListener = null;

    public Map getCheckStates() {
        return this.checkStates;
    }

    public void setOptions(String[] items, int limit) {
        // A copy is stored, so later writes to the caller's array do not change the rows.
        this.items = items.clone();
        this.selectLimit = limit;

        for (int i = 0; i < items.length; i++) {
            checkStates.put(i, false);
        }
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
                R.layout.health_test_preview_item_check, null);
        PreviewCheckHolder holder;
        if (view != null) {
            holder = new PreviewCheckHolder(this);
            holder.nameView = (TextView)view.findViewById(R.id.preview_name);
            holder.checkBox = (CheckBox)view.findViewById(R.id.preview_check);
            view.setTag(holder);
        } else {
            holder = (PreviewCheckHolder)view.getTag();
        }

        holder.nameView.setText(this.items[position]);
        // The tag holds the row position; both listeners read it back with
        // Integer.parseInt(getTag().toString()).
        holder.checkBox.setTag(position);
        holder.checkBox.setChecked(Boolean.TRUE.equals(checkStates.get(position)));
        holder.checkBox.setOnClickListener(clickListener);

        return view;
    }

    public PreviewMultiChoiceAdapter(HealthTestPreviewFragment fragment) {
        this.fragment = fragment;
        this.clickListener = new PreviewCheckClickListener(this);
        this.checkChangeListener = new PreviewCheckChangeListener(this);
    }
}
