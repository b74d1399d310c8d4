/*
 * Wraps the inflated sticky header view; onBindHeaderViewHolder casts its itemView to a TextView
 * and sets its text.
 */
package com.jallario.gh.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HeaderViewHolder extends RecyclerView.ViewHolder {
    final ContactListAdapter adapter;

    HeaderViewHolder(ContactListAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
    }
}
