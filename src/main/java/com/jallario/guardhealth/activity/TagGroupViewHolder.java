/*
 * Holds the tag name TextView of one group row so TagGroupAdapter can reuse it.
 */
package com.jallario.guardhealth.activity;

import android.widget.TextView;

public class TagGroupViewHolder {
    TextView tagNameView;
    final TagGroupAdapter adapter;

    public TagGroupViewHolder(TagGroupAdapter groupAdapter) {
        adapter = groupAdapter;
    }
}
