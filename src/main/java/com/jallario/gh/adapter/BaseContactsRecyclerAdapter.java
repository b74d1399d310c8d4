/*
 * Keeps the record list behind a RecyclerView, and every change to it ends in a full
 * notifyDataSetChanged. Subclasses read rows through getContact and supply view creation and
 * binding.
 */
package com.jallario.gh.adapter;

import android.support.v7.widget.RecyclerView;

import com.jallario.gh.model.HealthRecord;

import java.util.ArrayList;
import java.util.Collection;

public abstract class BaseContactsRecyclerAdapter extends RecyclerView.Adapter{

    private ArrayList items = new ArrayList();

    public BaseContactsRecyclerAdapter(){
        // Stable ids let RecyclerView match rows across full refreshes; getItemId takes them from
        // each record's hashCode.
        setHasStableIds(true);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void removeContact(HealthRecord contact){
        items.remove(contact);
        notifyDataSetChanged();
    }

    public void setItems(Collection c) {
        // A null collection leaves the current items as they are instead of clearing them.
        if (c != null) {
            items.clear();
            items.addAll(c);
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        HealthRecord item = getContact(position);
        return item.hashCode();
    }

    public HealthRecord getContact(int position){
        return (HealthRecord) items.get(position);
    }

    public void clearItems(){
        items.clear();
        notifyDataSetChanged();

    }
}
