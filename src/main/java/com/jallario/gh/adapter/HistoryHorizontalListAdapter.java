/*
 * Builds the cells of a horizontal row for one MonitorDataBean record. There is one cell per
 * label, and each shows the label and a record value chosen by position. Sport values always keep
 * the normal color. Monitor values switch to the error color when they fall outside fixed bounds.
 * Labels, record and mode must be set before the list asks for views, because getCount reads the
 * label array.
 */
package com.jallario.gh.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.bean.MonitorDataBean;

public class HistoryHorizontalListAdapter
        implements ListAdapter
{
    private Context context;
    private MonitorDataBean record;
    private String[] labels;
    private int errorColor;
    private int lowColor;
    private int highColor;
    private int normalColor;
    private int displayMode;

    public HistoryHorizontalListAdapter(Context context)
    {
        this.context = context;
        this.errorColor = context.getResources().getColor(R.color.monitorvalueerror);
        // Low and high readings share the error color, so out-of-range values look the same on
        // either side. Values in range use a fixed gray.
        this.lowColor = (this.highColor = this.errorColor);
        this.normalColor = Color.parseColor("#666666");
    }

    public void setDisplayMode(int mode)
    {
        this.displayMode = mode;
    }

    public void setRecord(MonitorDataBean record)
    {
        this.record = record;
    }

    public void setLabels(String[] labels)
    {
        this.labels = labels;
    }

    public boolean areAllItemsEnabled()
    {
        return false;
    }

    public boolean isEnabled(int position)
    {
        // Every cell is disabled, so none responds to selection or clicks.
        return false;
    }

    /**
     * Observers are ignored, so changing the record or labels does not redraw existing cells by
     * itself.
     */
    public void registerDataSetObserver(DataSetObserver observer)
    {
    }

    public void unregisterDataSetObserver(DataSetObserver observer)
    {
    }

    public int getCount()
    {
        return this.labels.length;
    }

    public Object getItem(int position)
    {
        // Every position returns the same record.
        return this.record;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public boolean hasStableIds()
    {
        return false;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        Log.i("HistoryHorizontalListAdapter", "position: " + position);

        // Each call inflates a new cell and ignores convertView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.history_horizontallist_item, parent, false);

        ((TextView)view.findViewById(R.id.activity_history_tv_measurmentitemname)).setText(this.labels[position]);

        TextView valueText = ((TextView)view.findViewById(R.id.activity_history_tv_measurmentitemvalue));

        int color = this.normalColor;

        String value = "";

        // display mode 2 shows sport values, otherwise monitor values colored by their normal range
        switch (position) {
            case 0:
                if (this.displayMode == 2)
                {
                    value = value + this.record.getSportDistance();
                }
                else
                {
                    int high = this.record.getMonitorHigh();
                    int low = this.record.getMonitorLow();

                    // Example: 150 over 80 takes the high color. With 150 over 50, both checks
                    // match and the later low check wins, though both colors are the same.
                    if ((high > 140) || (low > 90))
                    {
                        color = this.highColor;
                    }
                    if ((high < 90) || (low < 60))
                    {
                        color = this.lowColor;
                    }
                    // A zero low shows as "--", so 120 and 0 give "120/--". A high of zero gives
                    // "--/--". A negative high gives that number followed by "/--", so -3 gives
                    // "-3/--".
                    if (high > 0)
                        value = (high == 0 ? "--" : Integer.valueOf(high))+ "/" + (low == 0 ? "--" : Integer.valueOf(low));
                    else
                        value = (high == 0 ? "--" : Integer.valueOf(high)) + "/" + "--";
                }
                break;
            case 1:
                if (this.displayMode == 2)
                {
                    value = value + this.record.getSportCalorieValue();
                }
                else
                {
                    int health = this.record.getMonitorOxygen();

                    // Example: 96 stays in the normal gray, 93 takes the low color and 111 the
                    // high color.
                    if (health > 110)
                    {
                        color = this.highColor;
                    }
                    if (health < 94)
                    {
                        color = this.lowColor;
                    }
                    value = value + health;
                }
                break;
            case 2:
                if (this.displayMode == 2)
                {
                    value = value + this.record.getSportStep();
                }
                else
                {
                    int rate = this.record.getMonitorRate();
                    // Example: 58 takes the low color, 100 stays normal and 101 takes the high
                    // color.
                    if (rate > 100)
                    {
                        color = this.highColor;
                    }
                    if (rate < 60)
                    {
                        color = this.lowColor;
                    }
                    value = value + rate;
                }
                break;
            case 3:
                if (this.displayMode == 2)
                {
                    value = value + this.record.getSportCalorieValue();
                }
                else
                {
                    int health = this.record.getMonitorBreath();

                    // Example: 22 takes the high color, 12 stays normal and 11 takes the low
                    // color.
                    if (health > 20)
                    {
                        color = this.highColor;
                    }
                    if (health < 12)
                    {
                        color = this.lowColor;
                    }
                    value = value + health;
                }
                break;
            default:
                // Positions 4 and above fall here. In sport mode they show the fixed text
                // "default".
                if (this.displayMode == 2)
                {
                    value = "default";
                }
                else
                {
                    // Example: 0.5 takes the low color and prints as "0.5", while 20.0 stays
                    // normal.
                    float pi = this.record.getPi();

                    if (pi > 20.0F)
                    {
                        color = this.highColor;
                    }
                    if (pi < 1.0F)
                    {
                        color = this.lowColor;
                    }
                    value = value + pi;
                }

        }

        valueText.setTextColor(color);
        valueText.setText(value);

        return view;
    }

    public int getItemViewType(int position)
    {
        return 0;
    }

    public int getViewTypeCount()
    {
        return 0;
    }

    public boolean isEmpty()
    {
        return false;
    }
}
