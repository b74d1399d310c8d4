/*
 * Drop-down popup holding a ListView backed by NormalSpinerAdapter. The constructor picks one of
 * two layouts by layoutType and wires the list. setData passes items and a selected position to
 * the adapter. A tap on a row dismisses the popup and then forwards the row view and position to
 * the optional item listener.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jallario.gh.R;
import com.jallario.gh.adapter.NormalSpinerAdapter;
import com.jallario.gh.adapter.OnItemClickListener;

import java.util.List;

public class SpinnerPopup extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context context;
    private ListView listView;
    private int layoutType;
    private NormalSpinerAdapter adapter;
    private OnItemClickListener itemListener;

    public SpinnerPopup(Context context, int layoutType) {
        super(context);
        this.layoutType = 0;
        this.context = context;
        this.layoutType = layoutType;
        initViews();
    }

    private void initViews() {
        View view = null;
        // layoutType must be 0 or 1, the only values that inflate a layout, and both layouts must
        // contain a ListView with id listview.
        switch (layoutType) {
            case 0:
                view = LayoutInflater.from(context).inflate(
                        R.layout.spiner_window_layout, null);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(
                        R.layout.account_window_layout, null);
                break;
        }
        setContentView(view);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // ColorDrawable(0) is fully transparent, so only the inflated layout shows.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);


        listView = (ListView) view.findViewById(R.id.listview);
        adapter = new NormalSpinerAdapter(context);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void setItemListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public void setData(List list, int position) {
        // A null list or a position of -1 leaves the adapter's current items untouched.
        if (list != null && position != -1) {
            adapter.setItems(list, position);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The popup is closed before the listener runs; with no listener, a tap only closes it.
        dismiss();
        if (itemListener != null) {
            itemListener.onItemClick(view, position);
        }
    }
}
