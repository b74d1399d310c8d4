/*
 * Shows a list of items in a focusable PopupWindow built from the spiner_window_layout_v2 layout,
 * with a transparent background. The items and inflater are kept on the window and read by
 * SpinnerAdapter as rows are built. A row tap goes straight to the given AdapterView listener, or
 * through the position-only listener. Width wraps content until showSpinnerCenterWindow sets it to
 * the anchor's width.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jallario.gh.R;

import java.util.List;

public class SpinnerPopWindow extends PopupWindow {

    LayoutInflater inflater;
    /**
     * Stored by reference; SpinnerAdapter reads it for every count and row.
     */
    List items;

    private ListView listView;
    private SpinnerAdapter adapter;

    /** Tells the caller the position of the row picked. */
    public interface OnItemClickListener {
        void itemClick(int position);
    }

    /**
     * The position-only listener is not checked for null here; it is called on every row tap.
     */
    public SpinnerPopWindow(Context context, List strings, final OnItemClickListener listener) {
        this(context, strings, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.itemClick(position);
            }
        });
    }

    public SpinnerPopWindow(Context context ,
            List strings,
            AdapterView.OnItemClickListener itemClickListener) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.items = strings;
        setupView(itemClickListener);
    }

    private void setupView(AdapterView.OnItemClickListener itemClickListener) {
        View view = inflater.inflate(R.layout.spiner_window_layout_v2, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);

        setBackgroundDrawable(dw);

        listView = (ListView)view.findViewById(R.id.listview);
        adapter = new SpinnerAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    /** As wide as anchor, shown in the middle of the window. */
    public void showSpinnerCenterWindow(View anchor) {
        // Width is set before showAtLocation; Gravity.CENTER with zero offsets centres the popup
        // in the anchor's window.
        setWidth(anchor.getWidth());
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

}
