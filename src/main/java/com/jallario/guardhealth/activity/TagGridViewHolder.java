/*
 * Holds one grid cell's tag TextView, attached to the cell as its view tag.
 */
package com.jallario.guardhealth.activity;

import android.widget.TextView;

/**
* @function  Tag显示辅助
*
*/
public class TagGridViewHolder {
	TextView tagName;
	final TagGridAdapter adapter;

    public TagGridViewHolder(TagGridAdapter adapter) {
        this.adapter = adapter;
    }
}
