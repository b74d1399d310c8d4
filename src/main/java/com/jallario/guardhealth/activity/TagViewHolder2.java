package com.jallario.guardhealth.activity;

import android.widget.TextView;

/**
* @function  Tag显示辅助
*
*/
public class TagViewHolder2 {
	/**
	 * Row view, kept on the inflated tag item through setTag.
	 */
	TextView tagName;
	final TagGridAdapter adapter;

    public TagViewHolder2(TagGridAdapter adapter) {
        this.adapter = adapter;
    }
}
