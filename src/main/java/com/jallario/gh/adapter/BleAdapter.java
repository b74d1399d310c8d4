/*
 * Lists device entries held as PairBean items, showing each entry's name, its value as the
 * address, and a connect button whose label follows the entry's count field as a connection state.
 * setItems copies the given entries into the adapter's own list but does not notify observers, so
 * callers refresh the view afterwards. Rows are recycled through a view holder kept in the row's
 * tag.
 */
package com.jallario.gh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.bean.PairBean;

import java.util.ArrayList;
import java.util.List;

public class BleAdapter extends BaseAdapter
{
    private List items;
    private Context context;

    public BleAdapter(Context context)
    {
        this.items = new ArrayList();
        this.context = context;
    }

    public void setItems(List items)
    {
        this.items.clear();
        // Clearing and then adding copies the entries, so later changes to the caller's list do
        // not reach this adapter.
        this.items.addAll(items);
    }

    public int getCount()
    {
        return this.items.size();
    }

    public Object getItem(int position)
    {
        return this.items.get(position);
    }

    public long getItemId(int i)
    {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        BleDeviceViewHolder viewHolder = null;

        if (convertView == null)
        {
            viewHolder = new BleDeviceViewHolder(this);

            convertView = LayoutInflater.from(this.context).inflate(R.layout.ble_list_item, null);

            viewHolder.nameText = ((TextView)convertView.findViewById(R.id.bleitem_name));
            viewHolder.addressText = ((TextView)convertView.findViewById(R.id.bleitem_addr));
            viewHolder.connectButton = ((TextView)convertView.findViewById(R.id.connect_btn));

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (BleDeviceViewHolder)convertView.getTag();
        }

        if ((this.items != null) && (this.items.get(position) != null))
        {
            String name = ((PairBean)this.items.get(position)).getName();

            // A null or empty name falls back to a fixed placeholder text.
            if ((name != null) && (!name.isEmpty()))
                viewHolder.nameText.setText(name);
            else {
                viewHolder.nameText.setText("unknowm");
            }

            viewHolder.addressText.setText(((PairBean)this.items.get(position)).getValue());

            // connection state: 0 idle, 1 connecting, 2 connected
            switch (((PairBean)this.items.get(position)).getCount())
            {
                // Any count other than 0, 1 or 2 leaves whatever label the recycled row showed
                // last.
                case 0:
                    viewHolder.connectButton.setText("连接");
                    break;
                case 1:
                    viewHolder.connectButton.setText("连接中");
                    break;
                case 2:
                    viewHolder.connectButton.setText("断开");
            }
        }

        return convertView;
    }
}
