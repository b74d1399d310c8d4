package com.jallario.gh.fragment;

import android.widget.TextView;

/**
 * Holds the row text view for one AbnormalAdapter list item.
 */
class ItemViewHolder {
    final AbnormalAdapter adapter;
        ItemViewHolder(AbnormalAdapter adapter){
            this.adapter = adapter;
        }
        TextView textView;
    }
